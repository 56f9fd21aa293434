/*
 * Builds an ExoPlayer progressive media source for a single URI, suited to plain media files
 * rather than adaptive streams.
 */
package ir.drararia.hefzquran.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExoplayerUtil {
    public static MediaSource buildMediaSource(Context context, Uri uri) {
        // Each call makes a new data source factory that sends a fixed user-agent string.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "exoplayer-drararia");
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }
}
