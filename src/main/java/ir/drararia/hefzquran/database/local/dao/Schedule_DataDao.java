/*
 * Declares the operations on Schedule_Data rows. Rows are selected by schedule id, lesson id, time
 * value and int type codes, and the interface offers completion checks and counts and inserts from
 * a list, varargs or a single row. It also has four update overloads for completion flags, and
 * deletes one row, all rows, or rows by schedule and types.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;

import java.util.List;

public interface Schedule_DataDao {
    List<Schedule_Data> getScheduleDatasBySchedule(int scheduleId);

    List<Schedule_Data> getScheduleDatasBySchedule(int scheduleId, int type);

    List<Schedule_Data> getScheduleDatas(int scheduleId, int type);

    /**
     * With exactly one type argument, Java picks the fixed-arity overload below ahead of this
     * varargs one. So getScheduleDatasByTimeAndType(t, 2) never reaches this method; two or more
     * types, or an int[] array, do.
     */
    List<Schedule_Data> getScheduleDatasByTimeAndType(long time, int... type);

    List<Schedule_Data> getScheduleDatasByTimeAndType(long time, int type);

    boolean getIsCompleted(long s_id, int... type);

    boolean getIsCompletedTestModePeriod(long s_id, int type);

    int LastNotCompeleted(long scheduleId, int type);

    int LastCompleted(long today);

    int LastCompletedReview(long today);

    int LastCompletedTestPeriodMode(long time);

    int LastCompletedReviewTestPeriodMode(long time);

    List<Schedule_Data> getLastForTodayScheduleDatasByDate(long time, int type);

    List<Schedule_Data> getScheduleDatasByType(int type);

    PageData[] getHalfOfReview(Integer[] lessonIds, int type);

    List<Schedule_Data> getScheduleDatasByLesson(int lessonId);

    List<Schedule_Data> getScheduleDatasBySchduleAndType(int scheduleId, int type);

    int getAllCompletedTask(int scheduleId);

    long[] addAll(List<Schedule_Data> scheduleLessons);

    long[] addAll(Schedule_Data... scheduleLessons);

    long add(Schedule_Data scheduleLessons);

    int[] getPage(int s_id, int type);

    void update(int id, int isComplete, int s_id);

    /**
     * A call with three ints binds to the overload above rather than to this one with an empty
     * _end, so at least one Integer must follow s_id to reach it.
     */
    void update(int id, int isComplete, int s_id, Integer... _end);

    void update(int s_id, int[] ids, int isComplete);

    /**
     * update(int, int[], int) with no trailing Integer resolves to the three-argument overload
     * above, not to this one.
     */
    void update(int id, int[] ids, int isComplete, Integer... _end);

    void delete(Schedule_Data schedule_data);

    void deleteAll();

    void remove(int s_id, int... types);
}
