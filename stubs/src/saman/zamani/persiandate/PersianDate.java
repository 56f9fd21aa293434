// Stand-in for PersianDate (saman.zamani.persiandate): a moment with its Jalali year, month (from
// 1) and day, which can be set apart; the Jalali <-> Gregorian conversion is the persian calendar
// stand-in's DateConverter.
package saman.zamani.persiandate;

import ir.mirrajabi.persiancalendar.helpers.DateConverter;

import java.util.Calendar;

public class PersianDate {
    private int shYear, shMonth, shDay;
    /**
     * Time of day, kept when the date changes.
     */
    private int hour, minute, second, millis;

    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(Long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        setFrom(calendar);
    }

    private void setFrom(Calendar calendar) {
        int[] j = DateConverter.gregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        shYear = j[0];
        shMonth = j[1];
        shDay = j[2];
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        millis = calendar.get(Calendar.MILLISECOND);
    }

    private Calendar toCalendar() {
        int[] g = DateConverter.jalaliToGregorian(shYear, shMonth, shDay);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(g[0], g[1] - 1, g[2], hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar;
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public void setShYear(int year) {
        shYear = year;
    }

    public void setShMonth(int month) {
        shMonth = month;
    }

    public void setShDay(int day) {
        shDay = day;
    }

    public Long getTime() {
        return toCalendar().getTimeInMillis();
    }

    /**
     * Moves this date by the given number of days (back when negative) and returns it.
     */
    public PersianDate addDay(long days) {
        Calendar calendar = toCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, (int) days);
        setFrom(calendar);
        return this;
    }

    /**
     * True when the given date lies before this one, the reading the app's date range checks use.
     */
    public boolean before(PersianDate date) {
        return date.getTime() < getTime();
    }

    /**
     * True when the given date lies after this one, the reading the app's date range checks use.
     */
    public boolean after(PersianDate date) {
        return date.getTime() > getTime();
    }
}
