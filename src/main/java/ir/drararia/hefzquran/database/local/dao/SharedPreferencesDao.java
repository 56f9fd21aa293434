/*
 * Declares the operations for storing, clearing and reading back SharedPreferences rows.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.SharedPreferences;

import java.util.List;

public interface SharedPreferencesDao {

    void add(SharedPreferences sharedPreferences);

    void deleteAll();

    List<SharedPreferences> getAll();
}
