/*
 * Each check asks ContextCompat about one permission on the application context. The storage check
 * needs both read and write. The answer to the SMS request reaches the activity under
 * RECEIVE_SMS_REQUEST_CODE.
 */
package ir.drararia.hefzquran.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks on the application context, and the SMS permission request.
 */
public class Permissions {

    /**
     * The activity's onRequestPermissionsResult must compare against this code to know that the
     * answer belongs to the SMS request.
     */
    public static final int RECEIVE_SMS_REQUEST_CODE = 12;

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(Util.appContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean readExternalStorageGranted() {
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean writeExternalStorageGranted() {
        return granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True only when both storage permissions are granted.
     */
    public static boolean check_read_write_storage() {
        return readExternalStorageGranted() && writeExternalStorageGranted();
    }

    public static boolean check_request_receive_sms() {
        return granted(Manifest.permission.RECEIVE_SMS);
    }

    public static void request_receive_sms(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS}, RECEIVE_SMS_REQUEST_CODE);
    }
}
