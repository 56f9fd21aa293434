/*
 * Callback taking a gesture's start and end MotionEvents and its horizontal and vertical
 * velocities.
 */
package ir.drararia.hefzquran.mediaPlayer.callback;

import android.view.MotionEvent;

public interface StopMediaPlayerOnPageChange {
    void onPageChanged(MotionEvent e1,
                       MotionEvent e2,
                       float velocityX,
                       float velocityY);
}
