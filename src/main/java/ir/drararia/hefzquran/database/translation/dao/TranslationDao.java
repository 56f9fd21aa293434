/*
 * Read-only queries on the translation table: the row count, every row, and the rows between two
 * aye ids.
 */
package ir.drararia.hefzquran.database.translation.dao;

import ir.drararia.hefzquran.database.translation.entity.TranslationEntity;

import java.util.List;

public interface TranslationDao {

    int getSize();

    List<TranslationEntity> data();

    List<TranslationEntity> getTranslationInRange(String startAye, String endAye);
}
