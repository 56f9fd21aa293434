/*
 * Robolectric tests that reach each schedule screen the way a user does, starting from the home
 * activity and following the intents it starts. Most tests first seed the app's shared
 * preferences, either through the wizard or through realSchedule, which fakes a stored real-mode
 * schedule. They then open HomeworkActivity, the settings or the summary, and check the views, the
 * stored preference strings and the Room rows. The preferences, the database and static flags on
 * App, Page and MultipleFixedChoicePage are shared across a test. Steps that hand work to a worker
 * thread are waited for by polling with the main looper idled between sleeps.
 */
package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.alarm.activities.AlarmListActivity;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/** The schedule jobs, each reached from the home screen as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {

    /**
     * Runs before every test, ahead of any activity build, so each test starts with both wizard
     * statics cleared and storage granted.
     */
    @Before
    public void startLikeAndroid() {
        // a fresh process: no exam is being shown against its key (an earlier test's exam may be)
        Page.isKeyCompared = false;
        // Static flag on the wizard page model; it is reset here so a value set by an earlier test
        // cannot change how choice lists behave.
        MultipleFixedChoicePage.singleSelectMode = false;
        grantStorage();
    }

    /**
     * Grants read and write storage on the shadow application; it is called again after
     * taskAskedForStorageOpensOnceGranted denies them.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idling the main looper first lets posted click handlers start their activity; the shadow
     * then pops the recorded intent, or gives null when none was started, which
     * premiumGateRefusesPastDayTen asserts.
     */
    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a button of the home screen and returns the screen it opens. */
    private static Intent fromHome(int button) {
        // A new home activity is built through its full lifecycle on every call, so the button
        // reads the preferences as they are now. Its intent is only recorded, not launched.
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        home.findViewById(button).performClick();
        return next();
    }

    /** The list of the wizard page that shows this title. */
    private static ListView page(Activity wizard, int title) {
        return page(wizard, wizard.getString(title));
    }

    /**
     * Only the pages the pager currently holds as children are searched, so the title asked for
     * must be the current page or one the pager keeps beside it; any other title throws an
     * AssertionError naming it.
     */
    private static ListView page(Activity wizard, String text) {
        ShadowLooper.idleMainLooper();
        ViewGroup pager = wizard.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View root = pager.getChildAt(i);
            TextView shown = root.findViewById(android.R.id.title);
            // A page is recognised by its android.R.id.title text and answered with its
            // android.R.id.list; a child without a title view is skipped.
            if (shown != null && shown.getText().toString().equals(text))
                return root.findViewById(android.R.id.list);
        }
        throw new AssertionError("no page " + text);
    }

    /**
     * The item view comes from a fresh adapter call, because the list may not have laid out that
     * row. The position is passed as both position and id, and the looper is idled so the wizard's
     * listeners update its model before the next step.
     */
    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The enabled check makes a step whose answer was not taken fail here, instead of the click
     * quietly leaving the pager where it was.
     */
    private static void next(Activity wizard) {
        View button = wizard.findViewById(R.id.next_button);
        assertTrue(button.isEnabled());
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks every wizard page with an answer and then checks each stored key. Most list positions
     * are stored one-based with a "!" suffix: age position 1 gives "2!" and holiday position 6
     * gives "7!". The time key is the exception, where position 0 gives "0!".
     */
    @Test
    public void wizardMakesAndStoresASchedule() {
        SharedPreferences sp = App.getApplicationSharedPreferences();
        // The temporary ten-lesson size is seeded before the wizard opens; the
        // App.TEN_LESSON_VALUE assertion at the end checks that finishing the wizard carries it
        // into App.
        sp.edit().putInt("ten_lesson_size_temp", 7).commit();
        // No schedule is stored yet, so the schedule button leads to the wizard. With a stored
        // schedule it leads to the summary, as in summaryShowsTheScheduleAndRemakesIt.
        Intent open = fromHome(R.id.btnSchedule);
        assertEquals(ScheduleActivity.class.getName(), open.getComponent().getClassName());
        // visible() attaches the window so the pager lays out its pages and clicks reach them.
        ScheduleActivity wizard = Robolectric.buildActivity(ScheduleActivity.class, open).setup().visible().get();

        pick(page(wizard, R.string.w_sc_t_ages), 1);
        next(wizard);
        pick(page(wizard, R.string.w_sc_t_time), 0);
        next(wizard);
        pick(page(wizard, R.string.w_sc_t_last_reservations), 0);
        next(wizard);
        // Position 29 of the juz list is juz 30, which the stored reservations later end with as
        // "30!".
        pick(page(wizard, R.string.w_sc_t_joz_reservations), 29);
        next(wizard);
        // each chosen juz gets its page grades: the first page of juz 30 is graded good (pages the
        // database already holds as memorised come graded)
        ViewPager pager = wizard.findViewById(R.id.pager);
        Page juz;
        // One page per chosen juz follows, with ids of the form schedule_joz_N. The page shown is
        // read from the model's page sequence at the pager's current index, and the loop ends at
        // the first page whose id lacks that prefix.
        while ((juz = wizard.onGetModel().getCurrentPageSequence().get(pager.getCurrentItem())).getId().startsWith("schedule_joz_")) {
            if (juz.getId().equals("schedule_joz_30")) {
                // The page's first child is a row whose second child is the radio group for the
                // juz's first page. Its first radio is stored as grade 3, as the schedule_joz_30
                // assertion shows.
                RadioGroup firstPage = (RadioGroup) ((LinearLayout) page(wizard, juz.getTitle()).getChildAt(0)).getChildAt(1);
                firstPage.getChildAt(0).performClick();
                ShadowLooper.idleMainLooper();
            }
            next(wizard);
        }
        pick(page(wizard, R.string.w_sc_t_self), 2);
        next(wizard);
        pick(page(wizard, R.string.w_sc_t_start), 0);
        next(wizard);
        pick(page(wizard, R.string.w_sc_t_type), 0);
        next(wizard);
        pick(page(wizard, R.string.w_sc_holiday_title), 6);
        next(wizard);
        // On the last page the next button reads finish; one more click opens the confirmation
        // dialog instead of moving the pager.
        assertEquals(wizard.getString(R.string.finish), ((TextView) wizard.findViewById(R.id.next_button)).getText().toString());
        next(wizard);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(wizard.isFinishing());
        assertTrue(sp.getBoolean("schedule_generated", false));
        assertEquals("2!", sp.getString("schedule_age", ""));
        assertEquals("0!", sp.getString("schedule_time", ""));
        assertEquals("true!", sp.getString("schedule_lastReservations", ""));
        assertTrue(sp.getString("schedule_reservations", "").endsWith("30!"));
        // joz_s is indexed from zero, so [29][0] is the first page of juz 30. Its key holds
        // "page:grade!", for example the first page followed by ":3!".
        int firstOfJuz30 = Constants.joz_s[29][0];
        assertEquals(firstOfJuz30 + ":3!", sp.getString("schedule_joz_30", ""));
        assertEquals("1!", sp.getString("schedule_self", ""));
        assertEquals("1!", sp.getString("schedule_start_joz", ""));
        assertEquals("1!", sp.getString("schedule_mode", ""));
        assertEquals("7!", sp.getString("schedule_holiday", ""));
        assertEquals(7, App.TEN_LESSON_VALUE);
        // The asset database is opened directly to check that the grade also reached that page's
        // PageData row, and it is closed afterwards.
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        for (PageData data : db.getDB().pageDataDao().getAllPageData())
            if (data.getPd_page() == firstOfJuz30) assertEquals(3, data.getPd_value());
        db.getDB().close();
    }

    /** Waits, as the screen's worker thread runs, until the activity closes. */
    private static void untilFinishing(Activity activity) throws InterruptedException {
        // Allows up to 600 rounds of 50 ms, that is 30 seconds. The looper is idled each round so
        // results the worker posts back can finish the activity.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
    }

    /** The wizard's test period: no earlier memorisation, from juz 1, Fridays off; time -1 for an age without the time page. */
    private static void testPeriod(int age, int time) throws InterruptedException {
        // No schedule is stored at this point, so the home button opens the wizard, not the
        // summary.
        ScheduleActivity wizard = Robolectric.buildActivity(ScheduleActivity.class, fromHome(R.id.btnSchedule)).setup().visible().get();
        pick(page(wizard, R.string.w_sc_t_ages), age);
        next(wizard);
        // Callers pass -1 for age 0, whose page sequence has no time page.
        if (time >= 0) {
            pick(page(wizard, R.string.w_sc_t_time), time);
            next(wizard);
        }
        // Position 1 on the earlier-memorisation page takes no juz pages, so the start page comes
        // next, unlike the first test where position 0 led to the juz pages.
        pick(page(wizard, R.string.w_sc_t_last_reservations), 1);
        next(wizard);
        pick(page(wizard, R.string.w_sc_t_start), 0);
        next(wizard);
        pick(page(wizard, R.string.w_sc_t_type), 0);
        next(wizard);
        pick(page(wizard, R.string.w_sc_holiday_title), holidayNotToday());
        next(wizard);
        // The holiday page's next leads to the finish button, and this click opens the
        // confirmation that is accepted below.
        next(wizard);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        untilFinishing(wizard);
    }

    /** The test period's weekly holiday: tomorrow's week day, so that today has its lesson. */
    private static int holidayNotToday() {
        // The modulo keeps the holiday within 0 to 6, so a today value of 6 wraps to 0.
        return (DateUtil.getWD(DateUtil.getNowTimeStamp()) + 1) % 7;
    }

    @Test
    public void wizardWithoutPreviousMemorisationBuildsATestPeriod() throws Exception {
        SharedPreferences sp = App.getApplicationSharedPreferences();
        testPeriod(0, -1);
        assertTrue(sp.getBoolean("schedule_test_generated", false));
        // Age 0 starts the period at time 0, and the pointer stands at 15, the task count of the
        // first step.
        assertEquals(0, sp.getInt("period_time", -1));
        assertEquals(15, sp.getInt("period_pointer", 0));

        // 15 test lessons for each block of the period's rates, one lesson a day, the holiday off
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        // The blocks are the rates listed for period time 0, and each gets 15 lessons and 15
        // schedule rows.
        int blocks = Constants.testPeriodMode[0].length;
        assertEquals(15 * blocks, homework.dbManager.getDB().lessonDao().lessonsOfAllQuranTestPeriod().size());
        assertEquals(15 * blocks, homework.dbManager.getDB().scheduleDao().count());
        long day = DateUtil.getNowTimeStamp();
        // Walks 10 days past the period's 15 × blocks days. Any day falling on the holiday must
        // have no schedule row, so the lessons skip it.
        for (int i = 0; i < 15 * blocks + 10; i++, day = DateUtil.addDay(day, 1))
            if (DateUtil.getWD(day) == holidayNotToday()) assertNull(homework.dbManager.getDB().scheduleDao().getByDate(day));
        // the first day of the period has its new lesson
        assertEquals(View.VISIBLE, homework.findViewById(R.id.newLessonPan).getVisibility());
        assertTrue(text(homework, R.id.newLesson_txt).length() > 0);
    }

    /** The period's end dialog, shown over homework; answer is its button. */
    private static void answerEndOfPeriod(HomeworkActivity homework, int answer) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(homework.getString(R.string.check_period_satisfiability_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(answer).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void testPeriodEndAsksAndEachAnswerMovesOrEndsThePeriod() throws Exception {
        SharedPreferences sp = App.getApplicationSharedPreferences();
        // Age 1 with time position 2, and the period_time assertion confirms that time 2 was kept.
        testPeriod(1, 2); // steps of 3, 5 and 7.5 lines
        assertEquals(2, sp.getInt("period_time", -1));
        // a free user ticks new lessons up to working day 10 only: the pointer is set within reach
        sp.edit().putInt("period_pointer", 1).commit();
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        CompoundButton newLesson = homework.findViewById(R.id.newLesson);
        newLesson.performClick();
        // yes with steps left: on to the next step (5 lines, 15 tasks)
        answerEndOfPeriod(homework, DialogInterface.BUTTON_POSITIVE);
        // After a yes, the pointer moves 15 tasks on, from 1 to 16, and homework stays open.
        assertEquals(16, sp.getInt("period_pointer", 0));
        assertTrue(!homework.isFinishing());

        // no on the first step: the period starts again one time lower
        sp.edit().putInt("period_pointer", 1).commit();
        // The box is still ticked from the round above; the first click clears it and the second
        // ticks it again to reach the pointer.
        newLesson.performClick();
        newLesson.performClick();
        answerEndOfPeriod(homework, DialogInterface.BUTTON_NEGATIVE);
        // A no rebuilds the period on the worker thread and closes homework. Time drops from 2 to
        // 1, the pointer is back at 15, there are 30 schedule rows and no completed tasks.
        untilFinishing(homework);
        assertEquals(1, sp.getInt("period_time", -1));
        assertEquals("1!", sp.getString("schedule_time", ""));
        assertEquals(15, sp.getInt("period_pointer", 0));
        assertEquals(30, homework.dbManager.getDB().scheduleDao().count());
        assertEquals(0, homework.dbManager.getDB().schedule_dataDao().getAllCompletedTask(Integer.MAX_VALUE));

        // the later steps lie past day 10 (30 ticks); the dialog is asked as a tick there asks it
        homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        sp.edit().putInt("period_pointer", 30).commit();
        // With the pointer at 30 the step lies past working day 10, so the dialog is raised by
        // calling yesNoDialog directly with the same title and message a tick would use.
        homework.yesNoDialog(homework.getString(R.string.check_period_satisfiability), homework.getString(R.string.check_period_satisfiability_msg));
        // yes on the last step: a real schedule at the step's 5 lines replaces the test one
        answerEndOfPeriod(homework, DialogInterface.BUTTON_POSITIVE);
        assertTrue(homework.isFinishing());
        assertEquals(homework.getString(R.string.hw_rebuild), ShadowToast.getTextOfLatestToast());
        assertTrue(sp.getBoolean("schedule_generated", false) && !sp.getBoolean("schedule_test_generated", true));
        // The real schedule stores time as "1", without the "!" suffix the wizard writes.
        assertEquals("1", sp.getString("schedule_time", ""));
        assertEquals(0, homework.dbManager.getDB().scheduleDao().count());

        // no on a later step: the period ends with a real schedule at the last step passed (3 lines)
        testPeriod(0, -1);
        homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        sp.edit().putInt("period_pointer", 30).commit();
        homework.yesNoDialog(homework.getString(R.string.check_period_satisfiability), homework.getString(R.string.check_period_satisfiability_msg));
        answerEndOfPeriod(homework, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(homework.isFinishing());
        assertEquals(homework.getString(R.string.hw_rebuild), ShadowToast.getTextOfLatestToast());
        // Ending the period removes both period keys from the preferences.
        assertTrue(!sp.contains("period_time") && !sp.contains("period_pointer"));
        assertTrue(sp.getBoolean("schedule_generated", false) && !sp.getBoolean("schedule_test_generated", true));
        assertEquals("0", sp.getString("schedule_time", ""));
    }

    /** A schedule made daysAgo days ago in the real mode: age 2, the lightest time, from juz 1. */
    private static SharedPreferences realSchedule(int daysAgo) {
        SharedPreferences sp = App.getApplicationSharedPreferences();
        sp.edit().putBoolean("schedule_generated", true)
                .putLong("schedule_start_date", DateUtil.addDay(DateUtil.getNowTimeStamp(), -daysAgo))
                .putString("schedule_age", "2!").putString("schedule_time", "0!").putString("schedule_mode", "1!")
                .putString("schedule_start_joz", "1!").putString("schedule_holiday", "").commit();
        return sp;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a day of the month shown by the homework calendar, paging to its month first. */
    private static void tapDay(Activity homework, long day) {
        ViewGroup calendar = homework.findViewById(R.id.persian_calendar);
        PersianDate date = DateUtil.toPersianDate(day);
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        // The title the header shows is the month name from Constants.months, indexed from zero,
        // then a space and the year.
        String title = Constants.months[date.getMonth() - 1] + " " + date.getYear();
        // Only forward paging is done, which reaches any day in the shown month or after it.
        while (!((TextView) header.getChildAt(1)).getText().toString().equals(title))
            header.getChildAt(2).performClick();
        ViewGroup grid = (ViewGroup) calendar.getChildAt(2);
        for (int w = 0; w < grid.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(w);
            // Clicks the first cell whose text equals the day number, then idles so the homework
            // panes refresh for that day.
            for (int d = 0; d < week.getChildCount(); d++)
                if (((TextView) week.getChildAt(d)).getText().toString().equals(String.valueOf(date.getDayOfMonth()))) {
                    week.getChildAt(d).performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
        }
        throw new AssertionError("no day " + date.getDayOfMonth());
    }

    @Test
    public void homeworkShowsTheDaysTasksTickingStoresThemAndTheDayMovesOn() {
        realSchedule(0);
        Intent open = fromHome(R.id.btnHomework);
        assertEquals(HomeworkActivity.class.getName(), open.getComponent().getClassName());
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, open).setup().get();
        long today = DateUtil.getNowTimeStamp();
        assertEquals(View.VISIBLE, homework.findViewById(R.id.newLessonPan).getVisibility());
        String firstLesson = text(homework, R.id.newLesson_txt);
        assertEquals("صفحهٔ 1، از ابتدا تا سطر 3", firstLesson);
        // With no earlier lesson, the ten-lessons pane is hidden on the first day.
        assertEquals(View.GONE, homework.findViewById(R.id.tenLessonPan).getVisibility());

        homework.findViewById(R.id.newLesson).performClick();
        ShadowLooper.idleMainLooper();
        // The tick is stored as completed for today's timestamp under task 1.
        assertTrue(homework.dbManager.getDB().schedule_dataDao().getIsCompleted(today, 1));

        // the next day brings the next lesson, and today's lesson joins the ten lessons
        tapDay(homework, DateUtil.addDay(today, 1));
        assertEquals("صفحهٔ 1، سطر 4 تا 6", text(homework, R.id.newLesson_txt));
        assertEquals(firstLesson, text(homework, R.id.tenLesson_txt));
    }

    @Test
    public void homeworkOpensTheLessonInTheReaderAndTheSettings() throws Exception {
        realSchedule(0);
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        // Tapping the lesson text opens the reader with the name hefzStep, a JSON extra whose
        // Range covers page 1 and a playlist that is not empty.
        homework.findViewById(R.id.newLesson_txt).performClick();
        Intent reader = next();
        assertEquals(Main.class.getName(), reader.getComponent().getClassName());
        assertEquals("hefzStep", reader.getStringExtra("name"));
        assertEquals("P1-P1", new org.json.JSONObject(reader.getStringExtra("extra")).getString("Range"));
        assertTrue(reader.getStringArrayListExtra("PlayList").size() > 0);

        homework.findViewById(R.id.setting).performClick();
        assertEquals(ScheduleSettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void taskAskedForStorageOpensOnceGranted() {
        realSchedule(0);
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        // The permissions are denied only after homework is built, so the check happens when the
        // review task is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        homework.findViewById(R.id.review_txt).performClick();
        // Robolectric records a permission request as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        // The request code is read back from the shadow so the result below is matched to the
        // pending task.
        int asked = shadowOf(homework).getLastRequestedPermission().requestCode;
        grantStorage();
        // Both results are 0, the value of PackageManager.PERMISSION_GRANTED.
        homework.onRequestPermissionsResult(asked, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, 0});
        Intent review = next();
        assertEquals(Main.class.getName(), review.getComponent().getClassName());
        assertTrue(review.hasExtra("review"));
    }

    @Test
    public void premiumGateRefusesPastDayTen() {
        // mIsPremium is static on App, so it is saved here and restored in finally for the tests
        // that follow.
        boolean premium = App.mIsPremium;
        App.mIsPremium = false;
        try {
            // Nine days back is still within the free days, so the lesson shows and the alarm list
            // opens.
            realSchedule(9);
            HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
            assertEquals(View.VISIBLE, homework.findViewById(R.id.newLessonPan).getVisibility());
            homework.findViewById(R.id.alarm).performClick();
            assertEquals(AlarmListActivity.class.getName(), next().getComponent().getClassName());

            // Ten days back is past the gate: every task pane is gone, and the alarm button shows
            // a toast without starting anything.
            realSchedule(10);
            homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
            assertEquals(homework.getString(R.string.hw_inActive), text(homework, R.id.msg));
            for (int pan : new int[]{R.id.newLessonPan, R.id.tenLessonPan, R.id.reviewPan, R.id.auditionPan, R.id.debatePan, R.id.consolidationPan})
                assertEquals(View.GONE, homework.findViewById(pan).getVisibility());
            homework.findViewById(R.id.alarm).performClick();
            assertNull(next());
            assertEquals(homework.getString(R.string.hw_inActive_alarm), ShadowToast.getTextOfLatestToast());
        } finally {
            App.mIsPremium = premium;
        }
    }

    @Test
    public void settingsPauseNewLessonsAndStoreTheSliders() {
        // Starting a day back gives the settings a schedule already under way, and the pause
        // switch is expected to be enabled.
        SharedPreferences sp = realSchedule(1);
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        homework.findViewById(R.id.setting).performClick();
        ScheduleSettingActivity settings = Robolectric.buildActivity(ScheduleSettingActivity.class, next()).setup().get();
        CompoundButton stop = settings.findViewById(R.id.stopReservation);
        assertTrue(stop.isEnabled());
        stop.performClick();
        // Pausing stores today's timestamp as a string under stop_reservation.
        assertEquals(String.valueOf(DateUtil.getNowTimeStamp()), sp.getString("stop_reservation", ""));
        ((SeekBar) ((ViewGroup) settings.findViewById(R.id.seek_ten_lesson)).getChildAt(1)).setProgress(4);
        ((SeekBar) ((ViewGroup) settings.findViewById(R.id.seek_consolidation)).getChildAt(1)).setProgress(5);
        ((SeekBar) ((ViewGroup) settings.findViewById(R.id.seek_review_ratio)).getChildAt(1)).setProgress(2);
        // Each slider stores its progress plus one: 4 gives 5, 5 gives 6 and 2 gives 3. The
        // SeekBar is the second child of each slider's container.
        assertEquals(5, sp.getInt("ten_lesson_size_temp", 0));
        assertEquals(6, sp.getInt("consolidation_size_temp", 0));
        assertEquals(3, sp.getInt("review_ratio_temp", 0));

        // back in homework, today's new lesson shows as paused
        homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        // With the pause stored, today's new lesson text is replaced by the paused message.
        assertEquals(homework.getString(R.string.hw_stop_reservation), text(homework, R.id.newLesson_txt));
    }

    @Test
    public void summaryShowsTheScheduleAndRemakesIt() {
        SharedPreferences sp = realSchedule(0);
        // With the holiday set to "7!", the summary shows daysWeek[6], the one-based value less
        // one. Age "2!" likewise maps to age[1], and mode "1!" maps to schedule_mode[0].
        sp.edit().putString("schedule_holiday", "7!").commit();
        Intent open = fromHome(R.id.btnSchedule);
        assertEquals(LastScheduleViewActivity.class.getName(), open.getComponent().getClassName());
        LastScheduleViewActivity summary = Robolectric.buildActivity(LastScheduleViewActivity.class, open).setup().get();
        assertEquals(summary.getString(R.string.s_rv_master_mode), text(summary, R.id.periodText));
        assertEquals(Constants.age[1], text(summary, R.id.ageText));
        assertEquals(Constants.time[0], text(summary, R.id.timeText));
        assertEquals(summary.getString(R.string.s_rv_joz, "1"), text(summary, R.id.startText));
        assertEquals(Constants.schedule_mode[0], text(summary, R.id.modeText));
        assertEquals(Constants.daysWeek[6], text(summary, R.id.holidayText));

        ((CompoundButton) summary.findViewById(R.id.reset_full)).setChecked(true);
        // With a full reset checked, the button shows a toast and starts the wizard for a result
        // carrying reset_full as true.
        summary.findViewById(R.id.re_schedule_button).performClick();
        assertEquals("برنامهٔ تازه جایگزین برنامهٔ فعلی می‌شود", ShadowToast.getTextOfLatestToast());
        Intent wizardIntent = shadowOf(summary).getNextStartedActivityForResult().intent;
        assertEquals(ScheduleActivity.class.getName(), wizardIntent.getComponent().getClassName());
        assertTrue(wizardIntent.getBooleanExtra("reset_full", false));
        // a full reset shows the wizard without the stored answers
        ScheduleActivity wizard = Robolectric.buildActivity(ScheduleActivity.class, wizardIntent).setup().get();
        page(wizard, R.string.w_sc_t_ages);
        assertTrue(!wizard.findViewById(R.id.next_button).isEnabled());
        // An OK result from the wizard makes the summary finish.
        shadowOf(summary).receiveResult(wizardIntent, Activity.RESULT_OK, null);
        assertTrue(summary.isFinishing());
    }

    @Test
    public void simulatorWritesItsLog() throws Exception {
        realSchedule(0);
        // The flags are switched to test mode after realSchedule, so the simulator runs with no
        // test lessons stored.
        App.getApplicationSharedPreferences().edit().putBoolean("schedule_generated", false)
                .putBoolean("schedule_test_generated", true).commit();
        File log = new File(Environment.getExternalStorageDirectory(), "schedule.txt");
        // The old log is deleted so the assertions below read only what this run writes.
        log.delete();
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, fromHome(R.id.btnHomework)).setup().get();
        homework.findViewById(R.id.dataGenerator).performClick();
        // Waits up to 30 seconds until the progress dialog has been created and has then closed.
        for (int i = 0; i < 600 && (homework.progressDialog == null || homework.progressDialog.isShowing()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String written = new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(written.contains("#درس جدید"));
        // no test lessons yet: the ten extra days are walked
        assertTrue(written.contains("-10-"));
    }

    @Test
    public void typedRangeOpensTheMemoPlayer() {
        // BasicView.goToMemoPlayer's intent: the memo player over the typed ayes
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HefzStepRangeTestActivity.class).putExtra("memoPlayer", "memoPlayer");
        HefzStepRangeTestActivity range = Robolectric.buildActivity(HefzStepRangeTestActivity.class, open).setup().get();
        ((TextView) range.findViewById(R.id.fromRange)).setText("001001");
        ((TextView) range.findViewById(R.id.toRange)).setText("001007");
        range.findViewById(R.id.hefzStep_startHefz_btn).performClick();
        Intent player = next();
        assertEquals(MemoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(7, player.getStringArrayListExtra("a_ids").size());
        assertEquals("001001", player.getStringArrayListExtra("a_ids").get(0));

        // a range with no aye in it: the player opens and says that no aye is chosen
        ((TextView) range.findViewById(R.id.fromRange)).setText("001007");
        ((TextView) range.findViewById(R.id.toRange)).setText("001001");
        range.findViewById(R.id.hefzStep_startHefz_btn).performClick();
        MemoPlayerActivity empty = Robolectric.buildActivity(MemoPlayerActivity.class, next()).setup().get();
        assertEquals(range.getString(R.string.no_aye_selected), ShadowToast.getTextOfLatestToast());
        // and its play and mark list have nothing to act on
        empty.findViewById(R.id.playPause).performClick();
        empty.findViewById(R.id.mark_list).performClick();
        empty.onBackPressed();
    }
}
