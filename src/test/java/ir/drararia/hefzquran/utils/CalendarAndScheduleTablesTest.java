/*
 * Checks PersianCalendar's conversions against fixed dates and against a day-by-day round trip. It
 * also checks DateUtil's week index, which starts at Saturday, and its midnight timestamps.
 * Finally it checks the sizes and contents of the Constants schedule tables that other code
 * indexes into by position.
 */
package ir.drararia.hefzquran.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Jalali dates, the week day counted from Saturday that holidays and Constants.daysWeek use, and
 * the rules the schedule code applies to Constants' tables.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarAndScheduleTablesTest {

    @Test
    public void jalaliDates() {
        // The Jalali year starts on different Gregorian days. Year 1403 begins on 20 March 2024,
        // but 1400 began on 21 March 2021, so 20 March 2021 is still month 12, day 30 of 1399.
        assertArrayEquals(new int[]{1403, 1, 1}, PersianCalendar.gregorianToJalali(2024, 3, 20));
        assertArrayEquals(new int[]{1399, 12, 30}, PersianCalendar.gregorianToJalali(2021, 3, 20));
        assertArrayEquals(new int[]{1400, 1, 1}, PersianCalendar.gregorianToJalali(2021, 3, 21));
        assertArrayEquals(new int[]{1402, 10, 11}, PersianCalendar.gregorianToJalali(2024, 1, 1));
        // The Gregorian leap day 29 February 2024 must come back from its Jalali date.
        assertArrayEquals(new int[]{2024, 2, 29}, PersianCalendar.jalaliToGregorian(1402, 12, 10));
        // every day of 1995..2035 goes there and back
        GregorianCalendar day = new GregorianCalendar(1995, Calendar.JANUARY, 1);
        // The loop ends when the year reaches 2035, so it checks every day from 1 January 1995
        // through 31 December 2034.
        while (day.get(Calendar.YEAR) < 2035) {
            // Calendar.MONTH counts from 0, so 1 is added to give the 1-based month the converter
            // takes and returns.
            int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
            int[] j = PersianCalendar.gregorianToJalali(y, m, d);
            assertArrayEquals(new int[]{y, m, d}, PersianCalendar.jalaliToGregorian(j[0], j[1], j[2]));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        PersianCalendar calendar = new PersianCalendar();
        // setPersianDate moves the underlying Gregorian fields: 1403/7/15 reads back as 6 October
        // 2024, while getPersianMonth still gives 7.
        calendar.setPersianDate(1403, 7, 15);
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.OCTOBER, calendar.get(Calendar.MONTH));
        assertEquals(6, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(7, calendar.getPersianMonth());
    }

    @Test
    public void weekDaysCountFromSaturday() {
        // 23 March 2024 was a Saturday. The 15:30 time shows that getWD ignores the time of day.
        long saturday = new GregorianCalendar(2024, Calendar.MARCH, 23, 15, 30).getTimeInMillis();
        assertEquals(0, DateUtil.getWD(saturday));
        assertEquals("شنبه", DateUtil.getWDName(saturday));
        // Six days after Saturday gives index 6. One day before gives the previous week's last day
        // name, which shows the index wraps.
        assertEquals(6, DateUtil.getWD(DateUtil.addDay(saturday, 6)));
        assertEquals("جمعه", DateUtil.getWDName(DateUtil.addDay(saturday, -1)));
        // getNowTimeStamp must equal today's midnight, and adding one day must equal the midnight
        // DateUtil builds for tomorrow.
        long today = DateUtil.getNowTimeStamp();
        assertEquals(today, DateUtil.cleanTime(new java.util.Date()));
        assertEquals(DateUtil.getDateWithoutTimeUsingCalendar(1).getTime(), DateUtil.addDay(today, 1));
        assertEquals(0, DateUtil.timeStampToCalendar(today).get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void scheduleTablesHoldTheirCallersRules() {
        // These are the six rates; each masterMode row must begin with the matching rate, in this
        // order.
        List<Double> rates = Arrays.asList(3d, 5d, 7.5d, 10d, 15d, 30d);
        assertEquals(6, Constants.masterMode.length);
        for (int i = 0; i < 6; i++) {
            assertEquals(rates.get(i), Constants.masterMode[i][0], 0);
            // At least six columns per row, because callers read entries up to index 5.
            assertTrue(Constants.masterMode[i].length >= 6);
        }
        assertEquals(6, Constants.testPeriodMode.length);
        for (int t = 0; t < 6; t++) {
            double[] row = Constants.testPeriodMode[t];
            // Each testPeriodMode row has one to four steps, and every step is one of the rates.
            assertTrue(row.length >= 1 && row.length <= 4);
            for (double v : row) assertTrue(rates.contains(v));
            // only the last row's first step is a 7.5 step (period_pointer 14)
            assertEquals(t == 5, row[0] == 7.5);
            // HomeworkActivity's (pointer + 3) / 20 finds every block
            int pointer = row[0] == 7.5 ? 14 : 15;
            // Worked example: a row starting with a 15 step gives pointer 15, and (15+3)/20 = 0.
            // The next steps give 30 → 33/20 = 1, then 45 → 2, then 60 → 3. The last row starts at
            // 14 → 17/20 = 0, and a following 15 step gives 29 → 1.
            for (int block = 0; block < row.length; block++) {
                assertEquals(block, (pointer + 3) / 20);
                if (block + 1 < row.length) pointer += row[block + 1] == 7.5 ? 14 : 15;
            }
        }
        assertEquals(1, Constants.joz_s[0][0]);
        assertEquals(604, Constants.joz_s[29][1]);
        // The juz page ranges are contiguous: each starts on the page after the previous one ends,
        // from page 1 through page 604.
        for (int j = 1; j < 30; j++) assertEquals(Constants.joz_s[j - 1][1] + 1, Constants.joz_s[j][0]);
        // Fixed table lengths that index-based callers depend on.
        assertEquals(7, Constants.daysWeek.length);
        assertEquals(12, Constants.months.length);
        assertEquals(4, Constants.age.length);
        assertEquals(6, Constants.time.length);
        assertEquals(10, Constants.minLine.length);
        assertEquals(3, Constants.schedule_mode.length);
    }
}
