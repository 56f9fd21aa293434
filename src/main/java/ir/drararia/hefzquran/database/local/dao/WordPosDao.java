/*
 * Declares a lookup of one word's position value by its w_id.
 */
package ir.drararia.hefzquran.database.local.dao;

public interface WordPosDao {

    int getWordTvPosAsId(int w_id);
}
