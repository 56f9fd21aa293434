package ir.drararia.hefzquran.purchase.model;

import android.content.Context;

import ir.drararia.hefzquran.utils.Util;

/**
 * Whether the device has a network connection; the activation screens check it before any call to
 * the licence web service.
 */
public class ConnectionDetector {

    public static boolean isConnected(Context context) {
        return Util.checkNetWork(context);
    }
}
