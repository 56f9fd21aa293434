/*
 * Shows a read-only summary of the last saved memorisation schedule. onCreate reads the schedule
 * settings from the app's shared preferences, turns them into indexes into Constants lookup tables
 * and writes the resulting labels into text views. Reserved pages come from two places:
 * ScheduleUtil's default pages and the database's main page data. The reschedule button starts
 * ScheduleActivity for a result and passes it the reset_full checkbox. Any result that comes back
 * closes this screen. The layout direction from Settings is applied to the footer, to each row of
 * the root layout and to the toolbar.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.CircleImageView;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LastScheduleViewActivity extends AppCompatActivity implements View.OnClickListener {

    Settings setting;
    private AlertDialog alert = null;

    LinearLayout lastScheduleFooter,reservation,reservationMain,line;

    CheckBox reset_full;

    CircleImageView civ;

    Button rescheduleBtn;

    TextView modeText,ageText,holidayText,timeText,startText,periodText,reservationMainText;

    TextView reservationText,lineText,scheduleDateText;


    /**
     * Filled by the App component's injectDataBase call in onCreate, so it is null before that
     * call.
     */
    @Inject
    AssetDataBaseManager dbManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setting = new Settings(this);

        // Injection has to finish before dbManager.getDB() is used further down. The second call
        // injects the manager's own members.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        Util.requestFullScreenActivity(LastScheduleViewActivity.this);
        setContentView(R.layout.last_schdule_view);
        Util.setupLanguageUtil(this);

        rescheduleBtn = findViewById(R.id.re_schedule_button);
        reset_full=findViewById(R.id.reset_full);

        // Tapping the button shows a caution toast, then opens ScheduleActivity. The checkbox
        // state is sent as the "reset_full" extra, and request code 1 routes the reply to
        // onActivityResult.
        rescheduleBtn.setOnClickListener((view) -> {
            Toasty.info(this, getString(R.string.sc_cution), Toast.LENGTH_LONG).show();
            Intent schedule = new Intent(getApplicationContext(), ScheduleActivity.class);
            schedule.putExtra("reset_full",reset_full.isChecked());
            startActivityForResult(schedule, 1);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        lastScheduleFooter = findViewById(R.id.linear_lastSchedule);
        reservation = findViewById(R.id.reservation);
        reservationMain = findViewById(R.id.reservationMain);
        civ = findViewById(R.id.user_avatar);

        setting.checkValues();
        ViewCompat.setLayoutDirection(lastScheduleFooter, setting.getLayout_Direction());
        setChildDirections();

        periodText =findViewById(R.id.periodText);
        ageText =findViewById(R.id.ageText);
        timeText =findViewById(R.id.timeText);
        lineText =findViewById(R.id.lineText);
        line=findViewById(R.id.line);
        startText =findViewById(R.id.startText);
        modeText =findViewById(R.id.modeText);
        holidayText =findViewById(R.id.holidayText);
        reservationText =findViewById(R.id.reservationText);
        reservationMainText =findViewById(R.id.reservationMainText);
        scheduleDateText =findViewById(R.id.scheduleDateText);

        SharedPreferences sp = App.getApplicationSharedPreferences();
        // Each stored value is a '!'-separated string whose first token is an integer. For
        // example, "3!x" yields 3, and the default "0!" yields 0.
        int age = Integer.parseInt(sp.getString("schedule_age", "0!").split("!")[0]);
        int time = Integer.parseInt(sp.getString("schedule_time", "0!").split("!")[0]);
        int quranMode = Integer.parseInt(sp.getString("schedule_mode", "0!").split("!")[0]);
        // Maps the time choice to an index into Constants.minLine: 0→2, 1→4, 2→5, 3→6, 4→7, 5→9.
        // Any other time leaves it at 0. For example, time 2 shows Constants.minLine[5].
        int minLine = 0;
        switch (time) {
            case 0:
                minLine = 2;
                break;
            case 1:
                minLine = 4;
                break;
            case 2:
                minLine = 5;
                break;
            case 3:
                minLine = 6;
                break;
            case 4:
                minLine = 7;
                break;
            case 5:
                minLine = 9;
                break;
        }
        String strtJoz = sp.getString("schedule_start_joz", "0!").split("!")[0];
        String holidays = sp.getString("schedule_holiday", "");
        StringBuilder holidaysNames = new StringBuilder();
        // Holidays are stored as 1-based weekday numbers joined by '!'. For example, "2!5" becomes
        // daysWeek[1] + ", " + daysWeek[4]. The separator is added only once the builder is
        // non-empty, so the text never starts with a comma.
        if (!holidays.isEmpty()) {
            for (String holiday : holidays.split("!")) {
                holidaysNames.append(holidaysNames.length() > 0 ? ", " : "").append(Constants.daysWeek[Integer.parseInt(holiday) - 1]);
            }
        }
        boolean scheduleMode = sp.getBoolean("schedule_generated", false);
        List<Integer> reserved_pages = ScheduleUtil.getDefaultPages();
        // Sorted in ascending order so showPages receives the page numbers in order.
        Collections.sort(reserved_pages, Integer::compare);

        // The schedule_generated flag chooses between the master-mode label and the test-mode
        // label.
        periodText.setText(getString(scheduleMode?R.string.s_rv_master_mode:R.string.s_rv_test_mode));
        // age and quranMode are 1-based indexes into their tables, so 1 is subtracted; time is
        // used as stored.
        ageText.setText(Constants.age[age - 1]);
        timeText.setText(Constants.time[time]);
        lineText.setText(Constants.minLine[minLine]);
        startText.setText(getString(R.string.s_rv_joz, strtJoz));
        modeText.setText(Constants.schedule_mode[quranMode - 1]);
        holidayText.setText(holidaysNames.length() == 0 ? getString(R.string.no_having) : holidaysNames);
        // An empty list hides the whole reservation row instead of showing empty text.
        if (reserved_pages.size() == 0) {
            reservation.setVisibility(View.GONE);
        } else {
            reservationText.setText(ScheduleUtil.showPages(reserved_pages));
        }
        List<Integer> mainReserved_pages = dbManager.getDB().pageDataDao().getMainPageData();
        if (mainReserved_pages.size() == 0) {
            reservationMain.setVisibility(View.GONE);
        } else {
            reservationMainText.setText(ScheduleUtil.showPages(mainReserved_pages));
        }

        // The stored long is converted to a Persian date. It is shown as weekday name, day, month
        // name and year; the month is 1-based, so 1 is subtracted to index Constants.months.
        long endDate = sp.getLong("schedule_start_date",0L);
        PersianDate date = DateUtil.toPersianDate(endDate);
        scheduleDateText.setText(String.format("%1$s %2$s %3$s %4$s", DateUtil.getWDName(endDate),
                date.getDayOfMonth(), Constants.months[date.getMonth() - 1], date.getYear()));


        initToolbar();


    }


    private void initToolbar() {
        TextView titleTextView = findViewById(R.id.toolbarTitle);
        titleTextView.setText(getResources().getString(R.string.scheduleReview));
        findViewById(R.id.toolbarBack).setOnClickListener(this);
        Picasso.get().load(R.drawable.ic_icon_test)
                .into((ImageView) findViewById(R.id.toolbarIcon));
        // A direction other than 0 (LTR) turns the back arrow by 180 degrees so it points the
        // right way in a right-to-left layout.
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbarBack) finish();
    }

    /**
     * Every direct child of the root is cast to LinearLayout, so a child of any other type would
     * throw ClassCastException.
     */
    private void setChildDirections() {
        LinearLayout child = findViewById(R.id.linear_lastScheduleRoot);
        for (int i = 0; i < child.getChildCount(); i++) {
            LinearLayout childLayout = (LinearLayout) child.getChildAt(i);
            ViewCompat.setLayoutDirection(childLayout, setting.getLayout_Direction());
        }
    }


    /**
     * Every request and result code ends this activity, so after returning from ScheduleActivity
     * the summary is not shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        finish();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
