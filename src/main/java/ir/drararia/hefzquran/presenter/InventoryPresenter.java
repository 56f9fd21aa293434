/*
 * Wires the inventory screen. The constructor builds and sets up the view, then injects the asset
 * database manager. It then loads every search entry on a worker thread and passes a non-empty
 * result back to the view on the UI thread. Page lookups for an aye name go through LocalDataQuery
 * with the same manager.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.InventoryView;

import java.util.List;

import javax.inject.Inject;

public class InventoryPresenter implements IPresenter.IinventoryPresenter {
    AppCompatActivity appCompatActivity;
    InventoryView view;
    @Inject
    public AssetDataBaseManager db;

    public InventoryPresenter(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
        view = new InventoryView(appCompatActivity, this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
        // Injection has to come before loadSearchViewData, because the worker thread reads db as
        // soon as it starts.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(db);
        loadSearchViewData(new OnFetchComplete() {
            @Override
            public void onCompleted(Object results) {
                // onCompleted runs on the worker thread started by loadSearchViewData, so the view
                // update is posted to the UI thread. An empty list leaves the view untouched.
                appCompatActivity.runOnUiThread(() -> {
                    List list = (List) results;
                    if (list.size() > 0) {
                        view.loadSearchViewData(list);
                    }
                });
            }
        });
    }

    public InventoryView getInventoryView() {
        return view;
    }

    /**
     * Each call starts a new thread and hands the callback whatever searchDao().loadAll() returns,
     * on that thread.
     */
    public void loadSearchViewData(OnFetchComplete onFetchComplete) {
        new Thread(() -> onFetchComplete.onCompleted(db.getDB().searchDao().loadAll())).start();

    }

    public int fetchPageOfAye(String name) {
        return LocalDataQuery.getAyePage(db, name);
    }
}
