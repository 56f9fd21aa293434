/*
 * Shows the memo player screen built by MemoPlayerPresenter. Leaving with back stops and releases
 * the static MemoPlayerExecuter player, if one exists. It also resets the player's index and data
 * and marks the view as first-time, so the next playback starts from the beginning.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MemoPlayerExecuter;
import ir.drararia.hefzquran.presenter.MemoPlayerPresenter;
import ir.drararia.hefzquran.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MemoPlayerActivity extends AppCompatActivity {


    private MemoPlayerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(MemoPlayerActivity.this);
        setContentView(R.layout.memo_player_activity);
        presenter = new MemoPlayerPresenter(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MemoPlayerExecuter.mediaPlayer != null) {
            // The view's paused flag is cleared before the player is stopped, so it does not stay
            // marked as paused.
            if(presenter.getView().isPaused())
                presenter.getView().setPaused(false);
            MemoPlayerExecuter.mediaPlayer.stop();
            MemoPlayerExecuter.mediaPlayer.release();
        }
        // These static fields are reset even when no player existed, so the shared state always
        // ends up empty after back.
        MemoPlayerExecuter.mediaPlayer =null;
        MemoPlayerExecuter.dataIndex = 0;
        MemoPlayerExecuter.data = null;
        presenter.getView().setFirstTime(true);
        finish();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    public void onClick(View view) {

    }

}
