/*
 * Drives the reader screen. It binds the widgets, reads the page range and mode from the launching
 * intent, and keeps the toolbar, aye sheet, hefz-step footer, search list and jump dialog in step
 * with the pager. Pager positions map to page numbers through offset (page = position + offset),
 * and count bounds every move. init must run before setupListeners, because the listeners are
 * attached to the views that init looks up. The static flags quranPage, jump_str and handleTouch
 * are shared with other screens and views.
 */
package ir.drararia.hefzquran.view;

import android.app.AlarmManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import ir.drararia.alarm.data.AlarmData;
import ir.drararia.alarm.data.SoundData;
import ir.drararia.hefzquran.Adapters.Bsh_ViewPagerAdapter;
import ir.drararia.hefzquran.Adapters.ListViewAdapter;
import ir.drararia.hefzquran.Adapters.ViewPagerAdapter;
import ir.drararia.hefzquran.Adapters.ViewPagerAdapterMode;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.Recorder.AudioRecorder;
import ir.drararia.hefzquran.asyncTasks.HighlightResult;
import ir.drararia.hefzquran.interfaces.MediaPlayerStatus;
import ir.drararia.hefzquran.interfaces.Minimize;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.callback.StopMediaPlayerOnPageChange;
import ir.drararia.hefzquran.mediaPlayer.controller.HefzStepController;
import ir.drararia.hefzquran.model.SearchModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.MainPresenter;
import ir.drararia.hefzquran.receiver.NetworkStateChangeReceiver;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.ui.fragments.BshTranslation;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View of the reader (Main): the pager of Quran pages or their translations, the toolbar (page
 * bookmark, search, jump to sura/aye, page/translation switch), the aye sheet with its play and tag
 * tabs, the hefz-step footer, the practice recorder and the network receiver.
 */
public class MainActivityView implements IView.IViewActivity.IViewMain, View.OnClickListener, MediaPlayerStatus {

    /**
     * True while the pager shows Quran pages, false while it shows their translations. Callers set
     * it before they start Main.
     */
    public static boolean quranPage = true;
    /**
     * The aye id ("SSSAAA") to flash on the page the jump moved to; PageView clears it.
     */
    public static String jump_str;
    /**
     * False from a press of the play button until the next tap, so that tap does not toggle the
     * toolbar.
     */
    public static boolean handleTouch = true;

    /**
     * Filled by the injection in the constructor, so it is ready by the time init calls
     * checkValues.
     */
    @Inject
    public Settings setting;
    public MainPresenter presenter;
    public ViewPager mViewPager;
    public ViewPagerAdapter viewPagerAdapter;
    public Bsh_ViewPagerAdapter bshViewPagerAdapter;
    public View bottom_sheetRootLayout;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public View toolbar;
    public ImageView bsh_arrow, bsh_mark, share;
    public ListView list;
    public NetworkStateChangeReceiver networkStateChangeReceiver;
    public AudioRecorder audioRecorder;
    public List<String> a_ids;
    /**
     * Index into a_ids of the aye that steps 1 to 4 work on; nextHefzStep advances it and resets
     * it to 0 when the lesson ends.
     */
    public int currentAyeIndex = 0;
    public boolean firstcallMethod = false;
    public List<Integer> randomPages = new ArrayList<>();
    public int pagesToShow, pagesToHide;

    /**
     * Default for hefzStepCount. decreaseHefzStepCount counts it down, and
     * setHefzStepCountToDefault restores it on every step change.
     */
    private static final int HEFZ_STEP_COUNT = 3;
    /**
     * The whole-lesson step; after it, nextHefzStep wraps back to step 0.
     */
    private static final int LAST_STEP = 5;

    private AppCompatActivity activity;
    private ViewPager bshViewPager;
    private TabLayout bshTab;
    private TextView tv_activeAye, toolbarBookmark, toolbarSwitch, currentStep_txt, nextStep;
    private View toolbar_actives, toolbarJump, hefzStepFooter_lnl, translationPanel;
    private EditText searchText;
    private ImageView playPause_imgv;
    private ProgressBar progressBar;
    private GestureDetector detector;
    private StopMediaPlayerOnPageChange mediaplayerState;
    private ListViewAdapter listViewAdapter;
    private List<String> sureNames = new ArrayList<>();
    private String adapterMode;
    /**
     * offset is the first page number and count is the number of pager items. These defaults cover
     * pages 1 to 604 and stay in place when readRange fails.
     */
    private int offset = 1, count = 604;
    /**
     * Index into the reader_hefz_steps strings; showStep clamps it when showing the label.
     */
    private int stepCount = 0, hefzStepCount = HEFZ_STEP_COUNT;
    /**
     * Toggled by each press in step 4, and cleared whenever the step changes.
     */
    private boolean hefzSpansHidden = false;
    /**
     * Makes sure onLoadedPager flashes the intent's aye only once, even though every page load
     * calls it.
     */
    private boolean intentAyeShown = false;
    /**
     * The order matches the sheet's tabs: tab 0 is play and tab 1 is tags.
     */
    private final int[] bshIcons = {R.drawable.ic_baseline_play, R.drawable.ic_baseline_local_offer};

