/*
 * Drives the settings screen, opened from the home drawer, under Robolectric. The first test
 * changes each kind of control and leaves the screen. It checks the stored preferences and what
 * Settings reads back, then switches the language and follows the restart alarm to a home screen
 * in English. The second backs the database up into a folder chosen in FolderPicker and restores
 * it from the zip. It also checks that a zip without the database leaves the database unchanged.
 * The third checks both ways into the download manager.
 */
package ir.drararia.hefzquran.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;
import ir.drararia.hefzquran.ui.activities.FolderPicker;
import ir.drararia.hefzquran.ui.activities.Setting;
import ir.drararia.hefzquran.utils.Constants;

/** Settings, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Taken once per test instance; the assertions read keys through it, and the tests also remove
     * keys through it.
     */
    private final SharedPreferences shp = App.getApplicationSharedPreferences();

    @Before
    public void setUp() {
        // Storage permissions are granted up front for the backup and restore file access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idles the looper so the start request is recorded, then checks the target class and builds
     * that activity from the recorded intent.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Setting openSettings() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.setting, 0);
        return next(home, Setting.class);
    }

    /**
     * The custom bar is a ViewGroup whose child at index 1 is a plain SeekBar, so setProgress on
     * it stands in for a drag.
     */
    private static SeekBar bar(Activity activity, int bubbleSeekBar) {
        return (SeekBar) ((ViewGroup) activity.findViewById(bubbleSeekBar)).getChildAt(1);
    }

    @Test
    public void eachSettingIsStoredForTheReaderAndANewLanguageRestarts() {
        Setting setting = openSettings();
        setting.findViewById(R.id.checkbox_nightMode).performClick();
        setting.findViewById(R.id.checkbox_keepScreenOn).performClick();
        ((RadioButton) setting.findViewById(R.id.multiPagingPaging)).setChecked(true);
        bar(setting, R.id.seek_font_size).setProgress(10);          // 10 + 10
        bar(setting, R.id.sb_title_tempo).setProgress(10);          // 0.5 + 1.0
        ((Spinner) setting.findViewById(R.id.spinner_reciter).findViewById(R.id.spn)).setSelection(1);
        // Spinner selections are delivered through the looper, so it is advanced before the color
        // picker opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        setting.findViewById(R.id.chooseColor).performClick();
        // In the color dialog, the content's first child holds the channel bars at indexes 1 to 3
        // and the confirm button at index 4.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup sliders = (ViewGroup) picker.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) sliders.getChildAt(0);
        ((SeekBar) root.getChildAt(1)).setProgress(200);
        ((SeekBar) root.getChildAt(2)).setProgress(230);
        ((SeekBar) root.getChildAt(3)).setProgress(180);
        // Confirming stores the bars' 200, 230 and 180 as Color.rgb(200, 230, 180) under
        // pageBgColor, as checked below.
        root.getChildAt(4).performClick();

        // The values are read only after leaving, so this covers what the screen has stored by the
        // time it finishes.
        setting.findViewById(R.id.toolbarBack).performClick();
        assertTrue(setting.isFinishing());
        assertTrue(shp.getBoolean("keepScreen", false));
        // Spinner position 1 maps to reciter id 2 with file name Noaina.
        assertEquals(2, shp.getInt("reciterId", 0));
        assertEquals("Noaina", shp.getString("reciterFileName", null));
        assertEquals(1.5f, shp.getFloat("tempo_amount", 0), 0.001f);
        // Settings reads the same preferences back as a reader screen would; checkValues runs
        // before the getters.
        Settings read = new Settings(setting);
        read.checkValues();
        assertTrue(read.isNightMode());
        // Checking the multi-page radio button leaves one-page mode off.
        assertFalse(read.isOnePaginMode());
        assertEquals(20, read.getTranslation_font_size());
        assertEquals(Color.rgb(200, 230, 180), shp.getInt("pageBgColor", 0));

        // the language: saved, then the app is started again
        Setting again = openSettings();
        ((RadioButton) again.findViewById(R.id.english)).setChecked(true);
        // Back on the second screen stores the language and schedules an alarm whose PendingIntent
        // restarts the app.
        again.onBackPressed();
        assertEquals("en", shp.getString("language", null));
        AlarmManager alarms = (AlarmManager) again.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent holds the restart intent, whose component must be the home
        // screen.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(BasicActivity.class.getName(), restart.getComponent().getClassName());
        // it starts in English, where Persian was the default
        assertEquals("Index", homeInventory(restart));
        // The same intent gives the Persian label once the key is removed, so the label follows
        // the saved language key.
        shp.edit().remove("language").commit();
        assertEquals("فهرست", homeInventory(restart));
        // a new process on the device's English locale: the app's own texts, outside a screen that sets it, too
        App app = (App) RuntimeEnvironment.getApplication();
        // Resets the app's resources to the system configuration and runs onCreate again, as a new
        // process would; the alarm title must still come out in Persian.
        app.getResources().updateConfiguration(Resources.getSystem().getConfiguration(), null);
        app.onCreate();
        assertEquals("خاموش کردن هشدار", app.getString(R.string.alarm_title_dismiss));
    }

    /**
     * Builds a home screen from the given intent and reads the label of the first child in the fab
     * group, text that depends on the active language.
     */
    private static String homeInventory(Intent start) {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class, start).setup().get();
        return ((TextView) ((ViewGroup) home.findViewById(R.id.fab)).getChildAt(0)).getText().toString();
    }

    @Test
    public void backUpToAChosenFolderAndRestoreFromTheZip() throws Exception {
        // beside the pictures folder, where the restore picker starts
        File shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        File folder = new File(shared, "backups");
        folder.mkdirs();
        Setting setting = openSettings();
        // The live database file, compared byte for byte against the zipped copy.
        File db = setting.getDatabasePath(Constants.DATABASE_NAME);

        setting.findViewById(R.id.btn_back_up_data).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        FolderPicker picker = Robolectric.buildActivity(FolderPicker.class, pick).setup().get();
        // Moving up once and into the shared folder makes both storage layouts reach the same
        // backups folder.
        if (!Environment.getExternalStorageDirectory().equals(shared)) {
            // the host keeps the shared folders apart from the storage root
            picker.findViewById(R.id.fp_btn_up).performClick();
            choose(picker, shared.getName());
        }
        choose(picker, "backups");
        picker.findViewById(R.id.fp_btn_select).performClick();
        // Hands the picker's own result code and intent back to Settings, as the system would when
        // the picker finishes.
        shadowOf(setting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        File zip = new File(folder, "HefzQuranBackup.zip");
        // Waits for both the zip and the absence of a loose database copy in the folder, so no
        // copy is left beside the zip.
        waitFor(() -> zip.exists() && !new File(folder, Constants.DATABASE_NAME).exists());
        byte[] saved = entry(zip, Constants.DATABASE_NAME);
        assertArrayEquals(Files.readAllBytes(db.toPath()), saved);

        setting.findViewById(R.id.btn_restore_data).performClick();
        Intent pickFile = shadowOf(setting).getNextStartedActivityForResult().intent;
        // The restore uses the same picker, with pickFiles set so that it lists files.
        assertTrue(pickFile.getBooleanExtra("pickFiles", false));
        FolderPicker filePicker = Robolectric.buildActivity(FolderPicker.class, pickFile).setup().get();
        // The picker starts in the pictures folder, so one step up reaches the folder that holds
        // backups.
        filePicker.findViewById(R.id.fp_btn_up).performClick();
        choose(filePicker, "backups");
        choose(filePicker, "HefzQuranBackup.zip");
        // Choosing a file row sets the result at once, with the zip's absolute path in the data
        // extra.
        assertEquals(zip.getAbsolutePath(), shadowOf(filePicker).getResultIntent().getStringExtra("data"));
        shadowOf(setting).receiveResult(pickFile, shadowOf(filePicker).getResultCode(), shadowOf(filePicker).getResultIntent());
        // inRestoreMode being set marks a finished restore, after which the database must equal
        // the saved entry.
        waitFor(() -> shp.getBoolean("inRestoreMode", false));
        assertArrayEquals(saved, Files.readAllBytes(db.toPath()));
        assertFalse(new File(folder, Constants.DATABASE_NAME).exists());

        // a zip with no database in it: the restore fails and leaves the app's database as it was
        File other = new File(folder, "other.zip");
        // A zip with a single one-byte entry under another name.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(other))) {
            out.putNextEntry(new ZipEntry("notes.txt"));
            out.write(1);
        }
        // The flag is cleared first, so finding it unset afterwards shows this restore did not set
        // it.
        shp.edit().remove("inRestoreMode").commit();
        setting.findViewById(R.id.btn_restore_data).performClick();
        Intent wrongPick = shadowOf(setting).getNextStartedActivityForResult().intent;
        // Skips the picker and returns the path directly, in the shape the picker's result takes.
        shadowOf(setting).receiveResult(wrongPick, Activity.RESULT_OK, new Intent().putExtra("data", other.getAbsolutePath()));
        // The progress dialog closing marks the end of the attempt.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shp.getBoolean("inRestoreMode", false));
        assertArrayEquals(saved, Files.readAllBytes(db.toPath()));
    }

    @Test
    public void theDownloadManagerOpensFromSettings() {
        Setting setting = openSettings();
        setting.findViewById(R.id.downloadManager).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloaderActivity.class.getName(), intent.getComponent().getClassName());
        // The reciter's download icon opens tab 1 for the reciter's server name, while the plain
        // entry above carries no such extras in the assertions.
        setting.findViewById(R.id.iv_reciter_download_page).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("vp_pos", 0));
        assertEquals("Minshawy", intent.getStringExtra("reciterInServer"));
    }

    /** Taps the picker's row of that name. */
    private static void choose(FolderPicker picker, String name) {
        // Matches rows by FilePojo name and clicks by index, passing a null view with the index as
        // both position and id. It throws when no row has that name.
        ListView list = picker.findViewById(R.id.fp_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ir.drararia.hefzquran.model.FilePojo) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the picker");
    }

    private static byte[] entry(File zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            // Scans the entries in order and returns the first one with that name; readAllBytes on
            // a ZipInputStream stops at the end of the current entry.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) if (e.getName().equals(name)) return in.readAllBytes();
        }
        throw new AssertionError("no " + name + " in " + zip);
    }

    /**
     * Polls every 10 ms, idling the main looper between checks, and fails with "timed out" after
     * 10 000 ms of wall time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
