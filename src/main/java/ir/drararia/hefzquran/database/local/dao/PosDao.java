/*
 * Declares Room queries over the pos table. They read all rows or one row's aye_tvPos, and pick a
 * random page in a range with enough rows, optionally ignoring listed a_id values.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.Pos;

import java.util.List;

@Dao
public interface PosDao {
    @Query("select * from pos")
    List<Pos> getAllPos();
    @Query("select  aye_tvPos from pos where a_id =:aId")
    int getAyeTvPosAsId(String aId);
    /**
     * A page's size is its row count in pos; one qualifying page in the inclusive range is
     * returned at random.
     */
    @Query("SELECT a_page FROM pos GROUP by a_page HAVING count() >= :ayaCountPerPage and a_page BETWEEN :fromPage and :toPage ORDER by random() LIMIT 1")
    int getRandomPageWithAtLeastNAye(int fromPage, int toPage, int ayaCountPerPage);
    @Query("SELECT a_page from (SELECT a_page FROM pos where a_page in (SELECT a_page FROM pos GROUP by a_page HAVING count() >= :ayaCountPerPage and a_page BETWEEN :fromPage and :toPage) and a_id not in (:a_ids)) GROUP by a_page HAVING count() >= :ayaCountPerPage ORDER by random() LIMIT 1")
    int getRandomPageWithAtLeastNAye(int fromPage, int toPage, int ayaCountPerPage,List<String> a_ids);
}
