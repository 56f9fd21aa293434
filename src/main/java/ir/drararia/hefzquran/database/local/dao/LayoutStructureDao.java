/*
 * Declares Room read queries that look up the csfp table by page number, either alone or joined to
 * Sheet by w_id.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.LayoutStructure;
import ir.drararia.hefzquran.model.PageSureFirstPositions;

import java.util.List;

@Dao
public interface LayoutStructureDao {
    @Query("select a_page ,s_id ,w_id  ,is_in_first  from csfp where a_page=:a_page")
    List<LayoutStructure> getLayoutStruct(int a_page);

    @Query("SELECT s_id , sheet.w_position from csfp INNER JOIN Sheet on Sheet.w_id = csfp.w_id where a_page=:a_page")
    List<PageSureFirstPositions> getPageSurePositions(int a_page);

    /**
     * BETWEEN includes both page bounds, and DISTINCT drops repeated (s_id, w_position) pairs that
     * several pages in the range share.
     */
    @Query("SELECT DISTINCT s_id , sheet.w_position from csfp INNER JOIN Sheet on Sheet.w_id = csfp.w_id where a_page between :a_pageStart and :a_pageEnd")
    List<PageSureFirstPositions> getPagesSurePositions(int a_pageStart , int a_pageEnd);

}
