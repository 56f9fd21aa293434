/*
 * Declares the queries Room runs on timing_parhizgar. Single-row writes set t_segments or
 * mark_positions for an a_id, and reads return a full row or one column by a_id. Other queries
 * list filename prefixes for an a_id range or list, or return MemoPlayerModel rows for a list of
 * ids.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.Parhizgar_timing;
import ir.drararia.hefzquran.model.MemoPlayerModel;

import java.util.List;

@Dao
public interface Parhizgar_timingDao {
    @Query("UPDATE timing_parhizgar SET t_segments = :t_segments WHERE a_id = :a_id")
    void update_tSegments(String t_segments, String a_id);

    @Query("UPDATE timing_parhizgar SET mark_positions = :markPositions WHERE a_id = :a_id")
    void update_markPositions(String markPositions, String a_id);

    @Query("SELECT * FROM timing_parhizgar where a_id=:a_id")
    Parhizgar_timing fetchItem(String a_id);

    /**
     * substr starting at 0 with length 4 keeps the first three characters, and grouping by the
     * full filename can repeat a prefix.
     */
    @Query("select substr(filename,0,4) \n" +
            "from timing_parhizgar  \n" +
            "where a_id between :firstID and :secondID \n" +
            "group by filename ")
    List<String> getFileNames(String firstID, String secondID);

    @Query("select substr(filename,0,4) \n" +
            "from timing_parhizgar  \n" +
            "where a_id in (:aIdS) \n" +
            "group by filename ")
    List<String> getFileNames(List<String> aIdS);

    @Query("SELECT t_segments from timing_parhizgar where a_id = :id")
    String getTSegments(String id);

    @Query("SELECT mark_positions from timing_parhizgar where a_id = :id")
    String getMarkPositions(String id);

    /**
     * Output follows ascending a_id; ids without a row are left out.
     */
    @Query("select * from timing_parhizgar where a_id in (:aIdS) order by a_id asc")
    List<MemoPlayerModel> fetchMemoPlayerData(List<String> aIdS);
}
