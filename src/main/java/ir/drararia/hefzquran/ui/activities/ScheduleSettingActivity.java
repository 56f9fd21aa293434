/*
 * Edits schedule settings: two switches that pause reservation or consolidation, and three seek
 * bars for sizes and a review ratio. Every value lives in the application SharedPreferences. Each
 * switch toggles a comma-separated list of day timestamps stored under its view tag, and
 * onCheckedChanged asks the injected database whether the change counts from today or tomorrow.
 * The seek bars write temp keys on every move and warn when the drag ends.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;
import com.xw.repo.BubbleSeekBar;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.Util;

import java.util.Date;

import javax.inject.Inject;

public class ScheduleSettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreate; only its layout direction is read, by initToolbar.
     */
    Settings settings;
    SharedPreferences sp;

    @Inject
    AssetDataBaseManager dbManager;

    /**
     * Preferences are fetched at construction, before onCreate, so App must already provide them
     * when the activity is instantiated.
     */
    public ScheduleSettingActivity() {
        sp = App.getApplicationSharedPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(this);
        setContentView(R.layout.setting_activity_schedule);

        settings = new Settings(this);
        settings.checkValues();

        // Injection comes before the switches get their listeners, so onCheckedChanged always
        // finds dbManager set.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        Date dateWithoutTime = DateUtil.getDateWithoutTimeUsingCalendar();
        // True when the schedule_generated flag is missing or false, that is, when no schedule has
        // been generated yet.
        boolean isScheduleGenerate = !sp.getBoolean("schedule_generated", false);

        // An odd number of stored dates means the stop is currently active
        Switch stopReservation = findViewById(R.id.stopReservation);
        stopReservation.setOnCheckedChangeListener(this);
        String srStr = sp.getString("stop_reservation", "");
        // An empty string would split into one empty element, so it maps to a zero-length array
        // instead; "100,200,300" gives three dates, so the switch starts checked.
        String[] sr = srStr.isEmpty() ? new String[]{} : srStr.split(",");
        // The listener is detached while the stored state is restored, so setChecked does not run
        // onCheckedChanged and append a date.
        stopReservation.setOnCheckedChangeListener(null);
        stopReservation.setChecked(sr.length % 2 == 1);
        stopReservation.setOnCheckedChangeListener(this);
        // Enabled only once a schedule exists and today's midnight is later than
        // schedule_start_date, which defaults to 0 when absent.
        stopReservation.setEnabled(!isScheduleGenerate && dateWithoutTime.getTime() > sp.getLong("schedule_start_date", 0));

        Switch stopConsolidation = findViewById(R.id.stopConsolidation);
        stopConsolidation.setOnCheckedChangeListener(this);
        String scStr = sp.getString("stop_consolidation", "");
        String[] sc = scStr.isEmpty() ? new String[]{} : scStr.split(",");
        stopConsolidation.setOnCheckedChangeListener(null);
        stopConsolidation.setChecked(sc.length % 2 == 1);
        stopConsolidation.setOnCheckedChangeListener(this);
        stopConsolidation.setEnabled(!isScheduleGenerate && dateWithoutTime.getTime() > sp.getLong("schedule_start_date", 0));

        BubbleSeekBar seek_ten_lesson_size = findViewById(R.id.seek_ten_lesson);
        // Starts at the stored temp value, 10 if none; every move overwrites that key at once
        // through apply.
        seek_ten_lesson_size.setProgress(App.getApplicationSharedPreferences().getInt("ten_lesson_size_temp", 10));
        seek_ten_lesson_size.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                App.getApplicationShpEditor().putInt("ten_lesson_size_temp", i).apply();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                // Shown when the drag finishes; all three bars give the same warning.
                Toasty.warning(App.context, getString(R.string.sc_set_caution), Toast.LENGTH_LONG).show();
            }
        });
        BubbleSeekBar seek_consolidation = findViewById(R.id.seek_consolidation);
        seek_consolidation.setProgress(App.getApplicationSharedPreferences().getInt("consolidation_size_temp", 10));
        seek_consolidation.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                App.getApplicationShpEditor().putInt("consolidation_size_temp", i).apply();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                Toasty.warning(App.context, getString(R.string.sc_set_caution), Toast.LENGTH_LONG).show();
            }
        });
        BubbleSeekBar seek_review_ratio = findViewById(R.id.seek_review_ratio);
        // This bar defaults to 2, unlike the other two, which default to 10.
        seek_review_ratio.setProgress(App.getApplicationSharedPreferences().getInt("review_ratio_temp", 2));
        seek_review_ratio.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                App.getApplicationShpEditor().putInt("review_ratio_temp", i).apply();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                Toasty.warning(App.context, getString(R.string.sc_set_caution), Toast.LENGTH_LONG).show();
            }
        });

        initToolbar();

    }

    private void initToolbar() {
        TextView tooltitle = findViewById(R.id.toolbarTitle);
        tooltitle.setText(getResources().getString(R.string.sc_set));

        findViewById(R.id.toolbarBack).setOnClickListener(this);
        Picasso.get().load(R.drawable.ic_icon_settings).into((ImageView) findViewById(R.id.toolbarIcon));

        findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), settings.getLayout_Direction());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled; other clicks do nothing.
        switch (v.getId()) {
            case R.id.toolbarBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view's tag is both the preferences key and the selector of the schedule type checked
        // below: stop_reservation maps to type 1 and any other tag to type 6.
        String tagName = buttonView.getTag().toString();
        String whole = sp.getString(tagName, "");
        String[] arr = (whole != null && !whole.isEmpty())?whole.split(","):new String[]{};

        // If today's item of this kind is already completed, the change takes effect tomorrow
        long today = DateUtil.getDateWithoutTimeUsingCalendar().getTime();
        if(dbManager.getDB().schedule_dataDao().getIsCompleted(today, tagName.equals("stop_reservation") ? 1 : 6)){
            today = DateUtil.getDateWithoutTimeUsingCalendar(1).getTime();
        }
        String add = String.valueOf(today);

        // With no dates yet, the first toggle stores just this one, making the count odd.
        if (arr.length == 0) {
            sp.edit().putString(tagName, add).apply();
        } else {
            // Toggling again with the same date undoes the last entry: from "100,200,300" with add
            // 300, removing ",300" leaves "100,200"; from just "300", the first replace finds
            // nothing and the second leaves an empty string.
            if (arr[arr.length - 1].equals(add)) {
                sp.edit().putString(tagName, whole
                        .replace("," + add, "")
                        .replace(add, ""))
                        .apply();
            } else if (Long.parseLong(arr[arr.length - 1]) < today) {
                // Appends only when the last stored date is earlier, so "100,200" with 300 becomes
                // "100,200,300"; if the last date is later, such as tomorrow's from an earlier
                // toggle, the list stays unchanged even though the switch moved.
                sp.edit().putString(tagName, whole + "," + add).apply();
            }
        }
    }

}
