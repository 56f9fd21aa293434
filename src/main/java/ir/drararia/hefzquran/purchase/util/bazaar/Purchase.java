/*
 * Wraps one StoreBilling.Item and exposes its SKU, token, payload and raw JSON as read-only
 * getters.
 */
package ir.drararia.hefzquran.purchase.util.bazaar;

import ir.drararia.hefzquran.purchase.util.StoreBilling;

/** An owned product as the store signed it. */
public class Purchase {
    private final StoreBilling.Item item;

    Purchase(StoreBilling.Item item) {
        this.item = item;
    }

    /**
     * Package-private so IabHelper.consumeAsync can hand the raw item back to StoreBilling.
     */
    StoreBilling.Item item() {
        return item;
    }

    public String getSku() {
        return item.sku;
    }

    public String getToken() {
        return item.token;
    }

    public String getDeveloperPayload() {
        return item.payload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + item.json;
    }
}
