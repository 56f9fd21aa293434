/*
 * Hosts Quran page reading and recitation playback. onCreate builds a MainViewModel and a
 * MainPresenter; the presenter owns the MainActivityView, which most methods reach through
 * getMainView. LiveData from the view model drives the four sura and aya spinners in the first
 * bottom-sheet fragment. Lifecycle callbacks are forwarded to an optional InterfaceActivity set
 * from outside through setInterfaceActivity. onDestroy clears static and App-level state shared
 * with the media player and the bottom sheet, so the next launch starts from a clean slate.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.drararia.hefzquran.Adapters.Bsh_ViewPagerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.interfaces.InterfaceActivity;
import ir.drararia.hefzquran.lifecycle.viewModel.MainViewModel;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.controller.HefzStepController;
import ir.drararia.hefzquran.presenter.MainPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.BshPlayView;
import ir.drararia.hefzquran.view.MainActivityView;

import org.json.JSONException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Main extends AppCompatActivity {

    public MainViewModel mainViewModel;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    MainPresenter presenter;

    /**
     * Static flags shared with other classes. backPressed records that a back press has already
     * hidden the bottom sheet, so the next back press leaves the activity.
     */
    public static boolean flag = true,backPressed=false,AutoSpValue=true;
    InterfaceActivity interfaceActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setupLanguageUtil(this);
        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(Main.this);
        setContentView(R.layout.pagelayout_activity_main);

        mainViewModel = ViewModelProviders.of(Main.this).get(MainViewModel.class);

        presenter = new MainPresenter(this);



        // The interface's onCreate is forwarded only when the intent carries a true "practice"
        // value and a true "recorder" extra. interfaceActivity must already be set at this point,
        // because it is not null-checked here.
        if (getIntent().getExtras() != null)
            if(Util.getIntentValue(getIntent(), "practice"))
                if(getIntent().getExtras().getBoolean("recorder"))
                    interfaceActivity.onCreate(savedInstanceState,this);

        observeProperties();
    }

    /**
     * Assumes position 0 of the bottom-sheet pager holds a BshPlay fragment; any other fragment
     * there would fail the cast.
     */
    BshPlay getBshPlay() {
        return (BshPlay) getMainView().getBshViewPagerAdapter().getFragmentAt(0);
    }


    private void observeProperties() {
        // Each observer selects the emitted position in its spinner, then sets AutoSpValue back to
        // true.
        mainViewModel.getFromAyeSpinnerData().observe(this, p -> {
            getBshPlay().getBshPlayView().getFromAyeSp().setSelection(p);
            AutoSpValue=true;
        });
        mainViewModel.getToAyeSpinnerData().observe(this, p -> {
            getBshPlay().getBshPlayView().getToAyeSp().setSelection(p);
            AutoSpValue=true;

        });
        mainViewModel.getFromSureSpinnerData().observe(this, p -> {
            getBshPlay().getBshPlayView().getFromsure().setSelection(p);
            AutoSpValue=true;
        });
        mainViewModel.getToSureSpinnerData().observe(this, p -> {
            getBshPlay().getBshPlayView().getToSure().setSelection(p);
            AutoSpValue=true;
        });
    }

    /**
     * The gesture detector sees every event first, and its result is returned instead of the
     * result from super. If anything throws, super is skipped for that event and false is
     * returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean b = false;
        try {
            b = presenter.getView().getDetector().onTouchEvent(event);
            super.dispatchTouchEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(interfaceActivity!=null)
            interfaceActivity.onSaveInstanceState(outState);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration brings the device's language back; the app's is applied again, as in onCreate
        Util.setupLanguageUtil(this);
        super.onConfigurationChanged(newConfig);
        // Reattach the adapter and, in two-page landscape mode, move to the even page of the pair
        getMainView().mViewPager.setAdapter(getMainView().viewPagerAdapter);
        Integer pagePosition = mainViewModel.getPagePosition().getValue();

        if (pagePosition != null) {
            int pos = pagePosition;
            // In two-page landscape mode an odd position moves back to its even partner: 7 becomes
            // 6, and 6 stays 6. In one-page mode or portrait the position is unchanged.
            pos = pos + (!getMainView().setting.isOnePaginMode() && Util.isLandScape() && ((pos % 2) != 0) ? -1 : 0);
            getMainView().mViewPager.setCurrentItem(pos);
        }

        flag = false;
        // In two-page landscape mode the listener consumes every touch, which stops swiping
        // between pages. Otherwise the listener is removed.
        getMainView().getmViewPager().setOnTouchListener((!getMainView().setting.isOnePaginMode()
                && Util.isLandScape()) ? (view, e) -> true : null);

    }


    public void setInterfaceActivity(InterfaceActivity interfaceActivity_) {
        interfaceActivity=interfaceActivity_;
    }
    @Override
    protected void onResume() {
        super.onResume();

        // The refresh runs only while App.refreshActivity is set; onBackPressed sets it.
        if (App.refreshActivity) {
            // Translation view with no active translations falls back to the Quran page and tells
            // the user.
            if (!MainActivityView.quranPage && App.getApplicationSharedPreferences().getStringSet("actives", java.util.Collections.emptySet()).size() == 0) {
                MainActivityView.quranPage = true;
                getMainView().notifyUser(getString(R.string.no_active_translation), 0);
            }
            getMainView().getToolbar_actives().setVisibility(MainActivityView.quranPage ? View.GONE : View.VISIBLE);
            App.executeTask = false;
            if(interfaceActivity!=null)
                interfaceActivity.onResume();

            // Outside a hefzStep launch the step footer is hidden. Inside one, the static
            // controller is cleared instead.
            if (!Util.getIntentValue(getIntent(), "hefzStep"))
                getMainView().getHefzStepFooter_lnl().setVisibility(View.GONE);
            else
                HefzStepController.hefzStepController = null;

            presenter.getView().notifyDataSetChangedMyCustomView();
            if (presenter.getView().list != null)
                presenter.getView().list.setVisibility(View.GONE);

            presenter.getView().notifyBottomSheetPlaySpinners(presenter.getView().getmViewPager().getCurrentItem());
            presenter.getView().switchBetweenPageAndTrAsBoolStatus();

            if (!Util.getIntentValue(getIntent(), "hefzStep"))
                try {
                    presenter.getView().pageTranslationSwitcher(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // Keep-screen-on is only added here and is never cleared in this method.
            if (App.getApplicationSharedPreferences().getBoolean("keepScreen", false)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            backPressed=false;
        }

    }

    /**
     * Every back press stops playback and resets the step count. On a plain Quran page (not
     * hefzStep or practice), a press while the bottom sheet is visible collapses it and slides it
     * down by its peek height over 250 ms. That animation hides the toolbar and sets backPressed,
     * so the next press leaves the activity. If the sheet is already invisible and backPressed is
     * false, the activity is left only when the toolbar is invisible too. Every other case uses
     * the default back behaviour.
     */
    @Override
    public void onBackPressed() {

        App.refreshActivity = true;
        getMainView().setStepCount(0);
        MediaPlayerExecuter.stopMediaPlayer();
        getMainView().mediaPlayerStatus(false);

        if (MainActivityView.quranPage && !Util.getIntentValue(getIntent(), "hefzStep") && !Util.getIntentValue(getIntent(), "practice")) {
            if (getMainView().bottom_sheetRootLayout.getVisibility() == View.INVISIBLE || backPressed) {
                if (backPressed) {
                    super.onBackPressed();
                } else {
                    if (getMainView().toolbar.getVisibility() == View.INVISIBLE && getMainView().bottom_sheetRootLayout.getVisibility() == View.INVISIBLE)
                        super.onBackPressed();
                }
            } else {
                getMainView().bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                TranslateAnimation anim_translate = new TranslateAnimation(0, 0, 0, getMainView().bottomSheetBehavior.getPeekHeight());
                anim_translate.setDuration(250);
                anim_translate.setFillAfter(true);
                getMainView().bottom_sheetRootLayout.startAnimation(anim_translate);
                anim_translate.setAnimationListener(new TranslateAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (getMainView().toolbar.getVisibility() == View.VISIBLE)
                            getMainView().installToolbar(false);
                        backPressed=true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getMainView().bottom_sheetRootLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else
            super.onBackPressed();
    }

    /**
     * Saves the step count under "stepCount". The framework calls this two-argument overload only
     * for activities that persist across reboots.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("stepCount", presenter.getView().getStepCount());
    }

    public MainActivityView getMainView() {
        return presenter.getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(interfaceActivity!=null)
            interfaceActivity.onDestroy();

        getMainView().stopAnnoyingness();
        // networkStateChangeReceiver must have been registered, because unregisterReceiver throws
        // if it was not.
        unregisterReceiver(presenter.getView().networkStateChangeReceiver);
        ((App) getApplication()).activeTextView = null;
        ((App) getApplication()).mediaPlayerExecuter = null;
        FragmentManager fm = getSupportFragmentManager();
        // The loop runs once per entry counted at the start. popBackStack only queues each pop.
        for(int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        ((App) getApplication()).bottomSheetData = null;
        // Resets the static player state so a new Main does not reuse this one's player or
        // position.
        MediaPlayerExecuter.mediaPlayer = null;
        MediaPlayerExecuter.dataIndex = 0;
        Bsh_ViewPagerAdapter.hasBshDataValue = false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(interfaceActivity!=null)
            interfaceActivity.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();




        // Cleared on every pause, before the interface's onPause is forwarded.
        BshPlayView.SpinnerHandler=false;
        if(interfaceActivity!=null)
            interfaceActivity.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults );
        // Recording starts only for request code 11 with at least two results and both of the
        // first two granted. A denial or a shorter result does nothing.
        if (requestCode == 11 && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            getMainView().audioRecorder.record();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Lets the window show over the lock screen, turn the screen on, keep it on, and run full
        // screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
