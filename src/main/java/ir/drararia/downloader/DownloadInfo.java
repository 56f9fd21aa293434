package ir.drararia.downloader;

/**
 * What is known of one download: its length (-1 until the server told it) and the bytes
 * already written.
 */
public class DownloadInfo {

    volatile long length = -1;
    volatile long finished;
    volatile boolean rangeSupport;

    public long getLength() {
        return length;
    }

    public long getFinished() {
        return finished;
    }

    public int getProgress() {
        return length > 0 ? (int) (finished * 100 / length) : 0;
    }
}
