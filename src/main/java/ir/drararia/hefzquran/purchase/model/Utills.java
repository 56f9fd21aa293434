package ir.drararia.hefzquran.purchase.model;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

/**
 * Small helpers of the activation screens: whether a store app is installed, a message dialog, and
 * digits made ASCII before a price is parsed.
 */
public class Utills {

    public static boolean isPackageInstalled(String packageName) {
        try {
            App.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A modal message with one button; when finish is true the button also closes the activity
     * that showed it.
     */
    public static void ShowDialog(Activity activity, String message, boolean finish) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finish) activity.finish();
                })
                .show();
    }

    /** Persian and Arabic-Indic digits to ASCII ("۱۲۰" gives "120"). */
    public static String CTE(String text) {
        return Util.toEnglish_nums(text);
    }
}
