/*
 * Declares a Room DAO interface with no queries or operations.
 */
package ir.drararia.hefzquran.database.local.dao;

import androidx.room.Dao;

@Dao
public interface DBDao {

}
