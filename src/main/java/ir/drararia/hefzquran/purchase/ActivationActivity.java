/*
 * Activates the premium version by recording the user's name and mobile with a web service and
 * then running the sales channel the user picks. Each channel button validates the contact fields
 * and sends them through SetDeviceActiveModeWS, whose returned code chooses the channel's flow: a
 * purchase screen, a store billing helper, or a message. The billing helpers query the store
 * inventory, and an owned product is checked with a validation web service before App.mIsPremium
 * is set and the main UI is updated. Purchase screens started with request code 10 return to
 * setActive, which reports the paid mode to the server through SetDeviceActiveMode2WS. Shared
 * preferences carry values between these steps, such as setResult, CartID, CostPaid and the
 * referral keys.
 */
package ir.drararia.hefzquran.purchase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.farsitel.bazaar.ILoginCheckService;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.User;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.purchase.model.ConnectionDetector;
import ir.drararia.hefzquran.purchase.model.Utills;
import ir.drararia.hefzquran.purchase.util.bazaar.IabHelper;
import ir.drararia.hefzquran.purchase.util.bazaar.IabResult;
import ir.drararia.hefzquran.purchase.util.bazaar.Inventory;
import ir.drararia.hefzquran.purchase.util.bazaar.Purchase;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivationActivity extends AppCompatActivity {


    /**
     * Filled by injectDataBase in onCreate, so getUserAsPhone works only after onCreate has run.
     */
    @Inject
    AssetDataBaseManager dataBaseManager;
    /**
     * Shared wait dialog; the async tasks and billing listeners show and hide it, and onResume
     * hides it again.
     */
    public ProgressDialog dialog;
    /**
     * Static handle to the running instance; set in onCreate and cleared in onDestroy.
     */
    public static Activity m;

    /**
     * Looks up the local user whose phone matches the "mobile" preference; with no stored mobile
     * it queries with an empty string.
     */
    public User getUserAsPhone() {
        return dataBaseManager.getDB()
                .userDao()
                .getUserAsPhone(App.getApplicationSharedPreferences().getString("mobile", ""));
    }

    /**
     * Frees all three billing helpers and clears the static view and activity references, so the
     * finished activity is not held by class fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Code 0 disposes every helper but does not unbind the login-check service; only code 4
        // does that.
        disposHelper(0);
        m = null;
        btnPurchaseBazaar = null;
        btnPurchaseIranApps = null;
        btnPurchaseDirect = null;
        btnPurchaseAP = null;
        btnPurchaseDrararia = null;
        btnPurchasePlay = null;
        btnPurchaseMyket = null;
        txtActivationLabel = null;
        txtActivationDetailLabel = null;
        FullName = null;
        Mobile = null;

    }

    /**
     * Static so code holding only the class can reach them; they point at this instance's views
     * until onDestroy clears them.
     */
    static LinearLayout btnPurchaseBazaar, btnPurchaseIranApps, btnPurchaseDirect, btnPurchaseAP, btnPurchaseDrararia, btnPurchasePlay, btnPurchaseMyket;
    static TextView txtActivationLabel, txtActivationDetailLabel;

    /**
     * One billing helper per store; each is created when its channel starts and is null otherwise,
     * which the listeners check before use.
     */
    IabHelper BmHelper;
    ir.drararia.hefzquran.purchase.util.iranapps.IabHelper ImHelper;
    ir.drararia.hefzquran.purchase.util.myket.IabHelper MmHelper;

    /**
     * Connection to the Bazaar login-check service; non-null only between bInitService and
     * bReleaseService.
     */
    ActivationActivity.bLoginCheckServiceConnection bConnection;
    private static final String TAG = "LoginCheck";

    /**
     * Request code 10 comes from every purchase screen this activity starts; the other codes are
     * the billing helpers' purchase and login flows, each passed to the helper that started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                setActive(resultCode);
                break;

            // ImHelper must still be non-null here; the helper is cleared only by disposHelper.
            case 10012:
                if (!ImHelper.handleActivityResultLogin(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 16001:
                if (!BmHelper.handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 10002:
                if (!ImHelper.handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 10003:
                if (!MmHelper.handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * Picks the mode to report: a positive value stored under "setResult" (written by
     * BazaarIsValidateWS as 4) wins over the screen's result code, and the stored value is removed
     * so it is used only once. For example, stored 4 with result code 0 gives mode 4; nothing
     * stored and result code 5 gives mode 5; zero or negative from both sends nothing.
     */
    private void setActive(int setResult) {
        int result = App.getApplicationSharedPreferences().getInt("setResult", 0);
        App.getApplicationSharedPreferences().edit().remove("setResult").apply();
        if (result <= 0) {
            result = setResult;
        }
        if (result > 0) {
            // The referral code is sent only when AcceptReagent is set; otherwise the third field
            // stays empty.
            String tagCode = "";
            if (App.getApplicationSharedPreferences().getBoolean("AcceptReagent", false)) {
                tagCode = App.getApplicationSharedPreferences().getString("ReagentCode", "");
            }
            // The third argument joins cart id, amount paid and referral code with commas; with no
            // stored values it is ",0,".
            new SetDeviceActiveMode2WS().execute(new String[]{String.valueOf(result), "2", App.getApplicationSharedPreferences().getString("CartID", "") + ","
                    + App.getApplicationSharedPreferences().getLong("CostPaid", 0) + "," + tagCode});

            // Tests the raw result code, not the chosen mode, so a code of -3 closes the activity
            // only when a positive stored mode was found.
            switch (setResult) {
                case -3:
                    finish();
                    break;
            }
        }

    }

    /**
     * Market codes match the buttons' codes: 0 frees every helper, 4 also unbinds the login-check
     * service, 7 and 8 free one helper each. Other codes do nothing.
     */
    private void disposHelper(int market) {
        switch (market) {
            case 0:
                if (BmHelper != null) BmHelper.dispose();
                if (ImHelper != null) ImHelper.dispose();
                if (MmHelper != null) MmHelper.dispose();
                BmHelper = null;
                ImHelper = null;
                MmHelper = null;
                break;
            case 4:
                bReleaseService();
                if (BmHelper != null) BmHelper.dispose();
                BmHelper = null;
                break;
            case 7:
                if (ImHelper != null) ImHelper.dispose();
                ImHelper = null;
                break;
            case 8:
                if (MmHelper != null) MmHelper.dispose();
                MmHelper = null;
                break;
        }
    }

    /**
     * Wraps the context so the Calligraphy library applies its fonts to this activity's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Created and checked in onCreate; supplies the layout direction for the toolbar.
     */
    Settings setting;
    static EditText FullName, Mobile;

    /**
     * Order matters: the database component must inject dataBaseManager before anything reads it,
     * and the static views are bound before the listeners that read them can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.activation_activity);
        m = this;
        setting = new Settings(this);
        setting.checkValues();
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);

        ImageView toolbarBack = findViewById(R.id.toolbarBack);
        toolbarBack.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_back_arrow, getTheme()));

        toolbarBack.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getString(R.string._re_activation));
        toolbarBack.setOnClickListener((View v) -> finish());
        // A layout direction of 0 keeps the back arrow at 0 degrees; any other value turns it 180
        // degrees to point the other way.
        int direction = (setting.getLayout_Direction() == 0 ? 0 : 180);
        toolbarBack.setRotation(direction);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());

        // Created once here, so the later hide and show calls in listeners and onResume always
        // have a dialog.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.صبر_کنید));
            dialog.setCancelable(false);
            dialog.setInverseBackgroundForced(false);
        }
        getIntent().getExtras();


        FullName = (EditText) findViewById(R.id.FullName);
        Mobile = (EditText) findViewById(R.id.Mobile);
        // Both fields start empty, so isValidContact refuses every channel until the user fills
        // them in.
        FullName.setText("");
        Mobile.setText("");
        btnPurchaseBazaar = (LinearLayout) findViewById(R.id.btnPurchaseBazaar);
        btnPurchaseMyket = (LinearLayout) findViewById(R.id.btnPurchaseMyket);
        btnPurchaseIranApps = (LinearLayout) findViewById(R.id.btnPurchaseIranApps);
        btnPurchasePlay = (LinearLayout) findViewById(R.id.btnPurchasePlay);
        btnPurchaseDirect = (LinearLayout) findViewById(R.id.btnPurchaseDirect);
        btnPurchaseAP = (LinearLayout) findViewById(R.id.btnPurchaseAP);
        btnPurchaseDrararia = (LinearLayout) findViewById(R.id.btnPurchaseDrararia);
        txtActivationLabel = (TextView) findViewById(R.id.txtActivationLabel);
        txtActivationDetailLabel = (TextView) findViewById(R.id.txtActivationDetailLabel);
        txtActivationDetailLabel.setVisibility(View.GONE);
        // Each button passes its own market code to loadMarket: 1 Drararia, 2 Direct, 3 AP, 4
        // Bazaar, 5 Play, 7 IranApps, 8 Myket.
        btnPurchaseDrararia.setOnClickListener(v -> {
            loadMarket(1);
        });
        btnPurchaseDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMarket(2);
            }
        });


        btnPurchaseAP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMarket(3);
            }
        });

        btnPurchaseBazaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store channels first check that the store app is installed and show a dialog
                // instead when it is missing.
                if (Utills.isPackageInstalled("com.farsitel.bazaar")) {
                    loadMarket(4);
                } else {
                    Utills.ShowDialog(ActivationActivity.this, getString(R.string.نصب_نبودن_بازار), false);
                }
            }
        });

        btnPurchasePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMarket(5);
            }
        });

        btnPurchaseIranApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utills.isPackageInstalled("ir.quavilin.android.iranapp")) {
                    loadMarket(7);
                } else {
                    Utills.ShowDialog(ActivationActivity.this, getString(R.string.نصب_نبودن_ایران_اپس), false);
                }
            }
        });

        btnPurchaseMyket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utills.isPackageInstalled("ir.mservices.market")) {
                    loadMarket(8);
                } else {
                    Utills.ShowDialog(ActivationActivity.this, getString(R.string.نصب_نبودن_مایکت), false);
                }
            }
        });
        // All channels are hidden first and then shown only where the matching App.ALLOW_ACTIVE
        // flag is set.
        btnPurchaseMyket.setVisibility(View.GONE);
        btnPurchaseBazaar.setVisibility(View.GONE);
        btnPurchaseIranApps.setVisibility(View.GONE);
        btnPurchasePlay.setVisibility(View.GONE);
        btnPurchaseDirect.setVisibility(View.GONE);
        btnPurchaseAP.setVisibility(View.GONE);
        btnPurchaseDrararia.setVisibility(View.GONE);
        if (App.ALLOW_ACTIVE_BAZAAR) btnPurchaseBazaar.setVisibility(View.VISIBLE);
        if (App.ALLOW_ACTIVE_MYKET) btnPurchaseMyket.setVisibility(View.VISIBLE);
        if (App.ALLOW_ACTIVE_IRANAPPS) btnPurchaseIranApps.setVisibility(View.VISIBLE);
        if (App.ALLOW_ACTIVE_PLAY) btnPurchasePlay.setVisibility(View.VISIBLE);
        if (App.ALLOW_ACTIVE_DIRECT) btnPurchaseDirect.setVisibility(View.VISIBLE);
        if (App.ALLOW_ACTIVE_AP) btnPurchaseAP.setVisibility(View.VISIBLE);
        if (App.ALLOW_ACTIVE_DRARARIA) btnPurchaseDrararia.setVisibility(View.VISIBLE);
        // Refreshes the premium flag from the "is_active" preference; if it is already set, every
        // label and channel button is hidden.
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

    /**
     * Reduces a store price string to its digits so it can be sent as an amount and parsed as a
     * long: after Utills.CTE it strips spaces, commas and some fixed words and separator
     * characters, and turns two words into "0". For example, a CTE result of "1 200,000" becomes
     * "1200000".
     */
    public static String getDigit(String inputData) {
        inputData = Utills.CTE(inputData);
        inputData = inputData.replace(" ", "");
        inputData = inputData.replace("\u0631\u06cc\u0627\u0644", "");
        inputData = inputData.replace("\u0631\u06cc\u0627\u0644", "");
        inputData = inputData.replace("\u0635\u0641\u0631", "0");
        inputData = inputData.replace("\u0631\u0627\u06cc\u06af\u0627\u0646", "0");
        inputData = inputData.replace(",", "");
        inputData = inputData.replace("\u066c", "");
        return inputData;
    }

    /**
     * Handles the Bazaar inventory: on failure it just hides the dialog; on success it either
     * consumes owned products or validates one owned product, and otherwise opens the Bazaar
     * purchase screen with the prices.
     */
    IabHelper.QueryInventoryFinishedListener BmGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                dialog.hide();
            } else {
                // When App.consuming is set, owned products are consumed and the method returns
                // without reading prices; with none owned it falls through to the normal path.
                if (App.consuming) {
                    List<Purchase> purchases = new ArrayList<>();
                    Purchase purchaseExhibition = inventory.getPurchase("Exhibition");
                    Purchase purchaseDiscount = inventory.getPurchase("Discount");
                    Purchase purchaseReagent = inventory.getPurchase("Reagent");
                    if (purchaseExhibition != null) purchases.add(purchaseExhibition);
                    if (purchaseDiscount != null) purchases.add(purchaseDiscount);
                    if (purchaseReagent != null) purchases.add(purchaseReagent);
                    if (!purchases.isEmpty()) {
                        BmHelper.consumeAsync(purchases, BmConsumeMultiFinishedListener);
                        return;
                    } else {
                        dialog.hide();
                    }
                }

                // getSkuDetails returns data here because the query in onServiceConnected asked
                // for SKU details for these three products.
                String PriceExhibition = inventory.getSkuDetails("Exhibition").getPrice();
                String PriceDiscount = inventory.getSkuDetails("Discount").getPrice();
                String PriceReagent = inventory.getSkuDetails("Reagent").getPrice();
                String RPriceExhibition = getDigit(PriceExhibition);
                String RPriceDiscount = getDigit(PriceDiscount);
                String RPriceReagent = getDigit(PriceReagent);

                // Format is the three display prices, a colon, then the three digit-only prices,
                // e.g. "p1,p2,p3:d1,d2,d3".
                String AmountInfo = PriceExhibition + "," + PriceDiscount + "," + PriceReagent + ":" + RPriceExhibition + "," + RPriceDiscount + "," + RPriceReagent;

                // Only the first owned product in the order Exhibition, Discount, Reagent is
                // validated; its digit price and type index (1, 2 or 3) go to BazaarIsValidateWS.
                // Each branch first frees the Bazaar helper and unbinds the service.
                if (inventory.hasPurchase("Exhibition")) {
                    disposHelper(4);
                    new BazaarIsValidateWS().execute(new String[]{getPackageName(), "Exhibition", inventory.getPurchase("Exhibition").getToken(), RPriceExhibition, "1"});

                } else if (inventory.hasPurchase("Discount")) {
                    disposHelper(4);
                    new BazaarIsValidateWS().execute(new String[]{getPackageName(), "Discount", inventory.getPurchase("Discount").getToken(), RPriceDiscount, "2"});

                } else if (inventory.hasPurchase("Reagent")) {
                    disposHelper(4);
                    new BazaarIsValidateWS().execute(new String[]{getPackageName(), "Reagent", inventory.getPurchase("Reagent").getToken(), RPriceReagent, "3"});

                } else {
                    disposHelper(4);
                    Intent intent = new Intent(ActivationActivity.this, PurchaseBazaarActivity.class);
                    intent.putExtra("market", 4);
                    intent.putExtra("AmountInfo", AmountInfo);
                    intent.putExtra("userInfo", FullName.getText().toString() + ":" + Mobile.getText().toString());
                    // Request code 10 brings the result back through onActivityResult to
                    // setActive.
                    startActivityForResult(intent, 10);
                }
                dialog.hide();
            }
        }
    };

    IabHelper.OnConsumeMultiFinishedListener BmConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
        }
    };

    /**
     * IranApps inventory: a failed query starts the purchase flow directly, and a successful one
     * with the product owned sends its token for validation.
     */
    ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.QueryInventoryFinishedListener ImGotInventoryListener = new ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(ir.drararia.hefzquran.purchase.util.iranapps.IabResult result, ir.drararia.hefzquran.purchase.util.iranapps.Inventory inventory) {
            if (ImHelper == null) return;
            if (result.isFailure()) {
                ImHelper.launchPurchaseFlow(ActivationActivity.this, "SmartQuranIranApps", 10002, ImPurchaseFinishedListener, "");
            } else {
                App.mIsPremium = inventory.getPurchase("SmartQuranIranApps") != null && inventory
                        .hasPurchase("SmartQuranIranApps");
                if (App.mIsPremium) {
                    new IranappsIsValidateWS().execute(new String[]{getPackageName(), "SmartQuranIranApps", inventory
                            .getPurchase("SmartQuranIranApps").getToken()});
                }
                dialog.hide();
            }
        }
    };
    /**
     * Same path for Myket, with its own product id, request code 10003 and payload string.
     */
    ir.drararia.hefzquran.purchase.util.myket.IabHelper.QueryInventoryFinishedListener MmGotInventoryListener = new ir.drararia.hefzquran.purchase.util.myket.IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(ir.drararia.hefzquran.purchase.util.myket.IabResult result, ir.drararia.hefzquran.purchase.util.myket.Inventory inventory) {
            if (result.isFailure()) {
                MmHelper.launchPurchaseFlow(ActivationActivity.this, "SmartQuranMyket", 10003, MmPurchaseFinishedListener, "ahsjahsdjnsxznxbsjdjlsadjksahd");
            } else {
                App.mIsPremium = inventory.hasPurchase("SmartQuranMyket");
                if (App.mIsPremium) {
                    new MyketIsValidateWS().execute(new String[]{getPackageName(), "SmartQuranMyket", inventory.getPurchase("SmartQuranMyket")
                            .getToken()});
                }
                dialog.hide();
            }

        }
    };
    /**
     * Purchase result from the IranApps flow; any failure, cleared helper or rejected payload only
     * hides the dialog, and a purchase of the expected product is sent for server validation.
     */
    ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.OnIabPurchaseFinishedListener ImPurchaseFinishedListener = new ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(ir.drararia.hefzquran.purchase.util.iranapps.IabResult result, ir.drararia.hefzquran.purchase.util.iranapps.Purchase purchase) {
            if (ImHelper == null) {
                dialog.hide();
                return;
            }
            if (result.isFailure()) {
                dialog.hide();
                return;
            }

            if (!IverifyDeveloperPayload(purchase)) {
                dialog.hide();
                return;
            }

            if (purchase.getSku().equals("SmartQuranIranApps")) {
                new IranappsIsValidateWS().execute(new String[]{getPackageName(), "SmartQuranIranApps", purchase.getToken()});
            }
        }
    };
    ir.drararia.hefzquran.purchase.util.myket.IabHelper.OnIabPurchaseFinishedListener MmPurchaseFinishedListener = new ir.drararia.hefzquran.purchase.util.myket.IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(ir.drararia.hefzquran.purchase.util.myket.IabResult result, ir.drararia.hefzquran.purchase.util.myket.Purchase purchase) {
            if (MmHelper == null) {
                dialog.hide();
                return;
            }
            if (result.isFailure()) {
                dialog.hide();
                return;
            }

            if (!MverifyDeveloperPayload(purchase)) {
                dialog.hide();
                return;
            }

            if (purchase.getSku().equals("SmartQuranMyket")) {
                new MyketIsValidateWS().execute(new String[]{getPackageName(), "SmartQuranMyket", purchase.getToken()});
            }
        }
    };

    /**
     * Reads the payload and accepts every purchase, so the three verify methods never stop a
     * purchase flow.
     */
    boolean BverifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    boolean IverifyDeveloperPayload(ir.drararia.hefzquran.purchase.util.iranapps.Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    boolean MverifyDeveloperPayload(ir.drararia.hefzquran.purchase.util.myket.Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Requires a network connection, a name of at least 5 characters and a mobile of exactly 11
     * characters; each failure shows its own toast and returns false, so a 10-character mobile is
     * refused.
     */
    private boolean isValidContact() {
        if (!ConnectionDetector.isConnected(App.context)) {
            Toast.makeText(App.context, getString(R.string.عدم_اتصال_به_اینترنت), Toast.LENGTH_LONG).show();
            return false;
        } else if (FullName.getText().toString().length() < 5) {
            Toasty.error(App.context, App.context.getString(R.string.ابتدا_فیلدهای_کاربری_را_کامل_کنید), Toast.LENGTH_LONG).show();
            return false;
        }
        if (Mobile.getText().toString().length() != 11) {
            Toasty.error(App.context, App.context.getString(R.string.ابتدا_فیلدهای_کاربری_را_کامل_کنید), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;

    }

    /**
     * Registers the user's "name:mobile" with the server; the returned code then picks the channel
     * in SetDeviceActiveModeWS.
     */
    private void loadMarket(int market) {
        if (!isValidContact()) {
            return;
        }
        new SetDeviceActiveModeWS().execute(new String[]{String.valueOf(market), FullName.getText().toString() + ":" + Mobile.getText().toString()});
    }

    /**
     * Hides any wait dialog left showing when the user comes back from a store or purchase screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dialog.hide();
    }


    /**
     * Params are package, product id, token, digit price and type index; the result array returns
     * the server code with the price and type index so onPostExecute can store them.
     */
    private class BazaarIsValidateWS extends AsyncTask<String, String, String[]> {


        protected String[] doInBackground(String... params) {
            return new String[]{String.valueOf(CallWebSerices.BazaarIsValidate(params[0], params[1], params[2])), params[3], params[4]};
        }

        @Override
        protected void onPostExecute(String[] B) {
            super.onPostExecute(B);
            // A server code of "0" means the purchase is valid: the paid amount and referral flag
            // are stored, and setResult 4 marks Bazaar as the mode for a later setActive.
            // Long.parseLong needs B[1] to be digits only, which getDigit is meant to give.
            if (B[0].equals("0")) {
                App.getApplicationSharedPreferences().edit().putInt("setResult", 4).putBoolean("AcceptReagent", B[2].equals("3")).putString("ReagentCode",
                        "\u0646\u0627\u0634\u0646\u0627\u0633").putLong("CostPaid", Long.parseLong(B[1])).apply();

                App.mIsPremium = true;
                MahsulatActivity.updateMainUI(4, ActivationActivity.this);
                finish();
            }
            dialog.hide();
        }
    }

    /**
     * Server check of an IranApps token; code 0 marks the app premium, updates the main screen
     * with market 7 and closes.
     */
    private class IranappsIsValidateWS extends AsyncTask<String, String, Integer> {

        protected Integer doInBackground(String... params) {
            return CallWebSerices.IranappsIsValidate(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(Integer B) {
            super.onPostExecute(B);
            if (B.intValue() == 0) {
                App.mIsPremium = true;
                MahsulatActivity.updateMainUI(7, ActivationActivity.this);
                finish();
            }
            dialog.hide();
        }
    }

    /**
     * Same check for Myket; code 0 updates the main screen with market 8.
     */
    private class MyketIsValidateWS extends AsyncTask<String, String, Integer> {

        protected Integer doInBackground(String... params) {
            return CallWebSerices.MyketIsValidate(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(Integer B) {
            super.onPostExecute(B);
            if (B == 0) {

                App.mIsPremium = true;
                MahsulatActivity.updateMainUI(8, ActivationActivity.this);
                finish();

            }
            dialog.hide();
        }
    }

    /**
     * Gets amount data for the direct channel (argument "-") and opens the start purchase screen
     * with it and the user's "name:mobile".
     */
    private class GetAmountWS extends AsyncTask<String, String, String> {

        protected String doInBackground(String... params) {
            return CallWebSerices.GetAmount(App.ProdID, params[0]);
        }

        @Override
        protected void onPostExecute(String AmountInfo) {
            Intent intent = new Intent(ActivationActivity.this, PurchaseStartActivity.class);
            intent.putExtra("AmountInfo", AmountInfo);
            intent.putExtra("userInfo", FullName.getText().toString() + ":" + Mobile.getText().toString());
            intent.putExtra("market", 2);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Downloads the referral profile for this product and device and stores it as ProfileData,
     * replacing any earlier value.
     */
    private class ReagentProfileWS extends AsyncTask<String, String, String> {

        protected String doInBackground(String... params) {
            return CallWebSerices.ReagentProfile(App.ProdID, App.DeviceID);
        }

        @Override
        protected void onPostExecute(String rProfile) {
            App.getApplicationSharedPreferences().edit().putString("ProfileData", rProfile).apply();
            dialog.hide();
        }
    }

    /**
     * Params are mode, RM value and the "cart,cost,referral" string. A response starting with "0"
     * clears the purchase keys and stores any profile text after the first separator; "^" counts
     * as "@", so "0^abc" stores "abc". It returns the mode on success and 0 otherwise.
     */
    private class SetDeviceActiveMode2WS extends AsyncTask<String, String, Integer> {


        protected Integer doInBackground(String... params) {
            int mode = Integer.parseInt(params[0]);
            int RM = Integer.parseInt(params[1]);
            String result = CallWebSerices.SetDeviceActiveModeByProfile(App.ProdID, App.DeviceID, mode, RM, params[2]);
            if (result.startsWith("0")) {
                App.getApplicationSharedPreferences().edit().remove("AcceptReagent").remove("ReagentCode").remove("CartID").remove("CostPaid").apply();
                result = result.replace("^", "@");
                String[] ar = result.split("@");
                if (ar.length > 1)
                    App.getApplicationSharedPreferences().edit().putString("ProfileData", ar[1]).apply();
                return Integer.parseInt(params[0]);
            } else return 0;
        }

        /**
         * Runs for every outcome, including 0: refreshes the profile, updates the main screen with
         * the returned mode and closes this activity.
         */
        @Override
        protected void onPostExecute(Integer M) {
            new ReagentProfileWS().execute(new String[]{});
            MahsulatActivity.updateMainUI(M, ActivationActivity.this);
            finish();
        }
    }

    /**
     * Binds the Bazaar login-check service; work continues in bLoginCheckServiceConnection once
     * the binding connects, and the bind result is only logged.
     */
    private void bInitService() {
        Log.i(TAG, "initService()");
        bConnection = new ActivationActivity.bLoginCheckServiceConnection();
        Intent intent = new Intent("com.farsitel.bazaar.service.LoginCheckService.BIND");
        intent.setPackage("com.farsitel.bazaar");
        boolean ret = bindService(intent, bConnection, Context.BIND_AUTO_CREATE);
        Log.e(TAG, "initService() bound value: " + ret);
    }

    /**
     * Must follow a successful bInitService, because unbindService needs the connection still
     * registered.
     */
    private void bReleaseService() {
        unbindService(bConnection);
        bConnection = null;
        Log.d(TAG, "releaseService(): unbound.");
    }

    /**
     * Once bound, checks the user is logged in to Bazaar: if so it builds a fresh billing helper
     * and queries the three products with their details, otherwise it hides the dialog and shows a
     * login message.
     */
    public class bLoginCheckServiceConnection implements ServiceConnection {
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            ILoginCheckService bLoginCheckService = ILoginCheckService.Stub
                    .asInterface(boundService);
            try {
                if (bLoginCheckService.isLoggedIn()) {
                    // Any helper left from an earlier connection is disposed before it is
                    // replaced.
                    if (BmHelper != null) BmHelper.dispose();
                    BmHelper = new IabHelper(ActivationActivity.this, "YOUR_BAZAAR_PUBLIC_KEY");
                    BmHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(IabResult result) {
                            ArrayList<String> skuList = new ArrayList<String>();
                            skuList.add("Exhibition");
                            skuList.add("Discount");
                            skuList.add("Reagent");
                            BmHelper.queryInventoryAsync(true, skuList, BmGotInventoryListener);
                        }
                    });
                } else {
                    dialog.hide();
                    Utills.ShowDialog(ActivationActivity.this, getString(R.string.لاگین_نبودن_بازار), false);
                }
            } catch (Exception e) {
                dialog.hide();
                e.printStackTrace();
            }
            Log.e(TAG, "onServiceConnected(): Connected");
        }

        public void onServiceDisconnected(ComponentName name) {
            dialog.hide();
            Log.e(TAG, "onServiceDisconnected(): Disconnected");
        }
    }

    /**
     * Sends mode 0 and RM 1 with the user's "name:mobile". A server result of 0 is replaced by the
     * chosen market code; any other result is used as it is, so the server can redirect, for
     * example to 6 for the free-request screen.
     */
    private class SetDeviceActiveModeWS extends AsyncTask<String, String, Integer> {


        protected Integer doInBackground(String... params) {
            int mode = 0;
            int RM = 1;
            int r = CallWebSerices.SetDeviceActiveMode(App.ProdID, App.DeviceID, mode, RM, params[1]);
            if (r == 0) r = Integer.parseInt(params[0]);
            return r;
        }

        @Override
        protected void onPostExecute(Integer B) {
            dialog.hide();
            // Codes not listed here fall through with the dialog already hidden.
            switch (B) {
                case 5:
                    Intent intent = new Intent(ActivationActivity.this, PurchasePlayActivity.class);
                    startActivityForResult(intent, 10);
                    break;

                // The IranApps helper is set up and its inventory queried; the listener decides
                // between validation and purchase.
                case 7:
                    dialog.show();
                    ImHelper = new ir.drararia.hefzquran.purchase.util.iranapps.IabHelper(ActivationActivity.this, "YOUR_IRANAPPS_PUBLIC_KEY");
                    ImHelper.startSetup(new ir.drararia.hefzquran.purchase.util.iranapps.IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(ir.drararia.hefzquran.purchase.util.iranapps.IabResult result) {
                            ImHelper.queryInventoryAsync(ImGotInventoryListener);
                        }
                    });
                    break;

                // Bazaar work starts by binding the login-check service; the dialog stays up until
                // its callbacks hide it.
                case 4:
                    dialog.show();

                    bInitService();
                    break;

                case 8:
                    dialog.show();
                    MmHelper = new ir.drararia.hefzquran.purchase.util.myket.IabHelper(ActivationActivity.this, "YOUR_MYKET_PUBLIC_KEY");
                    MmHelper.startSetup(new ir.drararia.hefzquran.purchase.util.myket.IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(ir.drararia.hefzquran.purchase.util.myket.IabResult result) {
                            MmHelper.queryInventoryAsync(MmGotInventoryListener);
                        }
                    });
                    break;

                // The direct channel first fetches the amount data, then opens the purchase screen
                // in GetAmountWS.
                case 2:
                    new GetAmountWS().execute(new String[]{"-"});
                    break;

                case 3:
                    Utills.ShowDialog(ActivationActivity.this, "\u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0632 \u0627\u06cc\u0646 \u0631\u0648\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", false);
                    break;

                case 1:
                    Intent intent3 = new Intent(ActivationActivity.this, PurchaseDrarariaActivity.class);
                    intent3.putExtra("userInfo", FullName.getText().toString() + ":" + Mobile.getText().toString());
                    startActivityForResult(intent3, 10);
                    break;

                // Same screen as market 1 but flagged as a free request; only a server result of 6
                // reaches it.
                case 6:
                    Intent intent4 = new Intent(ActivationActivity.this, PurchaseDrarariaActivity.class);
                    intent4.putExtra("userInfo", FullName.getText().toString() + ":" + Mobile.getText().toString());
                    intent4.putExtra("isFreeRequest", true);
                    startActivityForResult(intent4, 10);
                    break;
            }

        }
    }
}
