/*
 * Opens one Room database chosen by a substring of the file name: a name containing tf opens as
 * InterpretationDataBase, otherwise one containing tr opens as TranslationDataBase. tf is tested
 * first, so a name containing both is an interpretation database, and a name with neither leaves
 * both getters returning null.
 */
package ir.drararia.hefzquran.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.drararia.hefzquran.database.Interpretation.InterpretationDataBase;
import ir.drararia.hefzquran.database.translation.TranslationDataBase;

public class FileDataBaseManager {

    private TranslationDataBase mTranslationDataBase;

    private InterpretationDataBase mInterpretationDataBase;

    /**
     * Has no statements; it lets Room step files from version 3 to 4 without changing the schema,
     * instead of failing for a missing migration.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public FileDataBaseManager(Context context, String fileName) {
        if(fileName.contains("tf")) {
            mInterpretationDataBase = Room.databaseBuilder(context, InterpretationDataBase.class, fileName)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_3_4)
                    .build();
        } else if(fileName.contains("tr")) {
            mTranslationDataBase = Room.databaseBuilder(context, TranslationDataBase.class, fileName)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_3_4)
                    .build();
        }
    }

    public TranslationDataBase getmTranslationDataBase() {
        return mTranslationDataBase;
    }

    public InterpretationDataBase getmInterpretationDataBase() {
        return mInterpretationDataBase;
    }
}
