package ir.drararia.downloader;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ir.drararia.standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download library the download manager rests on: a file comes in parts over several
 * connections, a paused one goes on from the bytes it has (HTTP Range), and a missing one fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private StandInServer server;
    private byte[] content;

    /** The stand-in server over a data folder holding one large file, so a pause finds it half done. */
    @Before
    public void startServer() throws Exception {
        File data = temp.newFolder("data");
        Files.copy(new File("stubs/server/data/education.json").toPath(), new File(data, "education.json").toPath());
        new File(data, "Page").mkdirs();
        content = new byte[24 * 1024 * 1024 + 5];
        new Random(7).nextBytes(content);
        Files.write(new File(data, "Page/big.OPG").toPath(), content);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = StandInServer.start("http://127.0.0.1:" + port + "/", data);
        DownloadConfiguration configuration = new DownloadConfiguration();
        configuration.setMaxThreadNum(10);
        configuration.setThreadNum(3);
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication(), configuration);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pausedDownloadResumesFromItsBytesAndCompletes() throws Exception {
        String url = server.root() + "data/Page/big.OPG";
        File folder = temp.newFolder("fonts");
        DownloadRequest request = new DownloadRequest.Builder().setName("big.ttf").setUri(url).setFolder(folder).build();
        Events first = new Events();
        DownloadManager.getInstance().download(request, url, first);
        long deadline = System.currentTimeMillis() + 20000;
        DownloadInfo info;
        while ((info = DownloadManager.getInstance().getDownloadInfo(url)) == null || info.getFinished() == 0) {
            assertTrue("nothing arrived", System.currentTimeMillis() < deadline);
            Thread.yield();
        }
        DownloadManager.getInstance().pauseAll();
        first.await("paused");
        long kept = DownloadManager.getInstance().getDownloadInfo(url).getFinished();
        assertTrue(kept > 0 && kept < content.length);
        assertTrue(first.events.contains("connected " + content.length + " true"));
        assertFalse(new File(folder, "big.ttf").exists());

        Events second = new Events();
        DownloadManager.getInstance().download(request, url, second);
        second.await("completed");
        // the first progress after resuming counts the bytes kept, so nothing was fetched twice
        assertTrue(second.firstFinished >= kept);
        assertEquals("progress 100", second.events.get(second.events.size() - 2));
        assertArrayEquals(content, Files.readAllBytes(new File(folder, "big.ttf").toPath()));
        assertFalse(new File(folder, "big.ttf.tmp").exists());
        assertNull(DownloadManager.getInstance().getDownloadInfo(url));
    }

    @Test
    public void missingFileFails() throws Exception {
        String url = server.root() + "data/Page/9999.OPG";
        File folder = temp.newFolder("missing");
        Events events = new Events();
        DownloadManager.getInstance().download(new DownloadRequest.Builder().setName("9999.ttf").setUri(url).setFolder(folder).build(), url, events);
        events.await("failed");
        assertNotNull(events.failure);
        assertFalse(new File(folder, "9999.ttf").exists());
    }

    /** Records the callbacks, which arrive on the main looper. */
    private static class Events implements CallBack {
        final List<String> events = new ArrayList<>();
        long firstFinished = -1;
        DownloadException failure;

        void await(String event) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 30000;
            while (!events.contains(event)) {
                assertTrue("no " + event + " in " + events, System.currentTimeMillis() < deadline);
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        @Override
        public void onStarted() {
            events.add("started");
        }

        @Override
        public void onConnecting() {
            events.add("connecting");
        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            events.add("connected " + total + " " + isRangeSupport);
        }

        @Override
        public void onProgress(long finished, long total, int progress) {
            if (firstFinished < 0) firstFinished = finished;
            if (progress == 100) events.add("progress 100");
        }

        @Override
        public void onCompleted() {
            events.add("completed");
        }

        @Override
        public void onDownloadPaused() {
            events.add("paused");
        }

        @Override
        public void onDownloadCanceled() {
            events.add("canceled");
        }

        @Override
        public void onFailed(DownloadException e) {
            failure = e;
            events.add("failed");
        }
    }
}
