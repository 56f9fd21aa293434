/*
 * Turns the price extra into an amount, then runs two web-service steps that must happen in order.
 * Pay obtains a cart number and a payment address, and only after that does the check button
 * appear to confirm the cart. Both steps run on background tasks behind a progress dialog that
 * cannot be cancelled, and their results reach the UI in onPostExecute. The cart number is kept in
 * the activity and, with the amount, in the app's preferences.
 */
package ir.drararia.hefzquran.purchase;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.purchase.model.ConnectionDetector;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Direct payment (channel 2, extra "market"). Extra "AmountInfo" is the licence web service's
 * GetAmount reply, "display prices:digit prices" with the full price first ("p1,p2,p3:d1,d2,d3");
 * "userInfo" is "FullName:Mobile". Pay asks the service for a payment (PayRequest, reply
 * "CartID,payment address") and opens its payment page; after paying, the check asks the service to
 * confirm that cart (VerifyActive). Only a confirmation ("0") returns the channel as the result code.
 */
public class PurchaseStartActivity extends AppCompatActivity {

    /**
     * cartId stays null until a pay request is accepted; the check button, which reads it, stays
     * hidden until then.
     */
    private String userInfo, cartId;
    private int market;
    /**
     * -1 marks a missing or unreadable price; any value of 0 or less disables paying.
     */
    private long amount = -1;
    private TextView txtMessage;
    private Button btnPay, btnCheck;
    private ProgressDialog dialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.purchase_start_activity);
        userInfo = getIntent().getStringExtra("userInfo");
        // The channel returned on success; 2 when the extra is absent.
        market = getIntent().getIntExtra("market", 2);

        ImageView toolbarBack = findViewById(R.id.toolbarBack);
        toolbarBack.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back_arrow, getTheme()));
        toolbarBack.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbarTitle)).setText(R.string.purchase_direct);

        txtMessage = findViewById(R.id.txtMessage);
        btnPay = findViewById(R.id.btnPay);
        btnCheck = findViewById(R.id.btnCheck);
        btnCheck.setVisibility(View.GONE);
        findViewById(R.id.btnCancel).setOnClickListener(v -> finish());

        String price = null;
        String info = getIntent().getStringExtra("AmountInfo");
        try {
            String[] parts = info.split(":");
            // Takes the first entry of each half: for "p1,p2:d1,d2" the label is "p1", and the
            // amount is parsed from d1 after ActivationActivity.getDigit.
            price = parts[0].split(",")[0];
            amount = Long.parseLong(ActivationActivity.getDigit(parts[1].split(",")[0]));
        } catch (Exception e) {
            amount = -1;
        }
        if (amount <= 0) {
            ((TextView) findViewById(R.id.txtPrice)).setText(R.string.purchase_no_price);
            btnPay.setEnabled(false);
        } else {
            ((TextView) findViewById(R.id.txtPrice)).setText(getString(R.string.purchase_price, price));
        }

        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.صبر_کنید));
        dialog.setCancelable(false);
        btnPay.setOnClickListener(v -> {
            if (!ConnectionDetector.isConnected(this)) {
                txtMessage.setText(R.string.عدم_اتصال_به_اینترنت);
                return;
            }
            dialog.show();
            new PayRequestWS().execute();
        });
        btnCheck.setOnClickListener(v -> {
            dialog.show();
            new VerifyWS().execute();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    private class PayRequestWS extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // The amount travels on the user text as a third colon field, as in
            // "FullName:Mobile:120".
            return CallWebSerices.PayRequest(App.ProdID, App.DeviceID, App.AdditionalData, userInfo + ":" + amount);
        }

        @Override
        protected void onPostExecute(String reply) {
            dialog.hide();
            // Splits only at the first comma, so the address keeps any commas of its own:
            // "17,addr,more" gives cart "17" and the address "addr,more".
            String[] parts = reply == null ? new String[0] : reply.split(",", 2);
            long cart;
            try {
                cart = Long.parseLong(parts[0].trim());
            } catch (Exception e) {
                cart = -1;
            }
            // A cart that is not a positive number, or a reply without an address, is shown as a
            // refusal and nothing is saved.
            if (cart <= 0 || parts.length < 2) {
                txtMessage.setText(getString(R.string.purchase_refused, String.valueOf(reply)));
                return;
            }
            cartId = String.valueOf(cart);
            // Saved before the payment page opens, so the cart and the price paid stay stored
            // while the user is away paying.
            App.getApplicationSharedPreferences().edit().putString("CartID", cartId).putLong("CostPaid", amount).apply();
            btnCheck.setVisibility(View.VISIBLE);
            txtMessage.setText(R.string.purchase_pay_then_check);
            try {
                // If no app can open the address, the cart stays saved and the check button stays
                // available.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1].trim())));
            } catch (ActivityNotFoundException e) {
                txtMessage.setText(R.string.purchase_no_browser);
            }
        }
    }

    private class VerifyWS extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Confirms the cart from the pay step; the same cartId goes into two of the arguments.
            return CallWebSerices.verifyActive(App.ProdID, cartId, App.DeviceID, App.AdditionalData, cartId);
        }

        @Override
        protected void onPostExecute(String reply) {
            dialog.hide();
            // Only a reply starting with "0" closes with the channel as the result. Anything else,
            // including null, keeps the screen open with the reply shown, so the check can be
            // tried again.
            if (reply != null && reply.startsWith("0")) {
                setResult(market);
                finish();
            } else {
                txtMessage.setText(getString(R.string.purchase_refused, String.valueOf(reply)));
            }
        }
    }
}
