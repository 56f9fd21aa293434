/*
 * Runs one download in a fixed order. start posts onStarted and hands connect to the pool. connect
 * probes the server with a one-byte range request, sizes the temporary file and submits
 * downloadPart for each unfinished part. The last part to end calls partEnded, which reports
 * failure or pause, or renames the file and reports completion. Parts run on pool threads and
 * share info, the per-part counters and the failure field, and the counters change under this
 * object's lock. Every callback goes through manager.post, so it runs on the main thread.
 */
package ir.drararia.downloader;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download. The file is written as folder/name_ext.part and renamed to folder/name.ext when every
 * part is in. Each part remembers how many of its bytes are written, so a resumed part asks the
 * server only for the rest (HTTP Range).
 */
class DownloadTask {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Progress is posted when the percentage changes or at least this many milliseconds have
     * passed, so the main thread is not flooded once per 8 KB buffer.
     */
    private static final long PROGRESS_INTERVAL = 300;

    private final DownloadManager manager;
    private final DownloadRequest request;
    private final String tag;
    final DownloadInfo info = new DownloadInfo();

    /**
     * Inclusive byte range of each part. The end is negative when the length is unknown.
     */
    private long[] starts;
    private long[] ends;
    /**
     * Bytes written per part. They survive a pause, so a resumed part continues from starts[i] +
     * done[i].
     */
    private long[] done;
    private CallBack callBack;
    private boolean running;
    private volatile boolean paused;
    private volatile DownloadException failure;
    /**
     * Parts still running. Whichever part brings it to zero in partEnded finishes the whole
     * download.
     */
    private int activeParts;
    private int lastProgress = -1;
    private long lastProgressTime;

    DownloadTask(DownloadManager manager, DownloadRequest request, String tag) {
        this.manager = manager;
        this.request = request;
        this.tag = tag;
    }

    synchronized void start(CallBack cb) {
        callBack = cb;
        // A second start while the download runs only swaps the callback, so later events go to
        // the new one.
        if (running) {
            return;
        }
        running = true;
        paused = false;
        failure = null;
        manager.post(cb::onStarted);
        manager.execute(this::connect);
    }

    synchronized void pause() {
        if (running) {
            paused = true;
        }
    }

    private File tempFile() {
        // not named like the file itself, which callers look for by its name and extension
        return new File(request.getFolder(), request.getName().replace('.', '_') + ".part");
    }

    private HttpURLConnection open(String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("Accept-Encoding", "identity");
        if (range != null) {
            connection.setRequestProperty("Range", "bytes=" + range);
        }
        return connection;
    }

    /**
     * Asks for the first byte to learn the file length and whether ranges are served, then
     * starts a thread for each part not yet complete.
     */
    private void connect() {
        final CallBack cb = callBack;
        manager.post(cb::onConnecting);
        final long length;
        final boolean rangeSupport;
        HttpURLConnection connection = null;
        try {
            connection = open("0-0");
            int code = connection.getResponseCode();
            // 206 for the one-byte request means the server serves ranges. A plain 200 means it
            // sent the whole body instead.
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                rangeSupport = true;
                String contentRange = connection.getHeaderField("Content-Range");
                // From a header like "bytes 0-0/12345" this takes "12345". A "*" total or a
                // missing header gives -1, an unknown length.
                String total = contentRange == null ? "*" : contentRange.substring(contentRange.lastIndexOf('/') + 1).trim();
                length = total.equals("*") ? -1 : Long.parseLong(total);
            } else if (code == HttpURLConnection.HTTP_OK) {
                rangeSupport = false;
                // -1 when the server sends no Content-Length.
                length = connection.getContentLengthLong();
            } else {
                connection.disconnect();
                throw new DownloadException("HTTP " + code + " for " + request.getUri());
            }
            connection.disconnect();
        } catch (IOException | NumberFormatException e) {
            failConnect(new DownloadException("can not connect to " + request.getUri(), e));
            return;
        } catch (DownloadException e) {
            failConnect(e);
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        synchronized (this) {
            // Earlier parts are kept only on a resume with the same known length, with ranges, and
            // with the partial file still present. In any other case the parts are split again and
            // the old bytes are deleted.
            if (starts == null || length != info.length || !rangeSupport || length < 0 || !tempFile().exists()) {
                split(length, rangeSupport);
                tempFile().delete();
            }
            info.length = length;
            info.rangeSupport = rangeSupport;
            // A pause that arrived during the probe ends the download here, before any part
            // starts.
            if (paused) {
                running = false;
                manager.post(cb::onDownloadPaused);
                return;
            }
        }
        manager.post(() -> cb.onConnected(length, rangeSupport));

        try {
            File folder = request.getFolder();
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Setting the full size up front lets each part seek straight to its own offset in the
            // shared file.
            if (length > 0) {
                RandomAccessFile file = new RandomAccessFile(tempFile(), "rw");
                try {
                    file.setLength(length);
                } finally {
                    file.close();
                }
            }
        } catch (IOException e) {
            failConnect(new DownloadException("can not write " + tempFile(), e));
            return;
        }

        boolean allComplete;
        synchronized (this) {
            // All unfinished parts are counted before any is submitted, and the lock is held while
            // submitting, so an early part cannot bring the count to zero while others are still
            // queued.
            activeParts = 0;
            for (int i = 0; i < starts.length; i++) {
                if (!isPartComplete(i)) {
                    activeParts++;
                }
            }
            allComplete = activeParts == 0;
            if (allComplete) {
                // When nothing is left to fetch, one pretend part is counted and ended below, so
                // partEnded still renames the file and reports completion.
                activeParts = 1;
            }
            for (int i = 0; i < starts.length; i++) {
                if (!isPartComplete(i)) {
                    final int part = i;
                    manager.execute(() -> downloadPart(part));
                }
            }
        }
        if (allComplete) {
            partEnded();
        }
    }

