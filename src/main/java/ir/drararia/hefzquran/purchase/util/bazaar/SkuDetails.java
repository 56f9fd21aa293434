package ir.drararia.hefzquran.purchase.util.bazaar;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's details from the store; the price is the store's display text. */
public class SkuDetails {
    private final String price;

    SkuDetails(String json) throws JSONException {
        price = new JSONObject(json).optString("price");
    }

    public String getPrice() {
        return price;
    }
}
