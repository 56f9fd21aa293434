// Stand-in for Adivery's native ad (com.adivery.sdk): the type only; the stand-in never makes one.
package com.adivery.sdk;

public final class AdiveryNativeAd {

    private AdiveryNativeAd() {
    }
}
