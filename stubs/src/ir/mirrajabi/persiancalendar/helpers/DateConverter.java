// Stand-in for the persian calendar view's DateConverter (ir.mirrajabi.persiancalendar): Gregorian
// <-> Jalali (Solar Hijri) conversion through day numbers, with the Jalali leap years from the
// 33-year cycles between known break years (good for Jalali years 1 to 3177). The two int[]
// helpers also serve the saman.zamani.persiandate stand-in.
package ir.mirrajabi.persiancalendar.helpers;

import ir.mirrajabi.persiancalendar.core.models.CivilDate;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

public class DateConverter {
    /**
     * Jalali years where the leap-year pattern restarts.
     */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public static PersianDate civilToPersian(CivilDate civil) {
        int[] j = gregorianToJalali(civil.getYear(), civil.getMonth(), civil.getDayOfMonth());
        return new PersianDate(j[0], j[1], j[2]);
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        int[] g = jalaliToGregorian(persian.getYear(), persian.getMonth(), persian.getDayOfMonth());
        return new CivilDate(g[0], g[1], g[2]);
    }

    /**
     * {year, month, day} in Jalali for a Gregorian date; months count from 1.
     */
    public static int[] gregorianToJalali(int year, int month, int day) {
        int dayNumber = gregorianToDayNumber(year, month, day);
        int jy = year - 621;
        int[] cal = jalaliYearInfo(jy);
        int k = dayNumber - gregorianToDayNumber(year, 3, cal[1]);
        if (k >= 0) {
            if (k <= 185) return new int[]{jy, 1 + k / 31, k % 31 + 1};
            k -= 186;
        } else {
            jy--;
            k += 179;
            if (cal[0] == 1) k++;
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /**
     * {year, month, day} in Gregorian for a Jalali date; months count from 1. Days past the end of
     * a month run on into the next.
     */
    public static int[] jalaliToGregorian(int year, int month, int day) {
        int[] cal = jalaliYearInfo(year);
        int dayNumber = gregorianToDayNumber(year + 621, 3, cal[1])
                + (month - 1) * 31 - month / 7 * (month - 7) + day - 1;
        return dayNumberToGregorian(dayNumber);
    }

    /**
     * Days in a Jalali month: 31 in the first six, 30 in the next five, 29 or (leap year) 30 in
     * Esfand.
     */
    public static int jalaliMonthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return jalaliYearInfo(year)[0] == 0 ? 30 : 29;
    }

    /**
     * Day of the week of a Gregorian date, 0 for Saturday up to 6 for Friday.
     */
    public static int dayOfWeekFromSaturday(int year, int month, int day) {
        return (gregorianToDayNumber(year, month, day) + 2) % 7;
    }

    /**
     * {years since the last leap year (0 = leap), the day in March the Jalali year starts on}.
     */
    private static int[] jalaliYearInfo(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, march};
    }

    /**
     * Julian day number of a Gregorian date.
     */
    private static int gregorianToDayNumber(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] dayNumberToGregorian(int dayNumber) {
        int j = 4 * dayNumber + 139361631;
        j = j + (4 * dayNumber + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gd = i % 153 / 5 + 1;
        int gm = i / 153 % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
