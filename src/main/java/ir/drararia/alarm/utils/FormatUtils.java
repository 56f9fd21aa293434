package ir.drararia.alarm.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ir.drararia.hefzquran.R;

/**
 * Text forms of times and durations for the alarm screens.
 */
public class FormatUtils {

    /** Elapsed time as "MM:SS.cc", with hours in front ("H:MM:SS.cc") from one hour on. */
    public static String formatMillis(long millis) {
        long hours = millis / 3600000;
        long minutes = (millis / 60000) % 60;
        long seconds = (millis / 1000) % 60;
        long hundredths = (millis % 1000) / 10;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d.%02d", hours, minutes, seconds, hundredths);
        return String.format(Locale.US, "%02d:%02d.%02d", minutes, seconds, hundredths);
    }

    /** A time of day as "HH:mm". */
    public static String formatShort(Context context, Date date) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    /** A number of minutes in words, e.g. "2 ساعت و 5 دقیقه". */
    public static String formatUnit(Context context, int minutes) {
        int days = minutes / 1440;
        int hours = (minutes / 60) % 24;
        int mins = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0)
            text.append(days).append(' ').append(context.getString(R.string.alarm_unit_day));
        if (hours > 0) {
            if (text.length() > 0) text.append(' ').append(context.getString(R.string.and)).append(' ');
            text.append(hours).append(' ').append(context.getString(R.string.alarm_unit_hour));
        }
        if (mins > 0 || text.length() == 0) {
            if (text.length() > 0) text.append(' ').append(context.getString(R.string.and)).append(' ');
            text.append(mins).append(' ').append(context.getString(R.string.alarm_unit_minute));
        }
        return text.toString();
    }
}
