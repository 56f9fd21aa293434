// Stand-in for Adivery's native ad view (com.adivery.sdk): an empty frame, as no ad is ever shown
// in it.
package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdiveryNativeAdView extends FrameLayout {

    public AdiveryNativeAdView(Context context) {
        super(context);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(AdiveryNativeAd ad) {
    }
}