    private void split(long length, boolean rangeSupport) {
        // Capping the count at the length keeps every part non-empty. For length 10 and 3 threads,
        // size is 3 and the parts are 0-2, 3-5 and 6-9, with the last taking the remainder.
        // Without ranges or a known length there is one part.
        int count = rangeSupport && length > 0 ? (int) Math.min(manager.getThreadNum(), length) : 1;
        starts = new long[count];
        ends = new long[count];
        done = new long[count];
        long size = length > 0 ? length / count : 0;
        for (int i = 0; i < count; i++) {
            starts[i] = i * size;
            ends[i] = i == count - 1 ? length - 1 : (i + 1) * size - 1;
        }
        info.finished = 0;
    }

    private boolean isPartComplete(int i) {
        // For start 3, end 5 and done 3, 3 + 3 > 5, so the part is complete. A negative end never
        // counts as complete, so such a part reads until the stream ends.
        return ends[i] >= 0 && starts[i] + done[i] > ends[i];
    }

    private synchronized void failConnect(DownloadException e) {
        running = false;
        final CallBack cb = callBack;
        manager.post(() -> cb.onFailed(e));
    }

    private void downloadPart(int part) {
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile file = null;
        try {
            long from = starts[part] + done[part];
            connection = open(info.rangeSupport ? from + "-" + ends[part] : null);
            int code = connection.getResponseCode();
            // With ranges a part must get 206. Without them it must get 200, and its done count is
            // 0 because split always runs again in that case.
            if (info.rangeSupport ? code != HttpURLConnection.HTTP_PARTIAL : code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            file = new RandomAccessFile(tempFile(), "rw");
            file.seek(from);
            in = connection.getInputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            // Stops on a pause or on any part's failure, since failure is shared across parts.
            while (!paused && failure == null && (read = in.read(buffer)) != -1) {
                file.write(buffer, 0, read);
                synchronized (this) {
                    // Several part threads add to info.finished, so the lock keeps the sums exact.
                    done[part] += read;
                    info.finished += read;
                }
                reportProgress(false);
            }
            // A stream that ends before a known end is treated as an error instead of a finished
            // part.
            if (!paused && failure == null && ends[part] >= 0 && !isPartComplete(part)) {
                throw new IOException("connection closed before the end of the part");
            }
        } catch (IOException e) {
            // Only the first failure is kept; later parts leave it as it is.
            if (failure == null) {
                failure = new DownloadException("download of " + request.getUri() + " failed", e);
            }
        } finally {
            try {
                if (in != null) in.close();
                if (file != null) file.close();
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
            // In finally, so every part counts down even after an error and the download always
            // reaches its end state.
            partEnded();
        }
    }

    private synchronized void reportProgress(boolean force) {
        int progress = info.getProgress();
        long now = SystemClock.uptimeMillis();
        if (force || progress != lastProgress || now - lastProgressTime >= PROGRESS_INTERVAL) {
            lastProgress = progress;
            lastProgressTime = now;
            final CallBack cb = callBack;
            final long finished = info.finished;
            final long length = info.length;
            // Posts copies taken now, because the fields keep changing while the post waits.
            manager.post(() -> cb.onProgress(finished, length, progress));
        }
    }

    private void partEnded() {
        final CallBack cb;
        synchronized (this) {
            if (--activeParts > 0) {
                return;
            }
            running = false;
            cb = callBack;
            // A failure is reported ahead of a pause when both happened.
            if (failure != null) {
                final DownloadException e = failure;
                manager.post(() -> cb.onFailed(e));
                return;
            } else if (paused) {
                manager.post(cb::onDownloadPaused);
                return;
            }
            File target = new File(request.getFolder(), request.getName());
            if (target.exists()) {
                target.delete();
            }
            if (!tempFile().renameTo(target)) {
                manager.post(() -> cb.onFailed(new DownloadException("can not rename " + tempFile())));
                return;
            }
            // For an unknown length the received bytes become the length, so the forced report
            // below shows 100.
            if (info.length < 0) {
                info.length = info.finished;
            }
        }
        // Removing the tag means a later download with the same tag starts a new task.
        manager.remove(tag);
        reportProgress(true);
        manager.post(cb::onCompleted);
    }
}
