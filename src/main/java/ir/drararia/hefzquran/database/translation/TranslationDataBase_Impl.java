/*
 * Implements the translation database with a RoomOpenHelper delegate that creates, drops and
 * checks the single translation table and records the schema's identity hash in room_master_table.
 * Opening stores the database, starts change tracking on translation and then runs any registered
 * callbacks. The DAO is built lazily once and shared by all callers.
 */
package ir.drararia.hefzquran.database.translation;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.drararia.hefzquran.database.translation.dao.TranslationDao;
import ir.drararia.hefzquran.database.translation.dao.TranslationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The concrete TranslationDataBase: schema version 4, one table `translation`. Version 3 files open through the
 * no-op migration in FileDataBaseManager and must already hold this table.
 */
@SuppressWarnings("unchecked")
public final class TranslationDataBase_Impl extends TranslationDataBase {
  /**
   * volatile lets the double-checked lazy set-up in translationDao publish the finished DAO to
   * other threads.
   */
  private volatile TranslationDao _translationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version; RoomOpenHelper compares the hash stored in the file with the two
    // hashes passed at the end to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // a_id is the non-null primary key; tr_text may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`a_id` TEXT NOT NULL, `tr_text` TEXT, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps a single row however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"08362a01b8ec5f4757c86f10e4e9407c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `translation`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder was given no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and tracking is started before the callbacks run, so any callback
        // already sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. The table on disk must match exactly: two TEXT columns, a_id
      // non-null at primary-key position 1, tr_text nullable and not part of the key, and no
      // foreign keys or indices. Otherwise opening fails with an IllegalStateException that shows
      // both shapes.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslation.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsTranslation.put("tr_text", new TableInfo.Column("tr_text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(_db, "translation");
        if (! _infoTranslation.equals(_existingTranslation)) {
          throw new IllegalStateException("Migration didn't properly handle translation(ir.drararia.hefzquran.database.translation.entity.TranslationEntity).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
      }
    }, "08362a01b8ec5f4757c86f10e4e9407c", "08362a01b8ec5f4757c86f10e4e9407c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the translation table is watched for changes.
    return new InvalidationTracker(this, "translation");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `translation`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends, so the freed space is given back
      // to the file; VACUUM is skipped while an outer transaction is still open, since SQLite
      // cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TranslationDao translationDao() {
    // Fast path with no lock once the DAO exists.
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still build only one DAO.
        if(_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }
}
