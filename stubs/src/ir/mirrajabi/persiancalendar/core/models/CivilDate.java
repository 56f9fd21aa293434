// Stand-in for the persian calendar view's CivilDate (ir.mirrajabi.persiancalendar): a Gregorian
// date; months count from 1.
package ir.mirrajabi.persiancalendar.core.models;

import java.util.Calendar;

public class CivilDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    public CivilDate(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Takes any month or day, unlike the library, which throws on out-of-range ones.
     */
    public CivilDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }
}
