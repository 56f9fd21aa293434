/*
 * Inserts NumberDB rows into number_db, replacing any row whose key conflicts, and counts the rows
 * that table holds.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ir.drararia.hefzquran.database.local.entities.NumberDB;

@Dao
public interface NumberDBDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NumberDB... pageLines);

    @Query("SELECT count(*) FROM number_db")
    int count();
}
