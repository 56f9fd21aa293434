/*
 * Sets up the juz tab. The constructor injects the database manager first, then builds the tab
 * view over the given View and applies settings. Finally it makes the numbers 1 to 30 on a worker
 * thread and passes them to the view's setupRvHizb on the UI thread.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.JozTabInventoryView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JozTabInventoryPresenter implements IPresenter.IJuzTabInventory {

    private JozTabInventoryView view;
    private AppCompatActivity appCompatActivity;

    @Inject
    public AssetDataBaseManager dataBase;

    public JozTabInventoryPresenter(AppCompatActivity appCompatActivity, View view) {
        this.appCompatActivity = appCompatActivity;
        // Runs before the tab view is created, so dataBase is already set when the view is built.
        injectDataBase();
        this.view = new JozTabInventoryView(appCompatActivity, view, this);
        this.view.init(view);
        this.view.applySettingChanges();

        new Thread(() -> {
            List<Integer> list = makeJuz();
            if (list.size() > 0) {
                appCompatActivity.runOnUiThread(() -> {
                    this.view.setupRvHizb(list);
                });
            }
        }).start();
    }

    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBase);
    }

    /**
     * Returns a new list holding 1, 2, ... 30 in ascending order, 30 entries in all.
     */
    private List<Integer> makeJuz() {
        List<Integer> juzs = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            juzs.add(i);
        }
        return juzs;
    }
}
