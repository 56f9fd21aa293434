/*
 * Binds a store's billing service, checks that in-app billing v3 is supported, then serves
 * queries, purchases and consumes through the Service interface that Binding builds from the raw
 * binder. startSetup must succeed before any other call: ready reports BILLING_UNAVAILABLE until
 * setUp is true, a service is bound and dispose has not run. Inventory and consume each run on a
 * new thread. Purchase state lives in fields from launchPurchaseFlow until the activity result,
 * and endPurchase clears it so each flow reports once. Every listener call goes through post.
 */
package ir.drararia.hefzquran.purchase.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app billing through a store app's billing service, as the stores' contract names its calls
 * (isBillingSupported, getSkuDetails, getBuyIntent, getPurchases, consumePurchase; IranApps adds
 * getLoginIntent). The store helpers in bazaar, iranapps and myket and the Google Play screen hand on
 * to it. Service calls run off the main thread and every result comes back on it. Purchases count
 * only with a valid signature of the store under the app's public key. When the store's service
 * can't be bound (the store app is not installed) setup reports BILLING_UNAVAILABLE and so does
 * every later call.
 */
public class StoreBilling {
    /**
     * Codes passed to listeners. OK and BILLING_UNAVAILABLE match the v3 contract's own values;
     * the negative ones mark failures this class detects itself.
     */
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int REMOTE_EXCEPTION = -1001;
    public static final int BAD_RESPONSE = -1002;
    public static final int VERIFICATION_FAILED = -1003;
    public static final int SEND_INTENT_FAILED = -1004;
    public static final int USER_CANCELLED = -1005;
    public static final int MISSING_TOKEN = -1007;

    /**
     * Every service call asks for API version 3 and the "inapp" product type.
     */
    static final int API_VERSION = 3;
    static final String ITEM_TYPE = "inapp";

    /** The store's billing service. */
    public interface Service {
        int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

        /**
         * Takes the SKUs under "ITEM_ID_LIST" and answers under "DETAILS_LIST", as queryInventory
         * uses it.
         */
        Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

        Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException;

        /**
         * Pages through owned items; a null continuation token asks for the first page.
         */
        Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

        int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException;

        /** A store that signs its users in gives the sign-in screen here, under "LOGIN_INTENT". */
        default Bundle getLoginIntent(int apiVersion, String packageName) throws RemoteException {
            // A store without sign-in keeps this default, and launchPurchaseFlow then goes
            // straight to buy.
            return null;
        }
    }

    public interface Binding {
        /**
         * Wraps the connected binder as a Service; v3 is one such binding.
         */
        Service asService(IBinder binder);
    }

    public interface Listener<T> {
        /**
         * value is null whenever response is not OK.
         */
        void done(int response, String message, T value);
    }

    /** One owned product, as the store signed it. */
    public static class Item {
        public final String sku, token, payload, json, signature;

        /**
         * The token comes from "token", falling back to "purchaseToken"; absent fields become
         * empty strings, and text that is not a JSON object throws.
         */
        Item(String json, String signature) throws JSONException {
            JSONObject o = new JSONObject(json);
            sku = o.optString("productId");
            token = o.optString("token", o.optString("purchaseToken"));
            payload = o.optString("developerPayload");
            this.json = json;
            this.signature = signature;
        }
    }

    /** What a query found: owned products and, when asked, product details (JSON) by SKU. */
    public static class Owned {
        /**
         * Keyed by SKU; a later item with the same SKU replaces the earlier one's value.
         */
        public final Map<String, Item> purchases = new LinkedHashMap<>();
        public final Map<String, String> details = new LinkedHashMap<>();
    }

    private final Context context;
    private final String publicKey, action, storePackage;
    private final Binding binding;
    /**
     * post hands results to this handler, so listeners run on the main thread whichever thread
     * reported.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private ServiceConnection connection;
    /**
     * volatile because the setup and query threads read these fields, while connection callbacks
     * and dispose write them on the main thread.
     */
    private volatile Service service;
    private volatile boolean setUp, disposed;
    /**
     * -1 means no request is pending; handleLoginResult and handleActivityResult compare incoming
     * codes with these.
     */
    private int purchaseRequest = -1, loginRequest = -1;
    /**
     * Set by launchPurchaseFlow and read again by buy after a sign-in round trip, so they must
     * outlive the call.
     */
    private Listener<Item> purchaseListener;
    private Activity purchaseActivity;
    private String purchaseSku, purchasePayload;

