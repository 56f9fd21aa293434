// Stand-in for Adivery's banner callback (com.adivery.sdk): onAdLoaded would bring the banner's
// view; the stand-in only ever calls onError.
package com.adivery.sdk;

import android.view.View;

public abstract class AdiveryBannerCallback {

    public void onAdLoaded(View adView) {
    }

    public void onError(String reason) {
    }
}
