/*
 * Sets up the practice screen: the constructor injects the asset database manager, then builds
 * PracticeView with this presenter and wires its listeners. fetchRandomSurAyes passes a sure id,
 * an aye id and a count to the Aye DAO's fetchRandoms.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.PracticeView;

import java.util.ArrayList;

import javax.inject.Inject;

public class PracticePresenter implements IPresenter.IPractice {

    PracticeView view;
    AppCompatActivity appCompatActivity;
    @Inject
    AssetDataBaseManager dbManager;

    public PracticePresenter(AppCompatActivity activity) {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        appCompatActivity = activity;
        view = new PracticeView(activity, this);
        view.init();
        view.setupListeners();
    }

    public AssetDataBaseManager getDbManager() {
        return dbManager;
    }

    /**
     * Both ids arrive as strings and go through Util.toInt; the result is cast, so the DAO must
     * return an ArrayList at runtime.
     */
    public ArrayList<String> fetchRandomSurAyes(String sureId, String ayeId, int count) {
        return (ArrayList<String>) dbManager.getDB().AyeDao().fetchRandoms(Util.toInt(sureId), Util.toInt(ayeId), count);
    }
}
