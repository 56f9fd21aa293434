// Stand-in for Adivery's native ad callback (com.adivery.sdk): onAdLoaded would bring the ad; the
// stand-in only ever calls onError.
package com.adivery.sdk;

public abstract class AdiveryNativeCallback {

    public void onAdLoaded(AdiveryNativeAd ad) {
    }

    public void onError(String reason) {
    }
}
