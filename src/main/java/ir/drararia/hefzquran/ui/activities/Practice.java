package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.PracticePresenter;
import ir.drararia.hefzquran.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Practice setup: a page range, one of the practice modes and its variant, and the recorder and
 * player switches. PracticeView opens the reader in that practice mode.
 */
public class Practice extends AppCompatActivity {

    PracticePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.practice_activity_main);

        presenter = new PracticePresenter(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
