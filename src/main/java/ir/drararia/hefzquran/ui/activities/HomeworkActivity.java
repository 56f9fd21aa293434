/*
 * Shows the daily Quran memorisation tasks for a day picked on a Persian calendar, and records
 * which of them are done in the schedule tables. Loading asks ScheduleUtil for the day's new
 * lesson, ten-lesson, review, audition, debate and consolidation items. It fills one panel per
 * item and stores the item's lesson ids or DayActivity as view tags. The text click handlers read
 * those tags to open the player or practice screens. The checkbox handlers read them to add,
 * update or remove Schedule_Data rows, page data and preference pointers, then call
 * handleTaskCompleted and Loading again. yesNoDialog and CalTestPeriod advance or rebuild the
 * test-period schedule, and a generator button walks every schedule day on a background thread,
 * writing its tasks into the database and a text file.
 */
package ir.drararia.hefzquran.ui.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.BannerType;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.mirrajabi.persiancalendar.helpers.DateConverter;
import ir.drararia.alarm.activities.AlarmListActivity;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Lesson;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;
import ir.drararia.hefzquran.model.DayActivity;
import ir.drararia.hefzquran.model.PageAttrs;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.Permissions;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Every task checkbox handler follows the same order: find or create the Schedule row for current,
 * write the task's Schedule_Data rows (or only flag them in test-period mode), recompute the day's
 * completion, then reload. Reloading afterwards matters because the checkbox enabled states and
 * the panel contents depend on the rows just written.
 */
