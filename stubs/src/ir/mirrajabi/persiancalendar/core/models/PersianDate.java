// Stand-in for the persian calendar view's PersianDate (ir.mirrajabi.persiancalendar): a Jalali
// date; months count from 1 (Farvardin).
package ir.mirrajabi.persiancalendar.core.models;

public class PersianDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    public PersianDate(int year, int month, int dayOfMonth) {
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
