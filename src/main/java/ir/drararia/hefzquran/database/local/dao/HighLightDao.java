/*
 * Declares Room operations on the bookmarkRecord table, whose rows map to HighLight. It offers an
 * insert that replaces on conflict, update and delete of whole entities, deletes and lookups by
 * sura_id, aya_id and page or color, and a load of the whole table.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ir.drararia.hefzquran.database.local.entities.HighLight;

import java.util.List;

@Dao
public interface HighLightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HighLight... highLight);

    @Update
    void update(HighLight... highLight);

    @Delete
    void delete(HighLight highLight);

    @Query("SELECT * FROM bookmarkRecord WHERE sura_id=:sure")
    List<HighLight> loadHighLights(int sure);

    /**
     * Removes every row on this aya_id whatever its color; the overload below narrows the delete
     * to one color.
     */
    @Query("DELETE FROM bookmarkRecord WHERE sura_id=:sure and aya_id=:aye")
    void deleteRow(int sure, int aye);

    @Query("DELETE FROM bookmarkRecord WHERE sura_id=:sure and aya_id=:aye and color=:text")
    void deleteRow(int sure, int aye, String text);

    @Query("DELETE FROM bookmarkRecord WHERE sura_id=:sure and aya_id=:aye and page=:page")
    void removeItem(int sure, int aye, int page);


    /**
     * The overload without color matches a row of any color on that aya_id and page.
     */
    @Query("select * from bookmarkRecord where sura_id =:sure and aya_id=:aya and page=:page and color=:color")
    HighLight findBookMarkAye(int sure, int aya, int page, String color);

    @Query("select * from bookmarkRecord where sura_id =:sure and aya_id=:aya and page=:page")
    HighLight findBookMarkAye(int sure, int aya, int page);

    @Query("select * from bookmarkRecord ")
    List<HighLight> loadTableData();


}
