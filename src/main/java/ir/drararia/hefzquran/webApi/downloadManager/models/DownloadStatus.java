/*
 * Mutable model of one download-manager row. Its identity (name, file name, URL, reciter folders)
 * is fixed at construction, while status, progress, the size text, selection and list position
 * change as the download runs. status holds one of the int constants, and getButtonText turns it
 * into the label of the row's button, using string resources from App.context.
 */
package ir.drararia.hefzquran.webApi.downloadManager.models;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;

/**
 * One row of the download manager: a file to fetch and how far its download is.
 * status: 0 not downloaded, 1 connecting, 3 downloading, 4 paused, 5 failed, 6 completed.
 */
public class DownloadStatus {

    public static final int NOT_DOWNLOADED = 0;
    public static final int CONNECTING = 1;
    /**
     * There is no status 2, so DOWNLOADING is 3.
     */
    public static final int DOWNLOADING = 3;
    public static final int PAUSED = 4;
    public static final int FAILED = 5;
    public static final int COMPLETED = 6;

    private String name;
    private String fileName;
    private String url;
    private String[] reciterFolderName;
    /**
     * Every new row starts as NOT_DOWNLOADED, which shows the not_download label.
     */
    private int status = NOT_DOWNLOADED;
    private int progress;
    /**
     * Empty rather than null, so the row can show it before the first progress arrives.
     */
    private String downloadPerSize = "";
    private boolean selection;
    private int position;

    /**
     * When no folder names are passed, the varargs array is empty rather than null.
     */
    public DownloadStatus(String name, String fileName, String url, String... reciterFolderName) {
        this.name = name;
        this.fileName = fileName;
        this.url = url;
        this.reciterFolderName = reciterFolderName;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show in the row.
     */
    public String[] getReciterFolderName() {
        return reciterFolderName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Label of the row's button: what a tap on it does next.
     */
    public String getButtonText() {
        // Needs App.context to be set. The default branch covers NOT_DOWNLOADED and any value not
        // listed, such as 2.
        switch (status) {
            case CONNECTING:
                return App.context.getString(R.string.connecting);
            // The label names the next action: a running download offers pause, and a PAUSED one
            // (4) offers resume.
            case DOWNLOADING:
                return App.context.getString(R.string.pause);
            case PAUSED:
                return App.context.getString(R.string.resume);
            case FAILED:
                return App.context.getString(R.string.retry);
            case COMPLETED:
                return App.context.getString(R.string.completed);
            default:
                return App.context.getString(R.string.not_download);
        }
    }
}
