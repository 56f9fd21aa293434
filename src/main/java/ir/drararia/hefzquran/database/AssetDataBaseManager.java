/*
 * Prepares the app's main Room database from a file bundled in assets and upgrades old files from
 * schema version 6 to 7. The constructor first copies the bundled file into the app's database
 * directory when no file exists there yet. It then builds LocalDataBase on that file with
 * main-thread queries allowed and the 6-to-7 migration registered. The migration rebuilds most
 * tables by renaming each one, creating the new shape and copying rows back with SELECT *. It then
 * recreates the recitation tables empty, fills them from a second fresh copy of the bundled file
 * attached as SRC, and deletes that copy.
 */
package ir.drararia.hefzquran.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.drararia.hefzquran.database.local.LocalDataBase;
import ir.drararia.hefzquran.interfaces.OnCopySuccess;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDataBaseManager {

    private static final String TAG = "AssetDataBaseManager";

    /**
     * Built once in the constructor; every caller of getDB shares this instance.
     */
    private final LocalDataBase mAppDataBase;

    public AssetDataBaseManager(Context context) {
        // The copy must come before the builder, so that on a first run Room opens the bundled
        // file with its data instead of creating an empty database; with no callback, the result
        // of the copy is ignored.
        copyAttachedDatabase(context,Constants.DATABASE_NAME,null);
        mAppDataBase = Room.databaseBuilder(context,LocalDataBase.class,Constants.DATABASE_NAME)
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_6_7)
                .build();
    }

    public LocalDataBase getDB() {
        return mAppDataBase;
    }



    /**
     * Copies the asset named by Constants.DATABASE_NAME to the database path of assetDatabaseName,
     * whatever that name is, and reports through the optional callback. The callback gets true
     * only when this call finished a copy, and false when the file was already there or the copy
     * failed. It runs on the caller's thread before this method returns.
     */
    public static void copyAttachedDatabase(Context context, String assetDatabaseName,
                                            OnCopySuccess onCopySuccess) {
        // Check if the database exists first
        File dbPath = context.getDatabasePath(assetDatabaseName);
        // An existing file is never overwritten or checked, so an existing copy is reported as not
        // done.
        if(dbPath.exists()) {
            if(onCopySuccess!=null)
                onCopySuccess.onSuccess(false);
            return;
        }
        // On a fresh install the databases directory may not exist yet, and FileOutputStream
        // cannot create missing parent directories.
        dbPath.getParentFile().mkdirs(); // Ensure the directory exists

        // Copy the database from assets
        try (InputStream inputStream = context.getAssets().open(Constants.DATABASE_NAME);
             OutputStream outputStream = new FileOutputStream(dbPath)) {

            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop; a 20000-byte asset is
            // written as 8192, 8192 and 3616 bytes.
            while ((length = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            if(onCopySuccess!=null)
                onCopySuccess.onSuccess(true);
        } catch (IOException e) {

            Log.d(TAG, "Failed to open file", e);
            e.printStackTrace();
            // A partial file is removed, because the exists check above would otherwise treat it
            // as a finished copy on the next call.
            dbPath.delete();
            if(onCopySuccess!=null)
                onCopySuccess.onSuccess(false);
        }

    }


    /**
     * Room applies this when it opens a file at version 6 while upgrading to 7; it delegates to
     * the method below.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migrate_appV_22_to_30(database);
        }
    };
    /**
     * Each rebuilt table follows one order: rename the old table, create the new one under the old
     * name, copy rows with INSERT ... SELECT *, then drop the renamed table. SELECT * copies by
     * column position, so each new table must list its columns in the same order and count as the
     * old one, or the insert fails or puts values in the wrong columns.
     */
    private static void migrate_appV_22_to_30(SupportSQLiteDatabase database) {

        database.execSQL("ALTER TABLE Aye RENAME TO tmp_Search;");

        // Renaming a table keeps its indexes under their names, and SQLite index names are unique
        // per database, so the old index has to go before the same name is created on the new
        // table.
        database.execSQL("DROP INDEX index_Aye_a_id;\n");

        database.execSQL("    CREATE TABLE Aye (\n" +
                "                    a_id Text not null ,\n" +
                "                    s_id\tInteger,\n" +
                "                    a_aye\tInteger,\n" +
                "                    a_page\tInteger,\n" +
                "                    a_hizb\tInteger,\n" +
                "                    a_hizbMark\tInteger,\n" +
                "                       a_juz\tInteger,\n" +
                "                    a_count\tInteger,\n" +
                "                    CONSTRAINT idx_aye PRIMARY KEY(a_id)\n" +
                ");");

        database.execSQL("CREATE INDEX index_Aye_a_id ON Aye (a_id);\n");

        // The temporary name tmp_Search is reused later for the Search table, which works only
        // because this table is dropped first.
        database.execSQL("INSERT INTO Aye SELECT * FROM tmp_Search;");

        database.execSQL("DROP TABLE tmp_Search");



        database.execSQL("ALTER TABLE AzmoonResult RENAME TO tmp_AzmoonResult");

        database.execSQL("CREATE TABLE [AzmoonResult](\n" +
                "  [id] INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE, \n" +
                "  [date] TEXT, \n" +
                "  [level] INTEGER not null, \n" +
                "  [from_suraye] TEXT, \n" +
                "  [to_suraye] TEXT, \n" +
                "  [score] REAL not null, \n" +
                "  [q_num] INTEGER not null, \n" +
                "  [right_num] INTEGER not null, \n" +
                "  [wrong_num] INTEGER not null, \n" +
                "  [noAnswer_num] INTEGER not null, \n" +
                "  [passed_milisec] LARGEINT not null, \n" +
                "  [type_id] INTEGER not null)");

        database.execSQL("INSERT INTO AzmoonResult SELECT * FROM tmp_AzmoonResult;");

        database.execSQL("DROP TABLE tmp_AzmoonResult");

        database.execSQL("ALTER TABLE DB RENAME TO tmp_DB;");

        database.execSQL("CREATE TABLE [DB](\n" +
                "    [db_ver] Integer ," +
                "    [db_id] Integer PRIMARY KEY " +
                ") ");

        database.execSQL("INSERT INTO DB SELECT * FROM tmp_DB;");

        database.execSQL("DROP TABLE tmp_DB");

        database.execSQL("DROP INDEX gh_idx;\n");

        // Reciter is not copied back; its rows come from the attached file at the end.
        database.execSQL("DROP TABLE Reciter");

        database.execSQL("CREATE TABLE [Reciter](\n" +
                "                [r_id] Integer, \n" +
                "    [r_img] Text, \n" +
                "    [r_folder] Text, \n" +
                "    [r_nameAR] Text, \n" +
                "    [r_nameEN] Text, \n" +
                "    [r_nameFA] Text, \n" +
                "    [r_url] TEXT, \n" +
                "    PRIMARY KEY([r_id]))");

        database.execSQL("ALTER TABLE Search RENAME TO tmp_Search;");

        database.execSQL( "CREATE TABLE Search (\n" +
                "                a_id TEXT PRIMARY KEY not null ,\n" +
                "                unsigned_text TEXT ,\n" +
                "                signed_text\tTEXT)");

        database.execSQL("INSERT INTO Search SELECT * FROM tmp_Search;");

        database.execSQL("DROP TABLE tmp_Search");

        database.execSQL("ALTER TABLE Words_taha RENAME TO tmp_Words_taha;");

        database.execSQL("DROP INDEX idx_a_aye ;\n");

        database.execSQL("CREATE TABLE [Words_taha](\n" +
                "                [w_id] INTEGER PRIMARY KEY, \n" +
                "    [a_id] TEXT , \n" +
                "    [w_text] TEXT, \n" +
                "    [w_start] INTEGER, \n" +
                "    [w_end] INTEGER, \n" +
                "    [w_meaningAR] TEXT, \n" +
                "    [w_meaningFA] TEXT, \n" +
                "    [w_line] INTEGER, \n" +
                "    [w_unicode] INTEGER, \n" +
                "    [w_type] INTEGER)");

        database.execSQL("INSERT INTO Words_taha SELECT * FROM tmp_Words_taha;");

        database.execSQL("DROP TABLE tmp_Words_taha");

        database.execSQL("ALTER TABLE pos RENAME TO tmp_pos;");

        database.execSQL("CREATE TABLE pos (\n" +
                "                a_id TEXT PRIMARY KEY NOT NULL,\n" +
                "                a_page INTEGER NOT NULL,\n" +
                "                aye_tvPos INTEGER NOT NULL,\n" +
                "                page_tvCount INTEGER NOT NULL,\n" +
                "                s_id INTEGER NOT NULL\n" +
                ")");

        database.execSQL("INSERT INTO pos SELECT * FROM tmp_pos;");

        database.execSQL("DROP TABLE tmp_pos");

        database.execSQL("ALTER TABLE csfp RENAME TO  tmp_csfp;");

        database.execSQL("CREATE TABLE csfp (\n" +
                "                a_page INTEGER  NOT NULL,\n" +
                "                s_id INTEGER  NOT NULL,\n" +
                "                w_id INTEGER NOT NULL,\n" +
                "                is_in_first INTEGER NOT NULL,\n" +
                "                PRIMARY KEY(s_id,a_page)\n" +
                ")");


        database.execSQL("INSERT INTO csfp SELECT * FROM  tmp_csfp;");

        database.execSQL("DROP TABLE  tmp_csfp");

        database.execSQL("ALTER TABLE sheet RENAME TO tmp_sheet;");


        // SQLite table names are not case-sensitive, so Sheet here is the table that the insert
        // into sheet below fills; the same applies to ayePos and AyePos.
        database.execSQL("CREATE TABLE Sheet (\n" +
                "                w_id INTEGER NOT NULL,\n" +
                "                w_position INTEGER NOT NULL ,\n" +
                "                PRIMARY KEY(w_id)\n" +
                ")");


        database.execSQL("INSERT INTO sheet SELECT * FROM   tmp_sheet;");

        database.execSQL("DROP TABLE   tmp_sheet");


        database.execSQL("ALTER TABLE AyePos RENAME TO tmp_AyePos;");


        database.execSQL(
                " CREATE TABLE ayePos (\n" +
                        "                start INTEGER NOT NULL,\n" +
                        "                endd INTEGER NOT NULL,\n" +
                        "                a_id TEXT,\n" +
                        "                w_id INTEGER NOT NULL,\n" +
                        "                a_page INTEGER NOT NULL,\n" +
                        "                PRIMARY KEY(w_id)\n" +
                        ")");

        database.execSQL("INSERT INTO AyePos SELECT * FROM   tmp_AyePos;");


        database.execSQL("DROP TABLE   tmp_AyePos");


        // IF EXISTS lets these drops succeed whether or not the old file had the tables; the
        // tables created next start empty and are filled from SRC.
        database.execSQL("DROP TABLE IF EXISTS mediaData ");
        database.execSQL("DROP TABLE IF EXISTS timing_menshawi ");
        database.execSQL("DROP TABLE IF EXISTS mediaData_menshawi ");
        database.execSQL("DROP TABLE IF EXISTS timing_noaina ");
        database.execSQL("DROP TABLE IF EXISTS mediaData_noaina ");



        database.execSQL("CREATE TABLE [timing_menshawi](\n" +
                "  [a_id] TEXT PRIMARY KEY NOT NULL , \n" +
                "  [start] TEXT , \n" +
                "  [end] TEXT, \n" +
                "  [filename] TEXT , \n" +
                "  [t_segments] TEXT, \n" +
                "  [mark_positions] TEXT)"
        );

        database.execSQL("CREATE TABLE mediaData_menshawi(\n" +
                "  a_id TEXT NOT NULL PRIMARY KEY ,\n" +
                "  h_start INTEGER NOT NULL,\n" +
                "  h_end INTEGER NOT NULL,\n" +
                "  a_page INTEGER NOT NULL,\n" +
                "  t_start INTEGER NOT NULL,\n" +
                "  t_end INTEGER NOT NULL,\n" +
                "  filename TEXT ,\n" +
                "  fpos INTEGER NOT NULL,\n" +
                "  ayepos INTEGER NOT NULL,\n" +
                "  min_w_line INTEGER NOT NULL,\n" +
                "  max_w_line INTEGER NOT NULL\n" +
                ")"
        );

        database.execSQL("CREATE TABLE [timing_noaina](\n" +
                "  [a_id] TEXT PRIMARY KEY NOT NULL , \n" +
                "  [start] TEXT , \n" +
                "  [end] TEXT, \n" +
                "  [filename] TEXT , \n" +
                "  [t_segments] TEXT, \n" +
                "  [mark_positions] TEXT)");

        database.execSQL("CREATE TABLE mediaData_noaina(\n" +
                "  a_id TEXT NOT NULL PRIMARY KEY ,\n" +
                "  h_start INTEGER NOT NULL,\n" +
                "  h_end INTEGER NOT NULL,\n" +
                "  a_page INTEGER NOT NULL,\n" +
                "  t_start INTEGER NOT NULL,\n" +
                "  t_end INTEGER NOT NULL,\n" +
                "  filename TEXT ,\n" +
                "  fpos INTEGER NOT NULL,\n" +
                "  ayepos INTEGER NOT NULL,\n" +
                "  min_w_line INTEGER NOT NULL,\n" +
                "  max_w_line INTEGER NOT NULL\n" +
                ")");

        // Reciter is dropped and created again with the same columns, so it is empty when the copy
        // from SRC runs.
        database.execSQL("DROP TABLE IF EXISTS Reciter");

        database.execSQL("CREATE TABLE [Reciter](\n" +
                "                [r_id] Integer, \n" +
                "    [r_img] Text, \n" +
                "    [r_folder] Text, \n" +
                "    [r_nameAR] Text, \n" +
                "    [r_nameEN] Text, \n" +
                "    [r_nameFA] Text, \n" +
                "    [r_url] TEXT, \n" +
                "    PRIMARY KEY([r_id]))");


        database.execSQL("DROP TABLE IF EXISTS timing_parhizgar");

        database.execSQL("CREATE TABLE [timing_parhizgar](\n" +
                "  [a_id] TEXT PRIMARY KEY NOT NULL , \n" +
                "  [start] TEXT , \n" +
                "  [end] TEXT, \n" +
                "  [filename] TEXT , \n" +
                "  [t_segments] TEXT, \n" +
                "  [mark_positions] TEXT)");


        database.execSQL("DROP TABLE IF EXISTS mediaData_parhizgar");


        database.execSQL("CREATE TABLE mediaData_parhizgar(\n" +
                "  a_id TEXT NOT NULL PRIMARY KEY ,\n" +
                "  h_start INTEGER NOT NULL,\n" +
                "  h_end INTEGER NOT NULL,\n" +
                "  a_page INTEGER NOT NULL,\n" +
                "  t_start INTEGER NOT NULL,\n" +
                "  t_end INTEGER NOT NULL,\n" +
                "  filename TEXT ,\n" +
                "  fpos INTEGER NOT NULL,\n" +
                "  ayepos INTEGER NOT NULL,\n" +
                "  min_w_line INTEGER NOT NULL,\n" +
                "  max_w_line INTEGER NOT NULL\n" +
                ")");

        // Writes a fresh copy of the bundled file under the name db_temp.db3, and the lambda runs
        // synchronously inside this call. If that file already exists or the copy fails, success
        // is false, nothing is attached, and the new Reciter, timing and mediaData tables stay
        // empty.
        copyAttachedDatabase(App.context ,"db_temp.db3",success ->
        {
            if(success)
            {
                // SQLiteOpenHelper runs the upgrade inside a transaction, and SQLite refuses
                // ATTACH while one is open, so the schema work above is committed here first.
                database.setTransactionSuccessful();
                database.endTransaction();
                database.execSQL("ATTACH DATABASE ? AS SRC;", new Object[]{App.context.getDatabasePath("db_temp.db3").getPath()});
                // The seven copies run in one transaction so they commit together.
                database.beginTransaction();


                // SELECT * needs each SRC table to have the same columns, in the same order, as
                // the table just created in MAIN.
                database.execSQL("INSERT INTO MAIN.Reciter SELECT * FROM SRC.Reciter;");

                database.execSQL("INSERT INTO MAIN.mediaData_noaina SELECT * FROM SRC.mediaData_noaina;");

                database.execSQL("INSERT INTO MAIN.timing_noaina SELECT * FROM SRC.timing_noaina;");


                database.execSQL("INSERT INTO MAIN.mediaData_menshawi SELECT * FROM SRC.mediaData_menshawi;");

                database.execSQL("INSERT INTO MAIN.timing_menshawi SELECT * FROM SRC.timing_menshawi;");

                database.execSQL("INSERT INTO MAIN.mediaData_parhizgar SELECT * FROM SRC.mediaData_parhizgar;");

                database.execSQL("INSERT INTO MAIN.timing_parhizgar SELECT * FROM SRC.timing_parhizgar;");

                // DETACH is also refused inside a transaction, so the copies are committed before
                // it.
                database.setTransactionSuccessful();
                database.endTransaction();
                database.execSQL("DETACH DATABASE SRC;");
                // A transaction is reopened because the helper ends its own upgrade transaction
                // after migrate returns and needs one open to end.
                database.beginTransaction();

                // Deleting the temporary file also means a later copy under that name is not
                // skipped by the exists check.
                Util.deleteFiles(App.context.getDatabasePath("db_temp.db3").getPath());
            }
        });
    }
}
