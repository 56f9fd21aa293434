/*
 * Runs one exam session across a ViewPager. onCreate chooses review mode or a new exam from the
 * intent. createAzmoon builds the questions on a worker thread and then returns to the UI thread,
 * where showQuestions turns them into wizard pages followed by a review page. The pager, step
 * strip and buttons are kept in step through onPageTreeChanged and updateBottomBar. Static flags
 * on MultipleFixedChoicePage and Page, set on entry and reset in onDestroy, change how the wizard
 * pages behave. finishAzmoon scores the pages, writes each chosen option into its Question and
 * hands an AzmoonResult to the result screen.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.Azmoon.Azmoon;
import ir.drararia.hefzquran.Azmoon.AzmoonCreator;
import ir.drararia.hefzquran.Azmoon.AzmoonSettingPage;
import ir.drararia.hefzquran.Azmoon.AzmoonWizardModel;
import ir.drararia.hefzquran.Azmoon.TypesList;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.database.local.entities.Question;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.ModelCallbacks;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.PageList;
import ir.drararia.hefzquran.moduls.wizard.ui.PageFragmentCallbacks;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.StepPagerStrip;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Takes an exam. With "fromSurAye"/"toSurAye" (and optionally "fromMahfuzat"/"toMahfuzat") it
 * builds new questions through AzmoonCreator and shows each one as a single-choice wizard page,
 * followed by the review page. With "azmoonQuestions" it shows those stored questions with the
 * right and wrong answers marked. "type_id" is the exam type: 2 ten lessons, 3 review, 5 custom
 * range, 6 tasbit.
 */
