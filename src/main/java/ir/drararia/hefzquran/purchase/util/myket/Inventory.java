/*
 * Wraps each item the store reports as owned in a Purchase and indexes it by SKU, so callers can
 * check ownership or fetch one purchase.
 */
package ir.drararia.hefzquran.purchase.util.myket;

import ir.drararia.hefzquran.purchase.util.StoreBilling;

import java.util.HashMap;
import java.util.Map;

/** What the store reported: owned products by SKU. */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(StoreBilling.Owned owned) {
        // Items that share a SKU keep only one entry.
        for (StoreBilling.Item item : owned.purchases.values()) purchases.put(item.sku, new Purchase(item));
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
