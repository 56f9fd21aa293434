/*
 * Lets a user re-activate the app's premium mode through one of several payment routes.
 * LastActiveCheck first checks the connection and the name and mobile fields, then starts
 * PreCheckWS with a route code and a "name:mobile" string. Routes 1 to 3 are settled by a server
 * re-activation call whose reply must start with "93,10". Routes 4, 7 and 8 go back to the UI
 * thread to set up an in-app billing helper, find an owned purchase and send its token to a
 * matching validation task. Success sets App.mIsPremium, updates MahsulatActivity and finishes the
 * screen. One ProgressDialog is shown when a route starts and is hidden or dismissed by whichever
 * callback ends that route.
 */
package ir.drararia.hefzquran.purchase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.purchase.model.ConnectionDetector;
import ir.drararia.hefzquran.purchase.model.Utills;
import ir.drararia.hefzquran.purchase.util.bazaar.IabHelper;
import ir.drararia.hefzquran.purchase.util.bazaar.IabResult;
import ir.drararia.hefzquran.purchase.util.bazaar.Inventory;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivationLastActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares these views; each onCreate binds them again, and
     * isValidContact and LastActiveCheck read the user's input from them.
     */
    static EditText FullName, Mobile;
    static LinearLayout btnPurchaseBazaar, btnPurchaseMyket, btnPurchaseIranApps, btnPurchasePlay, btnPurchaseDirect, btnPurchaseAP, btnPurchaseDrararia;
    static TextView txtActivationLabel, txtActivationDetailLabel;
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static Activity m;
    Settings setting;
    /**
     * The single wait dialog; LastActiveCheck shows it and the task and listener callbacks hide or
     * dismiss it, so every path that ends a route must close it.
     */
    public ProgressDialog dialog;
    /**
     * Filled by the first injector call in onCreate, then passed to the second one.
     */
    @Inject
    AssetDataBaseManager dataBaseManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.activation_activity);
        m = this;
        setting = new Settings(this);
        setting.checkValues();
        // The order matters: injectDataBase fills dataBaseManager, and the next line injects into
        // that object, which would still be null if the calls were swapped.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
        // A fresh instance always has a null dialog, so it is built once here with the default
        // wait message; LastActiveCheck later swaps in a route-specific message.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.صبر_کنید));
            dialog.setCancelable(false);
            dialog.setInverseBackgroundForced(false);
        }
        ImageView toolbarBack;
        TextView toolbarTitle;
        toolbarBack = findViewById(R.id.toolbarBack);
        toolbarBack.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back_arrow, getTheme()));
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle = findViewById(R.id.toolbarTitle);

        toolbarTitle.setText(getString(R.string._re_activation));
        toolbarBack.setOnClickListener(v -> {
            finish();
        });
        // Turns the back arrow 180 degrees for right-to-left layouts so it still points toward the
        // start edge.
        toolbarBack.setRotation(setting.getLayout_Direction() == View.LAYOUT_DIRECTION_LTR ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
        getIntent().getExtras();
        FullName = findViewById(R.id.FullName);
        Mobile = findViewById(R.id.Mobile);
        // The mobile value has 11 characters, which meets the exact-length rule in isValidContact.
        FullName.setText("کاربر تستی");
        Mobile.setText("09111111111");

        btnPurchaseBazaar = findViewById(R.id.btnPurchaseBazaar);
        btnPurchaseMyket = findViewById(R.id.btnPurchaseMyket);
        btnPurchaseIranApps = findViewById(R.id.btnPurchaseIranApps);
        btnPurchasePlay = findViewById(R.id.btnPurchasePlay);
        btnPurchaseDirect = findViewById(R.id.btnPurchaseDirect);
        btnPurchaseAP = findViewById(R.id.btnPurchaseAP);
        btnPurchaseDrararia = findViewById(R.id.btnPurchaseDrararia);

        txtActivationLabel = findViewById(R.id.txtActivationLabel);
        txtActivationDetailLabel = findViewById(R.id.txtActivationDetailLabel);
        txtActivationDetailLabel.setVisibility(View.GONE);
        // Each button passes a fixed route code to LastActiveCheck: 1, 2 and 3 here, 4 for the
        // first store, 5 for the next button, 7 and 8 for the other stores.
        btnPurchaseDrararia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastActiveCheck(1);
            }
        });
        btnPurchaseDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastActiveCheck(2);
            }
        });
        btnPurchaseAP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastActiveCheck(3);
            }
        });

        btnPurchaseBazaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for the store app before calling LastActiveCheck, which runs the same
                // check again for code 4.
                if (Utills.isPackageInstalled("com.farsitel.bazaar")) {
                    LastActiveCheck(4);
                } else
                    Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.نصب_نبودن_بازار), false);
            }
        });
        btnPurchasePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastActiveCheck(5);
            }
        });
        btnPurchaseIranApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No install check happens here, so the check inside case 7 of LastActiveCheck is
                // the only one for this route.
                LastActiveCheck(7);
            }
        });
        btnPurchaseMyket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utills.isPackageInstalled("ir.mservices.market")) {
                    LastActiveCheck(8);
                } else
                    Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.نصب_نبودن_مایکت), false);
            }
        });


        // Hides every route first and then shows only those whose App flag is set, so a route with
        // its flag off never appears.
        btnPurchaseMyket.setVisibility(View.GONE);
        btnPurchaseBazaar.setVisibility(View.GONE);
        btnPurchaseIranApps.setVisibility(View.GONE);
        btnPurchasePlay.setVisibility(View.GONE);
        btnPurchaseDirect.setVisibility(View.GONE);
        btnPurchaseAP.setVisibility(View.GONE);
        btnPurchaseDrararia.setVisibility(View.GONE);
        if (App.ALLOW_ACTIVE_BAZAAR) {
            btnPurchaseBazaar.setVisibility(View.VISIBLE);
        }
        if (App.ALLOW_ACTIVE_MYKET) {
            btnPurchaseMyket.setVisibility(View.VISIBLE);
        }
        if (App.ALLOW_ACTIVE_IRANAPPS) {
            btnPurchaseIranApps.setVisibility(View.VISIBLE);
        }
        if (App.ALLOW_ACTIVE_PLAY) {
            btnPurchasePlay.setVisibility(View.VISIBLE);
        }
        if (App.ALLOW_ACTIVE_DIRECT) {
            btnPurchaseDirect.setVisibility(View.VISIBLE);
        }
        if (App.ALLOW_ACTIVE_AP) {
            btnPurchaseAP.setVisibility(View.VISIBLE);
        }
        if (App.ALLOW_ACTIVE_DRARARIA) {
            btnPurchaseDrararia.setVisibility(View.VISIBLE);
        }
        // Reads the stored activation state; an active device gets all labels and route buttons
        // hidden, whatever the flags allowed above.
        App.mIsPremium = App.getApplicationSharedPreferences().getBoolean("is_active", false);
        if (App.mIsPremium) {
            txtActivationDetailLabel.setVisibility(View.GONE);
            txtActivationLabel.setVisibility(View.GONE);
            btnPurchaseBazaar.setVisibility(View.GONE);
            btnPurchaseIranApps.setVisibility(View.GONE);
            btnPurchasePlay.setVisibility(View.GONE);
            btnPurchaseDirect.setVisibility(View.GONE);
            btnPurchaseAP.setVisibility(View.GONE);
            btnPurchaseDrararia.setVisibility(View.GONE);
            btnPurchaseMyket.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One billing helper per store; each is created in PreCheckWS.onPostExecute and then used by
     * its inventory listener below.
     */
    IabHelper BmHelper;
    ir.drararia.hefzquran.purchase.util.iranapps.IabHelper ImHelper;
    ir.drararia.hefzquran.purchase.util.myket.IabHelper MmHelper;

    /**
     * Returns early without showing the dialog when validation fails. For each route it sets a
     * route-specific wait message, shows the dialog and runs PreCheckWS with the code as a string.
     * Routes 4, 7 and 8 also check the App flag and whether the store package is installed, and
     * they show a dialog instead of starting the task when either check fails.
     */
    private void LastActiveCheck(int int_payment) {
        if (!isValidContact()) {
            return;
        }
        try {
            switch (int_payment) {
                case 1:
                    dialog.setMessage(getString(R.string.صبر_کنید_صباپ));
                    dialog.show();
                    // The second argument joins the fields with a colon, for example name "Ali
                    // Reza" and mobile "09111111111" give "Ali Reza:09111111111"; PreCheckWS
                    // forwards it unchanged to SetDeviceActiveMode.
                    new PreCheckWS().execute("1", FullName.getText().toString() + ":" + Mobile.getText().toString());
                    break;
                case 2:
                    dialog.setMessage(getString(R.string.صبر_کنید_مستقیم));
                    dialog.show();
                    new PreCheckWS().execute("2", FullName.getText().toString() + ":" + Mobile.getText().toString());
                    break;
                case 3:
                    dialog.setMessage(getString(R.string.صبر_کنید_آپ));
                    dialog.show();
                    new PreCheckWS().execute("3", FullName.getText().toString() + ":" + Mobile.getText().toString());
                    break;
                // Repeats the flag and install checks made by the button handler.
                case 4: {
                    if (!App.ALLOW_ACTIVE_BAZAAR) {
                        Utills.ShowDialog(this, getString(R.string.عدم_دسترسی_مارکت), true);
                    } else {
                        if (!Utills.isPackageInstalled("com.farsitel.bazaar")) {
                            Utills.ShowDialog(this, getString(R.string.نصب_نبودن_بازار), false);
                        } else {
                            dialog.setMessage(getString(R.string.صبر_کنید_بازار));
                            dialog.show();
                            new PreCheckWS().execute("4", FullName.getText().toString() + ":" + Mobile.getText().toString());
                        }
                    }
                    break;
                }
                case 5:
                    break;
                case 6:
                    break;
                case 7: {
                    if (!App.ALLOW_ACTIVE_IRANAPPS) {
                        Utills.ShowDialog(this, getString(R.string.عدم_دسترسی_مارکت), true);
                    } else {
                        if (!Utills.isPackageInstalled("ir.quavilin.android.iranapp")) {
                            Utills.ShowDialog(this, getString(R.string.نصب_نبودن_ایران_اپس), false);
                        } else {
                            dialog.setMessage(getString(R.string.صبر_کنید_ایران_اپ));
                            dialog.show();
                            new PreCheckWS().execute("7", FullName.getText().toString() + ":" + Mobile.getText().toString());
                        }
                    }
                }
                break;
                case 8: {
                    if (!App.ALLOW_ACTIVE_MYKET) {
                        Utills.ShowDialog(this, getString(R.string.عدم_دسترسی_مارکت), true);
                    } else {
                        if (!Utills.isPackageInstalled("ir.mservices.market")) {
                            Utills.ShowDialog(this, getString(R.string.نصب_نبودن_مایکت), false);
                        } else {
                            dialog.setMessage(getString(R.string.صبر_کنید_مایکت));
                            dialog.show();
                            new PreCheckWS().execute("8", FullName.getText().toString() + ":" + Mobile.getText().toString());
                        }
                    }
                    break;
                }
            }
        } catch (
                Exception e) {

        }
    }

    /**
     * Takes the route code and the "name:mobile" string, and returns the code together with the
     * server reply, or null for routes that don't use the re-activation call.
     */
    private class PreCheckWS extends AsyncTask<String, Void, String[]> {
        @Override
        protected String[] doInBackground(String... param) {

            // Starts empty, so for store routes the null check below still passes and the report
            // is sent with an empty result.
            String result = "";
            int int_Pay = Integer.parseInt(param[0]);
            // Only routes 1 to 3 ask the server to re-activate; store routes are checked later
            // through their billing helpers.
            if (int_Pay < 4) {
                result = CallWebSerices.ReActive(App.ProdID, App.DeviceID, App.AdditionalData);

            }
            // A reply starting with "93,10" reports the route code with value 2, and any other
            // reply reports 0 with value 1. For example, route 2 with reply "93,10,x" sends (2,
            // 2), and a store route with result "" sends (0, 1).
            if (result != null)
                CallWebSerices.SetDeviceActiveMode(App.ProdID, App.DeviceID, result.startsWith("93,10") ? int_Pay : 0, result.startsWith("93,10") ? 2 : 1, param[1]);

            // The reply is returned only for codes below 4; for codes 4, 7 and 8 the second
            // element is null.
            return new String[]{param[0], int_Pay < 4 ? result : null};
        }

        @Override
        protected void onPostExecute(String result[]) {
            int int_Pay = Integer.parseInt(result[0]);
            // The store branches must come before the startsWith check on result[1], because
            // result[1] is null for these codes.
            if (int_Pay == 4){
                BmHelper = new IabHelper(ActivationLastActivity.this, "YOUR_BAZAAR_PUBLIC_KEY");
                // Asks for details of all three SKUs so the listener can read their prices with
                // getSkuDetails.
                BmHelper.startSetup(result1 -> {
                    ArrayList<String> additionalSkuList = new ArrayList<>();
                    additionalSkuList.add("Exhibition");
                    additionalSkuList.add("Discount");
                    additionalSkuList.add("Reagent");
                    BmHelper.queryInventoryAsync(true, additionalSkuList, BmGotInventoryListener);
                });
            } else if (int_Pay == 7) {
                ImHelper = new ir.drararia.hefzquran.purchase.util.iranapps.IabHelper(ActivationLastActivity.this, "YOUR_IRANAPPS_PUBLIC_KEY");
                ImHelper.startSetup(result12 -> {
                    ImHelper.queryInventoryAsync(ImGotInventoryListener);
                });
            } else if (int_Pay == 8) {
                MmHelper = new ir.drararia.hefzquran.purchase.util.myket.IabHelper(ActivationLastActivity.this, "YOUR_MYKET_PUBLIC_KEY");
                MmHelper.startSetup(result13 -> {
                    MmHelper.queryInventoryAsync(MmGotInventoryListener);

                });
            } else if (result[1].startsWith("93,10")) {
                // Only routes 1 to 3 get here. It dismisses the dialog itself and finishes, while
                // ReagentProfileWS stores the profile reply in the background.
                App.mIsPremium = true;
                new ReagentProfileWS().execute();
                MahsulatActivity.updateMainUI(int_Pay, ActivationLastActivity.this);

                dialog.dismiss();
                finish();
            } else {
                dialog.dismiss();
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_صبا), false);
            }
        }
    }

    /**
     * Checks a purchase on the second store's server; a return value of 0 means the purchase is
     * valid.
     */
    private class IranappsIsValidateWS extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            return CallWebSerices.IranappsIsValidate(strings[0], strings[1], strings[2]);
        }

        @Override
        protected void onPostExecute(Integer id) {
            super.onPostExecute(id);
            // A nonzero result only hides the dialog and keeps this screen open, with no message
            // to the user.
            if (id == 0) {
                App.mIsPremium = true;
                new ReagentProfileWS().execute();
                MahsulatActivity.updateMainUI(7, ActivationLastActivity.this);
                finish();
            }
            dialog.hide();
        }
    }

    /**
     * Works the same way as IranappsIsValidateWS, but on success it reports route 8 and doesn't
     * fetch the reagent profile.
     */
    private class MyketIsValidateWS extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            return CallWebSerices.MyketIsValidate(strings[0], strings[1], strings[2]);
        }

        @Override
        protected void onPostExecute(Integer id) {
            super.onPostExecute(id);
            if (id == 0) {
                App.mIsPremium = true;
                MahsulatActivity.updateMainUI(8, ActivationLastActivity.this);
                finish();
            }
            dialog.hide();
        }
    }

    /**
     * Checks the three SKUs in a fixed order, Exhibition, then Discount, then Reagent, and only
     * the first one owned is validated. Before that it stores the SKU's price as a number under
     * "CostPaid".
     */
    IabHelper.QueryInventoryFinishedListener BmGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                dialog.hide();
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), false);
                // Handle failure
            } else {
                if (inventory.hasPurchase("Exhibition")) {
                    String cost = inventory.getSkuDetails("Exhibition").getPrice();
                    long longCost = 0;
                    try {
                        // If getDigit's output can't be parsed, the exception is caught and
                        // longCost stays 0, so 0 is stored as the paid cost.
                        longCost = Long.parseLong(ActivationActivity.getDigit(cost));
                    } catch (Exception e) {

                    }
                    App.getApplicationSharedPreferences().edit().putLong("CostPaid", longCost).apply();

                    // The validation task gets the package name, the SKU and the purchase token in
                    // that order, which is the argument order BazaarIsValidate uses.
                    new BazaarIsValidateWS().execute(getPackageName(), "Exhibition",
                            inventory.getPurchase("Exhibition").getToken());
                } else if (inventory.hasPurchase("Discount")) {
                    String cost = inventory.getSkuDetails("Discount").getPrice();
                    long longCost = 0;
                    try {
                        longCost = Long.parseLong(ActivationActivity.getDigit(cost));
                    } catch (Exception e) {

                    }
                    App.getApplicationSharedPreferences().edit().putLong("CostPaid", longCost).apply();
                    new BazaarIsValidateWS().execute(getPackageName(), "Discount",
                            inventory.getPurchase("Discount").getToken());
                } else if (inventory.hasPurchase("Reagent")) {
                    String cost = inventory.getSkuDetails("Reagent").getPrice();
                    long longCost = 0;
                    try {
                        longCost = Long.parseLong(ActivationActivity.getDigit(cost));
                    } catch (Exception e) {

                    }
                    App.getApplicationSharedPreferences().edit().putLong("CostPaid", longCost).apply();
                    new BazaarIsValidateWS().execute(getPackageName(), "Reagent",
                            inventory.getPurchase("Reagent").getToken());
                } else {
                    // A successful query with none of the three SKUs owned counts as failure, and
                    // the main UI is told to use route 0.
                    dialog.hide();
                    Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), false);
                    MahsulatActivity.updateMainUI(0, ActivationLastActivity.this);
                }
            }
        }
    };

    /**
     * Follows the same steps as the listener above for a single SKU, with no price stored, and
     * passes the token on to IranappsIsValidateWS.
     */
    ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.QueryInventoryFinishedListener ImGotInventoryListener = new ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(ir.drararia.hefzquran.purchase.util.iranapps.IabResult result, ir.drararia.hefzquran.purchase.util.iranapps.Inventory inventory) {
            if (result.isFailure()) {
                dialog.hide();
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), false);
                // Handle failure
            } else if (inventory.hasPurchase("SmartQuranIranApps")) {
                new IranappsIsValidateWS().execute(getPackageName(), "SmartQuranIranApps",
                        inventory.getPurchase("SmartQuranIranApps").getToken());
            } else {
                dialog.hide();
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), false);
                MahsulatActivity.updateMainUI(0, ActivationLastActivity.this);
            }
        }
    };

    /**
     * Follows the same steps for a single SKU and passes the token on to MyketIsValidateWS.
     */
    ir.drararia.hefzquran.purchase.util.myket.IabHelper.QueryInventoryFinishedListener MmGotInventoryListener = new ir.drararia.hefzquran.purchase.util.myket.IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(ir.drararia.hefzquran.purchase.util.myket.IabResult result, ir.drararia.hefzquran.purchase.util.myket.Inventory inventory) {
            if (result.isFailure()) {
                dialog.hide();
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), false);
                // Handle failure
            } else if (inventory.hasPurchase("SmartQuranMyket")) {
                new MyketIsValidateWS().execute(getPackageName(), "SmartQuranMyket",
                        inventory.getPurchase("SmartQuranMyket").getToken());
            } else {
                dialog.hide();
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), false);
                MahsulatActivity.updateMainUI(0, ActivationLastActivity.this);
            }
        }
    };


    /**
     * Finishes route 4: a result of 0 marks the device premium, fetches the reagent profile,
     * reports route 4 and finishes the screen.
     */
    private class BazaarIsValidateWS extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            return CallWebSerices.BazaarIsValidate(strings[0], strings[1], strings[2]);
        }

        @Override
        protected void onPostExecute(Integer id) {
            super.onPostExecute(id);
            // The premium flag is set on every result, so a nonzero reply also clears it back to
            // false.
            App.mIsPremium = id == 0;
            dialog.hide();
            // Puts back the default wait message that route 4 replaced, so the next use of the
            // dialog shows the default text.
            dialog.setMessage(getString(R.string.صبر_کنید));
            if (!App.mIsPremium) {
                MahsulatActivity.updateMainUI(0, ActivationLastActivity.this);
                Utills.ShowDialog(ActivationLastActivity.this, getString(R.string.توضیحات_ناموفق_مارکت), true);
            } else {
                new ReagentProfileWS().execute();
                MahsulatActivity.updateMainUI(4, ActivationLastActivity.this);
                finish();
            }
        }
    }

    /**
     * On success it stores "setResult" as 4 before calling setActive(4). setActive reads that key
     * and then deletes it, so it reports route 4 through SetDeviceActiveMode2WS.
     */
    private class BazaarIsValidateWS00 extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            return CallWebSerices.BazaarIsValidate(strings[0], strings[1], strings[2]);
        }

        @Override
        protected void onPostExecute(Integer id) {
            super.onPostExecute(id);
            if (id == 0) {
                App.getApplicationSharedPreferences().edit().putInt("setResult", 4).apply();
                setActive(4);
                App.mIsPremium = true;
                finish();
            }
            dialog.hide();
        }
    }


    /**
     * Reports the final activation with the stored "setResult" if it is positive, and otherwise
     * with int_Pay. The key is removed on every call, so it is used at most once.
     */
    private void setActive(int int_Pay) {
        int int_setResult = App.getApplicationSharedPreferences().getInt("setResult", 0);
        App.getApplicationSharedPreferences().edit().remove("setResult").apply();
        // For example, with no stored key and int_Pay -3, int_setResult becomes -3, the block
        // below is skipped and finish is not called; with a stored value of 4 it reports route 4
        // and then finishes.
        if (int_setResult <= 0)
            int_setResult = int_Pay;
        if (int_setResult > 0) {
            String strReagentCode = "";
            if (App.getApplicationSharedPreferences().getBoolean("AcceptReagent", false)) {
                strReagentCode = App.getApplicationSharedPreferences().getString("ReagentCode", "");
            }
            // The payload is "CartID,CostPaid,ReagentCode", with the reagent code filled in only
            // when AcceptReagent is true. With no cart, a cost of 0 and no reagent it is ",0,".
            new SetDeviceActiveMode2WS().execute(String.valueOf(int_setResult), "2",
                    App.getApplicationSharedPreferences().getString("CartID", "") + ","
                            + App.getApplicationSharedPreferences().getLong("CostPaid", 0) + ","
                            + strReagentCode
            );
            if (int_Pay == -3) {
                finish();
            }
        }
    }

    /**
     * Sends the final activation to the server. A reply starting with "0" counts as success and
     * returns the route code; any other reply returns 0.
     */
    private class SetDeviceActiveMode2WS extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {

            int int_setResult = Integer.parseInt(strings[0]);
            int int_setValue = Integer.parseInt(strings[1]);
            String result = CallWebSerices.SetDeviceActiveModeByProfile(App.ProdID, App.DeviceID, int_setResult, int_setValue, strings[2]);
            // On success it clears the pending purchase keys so they aren't sent again, then
            // stores any profile part of the reply.
            if (result.startsWith("0")) {

                App.getApplicationSharedPreferences().edit().remove("AcceptReagent").remove("ReagentCode")
                        .remove("CartID").remove("CostPaid").apply();
                // Treats "^" as another separator alongside "@". For example, "0^data" becomes
                // "0@data", which splits into ["0", "data"], and "data" is stored as ProfileData.
                result = result.replace("^", "@") ;
                String Values[] = result.split("@");
                if (Values.length > 1) {
                    App.getApplicationSharedPreferences().
                            edit().
                            putString("ProfileData", Values[1]).apply();
                }
                return Integer.parseInt(strings[0]);
            } else {
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer id) {
            // The main UI is updated with the returned route code, which is 0 on failure, and this
            // screen finishes either way.
            MahsulatActivity.updateMainUI(id, ActivationLastActivity.this);
            finish();
        }

    }

    /**
     * Fetches the profile for this product and device and stores the reply under "ProfileData",
     * replacing any earlier value. It also hides the wait dialog.
     */
    private class ReagentProfileWS extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String result = CallWebSerices.ReagentProfile(App.ProdID, App.DeviceID);
            return result;
        }

        @Override
        protected void onPostExecute(String result1) {
            App.getApplicationSharedPreferences().edit().putString("ProfileData", result1).apply();
            dialog.hide();
        }
    }

    /**
     * Shows a toast and returns false at the first failed check: no connection, a full name
     * shorter than 5 characters, or a mobile number that isn't exactly 11 characters.
     */
    private boolean isValidContact() {
        if (!ConnectionDetector.isConnected(App.context)) {
            Toasty.error(App.context, getString(R.string.عدم_اتصال_به_اینترنت), Toast.LENGTH_LONG).show();
            return false;
        }
        if (FullName.getText().toString().length() < 5) {
            Toasty.error(App.context, App.context.getString(R.string.ابتدا_فیلدهای_کاربری_را_کامل_کنید), Toast.LENGTH_LONG).show();
            return false;
        }
        // Only the length is checked, so "09111111111" passes, and any other 11-character text
        // would pass as well.
        if (Mobile.getText().toString().length() != 11) {
            Toasty.error(App.context, App.context.getString(R.string.ابتدا_فیلدهای_کاربری_را_کامل_کنید), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
