package ir.drararia.hefzquran.database.translation;

import androidx.room.RoomDatabase;

import ir.drararia.hefzquran.database.translation.dao.TranslationDao;

/**
 * A translation file (tr_*.db3): one translated text per aye, keyed by aye id.
 */
public abstract class TranslationDataBase extends RoomDatabase {

    public abstract TranslationDao translationDao();
}
