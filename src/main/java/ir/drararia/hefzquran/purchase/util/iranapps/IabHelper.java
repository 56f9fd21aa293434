/*
 * Adapts the shared StoreBilling engine to a listener-style API. The constructor supplies its own
 * binder adapter instead of a stock one. Each public call forwards to StoreBilling with a lambda
 * that repackages the raw code, message and payload into IabResult, Inventory or Purchase. The
 * host activity must route ordinary results through handleActivityResult and sign-in results
 * through handleActivityResultLogin, because each goes to a different StoreBilling method.
 */
package ir.drararia.hefzquran.purchase.util.iranapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import ir.drararia.hefzquran.purchase.util.StoreBilling;
import ir.quavilin.iranapps.billing.IranAppsIabService;

/**
 * IranApps in-app billing: binds the IranApps app's billing service (IranAppsIabService). A
 * purchase first opens the store's sign-in screen when the store asks for it, with the purchase's
 * request code + 10 (10012 for 10002). Without IranApps installed every listener gets a failure
 * result.
 */
public class IabHelper {
    static final String ACTION = "ir.quavilin.iranapps.billing.IranAppsIabService.BIND";
    static final String STORE = "ir.quavilin.android.iranapp";

    private final StoreBilling billing;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // Runs on each bind: the binder is cast to the AIDL interface with Stub.asInterface and
        // wrapped so StoreBilling calls the IranApps service through its generic Service type.
        billing = new StoreBilling(ctx, base64PublicKey, ACTION, STORE, binder -> {
            IranAppsIabService s = IranAppsIabService.Stub.asInterface(binder);
            return new StoreBilling.Service() {
                // Each method forwards its arguments unchanged; a RemoteException propagates to
                // StoreBilling.
                public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                    return s.isBillingSupported(apiVersion, packageName, type);
                }

                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
                    return s.getSkuDetails(apiVersion, packageName, type, skus);
                }

                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
                    return s.getBuyIntent(apiVersion, packageName, sku, type, payload);
                }

                public Bundle getPurchases(int apiVersion, String packageName, String type, String token) throws RemoteException {
                    return s.getPurchases(apiVersion, packageName, type, token);
                }

                public int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException {
                    return s.consumePurchase(apiVersion, packageName, token);
                }

                // getLoginIntent gives StoreBilling the intent for the store's sign-in screen.
                public Bundle getLoginIntent(int apiVersion, String packageName) throws RemoteException {
                    return s.getLoginIntent(apiVersion, packageName);
                }
            };
        });
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        billing.startSetup((response, message, v) -> listener.onIabSetupFinished(new IabResult(response, message)));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // No product details or extra SKUs are requested. Inventory here parses no JSON, so the
        // store's response always reaches the listener unchanged, with a null inventory when owned
        // is null.
        billing.queryInventory(false, null, (response, message, owned) ->
                listener.onQueryInventoryFinished(new IabResult(response, message), owned == null ? null : new Inventory(owned)));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // A null item reaches the listener as a null Purchase.
        billing.launchPurchaseFlow(act, sku, requestCode, (response, message, item) ->
                listener.onIabPurchaseFinished(new IabResult(response, message), item == null ? null : new Purchase(item)), extraData);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billing.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns StoreBilling's verdict on whether the result belonged to its sign-in request.
     */
    public boolean handleActivityResultLogin(int requestCode, int resultCode, Intent data) {
        return billing.handleLoginResult(requestCode, resultCode, data);
    }

    public void dispose() {
        billing.dispose();
    }
}
