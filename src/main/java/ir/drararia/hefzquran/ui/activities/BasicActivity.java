/*
 * Main menu screen. It runs the language setup before the activity is created, registers itself as
 * the App's current activity, inflates the menu layout, asks the Adivery SDK for a banner and a
 * native ad, and builds a BasicPresenter whose view later handles navigation. Permission results
 * for request codes 3, 4, 5 and 7 each lead to one navigation step once both requested permissions
 * are granted. onResume rechecks activation and restarts animations each time the screen returns.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.AdiveryNativeAd;
import com.adivery.sdk.AdiveryNativeAdView;
import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.BannerType;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.BasicPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BasicActivity extends AppCompatActivity {

    private BasicPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it takes effect ahead of any layout inflation.
        Util.setupLanguageUtil(BasicActivity.this);
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activity = BasicActivity.this;
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.menu_activity_basic);


        Adivery.configure(this.getApplication(), "ADIVERY_APP_ID");
        Adivery.setLoggingEnabled(true);

        // The banner is added as a child of this container only when the SDK reports it loaded,
        // and nothing is added otherwise.
        ViewGroup viewGroup = findViewById(R.id.parrent_pan);
        AdiveryBannerCallback callback = new AdiveryBannerCallback() {
            @Override
            public void onAdLoaded(View view) {
                viewGroup.addView(view);
            }
        };
        Adivery.requestBannerAd(this, "ADIVERY_BANNER_PLACEMENT_ID", BannerType.BANNER, callback);


        AdiveryNativeCallback callbackNative = new AdiveryNativeCallback() {
            @Override
            public void onAdLoaded(AdiveryNativeAd adiveryNativeAd) {
                // Assumes the layout's native_ad_view is an AdiveryNativeAdView, or the cast
                // throws.
                View view = findViewById(R.id.native_ad_view);
                AdiveryNativeAdView nativeAdView = (AdiveryNativeAdView) view;
                nativeAdView.setNativeAd(adiveryNativeAd);
            }
        };
        Adivery.requestNativeAd(this, "ADIVERY_NATIVE_PLACEMENT_ID", callbackNative);


        // Built at the end of onCreate, before onResume and the permission callback, both of which
        // go through presenter.getView().
        presenter = new BasicPresenter(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (requestCode == 3) {
            // Each block needs at least two results, both granted. Example: code 4 with {GRANTED,
            // DENIED} leaves the user on the menu. Codes 3, 4 and 5 hand navigation to the
            // presenter's view, while 7 opens Setting directly with a fade.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                presenter.getView().gotoInventory();
            }
        }

        if (requestCode == 4) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                presenter.getView().gotoPracticeActivity();
            }
        }

        if (requestCode == 5) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                presenter.getView().gotoHefzStep();
            }
        }


        if (requestCode == 7) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getApplicationContext(), Setting.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task, so back from the
        // menu leaves the app instead of returning to earlier screens.
        finishAffinity();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its font handling apply to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        presenter.getView().checkActivation();
        presenter.getView().runAnimations();
    }

    @Override
    protected void onDestroy() {
        // Clears the App reference set in onCreate so the application no longer points at this
        // destroyed activity.
        super.onDestroy();
        ((App) getApplication()).activity = null;

    }
}
