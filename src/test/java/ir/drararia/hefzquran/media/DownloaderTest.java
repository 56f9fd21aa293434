/*
 * Robolectric tests of the download manager screen, driven the way a user reaches it:
 * BasicActivity opens Setting, which opens DownloaderActivity through next(). Each test first
 * arranges files on storage or a StandInServer, then clicks rows found through row() and button(),
 * and then polls until files or labels change. Downloads run on real threads, so waitFor and
 * runDownloadServices alternate short sleeps with draining the main looper, which lets the results
 * posted back to the UI be applied. bigServer is set only by the font test, and tearDown stops it.
 */
package ir.drararia.hefzquran.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;
import ir.drararia.hefzquran.ui.activities.Setting;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.standin.StandInServer;

/** The download manager, opened from settings: translations, reciters and their suras, page fonts. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    /**
     * Null unless a test swaps in its own server with a larger file, so tearDown stops only a
     * server that a test started.
     */
    private StandInServer bigServer;

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept; only the call matters here.
        StandInServer.shared();
        // Granted before any activity is built, because every screen under test reads or writes
        // the translation, audio and font directories.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The shared server is left as it is; only the server this test started is stopped.
        if (bigServer != null) bigServer.stop();
    }

    /**
     * Clicks the navigation menu's setting item on a fully set up home screen and returns the
     * Setting activity that the click started.
     */
    private Setting openSettings() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.setting, 0);
        return next(Setting.class);
    }

    /**
     * Drains the main looper so that startActivity is recorded, takes the next started intent,
     * checks that it targets the given class and builds a set-up activity from that same intent,
     * so any extras reach it. If nothing was started, the intent is null and the test fails here.
     */
    private static <T extends Activity> T next(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idles 20 ms before and after scrolling so the adapter can bind and lay out rows.
     * findViewHolderForAdapterPosition only returns holders that are laid out, so without the
     * scroll a far row such as position 5 would come back null.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * Finds the download button of a row in the main R.id.recyclerView list.
     */
    private static Button button(Activity activity, int position) {
        return row(activity, R.id.recyclerView, position).itemView.findViewById(R.id.btnDownload);
    }

    @Test
    public void aBrokenTranslationIsRefusedAndDeletedAndDownloadedOnesAreActivated() throws Exception {
        // A zero-length tr_makarem.db3 is the broken database the screen must reject. Deleting
        // tf_nemoone.db3 makes sure the second row starts as not downloaded.
        File translations = new File(Util.getTranslationDirectory());
        Files.write(new File(translations, "tr_makarem.db3").toPath(), new byte[0]);
        new File(translations, "tf_nemoone.db3").delete();
        openSettings().findViewById(R.id.downloadManager).performClick();
        // Reset before the screen is built, so the latest toast is the one raised while the list
        // loads.
        ShadowToast.reset();
        DownloaderActivity downloader = next(DownloaderActivity.class);

        // the default translation is active, so listing it finds it broken
        assertEquals(downloader.getString(R.string.not_download), button(downloader, 0).getText().toString());
        // Rejecting the database means both the malformed-database toast and the deletion of the
        // empty file.
        assertEquals(downloader.getString(R.string.database_melforme_err), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(translations, "tr_makarem.db3").exists());

        // Downloads rows 0 and 1. The wait needs each .db3 present and each .zip gone, meaning
        // every archive was unpacked and then removed.
        button(downloader, 0).performClick();
        button(downloader, 1).performClick();
        waitFor(() -> new File(translations, "tr_makarem.db3").exists() && new File(translations, "tf_nemoone.db3").exists()
                && !new File(translations, "tr_makarem.zip").exists() && !new File(translations, "tf_nemoone.zip").exists());
        // the tab shows what is on the device when it is opened again
        ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(2).select();
        ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(0).select();
        // Lets the list rebuilt by the tab switch bind before its switches are read.
        ShadowLooper.idleMainLooper();
        SwitchCompat translation = row(downloader, R.id.recyclerView, 0).itemView.findViewById(R.id.btn_activate);
        assertTrue(translation.isChecked());
        SwitchCompat tafsir = row(downloader, R.id.recyclerView, 1).itemView.findViewById(R.id.btn_activate);
        assertEquals(View.VISIBLE, tafsir.getVisibility());
        assertFalse(tafsir.isChecked());
        tafsir.setChecked(true);
        // The "actives" set gains "1" when the second row is switched on and loses it when
        // switched off, while the first row's "0" stays.
        assertTrue(App.getApplicationSharedPreferences().getStringSet("actives", null).contains("1"));
        tafsir.setChecked(false);
        assertFalse(App.getApplicationSharedPreferences().getStringSet("actives", null).contains("1"));
        assertTrue(App.getApplicationSharedPreferences().getStringSet("actives", null).contains("0"));
    }

    @Test
    public void aPageFontPausedByLeavingTheScreenIsResumed() throws Exception {
        // 2 MiB of bytes from a fixed seed, large enough to be caught mid-download by the pause
        // and compared byte for byte at the end.
        byte[] font = new byte[2 * 1024 * 1024];
        new Random(3).nextBytes(font);
        File data = Files.createTempDirectory("standin").toFile();
        // The new data directory holds the same education.json as the stubs, next to the large
        // font file.
        Files.copy(new File("stubs/server/data/education.json").toPath(), new File(data, "education.json").toPath());
        new File(data, "Page").mkdirs();
        Files.write(new File(data, "Page/1.OPG").toPath(), font);
        // The shared server is stopped first so the new one can take Constants.BASE_URL.
        StandInServer.shared().stop();
        bigServer = StandInServer.start(Constants.BASE_URL, data);

        openSettings().findViewById(R.id.downloadManager).performClick();
        ShadowLooper.idleMainLooper();
        // Built by hand instead of through next() to keep the ActivityController, which pause()
        // and resume() need.
        ActivityController<DownloaderActivity> screen = Robolectric.buildActivity(DownloaderActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        DownloaderActivity downloader = screen.get();
        ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(2).select();
        // Starts downloading the first font row on tab 2. The pause right after stops it partway.
        button(downloader, 0).performClick();
        screen.pause();     // leaving the download manager pauses its downloads
        screen.resume();
        // After resuming, the row offers to resume rather than restart, and no font is installed
        // yet.
        waitFor(() -> button(downloader, 0).getText().toString().equals(downloader.getString(R.string.resume)));
        assertFalse(Util.FontExist("1"));

        button(downloader, 0).performClick();
        waitFor(() -> button(downloader, 0).getText().toString().equals(downloader.getString(R.string.completed)));
        // The server's Page/1.OPG is saved as 1.ttf in the fonts directory. The full byte
        // comparison shows the resumed download neither lost nor repeated a range.
        assertArrayEquals(font, Files.readAllBytes(new File(Util.getFontsDirectory(), "1.ttf").toPath()));
        assertTrue(Util.FontExist("1"));
    }

    @Test
    public void severalSuraAudiosAndPageFontsAreQueued() throws Exception {
        // Both directories are emptied so the queue has real work and the fonts folder starts out
        // missing.
        Util.deleteFiles(Util.getAudioDirectory("Minshawy"));
        Util.deleteFiles(Util.getFontsDirectory());
        Setting setting = openSettings();
        // The reciter download icon opens the screen at its audio tab, which the tab 1 title check
        // confirms.
        setting.findViewById(R.id.iv_reciter_download_page).performClick();
        DownloaderActivity downloader = next(DownloaderActivity.class);
        assertEquals(downloader.getString(R.string.audios), ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(1).getText());

        // The long press comes before the checkboxes are ticked. The ticked rows 0 and 1 are suras
        // 001 and 002, as the loop below expects.
        row(downloader, R.id.recyclerView, 0).itemView.performLongClick();
        ((CheckBox) row(downloader, R.id.recyclerView, 0).itemView.findViewById(R.id.chb_dl)).setChecked(true);
        ((CheckBox) row(downloader, R.id.recyclerView, 1).itemView.findViewById(R.id.chb_dl)).setChecked(true);
        downloader.findViewById(R.id.linear_queueListDownload).performClick();
        // The queue shows a progress dialog, and runDownloadServices runs until that dialog
        // closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        runDownloadServices(progress);
        for (String sura : new String[]{"001", "002"}) {
            File audio = new File(Util.getAudioDirectory("Minshawy"), sura + ".mp3");
            // The expected size is the stub file's length, so each wait ends only once the whole
            // sura is written.
            long size = new File("stubs/server/data/Hefz/Minshawy/" + sura + ".mp3").length();
            waitFor(() -> audio.length() == size);
        }
        // The queue button hides once the queue has finished.
        assertEquals(View.GONE, downloader.findViewById(R.id.linear_queueListDownload).getVisibility());

        // on a fresh install the fonts' folder is made for them
        ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(2).select();
        // Rows 4 and 5 are pages 5 and 6; the loop below maps page p to row p - 1.
        row(downloader, R.id.recyclerView, 4).itemView.performLongClick();
        ((CheckBox) row(downloader, R.id.recyclerView, 4).itemView.findViewById(R.id.chb_dl)).setChecked(true);
        ((CheckBox) row(downloader, R.id.recyclerView, 5).itemView.findViewById(R.id.chb_dl)).setChecked(true);
        downloader.findViewById(R.id.linear_queueListDownload).performClick();
        runDownloadServices(ShadowDialog.getLatestDialog());
        for (int page = 5; page <= 6; page++) {
            assertTrue(Util.FontExist(String.valueOf(page)));
            // A page whose font exists no longer shows its download button.
            assertEquals(View.GONE, button(downloader, page - 1).getVisibility());
        }
    }

    @Test
    public void theRecitersTabCountsSearchesDeletesAndOpensASuraList() throws Exception {
        // Two one-byte files are enough for the reciter's status to read 2/114. The count reflects
        // which files are present, not what they contain.
        File minshawy = new File(Util.getAudioDirectory("Minshawy"));
        Util.deleteFiles(minshawy.getPath());
        minshawy.mkdirs();
        Files.write(new File(minshawy, "001.mp3").toPath(), new byte[]{1});
        Files.write(new File(minshawy, "002.mp3").toPath(), new byte[]{1});
        openSettings().findViewById(R.id.downloadManager).performClick();
        DownloaderActivity downloader = next(DownloaderActivity.class);
        ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();

        RecyclerView reciters = downloader.findViewById(R.id.rv_reciter);
        // Three reciters are listed with an empty search.
        assertEquals(3, reciters.getAdapter().getItemCount());
        assertEquals("2/114", ((TextView) row(downloader, R.id.rv_reciter, 0).itemView.findViewById(R.id.status)).getText().toString());

        ((EditText) downloader.findViewById(R.id.outlinedTextField)).setText("نعینع");
        // The search text narrows the list to one reciter, and clearing it restores all three.
        assertEquals(1, reciters.getAdapter().getItemCount());
        ((EditText) downloader.findViewById(R.id.outlinedTextField)).setText("");
        assertEquals(3, reciters.getAdapter().getItemCount());

        // Delete asks for confirmation first; confirming removes the whole directory and resets
        // the count to 0/114.
        row(downloader, R.id.rv_reciter, 0).itemView.findViewById(R.id.delete).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(minshawy.exists());
        assertEquals("0/114", ((TextView) row(downloader, R.id.rv_reciter, 0).itemView.findViewById(R.id.status)).getText().toString());

        // Tapping the second reciter's title moves to the audio tab with that reciter's title and
        // all 114 suras.
        row(downloader, R.id.rv_reciter, 1).itemView.findViewById(R.id.reciter_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(downloader.getString(R.string.audios), ((TabLayout) downloader.findViewById(R.id.dl_tabs)).getTabAt(1).getText());
        assertEquals("احمد نعینع", ((TextView) downloader.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(114, ((RecyclerView) downloader.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void offlineTheDownloadManagerWaitsForTheConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored later in the test.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Settings is opened while still online; only the download manager is opened offline.
        Setting setting = openSettings();
        // A null active network means offline: the screen shows a retry view instead of tabs, and
        // retrying while still offline changes nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        setting.findViewById(R.id.downloadManager).performClick();
        DownloaderActivity downloader = next(DownloaderActivity.class);
        assertNotNull(downloader.findViewById(R.id.try_to_connect));
        assertEquals(null, downloader.findViewById(R.id.dl_tabs));
        downloader.findViewById(R.id.try_to_connect).performClick();
        assertEquals(null, downloader.findViewById(R.id.dl_tabs));

        // With the network restored, a retry builds the tabs and a first list of two entries.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        downloader.findViewById(R.id.try_to_connect).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(downloader.findViewById(R.id.dl_tabs));
        assertEquals(2, ((RecyclerView) downloader.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Back leaves the download manager entirely.
        downloader.onBackPressed();
        assertTrue(downloader.isFinishing());
    }

    /** Runs the download service for each file the screen asks for, as Android would, until the progress dialog closes. */
    private static void runDownloadServices(Dialog progress) throws InterruptedException {
        // Twenty seconds for the whole queue; the loop ends only when the screen dismisses its
        // dialog.
        long deadline = System.currentTimeMillis() + 20000;
        while (progress.isShowing()) {
            assertTrue("the queue never finished", System.currentTimeMillis() < deadline);
            // A started service is only recorded, not run, so each recorded intent is run through
            // a new DownloadManagerService's startCommand. The sleep lets download threads
            // progress, and the idle applies whatever they post back.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) Robolectric.buildService(DownloadManagerService.class, service).create().startCommand(0, 1);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Polls every 5 ms for up to 20 s, draining the main looper each round so UI updates posted by
     * download threads take effect before the condition is checked again.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }
}
