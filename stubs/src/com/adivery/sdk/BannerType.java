// Stand-in for Adivery's banner sizes (com.adivery.sdk).
package com.adivery.sdk;

public enum BannerType {
    BANNER
}
