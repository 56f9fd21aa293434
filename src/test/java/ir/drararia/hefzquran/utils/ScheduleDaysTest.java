package ir.drararia.hefzquran.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.drararia.hefzquran.ui.App;

/**
 * How a date becomes a schedule day: {stop offset, day number, stopped days}. Holidays are no day
 * at all and don't count; paused days count as days but not as active ones, so the lesson of the
 * active day count doesn't move on while new lessons are paused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDaysTest {

    @Test
    public void daysSkipHolidaysAndPausesHoldTheLessons() {
        long start = DateUtil.addDay(DateUtil.getNowTimeStamp(), -6);
        long holiday = DateUtil.addDay(start, 3);
        App.getApplicationSharedPreferences().edit()
                .putLong("schedule_start_date", start)
                .putString("schedule_holiday", (DateUtil.getWD(holiday) + 1) + "!").commit();

        assertArrayEquals(new Integer[]{0, null, null}, ScheduleUtil.dayOfSchedule(DateUtil.addDay(start, -1), false));
        assertArrayEquals(new Integer[]{0, 1, 0}, ScheduleUtil.dayOfSchedule(start, false));
        assertArrayEquals(new Integer[]{0, null, null}, ScheduleUtil.dayOfSchedule(holiday, false));
        assertArrayEquals(new Integer[]{0, 4, 0}, ScheduleUtil.dayOfSchedule(DateUtil.addDay(start, 4), false));

        // new lessons paused on day 2 and resumed on day 3
        App.getApplicationSharedPreferences().edit().putString("stop_reservation",
                DateUtil.addDay(start, 1) + "," + DateUtil.addDay(start, 2)).commit();
        assertArrayEquals(new Integer[]{-1, 2, 1}, ScheduleUtil.dayOfSchedule(DateUtil.addDay(start, 1), false));
        assertArrayEquals(new Integer[]{0, 4, 1}, ScheduleUtil.dayOfSchedule(DateUtil.addDay(start, 4), false));
        // consolidation keeps its own pauses
        assertArrayEquals(new Integer[]{0, 4, 0}, ScheduleUtil.dayOfSchedule(DateUtil.addDay(start, 4), true));

        // paused again from day 6 with no end yet
        App.getApplicationSharedPreferences().edit().putString("stop_reservation",
                DateUtil.addDay(start, 1) + "," + DateUtil.addDay(start, 2) + "," + DateUtil.addDay(start, 5)).commit();
        assertArrayEquals(new Integer[]{-2, 6, 3}, ScheduleUtil.dayOfSchedule(DateUtil.addDay(start, 6), false));
    }
}
