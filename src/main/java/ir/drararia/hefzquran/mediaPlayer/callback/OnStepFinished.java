/*
 * Callback with one no-argument method, run when a step finishes.
 */
package ir.drararia.hefzquran.mediaPlayer.callback;

public interface OnStepFinished {

    void onFinished();

}
