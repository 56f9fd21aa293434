/*
 * Education list screen that builds an EducationListPresenter only when the network check passes,
 * and offers a retry button otherwise. On resume it reapplies settings and reloads media data, but
 * only if a presenter exists, the network is up and App.refreshActivity is set. Pressing back sets
 * that flag.
 */
package ir.drararia.hefzquran.ui.activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.EducationListPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

public class EducationList extends AppCompatActivity {

    private EducationListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        // A static AppCompat switch, so it affects the whole process rather than this screen
        // alone.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        if (Util.checkNetWork(this)) {
            setContentView(R.layout.activity_education_list);
            presenter = new EducationListPresenter(EducationList.this);
        } else {
            setContentView(R.layout.connection_lost_layout);
            Button button = findViewById(R.id.try_to_connect);
            button.setOnClickListener(view -> {
                if (Util.checkNetWork(EducationList.this)) {
                    setContentView(R.layout.activity_education_list);
                    presenter = new EducationListPresenter(EducationList.this);
                }

            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an offline start the presenter is null, so resume does nothing until a retry
        // succeeds.
        if (presenter != null && Util.checkNetWork(this) && App.refreshActivity) {
            presenter.getView().applySettingChanges();
            presenter.loadMediaDataList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // App.refreshActivity is a static field, so the value outlives this activity.
        App.refreshActivity = true;
    }
}
