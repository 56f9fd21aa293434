/*
 * Robolectric tests of MemoPlayerActivity, reached from the home screen through homework and its
 * audition task. setUp stores a schedule in shared preferences, copies sura 001's audio into the
 * Minshawy directory and makes every media source report 60 000 ms. Tests advance playback with
 * RecitationTest.DeviceSeekMediaPlayer.play on the static MemoPlayerExecuter.mediaPlayer, and
 * waitFor drains the main looper between checks. The player field holds the open activity so leave
 * can press back on it after each test.
 */
package ir.drararia.hefzquran.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MemoPlayerExecuter;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.HomeworkActivity;
import ir.drararia.hefzquran.ui.activities.MemoPlayerActivity;
import ir.drararia.hefzquran.ui.activities.MemoPlayerMarkListActivity;
import ir.drararia.hefzquran.ui.activities.MemoPlayerSettingsActivity;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.standin.StandInServer;

/** The memorisation player, opened from the audition task of today's homework. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecitationTest.DeviceSeekMediaPlayer.class)
public class MemoPlayerTest {

    /**
     * Set by openAudition; it stays null in a test that never opens the player, and leave then
     * does nothing.
     */
    private MemoPlayerActivity player;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a schedule made today: its first day has an audition of page 1
        App.getApplicationShpEditor().putBoolean("schedule_generated", true)
                .putLong("schedule_start_date", DateUtil.getNowTimeStamp())
                .putString("schedule_age", "2!").putString("schedule_time", "0!").putString("schedule_mode", "1!")
                .putString("schedule_start_joz", "1!").putString("schedule_holiday", "").commit();
        // the sura's recitation, as the download manager leaves it; the host plays a minute of it
        File dir = new File(Util.getAudioDirectory("Minshawy"));
        // Creates the reciter directory in case it is missing, since Files.copy does not create
        // parent directories.
        dir.mkdirs();
        // REPLACE_EXISTING keeps Files.copy from throwing when an earlier test left the file in
        // place.
        Files.copy(new File("stubs/server/data/Hefz/Minshawy/001.mp3").toPath(), new File(dir, "001.mp3").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // MediaInfo(60000, 0) gives every source a 60 s duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void leave() {
        if (player != null) player.onBackPressed();
    }

    private static <T extends Activity> T next(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Follows the user's path: home, the homework button, then the audition task. The player is
     * stored for leave.
     */
    private MemoPlayerActivity openAudition() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        home.findViewById(R.id.btnHomework).performClick();
        HomeworkActivity homework = next(HomeworkActivity.class);
        homework.findViewById(R.id.audition_txt).performClick();
        player = next(MemoPlayerActivity.class);
        return player;
    }

    private String ayeShown() {
        return ((TextView) player.findViewById(R.id.aye_info_txtv)).getText().toString();
    }

    /**
     * The expected aye label for a given aye number, with the sura name as the second format
     * argument.
     */
    private String aye(int number) {
        return player.getString(R.string.aye_info, String.valueOf(number), "فاتحه");
    }

    /**
     * Takes the player through a supplier, so the static field's current value is read when play
     * needs it.
     */
    private static void play(long millis) throws InterruptedException {
        RecitationTest.DeviceSeekMediaPlayer.play(() -> MemoPlayerExecuter.mediaPlayer, millis);
    }

    @Test
    public void settingsRepeatEachAyeAndPlayPauses() throws Exception {
        openAudition();
        assertEquals(aye(1), ayeShown());
        player.findViewById(R.id.settings_btn).performClick();
        MemoPlayerSettingsActivity settings = next(MemoPlayerSettingsActivity.class);
        ((ViewGroup) settings.findViewById(R.id.aye_repeat_vls)).getChildAt(2).performClick();
        settings.findViewById(R.id.save_settings_btn).performClick();
        assertEquals(2, App.getApplicationSharedPreferences().getInt("ayeRepeat", 0));

        player.findViewById(R.id.playPause).performClick();
        // Playback starts only after the player exists and reports playing, which happens off the
        // click's thread.
        waitFor(() -> MemoPlayerExecuter.mediaPlayer != null && MemoPlayerExecuter.mediaPlayer.isPlaying());
        play(6500);     // aye 1 (0 - 6 s) once
        assertEquals(aye(1), ayeShown());
        // Over the two plays, 6500 + 6000 = 12 500 ms covers two 6 s passes of aye 1, so the label
        // moves on and the position is past 6000.
        play(6000);     // and again, then aye 2
        assertEquals(aye(2), ayeShown());
        assertTrue(MemoPlayerExecuter.mediaPlayer.getCurrentPosition() >= 6000);

        // While paused, 2000 ms of play leaves the position unchanged.
        player.findViewById(R.id.playPause).performClick();
        waitFor(() -> !MemoPlayerExecuter.mediaPlayer.isPlaying());
        int at = MemoPlayerExecuter.mediaPlayer.getCurrentPosition();
        play(2000);
        assertEquals(at, MemoPlayerExecuter.mediaPlayer.getCurrentPosition());
        player.findViewById(R.id.playPause).performClick();
        waitFor(() -> MemoPlayerExecuter.mediaPlayer.isPlaying());
    }

    @Test
    public void aMarkedSegmentIsRepeatedWithAPauseToRecite() throws Exception {
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        // Gives aye 001001 one segment ending at 1000 ms, with marks at 10.0 and 20.0, before the
        // player loads it.
        db.getDB().menshawi_timingDao().update_tSegments("1000", "001001");
        db.getDB().menshawi_timingDao().update_markPositions("10.0,20.0", "001001");
        openAudition();
        player.findViewById(R.id.settings_btn).performClick();
        MemoPlayerSettingsActivity settings = next(MemoPlayerSettingsActivity.class);
        ((ViewGroup) settings.findViewById(R.id.segment_repeat_vls)).getChildAt(2).performClick();
        settings.findViewById(R.id.has_interrupt_chbx).performClick();
        settings.findViewById(R.id.save_settings_btn).performClick();

        player.findViewById(R.id.playPause).performClick();
        waitFor(() -> MemoPlayerExecuter.mediaPlayer != null && MemoPlayerExecuter.mediaPlayer.isPlaying());
        for (int time = 0; time < 2; time++) {
            // the segment 0 - 1 s is heard, then as long a silence to recite it
            play(1100);
            // Each pass is followed by a stop and then a restart. After the first pass, the player
            // seeks back below 1000 ms for the repeat.
            waitFor(() -> !MemoPlayerExecuter.mediaPlayer.isPlaying());
            waitFor(() -> MemoPlayerExecuter.mediaPlayer.isPlaying());
            if (time == 0) waitFor(() -> MemoPlayerExecuter.mediaPlayer.getCurrentPosition() < 1000);
        }
        // After both passes, another 500 ms carries playback past the segment's end.
        play(500);
        assertTrue(MemoPlayerExecuter.mediaPlayer.getCurrentPosition() > 1000);
    }

    @Test
    public void marksAreAddedListedAndDeleted() throws Exception {
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        // Null clears any marks, so the two added below are the only ones.
        db.getDB().menshawi_timingDao().update_tSegments(null, "001001");
        db.getDB().menshawi_timingDao().update_markPositions(null, "001001");
        openAudition();
        player.findViewById(R.id.playPause).performClick();
        waitFor(() -> MemoPlayerExecuter.mediaPlayer != null && MemoPlayerExecuter.mediaPlayer.isPlaying());
        // Marks near 2000 and 4000 ms. Each mark adds one segment value and two mark positions,
        // hence the counts 2 and 4, and both stay inside aye 1 (before 6000).
        play(2000);
        player.findViewById(R.id.mark).performClick();
        play(2000);
        player.findViewById(R.id.mark).performClick();
        String segments = db.getDB().menshawi_timingDao().getTSegments("001001");
        assertEquals(2, segments.split(",").length);
        String[] markPositions = db.getDB().menshawi_timingDao().getMarkPositions("001001").split(",");
        assertEquals(4, markPositions.length);
        int first = Integer.parseInt(segments.split(",")[0]), second = Integer.parseInt(segments.split(",")[1]);
        assertTrue(first >= 2000 && first < second && second < 6000);

        player.findViewById(R.id.mark_list).performClick();
        MemoPlayerMarkListActivity marks = next(MemoPlayerMarkListActivity.class);
        SlideAndDragListView list = marks.findViewById(R.id.slideAndDragListView);
        View root = marks.getWindow().getDecorView();
        // Measured and laid out at a fixed 720 × 1280 so the list's children exist and have
        // positions for getChildAt and for the touch coordinates. This is repeated after every
        // change to the list.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getCount());
        TextView shown = list.getChildAt(0).findViewById(R.id.range_text_view);
        // A segment's end in ms is shown divided by 1000 with the pattern "###.#", so 2000 is
        // shown as "2" and 2500 as "2.5".
        assertEquals(new java.text.DecimalFormat("###.#").format(first / 1000.0), shown.getText().toString());

        // a long press on the first mark drags it onto the second, which then comes first
        float x = 360, from = list.getChildAt(0).getTop() + 1, to = list.getChildAt(1).getTop() + 1;
        // Presses 1 px below the first row's top, then idles for the long-press timeout so a drag
        // starts, moves to the second row and releases.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, to, 0));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shown = list.getChildAt(0).findViewById(R.id.range_text_view);
        assertEquals(new java.text.DecimalFormat("###.#").format(second / 1000.0), shown.getText().toString());

        // swipe the second mark, now first, open and remove it: the first mark and its positions stay
        list.slideItem(0, MenuItem.DIRECTION_RIGHT);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(2)).getChildAt(0).performClick();
        // Leaving the list is checked to leave only the first segment and its first two mark
        // positions, and to set isMarkUpdated.
        marks.onBackPressed();
        assertEquals(String.valueOf(first), db.getDB().menshawi_timingDao().getTSegments("001001"));
        assertEquals(markPositions[0] + "," + markPositions[1], db.getDB().menshawi_timingDao().getMarkPositions("001001"));
        assertTrue(App.getApplicationSharedPreferences().getBoolean("isMarkUpdated", false));
    }

    @Test
    public void aCancelledSuraDownloadIsGoneAndTheNextPlaysWhenDone() throws Exception {
        File sura = new File(Util.getAudioDirectory("Minshawy"), "001.mp3");
        // With the sura deleted, pressing play has to download it first.
        sura.delete();
        // the stand-in server with a sura large enough to be caught while it downloads
        File data = Files.createTempDirectory("standin").toFile();
        Files.copy(new File("stubs/server/data/education.json").toPath(), new File(data, "education.json").toPath());
        new File(data, "Hefz/Minshawy").mkdirs();
        // 24 MiB of zeros, so the download is still running when the first bytes appear and the
        // cancel comes in.
        Files.write(new File(data, "Hefz/Minshawy/001.mp3").toPath(), new byte[24 * 1024 * 1024]);
        // The shared server is stopped to free Constants.BASE_URL for this one.
        StandInServer.shared().stop();
        StandInServer server = StandInServer.start(Constants.BASE_URL, data);
        try {
            openAudition();
            player.findViewById(R.id.playPause).performClick();
            // Pressing play with the file missing opens a download ProgressDialog instead of
            // playing.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            ShadowLooper.idleMainLooper();
            // The started service is only recorded, so it is run by hand through startCommand.
            Robolectric.buildService(DownloadManagerService.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            waitFor(() -> sura.length() > 0);
            // Cancelling once bytes have arrived marks the request canceled and leaves no partial
            // file behind.
            progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(DownloadManagerService.request.isCanceled());
            assertFalse(sura.exists());

            // pressed again: downloaded, and then it plays
            player.findViewById(R.id.playPause).performClick();
            ShadowLooper.idleMainLooper();
            // The second press starts a fresh download, which is run by hand again. Playback
            // begins only after the file is complete.
            Robolectric.buildService(DownloadManagerService.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            waitFor(() -> MemoPlayerExecuter.mediaPlayer != null && MemoPlayerExecuter.mediaPlayer.isPlaying());
            play(1000);
            assertTrue(MemoPlayerExecuter.mediaPlayer.isPlaying());
            assertTrue(MemoPlayerExecuter.mediaPlayer.getCurrentPosition() >= 1000);
        } finally {
            // Stopped in finally, so it is stopped even when an assertion fails.
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds at most, polling every 10 ms and draining the main looper each round.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
