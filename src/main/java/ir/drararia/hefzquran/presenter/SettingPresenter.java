/*
 * Backs the settings screen: it stores night-mode color choices in shared preferences, copies the
 * app's database files to a backup folder and restores them from an unzipped backup. Backup and
 * restore each handle the main database file and its SHM and WAL companions in that order, and
 * each chain stops at the first file that fails. Restore unzips the archive, copies the extracted
 * files over the local ones and deletes the extracted copies. It sets the "inRestoreMode" flag
 * only when all three files succeed.
 */
package ir.drararia.hefzquran.presenter;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.SettingView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class SettingPresenter implements IPresenter.ISetting {
    @Inject
    AssetDataBaseManager dataBaseManager;
    private SettingView view;
    /**
     * Holds the restore outcome; only the unzip callback in restoreUserData writes it.
     */
    private boolean result;
    private AppCompatActivity appCompatActivity;

    public SettingPresenter(AppCompatActivity appCompatActivity) {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
        this.appCompatActivity = appCompatActivity;
        injectDataBase();
        view = new SettingView(this, appCompatActivity);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
    }

    public AssetDataBaseManager getDataBaseManager() {
        return dataBaseManager;
    }

    @Override
    public void setNightModeON(boolean on) {

        // Stores resource ids, not resolved color values, under "textColor" and "backGndColor";
        // commit writes them synchronously.
        if (on) {
            App.getApplicationShpEditor()
                    .putInt("textColor", android.R.color.white)
                    .putInt("backGndColor", R.color.backGndColor)
                    .commit();
        } else {
            App.getApplicationShpEditor()
                    .putInt("textColor", android.R.color.black)
                    .putInt("backGndColor", android.R.color.white)
                    .commit();
        }

    }

    public SettingView getView() {
        return view;
    }

    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
    }

    /**
     * Copies the database, SHM and WAL files into rootPath; because of &&, a failure on one file
     * skips the files after it and the method returns false.
     */
    public boolean backUpUserData(String rootPath) {
        boolean annotationResult = backUpDataBase(Constants.DATABASE_NAME, rootPath);
        annotationResult = annotationResult && backUpDataBase(Constants.DATABASE_SHM, rootPath);
        annotationResult = annotationResult && backUpDataBase(Constants.DATABASE_WAL, rootPath);

        return annotationResult;
    }

    public boolean restoreUserData(String rootPath) {

        File backUpFile = new File(rootPath);
        // A missing archive is reported at level 0 and returns false without unzipping.
        if (backUpFile.exists()) {
            Util.unZip(rootPath, unZipped -> {

                if (unZipped) {

                    result = restoreData(Constants.DATABASE_NAME, rootPath);

                    result = result && restoreData(Constants.DATABASE_SHM, rootPath);

                    result = result && restoreData(Constants.DATABASE_WAL, rootPath);

                    String[] splitPath = rootPath.split("/");

                    int size = splitPath.length;

                    // Strips the archive's name to get its folder, e.g. "/x/bk/data.zip" splits
                    // into "", "x", "bk", "data.zip" and becomes "/x/bk/".
                    final String BACKUP_FOLDER_PATH = rootPath.replace(splitPath[size - 1], "");

                    // The extracted copies are removed whether or not the copy succeeded.
                    Util.deleteFiles(new String[]{Constants.DATABASE_NAME, Constants.DATABASE_WAL, Constants.DATABASE_SHM}, BACKUP_FOLDER_PATH);

                    if (result) {
                        App.getApplicationShpEditor().putBoolean("inRestoreMode", true).apply();
                    }
                }
            });
        } else {
            view.notifyUser(appCompatActivity.getString(R.string.no_data_to_restore), 0);
            return false;
        }

        // Returns the result field as it stands when unZip returns.
        return result;
    }

    /**
     * Copies one file from the app's database directory to rootPath/dbName. A missing source posts
     * a level-0 notice on the UI thread and returns false; an IOException is logged and returns
     * false.
     */
    private boolean backUpDataBase(String dbName, String rootPath) {
        File dbFile = appCompatActivity.getDatabasePath(dbName);
        if (!dbFile.exists()) {
            appCompatActivity.runOnUiThread(() -> {
                view.notifyUser(appCompatActivity.getString(R.string.no_data_to_backUp), 0);
            });
            return false;
        }

        try (InputStream myInput = new FileInputStream(dbFile)) {

            String outFileName = rootPath + "/" + dbName;

            // Open the empty db as the output stream
            File f = new File(outFileName);
            if (!f.exists()) {
                // Only the direct parent is created, with mkdir, so rootPath's own parent must
                // already exist.
                f.getParentFile().mkdir();
            }

            try (OutputStream myOutput = new FileOutputStream(f)) {

                // Transfer bytes from the input file to the output file
                byte[] buffer = new byte[8192];
                int length;
                // Loops in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((length = myInput.read(buffer, 0, buffer.length)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
                return true;
            }

        } catch (IOException e) {
            Log.d("TAG", "Failed to open file", e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces one local database file with the file of the same name in the archive's folder.
     */
    private boolean restoreData(String dbName, String rootPath) {
        File dbFile = appCompatActivity.getDatabasePath(dbName);
        String[] fileNameSplit = rootPath.split("/");
        // With rootPath "/x/bk/data.zip" and dbName "db", this gives "/x/bk/db".
        String dbPath = rootPath.replace(fileNameSplit[fileNameSplit.length - 1], "") + dbName;
        // A missing source returns false and leaves the local file as it is.
        if (!new File(dbPath).exists()) {
            return false;
        }
        // The local file is deleted before copying; if the copy then throws, the partly written
        // file is deleted too, leaving no local file.
        dbFile.delete();
        if (!dbFile.getParentFile().exists()) {
            dbFile.getParentFile().mkdirs();
        }

        try {
            String outFileName = dbFile.getPath();

            // Open the empty db as the output stream
            try (InputStream myInput = new FileInputStream(dbPath);
                 OutputStream myOutput = new FileOutputStream(outFileName)) {

                // Transfer bytes from the input file to the output file
                byte[] buffer = new byte[8192];
                int length;
                while ((length = myInput.read(buffer, 0, buffer.length)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
                return true;
            }
        } catch (IOException e) {
            Log.d("TAG", "Failed to open file", e);
            e.printStackTrace();
            dbFile.delete();
            return false;
        }

    }
}
