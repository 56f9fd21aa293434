/*
 * Builds the main screen's view and sets it up in order: init, listeners, then settings. It then
 * checks a saved preferences flag and, if it is set, runs a one-shot restore through the injected
 * database manager.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.BasicView;

import javax.inject.Inject;

public class BasicPresenter {

    @Inject
    AssetDataBaseManager dbManager;

    private BasicView view;

    public BasicPresenter(AppCompatActivity activity) {

        // Fills dbManager first, because the next line passes that field to inject; swapping the
        // two lines would hand null to inject.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        this.view = new BasicView(activity, this);
        this.view.init();
        this.view.setupListeners();
        this.view.applySettingChanges();

        if (App.getApplicationSharedPreferences().getBoolean("inRestoreMode", false)) {
            // The flag is removed before SPRestore runs, so the restore happens once per setting
            // of the flag.
            App.getApplicationShpEditor().remove("inRestoreMode").apply();
            App.SPRestore(dbManager);
        }

    }

    public BasicView getView() {
        return view;
    }

    public AssetDataBaseManager getDbManager() {
        return dbManager;
    }


}
