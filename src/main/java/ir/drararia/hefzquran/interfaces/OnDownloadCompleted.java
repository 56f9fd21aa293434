/*
 * Callback invoked when a download ends, carrying a boolean result.
 */
package ir.drararia.hefzquran.interfaces;

public interface OnDownloadCompleted {
    void onComplete(boolean bool);
}
