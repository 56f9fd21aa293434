/*
 * Plays one video with ExoPlayer. init creates the player, binds it to the PlayerView and reads
 * the video id and review count from the intent; setupListeners registers this object for player
 * events. initializePlayer prepares the media from the url extra, resuming at the saved window and
 * position, and releasePlayer saves that state and drops the player. After a release, init must
 * create a new player before initializePlayer is used again.
 */
package ir.drararia.hefzquran.view;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.exoplayer.ExoplayerUtil;
import ir.drararia.hefzquran.presenter.EducationPresenter;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays the video named in the intent and reports a view to the server the first time playback
 * becomes ready.
 */
public class EducationView implements IView.IViewActivity, Player.EventListener {
    private AppCompatActivity activity;
    /**
     * Resume state: written by releasePlayer, applied by initializePlayer; the defaults start at
     * window 0, position 0, playing.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    public SimpleExoPlayer player;
    private PlayerView playerView;
    private EducationPresenter presenter;
    /**
     * Both default to 0 when the intent lacks the extras.
     */
    private int video_id, review;
    /**
     * Set before the request is sent, so a failed request is not retried.
     */
    private boolean reviewReported = false;

    public EducationView(AppCompatActivity activity, EducationPresenter presenter) {
        this.activity=activity;
        this.presenter=presenter;
    }


    @Override
    public void init() {
        player = ExoPlayerFactory.newSimpleInstance(activity);
        playerView = activity.findViewById(R.id.video_view);
        playerView.setPlayer(player);
        video_id = activity.getIntent().getIntExtra("video_id", 0);
        review = activity.getIntent().getIntExtra("review_count", 0);
    }

    @Override
    public void setupListeners() {
        player.addListener(this);
    }

    @Override
    public void applySettingChanges() {

    }

    @Override
    public void notifyUser(String message, int actionType) {
        switch (actionType){
            case 0://error
                Toasty.error(activity,message).show();
                break;
            case 1://info
                Toasty.info(activity,message).show();
                break;
            case 2://success
                Toasty.success(activity,message).show();
                break;
        }
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // This callback fires on every change of state or playWhenReady, so only the first
        // ready state reports a view.
        if(state== Player.STATE_READY && !reviewReported){
            reviewReported = true;
            increase_video_review();
        }
    }

    /**
     * Sends the incremented count, for example a review_count of 5 sends id and review 6. The call
     * is asynchronous and both the response and a failure are ignored.
     */
    private void increase_video_review() {
        HashMap<String, Integer> map = new HashMap<>();
        review++;
        map.put("id", video_id);
        map.put("review", review);

        Call<ResponseBody> call=RetrofitClient.getRetrofitInstance(0)
                .getMediaApi().update_video_review(video_id, map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    public void initializePlayer() {
        // Without the extra or with a null url the method returns and the player stays unprepared.
        if(!activity.getIntent().hasExtra("video_url"))
            return;
                String url = activity.getIntent().getStringExtra("video_url");
                if(url==null)
                    return;
                Uri uri = Uri.parse(url);
                MediaSource mediaSource = ExoplayerUtil.buildMediaSource(activity,uri);
                player.setPlayWhenReady(playWhenReady);
                // The seek happens before prepare, and prepare is called with resetPosition false,
                // so the saved position survives.
                player.seekTo(currentWindow, playbackPosition);
                player.prepare(mediaSource, false, false);
    }

    public void releasePlayer() {
        // The null check makes repeated calls harmless and keeps the last saved state.
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.release();
            player = null;
        }
    }

    public void hideSystemUi() {
        // Immersive sticky full screen with hidden navigation; LAYOUT_STABLE keeps the layout from
        // resizing when the bars appear.
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
