/*
 * Converts between Gregorian and Jalali dates by counting days. gregorianToJalali and
 * jalaliToGregorian are static and pure. The instance methods read or set this calendar's YEAR,
 * MONTH and DAY_OF_MONTH through them, turning Calendar's 0-based month into a 1-based one and
 * back.
 */
package ir.drararia.hefzquran.utils;

import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also reads and sets its day as a Jalali (Persian solar hijri) date.
 * Months are 1-based.
 */
public class PersianCalendar extends GregorianCalendar {

    /** Today. */
    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    /** Moves to the Jalali date y/m/d, keeping the time of day. */
    public void setPersianDate(int year, int month, int day) {
        int[] g = jalaliToGregorian(year, month, day);
        set(g[0], g[1] - 1, g[2]);
    }

    private int[] toPersian() {
        // Each getter converts the whole date again, so reading year, month and day costs three
        // conversions.
        return gregorianToJalali(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    /** Gregorian y/m/d (month 1-based) to Jalali {y, m, d}. */
    public static int[] gregorianToJalali(int gy, int gm, int gd) {
        int[] gDaysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        // Worked example: 2021/3/21 gives gy2 = 2022 and days = 1093902. That is 90 cycles of
        // 12053 days, then 6 of 1461 days, with 366 days left, and the code turns it into
        // 1400/1/1.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gDaysBeforeMonth[gm - 1];
        int jy = -1595 + 33 * (int) (days / 12053);
        days %= 12053;
        jy += 4 * (int) (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (int) ((days - 1) / 365);
            days = (days - 1) % 365;
        }
        // The first six Jalali months have 31 days each, 186 in all; the rest have 30.
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{jy, jm, jd};
    }

    /** Jalali y/m/d to Gregorian {y, m, d} (month 1-based). */
    public static int[] jalaliToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        // Worked example: 1400/1/1 gives days = 738235. After 5 cycles of 146097 days and 5 of
        // 1461 days, 445 days are left. One more year leaves day 80 of 2021, which the month loop
        // turns into 2021/3/21.
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        int gy = 400 * (int) (days / 146097);
        days %= 146097;
        // The first century of each 400-year cycle has 36525 days and the others 36524, because
        // their first year is not a leap year. The decrement and increment line the count up with
        // the four-year cycles below.
        if (days > 36524) {
            days--;
            gy += 100 * (int) (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (int) (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (int) ((days - 1) / 365);
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {0, 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 13 && gd > monthDays[gm]) gd -= monthDays[gm++];
        return new int[]{gy, gm, gd};
    }
}