    public StoreBilling(Context context, String publicKey, String action, String storePackage, Binding binding) {
        this.context = context;
        this.publicKey = publicKey;
        this.action = action;
        this.storePackage = storePackage;
        this.binding = binding;
    }

    public void startSetup(Listener<Void> listener) {
        Intent intent = new Intent(action).setPackage(storePackage);
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        // A store that is not installed resolves no service, so the listener hears
        // BILLING_UNAVAILABLE without any bind attempt.
        if (found == null || found.isEmpty()) {
            post(listener, BILLING_UNAVAILABLE, "Billing service unavailable on device.", null);
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection arriving after dispose, or with no binder, is reported as
                // unavailable and no service is kept.
                if (disposed || binder == null) {
                    post(listener, BILLING_UNAVAILABLE, "Billing service unavailable on device.", null);
                    return;
                }
                service = binding.asService(binder);
                // The support check is a binder call, so it runs off the main thread; setUp
                // becomes true only on an OK answer.
                background(() -> {
                    try {
                        int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
                        setUp = response == OK;
                        post(listener, response, setUp ? "Setup successful." : "Billing v3 not supported.", null);
                    } catch (RemoteException e) {
                        post(listener, REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.", null);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later calls fail ready until a connection comes again and the support check
                // passes.
                service = null;
                setUp = false;
            }
        };
        // When bindService returns false no connection will come, so the connection is dropped and
        // the failure reported here.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            post(listener, BILLING_UNAVAILABLE, "Billing service unavailable on device.", null);
        }
    }

    public void queryInventory(boolean withDetails, List<String> moreSkus, Listener<Owned> listener) {
        // ready has already posted BILLING_UNAVAILABLE, so returning is all that is needed.
        if (!ready(listener)) return;
        background(() -> {
            Owned owned = new Owned();
            try {
                String continuation = null;
                // Repeats until the store gives no continuation token; items from every page
                // collect in one Owned.
                do {
                    Bundle b = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, continuation);
                    // A null Bundle reads as OK here, then fails the field check below as
                    // BAD_RESPONSE.
                    int response = response(b);
                    ArrayList<String> data = b == null ? null : b.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = b == null ? null : b.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    if (response != OK) {
                        post(listener, response, "Error refreshing inventory (querying owned items).", null);
                        return;
                    }
                    // Data and signatures are parallel lists, paired by index.
                    if (data == null || signatures == null || data.size() != signatures.size()) {
                        post(listener, BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.", null);
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        // One bad signature fails the whole query, and no items are returned at
                        // all.
                        if (!verify(publicKey, data.get(i), signatures.get(i))) {
                            post(listener, VERIFICATION_FAILED, "Purchase signature verification failed.", null);
                            return;
                        }
                        Item item = new Item(data.get(i), signatures.get(i));
                        owned.purchases.put(item.sku, item);
                    }
                    continuation = b.getString("INAPP_CONTINUATION_TOKEN");
                } while (!TextUtils.isEmpty(continuation));
                if (withDetails) {
                    // Details cover the owned SKUs plus moreSkus without duplicates: owned [A]
                    // with moreSkus [A, B] asks for [A, B].
                    ArrayList<String> skus = new ArrayList<>(owned.purchases.keySet());
                    if (moreSkus != null) for (String sku : moreSkus) if (!skus.contains(sku)) skus.add(sku);
                    Bundle query = new Bundle();
                    query.putStringArrayList("ITEM_ID_LIST", skus);
                    Bundle b = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE, query);
                    ArrayList<String> list = b == null ? null : b.getStringArrayList("DETAILS_LIST");
                    if (response(b) != OK || list == null) {
                        // Reports the store's code when it is not OK, otherwise BAD_RESPONSE for
                        // the missing list.
                        post(listener, response(b) != OK ? response(b) : BAD_RESPONSE, "Error refreshing inventory (querying prices of items).", null);
                        return;
                    }
                    // Details are keyed by each entry's "productId"; a JSON error here ends the
                    // query as BAD_RESPONSE.
                    for (String json : list) owned.details.put(new JSONObject(json).optString("productId"), json);
                }
                post(listener, OK, "Inventory refresh successful.", owned);
            } catch (RemoteException e) {
                post(listener, REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", null);
            } catch (JSONException e) {
                post(listener, BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", null);
            }
        });
    }

    /** Starts the store's purchase screen; the result comes through handleActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, Listener<Item> listener, String payload) {
        if (!ready(listener)) return;
        // The flow's state is stored before any screen starts, because the answer arrives later
        // through handleLoginResult or handleActivityResult.
        purchaseActivity = activity;
        purchaseSku = sku;
        purchaseRequest = requestCode;
        purchasePayload = payload;
        purchaseListener = listener;
        try {
            // Asks first whether the store wants its user signed in; a Service on the default
            // returns null and the purchase starts at once.
            Bundle login = service.getLoginIntent(API_VERSION, context.getPackageName());
            PendingIntent loginIntent = login == null ? null : login.getParcelable("LOGIN_INTENT");
            if (loginIntent != null) {
                // The sign-in screen answers on the purchase's request code + 10.
                loginRequest = requestCode + 10;
                activity.startIntentSenderForResult(loginIntent.getIntentSender(), loginRequest, new Intent(), 0, 0, 0);
            } else {
                buy();
            }
        } catch (RemoteException e) {
            endPurchase(REMOTE_EXCEPTION, "Remote exception while starting purchase flow", null);
        } catch (IntentSender.SendIntentException e) {
            endPurchase(SEND_INTENT_FAILED, "Failed to send intent.", null);
        }
    }

    private void buy() throws RemoteException, IntentSender.SendIntentException {
        // Uses the SKU and payload kept by launchPurchaseFlow, so it works both from there and
        // after sign-in.
        Bundle b = service.getBuyIntent(API_VERSION, context.getPackageName(), purchaseSku, ITEM_TYPE, purchasePayload);
        int response = response(b);
        PendingIntent buyIntent = b == null ? null : b.getParcelable("BUY_INTENT");
        // A store error code is passed on as is; an OK reply without "BUY_INTENT" becomes
        // BAD_RESPONSE.
        if (response != OK || buyIntent == null) {
            endPurchase(response != OK ? response : BAD_RESPONSE, "Unable to buy item", null);
            return;
        }
        // The store's screen answers through purchaseActivity's onActivityResult with
        // purchaseRequest.
        purchaseActivity.startIntentSenderForResult(buyIntent.getIntentSender(), purchaseRequest, new Intent(), 0, 0, 0);
    }

    /** The result of the store's sign-in screen: a purchase waiting for it goes on or ends. */
    public boolean handleLoginResult(int requestCode, int resultCode, Intent data) {
        // Claims only the pending sign-in code while a purchase is open; anything else returns
        // false so the caller can handle it.
        if (requestCode != loginRequest || purchaseListener == null) return false;
        // Reset first so a repeated result with the same code is not taken again.
        loginRequest = -1;
        if (resultCode != Activity.RESULT_OK) {
            endPurchase(USER_CANCELLED, "Store sign-in canceled.", null);
            return true;
        }
        try {
            buy();
        } catch (RemoteException e) {
            endPurchase(REMOTE_EXCEPTION, "Remote exception while starting purchase flow", null);
        } catch (IntentSender.SendIntentException e) {
            endPurchase(SEND_INTENT_FAILED, "Failed to send intent.", null);
        }
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Claims only the pending purchase's code, and only once: endPurchase clears the listener,
        // so a second result returns false.
        if (requestCode != purchaseRequest || purchaseListener == null) return false;
        if (data == null) {
            endPurchase(BAD_RESPONSE, "Null data in IAB result", null);
        } else if (resultCode == Activity.RESULT_OK && response(data.getExtras()) == OK) {
            String json = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            // Success still needs the store's signature over the exact JSON text; a failed check
            // reports no item.
            if (!verify(publicKey, json, signature)) {
                endPurchase(VERIFICATION_FAILED, "Signature verification failed for sku " + purchaseSku, null);
            } else {
                try {
                    endPurchase(OK, "Success", new Item(json, signature));
                } catch (JSONException e) {
                    endPurchase(BAD_RESPONSE, "Failed to parse purchase data.", null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            endPurchase(response(data.getExtras()), "Problem purchashing item.", null);
        } else {
            endPurchase(USER_CANCELLED, "User canceled.", null);
        }
        return true;
    }

    private void endPurchase(int response, String message, Item item) {
        // Clears the pending flow before posting, so results arriving after this are ignored and
        // the listener can start a new purchase.
        Listener<Item> listener = purchaseListener;
        purchaseListener = null;
        purchaseRequest = -1;
        purchaseActivity = null;
        post(listener, response, message, item);
    }

    /** Consumes each item in turn; the responses come back in the same order. */
    public void consume(List<Item> items, Listener<List<Integer>> listener) {
        if (!ready(listener)) return;
        background(() -> {
            List<Integer> responses = new ArrayList<>();
            for (Item item : items) {
                try {
                    // An item without a token is not sent to the store and gets MISSING_TOKEN; a
                    // remote error on one item does not stop the rest.
                    responses.add(TextUtils.isEmpty(item.token) ? MISSING_TOKEN
                            : service.consumePurchase(API_VERSION, context.getPackageName(), item.token));
                } catch (RemoteException e) {
                    responses.add(REMOTE_EXCEPTION);
                }
            }
            // The overall code is OK even when some items failed, so callers must read the
            // per-item list.
            post(listener, OK, "Consumed.", responses);
        });
    }

    public void dispose() {
        // Set first, so a connection callback still on its way sees it and reports unavailable.
        disposed = true;
        setUp = false;
        if (connection != null) context.unbindService(connection);
        // Cleared after unbinding, so a second dispose does not unbind again.
        connection = null;
        service = null;
        purchaseListener = null;
    }

    private <T> boolean ready(Listener<T> listener) {
        if (setUp && service != null && !disposed) return true;
        post(listener, BILLING_UNAVAILABLE, "Billing service unavailable on device.", null);
        return false;
    }

    private void background(Runnable job) {
        // Each call gets its own thread, so two queries started together can finish and report in
        // either order.
        new Thread(job, "store-billing").start();
    }

    private <T> void post(Listener<T> listener, int response, String message, T value) {
        // A null listener is allowed and receives nothing.
        if (listener != null) main.post(() -> listener.done(response, message, value));
    }

    static int response(Bundle b) {
        Object o = b == null ? null : b.get("RESPONSE_CODE");
        // A missing code, including from a null Bundle, means OK; any Number is read as its int
        // value; any other type is BAD_RESPONSE.
        return o instanceof Number ? ((Number) o).intValue() : o == null ? OK : BAD_RESPONSE;
    }

    /** Whether the store signed this purchase data with the key whose public half the app holds. */
    static boolean verify(String base64PublicKey, String data, String signature) {
        // An empty key, data or signature fails without an attempt.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) return false;
        try {
            // The key is base64 of an X.509-encoded RSA public key; the signature is SHA1withRSA
            // over the data's bytes in the default charset.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(data.getBytes());
            return s.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The billing service of the stores that keep to the in-app billing v3 contract without an
     * interface in the tree (Bazaar, Myket, Google Play): the calls go over the binder in that
     * contract's order.
     */
    public static Service v3(IBinder remote) {
        // Written first in every request as the interface token.
        final String descriptor = "com.android.vending.billing.IInAppBillingService";
        return new Service() {
            // Sends one synchronous transaction and rethrows any exception the service wrote into
            // the reply. The request is always recycled; the reply is recycled here only on
            // failure, otherwise by the reader.
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel start(int apiVersion, String packageName, String type) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                // type is left out for getBuyIntent and consumePurchase, which write their own
                // fields after the package name.
                if (type != null) data.writeString(type);
                return data;
            }

            private Bundle bundle(Parcel reply) {
                try {
                    // A leading int of 0 marks a null Bundle; any other value is followed by the
                    // Bundle itself.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            private int number(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                // Transaction codes 1 to 5 follow the order of the contract's methods, starting at
                // the first call code.
                return number(call(1, start(apiVersion, packageName, type)));
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
                Parcel data = start(apiVersion, packageName, type);
                // The same presence flag that bundle reads: 1 followed by the Bundle, or 0 for
                // none.
                if (skus != null) {
                    data.writeInt(1);
                    skus.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                return bundle(call(2, data));
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
                // The order is version, package, SKU, type, payload, so type comes after the SKU
                // here.
                Parcel data = start(apiVersion, packageName, null);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(payload);
                return bundle(call(3, data));
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
                Parcel data = start(apiVersion, packageName, type);
                // The token follows the type; null asks for the first page.
                data.writeString(continuationToken);
                return bundle(call(4, data));
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException {
                Parcel data = start(apiVersion, packageName, null);
                data.writeString(token);
                return number(call(5, data));
            }
        };
    }
}