public class AzmoonActivity extends AppCompatActivity implements
        PageFragmentCallbacks,
        ReviewFragment.Callbacks,
        ModelCallbacks {

    /**
     * Filled by the asset database component in onCreate, which then also injects into the manager
     * itself before any query runs.
     */
    @Inject
    AssetDataBaseManager dbManager;
    /**
     * QuestionCreator reads the question texts from here, so it must be built before any exam is
     * created.
     */
    public static TypesList typesList;
    /**
     * True once the exam is over (finished, or opened for review): its answers are then shown
     * against the key and the last button only leaves the screen.
     */
    public static boolean finishAzmoonClicked;

    private Settings setting;
    private ViewPager mPager;
    private MyPagerAdapter mPagerAdapter;
    private StepPagerStrip mStepPagerStrip;
    private Button mNextButton, mPrevButton;
    private TextView timerText, loadingText;
    private ReviewFragment reviewFragment = new ReviewFragment();
    /**
     * Has no pages until showQuestions gives it its page list.
     */
    private AzmoonWizardModel mWizardModel = new AzmoonWizardModel(this);
    /**
     * Snapshot of the model's page order, refreshed in onPageTreeChanged; the adapter, buttons and
     * scoring all index into it, and index size() is the review page.
     */
    private List<Page> mCurrentPageSequence;
    /**
     * mEditingAfterReview makes Next jump back to the review page, and mConsumePageSelectedEvent
     * lets the next onPageSelected skip clearing that flag when the jump comes from the review
     * screen.
     */
    private boolean mEditingAfterReview, mConsumePageSelectedEvent;

    private ArrayList<Question> questions;
    private ArrayList<String> fromSurAye, toSurAye;
    private int typeId, diffLevel, qNum;
    private boolean hasTime, hasNegativePoint, isAzmoonSaved;

    /**
     * Taken from elapsedRealtime, which keeps counting through wall-clock changes.
     */
    private long startTime;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows whole elapsed seconds as mm:ss, for example 125 s gives 125/60 = 2 and 125%60
            // = 5, so "02:05"; minutes are not capped at 59. Locale.US keeps ASCII digits before
            // Util.toPersian_nums rewrites them.
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            timerText.setText(Util.toPersian_nums(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
            // Reposts itself every second until finishAzmoon or onDestroy removes it.
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.azmoon_activity_main);
        setting = new Settings(this);
        setting.checkValues();
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        Util.initToolbar(R.string.azmoon, R.drawable.ic_icon_azmoon, this);
        // Direction 0 is left-to-right; any other value turns the back icon 180 degrees, and the
        // toolbar and footer take the same direction.
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(findViewById(R.id.footer_azmoon), setting.getLayout_Direction());

        mPager = findViewById(R.id.pager);
        // Mirrors the pager horizontally, so swiping and page order run the other way.
        mPager.setRotationY(180);
        mStepPagerStrip = findViewById(R.id.strip);
        mNextButton = findViewById(R.id.next_button);
        mPrevButton = findViewById(R.id.prev_button);
        timerText = findViewById(R.id.azmoon_timer);
        loadingText = findViewById(R.id.azmoon_loading);

        // typesList must exist before createAzmoon reads its default types and before any question
        // is built, so a JSON parse failure ends the screen at once.
        try {
            typesList = new TypesList();
        } catch (JSONException e) {
            e.printStackTrace();
            Toasty.info(App.context, R.string.azmoon_not_created, Toasty.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Every exam page takes one answer; the settings and schedule wizards take several.
        MultipleFixedChoicePage.singleSelectMode = true;
        Intent intent = getIntent();
        // Defaults to 5, the custom range, when the intent gives no type.
        typeId = intent.getIntExtra("type_id", 5);
        questions = intent.getParcelableArrayListExtra("azmoonQuestions");
        if (questions != null) {
            // Review of a stored exam: the answers are shown against the key.
            Page.isKeyCompared = true;
            finishAzmoonClicked = true;
            showQuestions();
        } else {
            Page.isKeyCompared = false;
            finishAzmoonClicked = false;
            createAzmoon(intent);
        }
    }

    /**
     * Reads the exam settings and the ranges, then builds the questions off the UI thread, since
     * AzmoonCreator blocks until they are all made.
     */
    private void createAzmoon(Intent intent) {
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        // Defaults when unset: difficulty 50, ten questions, timed, no negative points, not saved,
        // and every type from typesList.
        diffLevel = prefs.getInt(AzmoonSettingPage.DIFFICULTY_LEVEL, 50);
        qNum = prefs.getInt(AzmoonSettingPage.QUESTIONS_NUMBER, 10);
        hasTime = prefs.getBoolean(AzmoonSettingPage.HAS_TIME, true);
        hasNegativePoint = prefs.getBoolean(AzmoonSettingPage.HAS_NEGATIVE_POINT, false);
        isAzmoonSaved = prefs.getBoolean(AzmoonSettingPage.IS_Azmoon_Saved, false);
        Set<String> types = prefs.getStringSet(AzmoonSettingPage.QUESTIONS_TYPES, typesList.getTypes());

        fromSurAye = intent.getStringArrayListExtra("fromSurAye");
        toSurAye = intent.getStringArrayListExtra("toSurAye");
        ArrayList<String> fromMahfuzat = intent.getStringArrayListExtra("fromMahfuzat");
        ArrayList<String> toMahfuzat = intent.getStringArrayListExtra("toMahfuzat");
        // Without memorised pages the questions about memorised verses are drawn from the exam
        // ranges themselves.
        if (fromMahfuzat == null || toMahfuzat == null || fromMahfuzat.isEmpty()) {
            fromMahfuzat = fromSurAye;
            toMahfuzat = toSurAye;
        }
        // Effectively-final names that the worker lambda can capture.
        final ArrayList<String> fromMahf = fromMahfuzat, toMahf = toMahfuzat;

        loadingText.setVisibility(View.VISIBLE);
        // Runs the database lookups and question building on a plain thread; the activity may be
        // gone when it ends, which the check on the UI thread below handles.
        new Thread(() -> {
            // fromSurAye and toSurAye must have the same length, because both are read at every
            // index up to fromSurAye's size; each pair maps to page, sura and juz numbers.
            int n = fromSurAye.size();
            int[] fromPage = new int[n], toPage = new int[n], fromSureId = new int[n], toSureId = new int[n],
                    fromJuz = new int[n], toJuz = new int[n];
            for (int i = 0; i < n; i++) {
                fromPage[i] = dbManager.getDB().AyeDao().getPage(fromSurAye.get(i));
                toPage[i] = dbManager.getDB().AyeDao().getPage(toSurAye.get(i));
                fromSureId[i] = dbManager.getDB().AyeDao().getSureId(fromSurAye.get(i));
                toSureId[i] = dbManager.getDB().AyeDao().getSureId(toSurAye.get(i));
                fromJuz[i] = dbManager.getDB().AyeDao().getJuzId(fromSurAye.get(i));
                toJuz[i] = dbManager.getDB().AyeDao().getJuzId(toSurAye.get(i));
            }
            // The memorised ranges need only page numbers.
            int m = fromMahf.size();
            int[] fromPageMahf = new int[m], toPageMahf = new int[m];
            for (int i = 0; i < m; i++) {
                fromPageMahf[i] = dbManager.getDB().AyeDao().getPage(fromMahf.get(i));
                toPageMahf[i] = dbManager.getDB().AyeDao().getPage(toMahf.get(i));
            }
            Azmoon azmoon = new AzmoonCreator(fromSurAye, toSurAye, diffLevel, types,
                    fromMahf.toArray(new String[0]), toMahf.toArray(new String[0]), fromPageMahf, toPageMahf,
                    fromPage, toPage, fromSureId, toSureId, fromJuz, toJuz, qNum).createAzmoon();
            runOnUiThread(() -> {
                // Drops the result if the user left while the questions were being built.
                if (isFinishing() || isDestroyed())
                    return;
                loadingText.setVisibility(View.GONE);
                // An exam with no questions is abandoned with the same message as a failed type
                // list.
                if (azmoon.getQuestionsNumber() == 0) {
                    Toasty.info(App.context, R.string.azmoon_not_created, Toasty.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                questions = azmoon.getQuestions();
                showQuestions();
                // The clock starts only after the questions are shown, so building time is not
                // counted.
                if (hasTime) {
                    timerText.setVisibility(View.VISIBLE);
                    startTime = SystemClock.elapsedRealtime();
                    timerHandler.post(timerRunnable);
                }
            });
        }).start();
    }

    /**
     * One single-choice page per question. In review mode the stored choice is put back as the
     * page's answer.
     */
    private void showQuestions() {
        PageList pageList = new PageList();
        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);
            // Keys are "q0", "q1" and so on in question order, which onEditScreenAfterReview
            // matches; the title uses the 1-based number.
            MultipleFixedChoicePage page = new MultipleFixedChoicePage(mWizardModel, "q" + i,
                    getString(R.string.azmoon_question_n, i + 1), q.getText(),
                    new ArrayList<>(Arrays.asList(q.getOptions())));
            // Only in review mode; a new exam starts with no answers.
            if (finishAzmoonClicked) {
                Option selected = page.getSelectedOption();
                if (selected != null) {
                    page.addValue(selected);
                    // Marks the page right or wrong from the selected option's isTrue flag, so the
                    // key comparison shows at once.
                    page.setStatus(selected.isTrue() ? page.CORRECT : page.WRONG);
                }
            }
            pageList.add(page);
        }
        // The page list must be set before the listener and adapter are wired, because
        // onPageTreeChanged below reads the model's page sequence.
        mWizardModel.setmRootPageList(pageList);
        mWizardModel.registerListener(this);

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mStepPagerStrip.setOnPageSelectedListener(position -> {
            // Clamps a strip tap to the last adapter position, the review page; with 10 questions
            // the adapter has 11 items, so any position of 11 or more becomes 10.
            position = Math.min(mPagerAdapter.getCount() - 1, position);
            if (mPager.getCurrentItem() != position) {
                mPager.setCurrentItem(position);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The strip follows every page change, including a consumed one.
                mStepPagerStrip.setCurrentPage(position);
                if (mConsumePageSelectedEvent) {
                    mConsumePageSelectedEvent = false;
                    return;
                }
                mEditingAfterReview = false;
                updateBottomBar();
            }
        });
        mNextButton.setOnClickListener(view -> {
            // Index size() is the review page, so Next there ends the exam, or simply leaves when
            // an already finished exam is being reviewed.
            if (mPager.getCurrentItem() == mCurrentPageSequence.size()) {
                if (finishAzmoonClicked)
                    finish();
                else
                    finishDialog();
            } else if (mEditingAfterReview) {
                // After an answer is edited from the review page, Next goes straight back to it.
                mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
            } else {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        });
        // Previous is hidden on the first page by updateBottomBar.
        mPrevButton.setOnClickListener(view -> mPager.setCurrentItem(mPager.getCurrentItem() - 1));
        // Fills mCurrentPageSequence, which the adapter's getCount and the buttons depend on.
        onPageTreeChanged();
    }

    private void finishDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.azmoon_finish_title)
                .setMessage(R.string.azmoon_finish_message)
                .setPositiveButton(R.string.Yes, (dialog, which) -> finishAzmoon())
                .setNegativeButton(R.string.No, (dialog, which) -> {
                })
                .show();
    }

    /**
     * Scores the answers and hands the result to AzmoonResultActivity. A page's status says
     * whether its one choice was right (1), wrong (2) or missing (0).
     */
    private void finishAzmoon() {
        // The clock stops before the elapsed time is read, and an untimed exam records zero
        // milliseconds.
        timerHandler.removeCallbacks(timerRunnable);
        long passed = hasTime ? SystemClock.elapsedRealtime() - startTime : 0;
        int right = 0, wrong = 0, noAnswer = 0;
        for (int i = 0; i < mCurrentPageSequence.size(); i++) {
            MultipleFixedChoicePage page = (MultipleFixedChoicePage) mCurrentPageSequence.get(i);
            Option[] options = page.getOptions();
            // Stays -1 when no option is selected; if several are selected, the last one wins.
            int selectedId = -1;
            for (int j = 0; j < options.length; j++)
                if (options[j].isSelected())
                    selectedId = j;
            // Relies on page i matching question i, which showQuestions sets up by building one
            // page per question in order.
            questions.get(i).setSelected_id(selectedId);
            switch (page.getStatus()) {
                case 1:
                    right++;
                    break;
                case 2:
                    wrong++;
                    break;
                default:
                    noAnswer++;
                    break;
            }
        }
        // Unanswered questions still count in the total, so they lower the percentage without
        // costing points.
        double score = calcScore(right, wrong, questions.size(), hasNegativePoint);

        StringBuilder from = new StringBuilder(), to = new StringBuilder();
        // The range keys of all ranges are joined with no separator into one from string and one
        // to string.
        for (int i = 0; i < fromSurAye.size(); i++) {
            from.append(fromSurAye.get(i));
            to.append(toSurAye.get(i));
        }
        // Persian calendar date and 24-hour time, joined by an underscore.
        String date = new PersianDateFormat("Y/m/d").format(new PersianDate())
                + "_" + new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        // The score chart reads tasbit exams under type 4.
        AzmoonResult result = new AzmoonResult(date, diffLevel, from.toString(), to.toString(), score,
                questions.size(), right, wrong, noAnswer, passed, typeId == 6 ? 4 : typeId);

        finishAzmoonClicked = true;
        Page.isKeyCompared = true;
        AzmoonResultActivity.inAzmoonList = false;
        Intent intent = new Intent(this, AzmoonResultActivity.class);
        intent.putExtra("azmoonResult", result);
        // The questions, now carrying the chosen option ids, are passed on only when saving exams
        // is turned on.
        if (isAzmoonSaved)
            intent.putParcelableArrayListExtra("azmoonQuestions", questions);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Percentage of right answers; with negative points every wrong answer takes away a third of
     * a right one.
     */
    static double calcScore(int right, int wrong, int count, boolean negativePoint) {
        // The rounding keeps two decimals. Example: 7 right and 2 wrong out of 10, with negative
        // points, gives 7 - 2/3 = 6.333; 6.333 × 10000 / 10 = 6333.3, rounded to 6333, then / 100
        // = 63.33. Without negative points the result is 70.0.
        double points = negativePoint ? right - wrong / 3.0 : right;
        return Math.round(points * 10000.0 / count) / 100.0;
    }

    private void updateBottomBar() {
        int position = mPager.getCurrentItem();
        // On the review page Next becomes Finish, or Return once the exam is over.
        if (position == mCurrentPageSequence.size()) {
            mNextButton.setText(finishAzmoonClicked ? R.string.Return : R.string.azmoon_finish);
            mNextButton.setBackgroundResource(R.drawable.finish_background);
        } else {
            mNextButton.setText(mEditingAfterReview ? R.string.review : R.string.next);
            mNextButton.setBackgroundResource(R.drawable.selectable_item_background);
        }
        mPrevButton.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPageTreeChanged() {
        mCurrentPageSequence = mWizardModel.getCurrentPageSequence();
        mStepPagerStrip.setPageCount(mCurrentPageSequence.size() + 1); // + 1 = review step
        // Makes the adapter query item positions again; getItemPosition then rebuilds every
        // fragment except the one on screen.
        mPagerAdapter.notifyDataSetChanged();
        updateBottomBar();
    }

    @Override
    public void onPageDataChanged(Page page) {
    }

    @Override
    public Page onGetPage(String key) {
        return mWizardModel.findByKey(key);
    }

    @Override
    public AbstractWizardModel onGetModel() {
        return mWizardModel;
    }

    @Override
    public void onEditScreenAfterReview(String key) {
        // Searches from the end for the page with the review entry's key. The flags are set first,
        // so the onPageSelected that follows neither clears edit mode nor redraws the buttons. An
        // unknown key changes nothing.
        for (int i = mCurrentPageSequence.size() - 1; i >= 0; i--) {
            if (mCurrentPageSequence.get(i).getKey().equals(key)) {
                mConsumePageSelectedEvent = true;
                mEditingAfterReview = true;
                mPager.setCurrentItem(i);
                updateBottomBar();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer if the screen closes mid-exam, so it does not keep posting updates.
        timerHandler.removeCallbacks(timerRunnable);
        mWizardModel.unregisterListener(this);
        // The flags are static: leaving the exam must not leave the other wizards single-select.
        MultipleFixedChoicePage.singleSelectMode = false;
        Page.isKeyCompared = false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * One fragment per question and the review fragment last.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private Fragment mPrimaryItem;

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i >= mCurrentPageSequence.size()) {
                // Positions from size() on return the one shared review fragment instance.
                return reviewFragment;
            }
            return mCurrentPageSequence.get(i).createFragment();
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the fragment on screen keeps its position; returning POSITION_NONE for the rest
            // makes notifyDataSetChanged recreate them from the current page sequence.
            if (object == mPrimaryItem) {
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mPrimaryItem = (Fragment) object;
        }

        @Override
        public int getCount() {
            // Zero until onPageTreeChanged first fills the sequence, so an early adapter query
            // finds no items.
            if (mCurrentPageSequence == null) {
                return 0;
            }
            return mCurrentPageSequence.size() + 1;
        }
    }
}
