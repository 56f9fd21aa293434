package ir.drararia.downloader;

/**
 * Settings of the DownloadManager: maxThreadNum is the number of threads all downloads share,
 * threadNum the number of connections one file is split into when the server accepts ranges.
 */
public class DownloadConfiguration {

    private int maxThreadNum = 10;
    private int threadNum = 1;

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
