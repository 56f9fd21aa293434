package ir.drararia.alarm.data;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

import ir.drararia.hefzquran.ui.App;

/**
 * An alarm's sound: a file the user picked (copied under hefzQuran/alarmAudio) or a stream url.
 * Files play as a Ringtone and streams through the app's player, both through App so that only
 * one sound plays at a time.
 */
public class SoundData {

    private static final String SEPARATOR = "\n";

    private final String name;
    private final String url;
    private Ringtone ringtone;

    public SoundData(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    private boolean isStream() {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public void play(App app) {
        if (isStream()) {
            app.playStream(url);
            return;
        }
        if (ringtone == null) {
            Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
            ringtone = RingtoneManager.getRingtone(app, uri);
        }
        if (ringtone != null)
            app.playRingtone(ringtone);
    }

    public boolean isPlaying(App app) {
        if (isStream())
            return app.isPlayingStream(url);
        return ringtone != null && ringtone.isPlaying();
    }

    public void stop(App app) {
        if (isStream())
            app.stopStream();
        else if (ringtone != null)
            ringtone.stop();
    }

    /** The inverse of fromString. */
    @Override
    public String toString() {
        return name + SEPARATOR + url;
    }

    /** Returns null for an empty or malformed string, which means "no sound". */
    @Nullable
    public static SoundData fromString(@Nullable String string) {
        if (string == null || !string.contains(SEPARATOR))
            return null;
        int cut = string.indexOf(SEPARATOR);
        return new SoundData(string.substring(0, cut), string.substring(cut + SEPARATOR.length()));
    }
}
