/*
 * Runs the purchase of a single premium product through an in-app billing helper. onCreate first
 * reads the stored "is_active" flag and closes with result 4 if it is set; otherwise it starts the
 * helper and, once setup ends, queries the inventory for the premium product. The purchase button
 * launches the flow, and its result returns through onActivityResult to the helper and then to
 * mPurchaseFinishedListener. A premium purchase is then checked by a web service in a background
 * task, which sets the global premium flag and updates the main screen.
 */
package ir.drararia.hefzquran.purchase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.purchase.model.Utills;
import ir.drararia.hefzquran.purchase.util.bazaar.IabHelper;
import ir.drararia.hefzquran.purchase.util.bazaar.IabResult;
import ir.drararia.hefzquran.purchase.util.bazaar.Inventory;
import ir.drararia.hefzquran.purchase.util.bazaar.Purchase;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PurchaseBazaarActivity extends Activity {

    public static final String SKU_PREMIUM = "Exhibition";
    public static final String SKU_DISCOUNT = "Discount";
    public static final String SKU_REAGENT = "Reagent";
    /**
     * The helper sees this code in onActivityResult, which routes the purchase result back to it.
     */
    public static final int RC_REQUEST = 16001; // (arbitrary) request code for the purchase flow
    public static final String TAG = "CustomPremium";
    public static final String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";
    /**
     * Sent with every purchase and compared on return by verifyDeveloperPayload.
     */
    private static final String DEVELOPER_PAYLOAD = "ahsjahsdjnsxznxbsjdjlsadjksahd";
    /**
     * Created only on the not-yet-premium path of onCreate. It is shown while setup, inventory and
     * purchase run, and hidden by the listeners.
     */
    public ProgressDialog dialog;
    IabHelper mHelper;
    Button btnPurchase;
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            Log.d(TAG, "Query inventory finished.");

            // onDestroy sets the helper to null, so a result arriving after the activity is
            // destroyed is dropped here.
            if (mHelper == null) return;

            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                dialog.hide();
                return;
            }

            Log.d(TAG, "Query inventory was successful.");


            // Ownership of the premium product in the inventory replaces the value read from
            // preferences in onCreate.
            App.mIsPremium = inventory.hasPurchase(SKU_PREMIUM);

            Log.d(TAG, "User is " + (App.mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

            dialog.hide();

            updateUi();

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                dialog.hide();
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                Log.d(TAG, "Error purchasing. Authenticity verification failed.");
                dialog.hide();
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Only the premium product is acted on; any other product leaves the activity open
            // with the dialog still shown.
            if (purchase.getSku().equals(SKU_PREMIUM)) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");

                // The arguments go in the order doInBackground reads them by index: package name,
                // product id, token. The task finishes after finish() has run, and its result
                // still updates the global flag and main screen.
                new BazaarIsValidateWS().execute(getPackageName(), SKU_PREMIUM, purchase.getToken());

                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        // Window features must be requested before setContentView adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.purchase_market_activity);

        // set up the UI
        btnPurchase = (Button) findViewById(R.id.btnPurchase);
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
                    dialog.show();
                    mHelper.launchPurchaseFlow(PurchaseBazaarActivity.this,
                            SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, DEVELOPER_PAYLOAD);
                } catch (Exception ex) {
                    // Any exception from showing the dialog or launching the flow is caught and
                    // reported with an error dialog.
                    Utills.ShowDialog(PurchaseBazaarActivity.this, getString(R.string.خطا_در_فرآیند_خرید), false);
                }
            }
        });

        Button button = (Button) findViewById(R.id.btnCancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        App.mIsPremium = App.getApplicationSharedPreferences().getBoolean("is_active", false);
        if (App.mIsPremium) {
            updateUi();
        } else {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.صبر_کنید));
            dialog.setCancelable(true);
            dialog.setInverseBackgroundForced(false);
            dialog.show();


            mHelper = new IabHelper(this, base64EncodedPublicKey);

            Log.d(TAG, "Starting setup.");
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d(TAG, "Setup finished.");

                    // A failed setup is only logged. The inventory query still runs and reports
                    // its own failure to mGotInventoryListener.
                    if (!result.isSuccess()) {
                        Log.d(TAG, "Problem setting up In-app Billing: " + result);
                    }

                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The helper consumes results for its own request; anything else is passed to the
        // superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        // Calling equals on the constant gives false rather than an exception when the payload is
        // null.
        return DEVELOPER_PAYLOAD.equals(payload);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        // Disposing releases the billing connection. Nulling the field lets the inventory listener
        // see that the activity is gone.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    public void updateUi() {
        if (App.mIsPremium) {
            // Result code 4 is the same value passed to MahsulatActivity.updateMainUI after server
            // validation.
            setResult(4);
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private class BazaarIsValidateWS extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return CallWebSerices.BazaarIsValidate(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // Only a return value of 0 from the web service marks the user premium; any other
            // value just hides the dialog.
            if (integer == 0) {
                App.mIsPremium = true;

                MahsulatActivity.updateMainUI(4, PurchaseBazaarActivity.this);
            }

            dialog.hide();
        }
    }

}
