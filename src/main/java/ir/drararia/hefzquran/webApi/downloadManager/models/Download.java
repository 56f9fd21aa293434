/*
 * A mutable holder of three ints: percent done and the current and total sizes. It is Parcelable,
 * so it can travel inside an Intent or Bundle. writeToParcel and the private Parcel constructor
 * must keep the same field order, and CREATOR is what the platform uses to rebuild it.
 */
package ir.drararia.hefzquran.webApi.downloadManager.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a download made by DownloadManagerService, broadcast to the screens that wait for
 * it: percent done and the sizes in megabytes.
 */
public class Download implements Parcelable {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public Download() {
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (progress, current, total) must match the reading constructor. If one of
        // them changes without the other, the values come back swapped.
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
    }

    /**
     * Private, so copies read from a parcel are made only through CREATOR.
     */
    private Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readInt();
        totalFileSize = in.readInt();
    }

    /**
     * Rebuilds a Download from a Parcel, and newArray gives typed arrays for lists written to a
     * parcel.
     */
    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
