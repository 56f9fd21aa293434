/*
 * Runs a quiz-settings wizard whose pages come from AzmoonSettingsWizardModel; a ViewPager shows
 * them followed by one shared review page. The adapter's cut-off index limits how far paging can
 * go. It is recomputed when the page tree or a required page's data changes, and reaching it
 * blocks Next with an explanatory dialog. On the review page, Next reads the review items by
 * position and writes the choices to the application SharedPreferences, then closes.
 * mEditingAfterReview and mConsumePageSelectedEvent let a jump from review to a single page return
 * straight to review.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.drararia.hefzquran.Azmoon.AzmoonSettingsWizardModel;
import ir.drararia.hefzquran.Azmoon.TypesList;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.ModelCallbacks;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.ReviewItem;
import ir.drararia.hefzquran.moduls.wizard.ui.PageFragmentCallbacks;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment;
import ir.drararia.hefzquran.moduls.wizard.ui.StepPagerStrip;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AzmoonSettingsActivity extends AppCompatActivity implements
    PageFragmentCallbacks,
    ReviewFragment.Callbacks,
    ModelCallbacks {
    /**
     * Assigned only when the settings are saved.
     */
    SharedPreferences prefs;
    private ViewPager mPager;
    @Inject
    Settings setting;
    private AzmoonSettingsActivity.MyPagerAdapter mPagerAdapter;

    /**
     * True after the user jumps from the review page to edit one page; Next then returns to review
     * and shows the review label. Any page change not marked for consumption clears it.
     */
    private boolean mEditingAfterReview;

    /**
     * One instance serves every position at or past the end of the page sequence; saveSettings
     * reads its current review items.
     */
    ReviewFragment reviewFragment = new ReviewFragment();
    /**
     * Built with this activity during field initialization, before onCreate. onCreate restores its
     * saved state and registers the activity as its listener.
     */
    private AbstractWizardModel mWizardModel = new AzmoonSettingsWizardModel(this);

    /**
     * Set just before a programmatic jump, so the next onPageSelected call skips clearing
     * mEditingAfterReview.
     */
    private boolean mConsumePageSelectedEvent;

    private Button mNextButton;
    private Button mPrevButton;

    /**
     * Set in onPageTreeChanged; until then it is null, and getCount reports no pages.
     */
    private List<Page> mCurrentPageSequence;
    private StepPagerStrip mStepPagerStrip;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Resets the adapter and asks for the position equal to the page count, which ViewPager clamps
     * to the last reachable page. Review items are then read by fixed index. The first options of
     * items 0 and 1 are parsed as integers for difficulty and question count; non-numeric text
     * throws NumberFormatException. Items 2 to 4 become booleans by comparing their first option
     * with the Yes string. Items 5 to 7 give the question types.
     */
    private void saveSettings() {
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(mPagerAdapter.getCount());

        prefs = App.getApplicationSharedPreferences();
        // Each key goes through its own apply() call, so each is a separate asynchronous commit.
        prefs.edit().putInt("diffLevel", Integer.parseInt(reviewFragment.getmCurrentReviewItems().get(0).getmOptions().get(0).getText())).apply();
        prefs.edit().putInt("qNum", Integer.parseInt(reviewFragment.getmCurrentReviewItems().get(1).getmOptions().get(0).getText())).apply();

        if (reviewFragment.getmCurrentReviewItems().get(2).getmOptions().get(0).getText().equals(getString(R.string.Yes))) {
            prefs.edit().putBoolean("hasTime", true).apply();
        } else {
            prefs.edit().putBoolean("hasTime", false).apply();
        }
        if (reviewFragment.getmCurrentReviewItems().get(3).getmOptions().get(0).getText().equals(getString(R.string.Yes))) {
            prefs.edit().putBoolean("hasNegativePoint", true).apply();
        } else {
            prefs.edit().putBoolean("hasNegativePoint", false).apply();
        }
        if (reviewFragment.getmCurrentReviewItems().get(4).getmOptions().get(0).getText().equals(getString(R.string.Yes))) {
            prefs.edit().putBoolean("isAzmoonSaved", true).apply();
        } else {
            prefs.edit().putBoolean("isAzmoonSaved", false).apply();
        }

        // If TypesList fails to build from its JSON, the error is only printed and an empty type
        // set is still stored.
        TypesList questionsTypes = null;
        try {
            questionsTypes = new TypesList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Set<String> typesSet = new HashSet<>();
        // Every option chosen on items 5 to 7 is mapped through TypesList.getType; the set drops
        // duplicate types.
        for (int i = 5; i < 8; i++) {
            for (Option option : reviewFragment.getmCurrentReviewItems().get(i).getmOptions()) {
                if (questionsTypes != null) {
                    typesSet.add(questionsTypes.getType(option.getText()));
                }
            }
        }
        prefs.edit().putStringSet("questionsTypes", typesSet).apply();

        // Leaves the activity once all keys are written.
        onBackPressed();
    }
    /**
     * Shows a one-button informational dialog; the button only closes it.
     */
    public void dialog(String title, String text) throws InterruptedException {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(text);

        alertDialog.setPositiveButton(getString(R.string.azmoon_I_understand), (dialog, which) -> {
        });
        alertDialog.show();
    }
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        App.getSettingComponent().injectSetting(this);

        setContentView(R.layout.azmoon_activity_settings);
        setting.checkValues();
        // Restores model state saved under "model" in onSaveInstanceState, before the listener is
        // registered and the pages are built.
        if (savedInstanceState != null) {
            mWizardModel.load(savedInstanceState.getBundle("model"));
        }

        mWizardModel.registerListener(this);

        mPagerAdapter = new AzmoonSettingsActivity.MyPagerAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        // Flips the pager about its vertical axis, mirroring page order and swipe direction.
        mPager.setRotationY(180);
        mPager.setAdapter(mPagerAdapter);
        mStepPagerStrip = (StepPagerStrip) findViewById(R.id.strip);
        // A tap on the strip is clamped to the last page the adapter currently exposes, so it
        // cannot pass the cut-off.
        mStepPagerStrip.setOnPageSelectedListener(position -> {
            position = Math.min(mPagerAdapter.getCount() - 1, position);
            if (mPager.getCurrentItem() != position) {
                mPager.setCurrentItem(position);
            }
        });

        mNextButton = (Button) findViewById(R.id.next_button);
        mPrevButton = (Button) findViewById(R.id.prev_button);

        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mStepPagerStrip.setCurrentPage(position);

                // A jump started from the review screen keeps edit-after-review mode; any other
                // selection clears it.
                if (mConsumePageSelectedEvent) {
                    mConsumePageSelectedEvent = false;
                    return;
                }

                mEditingAfterReview = false;
                updateBottomBar();
            }
        });
        ViewCompat.setLayoutDirection(findViewById(R.id.footer_azmoon), setting.getLayout_Direction());
        mNextButton.setOnClickListener(view -> {
            // The position equal to the sequence size is the review page, one past the last wizard
            // page.
            if (mPager.getCurrentItem() == mCurrentPageSequence.size()) {
                saveSettings();
            } else {
                if (mEditingAfterReview) {
                    mPager.setCurrentItem(mPagerAdapter.getCount() - 1);
                } else {
                    // Forward movement stops at the cut-off page, the first required page not yet
                    // completed. There a dialog says too few question types are picked.
                    if (mPager.getCurrentItem() != mPagerAdapter.getCutOffPage()) {
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    } else {
                        try {
                            dialog(getString(R.string.azmoon_notenough_qtype_num_title),getString(R.string.azmoon_notenough_qtype_num_message));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Asks for the previous position; updateBottomBar hides this button on the first page.
        mPrevButton.setOnClickListener(view -> mPager.setCurrentItem(mPager.getCurrentItem() - 1));

        Util.initToolbar(R.string.settings,R.drawable.ic_icon_settings,this);
        // Builds the page sequence and cut-off first, then sets the bottom bar for the starting
        // page.
        onPageTreeChanged();
        updateBottomBar();
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
    }

    @Override
    public void onPageTreeChanged() {
        // Rebuilds everything that depends on the page list: the sequence, the cut-off, the
        // strip's page count and the adapter's fragments.
        mCurrentPageSequence = mWizardModel.getCurrentPageSequence();
        recalculateCutOffPage();
        mStepPagerStrip.setPageCount(mCurrentPageSequence.size() + 1); // + 1 = review step
        mPagerAdapter.notifyDataSetChanged();
        updateBottomBar();
    }

    private void updateBottomBar() {
        int position = mPager.getCurrentItem();
        // On the review page Next becomes the save button with the finish background. Elsewhere it
        // reads Review while editing after review, and Next otherwise.
        if (position == mCurrentPageSequence.size()) {
            mNextButton.setText(R.string.save_settings);
            mNextButton.setBackgroundResource(R.drawable.finish_background);
        } else {
            mNextButton.setText(mEditingAfterReview ? R.string.review : R.string.next);
            mNextButton.setBackgroundResource(R.drawable.selectable_item_background);
            TypedValue v = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, v, true);
            mNextButton.setEnabled(true);
        }

        // INVISIBLE rather than GONE, so the button keeps its space in the footer on the first
        // page.
        mPrevButton.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the model stops calling back into a
        // destroyed activity.
        mWizardModel.unregisterListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("model", mWizardModel.save());
    }

    @Override
    public AbstractWizardModel onGetModel() {
        return mWizardModel;
    }

    @Override
    public void onEditScreenAfterReview(String key) {
        // Searches from the last page backwards and stops at the first page with a matching key;
        // an unknown key does nothing.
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
    public void onPageDataChanged(Page page) {
        // Only changes on required pages can move the cut-off; the adapter and bar are refreshed
        // only when it actually moved.
        if (page.isRequired()) {
            if (recalculateCutOffPage()) {
                mPagerAdapter.notifyDataSetChanged();
                updateBottomBar();
            }
        }
    }

    @Override
    public Page onGetPage(String key) {
        return mWizardModel.findByKey(key);
    }

    /**
     * Returns whether the cut-off changed. Page 0 is never checked, and each later page is cast to
     * MultipleFixedChoicePage, so every page after the first must be that type. With no incomplete
     * required page the cut-off is size + 1: 8 pages give cut-off 9 and getCount min(10, 9) = 9,
     * all pages plus review. If page 3 is incomplete, the cut-off is 3 and getCount is 4, pages 0
     * to 3.
     */
    private boolean recalculateCutOffPage() {
        // Cut off the pager adapter at first required page that isn't completed
        int cutOffPage = mCurrentPageSequence.size() + 1;
        for (int i = 0; i < mCurrentPageSequence.size(); i++) {
            if (i > 0) {
                MultipleFixedChoicePage requiredPage = (MultipleFixedChoicePage) mCurrentPageSequence.get(i);
                if (requiredPage.isRequired() && !requiredPage.isCompleted(5)){
                    cutOffPage = i;
                    break;
                }
            }
        }

        if (mPagerAdapter.getCutOffPage() != cutOffPage) {
            mPagerAdapter.setCutOffPage(cutOffPage);
            return true;
        }

        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Serves wizard-page fragments and the review fragment, exposing only the pages up to the
     * cut-off.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private int mCutOffPage;
        private Fragment mPrimaryItem;

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Every position at or past the sequence size maps to the single reviewFragment; other
         * positions build a new fragment from their page on each call.
         */
        @Override
        public Fragment getItem(int i) {
            if (i >= mCurrentPageSequence.size()) {
                return reviewFragment;
            }

            return mCurrentPageSequence.get(i).createFragment();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object == mPrimaryItem) {
                // Re-use the current fragment (its position never changes)
                return POSITION_UNCHANGED;
            }

            // Every other fragment reports POSITION_NONE, so notifyDataSetChanged drops and
            // rebuilds every page but the visible one, picking up a new sequence or cut-off.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Remembers the visible fragment for getItemPosition.
            mPrimaryItem = (Fragment) object;
        }

        @Override
        public int getCount() {
            if (mCurrentPageSequence == null) {
                return 0;
            }
            // The count includes the cut-off page itself and never exceeds the wizard pages plus
            // the review page.
            return Math.min(mCutOffPage + 1, mCurrentPageSequence.size() + 1);
        }

        int getCutOffPage() {
            return mCutOffPage;
        }

        void setCutOffPage(int cutOffPage) {
            if (cutOffPage < 0) {
                cutOffPage = Integer.MAX_VALUE;
            }
            mCutOffPage = cutOffPage;
        }
    }
}
