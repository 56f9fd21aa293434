/*
 * Loads the memo player settings layout and then constructs MemoPlayerSettingsPresenter with this
 * activity, after the content view is set.
 */
package ir.drararia.hefzquran.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.MemoPlayerSettingsPresenter;

public class MemoPlayerSettingsActivity extends AppCompatActivity {

    private MemoPlayerSettingsPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memo_player_settings_activity);
        presenter = new MemoPlayerSettingsPresenter(this);
    }
}
