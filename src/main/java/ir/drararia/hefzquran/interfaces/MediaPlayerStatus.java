/*
 * Callback that reports a media player's state as one boolean.
 */
package ir.drararia.hefzquran.interfaces;

public interface MediaPlayerStatus {
    void mediaPlayerStatus(boolean state);
}
