/*
 * Builds one of two screens from the intent extras. On submit it sends a single request to the
 * licence web service on a background task, behind a progress dialog that cannot be cancelled. A
 * reply starting with "0" sets the channel as the result code and closes the screen; on the vendor
 * path it also saves the serial first. Any other reply, including none, leaves the screen open
 * with the reply shown in the message line.
 */
package ir.drararia.hefzquran.purchase;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.purchase.model.ConnectionDetector;
import ir.drararia.hefzquran.purchase.model.Utills;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activation through the vendor (channel 1): the user enters the serial bought from the vendor and
 * the licence web service checks it (RequestDirectActive2). With the extra "isFreeRequest" (channel
 * 6) the user asks for a free activation for their mobile number instead (RequestActive). Extra
 * "userInfo" is "FullName:Mobile". Only a reply of the service that starts with "0" confirms; then
 * the channel goes back as the result code, and ActivationActivity records it with the service.
 */
public class PurchaseDrarariaActivity extends AppCompatActivity {

    @Inject
    Settings setting;

    private String userInfo;
    private boolean freeRequest;
    private EditText etSerial;
    private TextView txtMessage;
    private ProgressDialog dialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.purchase_drararia_activity);
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();

        userInfo = getIntent().getStringExtra("userInfo");
        freeRequest = getIntent().getBooleanExtra("isFreeRequest", false);

        ImageView toolbarBack = findViewById(R.id.toolbarBack);
        toolbarBack.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back_arrow, getTheme()));
        toolbarBack.setRotation(setting.getLayout_Direction() == View.LAYOUT_DIRECTION_LTR ? 0 : 180);
        toolbarBack.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbarTitle)).setText(freeRequest ? R.string.purchase_free_request : R.string.purchase_vendor);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());

        ((TextView) findViewById(R.id.txtUserInfo)).setText(userInfo == null ? "" : userInfo.replace(":", "\n"));
        etSerial = findViewById(R.id.etSerial);
        // The free request needs no serial, so its field is hidden and submit reads the empty
        // text.
        etSerial.setVisibility(freeRequest ? View.GONE : View.VISIBLE);
        txtMessage = findViewById(R.id.txtMessage);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(freeRequest ? R.string.purchase_send_request : R.string.purchase_check_serial);
        btnSubmit.setOnClickListener(v -> submit());
        findViewById(R.id.btnCancel).setOnClickListener(v -> finish());

        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.صبر_کنید));
        dialog.setCancelable(false);
    }

    private void submit() {
        // Digits are made ASCII before sending, so a serial typed with Persian digits is sent in
        // ASCII.
        String serial = Utills.CTE(etSerial.getText().toString().trim());
        // The checks run in order: a missing serial (vendor path only) is reported before
        // connectivity, and only when both pass does the dialog appear and the request start.
        if (!freeRequest && serial.isEmpty()) {
            txtMessage.setText(R.string.purchase_serial_needed);
        } else if (!ConnectionDetector.isConnected(this)) {
            txtMessage.setText(R.string.عدم_اتصال_به_اینترنت);
        } else {
            dialog.show();
            new RequestWS().execute(serial);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so a dialog still showing does not outlive the window.
        dialog.dismiss();
    }

    private class RequestWS extends AsyncTask<String, Void, String> {
        private String serial;

        @Override
        protected String doInBackground(String... params) {
            // Kept on the task so onPostExecute can store the serial that was checked.
            serial = params[0];
            if (freeRequest) {
                // Takes everything after the first colon, so "Name:123" gives "123". Text with no
                // colon is sent whole, because indexOf returns -1.
                String mobile = userInfo == null ? "" : userInfo.substring(userInfo.indexOf(':') + 1);
                return CallWebSerices.requestActive(App.ProdID, mobile, App.DeviceID, App.AdditionalData);
            }
            // The vendor path sends the whole "FullName:Mobile" text together with the serial.
            return CallWebSerices.requestDirectActive(App.ProdID, userInfo, serial, App.DeviceID, App.AdditionalData);
        }

        @Override
        protected void onPostExecute(String reply) {
            dialog.hide();
            if (reply != null && reply.startsWith("0")) {
                // Saves the checked serial as CartID in the app's preferences; the free request
                // saves nothing.
                if (!freeRequest) App.getApplicationSharedPreferences().edit().putString("CartID", serial).apply();
                // The result code is the channel: 6 for the free request, 1 for the vendor serial.
                setResult(freeRequest ? 6 : 1);
                finish();
            } else {
                // A null reply also lands here, and String.valueOf shows it as "null".
                txtMessage.setText(getString(R.string.purchase_refused, String.valueOf(reply)));
            }
        }
    }
}
