/*
 * Indexes a StoreBilling.Owned result into owned purchases and parsed product details, each keyed
 * by SKU, for lookup by the caller.
 */
package ir.drararia.hefzquran.purchase.util.bazaar;

import ir.drararia.hefzquran.purchase.util.StoreBilling;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/** What the store reported: owned products and product details, by SKU. */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();
    private final Map<String, SkuDetails> details = new HashMap<>();

    Inventory(StoreBilling.Owned owned) throws JSONException {
        // Keyed by item.sku, so two items with the same SKU keep whichever was iterated last.
        for (StoreBilling.Item item : owned.purchases.values()) purchases.put(item.sku, new Purchase(item));
        // A malformed details entry throws out of the constructor, which IabHelper turns into a
        // BAD_RESPONSE result.
        for (Map.Entry<String, String> e : owned.details.entrySet()) details.put(e.getKey(), new SkuDetails(e.getValue()));
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }
}
