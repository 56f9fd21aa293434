package ir.drararia.hefzquran.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.service.MediaNotificationController;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.BshPlayView;
import ir.drararia.hefzquran.view.MainActivityView;
import ir.drararia.standin.StandInServer;

/** Reciting a range from the reader's sheet, its sura's audio downloaded first, and the playback notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecitationTest.DeviceSeekMediaPlayer.class)
public class RecitationTest {

    /**
     * A seek shows in the position at once, as a device's player reports it; the polls of the
     * position from the player's thread are counted, so a test can wait until it has seen a time.
     */
    @Implements(MediaPlayer.class)
    public static class DeviceSeekMediaPlayer extends ShadowMediaPlayer {
        private final AtomicInteger polls = new AtomicInteger();

        @Implementation
        @Override
        protected void seekTo(long msec, int mode) {
            setSeekDelay(-1);
            super.seekTo(msec, mode);
            invokeSeekCompleteListener();
        }

        @Implementation
        @Override
        protected int getCurrentPosition() {
            if (Looper.myLooper() != Looper.getMainLooper()) polls.incrementAndGet();
            return super.getCurrentPosition();
        }

        /**
         * Lets the player run for this long on the host's clock, in steps of 50 ms, each one
         * followed by the player's thread (a few polls of the position at that time, and what the
         * thread posted) before the next, unless the player is not playing. The host's frames move
         * the clock too, so each step goes to a time counted from the start.
         */
        public static void play(Supplier<MediaPlayer> player, long millis) throws InterruptedException {
            long end = SystemClock.uptimeMillis() + millis;
            for (long now; (now = SystemClock.uptimeMillis()) < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, end - now)));
                MediaPlayer playing = player.get();
                if (playing == null) continue;
                AtomicInteger polls = ((DeviceSeekMediaPlayer) Shadow.extract(playing)).polls;
                int seen = polls.get();
                long deadline = System.currentTimeMillis() + 20000;
                while (polls.get() < seen + 4 && playing.isPlaying()) {
                    assertTrue("the player's thread stopped polling", System.currentTimeMillis() < deadline);
                    Thread.sleep(1);
                }
                ShadowLooper.idleMainLooper();
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private File data;
    private ActivityController<Main> controller;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the page fonts, as the reader downloads them (a copy of the app's font stands in)
        File fonts = new File(Util.getFontsDirectory());
        fonts.mkdirs();
        for (int page = 1; page <= 2; page++) {
            try (InputStream in = app.getAssets().open("fonts/samim.ttf");
                 OutputStream out = new FileOutputStream(new File(fonts, Constants.getFonts(page)))) {
                in.transferTo(out);
            }
        }
        Util.deleteFiles(Util.getAudioDirectory("Minshawy"));
        // the sura's audio, large enough to be caught while it downloads; the host plays a minute of it
        data = Files.createTempDirectory("standin").toFile();
        Files.copy(new File("stubs/server/data/education.json").toPath(), new File(data, "education.json").toPath());
        new File(data, "Hefz/Minshawy").mkdirs();
        byte[] audio = new byte[24 * 1024 * 1024];
        new Random(5).nextBytes(audio);
        Files.write(new File(data, "Hefz/Minshawy/001.mp3").toPath(), audio);
        StandInServer.shared().stop();
        server = StandInServer.start(Constants.BASE_URL, data);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        if (MediaPlayerExecuter.mediaPlayer != null) MediaPlayerExecuter.stopMediaPlayer();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void recitesARangeWithRepeatsAfterDownloadingItsSuraAndTheNotificationStepsAndPauses() throws Exception {
        MainActivityView reader = openReader();
        BshPlay sheet = (BshPlay) reader.getBshViewPagerAdapter().getFragmentAt(0);
        BshPlayView play = sheet.getBshPlayView();
        ((Spinner) sheet.getView().findViewById(R.id.sp_bshPlay_toA)).setSelection(2);   // ayes 1 to 3
        play.setSingleRepeatCount(2);                                                    // each twice
        idle();

        // the sura is not on the device: its download starts, and is cancelled
        sheet.getView().findViewById(R.id.btn_bshPlay_play).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        runDownloadService();
        File sura = new File(Util.getAudioDirectory("Minshawy"), "001.mp3");
        waitFor(() -> sura.length() > 0);
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(progress.isShowing());
        assertEquals(app.getString(R.string.download_canceled), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !sura.exists());
        // going offline then has nothing to cancel
        ShadowToast.reset();
        server.stop();
        connectivity(reader, R.raw.no_route);
        assertNull(ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(Constants.BASE_URL, data);
        connectivity(reader, R.raw.loader);

        // started again and cut off by going offline: cancelled once, a later loss of connection finds nothing
        sheet.getView().findViewById(R.id.btn_bshPlay_play).performClick();
        runDownloadService();
        waitFor(() -> sura.length() > 0);
        server.stop();
        connectivity(reader, R.raw.no_route);
        assertEquals(app.getString(R.string.download_canceled), ShadowToast.getTextOfLatestToast());
        waitFor(() -> !sura.exists());
        ShadowToast.reset();
        server = StandInServer.start(Constants.BASE_URL, data);
        connectivity(reader, R.raw.loader);
        server.stop();
        connectivity(reader, R.raw.no_route);
        assertNull(ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(Constants.BASE_URL, data);
        connectivity(reader, R.raw.loader);

        // downloaded, then recited from aye 1
        sheet.getView().findViewById(R.id.btn_bshPlay_play).performClick();
        runDownloadService();
        waitFor(() -> MediaPlayerExecuter.mediaPlayer != null && MediaPlayerExecuter.mediaPlayer.isPlaying());
        assertEquals(app.getString(R.string.downloadAudioCompleted), ShadowToast.getTextOfLatestToast());
        assertTrue(sura.exists());
        waitFor(() -> shown(reader).equals(aye("فاتحه", 1)));
        assertEquals(0, reader.mViewPager.getCurrentItem());
        play(6500);
        assertEquals(aye("فاتحه", 1), shown(reader));
        assertEquals(1, MediaPlayerExecuter.dataIndex);     // aye 1 again
        play(6000);
        waitFor(() -> shown(reader).equals(aye("فاتحه", 2)));

        // the notification: its title, then next, previous and pause
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull(notification);
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains(app.getString(R.string.fromSure)));
        assertNotNull(notification.getLargeIcon());     // the reciter's art
        int at = MediaPlayerExecuter.dataIndex;
        press(notification, 2);
        waitFor(() -> MediaPlayerExecuter.dataIndex == at + 1);
        press(shadowOf(notifications).getNotification(1), 0);
        waitFor(() -> MediaPlayerExecuter.dataIndex == at);
        press(shadowOf(notifications).getNotification(1), 1);
        waitFor(() -> !MediaPlayerExecuter.mediaPlayer.isPlaying());
        assertNull(shadowOf(notifications).getNotification(1));

        // going offline afterwards leaves the finished download alone
        server.stop();
        connectivity(reader, R.raw.no_route);
        assertTrue(sura.exists());
    }

    @Test
    public void aPageTurnPutsThePlayTabOnItsSuraWhoseRangeDownloadsAndPlaysAfterAnotherPlayedToItsEnd() throws Exception {
        // al-Fatiha's audio on the device, al-Baqara's on the server only
        new File(Util.getAudioDirectory("Minshawy")).mkdirs();
        Files.write(new File(Util.getAudioDirectory("Minshawy"), "001.mp3").toPath(), new byte[1024]);
        Files.write(new File(data, "Hefz/Minshawy/002.mp3").toPath(), new byte[64 * 1024]);
        MainActivityView reader = openReader();
        View sheet = ((BshPlay) reader.getBshViewPagerAdapter().getFragmentAt(0)).getView();

        // aye 1 of al-Fatiha, recited to its end
        ((Spinner) sheet.findViewById(R.id.sp_bshPlay_toA)).setSelection(0);
        idle();
        sheet.findViewById(R.id.btn_bshPlay_play).performClick();
        waitFor(() -> MediaPlayerExecuter.mediaPlayer != null && MediaPlayerExecuter.mediaPlayer.isPlaying());
        for (long end = SystemClock.uptimeMillis() + 6500; SystemClock.uptimeMillis() < end; ) idle();
        waitFor(() -> !MediaPlayerExecuter.mediaPlayer.isPlaying());

        // page 2 turned to: the play tab is on al-Baqara, whose ayes 1 to 2 download and play from aye 1
        reader.mViewPager.setCurrentItem(1);
        idle();
        assertEquals(1, ((Spinner) sheet.findViewById(R.id.sp_bashPlay_fromS)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) sheet.findViewById(R.id.sp_bshPlay_toS)).getSelectedItemPosition());
        ((Spinner) sheet.findViewById(R.id.sp_bshPlay_toA)).setSelection(1);
        idle();
        shadowOf(app).clearStartedServices();
        sheet.findViewById(R.id.btn_bshPlay_play).performClick();
        runDownloadService();
        waitFor(() -> MediaPlayerExecuter.mediaPlayer.isPlaying());
        waitFor(() -> shown(reader).equals(aye("بقره", 1)));
    }

    /** The reader on page 1, as the inventory opens it. */
    private MainActivityView openReader() throws Exception {
        JSONObject extra = new JSONObject().put("cp", 1).put("Range", "P1-P604").put("ShowPage", "P1-P604/true");
        controller = Robolectric.buildActivity(Main.class, new Intent(app, Main.class)
                .putExtra("extra", extra.toString()).putExtra("name", "inventory").putExtra("vlp", 1)).setup();
        idle();
        return controller.get().getMainView();
    }

    /** The connectivity broadcast, once the server is gone or back; the page shows that animation. */
    private void connectivity(MainActivityView reader, int animation) throws InterruptedException {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LottieComposition shown = LottieCompositionFactory.fromRawResSync(app, animation).getValue();
        waitFor(() -> ((Page) reader.viewPagerAdapter.getCurrentFragment()).getPageView().getLoaderAnimation().getComposition() == shown);
        idle();
    }

    /** A tap on the notification's action: its broadcast reaches the app's receiver. */
    private void press(Notification notification, int action) throws Exception {
        Intent sent = shadowOf(notification.actions[action].actionIntent).getSavedIntent();
        assertEquals(MediaNotificationController.class.getName(), sent.getComponent().getClassName());
        new MediaNotificationController().onReceive(app, sent);
        idle();
    }

    private String aye(String sura, int number) {
        return app.getString(R.string.sure) + " " + sura + " : " + app.getString(R.string.aye) + " " + number;
    }

    private static String shown(MainActivityView reader) {
        return reader.getTv_activeAye().getText().toString();
    }

    /** Runs the download service the screen started, as Android would. */
    private void runDownloadService() {
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadManagerService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadManagerService.class, service).create().startCommand(0, 1);
    }

    private static void play(long millis) throws InterruptedException {
        DeviceSeekMediaPlayer.play(() -> MediaPlayerExecuter.mediaPlayer, millis);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }
}