public class HomeworkActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by the asset database component in onCreate. All schedule, lesson, page and Aye
     * queries in this activity go through it.
     */
    @Inject
    AssetDataBaseManager dbManager;
    /**
     * today is set once in onCreate from DateUtil.getNowTimeStamp(). current is the day on screen;
     * a calendar click replaces it and every handler writes against it.
     */
    long today, current;
    /**
     * Panels that Loading shows or hides per day; handleTaskCompleted treats a GONE panel as a
     * finished task.
     */
    LinearLayout newLessonPan, tenLessonPan, reviewPan, auditionPan, debatePan, consolidationPan;
    TextView newLessonTxt, tenLessonTxt, reviewTxt, auditionTxt, debateTxt, consolidationTxt, currentLb, time, newLessonLb, tenLessonLb, reviewLb, auditionLb, debateLb, consolidationLb, msg;
    CheckBox newLesson, tenLesson, review, audition, debate, consolidation;
    SharedPreferences sp = App.getApplicationSharedPreferences();
    /**
     * Set by the day-click listener from comparing today with current. Loading uses isToday for
     * the "today" prefix, and nextTime and lastTime for enabling the checkboxes.
     */
    boolean isToday = true, nextTime = false, lastTime = false;
    /**
     * Day of month of the last date handled; Loading, LoadMonthTitle, the generators and the
     * calendar click all overwrite it.
     */
    final int[] selectedDay = {1};
    private Settings settings;
    private ImageView setting, alarm;
    /**
     * Records which text was tapped before a permission request with code 4, so
     * onRequestPermissionsResult can reopen the right screen. Values used are 2 ten-lesson, 3
     * review, 4 audition and 5 debate.
     */
    int typeId;
    /**
     * progress belongs to CalTestPeriod through initProgress; progressDialog belongs to the
     * generator button.
     */
    ProgressDialog progress, progressDialog;

    /**
     * Evaluated once when the instance is built, from "schedule_generated" in the application
     * preferences. It stays true until a full schedule exists, and switches every handler between
     * flagging existing rows and inserting or deleting them.
     */
    boolean inTestPeriodMode = !sp.getBoolean("schedule_generated", false);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.homework_activity_main);
        ViewGroup parentPan = findViewById(R.id.parrent_pan);


        // The ad view arrives asynchronously and is appended to the root panel only once it has
        // loaded.
        AdiveryBannerCallback mAdiveryBannerCallback = new AdiveryBannerCallback() {
            @Override
            public void onAdLoaded(View view) {
                parentPan.addView(view);
            }
        };
        // The banner request only starts loading; the callback above places the view.
        Adivery.requestBannerAd(this, "53b8ee0d-42ce-4da6-884d-90d8585b0ddd", BannerType.BANNER, mAdiveryBannerCallback);
        // Settings supplies the layout direction used at the end of onCreate for the toolbar.
        settings = new Settings(this);
        settings.checkValues();


        // Injects this activity's fields first, so dbManager is set before it is itself passed to
        // the component for injection on the next line.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        // time shows the month title, currentLb the full date of the selected day, and msg the
        // no-program or inactive notice.
        time = findViewById(R.id.time);

        currentLb = findViewById(R.id.currentTimeLb);
        msg = findViewById(R.id.msg);
        setting = findViewById(R.id.setting);
        setting.setOnClickListener(v -> startActivity(new Intent(this, ScheduleSettingActivity.class)));

        alarm = findViewById(R.id.alarm);
        alarm.setOnClickListener(v -> {

            // dayOfSchedule returns a pair whose second element is the week of the schedule, or
            // null outside it. Past week 10, the alarm list is blocked for users without premium.
            Integer[] sc = ScheduleUtil.dayOfSchedule(DateUtil.getNowTimeStamp(), false);
            if (sc[1] != null) {
                int week = sc[1];
                if (week > 10 && !App.mIsPremium) {
                    Toasty.info(App.context, R.string.hw_inActive_alarm, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The alarm list opens only when either a full or a test schedule has been generated,
            // both flags read from the "shp" preferences.
            boolean isSchedule = this.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_generated", false);
            boolean isTestSchedule = this.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_test_generated", false);
            if (!isSchedule && !isTestSchedule) {
                Toasty.info(this, getString(R.string.not_yet_scheduled), Toast.LENGTH_SHORT).show();
            
            } else {
                Intent intent = new Intent(getApplicationContext(), AlarmListActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

        });
        // Each task has a panel, a clickable text that opens its content, a label and a checkbox
        // that marks it done.
        newLessonPan = findViewById(R.id.newLessonPan);
        newLessonTxt = findViewById(R.id.newLesson_txt);
        newLessonLb = findViewById(R.id.newLesson_lb);
        newLesson = findViewById(R.id.newLesson);
        tenLessonPan = findViewById(R.id.tenLessonPan);
        tenLessonTxt = findViewById(R.id.tenLesson_txt);
        tenLessonLb = findViewById(R.id.tenLesson_lb);
        tenLesson = findViewById(R.id.tenLesson);
        reviewPan = findViewById(R.id.reviewPan);
        reviewTxt = findViewById(R.id.review_txt);
        reviewLb = findViewById(R.id.review_lb);
        review = findViewById(R.id.review);
        auditionPan = findViewById(R.id.auditionPan);
        auditionTxt = findViewById(R.id.audition_txt);
        auditionLb = findViewById(R.id.audition_lb);
        audition = findViewById(R.id.audition);
        debatePan = findViewById(R.id.debatePan);
        debateTxt = findViewById(R.id.debate_txt);
        debateLb = findViewById(R.id.debate_lb);
        debate = findViewById(R.id.debate);
        consolidationPan = findViewById(R.id.consolidationPan);
        consolidationTxt = findViewById(R.id.consolidation_txt);
        consolidationLb = findViewById(R.id.consolidation_lb);
        consolidation = findViewById(R.id.consolidation);


        // Both start at the same timestamp, so the first Loading treats the shown day as today.
        today = current = DateUtil.getNowTimeStamp();
        newLessonTxt.setOnClickListener(v -> {
            // Every text handler needs both storage permissions. When either is missing it
            // requests them with a code that onRequestPermissionsResult maps back to the same
            // action: here 5 for the new lesson.
            if ((!Permissions.readExternalStorageGranted()) || (!Permissions.writeExternalStorageGranted())) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            } else {
                goToHefzStep();
            }

        });
        tenLessonTxt.setOnClickListener(v -> {

            // typeId is written before the permission check so a granted request with code 4 knows
            // which screen was asked for.
            typeId = 2;
            if ((!Permissions.readExternalStorageGranted()) || (!Permissions.writeExternalStorageGranted())) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            } else {
                // Loading tags this text with the Integer[] of the ten-lesson lesson ids.
                Integer[] ids = (Integer[]) tenLessonTxt.getTag();
                goToPractice(ids);
            }
        });
        reviewTxt.setOnClickListener(v -> {
            typeId = 3;
            if ((!Permissions.readExternalStorageGranted()) || (!Permissions.writeExternalStorageGranted())) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            } else {
                // Loading tags the review text with the whole DayActivity.
                DayActivity d = (DayActivity) reviewTxt.getTag();
                try {
                    String shPage, shPageLast;
                    Intent intent = new Intent(getApplicationContext(), Main.class);

                    // When the review is page based, the range comes from the smallest and largest
                    // page. For example pages {12, 5, 9} sort to 5, 9, 12 and give "P5-P12".
                    // Otherwise the Aye ids of the review lessons are fetched and the pages of the
                    // first and last Aye bound the range.
                    if (d.getPages() != null && d.getPages().length > 0) {
                        ArrayList<Integer> reviewList = Util.arrayToList(d.getPages());
                        Collections.sort(reviewList);
                        shPage = "P" + reviewList.get(0);
                        shPageLast = "P" + reviewList.get(reviewList.size() - 1);

                        // The page list is sent in its original order, while the range above uses
                        // the sorted copy.
                        intent.putIntegerArrayListExtra("review", Util.arrayToList(d.getPages()));
                        intent.putExtra("pageAttrs", ScheduleUtil.CalcRange(Arrays.asList(d.getPages())));
                    } else {
                        List<String> Ayes = dbManager.getDB().lessonDataDao().getLessonsA_IDs(d.LIDs);


                        shPage = "P" + dbManager.getDB().AyeDao().getPage(Ayes.get(0));
                        shPageLast = "P" + dbManager.getDB().AyeDao().getPage(Ayes.get(Ayes.size() - 1));
                        intent.putStringArrayListExtra("review", (ArrayList<String>) Ayes);
                    }
                    // The range is "P<first>-P<last>" in both branches and goes into the JSON
                    // extra read by the practice screen.
                    String RANGE = shPage + "-" + shPageLast;

                    intent.putExtra("name", "practice");
                    JSONObject extra = new JSONObject();
                    extra.put("Range", RANGE);
                    // ShowPage is the literal "P-review/false", not the computed range.
                    extra.put("ShowPage", "P-review" + "/" + false);
                    intent.putExtra("extra", extra.toString());
                    startActivity(intent);

                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        auditionTxt.setOnClickListener(v -> {
            typeId = 4;
            // Audition uses request code 6, which leads to the memo player after the permission is
            // granted.
            if ((!Permissions.readExternalStorageGranted()) || (!Permissions.writeExternalStorageGranted())) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
            } else {

                goToMemoPlayer((DayActivity) auditionTxt.getTag());

            }
        });
        debateTxt.setOnClickListener(v -> {
            typeId = 5;
            if ((!Permissions.readExternalStorageGranted()) || (!Permissions.writeExternalStorageGranted())) {
                // Debate shares request code 4 with ten-lesson and review; typeId 5 routes it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            } else {
                goToPractice((DayActivity) debateTxt.getTag());
            }
        });
        consolidationTxt.setOnClickListener(v -> {
            if ((!Permissions.readExternalStorageGranted()) || (!Permissions.writeExternalStorageGranted())) {
                // Consolidation uses request code 7, which replays this click once permission is
                // granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 7);
            } else {
                // The consolidation tag is a DayActivity whose lesson ids are expanded into Aye
                // ids.
                Integer[] lids = ((DayActivity) consolidationTxt.getTag()).getLIDs();
                List<String> Ayes = dbManager.getDB().lessonDataDao().getLessonsA_IDs(lids);
                try {
                    // An empty lesson shows a notice and returns before the first and last
                    // elements are read.
                    if (Ayes.size() == 0) {


                        Toasty.info(this, getString(R.string.hw_no_line), Toast.LENGTH_LONG).show();
                        return;

                    }
                    // The pages of the first and last Aye give the page span handed to the player.
                    int shPage = dbManager.getDB().AyeDao().getPage(Ayes.get(0));
                    int shPageLast = dbManager.getDB().AyeDao().getPage(Ayes.get(Ayes.size() - 1));
                    Util.gotoQuranActivityForPlay(this, (ArrayList<String>) Ayes, shPage, shPageLast, "hefzStep");
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        newLesson.setOnClickListener(v -> {
            CheckBox cb = ((CheckBox) v);
            // The new-lesson tag holds exactly one lesson id at index 0.
            Integer[] conditions = ((Integer[]) cb.getTag());
            Integer LID = conditions[0];

            Schedule schedule = dbManager.getDB().scheduleDao().getByDate(current);
            // In test-period mode the day's rows already exist and only their completion flag is
            // changed; the Schedule row is read, not created.
            if (inTestPeriodMode) {
                // Task type 1 is the new lesson; the fourth argument is 1 when checked and 0 when
                // unchecked.
                dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 1, cb.isChecked() ? 1 : 0, LID);
                if (cb.isChecked()) {


                    (dbManager.getDB()).pageDataDao().checkAdding(
                            new Integer[]{LID},

                            1,
                            2,
                            current,
                            dbManager.getDB().pageDataDao().lastOrder() + 1

                    );

                } else {

                    (dbManager.getDB()).pageDataDao().checkRemoving(LID, 2, current);
                }
                // Once the completed tasks of the day reach period_pointer, the user is asked
                // whether the period went well; yesNoDialog then advances, steps down or rebuilds.
                if (dbManager.getDB().schedule_dataDao().getAllCompletedTask(schedule.getS_ID()) >= sp.getInt("period_pointer", 0)) {
                    yesNoDialog(getString(R.string.check_period_satisfiability), getString(R.string.check_period_satisfiability_msg));
                }
            } else {
                // A missing row for the day is created with id count + 1. For example, with 40
                // rows the new day gets id 41.
                if (schedule == null) {
                    schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, current);
                    dbManager.getDB().scheduleDao().add(schedule);
                }

                // Checking inserts a type 1 row and page data, while unchecking deletes every type
                // 1 row of the day and removes the page data marked on current.
                if (cb.isChecked()) {
                    (dbManager.getDB()).schedule_dataDao().add(
                            new Schedule_Data(LID, schedule.getS_ID(), 1)
                    );
                    (dbManager.getDB()).pageDataDao().checkAdding(
                            new Integer[]{LID},

                            1,
                            2,
                            current,
                            dbManager.getDB().pageDataDao().lastOrder() + 1

                    );
                } else {

                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().remove(schedule.getS_ID(), 1);
                    (dbManager.getDB()).pageDataDao().checkRemoving(LID, 2, current);
                }
                // Completion is recomputed only outside test-period mode for this checkbox.
                handleTaskCompleted(schedule.getS_ID());
            }


            // Reloading rereads the day so checkbox states and enabled flags match the database.
            Loading(current);


        });

        tenLesson.setOnClickListener(v -> {
            CheckBox cb = ((CheckBox) v);
            // The ten-lesson tag is the array of its lesson ids, all stored as type 2.
            Integer[] LIDs = (Integer[]) cb.getTag();
            Schedule schedule = dbManager.getDB().scheduleDao().getByDate(current);
            if (inTestPeriodMode) {
                // In test-period mode the same update flags type 2 rows for all of these lesson
                // ids.
                dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 2, cb.isChecked() ? 1 : 0, LIDs);
            } else {
                if (schedule == null) {
                    schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, current);
                    dbManager.getDB().scheduleDao().add(schedule);
                }

                // One type 2 row per lesson id is inserted; unchecking deletes every type 2 row of
                // the day.
                if (cb.isChecked()) {
                    (dbManager.getDB()).schedule_dataDao().addAll(
                            ScheduleUtil.Multi_Schedule_Data(
                                    LIDs,
                                    schedule.getS_ID(),
                                    2
                            )
                    );
                } else {

                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().remove(schedule.getS_ID(), 2);
                }
                handleTaskCompleted(schedule.getS_ID());
            }
            Loading(current);


        });
        review.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;
            // The review handler creates the day row in both modes, unlike the new-lesson and
            // ten-lesson handlers.
            DayActivity dActivity = (DayActivity) review.getTag();
            Schedule schedule = dbManager.getDB().scheduleDao().getByDate(current);
            if (schedule == null) {
                schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, current);
                dbManager.getDB().scheduleDao().add(schedule);
            }
            if (cb.isChecked()) {
                // In test-period mode only the type 3 flag changes and no preference pointer
                // moves.
                if (inTestPeriodMode) {
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().update(schedule.getS_ID(), 3, 1);
                } else {
                    // A review split into far and near pages is stored as types 31 and 32; a
                    // single page list is stored as type 3.
                    if (dActivity.getPagesFar() != null) {
                        (dbManager.getDB()).schedule_dataDao().addAll(
                                ScheduleUtil.Multi_Schedule_Data(
                                        schedule.getS_ID(),
                                        31,
                                        dActivity.getPagesFar()
                                )
                        );
                        (dbManager.getDB()).schedule_dataDao().addAll(

                                ScheduleUtil.Multi_Schedule_Data(
                                        schedule.getS_ID(),
                                        32,
                                        dActivity.getPagesNear()
                                )

                        );
                    } else {
                        (dbManager.getDB()).schedule_dataDao().addAll(
                                ScheduleUtil.Multi_Schedule_Data(
                                        schedule.getS_ID(),
                                        3,
                                        dActivity.getPages()
                                )

                        );
                    }
                    // The pointers in force before this review are copied into the last_* keys
                    // before the new ones from the DayActivity are written, so unchecking can
                    // restore them.
                    sp.edit().putInt("last_review_pointer", sp.getInt("review_pointer", 0))
                            .putInt("last_review_pointer_far", sp.getInt("review_pointer_far", 0))
                            .putInt("last_review_pointer_near", sp.getInt("review_pointer_near", 0))
                            .putInt("review_pointer", dActivity.ReviewPointer)
                            .putInt("review_pointer_far", dActivity.ReviewPointerFar)
                            .putInt("review_pointer_near", dActivity.ReviewPointerNear).apply();
                }
            } else {
                if (inTestPeriodMode) {
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().update(schedule.getS_ID(), 3, 0);
                }
                if (!inTestPeriodMode) {
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().remove(schedule.getS_ID(), 3, 31, 32);
                    // Unchecking deletes types 3, 31 and 32 for the day, puts the saved pointers
                    // back and zeroes the backups. A second uncheck without a check in between
                    // would therefore set the pointers to 0.
                    sp.edit().putInt("review_pointer", sp.getInt("last_review_pointer", 0))
                            .putInt("review_pointer_far", sp.getInt("last_review_pointer_far", 0))
                            .putInt("review_pointer_near", sp.getInt("last_review_pointer_near", 0))
                            .putInt("last_review_pointer", 0)
                            .putInt("last_review_pointer_far", 0)
                            .putInt("last_review_pointer_near", 0).apply();
                }

            }
            // Review completion feeds the second bit of the day's completion value.
            handleTaskCompleted(schedule.getS_ID());
            Loading(current);
        });

        audition.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;

            DayActivity dActivity = (DayActivity) audition.getTag();

            Schedule schedule = dbManager.getDB().scheduleDao().getByDate(current);
            if (schedule == null) {
                schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, current);
                dbManager.getDB().scheduleDao().add(schedule);
            }
            if (cb.isChecked()) {
                if (inTestPeriodMode) {
                    // Audition rows use type 41 for lessons and 42 for pages; test-period mode
                    // flags both at once.
                    dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), new int[]{41, 42}, 1);
                } else {
                    // Lesson rows are inserted only for a non-empty id array, and page rows only
                    // for a non-empty page array.
                    if (dActivity.getLIDs() != null && dActivity.getLIDs().length > 0) {
                        (dbManager.getDB()).schedule_dataDao().addAll(

                                ScheduleUtil.Multi_Schedule_Data(
                                        dActivity.getLIDs(),
                                        schedule.getS_ID(),
                                        41
                                )
                        );
                    }
                    if (dActivity.getPages() != null && dActivity.getPages().length > 0) {
                        (dbManager.getDB()).schedule_dataDao().addAll(
                                ScheduleUtil.Multi_Schedule_Data(
                                        schedule.getS_ID(),
                                        42,
                                        dActivity.getPages()
                                )
                        );
                    }
                    // The previous audition pointer is kept in last_review_pointer_q. A null
                    // pointer on the DayActivity keeps the stored value unchanged.
                    sp.edit().putInt("last_review_pointer_q", sp.getInt("review_pointer_q", 0))
                            .putInt("review_pointer_q", dActivity.getReviewPointer() == null ? sp.getInt("review_pointer_q", 0) : dActivity.getReviewPointer()).apply();
                }
            } else {
                if (inTestPeriodMode) {
                    dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), new int[]{41, 42}, 0);
                } else {
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().remove(schedule.getS_ID(), 41, 42);
                    // Both getInt arguments are read before apply, so review_pointer_q receives
                    // the old backup. For example, a backup of 7 restores the pointer to 7 and
                    // then the backup becomes 0.
                    sp.edit().putInt("last_review_pointer_q", 0).putInt("review_pointer_q", sp.getInt("last_review_pointer_q", 0)).apply();
                }
            }
            handleTaskCompleted(schedule.getS_ID());
            Loading(current);
        });

        debate.setOnClickListener(v -> {
            CheckBox cb = (CheckBox) v;

            // Debate rows use type 51 for lessons and 52 for pages. Unlike audition, the arrays
            // are only null-checked and no pointer is kept.
            DayActivity dActivity = (DayActivity) debate.getTag();

            Schedule schedule = dbManager.getDB().scheduleDao().getByDate(current);
            if (schedule == null) {
                schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, current);
                dbManager.getDB().scheduleDao().add(schedule);
            }

            if (cb.isChecked()) {
                if (inTestPeriodMode) {
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().update(schedule.getS_ID(), new int[]{51, 52}, 1);
                } else {
                    if (dActivity.getLIDs() != null) {
                        (dbManager.getDB()).schedule_dataDao().addAll(
                                ScheduleUtil.Multi_Schedule_Data(
                                        dActivity.getLIDs(),
                                        schedule.getS_ID(),
                                        51
                                )
                        );
                    }
                    if (dActivity.getPages() != null) {
                        (dbManager.getDB()).schedule_dataDao().addAll(
                                ScheduleUtil.Multi_Schedule_Data(
                                        schedule.getS_ID(),
                                        52,
                                        dActivity.getPages()
                                )
                        );
                    }
                }
            } else {

                if (inTestPeriodMode) {
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().update(schedule.getS_ID(), new int[]{51, 52}, 0);

                } else
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().remove(schedule.getS_ID(), 51, 52);
            }
            handleTaskCompleted(schedule.getS_ID());
            Loading(current);

        });


        consolidation.setOnClickListener(v -> {

            CheckBox cb = (CheckBox) v;


            Schedule schedule = dbManager.getDB().scheduleDao().getByDate(current);
            if (schedule == null) {
                schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, current);
                dbManager.getDB().scheduleDao().add(schedule);
            }

            if (cb.isChecked()) {
                // The consolidation tag is the DayActivity; its lesson ids drive both the rows and
                // the page-data marks.
                DayActivity dayActivity = (DayActivity) cb.getTag();
                Integer[] lids = dayActivity.getLIDs();

                // In test-period mode only the type 6 flag changes, but the page-data marks below
                // are still added, without a backup.
                if (inTestPeriodMode) {
                    dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 6, 1);
                } else {
                    // Before the marks change them, the page-data rows of these lessons are saved
                    // as "page,value,updatedBy,lastUpdate,order" strings. They go under
                    // "consolidation_backup", so unchecking can write them back.
                    Set<String> set = new HashSet<>();
                    List<PageData> pageDatum = dbManager.getDB().pageDataDao().getPageDataOfLIDs(lids);
                    for (PageData pd : pageDatum) {
                        set.add(pd.getPd_page() + "," + pd.getPd_value() + "," + pd.getPd_updated_by() + "," + pd.getPd_last_update() + "," + pd.getPd_order());

                    }
                    App.getApplicationShpEditor().putStringSet("consolidation_backup", set).apply();
                    (dbManager.getDB()).schedule_dataDao().addAll(
                            ScheduleUtil.Multi_Schedule_Data(
                                    dayActivity.getLIDs(),
                                    schedule.getS_ID(),
                                    6
                            )
                    );
                }
                (dbManager.getDB()).pageDataDao().checkAdding(
                        lids,
                        6,
                        2,
                        current,
                        dbManager.getDB().pageDataDao().lastOrder() + 1
                );

            } else {
                // Unchecking in test-period mode only clears the flag; page data added on check is
                // left as is.
                if (inTestPeriodMode) {
                    dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 6, 0);
                } else {
                    // A missing backup skips the restore but still deletes the type 6 rows.
                    Set<String> backup = App.getApplicationSharedPreferences().getStringSet("consolidation_backup", null);
                    if (backup != null) {
                        for (String item : backup) {
                            // The field order must match the string built when checking: page,
                            // value, updated-by, last update, order.
                            String[] result = item.split(",");

                            dbManager.getDB().pageDataDao().update(Integer.parseInt(result[0]), Integer.parseInt(result[1]), Integer.parseInt(result[2]), Long.parseLong(result[3]), Integer.parseInt(result[4]));
                        }
                    }
                    ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().remove(schedule.getS_ID(), 6);
                }
            }
            handleTaskCompleted(schedule.getS_ID());

            Loading(current);
        });
        PersianCalendarView calendarView = findViewById(R.id.persian_calendar);
        // On a month change the first day of that month is converted to a civil date. Its
        // start-of-day stamp only updates the month title; the selected day stays.
        calendarView.setOnMonthChangedListener(persianDate -> {
                    int month = persianDate.getMonth();
                    PersianDate persianDateTime = new PersianDate(persianDate.getYear(), month, 1);
                    long c = DateUtil.getDateWithoutTimeUsingCivilDate(DateConverter.persianToCivil(persianDateTime)).getTime().getTime();
                    LoadMonthTitle(c);

                }

        );
        // A day click rebuilds current as the start of the picked day, recomputes the past, today
        // and future flags, then reloads.
        calendarView.setOnDayClickedListener(persianDate -> {
            selectedDay[0] = persianDate.getDayOfMonth();
            PersianDate persianDateTime = new PersianDate(persianDate.getYear(), persianDate.getMonth(), selectedDay[0]);
            current = DateUtil.getDateWithoutTimeUsingCivilDate(DateConverter.persianToCivil(persianDateTime)).getTime().getTime();
            isToday = today == current;
            nextTime = today < current;
            lastTime = today > current;
            Loading(current);
        });

        // The month title and the day's tasks are drawn once at start for today.
        LoadMonthTitle(current);

        Loading(current);

        initToolbar();


        Button dataGenerator = findViewById(R.id.dataGenerator);
        // The generator runs on its own thread and posts every dialog change back to the UI
        // thread.
        dataGenerator.setOnClickListener(view -> new Thread(() -> {

            // The walk starts at the stored schedule start date; 0 is the default when none is
            // stored.
            long fDate = sp.getLong("schedule_start_date", 0);

            // The starting juz is the number before the first "!", so "3!" gives 3.
            int joz = Integer.parseInt(sp.getString("schedule_start_joz", "0!").split("!")[0]);


            // The daily amount is the first column of the masterMode row for the chosen schedule
            // time; its integer part is used, so 7.5 gives 7.
            double masterTime = Constants.masterMode[ScheduleUtil.getScheduleTime()][0];
            int time = masterTime == 7.5 ? 7 : (int) masterTime;
            List<Integer> defaultPages = ScheduleUtil.getDefaultPages();
            List<Lesson> src;
            // Test-period mode walks all test lessons; otherwise the lessons are filtered by time,
            // default pages and the first entry of the juz row.
            if (inTestPeriodMode) {
                src = dbManager.getDB().lessonDao().lessonsOfAllQuranTestPeriod();
            } else {
                src = dbManager.getDB().lessonDao().lessonsOfAllQuranWithoutReservations(time, defaultPages, Constants.joz_s[joz - 1][0]);
            }

            // The last day is the start plus one day per lesson plus 10 extra days. For example,
            // 300 lessons span 310 days.
            long tDate = fDate + ((src.size() + 10) * 86400000L);
            runOnUiThread(() -> {
                progressDialog = new ProgressDialog(HomeworkActivity.this);
                progressDialog.setMessage("لطفا منتظر بمانید...");
                progressDialog.setMax(src.size() + 10);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();

            });

            int index = 1;
            while (fDate < tDate) {
                // The loop index is copied into an effectively final local so the progress lambda
                // can capture it.
                int i = index;
                runOnUiThread(() -> progressDialog.setProgress(i));
                String[] doAll;
                if (inTestPeriodMode) {
                    // Test-period generation only flags existing rows, while full generation
                    // inserts them.
                    doAll = LoadingForTestGenerating(fDate);
                } else {
                    doAll = LoadingForGenerating(fDate);
                }
                Log.e("Sch", doAll[0]);

                // Each day becomes one block in schedule.txt: a numbered separator, then a heading
                // and a tab-indented value for the date, message and five task fields. A null
                // field is written as "---" and inner line breaks are indented too.
                writeToFile("schedule", "------------------------------------------" + index + "---------------------------------------");
                writeToFile("schedule", "#زمان");
                writeToFile("schedule", "\t" + (doAll[0] == null ? "---" : (doAll[0].replace("\n", "\n" + "\t"))));
                writeToFile("schedule", "#پیام");
                writeToFile("schedule", "\t" + (doAll[1] == null ? "---" : (doAll[1].replace("\n", "\n" + "\t"))));
                writeToFile("schedule", "#درس جدید");
                writeToFile("schedule", "\t" + (doAll[2] == null ? "---" : (doAll[2].replace("\n", "\n" + "\t"))));
                writeToFile("schedule", "#ده درس");
                writeToFile("schedule", "\t" + (doAll[3] == null ? "---" : (doAll[3].replace("\n", "\n" + "\t"))));
                writeToFile("schedule", "#مرور");
                writeToFile("schedule", "\t" + (doAll[4] == null ? "---" : (doAll[4].replace("\n", "\n" + "\t"))));
                writeToFile("schedule", "#استماع");
                writeToFile("schedule", "\t" + (doAll[5] == null ? "---" : (doAll[5].replace("\n", "\n" + "\t"))));
                writeToFile("schedule", "#مباحثه");
                writeToFile("schedule", "\t" + (doAll[6] == null ? "---" : (doAll[6].replace("\n", "\n" + "\t"))));

                index++;
                fDate += 86400000L;
            }
            runOnUiThread(() -> progressDialog.dismiss());
        }).start());
        // The back arrow is turned 180 degrees in right-to-left layouts and the toolbar follows
        // the setting's direction.
        findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == View.LAYOUT_DIRECTION_LTR ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), settings.getLayout_Direction());
    }

    /**
     * Builds the day's completion value from two bits. 1 means every non-review task is checked or
     * hidden, and 2 means review is checked or hidden, so all done gives 3.
     */
    private void handleTaskCompleted(int s_ID) {
        int isC = 0;
        // An INVISIBLE new-lesson or consolidation checkbox is the stopped state set by Loading
        // and counts as done.
        if ((newLesson.isChecked() || (newLessonPan.getVisibility() == View.GONE || newLesson.getVisibility() == View.INVISIBLE)) && (tenLesson.isChecked() || tenLessonPan.getVisibility() == View.GONE) &&
                (audition.isChecked() || auditionPan.getVisibility() == View.GONE) && (debate.isChecked() || debatePan.getVisibility() == View.GONE) && (consolidation.isChecked() || consolidationPan.getVisibility() == View.GONE || consolidation.getVisibility() == View.INVISIBLE)
        ) {
            isC = 1;
        }
        if (review.isChecked() || reviewPan.getVisibility() == View.GONE) isC += 2;
        dbManager.getDB().scheduleDao().setIsComplete(s_ID, isC);
    }

    /**
     * Asks whether the current test step succeeded. period_time picks the row of
     * Constants.testPeriodMode and period_pointer counts the completed-task threshold of the
     * current step.
     */
    public void yesNoDialog(String title, String msg) {

        int time = sp.getInt("period_time", 0);
        int pointer = sp.getInt("period_pointer", 0);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(HomeworkActivity.this);
        mBuilder.setCancelable(false);
        mBuilder.setTitle(title);
        mBuilder.setMessage(msg);
        // The step index comes from the pointer. Starting at 15 and growing by 15 gives 15, 30, 45
        // → 0, 1, 2, and starting at 14 gives 14, 28, 42 → 0, 1, 2.
        int index = (pointer + 3) / 20;
        int joz = Integer.parseInt(sp.getString("schedule_start_joz", "0!").split("!")[0]);

        mBuilder.setPositiveButton(getString(R.string.Yes), (dialog, id) -> {
            // Yes moves to the next step of the row. The pointer grows by 15, or by 14 when that
            // step's amount is 7.5, and the day is reloaded.
            int nextIndex = index + 1;
            if (nextIndex < Constants.testPeriodMode[time].length) {
                int newPointer = pointer + (Constants.testPeriodMode[time][nextIndex] == 7.5 ? 14 : 15);
                sp.edit().putInt("period_pointer", newPointer).apply();

                Loading(current);
            } else {
                // With no step left, the schedule tables are cleared with code 9 and the schedule
                // is rebuilt. The rebuild uses the row's last amount, the first page-data entry
                // and the next 30 entries.
                ScheduleUtil.deleteScheduleTables(dbManager, 9);

                List<String> data = ScheduleUtil.getPageData(dbManager);
                ScheduleUtil.rebuildSchedule(Constants.testPeriodMode[time][Constants.testPeriodMode[time].length - 1], data.get(0), data.subList(1, 31));

                Toasty.info(HomeworkActivity.this, getString(R.string.hw_rebuild), Toast.LENGTH_LONG).show();
                finish();
            }

        });
        mBuilder.setNegativeButton(getString(R.string.No), (dialog, id) -> {


            // No on the first step lowers the test mode by one, or ends with youDoNot when already
            // at mode 0.
            if (index == 0) {
                if (time == 0)
                    youDoNot(1D);
                else {
                    int newTime = time - 1;
                    // The schedule time is the number before "!". It is stored back one lower with
                    // a trailing "!", matching the lowered mode.
                    int st = Integer.parseInt(sp.getString("schedule_time", "-1!").split("!")[0]);

                    ScheduleUtil.deleteScheduleTables(dbManager, 9);
                    sp.edit()
                            .putInt("period_time", newTime)
                            .putString("schedule_time", (st - 1) + "!")
                            .putInt("period_pointer", newTime == 5 ? 14 : 15)
                            .apply();

                    CalTestPeriod(HomeworkActivity.this, dbManager, newTime, Constants.joz_s[joz - 1][0]);
                    Loading(current);
                }


            } else {

                //nearest success pos

                double masterSuccessPos = 0;
                // lastPos is the amount of the step before the failed one. The loop keeps the
                // masterMode entry equal to it or the entry whose interval up to the next entry
                // contains it, with 50 as the bound after the last entry. For example, with
                // neighbouring entries 5 and 7.5, a lastPos of 6 picks 5.
                double lastPos = Constants.testPeriodMode[time][index - 1];
                for (int i = 0; i < Constants.masterMode.length; i++) {
                    double lastPosM = Constants.masterMode[i][0];

                    double nextPosM = i == Constants.masterMode.length - 1 ? 50 : Constants.masterMode[i + 1][0];

                    if (lastPos == lastPosM || (lastPos > lastPosM && lastPos < nextPosM)) {
                        masterSuccessPos = lastPosM;
                    }


                }

                // The period keys are removed before either outcome, so the test period does not
                // resume.
                sp.edit().remove("period_time").remove("period_pointer").apply();
                // A result of 0 means no masterMode entry matched, and the user is told the
                // nearest amount instead of getting a rebuilt schedule.
                if (masterSuccessPos == 0) {
                    youDoNot(lastPos);
                    finish();
                } else {
                    ScheduleUtil.deleteScheduleTables(dbManager, 9);

                    List<String> data = ScheduleUtil.getPageData(dbManager);

                    ScheduleUtil.rebuildSchedule(masterSuccessPos, data.get(0), data.subList(1, 31));
                    Toasty.info(HomeworkActivity.this, getString(R.string.hw_rebuild), Toast.LENGTH_LONG).show();
                    finish();
                }
            }


        });
        mBuilder.show();


    }

    /**
     * Generates a test-period schedule on a background thread. It reads and writes the "shp"
     * preferences of the given activity, then finishes that activity.
     */
    public void CalTestPeriod(AppCompatActivity activity, AssetDataBaseManager dbManager, int mode, int start_joz) {
        new Thread(() -> {
            SharedPreferences sp = activity.getSharedPreferences("shp", Context.MODE_PRIVATE);
            // Holidays are weekday numbers separated by "!"; null or empty falls back to "0!".
            String h = sp.getString("schedule_holiday", "0!");
            if (h == null)
                h = "";
            if (h.equals(""))
                h = "0!";
            String[] holidays = h.split("!");
            List<Integer> BestPages = dbManager.getDB().pageDataDao().getBestPages();
            // Test lessons are generated from the mode's amounts, the best pages from page data
            // and the starting juz before the days are laid out.
            ScheduleUtil.generatingTestLesson(Constants.testPeriodMode[mode], BestPages, start_joz);


            int startDayWeek;

            List<ArrayList<Integer>> listData = new ArrayList<>();
            List<Integer> buffData = new ArrayList<>();
            // listData starts with an empty list, so the first generated day has no lessons in its
            // cumulative list.
            ArrayList<Integer> ds = new ArrayList<>(buffData);
            listData.add(0, ds);
            int breakAt = 0;
            int index = 0;
            int t = 0;
            boolean isHuge = false;
            double masterTime = Constants.testPeriodMode[mode][0];

            int startDate = 0;
            int[] lessonRange = new int[2];
            int[] auditionPageRange = new int[]{0, 0};
            int[] debatePageRange = new int[]{0, 0};
            // One pass per lesson slot: 15 per step of the mode's row. For example, a row of 3
            // steps gives 45 passes and 45 day lists.
            int MaxTime = Constants.testPeriodMode[mode].length * 15;
            while (t < MaxTime) {


                if (t != 0) {

                    // The step amount is read from the row at t / 15, and 7.5 counts as 8. The
                    // total masterTime moves index and startDate forward each time it passes
                    // another multiple of 15.
                    double time = Constants.testPeriodMode[mode][t / 15];
                    // Only the last step with an amount of at least 7.5 switches to huge mode,
                    // where a day's list is a slice of the lessons so far chosen by the parity of
                    // t minus the step index.
                    if (t / 15 == Constants.testPeriodMode[mode].length - 1 && time >= 7.5)
                        isHuge = true;

                    if (time == 7.5)
                        time = 8;

                    masterTime += time;

                    if (masterTime >= (index + 1) * 15) {
                        index++;
                        startDate = (t + 1) / 2;
                    }


                    if (isHuge) {
                        int lAt = t / 15;
                        buffData.add(t);

                        if ((t - lAt) % 2 == 0) {
                            ds = new ArrayList<>(buffData.subList(0, startDate - 1));
                            listData.add(ds);
                        } else {
                            ds = new ArrayList<>(buffData.subList(startDate, t - 1));
                            listData.add(ds);
                        }
                    } else {
                        // Outside huge mode each day's list holds every lesson number added so
                        // far, so it grows by one per day.
                        buffData.add(t);
                        ds = new ArrayList<>(buffData);
                        listData.add(ds);
                    }
                }
                t++;
            }
            // Days are laid out from now onward.
            long fDate = DateUtil.getNowTimeStamp();

            activity.runOnUiThread(() -> {

                // The dialog is created on the UI thread with MaxTime as its maximum, then reset
                // to the real number of days.
                initProgress(activity, MaxTime, activity.getString(R.string.sc_gen_progress));

                progress.setProgress(0);
                progress.setMax(listData.size());

            });

            int count = 0, z = 0;
            // audition and debate lessons alternate between a new range and the previous one
            boolean isNewRange = true;
            for (ArrayList<Integer> list : listData) {
                final int j = count + 1;
                activity.runOnUiThread(() -> progress.setProgress(j));

                long time = DateUtil.addDay(fDate, z);

                startDayWeek = DateUtil.getWD(DateUtil.timeStampToCalendar(time));
                // Weekdays are compared one-based against the holiday numbers. Each holiday pushes
                // the day offset z forward without using a schedule day.
                while (Util.contains(holidays, String.valueOf(startDayWeek + 1))) {
                    z++;
                    time = DateUtil.addDay(fDate, z);
                    startDayWeek = DateUtil.getWD(DateUtil.timeStampToCalendar(time));
                }
                // Schedule ids run 1, 2, 3 in day order, and test lesson ids are the day number
                // plus 200000.
                dbManager.getDB().scheduleDao().add(new Schedule(++count, time));

                dbManager.getDB().schedule_dataDao().add(new Schedule_Data(count + 200000, count, 1));

                // The ten-lesson rows are the lessons from the previous day number down to just
                // above bTen. For example, if TEN_LESSON_VALUE were 10 and breakAt 14, bTen is 4,
                // mid is 14 - 5 = 9 and rows 14 down to 5 are added.
                int bTen = breakAt - App.TEN_LESSON_VALUE;
                if (bTen < 0)
                    bTen = 0;
                int mid = breakAt - ((breakAt - bTen) / 2);

                for (int m = breakAt; m > bTen; m--) {
                    dbManager.getDB().schedule_dataDao().add(new Schedule_Data(m + 200000, count, 2));
                }

                // Audition (41) and debate (51) lessons start on the second day. A new range takes
                // bTen to mid and remembers mid to breakAt, which the following day reuses with
                // its upper end one higher.
                if (breakAt > 1) {
                    if (isNewRange) {
                        dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(bTen + 200000, mid + 200000, count, 41));
                        dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(bTen + 200000, mid + 200000, count, 51));
                        lessonRange[0] = mid;
                        lessonRange[1] = breakAt;
                    } else {
                        dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(lessonRange[0] + 200000, lessonRange[1] + 1 + 200000, count, 41));
                        dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(lessonRange[0] + 200000, lessonRange[1] + 1 + 200000, count, 51));
                    }
                }
                isNewRange = !isNewRange;

                // The day's lesson list built above is stored as rows of this schedule day.
                dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(list, count));
                int nLesson = list.size();
                double Page = Constants.testPeriodMode[mode][breakAt / 15];
                // DayCount is floor of lessons times the step amount over 15. For example, 30
                // lessons at 5 pages give 10.
                int DayCount = (int) Math.floor((nLesson * Page) / 15d);


                // The audition page range continues from its last end and grows by half of
                // DayCount times 15 divided by the amount. When the day number is at or below the
                // new end, it restarts from 0. For example, DayCount 10 and amount 5 give 75 / 5 =
                // 15 pages.
                auditionPageRange[0] = auditionPageRange[1];
                int aPlus = (DayCount >> 1) * 15;

                auditionPageRange[1] = (int) (auditionPageRange[0] + ((aPlus) / Page));

                if (count <= auditionPageRange[1]) {
                    auditionPageRange = new int[]{0, 0};
                    aPlus = (DayCount / 2) * 15;
                    auditionPageRange[1] = (int) ((aPlus) / Page);
                }

                // Debate pages follow the same rule with a quarter of DayCount. For example,
                // DayCount 10 and amount 5 give 30 / 5 = 6 pages.
                debatePageRange[0] = debatePageRange[1];
                aPlus = (DayCount >> 2) * 15;
                debatePageRange[1] = (int) (debatePageRange[0] + ((aPlus) / Page));

                if (count <= debatePageRange[1]) {
                    debatePageRange = new int[]{0, 0};
                    aPlus = (DayCount / 4) * 15;
                    debatePageRange[1] = (int) ((aPlus) / Page);
                }
                dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(auditionPageRange[0] + 200000, auditionPageRange[1] + 200000, count, 42));
                dbManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(debatePageRange[0] + 200000, debatePageRange[1] + 200000, count, 52));

                z++;
                // The next day counts its ten-lesson range back from this day's number.
                breakAt = count;
            }


            SharedPreferences.Editor sharedPreferences = sp.edit();

            // Marks the test schedule as generated and stores the mode and starting pointer that
            // yesNoDialog reads later.
            sharedPreferences.putLong("schedule_start_date", DateUtil.getNowTimeStamp());
            sharedPreferences.putBoolean("schedule_test_generated", true);
            sharedPreferences.putInt("period_time", mode);
            sharedPreferences.putInt("period_pointer", mode == 5 ? 14 : 15);


            sharedPreferences.apply();
            activity.runOnUiThread(() -> {
                progress.dismiss();
                Toasty.info(activity, activity.getString(R.string.sc_finish), Toast.LENGTH_LONG).show();
                activity.finish();
            });
        }).start();

    }

    /**
     * Creates the shared progress field and shows it, so it is called through runOnUiThread from
     * the background thread.
     */
    private void initProgress(AppCompatActivity activity, int max, String msg) {

        progress = new ProgressDialog(activity);
        progress.setMessage(msg);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setMax(max);
        progress.show();

    }

    /**
     * Shows the amount the user could not keep up with, clears the schedule tables with code 9's
     * counterpart 7 and closes the screen.
     */
    private void youDoNot(double nearestPos) {


        Toasty.info(this, getString(R.string.notAbleToHefzExplain, String.valueOf(nearestPos)), Toast.LENGTH_LONG).show();
        ScheduleUtil.deleteScheduleTables(dbManager, 7);
        finish();
    }

    /**
     * Draws the tasks of one day: the label, the week check, then each task panel in an order
     * where later items depend on earlier ones.
     */
    private void Loading(long current) {
        PersianDate PersianDateTime = DateUtil.toPersianDate(current);
        selectedDay[0] = PersianDateTime.getDayOfMonth();
        // The label is weekday name, day, month name and year, prefixed by the today string when
        // the day is today.
        currentLb.setText(String.format((isToday ? getString(R.string.hw_today) + " " : "") + "%1$s %2$s %3$s %4$s", DateUtil.getWDName(current), selectedDay[0],
                Constants.months[PersianDateTime.getMonth() - 1],
                PersianDateTime.getYear()));
        boolean noTask = false;
        Integer[] sc = ScheduleUtil.dayOfSchedule(current, false);

        // Past week 10 without premium every panel is hidden and an inactive notice shown; a null
        // week means the day is outside the schedule.
        if (sc[1] != null) {
            int week = sc[1];
            if (week > 10 && !App.mIsPremium) {
                msg.setText(getString(R.string.hw_inActive));
                msg.setVisibility(View.VISIBLE);
                newLessonPan.setVisibility(View.GONE);
                tenLessonPan.setVisibility(View.GONE);
                reviewPan.setVisibility(View.GONE);
                auditionPan.setVisibility(View.GONE);
                debatePan.setVisibility(View.GONE);
                consolidationPan.setVisibility(View.GONE);
                return;
            }
        } else {
            msg.setText(getString(R.string.hw_no_program));
            msg.setVisibility(View.VISIBLE);
            newLessonPan.setVisibility(View.GONE);
            tenLessonPan.setVisibility(View.GONE);
            reviewPan.setVisibility(View.GONE);
            auditionPan.setVisibility(View.GONE);
            debatePan.setVisibility(View.GONE);
            consolidationPan.setVisibility(View.GONE);
            return;
        }

        // check new lesson
        int newLessonID = 0;
        // A negative sc[0] marks a day without new lessons. The panel then shows the stop text
        // with an INVISIBLE checkbox, unless the day's item already exists and is completed, in
        // which case it is shown checked.
        DayActivity newLessonDA = ScheduleUtil.getDayNewLesson(this, current, sc, inTestPeriodMode, dbManager);
        if (sc[0] < 0) {

            if (newLessonDA != null && newLessonDA.IsCompleted) {
                newLesson.setChecked(true);
                newLesson.setTag(new Integer[]{newLessonDA.LIDs[0]});
                newLessonTxt.setTag(new Integer[]{newLessonDA.LIDs[0]});
                newLesson.setVisibility(View.VISIBLE);
                newLessonTxt.setText(newLessonDA.Title);
                newLessonTxt.setEnabled(true);
            } else {
                newLesson.setChecked(false);
                newLesson.setVisibility(View.INVISIBLE);
                newLessonTxt.setText(getString(R.string.hw_stop_reservation));
                newLessonTxt.setEnabled(false);

            }
            newLessonPan.setVisibility(View.VISIBLE);

        } else {
            // A missing new lesson sets noTask; any later visible panel clears it again.
            if (newLessonDA == null) {
                newLessonPan.setVisibility(View.GONE);
                noTask = true;
            } else {
                newLesson.setChecked(newLessonDA.IsCompleted);
                newLessonTxt.setText(newLessonDA.Title);

                // The lesson id is kept so the ten-lesson lookup can use it, and stays 0 when
                // there is no new lesson.
                newLessonID = newLessonDA.LIDs[0];
                newLesson.setTag(new Integer[]{newLessonID});
                newLessonTxt.setTag(new Integer[]{newLessonID});
                newLessonPan.setVisibility(View.VISIBLE);
                newLesson.setVisibility(View.VISIBLE);
                newLessonTxt.setVisibility(View.VISIBLE);
                newLessonLb.setVisibility(View.VISIBLE);
                newLessonTxt.setEnabled(true);
            }
        }


        // check 10 lesson

        DayActivity tenLessonDA = ScheduleUtil.getDayTenLesson(this, current, sc, inTestPeriodMode, newLessonID, dbManager);

        if (tenLessonDA != null) {
            tenLesson.setChecked(tenLessonDA.IsCompleted);
            tenLessonTxt.setText(tenLessonDA.Title);
            tenLesson.setTag(tenLessonDA.LIDs);
            tenLessonTxt.setTag(tenLessonDA.LIDs);
            tenLessonPan.setVisibility(View.VISIBLE);
            noTask = false;
        } else {
            tenLessonPan.setVisibility(View.GONE);
        }

        // check review
        DayActivity reviewDA = ScheduleUtil.getDayReview(this, current, sc, inTestPeriodMode, dbManager);

        if (reviewDA != null) {
            review.setChecked(reviewDA.IsCompleted);
            reviewTxt.setText(reviewDA.Title);
            review.setTag(reviewDA);
            reviewTxt.setTag(reviewDA);
            reviewPan.setVisibility(View.VISIBLE);
            noTask = false;
        } else {
            reviewPan.setVisibility(View.GONE);
        }

        // check audition

        DayActivity auditionDA = ScheduleUtil.getDayAudition(this, current, sc, inTestPeriodMode, tenLessonDA, dbManager);

        if (auditionDA != null) {
            audition.setChecked(auditionDA.IsCompleted);
            auditionTxt.setText(auditionDA.Title);
            audition.setTag(auditionDA);
            auditionTxt.setTag(auditionDA);
            auditionPan.setVisibility(View.VISIBLE);
            noTask = false;
        } else {
            auditionPan.setVisibility(View.GONE);
        }
        // check debate

        DayActivity debateDA = ScheduleUtil.getDayDebate(this, current, sc, inTestPeriodMode, tenLessonDA, reviewDA, dbManager);

        if (debateDA != null) {
            debate.setChecked(debateDA.IsCompleted);
            debateTxt.setText(debateDA.Title);
            debate.setTag(debateDA);
            debateTxt.setTag(debateDA);
            debatePan.setVisibility(View.VISIBLE);
            noTask = false;
        } else {
            debatePan.setVisibility(View.GONE);
        }
        // check consolidation
        sc = ScheduleUtil.dayOfSchedule(current, true);
        DayActivity againDA = ScheduleUtil.getDayConsolidation(this, current, sc, inTestPeriodMode, dbManager);
        if (sc[0] < 0) {
            if (againDA != null && againDA.IsCompleted) {
                consolidation.setChecked(true);
                consolidation.setTag(againDA);
                consolidationTxt.setTag(againDA);
                consolidationTxt.setText(againDA.Title);
                consolidationTxt.setEnabled(true);
                consolidation.setVisibility(View.VISIBLE);
            } else {
                consolidation.setChecked(false);
                consolidationTxt.setText(getString(R.string.hw_stop_consolidation));
                consolidationTxt.setEnabled(false);
                consolidation.setVisibility(View.INVISIBLE);

            }
            consolidationPan.setVisibility(View.VISIBLE);
            noTask = false;

        } else if (againDA == null) {
            consolidationPan.setVisibility(View.GONE);
        } else {
            consolidation.setChecked(againDA.IsCompleted);
            consolidationTxt.setText(againDA.Title);
            consolidation.setTag(againDA);
            consolidationTxt.setTag(againDA);
            consolidationPan.setVisibility(View.VISIBLE);
            consolidation.setVisibility(View.VISIBLE);
            consolidationTxt.setVisibility(View.VISIBLE);
            consolidationLb.setVisibility(View.VISIBLE);
            consolidationTxt.setEnabled(true);
            noTask = false;
        }

        if (noTask) {
            msg.setVisibility(View.VISIBLE);

            // The no-task notice differs between test-period and full schedules.
            msg.setText(inTestPeriodMode ? getString(R.string.hw_no_program2) : getString(R.string.hw_no_program3));
        } else {
            msg.setVisibility(View.GONE);
        }


        // Checkboxes are enabled only for today or an earlier day that is not yet complete, and
        // only when no earlier day is left unfinished. Review has its own lateness and completion
        // check. When there is no new lesson a future day is disabled, and otherwise the enabled
        // states are left as the previous load set them.
        if (newLessonDA != null) {
            // Outside test mode the day is late when the last completed day number is below this
            // day's number minus 1. For example, day 8 needs day 7 completed. In test mode any
            // count above 0 from the test query marks it late.
            boolean lessonIsLate = false;
            if (inTestPeriodMode) {
                lessonIsLate = (dbManager.getDB().schedule_dataDao().LastCompletedTestPeriodMode(current) > 0);
            } else {
                lessonIsLate = (dbManager.getDB().schedule_dataDao().LastCompleted(current) < (newLessonDA.DayNumber - 1));
            }
            boolean isComplete = inTestPeriodMode ? dbManager.getDB().scheduleDao().taskIsCompletedTestPeriodMode(current) : dbManager.getDB().scheduleDao().taskIsCompleted(current);
            // For example, a past day that is already complete gives false, as does any future
            // day.
            boolean isCanDo = !nextTime && !lessonIsLate && !(lastTime && isComplete);
            if (inTestPeriodMode) {
                lessonIsLate = (dbManager.getDB().schedule_dataDao().LastCompletedReviewTestPeriodMode(current) > 0);
            } else {
                lessonIsLate = (dbManager.getDB().schedule_dataDao().LastCompletedReview(current) < (newLessonDA.DayNumber - 1));
            }
            isComplete = inTestPeriodMode ? dbManager.getDB().scheduleDao().taskIsCompletedReviewTestPeriodMode(current) : dbManager.getDB().scheduleDao().taskIsCompletedReview(current);
            boolean isReviewCanDo = !nextTime && !lessonIsLate && !(lastTime && isComplete);
            newLesson.setEnabled(isCanDo);
            tenLesson.setEnabled(isCanDo);
            review.setEnabled(isReviewCanDo);
            audition.setEnabled(isCanDo);
            debate.setEnabled(isCanDo);
            consolidation.setEnabled(isCanDo);
        } else if (nextTime) {
            newLesson.setEnabled(false);
            tenLesson.setEnabled(false);
            review.setEnabled(false);
            audition.setEnabled(false);
            debate.setEnabled(false);
            consolidation.setEnabled(false);
        }

    }

    /**
     * Writes one day of a full schedule as if every task were checked, and returns its texts.
     * Index 0 holds the date, 1 the message and 2 to 7 the six tasks; the last two slots stay
     * null.
     */
    private String[] LoadingForGenerating(long ts) {
        String[] cases = new String[10];
        PersianDate PersianDateTime = DateUtil.toPersianDate(ts);
        int weekDay = DateUtil.getWD(ts);

        selectedDay[0] = PersianDateTime.getDayOfMonth();
        cases[0] = String.format((ts == today ? getString(R.string.hw_today) + " " : "") + "%1$s %2$s %3$s %4$s", Constants.daysWeek[weekDay], selectedDay[0],
                Constants.months[PersianDateTime.getMonth() - 1],
                PersianDateTime.getYear());

        Integer[] sc = ScheduleUtil.dayOfSchedule(ts, false);


        // Outside the schedule only the date and the no-program message are returned and nothing
        // is written.
        if (sc[1] == null) {

            cases[1] = getString(R.string.hw_no_program);

            return cases;
        }

        Schedule schedule = dbManager.getDB().scheduleDao().getByDate(ts);

        if (schedule == null) {
            schedule = new Schedule(dbManager.getDB().scheduleDao().count() + 1, ts);
            dbManager.getDB().scheduleDao().add(schedule);

        }
        // The new lesson is written first because the ten-lesson lookup takes its id.
        Integer newLessonID = 0;
        DayActivity newLessonDA = ScheduleUtil.getDayNewLesson(this, ts, sc, inTestPeriodMode, dbManager);

        if (newLessonDA == null) {
            cases[2] = "بدون درس جدید";

        } else {
            newLessonID = newLessonDA.LIDs[0];
            cases[2] = newLessonDA.Title;
            (dbManager.getDB()).schedule_dataDao().add(

                    new Schedule_Data(
                            newLessonID,
                            schedule.getS_ID(),
                            1
                    )

            );
            (dbManager.getDB()).pageDataDao().checkAdding(
                    new Integer[]{newLessonID},

                    1,
                    2,
                    ts,
                    dbManager.getDB().pageDataDao().lastOrder() + 1

            );
        }


        DayActivity tenLessonDA = ScheduleUtil.getDayTenLesson(this, ts, sc, inTestPeriodMode, newLessonID, dbManager);

        if (tenLessonDA != null) {

            cases[3] = tenLessonDA.Title;

            ((AssetDataBaseManager) dbManager).getDB().schedule_dataDao().addAll(
                    ScheduleUtil.Multi_Schedule_Data(
                            tenLessonDA.LIDs,
                            schedule.getS_ID(),
                            2
                    )
            );
        } else {

            cases[3] = "بدون ده درس";

        }

        // The "inGenerateMode" flag is present only while getDayReview runs.
        sp.edit().putBoolean("inGenerateMode", true).apply();
        DayActivity reviewDA = ScheduleUtil.getDayReview(this, ts, sc, inTestPeriodMode, dbManager);
        sp.edit().remove("inGenerateMode").apply();

        if (reviewDA != null) {

            cases[4] = reviewDA.Title;
            if (reviewDA.getPagesFar() != null) {
                (dbManager.getDB()).schedule_dataDao().addAll(
                        ScheduleUtil.Multi_Schedule_Data(
                                schedule.getS_ID(),
                                31,
                                reviewDA.getPagesFar()
                        )
                );
                (dbManager.getDB()).schedule_dataDao().addAll(

                        ScheduleUtil.Multi_Schedule_Data(
                                schedule.getS_ID(),
                                32,
                                reviewDA.getPagesNear()
                        )

                );
            } else {
                (dbManager.getDB()).schedule_dataDao().addAll(
                        ScheduleUtil.Multi_Schedule_Data(
                                schedule.getS_ID(),
                                3,
                                reviewDA.getPages()
                        )

                );
            }
            // Pointers are moved straight to the review's values without the last_* backups the
            // review checkbox keeps.
            sp.edit().putInt("review_pointer", reviewDA.ReviewPointer).putInt("review_pointer_far", reviewDA.ReviewPointerFar).putInt("review_pointer_near", reviewDA.ReviewPointerNear).apply();
        } else {

            cases[4] = "بدون مرور";

        }


        DayActivity auditionDA = ScheduleUtil.getDayAudition(this, ts, sc, inTestPeriodMode, tenLessonDA, dbManager);
        if (auditionDA != null) {


            cases[5] = auditionDA.Title;
            if (auditionDA.getLIDs() != null && auditionDA.getLIDs().length > 0) {
                (dbManager.getDB()).schedule_dataDao().addAll(

                        ScheduleUtil.Multi_Schedule_Data(
                                auditionDA.getLIDs(),
                                schedule.getS_ID(),
                                41
                        )
                );
            }
            if (auditionDA.getPages() != null && auditionDA.getPages().length > 0) {
                (dbManager.getDB()).schedule_dataDao().addAll(
                        ScheduleUtil.Multi_Schedule_Data(
                                schedule.getS_ID(),
                                42,
                                auditionDA.getPages()
                        )
                );
            }
            sp.edit().putInt("review_pointer_q", auditionDA.getReviewPointer() == null ? sp.getInt("review_pointer_q", 0) : auditionDA.getReviewPointer()).apply();

        } else {

            cases[5] = "بدون استماع";

        }
        DayActivity debateDA = ScheduleUtil.getDayDebate(this, ts, sc, inTestPeriodMode, tenLessonDA, reviewDA, dbManager);
        if (debateDA != null) {


            cases[6] = debateDA.Title;
            if (debateDA.getLIDs() != null) {
                (dbManager.getDB()).schedule_dataDao().addAll(

                        ScheduleUtil.Multi_Schedule_Data(
                                debateDA.getLIDs(),
                                schedule.getS_ID(),
                                51
                        )
                );
            }
            if (debateDA.getPages() != null) {
                (dbManager.getDB()).schedule_dataDao().addAll(
                        ScheduleUtil.Multi_Schedule_Data(
                                schedule.getS_ID(),
                                52,
                                debateDA.getPages()
                        )
                );
            }

        } else {

            cases[6] = "بدون مباحثه";

        }

        DayActivity againDA = ScheduleUtil.getDayConsolidation(this, ts, sc, inTestPeriodMode, dbManager);
        if (againDA != null) {


            cases[7] = againDA.Title;
            Integer[] l_ids = againDA.getLIDs();

            (dbManager.getDB()).schedule_dataDao().addAll(
                    ScheduleUtil.Multi_Schedule_Data(
                            againDA.getLIDs(),
                            schedule.getS_ID(),
                            6
                    )
            );


            (dbManager.getDB()).pageDataDao().checkAdding(
                    l_ids,
                    6,
                    2,
                    ts,
                    dbManager.getDB().pageDataDao().lastOrder() + 1
            );

        } else {

            cases[7] = "بدون تثبیت";

        }
        // The generated day is stored with completion 3, the value handleTaskCompleted gives when
        // every task is done.
        dbManager.getDB().scheduleDao().setIsComplete(schedule.getS_ID(), 3);

        return cases;
    }

    /**
     * Test-period version of the generator. The day's rows already exist, so each found task only
     * has its flag set, and no completion value is written.
     */
    private String[] LoadingForTestGenerating(long ts) {
        String[] cases = new String[10];
        PersianDate PersianDateTime = DateUtil.toPersianDate(ts);
        int weekDay = DateUtil.getWD(ts);
        selectedDay[0] = PersianDateTime.getDayOfMonth();
        cases[0] = String.format((ts == today ? getString(R.string.hw_today) + " " : "") + "%1$s %2$s %3$s %4$s", Constants.daysWeek[weekDay], selectedDay[0],
                Constants.months[PersianDateTime.getMonth() - 1],
                PersianDateTime.getYear());

        Integer[] sc = ScheduleUtil.dayOfSchedule(ts, false);
        if (sc[1] != null) {
            int week = sc[1];
            // Past week 10 without premium only the date is returned and nothing is flagged.
            if (week > 10 && !App.mIsPremium) {

                return cases;
            }
        }
        if (sc[1] == null) {

            cases[1] = getString(R.string.hw_no_program);
            return cases;
        }

        Schedule schedule = dbManager.getDB().scheduleDao().getByDate(ts);


        DayActivity newLessonDA = ScheduleUtil.getDayNewLesson(this, ts, sc, inTestPeriodMode, dbManager);

        if (newLessonDA == null) {
            cases[2] = "بدون درس جدید";

        } else {
            cases[2] = newLessonDA.Title;
            dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 1, 1);
        }


        // The ten-lesson lookup gets 0 as the new lesson id here.
        DayActivity tenLessonDA = ScheduleUtil.getDayTenLesson(this, ts, sc, inTestPeriodMode, 0, dbManager);

        if (tenLessonDA != null) {

            cases[3] = tenLessonDA.Title;
            dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 2, 1);
        } else {

            cases[3] = "بدون ده درس";

        }


        DayActivity reviewDA = ScheduleUtil.getDayReview(this, ts, sc, inTestPeriodMode, dbManager);

        if (reviewDA != null) {

            cases[4] = reviewDA.Title;

            dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 3, 1);

        } else {

            cases[4] = "بدون مرور";

        }


        DayActivity auditionDA = ScheduleUtil.getDayAudition(this, ts, sc, inTestPeriodMode, tenLessonDA, dbManager);
        if (auditionDA != null) {


            cases[5] = auditionDA.Title;

            dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), new int[]{41, 42}, 1);

        } else {

            cases[5] = "بدون استماع";

        }
        DayActivity debateDA = ScheduleUtil.getDayDebate(this, ts, sc, inTestPeriodMode, tenLessonDA, reviewDA, dbManager);
        if (debateDA != null) {


            cases[6] = debateDA.Title;
            dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), new int[]{51, 52}, 1);

        } else {

            cases[6] = "بدون مباحثه";

        }

        DayActivity consDA = ScheduleUtil.getDayConsolidation(this, ts, sc, inTestPeriodMode, dbManager);
        if (consDA != null) {


            cases[7] = consDA.Title;
            dbManager.getDB().schedule_dataDao().update(schedule.getS_ID(), 6, 1);

        } else {

            cases[7] = "بدون تثبیت";

        }

        return cases;
    }


    /**
     * Writes the month name and year into the title and overwrites the selected day from the given
     * stamp.
     */
    private void LoadMonthTitle(long current) {
        PersianDate p = DateUtil.toPersianDate(current);

        selectedDay[0] = p.getDayOfMonth();


        time.setText(String.format("%1$s %2$s", Constants.months[p.getMonth() - 1], p.getYear()));

    }

    /**
     * Sends the Aye ids of the DayActivity's lessons and pages to the memo player as "a_ids".
     */
    public void goToMemoPlayer(DayActivity dayActivity) {

        Intent intent = new Intent(getApplicationContext(), MemoPlayerActivity.class);
        intent.putStringArrayListExtra("a_ids", (ArrayList<String>) dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayActivity.getLIDs(), dayActivity.getPages()));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Uses the lesson id tagged on the new-lesson text. An empty Aye list shows a notice instead
     * of opening the player.
     */
    private void goToHefzStep() {
        List<String> known_AyesID = dbManager.getDB().lessonDataDao().getLessonsA_IDs((Integer[]) newLessonTxt.getTag());

        try {
            if (known_AyesID.size() == 0) {


                Toasty.info(this, getString(R.string.hw_no_line), Toast.LENGTH_LONG).show();
                return;

            }
            int shPage = dbManager.getDB().AyeDao().getPage(known_AyesID.get(0));
            int shPageLast = dbManager.getDB().AyeDao().getPage(known_AyesID.get(known_AyesID.size() - 1));
            Util.gotoQuranActivityForPlay(this, (ArrayList<String>) known_AyesID, shPage, shPageLast, "hefzStep");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens practice for a set of lesson ids. The range comes from the pages of the first and last
     * Aye, and the page attributes from the pages of all the lessons.
     */
    private void goToPractice(Integer[] LIDs) {

        List<String> reservedList = dbManager.getDB().lessonDataDao().getLessonsA_IDs(LIDs);

        PageAttrs pageAttrs = ScheduleUtil.CalcRange(dbManager.getDB().lessonDataDao().getPagesFromLids(LIDs));

        try {
            int mPage = dbManager.getDB().AyeDao().getPage(reservedList.get(0));
            int mPageLast = dbManager.getDB().AyeDao().getPage(reservedList.get(reservedList.size() - 1));

            String shPage = "P" + mPage;
            String shPageLast = "P" + mPageLast;
            String RANGE = shPage + "-" + shPageLast;

            JSONObject extra = new JSONObject();
            extra.put("Range", RANGE);
            // The Aye ids travel both inside the JSON extra and as a separate string-list extra.
            extra.put("reservedList", reservedList);
            extra.put("ShowPage", RANGE + "/" + true);
            extra.put("ShowAye", RANGE + "/reservation" + "/" + false);
            Intent intent = new Intent(getApplicationContext(), Main.class);

            intent.putExtra("extra", extra.toString());
            intent.putExtra("name", "practice");
            intent.putStringArrayListExtra("reservedList", (ArrayList<String>) reservedList);
            intent.putExtra("pageAttrs", pageAttrs);
            startActivity(intent);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * DayActivity variant: Aye ids come from its lessons and pages, and the page attributes only
     * from its page list.
     */
    private void goToPractice(DayActivity d) {

        List<String> reservedList = dbManager.getDB().lessonDataDao().getLessonsA_IDs(d.getLIDs(), d.getPages());


        try {
            int mPage = dbManager.getDB().AyeDao().getPage(reservedList.get(0));
            int mPageLast = dbManager.getDB().AyeDao().getPage(reservedList.get(reservedList.size() - 1));

            PageAttrs pageAttrs = ScheduleUtil.CalcRange(Arrays.asList(d.getPages()));

            String shPage = "P" + mPage;
            String shPageLast = "P" + mPageLast;
            String RANGE = shPage + "-" + shPageLast;

            JSONObject extra = new JSONObject();
            extra.put("Range", RANGE);
            extra.put("reservedList", reservedList);
            extra.put("ShowPage", RANGE + "/" + true);
            extra.put("ShowAye", RANGE + "/reservation" + "/" + false);
            Intent intent = new Intent(getApplicationContext(), Main.class);
            intent.putExtra("extra", extra.toString());
            intent.putExtra("name", "practice");
            intent.putStringArrayListExtra("reservedList", (ArrayList<String>) reservedList);
            intent.putExtra("pageAttrs", pageAttrs);
            startActivity(intent);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {


        TextView titleTxt = findViewById(R.id.toolbarTitle);
        titleTxt.setText(getResources().getString(R.string.enterToDaily));
        // Only the back button is wired to this activity's onClick.
        findViewById(R.id.toolbarBack).setOnClickListener(this);
        ImageView image = findViewById(R.id.toolbarIcon);
        Picasso.get().load(R.drawable.ic_icon_test).into(image);


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both storage permissions are requested together, so fewer than two results are ignored.
        if (grantResults.length < 2) {
            return;
        }
        // Request codes: 5 opens the new-lesson step, 4 opens practice for the screen chosen by
        // typeId, 6 opens the memo player and 7 the consolidation step.
        if (requestCode == 5 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            goToHefzStep();
        } else if (requestCode == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            switch (typeId) {
                case 2:
                    Integer[] l_ids = (Integer[]) tenLessonTxt.getTag();
                    goToPractice(l_ids);
                    break;
                case 3:
                    // Review replays its own click so its range building runs again now that the
                    // permission is held.
                    reviewTxt.performClick();
                    break;
                case 4:
                    // Audition under code 4 opens practice, while its own code 6 below opens the
                    // memo player.
                    goToPractice((DayActivity) auditionTxt.getTag());
                    break;
                case 5:
                    goToPractice((DayActivity) debateTxt.getTag());
                    break;
            }
        } else if (requestCode == 6 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            goToMemoPlayer((DayActivity) auditionTxt.getTag());
        } else if (requestCode == 7 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Consolidation replays its click for the same reason as review.
            consolidationTxt.performClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbarBack)
            finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag names a preference key whose value is a comma list of day stamps.
        String key = buttonView.getTag().toString();
        String values = sp.getString(key, "");
        String[] limits = (values == null || values.isEmpty()) ? new String[0] : values.split(",");

        long now = DateUtil.getDateWithoutTimeUsingCalendar().getTime();
        // When today's task is already complete (type 1 for "stop_reservation", type 6 otherwise),
        // the stamp used is the one returned for offset 1 instead of today.
        if (dbManager.getDB().schedule_dataDao().getIsCompleted(now, key.equals("stop_reservation") ? 1 : 6)) {
            now = DateUtil.getDateWithoutTimeUsingCalendar(1).getTime();
        }
        String s_now = String.valueOf(now);

        // The first stamp starts the list. The same stamp as the last entry is removed, for
        // example "100,200" with 200 becomes "100". A later stamp is appended, and an earlier one
        // is ignored.
        if (limits.length == 0)
            sp.edit().putString(key, s_now).apply();
        else if (limits[limits.length - 1].equals(s_now)) {

            sp.edit().putString(key, values.replace("," + s_now, "").replace(s_now, "")).apply();
        } else {

            if (Long.parseLong(limits[limits.length - 1]) < now)
                sp.edit().putString(key, values + "," + s_now).apply();

        }
        // Reloading picks up the changed stop list.
        Loading(current);
    }

    /**
     * Appends one line to "<external storage>/<fileName>.txt", creating the file first. A failed
     * creation returns without writing, and each call opens and closes its own writer.
     */
    public void writeToFile(String fileName, String line) {
        String path = android.os.Environment.getExternalStorageDirectory() + "/" + fileName + ".txt";
        File file = new File(path);

        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
            buf.append(line);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings reach this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
