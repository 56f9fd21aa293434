package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.EducationPresenter;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.EducationView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Plays one education video (extra "video_url") full screen. The player is released while the
 * screen is hidden and made again when it shows.
 */
public class Education extends AppCompatActivity {

    private EducationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.activity_education);
        presenter = new EducationPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EducationView view = presenter.getView();
        // releasePlayer leaves no player behind, so a returning screen builds a new one.
        if (view.player == null) {
            view.init();
            view.setupListeners();
        }
        view.initializePlayer();
        view.hideSystemUi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.getView().releasePlayer();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
