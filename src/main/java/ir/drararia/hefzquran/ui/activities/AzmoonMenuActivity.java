/*
 * Runs the exam menu. onCreate wires five buttons: three call gotoAzmoonActivity with type code 2,
 * 3 or 6, and the other two open AzmoonRangesActivity and AzmoonSettingsActivity.
 * gotoAzmoonActivity first checks that a schedule exists and that a non-premium user has not
 * passed day 10. It then builds today's DayActivity through ScheduleUtil and loads that activity's
 * aye IDs from the database. calcRanges turns those IDs into from/to lists, which go to
 * AzmoonActivity as Intent extras together with the memorized-pages ranges. Every database step
 * uses dbManager, which is only set once onCreate has run its injection.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.dao.SearchDao;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.model.DayActivity;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AzmoonMenuActivity extends AppCompatActivity {

    /**
     * Created and checked in onCreate; its layout direction decides how the toolbar is mirrored.
     */
    private Settings settings;
    @Inject
    AssetDataBaseManager dbManager;
    ImageView tenLesson_imgv,review_imgv,tasbit_imgv,desired_imgv;

    /**
     * Ranges from the most recent successful lookup in gotoAzmoonActivity, overwritten on every
     * launch and sent as the "fromSurAye"/"toSurAye" extras.
     */
    ArrayList<String> fromSuraye;
    ArrayList<String> toSuraye;

    ArrayList<String> fromMahfuzatSuraye;
    ArrayList<String> toMahfuzatSuraye;


    /**
     * گیر انداختن کلید بک
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        Util.setupLanguageUtil(this);
        super.onCreate(bundle);
        Util.requestFullScreenActivity(this);
        settings = new Settings(this);
        settings.checkValues();
        setContentView(R.layout.azmoon_activity_menu);
        // Must run before the next line, because that line passes dbManager, which is null until
        // this injection fills it.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        tenLesson_imgv = findViewById(R.id.tenLesson_imgv);
        review_imgv = findViewById(R.id.review_imgv);
        tasbit_imgv = findViewById(R.id.tasbit_imgv);
        desired_imgv = findViewById(R.id.desired_imgv);

        /**************************************************************************/
        /**************************** Listeners           *************************/
        /**************************************************************************/
        LinearLayout btnTenLesson =  findViewById(R.id.btnTenCourse);

        LinearLayout btnRemember =  findViewById(R.id.btnRemember);
        LinearLayout btnTasbit =  findViewById(R.id.btnTasbit);
        LinearLayout btnDesiredRange =  findViewById(R.id.btnDesiredRange);
        LinearLayout btnAzmoonSettings =  findViewById(R.id.btnAzmoonSettings);


        // The type codes 2 (ten lessons), 3 (review) and 6 (consolidation) also choose the
        // ScheduleUtil call and the toast text in gotoAzmoonActivity, and are sent on as
        // "type_id".
        btnTenLesson.setOnClickListener(view -> {
            gotoAzmoonActivity(2);
        });
        
        btnRemember.setOnClickListener(v -> {
            gotoAzmoonActivity(3);
        });
        btnTasbit.setOnClickListener(v -> {
            gotoAzmoonActivity(6);
        });
        btnDesiredRange.setOnClickListener(view -> {
            gotoAzmoonRangesActivity();
        });
        btnAzmoonSettings.setOnClickListener(view -> {
            gotoAzmoonSettingsActivity();
        });
        Util.initToolbar(R.string.azmoon_types,R.drawable.ic_icon_azmoon,this);
        // The back arrow is rotated 180 degrees whenever the direction is not 0 (ViewCompat's
        // left-to-right), so it points the right way in right-to-left layouts.
        findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar),settings.getLayout_Direction());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Calls the callback synchronously with the start of today; the caller ignores that value and
     * reads getNowTimeStamp instead.
     */
    private void getTodayTime(OnFetchComplete onFetchComplete) {
        onFetchComplete.onCompleted(DateUtil.getDateWithoutTimeUsingCalendar().getTime());
    }

    /**
     * Aye IDs for the selected day, replaced on each lookup.
     */
    List<String> surAyes;

    /**
     * Splits the aye IDs into contiguous ranges; a gap of more than two ayes starts a new range.
     */
    private ArrayList<String>[]  calcRanges(List<String> ayeIDs) {
        // The list must not be empty: get(start) after the loop would throw on an empty list, and
        // the caller checks size() > 0 first. A single ID gives one range from that ID to itself.
        ArrayList<String> fromSurAye = new ArrayList<>();
        ArrayList<String> toSurAye = new ArrayList<>();
        int start = 0;
        for (int i = 1; i < ayeIDs.size(); i++){
            SearchDao searchDao = dbManager.getDB().searchDao();
            // Runs one database query per adjacent pair. For example, with IDs a,b,c,d where the
            // count between b and c is 5 and the others are at most 2, the result is from=[a,c]
            // and to=[b,d].
            int x = searchDao.getTedadAyeBetween(ayeIDs.get(i-1),ayeIDs.get(i));
            if (x > 2){
                fromSurAye.add(ayeIDs.get(start));
                toSurAye.add(ayeIDs.get(i-1));
                start = i;
            }
        }
        // Closes the last open range after the loop, so at least one range is always returned.
        fromSurAye.add(ayeIDs.get(start));
        toSurAye.add(ayeIDs.get(ayeIDs.size() -1));
        // Index 0 holds range starts and index 1 the matching ends; the two lists always have
        // equal length.
        ArrayList<String>[] fromTo = new ArrayList[2];
        fromTo[0] = fromSurAye;
        fromTo[1] = toSurAye;
        return fromTo;
    }
    
    private void gotoAzmoonActivity(int type) {
        // Continues if either the regular or the test schedule has been generated.
        if (!App.getApplicationSharedPreferences().getBoolean("schedule_generated", false) &&
                !App.getApplicationSharedPreferences().getBoolean("schedule_test_generated", false)){
            Toasty.info(App.context, R.string.not_yet_scheduled, Toasty.LENGTH_SHORT).show();
        } else {
            DateUtil.getDateWithoutTimeUsingCalendar().getTime();

            getTodayTime(timeStamp -> {
                long time = DateUtil.getNowTimeStamp();
                Integer[] day = ScheduleUtil.dayOfSchedule(time, false);
                // Non-premium users are stopped once day[1] is above 10.
                if (day[1] != null && day[1] > 10 && !App.mIsPremium) {
                    Toasty.info(App.context, R.string.hw_inActive, Toasty.LENGTH_SHORT).show();
                } else {

                    DayActivity dayActivity = null;
                    // When none of the three day entries is set, dayActivity stays null and the
                    // "not yet checked" toast for the type is shown.
                    if (day[0] != 0 || day[1] != null || day[2] != null) {
                        // Test mode applies when only the test schedule exists.
                        boolean isTest = !App.getApplicationSharedPreferences().getBoolean("schedule_generated", false);
                        // The new lesson is fetched first because type 2 needs its LIDs[0]; types
                        // 3 and 6 replace it, and any other type keeps it.
                        dayActivity = ScheduleUtil.getDayNewLesson(App.context, time, day, isTest, dbManager);
                        switch (type) {
                            case 2:
                                dayActivity = ScheduleUtil.getDayTenLesson(App.context, time, day, isTest, dayActivity.LIDs[0], dbManager);
                                break;
                            case 3:
                                dayActivity = ScheduleUtil.getDayReview(this, time, day, isTest, dbManager);
                                break;
                            case 6:
                                dayActivity = ScheduleUtil.getDayConsolidation(App.context, time, day, isTest, dbManager);
                                break;
                            default:
                                break;
                        }
                    }
                    if (dayActivity != null){

                        // With no lesson IDs, the ayes come from the activity's pages; otherwise
                        // they come from its lessons.
                        if (dayActivity.LIDs == null){
                            surAyes = dbManager.getDB().AyeDao().getA_IDsInPages(dayActivity.getPages());
                        } else {
                            surAyes = dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayActivity.LIDs);
                        }

                        // A null or empty result shows the "none today" toast for the type instead
                        // of opening the exam.
                        if (surAyes != null && surAyes.size() > 0) {
                            ArrayList<String>[] fromTo = calcRanges(surAyes);
                            fromSuraye = fromTo[0];
                            toSuraye = fromTo[1];

                            

                            Intent intentOpenAzmoonActivity = new Intent(getApplicationContext(), AzmoonActivity.class);
                            intentOpenAzmoonActivity.putExtra("type_id",type);
                            intentOpenAzmoonActivity.putStringArrayListExtra("fromSurAye",fromSuraye);
                            intentOpenAzmoonActivity.putStringArrayListExtra("toSurAye",toSuraye);

                            // The memorized-range extras are added only when at least one
                            // memorized page is returned, so they can be absent from the Intent.
                            List<Integer> mahfuzatPages = dbManager.getDB().pageDataDao().getMahfuzatPages();
                            if (mahfuzatPages != null && mahfuzatPages.size() > 0){
                                ArrayList<String>[] mahfuzatRanges = Util.calcMahfuzatRanges(dbManager, mahfuzatPages);
                                intentOpenAzmoonActivity.putStringArrayListExtra("fromMahfuzat",mahfuzatRanges[0]);
                                intentOpenAzmoonActivity.putStringArrayListExtra("toMahfuzat",mahfuzatRanges[1]);
                            }


                            startActivity(intentOpenAzmoonActivity);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else {
                            switch (type) {
                                case 2:
                                    Toasty.info(App.context, R.string.no_tenCourse_today, Toasty.LENGTH_SHORT).show();
                                    break;
                                case 3:
                                    Toasty.info(App.context, R.string.no_morur_today, Toasty.LENGTH_SHORT).show();
                                    break;
                                case 6:
                                    Toasty.info(App.context, R.string.no_tasbit_today, Toasty.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Reached when no DayActivity was built for today.
                        switch (type) {
                            case 2:
                                Toasty.info(App.context, R.string.not_yet_checked_tenCourse_homework, Toasty.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toasty.info(App.context, R.string.not_yet_checked_morur_homework, Toasty.LENGTH_SHORT).show();
                                break;
                            case 6:
                                Toasty.info(App.context, R.string.not_yet_checked_tasbit_homework, Toasty.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            
        }
        
    }

    /**
     * Opens the ranges screen with no extras, using the same fade transition as the exam launch.
     */
    private void gotoAzmoonRangesActivity() {

        Intent i = new Intent(getApplicationContext(), AzmoonRangesActivity.class);

        openAzmoonRangesActivity(i);
    }

    /**
     * Opens the exam settings screen with no extras, using the fade transition in
     * openAzmoonSettingsActivity.
     */
    private void gotoAzmoonSettingsActivity() {

        Intent i = new Intent(getApplicationContext(), AzmoonSettingsActivity.class);

        openAzmoonSettingsActivity(i);
    }

    private void openAzmoonRangesActivity(Intent i) {
        startActivity(i);
        this.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    private void openAzmoonSettingsActivity(Intent i) {
        startActivity(i);
        this.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
