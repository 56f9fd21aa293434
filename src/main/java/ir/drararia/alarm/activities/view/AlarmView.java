/*
 * Runs the ringing alarm screen. init reads an AlarmData parcel from the activity intent and
 * finishes the activity when it is absent. It then starts a Handler loop that, once a second,
 * shows the time since the screen opened, vibrates if the alarm asks for it and restarts the sound
 * if it has stopped. stopAnnoyingness ends that loop and the sound; the hosting activity calls it
 * on destroy.
 */
package ir.drararia.alarm.activities.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.alarm.activities.presenter.AlarmPresenter;
import ir.drararia.alarm.data.AlarmData;
import ir.drararia.alarm.data.SoundData;
import ir.drararia.alarm.utils.FormatUtils;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.IView;

import javax.inject.Inject;

public class AlarmView implements IView.IViewActivity{

    @Inject
    Settings settings;
    // Constants
    public static final String EXTRA_ALARM = "ir.drararia.AlarmActivity.EXTRA_ALARM";
    // Alarm
    private AlarmData alarm;
    // Alarm sound
    private SoundData sound;
    // Presenter
    private AlarmPresenter presenter;

    private App alarmApp;
    // Views
    private TextView txtDate;
    private TextView txtTime;
    // Time of trigger
    private long triggerMillis;
    // Alarm handler
    private Handler handler;
    private Runnable runnable;
    // Vibrator
    private Vibrator vibrator;
    /**
     * Copied from the alarm in init and read on every tick.
     */
    private boolean isVibrate;

    // The activity
    private AppCompatActivity activity;

    public AlarmView(AppCompatActivity activity,AlarmPresenter presenter){
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // Settings must be injected before checkValues and the layout direction lookups below.
        App.getSettingComponent().injectSetting(this);
        settings.checkValues();
        alarmApp = (App) activity.getApplicationContext();
        // Set up views
        txtDate = activity.findViewById(R.id.txtDate);
        txtTime = activity.findViewById(R.id.txtTime);
        TextView txtTitle = activity.findViewById(R.id.txtTitle);
        Button slideView = activity.findViewById(R.id.slideView);
        slideView.setOnClickListener(view -> activity.finish());
        // Set up by intent
        if (activity.getIntent().hasExtra(EXTRA_ALARM)) {
            alarm = activity.getIntent().getParcelableExtra(EXTRA_ALARM);
            isVibrate = alarm.isVibrate;
            // Should get the sound
            if (alarm.hasSound())
                sound = alarm.getSound();
        } else {
            // Kill activity
            activity.finish();
            // Returning here leaves handler and sound unset, which stopAnnoyingness tolerates
            // through its null checks.
            return;
        }
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), (settings.getLayout_Direction()));
        // Layout direction 0 keeps the back arrow as drawn; any other value turns it 180 degrees.
        activity.findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction()== 0f ? 0f : 180f);
        activity.findViewById(R.id.toolbarBack).setOnClickListener(v -> activity.onBackPressed());
        txtTitle.setText(alarm.getName(alarmApp));
        // Default for vibrator
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Set start time
        triggerMillis = System.currentTimeMillis();
        // Update trigger count
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Update view
                String diff = FormatUtils.formatMillis(System.currentTimeMillis() - triggerMillis);
                // Drops the last three characters of the formatted duration before showing it.
                diff = diff.substring(0,diff.length()-3);
                txtTime.setText(String.format("%s", diff));
                // Should vibrate
                if (isVibrate) {
                    // VibrationEffect needs API 26; older devices use the plain millisecond call.
                    // Both vibrate for 500 ms, half of each one-second tick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else
                        vibrator.vibrate(500);
                }

                // Play sound
                if (sound != null && !sound.isPlaying(alarmApp)) {
                    // Restarts the sound whenever it has finished, so a short clip keeps repeating
                    // until it is stopped.
                    sound.play(alarmApp);
                }
                // Repeat everything
                handler.postDelayed(this, 1000);
            }
        };
        // post only queues the first tick, so it runs after init returns and after the play call
        // below.
        handler.post(runnable);
        // Actually play sound
        if (sound != null)
            sound.play(alarmApp);
    }

    /**
     * Removing the callback ends the ticking, which also ends vibration and sound restarts; the
     * sound itself is stopped only if it is playing.
     */
    public void stopAnnoyingness() {
        // Stop updating
        if (handler != null)
            handler.removeCallbacks(runnable);
        // Stop sound
        if (sound != null && sound.isPlaying(alarmApp))
            sound.stop(alarmApp);
    }


    @Override
    public void notifyUser(String message, int state) {
        // States 0, 1 and 2 map to error, info and success toasts; other values show nothing.
        switch(state){
            case 0:
                Toasty.error(activity, message).show();
                break;

            case 1:
                Toasty.info(activity, message).show();
                break;

            case 2:
                Toasty.success(activity, message).show();
                break;
        }
    }

    /**
     * Does nothing; init applies the layout direction itself.
     */
    @Override
    public void applySettingChanges() {

    }

    @Override
    public void setupListeners() {

    }
}
