package ir.drararia.hefzquran.database.Interpretation;

import androidx.room.RoomDatabase;

import ir.drararia.hefzquran.database.Interpretation.dao.InterpretationDao;

/**
 * A tafsir file (tf_*.db3): commentary texts, each on the ayes t_start..t_end.
 */
public abstract class InterpretationDataBase extends RoomDatabase {

    public abstract InterpretationDao interpretationDao();
}
