/*
 * Reads the activation flag from the app's shared preferences and shows it, together with the
 * stored profile text, offering the two purchase paths only while the flag is unset. A static
 * reference to the hub on screen lets the purchase screens' static callback refresh it; onResume
 * sets the reference and onDestroy clears it. Injection must happen in onCreate before the
 * settings are used for the toolbar's direction.
 */
package ir.drararia.hefzquran.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activation hub: shows whether the app is activated and opens a new purchase
 * (ActivationActivity) or the restore of an earlier one (ActivationLastActivity). The purchase
 * screens report their outcome through updateMainUI.
 */
public class MahsulatActivity extends AppCompatActivity {

    @Inject
    Settings setting;

    /** The hub on screen, refreshed when a purchase screen reports. */
    private static MahsulatActivity shown;

    private TextView txtState;
    private Button btnActivation, btnReActivation;

    /**
     * market is the channel that succeeded (1..8) or 0 for a failure. Success keeps the activation
     * (App.ACTIVE_KEY) and makes the app premium; a failure leaves the user as they were.
     */
    public static void updateMainUI(int market, Activity caller) {
        if (market > 0) {
            App.getApplicationSharedPreferences().edit().putBoolean(App.ACTIVE_KEY, true).apply();
            App.mIsPremium = true;
            Toast.makeText(caller, R.string.activation_done, Toast.LENGTH_LONG).show();
        }
        // With no hub alive the flag is still saved, and the next onResume reads it back.
        if (shown != null) shown.showState();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.mahsulat_activity);
        // Fills setting, which stays null until this call, so it must come before checkValues and
        // the toolbar code.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();

        // The licence web service identifies the device by these; every call sends them.
        if (App.DeviceID == null) {
            // Filled only while null, so the first screen that runs this sets the value for the
            // rest of the process.
            App.DeviceID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        if (App.AdditionalData == null) {
            App.AdditionalData = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
        }

        ImageView toolbarBack = findViewById(R.id.toolbarBack);
        toolbarBack.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back_arrow, getTheme()));
        // The arrow image points one way; it is turned 180 degrees for any direction other than
        // left-to-right.
        toolbarBack.setRotation(setting.getLayout_Direction() == View.LAYOUT_DIRECTION_LTR ? 0 : 180);
        toolbarBack.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbarTitle)).setText(R.string.activation_title);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());

        txtState = findViewById(R.id.txtActivationState);
        btnActivation = findViewById(R.id.btnActivation);
        btnReActivation = findViewById(R.id.btnReActivation);
        btnActivation.setOnClickListener(v -> startActivity(new Intent(this, ActivationActivity.class)));
        btnReActivation.setOnClickListener(v -> startActivity(new Intent(this, ActivationLastActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the hub resumed most recently is the one updateMainUI refreshes.
        shown = this;
        showState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so a newer hub that resumed in the
        // meantime is not lost.
        if (shown == this) shown = null;
    }

    private void showState() {
        boolean active = App.getApplicationSharedPreferences().getBoolean(App.ACTIVE_KEY, false);
        String profile = App.getApplicationSharedPreferences().getString("ProfileData", "");
        StringBuilder state = new StringBuilder(getString(active ? R.string.activation_state_active : R.string.activation_state_inactive));
        // The profile line is added only when one is stored and it does not start with "-1"; for
        // example, a stored "-1" adds nothing.
        if (!profile.equals("") && !profile.startsWith("-1")) state.append('\n').append(profile);
        txtState.setText(state);
        // Once the app is activated, both purchase buttons disappear and only the state remains.
        btnActivation.setVisibility(active ? View.GONE : View.VISIBLE);
        btnReActivation.setVisibility(active ? View.GONE : View.VISIBLE);
    }
}
