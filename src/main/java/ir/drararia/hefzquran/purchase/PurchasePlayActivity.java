/*
 * Runs billing in three asynchronous steps whose callbacks arrive on the main thread: setup, then
 * an inventory query, then the purchase flow on a tap. A progress dialog covers each wait.
 * onActivityResult must pass results to the billing helper, because that is how the purchase
 * listener gets called, and onDestroy disposes of the helper.
 */
package ir.drararia.hefzquran.purchase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.purchase.model.Utills;
import ir.drararia.hefzquran.purchase.util.StoreBilling;
import ir.drararia.hefzquran.utils.Util;

import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Purchase through Google Play (channel 5), like PurchaseBazaarActivity: it binds Google Play's
 * billing service, and returns 5 when the full version is owned or bought there with the store's
 * signature; ActivationActivity then records it with the licence web service. Without Google Play
 * it shows that and closes with no result.
 */
public class PurchasePlayActivity extends Activity {

    public static final String SKU_PREMIUM = "Exhibition";
    public static final int RC_REQUEST = 10005;
    /**
     * The base64 public key that StoreBilling.verify checks the store's signatures against.
     */
    public static final String base64EncodedPublicKey = "YOUR_PLAY_PUBLIC_KEY";
    /**
     * Sent with the purchase request; a purchase counts only if the store returns it unchanged in
     * the item.
     */
    private static final String DEVELOPER_PAYLOAD = "ahsjahsdjnsxznxbsjdjlsadjksahd";

    private StoreBilling billing;
    private ProgressDialog dialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.purchase_market_activity);
        Button btnPurchase = findViewById(R.id.btnPurchase);
        // Stays off until the inventory query finds the product not owned, so no purchase can
        // start before setup finishes.
        btnPurchase.setEnabled(false);
        findViewById(R.id.btnCancel).setOnClickListener(v -> finish());

        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.صبر_کنید));
        dialog.setCancelable(false);
        dialog.show();

        billing = new StoreBilling(this, base64EncodedPublicKey, "com.android.vending.billing.InAppBillingService.BIND",
                "com.android.vending", StoreBilling::v3);
        billing.startSetup((response, message, v) -> {
            if (response != StoreBilling.OK) {
                dialog.hide();
                // Shown with finish set to true, so its button also closes this screen with no
                // result.
                Utills.ShowDialog(this, getString(R.string.purchase_play_unavailable), true);
                return;
            }
            billing.queryInventory(false, Collections.singletonList(SKU_PREMIUM), (r, m, owned) -> {
                dialog.hide();
                if (r != StoreBilling.OK) {
                    Utills.ShowDialog(this, getString(R.string.توضیحات_ناموفق_مارکت), true);
                } else if (owned.purchases.containsKey(SKU_PREMIUM)) {
                    setResult(5);
                    finish();
                } else {
                    btnPurchase.setEnabled(true);
                }
            });
        });
        btnPurchase.setOnClickListener(v -> {
            dialog.show();
            billing.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, (response, message, item) -> {
                dialog.hide();
                // Success needs the OK code plus a matching payload and SKU. When the response is
                // not OK, the && stops before item is read.
                if (response == StoreBilling.OK && DEVELOPER_PAYLOAD.equals(item.payload) && SKU_PREMIUM.equals(item.sku)) {
                    setResult(5);
                    finish();
                } else if (response != StoreBilling.USER_CANCELLED) {
                    Utills.ShowDialog(this, getString(R.string.خطا_در_فرآیند_خرید), false);
                }
            }, DEVELOPER_PAYLOAD);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper does not claim go on to the default handling.
        if (!billing.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Unbinds the store's service; after this, every billing call reports BILLING_UNAVAILABLE.
        billing.dispose();
    }
}
