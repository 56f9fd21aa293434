// Stand-in for the Adivery ad SDK (com.adivery.sdk): no ad service is reached and no ad is shown;
// every request is answered on the main thread through the callback's onError, "no ad".
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adivery {
    private static final String TAG = "Adivery";
    private static final String NO_AD = "no ad";
    private static boolean logging;

    public static void configure(Application application, String appId) {
        log("configured for " + appId);
    }

    public static void setLoggingEnabled(boolean enabled) {
        logging = enabled;
    }

    public static void requestBannerAd(Context context, String placementId, BannerType type, AdiveryBannerCallback callback) {
        log("banner " + placementId + ": " + NO_AD);
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(NO_AD));
    }

    public static void requestNativeAd(Context context, String placementId, AdiveryNativeCallback callback) {
        log("native " + placementId + ": " + NO_AD);
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(NO_AD));
    }

    private static void log(String message) {
        if (logging) Log.d(TAG, message);
    }
}
