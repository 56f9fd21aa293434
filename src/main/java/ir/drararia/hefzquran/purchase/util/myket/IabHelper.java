/*
 * Adapts the shared StoreBilling engine to a listener-style API. It covers setup, a plain
 * inventory query and purchases, each forwarding to StoreBilling with a lambda that builds
 * IabResult, Inventory or Purchase for the listener.
 */
package ir.drararia.hefzquran.purchase.util.myket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ir.drararia.hefzquran.purchase.util.StoreBilling;

/**
 * Myket in-app billing: binds the Myket app's billing service. Without Myket installed every
 * listener gets a failure result.
 */
public class IabHelper {
    static final String ACTION = "ir.mservices.market.InAppBillingService.BIND";
    static final String STORE = "ir.mservices.market";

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
        // StoreBilling::v3 turns the bound binder into the engine's Service, as in the Bazaar
        // helper.
        billing = new StoreBilling(ctx, base64PublicKey, ACTION, STORE, StoreBilling::v3);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // The third callback value is dropped; listeners see only the code and message.
        billing.startSetup((response, message, v) -> listener.onIabSetupFinished(new IabResult(response, message)));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // No product details or extra SKUs are requested; a null owned set reaches the listener as
        // a null Inventory.
        billing.queryInventory(false, null, (response, message, owned) ->
                listener.onQueryInventoryFinished(new IabResult(response, message), owned == null ? null : new Inventory(owned)));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // A null item reaches the listener as a null Purchase.
        billing.launchPurchaseFlow(act, sku, requestCode, (response, message, item) ->
                listener.onIabPurchaseFinished(new IabResult(response, message), item == null ? null : new Purchase(item)), extraData);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here for StoreBilling to process them.
        return billing.handleActivityResult(requestCode, resultCode, data);
    }

    public void dispose() {
        billing.dispose();
    }
}
