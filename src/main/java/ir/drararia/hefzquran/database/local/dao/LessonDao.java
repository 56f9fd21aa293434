/*
 * Declares Room queries over the lesson and lessonData tables for inserting and fetching a lesson,
 * summing page reservations per teacher, listing lesson ids inside or outside a set of week
 * numbers, and deleting lessons. Room builds each method from its SQL, binding every :name to the
 * parameter of that name and expanding each list parameter into the IN list.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.Lesson;
import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.model.LessonAreaDataModel;

import java.util.List;

@Dao
public interface LessonDao {

    /**
     * Returns the row id SQLite assigns to the inserted lesson.
     */
    @Insert
    long add(Lesson lesson);

    @Query("SELECT  * from lesson  WHERE id=:lessonId")
    Lesson getLesson(int lessonId);

    /**
     * Yields one row per group of unjamStarttPage, unjam_price, start_date and week_number. Within
     * a group, countt counts the lessonData rows and the two sums total read_count and
     * read_hafezi; rows are ordered by start_date, then start_page.
     */
    @Query("SELECT  count(sd.lesson_id) countt ,sd.start_page,sd.end_page,sd.unjamStarttPage " +
            ",sd.test_start_page,sd.test_start_page,sd.unjam_price,sd.unjam_sureS_id ,sum(l.read_count) read_count_sum ,l.week_number,sum(read_hafezi) read_hefz_sum , sd.unjam_sureE_Id,l.start_date  " +
            "FROM lesson l" +
            "                 inner join lessonData sd on l.id = sd.lesson_id" +
            "        where l.teacher_id = :teacher_id" +
            "        group by sd.unjamStarttPage , sd.unjam_price,l.start_date,l.week_number order by  l.start_date,sd.start_page asc")
    List<PageData> getUserPageReservation(long teacher_id);

    @Query("--محاسبه صفحاتی که کابر تا زمان وارد شده محفوظات داشته\nSELECT * FROM PageData WHERE pd_value > 1 AND pd_order > 0 AND pd_last_update < :lastUserDate ORDER BY pd_last_update")
    List<PageData> getUserPageReservationForFarNear(long lastUserDate);

    @Query("SELECT l.week_number ,cast(sd.unjam_sureS_id as int),cast(sd.unjam_sureE_Id as int),l.start_date , sd.unjam_price  FROM lesson l" +
            "        INNER JOIN lessonData sd on l.id = sd.lesson_id" +
            "        where l.teacher_id = :teacher_id" +
            "        group by l.start_date , sd.unjam_price order by  l.start_date,sd.start_page asc")
    List<LessonData> getUserPageReservationNotCompleted(long teacher_id);

    /**
     * The first branch yields distinct lessonData ids whose end_page or unjamEndtPage falls inside
     * the page range. UNION ALL then appends up to limit lesson ids for the same teacher and
     * weeks, so both kinds of id share one column and duplicates between them are kept.
     */
    @Query(" SELECT * FROM (select distinct sd.id  from lesson l" +
            " inner join lessonData sd on l.id = sd.lesson_id  " +
            " WHERE l.teacher_id = :teacherId and l.week_number IN (:arrayWeekNumbers) and ((sd.end_page BETWEEN :startPage and :endPage) or (sd.unjamEndtPage BETWEEN :startPage and :endPage))) " +
            " UNION ALL " +
            " select * from (select  id  from lesson WHERE teacher_id = :teacherId and week_number IN (:arrayWeekNumbers) limit :limit)")
    List<LessonAreaDataModel> lessonDatasOfTenLesson(int teacherId, List<Integer> arrayWeekNumbers, int startPage, int endPage, int limit);

    /**
     * Only the subquery filters by teacher, so the result can hold lessons of any teacher whose
     * week_number the given teacher does not use among the listed weeks.
     */
    @Query("select distinct id from lesson where week_number not in (select week_number from lesson where teacher_id = :teacherId" +
        " and week_number IN (:arrayWeekNumbers)) and type != 3 limit :limit")
    List<Lesson> lessonsOfAllQuranWithoutReservations(int teacherId, List<Integer> arrayWeekNumbers, int limit);

    @Query("select sureInformation from lesson where week_number not in (select week_number from lesson where teacher_id = :teacherId" +
            " and week_number IN (:arrayWeekNumbers)) and type != 3 limit :limit")
    List<String> lessonsOfAllQuranWithoutReservationsData(int teacherId, List<Integer> arrayWeekNumbers, int limit);

    @Query("SELECT  * FROM lesson WHERE subType = 4 and type = 3 order by start_week_number asc limit 1")
    List<Lesson> lessonsOfAllQuranTestPeriod();

    @Query("DELETE FROM `lesson`")
    void deleteAll();

    @Query("DELETE FROM `lesson` WHERE (teacher_id = 5052 and subType = 0 and type = 3) OR id < 0")
    void deleteAllTest();

    /**
     * LIMIT 1 keeps a single matching lesson, with no ORDER BY to choose which one.
     */
    @Query("SELECT lesson.first_page_lesson_id FROM lesson " +
        "WHERE week_number = :weekNumber " +
        "AND user_id = :userId AND type != 0 LIMIT 1")
    int getFirstLID(int userId , int weekNumber);

}
