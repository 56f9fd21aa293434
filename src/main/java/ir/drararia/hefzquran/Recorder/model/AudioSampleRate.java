package ir.drararia.hefzquran.Recorder.model;

import android.media.AudioFormat;
import android.media.AudioRecord;

public enum AudioSampleRate {
    HZ_48000,
    HZ_44100,
    HZ_32000,
    HZ_22050,
    HZ_16000,
    HZ_11025,
    HZ_8000;

    /** Return the first valid sample rate for this device */
    public int getValidSampleRates() {
        // Ignores this constant; returns the first rate here whose minimum buffer size is
        // positive, else 44100.
        int[] validSampleRates = {44100, 22050, 11025, 16000, 8000};
        for (int rate: validSampleRates) {
            int minBufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize > 0) {
                return rate;
            }
        }
        return 44100; // Return a default sample rate if none found
    }

}
