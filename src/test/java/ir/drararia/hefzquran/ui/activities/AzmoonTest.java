/*
 * Walks the exam screens from the home screen, with helpers from ScreenTest opening screens and
 * following the activities each tap starts. The static helpers here read the dialog on screen,
 * find a wizard fragment by its "key" argument, tap an option and find a question's right option.
 * Tests prepare the state the screens read beforehand: shared preferences and the asset database's
 * exam, question and page rows. This must happen before the screen or button that reads them is
 * opened or tapped. Results are then checked on screen, in preferences and in the rows the screens
 * saved.
 */
package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.database.local.entities.Question;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.AzmoonSettingsFragment;
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.ui.customview.ValueSelector;
import ir.drararia.hefzquran.utils.DateUtil;

import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/** Exams: from the home screen through the exam menu to an exam, its result and its record. */
@RunWith(RobolectricTestRunner.class)
public class AzmoonTest extends ScreenTest {

    /**
     * Home, then the exam menu, then the custom-range screen, each reached by tapping the button
     * that starts it.
     */
    private AzmoonRangesActivity rangesScreen() {
        BasicActivity home = open(BasicActivity.class, null);
        home.findViewById(R.id.btnAzmoon).performClick();
        AzmoonMenuActivity menu = follow(AzmoonMenuActivity.class);
        menu.findViewById(R.id.btnDesiredRange).performClick();
        return follow(AzmoonRangesActivity.class);
    }

    /**
     * The sura spinners are 0-based, so sura 2 is position 1. The main looper is idled after the
     * sura choices and before the aye values are set, so work the selections posted has run first.
     */
    private void addRange(AzmoonRangesActivity ranges, int fromSure, int fromAye, int toSure, int toAye) {
        ((MySpinner) ranges.findViewById(R.id.azmoon_from_sure_spn)).setSelection(fromSure - 1);
        ((MySpinner) ranges.findViewById(R.id.azmoon_to_sure_spn)).setSelection(toSure - 1);
        ShadowLooper.idleMainLooper();
        ((ValueSelector) ranges.findViewById(R.id.azmoon_from_vls)).setValue(fromAye);
        ((ValueSelector) ranges.findViewById(R.id.azmoon_to_vls)).setValue(toAye);
        // The add button checks the range itself; callers see the outcome as a dialog (read with
        // dialogMessage) or as a new row.
        ranges.findViewById(R.id.azmoon_add_range_btn).performClick();
    }

    /** The message of the dialog on screen, which is then closed. */
    static String dialogMessage() {
        // Idles first so a dialog posted by the last click is showing. It then closes the dialog
        // with its positive button and idles again, so the next call finds only a later dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> cls, String key) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && key.equals(f.getArguments().getString("key"))) return cls.cast(f);
        throw new AssertionError(key + " not shown");
    }

    /** Picks option (0..3) of question i on the exam's current page, as a tap on its row. */
    static void answer(AppCompatActivity screen, String key, int option) {
        // The tap goes through the list with a null view and the adapter's own id for that
        // position, as a row tap would.
        ListView list = fragment(screen, MultipleChoiceFragment.class, key).getListView();
        list.performItemClick(null, option, list.getItemIdAtPosition(option));
    }

    static int rightOption(AzmoonActivity exam, int i) {
        Option[] options = ((MultipleFixedChoicePage) exam.onGetPage("q" + i)).getOptions();
        // Returns the first option marked true; a page with no true option fails the test.
        for (int o = 0; o < options.length; o++)
            if (options[o].isTrue()) return o;
        throw new AssertionError();
    }

    @Test
    public void takeAnExamAndSaveItsResult() throws Exception {
        // Written before the range screen opens so the exam reads negative points on; commit makes
        // the write happen at once.
        App.getApplicationSharedPreferences().edit().putBoolean("hasNegativePoint", true)
                .putBoolean("isAzmoonSaved", true).commit();
        AzmoonRangesActivity ranges = rangesScreen();
        // One range from sura 1 aye 1 to sura 2 aye 16.
        addRange(ranges, 1, 1, 2, 16);
        ranges.findViewById(R.id.startAzmoon_btn).performClick();
        AzmoonActivity exam = follow(AzmoonActivity.class);
        ViewPager pager = exam.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        // Ten question pages and one page more in the pager.
        assertEquals(10 + 1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.azmoon_timer).getVisibility());

