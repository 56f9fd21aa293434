/*
 * Hosts the alarm-list screen. onCreate goes full screen and builds an AlarmListPresenter, whose
 * AlarmListView does the work. Results from started activities and each resume are forwarded to
 * that view.
 */
package ir.drararia.alarm.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.alarm.activities.presenter.AlarmListPresenter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;

public class AlarmListActivity extends AppCompatActivity {

    private AlarmListPresenter presenter;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The presenter is built after setContentView because its view finds widgets in this
        // layout.
        setContentView(R.layout.alarm_activity_list);        presenter = new AlarmListPresenter(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view treats the request code as an alarm index when a sound file comes back.
        presenter.getView().onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onResume() {
        super.onResume();
        ((App)this.getApplication()).initializeAlarms();
        presenter.getView().listAlarmAdapter.notifyDataSetChanged();
        presenter.getView().updateToday();

    }
}
