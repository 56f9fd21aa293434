/*
 * Drives the record and play buttons of a bar in the host activity. onCreate binds them. record
 * opens an AudioRecord and a writer thread that copies PCM into a file after a 44-byte
 * placeholder, and stop ends the thread, which then fills the placeholder with a WAV header. The
 * recording flag is shared between the UI thread and the writer, and stop waits for the writer
 * before releasing the recorder. Lifecycle calls stop recording and playback when the activity
 * pauses or ends, and the file path is saved across recreation.
 */
package ir.drararia.hefzquran.Recorder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.Recorder.model.AudioChannel;
import ir.drararia.hefzquran.Recorder.model.AudioSampleRate;
import ir.drararia.hefzquran.Recorder.model.AudioSource;
import ir.drararia.hefzquran.interfaces.InterfaceActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Voice recorder of the practice reader: records the user's recitation from the microphone into a
 * WAV file (16-bit PCM) and plays the last recording back. Main forwards its lifecycle here and
 * calls record() once the permissions of request 11 are granted.
 */
public class AudioRecorder implements InterfaceActivity {

    public static final int REQUEST_RECORD = 11;
    /**
     * Bundle key for the last recording's path, so play still finds it after the activity is
     * recreated.
     */
    private static final String STATE_FILE = "recorder_file";

    private final AudioSource source = AudioSource.MIC;
    private final AudioChannel channel = AudioChannel.MONO;
    private final AudioSampleRate sampleRate = AudioSampleRate.HZ_44100;

    private AppCompatActivity activity;
    private TextView recordBtn, playBtn, status;
    private AudioRecord audioRecord;
    private Thread writer;
    /**
     * Read by the writer thread's loop. Clearing it lets the loop end and write the header.
     */
    private volatile boolean recording;
    /**
     * Set by the writer thread and read by stop only after join, so the status shown is final.
     */
    private volatile boolean failed;
    private File file;
    private MediaPlayer player;
    /**
     * The rate actually used, which is also written into the header.
     */
    private int rate;

    @Override
    public void onCreate(Bundle savedInstanceState, AppCompatActivity activity) {
        this.activity = activity;
        View bar = activity.findViewById(R.id.main_recorder_bar);
        recordBtn = activity.findViewById(R.id.main_recorder_record);
        playBtn = activity.findViewById(R.id.main_recorder_play);
        status = activity.findViewById(R.id.main_recorder_status);
        bar.setVisibility(View.VISIBLE);
        recordBtn.setOnClickListener(v -> {
            // A tap while recording stops it. Otherwise it records if both permissions are held,
            // or asks for both.
            if (recording)
                stop();
            else if (granted(Manifest.permission.RECORD_AUDIO) && granted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                record();
            else
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RECORD);
        });
        playBtn.setOnClickListener(v -> play());
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FILE) != null)
            file = new File(savedInstanceState.getString(STATE_FILE));
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts recording into a new file under hefzQuran/records; does nothing while recording.
     */
    public void record() {
        if (recording)
            return;
        stopPlaying();
        rate = sampleRate.getValidSampleRates();
        int bufferSize = AudioRecord.getMinBufferSize(rate, channel.getChannel(), AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for settings the device cannot record
        // with.
        if (bufferSize <= 0) {
            showStatus(R.string.reader_record_failed);
            return;
        }
        // Twice the minimum buffer leaves room, so samples are not lost between reads.
        audioRecord = new AudioRecord(source.getSource(), rate, channel.getChannel(), AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        File dir = new File(Environment.getExternalStorageDirectory(), "hefzQuran/records");
        // On failure the recorder is released so the microphone is not held.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED || (!dir.isDirectory() && !dir.mkdirs())) {
            audioRecord.release();
            audioRecord = null;
            showStatus(R.string.reader_record_failed);
            return;
        }
        File target = new File(dir, "practice_" + System.currentTimeMillis() + ".wav");
        RandomAccessFile out;
        try {
            out = new RandomAccessFile(target, "rw");
            // Truncates the file, and the 44 zero bytes reserve the header so the audio data
            // starts at offset 44.
            out.setLength(0);
            out.write(new byte[44]); // header, written with the sizes when recording stops
        } catch (IOException e) {
            e.printStackTrace();
            audioRecord.release();
            audioRecord = null;
            showStatus(R.string.reader_record_failed);
            return;
        }
        // Set only once the file exists, so play never points at a failed attempt.
        file = target;
        audioRecord.startRecording();
        failed = false;
        recording = true;
        writer = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            try {
                while (recording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // read can return 0 or a negative error code, and those are skipped rather
                    // than written.
                    if (read > 0)
                        out.write(buffer, 0, read);
                }
                // The writer thread writes the header itself after its last write, so the file is
                // complete once stop's join returns.
                writeWavHeader(out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        writer.start();
        recordBtn.setText(R.string.reader_stop_record);
        showStatus(R.string.reader_recording);
    }

    /**
     * Ends the recording and completes the WAV file.
     */
    public void stop() {
        if (!recording)
            return;
        recording = false;
        try {
            // Waiting first means the loop no longer calls read when the recorder is stopped and
            // released below.
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        recordBtn.setText(R.string.reader_record);
        showStatus(failed ? R.string.reader_record_failed : R.string.reader_record_saved);
    }

    public boolean isRecording() {
        return recording;
    }

    public File getFile() {
        return file;
    }

    private void writeWavHeader(RandomAccessFile out) throws IOException {
        int channels = channel == AudioChannel.MONO ? 1 : 2;
        // Example: 10 seconds of mono 16-bit audio at 44100 Hz is 44100 × 2 × 10 = 882000 data
        // bytes, and the RIFF size is that plus 36.
        long dataSize = out.length() - 44;
        out.seek(0);
        out.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, and WAV needs little-endian, hence reverseBytes on
        // every number.
        out.writeInt(Integer.reverseBytes((int) (dataSize + 36)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1)); // PCM
        out.writeShort(Short.reverseBytes((short) channels));
        out.writeInt(Integer.reverseBytes(rate));
        // Byte rate is rate × channels × 2 bytes per sample, for example 44100 × 1 × 2 = 88200.
        out.writeInt(Integer.reverseBytes(rate * channels * 2));
        out.writeShort(Short.reverseBytes((short) (channels * 2)));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataSize));
    }

    /**
     * Plays the last recording.
     */
    private void play() {
        if (recording)
            stop();
        if (file == null || !file.exists()) {
            showStatus(R.string.reader_no_record);
            return;
        }
        stopPlaying();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            // prepare is synchronous, which works for a local file.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            showStatus(R.string.reader_record_failed);
        }
    }

    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void showStatus(int text) {
        status.setText(text);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Shows the button label that matches the current state.
        recordBtn.setText(recording ? R.string.reader_stop_record : R.string.reader_record);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (file != null)
            outState.putString(STATE_FILE, file.getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        stop();
        stopPlaying();
    }

    @Override
    public void onPause() {
        // Leaving the screen ends any recording, so the header is written while the activity is
        // still alive.
        stop();
        stopPlaying();
    }

    @Override
    public void onResume() {
        recordBtn.setText(recording ? R.string.reader_stop_record : R.string.reader_record);
    }
}
