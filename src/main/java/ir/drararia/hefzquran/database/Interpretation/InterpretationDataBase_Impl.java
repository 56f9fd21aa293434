/*
 * Supplies the Room machinery behind InterpretationDataBase for its single table: an open helper,
 * an invalidation tracker, a bulk clear and a DAO built on first use. When the file opens,
 * RoomOpenHelper calls createAllTables for a new schema or validateMigration after a migration,
 * and then calls onOpen. onOpen stores the connection and starts invalidation tracking before any
 * registered callback runs. interpretationDao hands out one InterpretationDao_Impl per database
 * object, and that DAO queries through this same object.
 */
package ir.drararia.hefzquran.database.Interpretation;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.drararia.hefzquran.database.Interpretation.dao.InterpretationDao;
import ir.drararia.hefzquran.database.Interpretation.dao.InterpretationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The concrete InterpretationDataBase: schema version 4, one table `interpretation`. Version 3 files open through the
 * no-op migration in FileDataBaseManager and must already hold this table.
 */
@SuppressWarnings("unchecked")
public final class InterpretationDataBase_Impl extends InterpretationDataBase {
  /**
   * Written once, under the lock in interpretationDao; volatile so that the unlocked fast path
   * never sees a half-built DAO.
   */
  private volatile InterpretationDao _interpretationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 4, is compared with the file's user version to choose between
    // create, migrate and plain open. The hash passed after the delegate is checked against the
    // one stored in room_master_table, and a mismatch stops the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the helper creates the schema; t_id is the primary key and the three text
        // columns may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interpretation` (`t_id` INTEGER NOT NULL, `t_start` TEXT, `t_end` TEXT, `t_text` TEXT, PRIMARY KEY(`t_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so writing the hash again never adds
        // duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"06bc577284dc60220fa3b49f60fd5eb1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `interpretation`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is set up before any registered callback
        // sees the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of interpretation: t_id is an INTEGER NOT NULL primary key at position 1,
        // the other three columns are nullable TEXT, and there are no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsInterpretation = new HashMap<String, TableInfo.Column>(4);
        _columnsInterpretation.put("t_id", new TableInfo.Column("t_id", "INTEGER", true, 1));
        _columnsInterpretation.put("t_start", new TableInfo.Column("t_start", "TEXT", false, 0));
        _columnsInterpretation.put("t_end", new TableInfo.Column("t_end", "TEXT", false, 0));
        _columnsInterpretation.put("t_text", new TableInfo.Column("t_text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterpretation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterpretation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterpretation = new TableInfo("interpretation", _columnsInterpretation, _foreignKeysInterpretation, _indicesInterpretation);
        final TableInfo _existingInterpretation = TableInfo.read(_db, "interpretation");
        // Any difference from the table read out of the file, such as a missing column or a
        // different type, aborts the open with both shapes in the message, instead of letting the
        // DAO query a schema it does not expect.
        if (! _infoInterpretation.equals(_existingInterpretation)) {
          throw new IllegalStateException("Migration didn't properly handle interpretation(ir.drararia.hefzquran.database.Interpretation.entity.InterpretationEntity).\n"
                  + " Expected:\n" + _infoInterpretation + "\n"
                  + " Found:\n" + _existingInterpretation);
        }
      }
    }, "06bc577284dc60220fa3b49f60fd5eb1", "06bc577284dc60220fa3b49f60fd5eb1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to interpretation notify observers.
    return new InvalidationTracker(this, "interpretation");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `interpretation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run in finally, once the transaction has ended either way. A full WAL checkpoint
      // moves logged pages into the main file. VACUUM, which SQLite refuses inside a transaction,
      // shrinks the file only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InterpretationDao interpretationDao() {
    if (_interpretationDao != null) {
      return _interpretationDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, so two threads that both saw null build only one DAO.
        if(_interpretationDao == null) {
          _interpretationDao = new InterpretationDao_Impl(this);
        }
        return _interpretationDao;
      }
    }
  }
}
