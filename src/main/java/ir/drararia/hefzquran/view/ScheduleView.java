/*
 * Runs a step-by-step wizard that collects schedule choices in a ViewPager of step fragments plus
 * a final review step, then writes a memorization schedule to the database. The wizard model
 * supplies the page order. recalculateCutOffPage limits how far the adapter lets the user go, and
 * updateBottomBar keeps the Next and Prev buttons in step with the current position. On finish,
 * the chosen options are saved to the "shp" SharedPreferences as "!"-joined strings. Then either
 * stored reservations are copied into page data, or CalTestPeriod builds day-by-day Schedule and
 * Schedule_Data rows on a background thread. init must run before setupListeners, which uses the
 * views that init looks up.
 */
package ir.drararia.hefzquran.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;
import ir.drararia.hefzquran.database.local.entities.Type;
import ir.drararia.hefzquran.model.ScheduleWizardModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.ReviewItem;
import ir.drararia.hefzquran.moduls.wizard.model.SingleBranchPage;
import ir.drararia.hefzquran.moduls.wizard.model.SingleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.StepPagerStrip;
import ir.drararia.hefzquran.presenter.SchedulePresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.ScheduleActivity;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ScheduleView implements IView.IViewActivity, View.OnClickListener {
    public AbstractWizardModel mWizardModel;
    /**
     * Static, so the value is shared by all instances and outlives this one; init overwrites it
     * only when the launching intent carries the extra.
     */
    public static boolean reset_full = false;
    @Inject
    Settings setting;
    private SchedulePresenter presenter;
    private AppCompatActivity activity;
    private ViewPager mPager;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Set just before a programmatic jump from onEditScreenAfterReview so the next onPageSelected
     * call returns early instead of clearing mEditingAfterReview.
     */
    private boolean mConsumePageSelectedEvent;
    private Button mNextButton;
    private Button mPrevButton;
    private ReviewFragment reviewFragment;
    private List<Page> mCurrentPageSequence;
    private StepPagerStrip mStepPagerStrip;
    /**
     * True while the user has jumped back from the review step to edit one page; Next then shows
     * the review label and jumps to the last reachable page.
     */
    private boolean mEditingAfterReview;
    private ProgressDialog progress;

    public ScheduleView(AppCompatActivity activity,SchedulePresenter presenter){
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void init() {
        if (activity.getIntent().hasExtra("reset_full"))
            reset_full = activity.getIntent().getExtras().getBoolean("reset_full");
        mWizardModel = new ScheduleWizardModel(activity);
        reviewFragment = new ReviewFragment();
        // Requires the host to be a ScheduleActivity; onDestroy uses the same cast to unregister,
        // so the two calls must stay paired.
        mWizardModel.registerListener((ScheduleActivity)activity);
        mPagerAdapter = new MyPagerAdapter(activity.getSupportFragmentManager());
        mPager = activity.findViewById(R.id.pager);
        mPager.setOffscreenPageLimit(0);
        // Rotating 180 degrees around the vertical axis mirrors the pager on screen, which
        // reverses the apparent swipe direction.
        mPager.setRotationY(180);
        mPager.setAdapter(mPagerAdapter);
        mStepPagerStrip = activity.findViewById(R.id.strip);
        mStepPagerStrip.setmTabWidth(15);
        // Must come before setting.checkValues() below, because the injected setting field is null
        // until this call.
        App.getSettingComponent().injectSetting(this);
        mNextButton = activity.findViewById(R.id.next_button);
        mPrevButton = activity.findViewById(R.id.prev_button);

        setting.checkValues();
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.schedule_linear_footer),setting.getLayout_Direction());
        // Loads the page sequence and cut-off before updateBottomBar reads mCurrentPageSequence;
        // reversing the order would dereference a null list.
        onPageTreeChanged();
        updateBottomBar();
    }

    @Override
    public void setupListeners() {
        mStepPagerStrip.setOnPageSelectedListener(pageNumber -> {
            // Clamps a tapped strip index to the last page the adapter exposes; for example, with
            // a count of 3, tapping step 5 moves to page 2.
            pageNumber = Math.min(mPagerAdapter.getCount() - 1, pageNumber);
            if (mPager.getCurrentItem() != pageNumber) {
                mPager.setCurrentItem(pageNumber);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mStepPagerStrip.setCurrentPage(position);
                // A programmatic jump from review sets this flag; the event is consumed once so
                // the editing-after-review state survives the page change.
                if (mConsumePageSelectedEvent) {
                    mConsumePageSelectedEvent = false;
                    return;
                }
                mEditingAfterReview = false;
                updateBottomBar();
            }
        });
        mNextButton.setOnClickListener(this);
        mPrevButton.setOnClickListener(this);
        initToolbar();
    }

    private void initToolbar() {
        activity.findViewById(R.id.toolbarBack).setOnClickListener(v -> activity.finish());
        ((TextView)activity.findViewById(R.id.toolbarTitle)).setText(R.string.enterToSchedule);
    }

    @Override
    public void applySettingChanges() {
        activity.findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), setting.getLayout_Direction());
    }

    @Override
    public void notifyUser(String Text, int mode) {
        switch (mode) {
            case 0:
                Toasty.error(activity, Text).show();
                break;
            case 1:
                Toasty.info(activity, Text).show();
                break;
            case 2:
                Toasty.success(activity, Text).show();
                break;
        }
    }

    /**
     * On Yes, clears the old schedule, promotes the temporary size settings, saves every review
     * answer, and then either applies stored reservations or generates a new schedule; on No, it
     * just closes the activity.
     */
    private void yesNoDialog(String title, String msg) {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setTitle(title);
        adb.setMessage(msg);

        adb.setPositiveButton(activity.getString(R.string.Yes), (dialog, which) -> {
            // Old schedule rows are removed first, so the inserts below do not mix with a previous
            // schedule.
            ScheduleUtil.deleteScheduleTables(presenter.dataBaseManager, 7);
            SharedPreferences sp = activity.getSharedPreferences("shp", Context.MODE_PRIVATE);
            // Copies the *_temp values into the active keys, with defaults of 10, 10 and 2 when a
            // temp value was never written.
            sp.edit()
                    .putInt("ten_lesson_size", sp.getInt("ten_lesson_size_temp", 10))
                    .putInt("consolidation_size", sp.getInt("consolidation_size_temp", 10))
                    .putInt("review_ratio", sp.getInt("review_ratio_temp", 2))
                    .apply();
            App.TEN_LESSON_VALUE = sp.getInt("ten_lesson_size", 10);
            App.CONSOLIDATION_COUNT_VALUE = sp.getInt("consolidation_size", 10);
            // Separator length is the review ratio plus one; for example, a ratio of 2 gives 3.
            App.SEPARATOR_LENGTH = sp.getInt("review_ratio", 2) + 1;
            // Re-setting the adapter rebuilds the fragments; ViewPager clamps an index equal to
            // the count to the last page.
            mPager.setAdapter(mPagerAdapter);
            mPager.setCurrentItem(mPagerAdapter.getCount());
            SharedPreferences.Editor editor = sp.edit();
            // Each review item is stored under its id with values ending in "!"; for example,
            // options "3" and "5" give "3!5!", and an item without options stores "".
            for (ReviewItem key : reviewFragment.getmCurrentReviewItems()) {
                StringBuilder value = new StringBuilder();
                if (key.getmOptions() != null) {
                    for (Option op : key.getmOptions()) {
                        value.append(op.getValue()).append("!");
                    }
                }
                editor.putString(key.getId(), value.toString());
            }
            editor.apply();
            // Each answer is read back as the first "!"-separated token; for example, "2!" becomes
            // 2, and defaults apply when the wizard never stored the key.
            String temp = sp.getString("schedule_lastReservations", "false!");
            boolean last_resv = Boolean.parseBoolean(temp.split("!")[0]);

            temp = sp.getString("schedule_age", "0!");
            int age = Integer.parseInt(temp.split("!")[0]);

            temp = sp.getString("schedule_time", "0!");
            int time = Integer.parseInt(temp.split("!")[0]);
            // These age answers force time mode 0, so CalTestPeriod uses row 0 of
            // Constants.testPeriodMode; recalculateCutOffPage applies the same rule to age options
            // 0 and 3.
            if (age == 1 || age == 4) {
                time = 0;
            }

            temp = sp.getString("schedule_start_joz", "0!");
            // joz is used as 1-based below, where joz - 1 indexes Constants.joz_s.
            int joz = Integer.parseInt(temp.split("!")[0]);

            if (last_resv) {
                int page = 1;
                StringBuilder allLastReservation = new StringBuilder();

                // Joins the strings stored under schedule_joz_1 to schedule_joz_30, then splits
                // the result on "!"; each piece must hold two ":"-separated integers, or parseInt
                // and the s[1] access throw.
                for (int i = 1; i <= 30; i++) {
                    allLastReservation.append(sp.getString("schedule_joz_" + i, ""));
                }

                ArrayList<String> reses = new ArrayList<>(Arrays.asList(allLastReservation.toString().split("!")));
                for (String res : reses) {
                    res = res.replace("!", ":");
                    String[] s = res.split(":");
                    // page++ numbers the reservations in order 1, 2, 3... as they appear in the
                    // joined string.
                    presenter.dataBaseManager.getDB().pageDataDao().update(Integer.parseInt(s[0]), Integer.parseInt(s[1]),
                            2, DateUtil.getDateWithoutTimeUsingCalendar(-1).getTime(), page++);
                }

                // Setting schedule_generated makes the next finish in onClick skip the seed
                // inserts and show the resave texts.
                editor.putLong("schedule_start_date", DateUtil.getNowTimeStamp());
                editor.putBoolean("schedule_generated", true)
                        .apply();
                Toasty.info(activity, activity.getString(R.string.sc_finish), Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                // Generates the test-period schedule, using the time answer as the testPeriodMode
                // row and the first value of the chosen joz row.
                CalTestPeriod(activity, presenter.dataBaseManager, time, Constants.joz_s[joz - 1][0]);
            }
        });

        adb.setNegativeButton(activity.getString(R.string.No), (dialog, which) -> activity.finish());
        adb.show();
    }

    /**
     * Called when wizard branches change the page list; the strip gets one extra step for the
     * review page.
     */
    public void onPageTreeChanged() {
        mCurrentPageSequence = mWizardModel.getCurrentPageSequence();
        recalculateCutOffPage();
        mStepPagerStrip.setPageCount(mCurrentPageSequence.size() + 1); // + 1 = review step
        mPagerAdapter.notifyDataSetChanged();
        updateBottomBar();
    }

    /**
     * On the review position (equal to the sequence size), Next becomes the finish button;
     * elsewhere its label depends on mEditingAfterReview.
     */
    private void updateBottomBar() {
        int position = mPager.getCurrentItem();
        if (position == mCurrentPageSequence.size()) {
            mNextButton.setText(R.string.finish);
            mNextButton.setBackgroundResource(R.drawable.finish_background);
        } else {
            mNextButton.setText(mEditingAfterReview
                    ? R.string.review
                    : R.string.next);
            mNextButton.setBackgroundResource(R.drawable.selectable_item_background);
            TypedValue v = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, v, true);
            // Next is disabled exactly on the cut-off page, because the adapter exposes nothing
            // beyond it; for example, with cut-off 2, Next is disabled on page 2.
            mNextButton.setEnabled(position != mPagerAdapter.getCutOffPage());
        }
        mPrevButton.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Searches from the end, so with duplicate keys the last matching page wins; an unknown key
     * leaves the pager unchanged.
     */
    public void onEditScreenAfterReview(String key) {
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

    /**
     * Only required pages are checked, since only they can move the cut-off; a redraw happens only
     * when the cut-off actually changes.
     */
    public void onPageDataChanged(Page page) {
        if (page.isRequired()) {
            if (recalculateCutOffPage()) {
                mPagerAdapter.notifyDataSetChanged();
                updateBottomBar();
            }
        }
    }

    /**
     * Returns the index of the first page the user cannot pass, defaulting to size + 1 (all pages
     * plus review), and stores it in the adapter; it returns true only when the stored value
     * changed. Pages are matched by localized title. Choosing age option 0 or 3 sets timeMode to 0
     * and skips the time page. Otherwise the time page's value is used. The self page then blocks
     * when timeMode is at least its value; for example, time 2 and self 2 cut off at the self
     * page.
     */
    private boolean recalculateCutOffPage() {
        int cutOffPage = mCurrentPageSequence.size() + 1;
        int timeMode = -1;
        for (int i = 0; i < mCurrentPageSequence.size(); i++) {
            Page page = mCurrentPageSequence.get(i);
            boolean isBrake = false;
            if (page.getTitle().equals(App.context.getString(R.string.w_sc_t_ages))) {
                // The casts assume each titled page has this concrete type; otherwise a
                // ClassCastException is thrown.
                SingleBranchPage cp = (SingleBranchPage) page;
                if (cp.getOptionAt(0).isSelected() || cp.getOptionAt(3).isSelected()) {
                    timeMode = 0;
                }
            } else if (timeMode == -1 && page.getTitle().equals(App.context.getString(R.string.w_sc_t_time))) {
                SingleFixedChoicePage cp = (SingleFixedChoicePage) page;
                Option op = cp.getOptionSelected();
                if (op != null) {
                    timeMode = Integer.parseInt(op.getValue());
                }
            } else if (timeMode >= 0 && page.getTitle().equals(App.context.getString(R.string.w_sc_t_self))) {
                SingleFixedChoicePage cp = (SingleFixedChoicePage) page;
                Option op = cp.getOptionSelected();
                if (op != null) {
                    if (timeMode >= Integer.parseInt(op.getValue())) {
                        isBrake = true;
                    }
                }
            }
            // A required page that is not completed also stops the walk, so the user cannot swipe
            // past it.
            if (isBrake || (page.isRequired() && !page.isCompleted())) {
                cutOffPage = i;
                break;
            }
        }
        if (mPagerAdapter.getCutOffPage() != cutOffPage) {
            mPagerAdapter.setCutOffPage(cutOffPage);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == mNextButton) {
            // Being on the review position means Next acts as finish.
            if (mPager.getCurrentItem() == mCurrentPageSequence.size()) {
                boolean b = activity.getSharedPreferences("shp", Context.MODE_PRIVATE).getBoolean("schedule_generated", false);
                // On the first schedule only, seeds the Type table and page data for pages 1 and
                // 2. Ids 1, 2, 41, 42, 51 and 52 are the type codes that CalTestPeriod writes into
                // Schedule_Data.
                if (!b) {
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(1, activity.getString(R.string.lesson)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(2, activity.getString(R.string.tenLesson)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(3, activity.getString(R.string.review)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(31, activity.getString(R.string.review_far)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(32, activity.getString(R.string.review_near)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(41, activity.getString(R.string.audition)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(42, activity.getString(R.string.audition)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(51, activity.getString(R.string.debate)));
                    presenter.dataBaseManager.getDB().typeDao().add(new Type(52, activity.getString(R.string.debate)));

                    presenter.dataBaseManager.getDB().typeDao().add(new Type(6, activity.getString(R.string.consolidation)));

                    presenter.dataBaseManager.getDB().pageDataDao().update(1, 3, 2, 1L, 1);
                    presenter.dataBaseManager.getDB().pageDataDao().update(2, 3, 2, 1L, 2);
                }
                yesNoDialog(activity.getString(b ? R.string.w_sc_resave_title : R.string.w_sc_save_title),
                        activity.getString(b ? R.string.w_sc_resave_description : R.string.w_sc_save_description));
            } else {
                if (mEditingAfterReview) {
                    // While editing after review, Next returns to the last reachable page, which
                    // is the review step when nothing blocks.
                    mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
                } else {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
            }
        } else if (view == mPrevButton) {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }


    public void onDestroy() {
        mWizardModel.unregisterListener((ScheduleActivity) activity);
    }

    /**
     * Shows a non-cancelable progress dialog, does all database work on a new thread, then
     * dismisses it and finishes the activity on the UI thread.
     */
    private void CalTestPeriod(AppCompatActivity activity,
                               AssetDataBaseManager dataBaseManager, int mode, int mJoz) {
        progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.sc_gen_progress));
        progress.setCancelable(false);
        progress.show();
        new Thread(() -> {
            SharedPreferences sp = activity.getSharedPreferences("shp", Context.MODE_PRIVATE);
            String temp = sp.getString("schedule_holiday", "0!");
            String[] holidays;
            // Holidays are "!"-separated weekday numbers; a null or empty string falls back to
            // "0".
            holidays = (temp == null || temp.equals("")) ? "0!".split("!") :
                    temp.split("!");

            List<Integer> pages;
            pages = dataBaseManager.getDB().pageDataDao().getBestPages();
            ScheduleUtil.generatingTestLesson(Constants.testPeriodMode[mode], pages, mJoz);
            ArrayList<ArrayList<Integer>> final_days = new ArrayList<>();
            ArrayList<Integer> day_x = new ArrayList<>();
            final_days.add(new ArrayList<>());
            // Each rate in the chosen testPeriodMode row covers 15 days; for example, a row of 4
            // rates gives 60 days, and day i uses rate row[i / 15].
            int g_days = Constants.testPeriodMode[mode].length * 15;
            int gateDays = 0;
            double currentPages = Constants.testPeriodMode[mode][0];
            double factor = 1;
            // final_days starts with an empty list for day 0, and each later day adds one list, so
            // it ends with g_days entries. Normally each entry is a cumulative snapshot of day_x.
            for (int i = 0; i < g_days; i++) {
                if (i != 0) {
                    double rate = Constants.testPeriodMode[mode][i / 15];
                    boolean is_last = (i / 15) == (Constants.testPeriodMode[mode].length - 1);
                    boolean double_pter = false;
                    // Only in the last 15-day block with a rate of at least 7.5 does a day get a
                    // slice of day_x instead of the full list; a rate of 7.5 is counted as 8.
                    if (is_last && (rate >= 7.5)) {
                        double_pter = true;
                    }

                    if (rate == 7.5) {
                        rate = 8;
                    }

                    currentPages += rate;
                    // Each time the running page total crosses the next multiple of 15, gateDays
                    // becomes (i + 1) / 2; for example, with rate 5, currentPages reaches 15 at i
                    // = 2, giving gateDays 1 and a factor of 2.
                    if (currentPages >= 15 * (factor)) {
                        gateDays = (i + 1) / 2;
                        factor++;
                    }
                    if (double_pter) {
                        day_x.add(i);
                        int x = i / 15;
                        // The parity of i - x picks the slice: even takes the first gateDays - 1
                        // days, and odd takes from gateDays to i - 1. subList throws if a bound
                        // exceeds day_x's size.
                        int test = (i - x) % 2;
                        int first_s = gateDays - 1;
                        int second_s = i - 1;
                        ArrayList<Integer> sub1;
                        if (test == 0)
                            sub1 = new ArrayList<>(day_x.subList(0, first_s));
                        else
                            sub1 = new ArrayList<>(day_x.subList(gateDays, second_s));

                        final_days.add(sub1);
                    } else {
                        day_x.add(i);
                        final_days.add(new ArrayList<>(day_x));
                    }
                }
            }

            // Second pass: writes one Schedule per final_days entry, with dates stepping forward
            // from now.
            long time_stamp = DateUtil.getNowTimeStamp();
            int point = 0;
            int[] end = new int[2];//ملحوظ
            int[] half = new int[]{0, 0};//نیمه
            int[] quarter = new int[]{0, 0};//کامل
            int i = 1;
            // alternates every day between a new far range and the previous one
            boolean farTurn = true;

            for (ArrayList<Integer> final_day : final_days) {
                int id = point + 1;
                // i counts calendar days, so the date is now plus i - 1 days.
                long date_ = DateUtil.addDay(time_stamp, i - 1);
                int wd = DateUtil.getWD(DateUtil.timeStampToCalendar(date_));

                while (true) {
                    // Weekdays are compared as wd + 1 strings; consecutive holidays are skipped,
                    // and because i stays advanced, all later days shift too.
                    if (Util.contains(holidays, String.valueOf(wd + 1))) {
                        i++;
                        date_ = DateUtil.addDay(time_stamp, i - 1);
                        wd = DateUtil.getWD(DateUtil.timeStampToCalendar(date_));
                    } else break;
                }

                Schedule add = new Schedule(id, date_);
                dataBaseManager.getDB().scheduleDao().add(add);
                // Lesson ids are offset by 200000; type 1 marks the day's own lesson.
                Schedule_Data addLes = new Schedule_Data(id + 200000, id, 1);
                dataBaseManager.getDB().schedule_dataDao().add(addLes);
                // Type 2 covers up to TEN_LESSON_VALUE previous lessons, from point down to x + 1;
                // for example, TEN 10 and point 15 give lessons 15 to 6, and secondLimit = 15 - 10
                // / 2 = 10.
                int x = point - App.TEN_LESSON_VALUE;
                x = x < 0 ? 0 : x;
                int secondLimit = point - ((point - x) / 2);
                for (int j = point; j > x; j--) {
                    addLes = new Schedule_Data(j + 200000, id, 2);
                    dataBaseManager.getDB().schedule_dataDao().add(addLes);
                }
                // From day 3 onward, days alternate: on far turns, types 41 and 51 cover x to
                // secondLimit and the range is saved in end; the next day reuses end[0] to end[1]
                // + 1.
                if (point > 1) {
                    x += 200000;
                    secondLimit += 200000;
                    if (farTurn) {
                        dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(x,
                                secondLimit, id, 41));
                        dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(x,
                                secondLimit, id, 51));
                        end[0] = secondLimit - 200000;
                        end[1] = point;
                    } else {
                        x = end[0] + 200000;
                        secondLimit = end[1] + 1;
                        dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(x,
                                secondLimit + 200000, id, 41));
                        dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(x,
                                secondLimit + 200000, id, 51));
                    }
                }
                farTurn = !farTurn;

                // The day's final_days entries are written through the list overload of
                // createBetweenLesson.
                dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson(final_day, id));
                x = final_day.size();
                // pointer_place is the entry count times the rate of the block holding point; for
                // example, 6 entries at rate 5 give 30, so added is 2.
                double pointer_place = x * Constants.testPeriodMode[mode][point / 15];

                int added = (int) Math.floor(pointer_place / 15);

                // The half window slides: the old upper bound becomes the lower bound, and the
                // upper bound grows by (added / 2) * 15 / rate, narrowed to int; for example,
                // added 2 at rate 5 adds 3. Once id reaches the window, it restarts at 0.
                half[0] = half[1];
                half[1] += ((added >> 1) * 15) / Constants.testPeriodMode[mode][point / 15];
                if (id <= half[1]) {
                    half = new int[2];
                    half[1] = (int) (((added / 2) * 15) / Constants.testPeriodMode[mode][point / 15]);
                }

                // Same sliding scheme with added / 4; for example, added 4 at rate 5 adds 3.
                quarter[0] = quarter[1];
                quarter[1] += ((added >> 2) * 15) / Constants.testPeriodMode[mode][point / 15];
                if (id <= quarter[1]) {
                    quarter = new int[2];
                    quarter[1] = (int) (((added / 4) * 15) / Constants.testPeriodMode[mode][point / 15]);
                }

                // Types 42 and 52 cover the half and quarter windows, offset into the 200000 id
                // range.
                dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson((half[0] + 200000),
                        (half[1] + 200000), id, 42));
                dataBaseManager.getDB().schedule_dataDao().addAll(ScheduleUtil.createBetweenLesson((quarter[0] + 200000),
                        (quarter[1] + 200000), id, 52));
                i++;
                // point carries this day's id, so the next day's id is one higher: 1, 2, 3...
                point = id;
            }

            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("schedule_start_date", DateUtil.getNowTimeStamp());
            // period_pointer is 14 for mode 5 and 15 for every other mode.
            editor.putBoolean("schedule_test_generated", true)
                    .putInt("period_time", mode)
                    .putInt("period_pointer", mode == 5 ? 14 : 15)
                    .apply();
            // Toasts and dialog changes must run on the main thread, so they are posted back from
            // the worker thread.
            activity.runOnUiThread(() -> {
                Toasty.info(activity, activity.getString(R.string.sc_finish), Toast.LENGTH_LONG).show();
                progress.dismiss();
                activity.finish();
            });
        }).start();
    }

    /**
     * Shows the step pages up to the cut-off, with one shared review fragment after the last page.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private int mCutOffPage;
        private Fragment mPrimaryItem;

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Every position at or past the sequence size returns the same reviewFragment
            // instance.
            if (i >= mCurrentPageSequence.size()) {
                return reviewFragment;
            }
            Page p = mCurrentPageSequence.get(i);
            Fragment f = p.createFragment();
            return f;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every fragment except the visible one makes
            // notifyDataSetChanged rebuild the others, so branch changes show up while the current
            // page stays in place.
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
            if (mCurrentPageSequence == null) {
                return 0;
            }
            // Count is min(cutOff + 1, size + 1); for example, with size 5, cut-off 2 exposes
            // pages 0 to 2, and cut-off 6 exposes all 6 including review.
            return (Math.min(mCutOffPage + 1, mCurrentPageSequence.size() + 1));
        }

        void setCutOffPage(int cutOffPage) {
            // recalculateCutOffPage passes only values from 0 to size + 1; a negative value is
            // replaced by Integer.MAX_VALUE.
            if (cutOffPage < 0) {
                cutOffPage = Integer.MAX_VALUE;
            }
            mCutOffPage = cutOffPage;
        }

        private int getCutOffPage() {
            return mCutOffPage;
        }
    }
}