    private AlarmData alarm;
    private SoundData sound;
    private App alarmApp;
    private Vibrator vibrator;
    private Handler handler;
    private Runnable runnable;

    public MainActivityView(AppCompatActivity activity, MainPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // Injection fills setting here; init depends on it from its first line.
        App.getSettingComponent().injectSetting(this);
    }

    @Override
    public void init() {
        setting.checkValues();
        mViewPager = activity.findViewById(R.id.main_viewPager);
        toolbar = activity.findViewById(R.id.main_toolbar);
        toolbarBookmark = activity.findViewById(R.id.main_toolbar_bookmark);
        searchText = activity.findViewById(R.id.main_toolbar_search);
        toolbarJump = activity.findViewById(R.id.main_toolbar_jump);
        toolbarSwitch = activity.findViewById(R.id.main_toolbar_switch);
        toolbar_actives = activity.findViewById(R.id.main_toolbar_actives);
        translationPanel = activity.findViewById(R.id.main_translation_panel);
        progressBar = activity.findViewById(R.id.main_progressBar);
        list = activity.findViewById(R.id.main_search_list);
        hefzStepFooter_lnl = activity.findViewById(R.id.main_hefzStepFooter);
        playPause_imgv = activity.findViewById(R.id.main_hefzStep_playPause);
        currentStep_txt = activity.findViewById(R.id.main_hefzStep_currentStep);
        nextStep = activity.findViewById(R.id.main_hefzStep_next);
        bottom_sheetRootLayout = activity.findViewById(R.id.main_bottomSheet);
        bsh_arrow = activity.findViewById(R.id.main_bsh_arrow);
        bsh_mark = activity.findViewById(R.id.main_bsh_mark);
        share = activity.findViewById(R.id.main_bsh_share);
        tv_activeAye = activity.findViewById(R.id.main_tv_activeAye);
        bshTab = activity.findViewById(R.id.main_bshTab);
        bshViewPager = activity.findViewById(R.id.main_bshViewPager);
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheetRootLayout);

        // Must run before setPagerAdapter, because the adapter is built with count.
        readRange();
        a_ids = activity.getIntent().getStringArrayListExtra("PlayList");
        // The intent can request translation mode, but the hefzStep check that follows runs later
        // and forces Quran pages.
        if (ViewPagerAdapterMode.Mode.TRANSLATION.equals(activity.getIntent().getStringExtra("adapterMode")))
            quranPage = false;
        if (Util.getIntentValue(activity.getIntent(), "hefzStep"))
            quranPage = true;

        setPagerAdapter(quranPage ? ViewPagerAdapterMode.Mode.PAGE : ViewPagerAdapterMode.Mode.TRANSLATION);
        // vlp is a page number, turned into a pager position by subtracting offset; for example,
        // with offset 21 and vlp 25 the position is 4. Position 0 is where the pager already
        // starts, and out-of-range pages are ignored.
        int vlp = activity.getIntent().getIntExtra("vlp", offset);
        if (vlp - offset > 0 && vlp - offset < count)
            mViewPager.setCurrentItem(vlp - offset, false);

