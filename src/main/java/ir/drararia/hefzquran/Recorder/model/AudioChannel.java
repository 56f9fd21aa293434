/*
 * Maps each channel choice to the matching AudioFormat input channel mask for recording; the
 * default branch falls back to stereo.
 */
package ir.drararia.hefzquran.Recorder.model;

import android.media.AudioFormat;

public enum AudioChannel {
    STEREO,
    MONO;

    public int getChannel() {
        switch (this) {
            default:
            case STEREO:
                return AudioFormat.CHANNEL_IN_STEREO;
            case MONO:
                return AudioFormat.CHANNEL_IN_MONO;
        }
    }
}
