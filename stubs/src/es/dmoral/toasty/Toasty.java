// Stand-in for the Toasty library (es.dmoral.toasty): each kind (error, info, success, warning) is a
// plain Android toast of the given text. Only the calls the app makes.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, LENGTH_SHORT);
    }

    public static Toast success(Context context, int message) {
        return make(context, context.getString(message), LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    /**
     * A toast of the given text; show() is left to the caller.
     */
    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