        // 5 right, 3 wrong, 2 left: with negative points a wrong answer takes a third of a right one
        for (int i = 0; i < 10; i++) {
            // For wrong answers, (right + 1) % 4 always picks another of the four options: right 3
            // gives 0. Questions 8 and 9 are left unanswered.
            int right = rightOption(exam, i);
            if (i < 5) answer(exam, "q" + i, right);
            else if (i < 8) answer(exam, "q" + i, (right + 1) % 4);
            // Next is pressed after every question, answered or not, so the loop ends on the last
            // page.
            exam.findViewById(R.id.next_button).performClick();
        }
        Button finish = exam.findViewById(R.id.next_button);
        assertEquals(exam.getString(R.string.azmoon_finish), finish.getText().toString());
        finish.performClick();
        // Finishing asks for confirmation; the positive button ends the exam and opens its result.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        AzmoonResultActivity result = follow(AzmoonResultActivity.class);
        assertEquals("5", ((TextView) result.findViewById(R.id.azmoon_correct_answers_num)).getText().toString());
        assertEquals("3", ((TextView) result.findViewById(R.id.azmoon_wrong_answers_num)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.azmoon_not_answer_num)).getText().toString());
        // With negative points: 5 right minus 3 wrong × 1/3 = 4 of 10 questions, shown as 40.0.
        assertEquals("40.0", ((TextView) result.findViewById(R.id.azmoon_score)).getText().toString());
        assertEquals(1, ((ListView) result.findViewById(R.id.azmoon_ranges_listview)).getAdapter().getCount());

        // Going back home comes before the database check; the saved row is read only after this
        // step.
        result.findViewById(R.id.azmoon_to_basic_btn).performClick();
        follow(BasicActivity.class);
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        AzmoonResult saved = db.getDB().AzmoonResultDao().getAllAzmoonResults().get(0);
        // 5 is the type this custom-range exam is stored with. The bounds are three-digit sura and
        // three-digit aye, so 002016 is sura 2 aye 16.
        assertEquals(5, saved.getType_id());
        assertEquals("001001", saved.getFrom_suraye());
        assertEquals("002016", saved.getTo_suraye());
        // The date is stored as year/month/day, then an underscore and hour:minute.
        assertTrue(saved.getDate().matches("\\d{4}/\\d{2}/\\d{2}_\\d{2}:\\d{2}"));
        List<Question> questions = db.getDB().QuestionDao().getAzmoonQuestions(saved.getId());
        assertEquals(10, questions.size());
        // Question 0 was answered right, so its selected id equals its answer id; question 9 was
        // left unanswered and is stored as -1.
        assertEquals(questions.get(0).getAnswer_id(), questions.get(0).getSelected_id());
        assertEquals(-1, (int) questions.get(9).getSelected_id());
    }

    @Test
    public void customRangesAreCheckedMergedAndDeletedBySliding() {
        AzmoonRangesActivity ranges = rangesScreen();
        ListView rows = ranges.findViewById(R.id.slideAndDragListView);
        ranges.findViewById(R.id.startAzmoon_btn).performClick();
        // With no ranges added, starting the exam is refused with a dialog.
        assertEquals(ranges.getString(R.string.noMahdudeChoosenMessage), dialogMessage());

        addRange(ranges, 1, 1, 1, 7);
        // Seven ayes, 1:1 to 1:7, is under the ten needed, so it is refused and no row is added.
        assertEquals(ranges.getString(R.string.mahdudeLessThan10Message), dialogMessage());
        assertEquals(0, rows.getAdapter().getCount());

        // by page: pages 1..2 are 001001..002005
        ((MySpinner) ranges.findViewById(R.id.azmoon_base_spn)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(ranges.getString(R.string.fromFirstOfPage), ((TextView) ranges.findViewById(R.id.azmoon_from_txt)).getText().toString());
        ((ValueSelector) ranges.findViewById(R.id.azmoon_from_vls)).setValue(1);
        ((ValueSelector) ranges.findViewById(R.id.azmoon_to_vls)).setValue(2);
        ranges.findViewById(R.id.azmoon_add_range_btn).performClick();
        // Pages 1 to 2 go in as one row, ending at 002005.
        assertEquals(1, rows.getAdapter().getCount());

        ((MySpinner) ranges.findViewById(R.id.azmoon_base_spn)).setSelection(0);
        ShadowLooper.idleMainLooper();
        // 2:3 to 2:16 overlaps that row, so it is refused with a message naming row 1.
        addRange(ranges, 2, 3, 2, 16);
        assertEquals(ranges.getString(R.string.conflictMahdudeMessage, 1), dialogMessage());
        // a range right after the first joins it
        addRange(ranges, 2, 6, 2, 16);
        assertEquals(1, rows.getAdapter().getCount());
        String row = (String) rows.getAdapter().getItem(0);
        assertTrue(row, row.contains(ranges.getString(R.string.verse) + " 16 "));

        // Sliding the row away empties the list, and starting is refused again as at first.
        slideAndRemove(rows, 0);
        assertEquals(0, rows.getAdapter().getCount());
        ranges.findViewById(R.id.startAzmoon_btn).performClick();
        assertEquals(ranges.getString(R.string.noMahdudeChoosenMessage), dialogMessage());
    }

    @Test
    public void settingsAreSavedAndEachLevelNeedsFiveQuestionTypes() {
        BasicActivity home = open(BasicActivity.class, null);
        home.findViewById(R.id.btnAzmoon).performClick();
        follow(AzmoonMenuActivity.class).findViewById(R.id.btnAzmoonSettings).performClick();
        AzmoonSettingsActivity settings = follow(AzmoonSettingsActivity.class);
        String first = settings.getString(R.string.azmoon_settings);
        AzmoonSettingsFragment page = fragment(settings, AzmoonSettingsFragment.class, first);
        // Each click toggles its box; the saved values below show negative points ending on and
        // time ending off.
        page.hasNegativePoint_chbx.performClick();
        page.hasTime_chbx.performClick();
        Button next = settings.findViewById(R.id.next_button);
        // Moves from the general settings page to the easy question types page.
        next.performClick();

        // all 12 easy types start checked; leaving 4 stops the wizard, a fifth lets it go on
        String easy = settings.getString(R.string.azmoon_easyQuestions);
        // Tapping options 0 to 7 unchecks 8 of the 12, which leaves 4.
        for (int o = 0; o < 8; o++) answer(settings, easy, o);
        next.performClick();
        assertEquals(settings.getString(R.string.azmoon_notenough_qtype_num_message), dialogMessage());
        // The refused step keeps the pager on page 1.
        assertEquals(1, ((ViewPager) settings.findViewById(R.id.pager)).getCurrentItem());
        // Checking option 0 again gives five types, enough to go on.
        answer(settings, easy, 0);
        // Four more steps reach the last page, where the button reads save_settings.
        for (int p = 0; p < 4; p++) next.performClick();
        assertEquals(settings.getString(R.string.save_settings), next.getText().toString());
        next.performClick();

        SharedPreferences prefs = App.getApplicationSharedPreferences();
        assertTrue(prefs.getBoolean("hasNegativePoint", false));
        assertEquals(false, prefs.getBoolean("hasTime", true));
        // The question count and difficulty were not touched and are saved as 10 and 50.
        assertEquals(10, prefs.getInt("qNum", 0));
        assertEquals(50, prefs.getInt("diffLevel", 0));
        // 5 easy types plus 12 and 16 from the later levels, left as they started, make 33 saved
        // types.
        assertEquals(5 + 12 + 16, prefs.getStringSet("questionsTypes", null).size());
        // Saving ends the wizard.
        assertTrue(settings.isFinishing());
    }

    private static AzmoonResult result(String date, int type) {
        // Only the date and type vary between the rows this builds; the time is always 10:00, and
        // every other value is the same for all rows.
        return new AzmoonResult(date + "_10:00", 50, "001001", "002016", 60.0, 2, 1, 1, 0, 0, type);
    }

    private ReportMenuActivity reportsScreen() {
        BasicActivity home = open(BasicActivity.class, null);
        // The reports menu is reached from the home screen's btnAlarm button.
        home.findViewById(R.id.btnAlarm).performClick();
        return follow(ReportMenuActivity.class);
    }

    @Test
    public void pastExamsAreListedByDateDeletedAndReviewed() {
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        PersianDateFormat format = new PersianDateFormat("Y/m/d");
        String today = format.format(new PersianDate());
        // One exam ten days ago and two today, so a from-date of today keeps only two rows.
        db.getDB().AzmoonResultDao().insertAzmoon(result(format.format(new PersianDate().addDay(-10)), 2));
        db.getDB().AzmoonResultDao().insertAzmoon(result(today, 5));
        db.getDB().AzmoonResultDao().insertAzmoon(result(today, 3));
        // The highest id minus one is the second-to-last insert, the type-5 exam, given that ids
        // grow by one per insert.
        int reviewed = db.getDB().AzmoonResultDao().getMaxId() - 1;
        // the first was answered right (op2), the second wrong (op3 for op1)
        db.getDB().QuestionDao().insertQuestions(
                new Question(reviewed, "q1", "a", "b", "c", "d", 1, 1, "1"),
                new Question(reviewed, "q2", "e", "f", "g", "h", 0, 2, "2"));

        reportsScreen().findViewById(R.id.btnAzmoonsList).performClick();
        ReportAzmoonListActivity list = follow(ReportAzmoonListActivity.class);
        ListView rows = list.findViewById(R.id.azmoon_slideAndDragListView);
        // Before any date filter, all three rows are listed.
        assertEquals(3, rows.getAdapter().getCount());
        list.findViewById(R.id.from_date_btn).performClick();
        // The neutral button of the date dialog sets the from-date to today, which the button then
        // shows.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(today, ((Button) list.findViewById(R.id.from_date_btn)).getText().toString());
        assertEquals(2, rows.getAdapter().getCount());

        slideAndRemove(rows, 1);
        assertEquals(1, rows.getAdapter().getCount());
        // Removing a row deletes it from the table too: three rows become two.
        assertEquals(2, db.getDB().AzmoonResultDao().getAllAzmoonResults().size());

        // Tapping the remaining row opens its result in review mode, where the bottom button reads
        // watch_answers and opens the answers.
        rows.performItemClick(null, 0, 0);
        AzmoonResultActivity result = follow(AzmoonResultActivity.class);
        Button watch = result.findViewById(R.id.azmoon_to_basic_btn);
        assertEquals(result.getString(R.string.azmoon_watch_answers), watch.getText().toString());
        watch.performClick();
        AzmoonActivity review = follow(AzmoonActivity.class);
        ListView options = fragment(review, MultipleChoiceFragment.class, "q0").getListView();
        // Question q0's selected option, at index 1, is the right one and is coloured green.
        assertEquals(review.getResources().getColor(R.color.green), background(options.getChildAt(1)));
        review.findViewById(R.id.next_button).performClick();
        options = fragment(review, MultipleChoiceFragment.class, "q1").getListView();
        // On q1 the chosen option 2 is red and the right option 0 is green.
        assertEquals(review.getResources().getColor(R.color.red), background(options.getChildAt(2)));
        assertEquals(review.getResources().getColor(R.color.green), background(options.getChildAt(0)));
        Button back = review.findViewById(R.id.next_button);
        // On the last page the button reads Return, and pressing it again finishes the review.
        back.performClick();
        assertEquals(review.getString(R.string.Return), back.getText().toString());
        back.performClick();
        assertTrue(review.isFinishing());
    }

    static int background(View view) {
        // Works only for views whose background is a ColorDrawable; any other background throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void reportsMenuChartAnalysisAndEmptyRecords() {
        ReportMenuActivity menu = reportsScreen();
        menu.findViewById(R.id.btnAzmoonsList).performClick();
        // With no exams saved, the list button shows a toast and opens nothing.
        assertEquals(menu.getString(R.string.no_azmoon_taken), ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.btnAzmoonsAnalyze).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("تحلیل"));
        ShadowLooper.idleMainLooper();
        // The analysis button shows a toast too and starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        String today = new PersianDateFormat("Y/m/d").format(new PersianDate());
        // Today's rows hold one exam of type 2 and, with the next insert, two of type 4 with
        // scores 60.0 and 0.0.
        db.getDB().AzmoonResultDao().insertAzmoon(result(today, 2));
        db.getDB().AzmoonResultDao().insertAzmoon(result(today, 4));
        // a second tasbit exam that day, a minute later: one point, the day's average
        db.getDB().AzmoonResultDao().insertAzmoon(new AzmoonResult(today + "_10:01", 50, "001001", "002016", 0.0, 2, 0, 2, 0, 0, 4));
        menu.findViewById(R.id.btnAzmoonsChart).performClick();
        ReportAzmoonChartActivity chart = follow(ReportAzmoonChartActivity.class);
        Object item = ((ListView) chart.findViewById(R.id.listView1)).getAdapter().getItem(0);
        // The chart data is read by reflection from the row item's mChartData field.
        List<ILineDataSet> sets = ((LineData) ReflectionHelpers.getField(item, "mChartData")).getDataSets();
        assertEquals(chart.getString(R.string.tasbit), ((LineDataSet) sets.get(2)).getLabel());
        for (int k = 0; k < 4; k++)
            assertEquals(k == 0 || k == 2 ? 1 : 0, ((LineDataSet) sets.get(k)).getEntries().size());
        // The two type-4 scores, 60.0 and 0.0, average to 30 for the day.
        assertEquals(30f, ((LineDataSet) sets.get(2)).getEntries().get(0).getY(), 0);
        // one date: its points are drawn in the middle, once the lines have been revealed
        View line = ((ListView) chart.findViewById(R.id.listView1)).getChildAt(0).findViewById(R.id.chart);
        // One second of main-looper time lets the line reveal finish before drawing.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        List<Float> xs = new java.util.ArrayList<>();
        // A Canvas that only records the x of each circle drawn, so the points' places can be
        // checked without pixels.
        line.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                xs.add(cx);
            }
        });
        assertEquals(2, xs.size());
        // With a single date, both points sit at half the chart's width.
        for (float x : xs) assertEquals(line.getWidth() / 2f, x, 0.01f);
    }

    @Test
    public void pageAndJuzStatusOpenTheReader() throws Exception {
        ReportMenuActivity menu = reportsScreen();
        menu.findViewById(R.id.btnShowPageData).performClick();
        ReportPageDataActivity pages = follow(ReportPageDataActivity.class);
        LinearLayout grid = pages.findViewById(R.id.pageData);
        // 30 rows of pages: row 0's child 1 is page 2, so a page's number is 20 × row + child + 1.
        assertEquals(30, grid.getChildCount());
        LinearLayout firstRow = (LinearLayout) grid.getChildAt(0);
        // page 2 is memorised (pd_value 3), page 3 not yet
        assertEquals(R.drawable.blackborder_green_button, shadowOf(firstRow.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.blackborder_white_button, shadowOf(firstRow.getChildAt(2).getBackground()).getCreatedFromResId());
        ((LinearLayout) grid.getChildAt(1)).getChildAt(4).performClick();
        assertEquals(25, readerExtra(Main.class).getInt("cp"));

        menu.findViewById(R.id.btnShowJozStatus).performClick();
        ReportJozDataActivity juz = follow(ReportJozDataActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView green = juz.findViewById(R.id.rv_joz_green);
        // The juz list fills later, so the test waits for one green row; the red list is hidden.
        waitFor(() -> green.getAdapter() != null && green.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, juz.findViewById(R.id.rv_joz_red).getVisibility());
        row(green, 0).findViewById(R.id.rootRow).performClick();
        // Tapping juz 1's row opens the reader at page 1.
        assertEquals(1, readerExtra(Main.class).getInt("cp"));
    }

    /** A schedule started days ago from juz 1, as the schedule wizard leaves it. */
    private static void scheduleStarted(int daysAgo) {
        // The start date is now minus daysAgo days, committed so the menu reads it on the next
        // tap.
        App.getApplicationSharedPreferences().edit().putBoolean("schedule_generated", true)
                .putLong("schedule_start_date", DateUtil.addDay(DateUtil.getNowTimeStamp(), -daysAgo))
                .putString("schedule_start_joz", "1!").commit();
    }

    private AzmoonMenuActivity examMenu() {
        BasicActivity home = open(BasicActivity.class, null);
        home.findViewById(R.id.btnAzmoon).performClick();
        return follow(AzmoonMenuActivity.class);
    }

    /**
     * Waits until the exam's pager has its adapter, then checks it holds more than one page.
     */
    private static AzmoonActivity questionsShown(AzmoonActivity exam) throws InterruptedException {
        ViewPager pager = exam.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertTrue(pager.getAdapter().getCount() > 1);
        return exam;
    }

    @Test
    public void scheduleExamsTakeTodaysLessons() throws Exception {
        AzmoonMenuActivity menu = examMenu();
        menu.findViewById(R.id.btnTenCourse).performClick();
        // Before any schedule exists, the course buttons only show a toast.
        assertEquals(menu.getString(R.string.not_yet_scheduled), ShadowToast.getTextOfLatestToast());

        scheduleStarted(3);
        menu.findViewById(R.id.btnTenCourse).performClick();
        AzmoonActivity ten = questionsShown(follow(AzmoonActivity.class));
        // The ten-lesson exam is opened with type_id 2, and the remember exam with type_id 3.
        assertEquals(2, ten.getIntent().getIntExtra("type_id", 0));
        menu.findViewById(R.id.btnRemember).performClick();
        assertEquals(3, questionsShown(follow(AzmoonActivity.class)).getIntent().getIntExtra("type_id", 0));

        // pages 1 and 2 memorised weakly long ago: the first day's consolidation
        scheduleStarted(0);
        // Writes the pages' rows directly through SQL, weak value 1 and last update 0, so they
        // count as memorised long ago.
        new AssetDataBaseManager(RuntimeEnvironment.getApplication()).getDB().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE PageData SET pd_value = 1, pd_last_update = 0 WHERE pd_page <= 2");
        menu.findViewById(R.id.btnTasbit).performClick();
        AzmoonActivity tasbit = questionsShown(follow(AzmoonActivity.class));
        // The tasbit exam is started without the fromMahfuzat list.
        assertTrue(tasbit.getIntent().getStringArrayListExtra("fromMahfuzat") == null);
        ViewPager pager = tasbit.findViewById(R.id.pager);
        // Jumping to the last page and finishing leaves every question unanswered.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        tasbit.findViewById(R.id.next_button).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        follow(AzmoonResultActivity.class).findViewById(R.id.azmoon_to_basic_btn).performClick();
        // the chart reads tasbit exams as type 4
        AzmoonResult saved = new AssetDataBaseManager(RuntimeEnvironment.getApplication()).getDB().AzmoonResultDao().getAllAzmoonResults().get(0);
        // Saved as type 4, with every question unanswered and a score of 0.
        assertEquals(4, saved.getType_id());
        assertEquals(saved.getQ_num(), saved.getNoAnswer_num());
        assertEquals(0.0, saved.getScore(), 0);
    }

    @Test
    public void examsPastDayTenNeedTheFullVersion() {
        // Day twelve of the schedule is past day ten, where the free version stops.
        scheduleStarted(12);
        AzmoonMenuActivity menu = examMenu();
        App.mIsPremium = false;
        try {
            menu.findViewById(R.id.btnRemember).performClick();
            // Without the full version, the remember exam is refused with a toast and nothing
            // starts.
            assertEquals(menu.getString(R.string.hw_inActive), ShadowToast.getTextOfLatestToast());
            ShadowLooper.idleMainLooper();
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            scheduleStarted(5);
            // On day five the same button opens the exam even without the full version.
            menu.findViewById(R.id.btnRemember).performClick();
            follow(AzmoonActivity.class);
        } finally {
            // Sets the flag back to true even when an assertion fails, so later tests see the full
            // version.
            App.mIsPremium = true;
        }
    }
}
