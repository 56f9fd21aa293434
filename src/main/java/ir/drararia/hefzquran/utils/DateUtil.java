package ir.drararia.hefzquran.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day-level dates for the schedule: time stamps at local midnight, days added by calendar, and
 * the week day counted from Saturday (0) to Friday (6).
 */
public class DateUtil {

    /** Today at local midnight, the date stamp schedules are stored under. */
    public static long getNowTimeStamp() {
        return getDateWithoutTimeUsingCalendar().getTime();
    }

    public static Date getDateWithoutTimeUsingCalendar() {
        return getDateWithoutTimeUsingCalendar(0);
    }

    /** Midnight of today plus dayOffset days. */
    public static Date getDateWithoutTimeUsingCalendar(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        clearTime(calendar);
        return calendar.getTime();
    }

    /** Midnight of the date's day. */
    public static long cleanTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        clearTime(calendar);
        return calendar.getTimeInMillis();
    }

    public static long addDay(long timeStamp, int days) {
        Calendar calendar = timeStampToCalendar(timeStamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static Calendar timeStampToCalendar(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return calendar;
    }

    /** 0 = Saturday … 6 = Friday, the index into Constants.daysWeek. */
    public static int getWD(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    public static int getWD(long timeStamp) {
        return getWD(timeStampToCalendar(timeStamp));
    }

    public static String getWDName(long timeStamp) {
        return Constants.daysWeek[getWD(timeStamp)];
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
