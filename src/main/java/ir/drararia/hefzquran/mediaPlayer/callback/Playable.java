/*
 * Four no-argument callbacks for previous, play, pause and next track controls.
 */
package ir.drararia.hefzquran.mediaPlayer.callback;

public interface Playable {

    void onTrackPrevious();

    void onTrackPlay();

    void onTrackPause();

    void onTrackNext();

}
