/*
 * Declares Room operations on the bookmark table: an insert that replaces on conflict, deletes by
 * page or by page, sure and juz, a lookup by page, and a load of the whole table.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.BookMark;

import java.util.List;

@Dao
public interface BookMarkDao {

    /**
     * REPLACE swaps out any existing row whose key conflicts instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookMark... bookMarks);

    @Query("DELETE FROM bookmark WHERE page=:page")
    void deletePageBm(int page);


    /**
     * Parameters bind by name, so their order here need not match the order in the SQL.
     */
    @Query("DELETE FROM bookmark WHERE page=:page and sure=:sure and juz=:juz")
    void removeItem(int juz, String sure, int page);


    /**
     * Returns null when the page has no bookmark.
     */
    @Query("select * from bookmark where page=:page")
    BookMark checkPageBookMark(int page);

    @Query("select * from bookmark")
    List<BookMark> loadTableData();


}
