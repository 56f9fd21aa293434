/*
 * Reads and updates page_data rows, together with a few lookups in pldb, for lesson and page
 * review. Many queries measure elapsed time as strftime('%s','now')*1000 minus last_update_time.
 * That treats last_update_time as epoch milliseconds, the same unit that rebuildForNow and reset
 * write. Updates change value, status, progression and last_update_time by page_id, and reads pick
 * pages by status, elapsed time or progression.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.model.JozStatusModel;

import java.util.List;

@Dao
public interface PageDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PageData... pageDatas);

    @Query("SELECT * FROM page_data")
    List<PageData> getAllPageData();

    /**
     * Keeps only rows whose elapsed time has reached time: a row updated 60,000 ms ago matches
     * time = 60000 but not time = 60001.
     */
    @Query("SELECT first_lid,last_lid FROM page_data WHERE (strftime('%s','now')*1000- last_update_time)>=:time AND lesson_id= :lessonId")
    List<LessonData> getConsolidationLessonData(long time, int lessonId, int fromPage, int toPage);

    @Query("SELECT first_lid,last_lid FROM page_data WHERE (strftime('%s','now')*1000- last_update_time)>=:time AND lesson_id=:lessonId")
    List<LessonData> getConsolidationLessonData000(long time, int lessonId, int fromPage, int toPage);

    @Query("SELECT first_lid,last_lid FROM page_data WHERE (strftime('%s','now')*1000 - last_update_time)>=:time AND lesson_id!=:lessonId")
    List<LessonData> getAllConsolidationLessonData(long time, int lessonId);

    @Query("SELECT min(strftime('%s','now')*1000 -last_update_time) FROM page_data")
    long getMinTime();

    /**
     * At most five status 1 pages, with the longest-untouched first.
     */
    @Query("SELECT page_id FROM page_data WHERE status=1  ORDER by last_update_time ASC limit 5 ")
    List<Integer> getBadPages();

    @Query("SELECT page_id FROM page_data LIMIT 3")
    List<Integer> getMahfuzatPages();

    /**
     * Takes the highest progression per page from rows whose status is not -1. The LEFT JOIN keeps
     * pages with no pl_temp row, or whose pl_temp code is null, and the five highest are returned.
     */
    @Query("SELECT p.page_id FROM ( SELECT page_id, max(progression) as progression FROM page_data WHERE status!=-1 GROUP BY page_id ) as p LEFT JOIN pl_temp as pl ON p.page_id=pl.page_id WHERE pl.code is null ORDER BY p.progression DESC limit 5")
    List<Integer> getBestPages();

    /**
     * The list holds a single element, the largest page_id.
     */
    @Query("SELECT max(page_id) FROM page_data")
    List<Integer> getPageRange();

    @Query("SELECT page_id FROM pldb WHERE line_number=0 AND joz_id=:joz")
    List<Integer> getConsolidation(int joz);

    @Query("SELECT * FROM page_data WHERE page_id IN (SELECT page_id FROM pldb WHERE line_number=0 AND joz_id=:joz) ORDER BY page_id ")
    List<PageData> getPageDataOfJoz(int joz);

    @Query("SELECT page_id FROM page_data WHERE status=0")
    List<Integer> getMainPageData();

    @Query("UPDATE page_data SET value=:value, status=:status, last_update_time=:time WHERE page_id=:page_id")
    void update(int page_id, int value, int status, long time);

    @Query("UPDATE page_data SET value=:value, status=:status, last_update_time=:time, progression=:progression WHERE page_id=:page_id")
    void update(int page_id, int value, int status, long time, int progression);

    /**
     * Adds inside SQL, so the new value is computed from the stored one in a single statement
     * without reading it first.
     */
    @Query("UPDATE page_data SET value=value+:addValue , progression=progression+:progression , last_update_time=:time WHERE page_id=:page_id")
    void addValue(int page_id, int addValue, int progression, long time);

    /**
     * Subtracts with no lower bound, so value and progression can fall below zero.
     */
    @Query("UPDATE page_data SET value=value-:minValue , progression=progression-:progression , last_update_time=:time WHERE page_id=:page_id")
    void decreaseValue(int page_id, int minValue, int progression, long time);

    @Query("SELECT value FROM page_data WHERE page_id=:page_id")
    int getValue(int page_id);

    @Query("SELECT * FROM page_data WHERE page_id in (:id)")
    List<PageData> getPageDataOfLIDs(Integer[] id);

    @Query("update page_data set checked=1 where lesson_id!=:pageId and (strftime('%s','now')*1000-last_update_time)>=:time AND first_lid>=:firstId and value>=:value")
    void checkAdding(Integer[] asList, int pageId, int firstId, long time, int value);

    @Query("update page_data set checked=0 where lesson_id!=:pageId AND first_lid>=:firstId AND (strftime('%s','now')*1000 - last_update_time)>=:time")
    void checkRemoving(int pageId, int firstId, long time);

    @Query("select max(order_view) from page_data")
    int lastOrder();

    /**
     * Moves every status 1 row back to status 0 and stamps the current time, which restarts their
     * elapsed time.
     */
    @Query("UPDATE page_data SET status=0, last_update_time=strftime('%s','now')*1000 WHERE status=1")
    void rebuildForNow();

    /**
     * WHERE 1=1 matches every row, so all pages get value 0, status 0 and the current time.
     */
    @Query("UPDATE page_data SET value=0, last_update_time=strftime('%s','now')*1000, status=0 WHERE 1=1")
    void reset();

    /**
     * With no GROUP BY, this returns one row. SQLite takes page_id and value from the row with the
     * smallest elapsed time among rows with a positive value.
     */
    @Query("SELECT page_id,min(strftime('%s','now')*1000-last_update_time),value FROM page_data where value>0")
    List<JozStatusModel> getJozStatus();
}
