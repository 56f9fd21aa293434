/*
 * Shows a ringing alarm over the lock screen. onCreate builds an AlarmPresenter, whose AlarmView
 * reads the alarm from the intent and starts sound, vibration and the timer, and onDestroy stops
 * them through that same view.
 */
package ir.drararia.alarm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.alarm.activities.presenter.AlarmPresenter;
import ir.drararia.hefzquran.R;

public class AlarmActivity extends AppCompatActivity {

    private AlarmPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_activity_alarm);
        // Created after setContentView because the presenter's view looks up widgets in this
        // layout.
        presenter =new AlarmPresenter(this);
    }

    @Override
    public void onAttachedToWindow() {
        // Enable AlarmView when locked
        super.onAttachedToWindow();
        Window window = getWindow();
        // These flags let the alarm appear above the keyguard, turn the screen on and keep it lit
        // while shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.getView().stopAnnoyingness();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // In case we are already running
        finish();
        // The view reads its alarm from getIntent only once, in init, so a fresh instance is
        // started with a copy of the new intent instead.
        startActivity(new Intent(intent));
    }
}
