/*
 * Sets up the reciter screen: it injects the database manager, builds a ReciterView bound to the
 * given root view, and exposes the activity and manager to that view through getters.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.ReciterView;

import javax.inject.Inject;

public class ReciterPresenter {
    @Inject
    AssetDataBaseManager dataBase;
    private ReciterView view;
    private AppCompatActivity activity;

    /**
     * Injection runs before ReciterView is created, so the manager is already set when the view's
     * init and applySettingChanges run.
     */
    public ReciterPresenter(AppCompatActivity activity, View view){
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBase);
        this.activity = activity;
        this.view = new ReciterView(this);
        this.view.init(view);
        this.view.applySettingChanges();
    }


    public AppCompatActivity getActivity(){
        return activity;
    }

    public AssetDataBaseManager getDataBase(){
        return dataBase;
    }
}
