/*
 * Inserts PageLineTemp rows in one call, replacing any stored row whose key conflicts with a new
 * one.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import ir.drararia.hefzquran.database.local.entities.PageLineTemp;

@Dao
public interface PageLineTempDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PageLineTemp... pageLines);
}
