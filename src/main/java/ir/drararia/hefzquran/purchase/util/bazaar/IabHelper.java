/*
 * Adapts a shared StoreBilling engine to a listener-style API. Each public call forwards to the
 * matching StoreBilling method with a lambda that repackages the raw response code, message and
 * payload into IabResult, Inventory or Purchase for the caller's listener. The engine is built
 * once in the constructor and kept until dispose. Activity results reach it only through
 * handleActivityResult.
 */
package ir.drararia.hefzquran.purchase.util.bazaar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ir.drararia.hefzquran.purchase.util.StoreBilling;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Cafe Bazaar in-app billing: binds the Bazaar app's billing service. Without Bazaar installed
 * every listener gets a failure result.
 */
public class IabHelper {
    static final String ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    static final String STORE = "com.farsitel.bazaar";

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

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // StoreBilling::v3 fills the slot that turns the bound binder into a StoreBilling.Service;
        // the IranApps helper puts its own adapter there.
        billing = new StoreBilling(ctx, base64PublicKey, ACTION, STORE, StoreBilling::v3);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // The third callback value is dropped, so listeners see only the code and message.
        billing.startSetup((response, message, v) -> listener.onIabSetupFinished(new IabResult(response, message)));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        billing.queryInventory(querySkuDetails, moreSkus, (response, message, owned) -> {
            Inventory inventory = null;
            // A null owned set leaves the inventory null and keeps the store's response. A
            // JSONException while parsing details replaces the response with BAD_RESPONSE, so the
            // listener sees a failure with a null inventory even after a store success.
            try {
                if (owned != null) inventory = new Inventory(owned);
            } catch (JSONException e) {
                response = StoreBilling.BAD_RESPONSE;
                message = "Error parsing product details.";
            }
            listener.onQueryInventoryFinished(new IabResult(response, message), inventory);
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // A null item reaches the listener as a null Purchase.
        billing.launchPurchaseFlow(act, sku, requestCode, (response, message, item) ->
                listener.onIabPurchaseFinished(new IabResult(response, message), item == null ? null : new Purchase(item)), extraData);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billing.handleActivityResult(requestCode, resultCode, data);
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
        List<StoreBilling.Item> items = new ArrayList<>();
        // Items keep the order of purchases, so index i of the store's answer matches
        // purchases.get(i).
        for (Purchase p : purchases) items.add(p.item());
        billing.consume(items, (response, message, responses) -> {
            List<IabResult> results = new ArrayList<>();
            for (int i = 0; i < purchases.size(); i++) {
                // Per-item codes are used when present; a null responses list gives every purchase
                // the overall code. Example: responses [0, nonzero] for SKUs a and b yield
                // "Successful consume of sku a" and "Error consuming sku b".
                int r = responses == null ? response : responses.get(i);
                results.add(new IabResult(r, r == 0 ? "Successful consume of sku " + purchases.get(i).getSku() : "Error consuming sku " + purchases.get(i).getSku()));
            }
            listener.onConsumeMultiFinished(purchases, results);
        });
    }

    public void dispose() {
        billing.dispose();
    }
}