        bshViewPagerAdapter = new Bsh_ViewPagerAdapter(activity.getSupportFragmentManager());
        bshViewPager.setAdapter(bshViewPagerAdapter);
        bshTab.setupWithViewPager(bshViewPager);
        // Icons are set after setupWithViewPager, because that call creates the tabs.
        setCustomImageTab(bshIcons, bshTab);

        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // mediaplayerState stays null until setMediaplayerState is called, so early flings
                // are ignored.
                if (mediaplayerState != null)
                    mediaplayerState.onPageChanged(e1, e2, velocityX, velocityY);
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Swallows the one tap that follows a play press and re-arms the flag. Taps on
                // visible controls leave the toolbar as it is.
                if (!handleTouch) {
                    handleTouch = true;
                } else if (!isOnControls(e)) {
                    installToolbar(toolbar.getVisibility() != View.VISIBLE);
                }
                return false;
            }
        });

        // The recorder is made only when both the practice and recorder extras are set, and it is
        // handed to Main.
        if (Util.getIntentValue(activity.getIntent(), "practice") && activity.getIntent().getBooleanExtra("recorder", false)) {
            audioRecorder = new AudioRecorder();
            ((Main) activity).setInterfaceActivity(audioRecorder);
        }
        showStep();
        initAlarm();

        // Registered at once so Main.onDestroy always finds it; made again once the pager has its
        // first page, which the receiver keeps to show the connection state on.
        registerNetworkReceiver();
        // Posted so it runs after the pager has laid out its first fragment; the receiver is
        // rebuilt only when that fragment is a Page.
        mViewPager.post(() -> {
            if (viewPagerAdapter.getCurrentFragment() instanceof Page)
                registerNetworkReceiver();
        });
    }

    /**
     * Page count and first page of the pager from the "Range" of the intent's "extra" JSON.
     */
    private void readRange() {
        try {
            // The range's start becomes offset and its size becomes count; for example, pages 21
            // to 40 give offset 21 and count 20. A missing "extra" string ends in the
            // NullPointerException branch, and a bad or missing Range ends in the JSONException
            // branch. Either way offset and count keep their previous values.
            int[] range = Util.getStartEndPageRange(new JSONObject(activity.getIntent().getStringExtra("extra")).getString("Range"));
            offset = range[0];
            count = range[1] - range[0] + 1;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setPagerAdapter(String mode) {
        adapterMode = mode;
        // A new adapter is built for each mode change; adapterMode records the mode so that
        // pageTranslationSwitcher can skip a repeat request.
        viewPagerAdapter = new ViewPagerAdapter(activity.getSupportFragmentManager(), count, mode);
        mViewPager.setAdapter(viewPagerAdapter);
    }

    private void registerNetworkReceiver() {
        // Nothing is registered while the activity is finishing.
        if (activity.isFinishing())
            return;
        // The old receiver is unregistered before it is replaced, so only one is registered at a
        // time.
        if (networkStateChangeReceiver != null)
            activity.unregisterReceiver(networkStateChangeReceiver);
        networkStateChangeReceiver = new NetworkStateChangeReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver must be registered with an export flag.
        if (Build.VERSION.SDK_INT >= 33)
            activity.registerReceiver(networkStateChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        else
            activity.registerReceiver(networkStateChangeReceiver, filter);
    }

    @Override
    public void setupListeners() {
        bsh_arrow.setOnClickListener(this);
        bsh_mark.setOnClickListener(this);
        share.setOnClickListener(this);
        toolbarBookmark.setOnClickListener(this);
        toolbarJump.setOnClickListener(this);
        toolbarSwitch.setOnClickListener(this);
        toolbar_actives.setOnClickListener(this);
        playPause_imgv.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position bookkeeping runs first, then the play spinners follow the new page's
                // sura.
                onPagerPosition(position);
                notifyBottomSheetPlaySpinners(position);
                // The receiver shows the connection state on the page now selected.
                if (viewPagerAdapter.getCurrentFragment() instanceof Page)
                    registerNetworkReceiver();
            }
        });
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int state) {
                // Only the settled expanded and collapsed states change the arrow; dragging and
                // settling leave it as it is.
                if (state == BottomSheetBehavior.STATE_EXPANDED)
                    bsh_arrow.setImageResource(R.drawable.arrow_down);
                else if (state == BottomSheetBehavior.STATE_COLLAPSED)
                    bsh_arrow.setImageResource(R.drawable.reader_arrow_up);
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again on every edit with the trimmed text; an empty query hides the list
                // through search's callback.
                search(s.toString().trim());
            }
        });
        list.setOnItemClickListener((adapterView, view, i, l) -> openSearchResult(i));
    }

    @Override
    public void applySettingChanges() {
        setting.checkValues();
        mViewPager.setBackgroundColor(setting.getLayout_colorBackground());
        onPagerPosition(mViewPager.getCurrentItem());
    }

    /**
     * Keeps the shown page: in the view model (for rotation), as the last seen page that the
     * inventory reopens, and on the bookmark button.
     */
    private void onPagerPosition(int position) {
        // For example, position 0 with offset 21 is page 21, which is stored under "ls" as 20.
        int page = position + offset;
        ((Main) activity).mainViewModel.repository.setPagePositionValue(position);
        // Practice and hefz-step sessions do not overwrite the last seen page.
        if (!Util.getIntentValue(activity.getIntent(), "practice") && !Util.getIntentValue(activity.getIntent(), "hefzStep"))
            App.getApplicationSharedPreferences().edit().putInt("ls", page - 1).apply();
        // Shows the page as not bookmarked while presenter.manager is null.
        showBookmarkStatus(presenter.manager != null && presenter.checkCurrentPageBookMarkStatus(page));
    }

    private void showBookmarkStatus(boolean marked) {
        toolbarBookmark.setText(marked ? R.string.reader_bookmarked : R.string.reader_bookmark);
        toolbarBookmark.setSelected(marked);
        toolbarBookmark.setTextColor(activity.getResources().getColor(marked ? R.color.yellow : R.color.white));
    }

    public int getCurrentPage() {
        return mViewPager.getCurrentItem() + offset;
    }

    @Override
    public void notifyUser(String msg, int actionType) {
        // 0 shows an error toast, 1 an info toast and 2 a success toast; any other value shows
        // nothing.
        switch (actionType) {
            case 0:
                Toasty.error(activity, msg).show();
                break;
            case 1:
                Toasty.info(activity, msg).show();
                break;
            case 2:
                Toasty.success(activity, msg).show();
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        notifyUser(message, 1);
    }

    @Override
    public void showDownloadProgress(int downloaded, int total) {
        // Leaves indeterminate mode so that the downloaded/total ratio can show.
        progressBar.setIndeterminate(false);
        progressBar.setMax(total);
        progressBar.setProgress(downloaded);
    }

    @Override
    public void setProgressVisibility(boolean visibility) {
        // INVISIBLE keeps the bar's layout space, so hiding it does not shift the views around it.
        progressBar.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs on the thread that loaded the names, so the list is handed to the UI thread.
     */
    @Override
    public void loadSure(List<String> app_sures) {
        activity.runOnUiThread(() -> sureNames = new ArrayList<>(app_sures));
    }

    @Override
    public void loadSerachViewData(List<SearchModel> search) {
        // The adapter gets its own copy of the results, and search filters that adapter.
        listViewAdapter = new ListViewAdapter(activity, new ArrayList<>(search), presenter.manager);
        list.setAdapter(listViewAdapter);
    }

    private void search(String text) {
        // Typing before the search data is loaded does nothing.
        if (listViewAdapter == null)
            return;
        // The list is refreshed when filtering finishes, and it stays hidden while the query is
        // empty.
        listViewAdapter.filter(text, done -> {
            listViewAdapter.notifyDataSetChanged();
            list.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Opens the page of the chosen search result and flashes its aye (HighlightResult). Search
     * results are shown on Quran pages, so the translation view switches back first.
     */
    private void openSearchResult(int position) {
        list.setVisibility(View.GONE);
        hideKeyboard();
        // The aye that opened the reader was shown; from now on HighlightResult takes the result.
        activity.getIntent().removeExtra("a_id");
        PageView.flag = false;
        // Switches back to Quran pages at the same position and updates the toolbar.
        if (!quranPage) {
            quranPage = true;
            try {
                pageTranslationSwitcher(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switchBetweenPageAndTrAsBoolStatus();
        }
        // Posted so that HighlightResult runs against the adapter the switch above may have just
        // set.
        mViewPager.post(() -> new HighlightResult(position, listViewAdapter, presenter, viewPagerAdapter, mViewPager, activity).execute());
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Guards against a null system service before hiding the keyboard; focus is cleared either
        // way.
        if (imm != null)
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        searchText.clearFocus();
    }

    @Override
    public void notifyDataSetChangedMyCustomView() {
        setting.checkValues();
        mViewPager.setBackgroundColor(setting.getLayout_colorBackground());
        // Redraws every page with the refreshed settings.
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the play tab's sura spinners on the sura of the page at this pager position. Practice
     * keeps the range it was opened with.
     */
    public void notifyBottomSheetPlaySpinners(int pagerPosition) {
        // Returns early in practice, and before the presenter's manager exists.
        if (Util.getIntentValue(activity.getIntent(), "practice") || presenter.manager == null)
            return;
        BshPlay bshPlay = (BshPlay) bshViewPagerAdapter.getFragmentAt(0);
        if (bshPlay == null || bshPlay.getPresenter() == null)
            return;
        // The pager position becomes a page and then a sura; for example, position 0 with offset 1
        // asks for the sura of page 1.
        int sure = presenter.getSurNoAsPage(pagerPosition + offset);
        BshPlayView playView = bshPlay.getBshPlayView();
        // The sura is 1-based and the spinner index is sure - 1, so the sura must lie within the
        // spinner's item count.
        if (sure < 1 || playView.getFromsure().getAdapter() == null || sure > playView.getFromsure().getAdapter().getCount())
            return;
        playView.getFromsure().setSelection(sure - 1);
        playView.getToSure().setSelection(sure - 1);
    }

    /**
     * Shows the switch button and the translations button for the current mode.
     */
    public void switchBetweenPageAndTrAsBoolStatus() {
        toolbarSwitch.setText(quranPage ? R.string.reader_show_translation : R.string.reader_show_quran);
        // The translations button appears only in translation mode, and going back to Quran pages
        // also closes its panel.
        toolbar_actives.setVisibility(quranPage ? View.GONE : View.VISIBLE);
        if (quranPage)
            translationPanel.setVisibility(View.GONE);
    }

    /**
     * Shows Quran pages or their translations as quranPage says; the pager keeps its position when
     * keepPosition is true. Does nothing when the pager already shows that mode.
     */
    public void pageTranslationSwitcher(boolean keepPosition) throws JSONException {
        String mode = quranPage ? ViewPagerAdapterMode.Mode.PAGE : ViewPagerAdapterMode.Mode.TRANSLATION;
        // Returns when the pager is already in this mode, so repeated calls keep the current
        // adapter and its pages.
        if (mode.equals(adapterMode))
            return;
        // The position is saved before the adapter is replaced, so it can be restored afterwards.
        int position = mViewPager.getCurrentItem();
        // Reads the range again so that the new adapter gets the current count.
        readRange();
        setPagerAdapter(mode);
        if (keepPosition)
            mViewPager.setCurrentItem(position, false);
    }

    private void switchPageAndTranslation() {
        // Switching to translations needs at least one entry in the "actives" set; otherwise an
        // error toast is shown and the mode stays the same.
        if (quranPage && App.getApplicationSharedPreferences().getStringSet("actives", Collections.emptySet()).size() == 0) {
            notifyUser(activity.getString(R.string.no_active_translation), 0);
            return;
        }
        quranPage = !quranPage;
        try {
            pageTranslationSwitcher(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switchBetweenPageAndTrAsBoolStatus();
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        // Changing the step also refreshes the footer label.
        showStep();
    }

    public int getHefzStepCount() {
        return hefzStepCount;
    }

    public void decreaseHefzStepCount() {
        // Has no lower bound; callers decide when to stop.
        hefzStepCount--;
    }

    public void setHefzStepCountToDefault() {
        hefzStepCount = HEFZ_STEP_COUNT;
    }

    public View getHefzStepFooter_lnl() {
        return hefzStepFooter_lnl;
    }

    public ImageView getPlayPause_imgv() {
        return playPause_imgv;
    }

    public TextView getCurrentStep_txt() {
        return currentStep_txt;
    }

    public View getToolbar_actives() {
        return toolbar_actives;
    }

    public GestureDetector getDetector() {
        return detector;
    }

    public void setMediaplayerState(StopMediaPlayerOnPageChange mediaplayerState) {
        this.mediaplayerState = mediaplayerState;
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public Bsh_ViewPagerAdapter getBshViewPagerAdapter() {
        return bshViewPagerAdapter;
    }

    public TabLayout getBshTab() {
        return bshTab;
    }

    public TextView getTv_activeAye() {
        return tv_activeAye;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setCustomImageTab(int[] iconRes, TabLayout tabs) {
        // The loop stops at whichever is shorter, the tabs or the icons; missing tabs are skipped.
        for (int i = 0; i < tabs.getTabCount() && i < iconRes.length; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null)
                tab.setIcon(iconRes[i]);
        }
    }

    @Override
    public void mediaPlayerStatus(boolean playing) {
        // While playing, the button shows the pause-to-play image. The sheet's play text is
        // updated only once its fragment and presenter exist.
        playPause_imgv.setImageResource(playing ? R.drawable.ic_pause_to_play : R.drawable.ic_play_to_pause);
        BshPlay bshPlay = bshViewPagerAdapter == null ? null : (BshPlay) bshViewPagerAdapter.getFragmentAt(0);
        if (bshPlay != null && bshPlay.getPresenter() != null)
            bshPlay.getBshPlayView().play.setText(playing ? R.string.reader_pause : R.string.reader_play);
    }

    /**
     * Shows the toolbar (and what hangs under it) or hides it.
     */
    public void installToolbar(boolean show) {
        // The toolbar keeps its space while hidden. Hiding it also closes the search list and the
        // translation panel and hides the keyboard.
        toolbar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (!show) {
            list.setVisibility(View.GONE);
            translationPanel.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * Shows the aye sheet, opened (expand 1) or at its peek, or hides it; tells the callback whether
     * it is left minimized.
     */
    public void installFooter(boolean show, int expand, Minimize minimize) {
        if (show) {
            bottom_sheetRootLayout.clearAnimation();
            bottom_sheetRootLayout.setVisibility(View.VISIBLE);
            // Main.backPressed is cleared whenever the sheet is shown.
            Main.backPressed = false;
            bottomSheetBehavior.setState(expand == 1 ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
            bsh_arrow.setImageResource(expand == 1 ? R.drawable.arrow_down : R.drawable.reader_arrow_up);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottom_sheetRootLayout.setVisibility(View.INVISIBLE);
        }
        if (minimize != null)
            minimize.onBottomSheetMinimized(!show || expand != 1);
    }

    /**
     * Lowers the aye sheet to its peek so the page shows, then tells the callback it is minimized.
     */
    public void minimizeFooter(Minimize minimize) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bsh_arrow.setImageResource(R.drawable.reader_arrow_up);
        if (minimize != null)
            minimize.onBottomSheetMinimized(true);
    }

    private boolean isOnControls(MotionEvent e) {
        // Raw screen coordinates are compared with each control's on-screen rectangle.
        int x = (int) e.getRawX(), y = (int) e.getRawY();
        for (View v : new View[]{toolbar, list, translationPanel, bottom_sheetRootLayout, hefzStepFooter_lnl}) {
            android.graphics.Rect rect = new android.graphics.Rect();
            // Only visible controls count, so a tap where a hidden panel would be still toggles
            // the toolbar.
            if (v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(rect) && rect.contains(x, y))
                return true;
        }
        return false;
    }

    private Page currentPage() {
        // Returns null unless the fragment at the current position is a Page whose presenter is
        // set.
        if (viewPagerAdapter == null || !(viewPagerAdapter.getFragmentAt(mViewPager.getCurrentItem()) instanceof Page))
            return null;
        Page page = (Page) viewPagerAdapter.getFragmentAt(mViewPager.getCurrentItem());
        return page.presenter == null ? null : page;
    }

    private boolean isBuilt(Page page) {
        // A page counts as built once its page-number text is not empty.
        return page != null && page.getPageView().getPageNo().getText().length() > 0;
    }

    /**
     * Called by each page once it is drawn. Flashes a pending jump target, and the aye the reader
     * was opened at (intent "a_id"), once the shown page is ready.
     */
    public void onLoadedPager() {
        Page page = currentPage();
        if (!isBuilt(page))
            return;
        // A pending jump target is flashed on the page now shown.
        if (jump_str != null)
            page.getPageView().highLightJumpResult(true);
        if (!intentAyeShown && activity.getIntent().hasExtra("a_id")) {
            intentAyeShown = true;
            // The aye from the intent is flashed through the same HighlightResult path as a search
            // result, at the intent's item_pos (default 0).
            new HighlightResult(activity.getIntent().getIntExtra("item_pos", 0), listViewAdapter, presenter, viewPagerAdapter, mViewPager, activity).execute();
        }
    }

    private void showJumpDialog() {
        View content = LayoutInflater.from(activity).inflate(R.layout.reader_dialog_jump, null);
        Spinner sureSp = content.findViewById(R.id.jump_sure);
        Spinner ayeSp = content.findViewById(R.id.jump_aye);
        ArrayAdapter<String> sureAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, sureNames);
        sureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sureSp.setAdapter(sureAdapter);
        List<String> ayes = new ArrayList<>();
        ArrayAdapter<String> ayeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, ayes);
        ayeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ayeSp.setAdapter(ayeAdapter);
        sureSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner index is 0-based and suras are 1-based; the aye list is replaced and
                // the first aye is selected.
                presenter.loadSureAllAyes(i + 1, result -> {
                    ayes.clear();
                    ayes.addAll((List<String>) result);
                    ayeAdapter.notifyDataSetChanged();
                    ayeSp.setSelection(0);
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Preselects the current page's sura when it is in the name list, which loads that sura's
        // ayes.
        int sure = presenter.getSurNoAsPage(getCurrentPage());
        if (sure >= 1 && sure <= sureNames.size())
            sureSp.setSelection(sure - 1);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.reader_jump_title)
                .setView(content)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A position of -1 means nothing is selected; otherwise both positions are
                    // turned into 1-based numbers.
                    if (sureSp.getSelectedItemPosition() >= 0 && ayeSp.getSelectedItemPosition() >= 0)
                        jumpTo(sureSp.getSelectedItemPosition() + 1, ayeSp.getSelectedItemPosition() + 1);
                })
                .show();
    }

    /**
     * Moves the pager to the page of that aye and flashes the aye once the page is drawn.
     */
    public void jumpTo(int sure, int aye) {
        if (!quranPage) {
            quranPage = true;
            try {
                pageTranslationSwitcher(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switchBetweenPageAndTrAsBoolStatus();
        }
        // Pages outside the opened range are ignored; for example, with offset 21 and count 20,
        // page 45 gives 24, which is at least 20.
        int page = presenter.getJumpsurePapge(sure, aye);
        if (page - offset < 0 || page - offset >= count)
            return;
        PageView.flag = false;
        // Three digits each, so sura 2, aye 5 gives "002005".
        jump_str = Util.toEnglish_nums(String.format("%03d%03d", sure, aye));
        mViewPager.setCurrentItem(page - offset, false);
        // Called here for a page that is already built; a page that is not yet built calls it
        // itself once drawn.
        onLoadedPager();
    }

    private void toggleSheet() {
        // Collapses the sheet when it is expanded; from any other state it shows the sheet
        // expanded.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            minimizeFooter(null);
        else
            installFooter(true, 1, null);
    }

    private void togglePageBookmark() {
        int page = getCurrentPage();
        if (presenter.checkCurrentPageBookMarkStatus(page)) {
            presenter.deletePageMark(page);
            notifyUser(activity.getString(R.string.reader_page_unmarked), 1);
        } else {
            presenter.insertNewPageMark(page);
            notifyUser(activity.getString(R.string.reader_page_marked), 2);
        }
        // Reads the status again after the change, so the button reflects what was stored.
        showBookmarkStatus(presenter.checkCurrentPageBookMarkStatus(page));
    }

    /**
     * Shares the aye chosen on the page (its text, with "sura : aye" as subject).
     */
    private void shareActiveAye() {
        App app = (App) activity.getApplication();
        Page page = currentPage();
        // Needs both an aye chosen on the sheet and a ready current page; otherwise an error toast
        // is shown.
        if (app.bottomSheetData == null || page == null) {
            notifyUser(activity.getString(R.string.noActiveAye), 0);
            return;
        }
        String aId = app.bottomSheetData.getModel().A_id();
        page.getPagePresenter().shareAye(presenter.getAyeAsIdToShare(aId), tv_activeAye.getText().toString());
    }

    private void toggleTranslationPanel() {
        if (translationPanel.getVisibility() == View.VISIBLE) {
            translationPanel.setVisibility(View.GONE);
            return;
        }
        // The translation fragment is added only once, and commitNow attaches it before the panel
        // is shown.
        if (activity.getSupportFragmentManager().findFragmentById(R.id.main_translation_panel) == null)
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_translation_panel, new BshTranslation()).commitNow();
        translationPanel.setVisibility(View.VISIBLE);
    }

    private void showStep() {
        // The label is null before init, and setStepCount can be called before then.
        if (currentStep_txt == null)
            return;
        String[] steps = activity.getResources().getStringArray(R.array.reader_hefz_steps);
        // Clamped, so a stepCount of 7 with six labels shows the label at index 5.
        currentStep_txt.setText(steps[Math.max(0, Math.min(stepCount, steps.length - 1))]);
    }

    /**
     * Plays (or stops) the current step of the hefz-step lesson: 0 the whole lesson, 1 the aye three
     * times, 2 three repeats with the reciter, 3 with the aye hidden, 4 the hidden aye recited from
     * memory (a second press shows it), 5 the whole lesson hidden, shown again at its end.
     */
    private void playHefzStep() {
        BshPlay bshPlay = (BshPlay) bshViewPagerAdapter.getFragmentAt(0);
        if (bshPlay == null || bshPlay.getPresenter() == null || a_ids == null || a_ids.isEmpty())
            return;
        BshPlayView playView = bshPlay.getBshPlayView();
        App app = (App) activity.getApplication();
        // With no recitation player running, a later step starts over at step 0, and the switch
        // below then plays the whole lesson.
        if (stepCount != 0 && app.mediaPlayerExecuter == null) {
            // The controller follows the recitation player, which the first step starts.
            setStepCount(0);
        }
        switch (stepCount) {
            case 0:
                playView.startReading();
                break;
            case 1:
                try {
                    HefzStepController.getInstance(bshPlay.getPresenter()).playAyeThreeTimesInHefz();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                HefzStepController.getInstance(bshPlay.getPresenter()).playAye(presenter);
                break;
            case 3:
                // Step 3 plays only the current aye.
                playView.setA_ids(Collections.singletonList(a_ids.get(currentAyeIndex)));
                playView.startReading();
                break;
            case 4:
                HefzStepController controller = HefzStepController.getInstance(bshPlay.getPresenter());
                // Each press flips between hiding and showing the aye.
                hefzSpansHidden = !hefzSpansHidden;
                controller.setSpans(hefzSpansHidden ? controller.HIDE : controller.SHOW);
                break;
            case LAST_STEP:
                // Step 5 plays the whole lesson again from a copy of a_ids.
                playView.setA_ids(new ArrayList<>(a_ids));
                playView.startReading();
                break;
        }
    }

    /**
     * Goes to the next step: steps 1 to 4 for each aye in turn, then step 5 for the lesson.
     */
    private void nextHefzStep() {
        // Stops both the recitation and the controller's player, so nothing keeps playing into the
        // next step.
        MediaPlayerExecuter.stopMediaPlayer();
        if (HefzStepController.hefzStepController != null && HefzStepController.hefzStepController.player != null)
            HefzStepController.hefzStepController.player.reset();
        mediaPlayerStatus(false);
        setHefzStepCountToDefault();
        hefzSpansHidden = false;
        // With three ayes the steps go 0, 1, 2, 3, 4 for aye 0, then 1 to 4 for aye 1 and 1 to 4
        // for aye 2, then 5, and then back to 0.
        if (stepCount == LAST_STEP) {
            notifyUser(activity.getString(R.string.reader_lesson_done), 2);
            currentAyeIndex = 0;
            setStepCount(0);
        } else if (stepCount == 4 && a_ids != null && currentAyeIndex < a_ids.size() - 1) {
            currentAyeIndex++;
            setStepCount(1);
        } else {
            setStepCount(stepCount + 1);
        }
    }

    @Override
    public void onClick(View view) {
        // Matched by view identity against the fields bound in init.
        if (view == bsh_arrow) {
            toggleSheet();
        } else if (view == bsh_mark) {
            Page page = currentPage();
            if (page != null)
                page.getPageView().highLightPart();
        } else if (view == share) {
            shareActiveAye();
        } else if (view == toolbarBookmark) {
            togglePageBookmark();
        } else if (view == toolbarJump) {
            showJumpDialog();
        } else if (view == toolbarSwitch) {
            switchPageAndTranslation();
        } else if (view == toolbar_actives) {
            toggleTranslationPanel();
        } else if (view == playPause_imgv) {
            playHefzStep();
        } else if (view == nextStep) {
            nextHefzStep();
        }
    }

    /**
     * A reading session started by an alarm: vibrates and rings every second until the user
     * confirms the dialog, then enables the alarm again.
     */
    private void initAlarm() {
        // Only a reader opened by an alarm rings; otherwise handler stays null.
        if (!activity.getIntent().hasExtra("ir.drararia.AlarmActivity.EXTRA_ALARM"))
            return;
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmApp = (App) activity.getApplicationContext();
        alarm = activity.getIntent().getParcelableExtra("ir.drararia.AlarmActivity.EXTRA_ALARM");
        boolean isVibrate = alarm.isVibrate;
        if (alarm.hasSound())
            sound = alarm.getSound();
        // The alarm's time is set to now before the confirm button enables it again.
        alarm.time.setTime(Calendar.getInstance().getTime());
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (isVibrate) {
                    // VibrationEffect needs API 26; older versions use the duration-only call.
                    if (Build.VERSION.SDK_INT >= 26)
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else
                        vibrator.vibrate(500);
                }
                if (sound != null && !sound.isPlaying(alarmApp))
                    sound.play(alarmApp);
                // Reposts itself every 1000 ms until stopAnnoyingness removes it.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(runnable);
        // The dialog cannot be cancelled, so the button is the only way to stop the ringing.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(alarm.getName(activity))
                .setMessage(alarm.getTag())
                .setPositiveButton(activity.getString(R.string.azmoon_I_understand), (dialog, which) -> {
                    stopAnnoyingness();
                    // The alarm is enabled again only after the vibration and sound have stopped.
                    alarm.setEnabled(activity, am, true);
                })
                .show();
    }

    /**
     * Stops the alarm's vibration and sound; nothing to do when no alarm opened the reader.
     */
    public void stopAnnoyingness() {
        // handler is null when no alarm opened the reader.
        if (handler != null)
            handler.removeCallbacks(runnable);
        if (sound != null && sound.isPlaying(alarmApp))
            sound.stop(alarmApp);
    }
}
