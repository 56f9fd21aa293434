/*
 * Declares a lookup of a word's stored position by its id.
 */
package ir.drararia.hefzquran.database.local.dao;

public interface SheetDao {

    int getCurrentWordPosition(int w_id);
}
