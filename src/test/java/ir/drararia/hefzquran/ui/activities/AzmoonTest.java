package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.database.local.entities.Question;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.ui.customview.ValueSelector;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Exams: from the home screen through the exam menu to an exam, its result and its record. */
@RunWith(RobolectricTestRunner.class)
public class AzmoonTest {

    static {
        // Spinners tell their listener of a selection as a device does: later, and only when it
        // changed. The ranges screen's two sura spinners select each other.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    static <T extends Activity> T follow(Class<T> cls) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private AzmoonRangesActivity rangesScreen() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        home.findViewById(R.id.btnAzmoon).performClick();
        AzmoonMenuActivity menu = follow(AzmoonMenuActivity.class);
        menu.findViewById(R.id.btnDesiredRange).performClick();
        return follow(AzmoonRangesActivity.class);
    }

    private void addRange(AzmoonRangesActivity ranges, int fromSure, int fromAye, int toSure, int toAye) {
        ((MySpinner) ranges.findViewById(R.id.azmoon_from_sure_spn)).setSelection(fromSure - 1);
        ((MySpinner) ranges.findViewById(R.id.azmoon_to_sure_spn)).setSelection(toSure - 1);
        ShadowLooper.idleMainLooper();
        ((ValueSelector) ranges.findViewById(R.id.azmoon_from_vls)).setValue(fromAye);
        ((ValueSelector) ranges.findViewById(R.id.azmoon_to_vls)).setValue(toAye);
        ranges.findViewById(R.id.azmoon_add_range_btn).performClick();
    }

    static void clickDialogButton(int which) {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks option (0..3) of question i on the exam's current page, as a tap on its row. */
    static void answer(AzmoonActivity exam, int i, int option) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : exam.getSupportFragmentManager().getFragments())
            if (f instanceof MultipleChoiceFragment && ("q" + i).equals(f.getArguments().getString("key"))) {
                ListView list = ((MultipleChoiceFragment) f).getListView();
                list.performItemClick(null, option, list.getItemIdAtPosition(option));
                return;
            }
        throw new AssertionError("question " + i + " not shown");
    }

    static int rightOption(AzmoonActivity exam, int i) {
        Option[] options = ((MultipleFixedChoicePage) exam.onGetPage("q" + i)).getOptions();
        for (int o = 0; o < options.length; o++)
            if (options[o].isTrue()) return o;
        throw new AssertionError();
    }

    @Test
    public void takeAnExamAndSaveItsResult() throws Exception {
        App.getApplicationSharedPreferences().edit().putBoolean("hasNegativePoint", true)
                .putBoolean("isAzmoonSaved", true).commit();
        AzmoonRangesActivity ranges = rangesScreen();
        addRange(ranges, 1, 1, 2, 16);
        ranges.findViewById(R.id.startAzmoon_btn).performClick();
        AzmoonActivity exam = follow(AzmoonActivity.class);
        ViewPager pager = exam.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(10 + 1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.azmoon_timer).getVisibility());

        // 5 right, 3 wrong, 2 left: with negative points a wrong answer takes a third of a right one
        for (int i = 0; i < 10; i++) {
            int right = rightOption(exam, i);
            if (i < 5) answer(exam, i, right);
            else if (i < 8) answer(exam, i, (right + 1) % 4);
            exam.findViewById(R.id.next_button).performClick();
        }
        Button finish = exam.findViewById(R.id.next_button);
        assertEquals(exam.getString(R.string.azmoon_finish), finish.getText().toString());
        finish.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        AzmoonResultActivity result = follow(AzmoonResultActivity.class);
        assertEquals("5", ((TextView) result.findViewById(R.id.azmoon_correct_answers_num)).getText().toString());
        assertEquals("3", ((TextView) result.findViewById(R.id.azmoon_wrong_answers_num)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(R.id.azmoon_not_answer_num)).getText().toString());
        assertEquals("40.0", ((TextView) result.findViewById(R.id.azmoon_score)).getText().toString());
        assertEquals(1, ((ListView) result.findViewById(R.id.azmoon_ranges_listview)).getAdapter().getCount());

        result.findViewById(R.id.azmoon_to_basic_btn).performClick();
        follow(BasicActivity.class);
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        AzmoonResult saved = db.getDB().AzmoonResultDao().getAllAzmoonResults().get(0);
        assertEquals(5, saved.getType_id());
        assertEquals("001001", saved.getFrom_suraye());
        assertEquals("002016", saved.getTo_suraye());
        assertTrue(saved.getDate().matches("\\d{4}/\\d{2}/\\d{2}_\\d{2}:\\d{2}"));
        List<Question> questions = db.getDB().QuestionDao().getAzmoonQuestions(saved.getId());
        assertEquals(10, questions.size());
        assertEquals(questions.get(0).getAnswer_id(), questions.get(0).getSelected_id());
        assertEquals(-1, (int) questions.get(9).getSelected_id());
    }
}
