/*
 * Hosts the settings screen and routes its backup and restore flows through storage permission and
 * the folder picker. onCreate fills the reciter spinner before SettingPresenter is built, onResume
 * has the view apply the stored settings, and back is handed to the view's saveChanges. Each flow
 * uses one request code for both of its steps. Once every requested permission is granted, that
 * code launches the picker, and the picker's result with the same code passes the chosen path to
 * backUp or restore.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Reciter;
import ir.drararia.hefzquran.presenter.SettingPresenter;
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.utils.Util;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Settings screen. Its values are kept by SettingView, which saves them when the user goes back.
 * Backup asks the folder picker for a folder (request 14), restore for a backup file (15).
 */
public class Setting extends AppCompatActivity {

    private static final int BACKUP_REQUEST_CODE = 14;
    private static final int RESTORE_REQUEST_CODE = 15;
    private SettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.setting_activity);
        // The reciter list must be in place before SettingView selects the stored reciter: row p
        // is the reciter with id p + 1.
        List<Reciter> reciters = new AssetDataBaseManager(this).getDB().reciterDao().fetchAll();
        // Spinner rows follow the order in which fetchAll returns the reciters.
        String[] names = new String[reciters.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = reciters.get(i).getR_nameFA();
        }
        ((MySpinner) findViewById(R.id.spinner_reciter)).setItems(names);
        presenter = new SettingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getView().applySettingChanges();
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so the default back handling does not run here; what
        // happens next is up to saveChanges.
        presenter.getView().saveChanges();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted; it and any single denial end the flow
        // without a message.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == BACKUP_REQUEST_CODE) {
            presenter.getView().pickFolder(BACKUP_REQUEST_CODE);
        } else if (requestCode == RESTORE_REQUEST_CODE) {
            presenter.getView().pickFile(RESTORE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without extras does nothing; the path comes from the
        // "data" extra that FolderPicker's finishWith sets.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == BACKUP_REQUEST_CODE) {
            presenter.getView().backUp(data.getExtras().getString("data"));
        } else if (requestCode == RESTORE_REQUEST_CODE) {
            presenter.getView().restore(data.getExtras().getString("data"));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
