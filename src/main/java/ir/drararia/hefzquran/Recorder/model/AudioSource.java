/*
 * Maps each enum value to the MediaRecorder audio source constant of the same name, with the
 * default branch returning the microphone.
 */
package ir.drararia.hefzquran.Recorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC,
    CAMCORDER;

    public int getSource() {
        switch (this) {
            default:
            case MIC:
                return MediaRecorder.AudioSource.MIC;
            case CAMCORDER:
                return MediaRecorder.AudioSource.CAMCORDER;
        }
    }
}
