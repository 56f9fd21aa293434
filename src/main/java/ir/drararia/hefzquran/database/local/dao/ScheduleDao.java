/*
 * Declares the operations on Schedule records. Records are looked up by int id or by long date and
 * time values, sometimes narrowed by an int type. The interface also counts and lists recent
 * schedules and inserts them singly or in bulk with long results. It deletes schedules and sets
 * completion flags. Further methods return today's LessonData, PageData, Schedule_Data and Integer
 * lesson arrays.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;

import java.util.List;

public interface ScheduleDao {
    Schedule getByDate(long date);

    /**
     * type is a bare int code with no named constants here, so callers must pass the same values
     * used wherever schedules are stored.
     */
    int getCompletedLessonsCount(long date, int type);

    Schedule getSchedule(int id);

    int count();

    List<Schedule> getLastSchedulesForReview();

    List<Schedule> getLastSchedulesForNewLesson(long date);

    List<Schedule> getLastSchedulesForNewLesson();

    List<Schedule> getLastSchedulesForConsolidation();

    List<Schedule> getLastSchedulesForReviewQuarts();

    Schedule getLastForTodayByDate(long tomorrow);

    List<String> getMahfuzatA_IDs(long date);

    long[] addAll(List<Schedule> list);

    long add(Schedule schedule);

    void deleteAll();

    void delete(Schedule schedule);

    boolean taskIsCompleted(long time);

    boolean taskIsCompletedTestPeriodMode(long time);

    boolean taskIsCompletedReview(long time);

    boolean taskIsCompletedReviewTestPeriodMode(long time);

    List<LessonData> getTodayTenLesson(long time);

    List<LessonData> getTodayConsolidation(long time);

    List<Schedule_Data> getReview(long time);

    void setIsComplete(int s_id, int isComplete);

    Integer[] getTodayDebateLID(long time);

    PageData[] getTodayDebatePage(long time);

    PageData[] getTodayAudiotionPage(long time);

    Integer[] getTodayAudiotionLID(long time);

    int getLeftDays(long time);

    /**
     * Same long argument as getLastForTodayByDate, plus the int type code that
     * getCompletedLessonsCount also takes.
     */
    Schedule getLastForTodayByDateAndType(long tomorrow, int type);
}
