/*
 * Implements SharedPreferencesDao on a Room database. add writes one row with an insert-or-replace
 * statement, deleteAll empties the table, and getAll reads every row back in SP_ID order. The
 * constructor compiles the insert and delete statements once and keeps them in fields, so add and
 * deleteAll reuse them on each call. getAll instead takes a pooled query each time and gives it
 * back when it is done. Each write runs inside its own transaction, which commits only if the
 * statement finishes without throwing.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The backup of the app preferences; add replaces the row with the same key.
 */
public final class SharedPreferencesDao_Impl implements SharedPreferencesDao {
  /**
   * Database that every statement and transaction in this class runs on; the constructor sets it
   * once.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it holds the insert SQL and the code that binds a
   * SharedPreferences object's four fields to it.
   */
  private final EntityInsertionAdapter<SharedPreferences> __insertionAdapterOfSharedPreferences;

  /**
   * Reusable DELETE statement; deleteAll acquires it and must release it afterwards so it can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SharedPreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSharedPreferences = new EntityInsertionAdapter<SharedPreferences>(__db) {
      @Override
      public String createQuery() {
        // SP_ID goes through nullif(?, 0), so an id of 0 reaches the table as NULL and the
        // database assigns the id under the table's own rules, while any other id is written as
        // given; with OR REPLACE, an existing row that clashes on a unique constraint is removed
        // before the new row goes in.
        return "INSERT OR REPLACE INTO `SharedPreferences`(`SP_ID`,`SP_Key`,`SP_Type`,`SP_Value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SharedPreferences value) {
        stmt.bindLong(1, value.getSP_ID());
        // Each string column is bound as NULL when its getter returns null and as text otherwise;
        // positions 2 to 4 follow the column order in the query text.
        if (value.getSP_Key() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSP_Key());
        }
        if (value.getSP_Type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSP_Type());
        }
        if (value.getSP_Value() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSP_Value());
        }
      }
    };
    // The query takes no arguments and has no WHERE clause, so it removes every row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SharedPreferences";
        return _query;
      }
    };
  }

  @Override
  public void add(final SharedPreferences sharedPreferences) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back; otherwise the row is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSharedPreferences.insert(sharedPreferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released only after it ends, in
    // the finally block, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Builds a new list from a fresh query on each call; an empty table gives an empty list, not
   * null.
   */
  @Override
  public List<SharedPreferences> getAll() {
    final String _sql = "SELECT * FROM SharedPreferences ORDER BY SP_ID";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw rather than read the wrong field.
      final int _cursorIndexOfSPID = _cursor.getColumnIndexOrThrow("SP_ID");
      final int _cursorIndexOfSPKey = _cursor.getColumnIndexOrThrow("SP_Key");
      final int _cursorIndexOfSPType = _cursor.getColumnIndexOrThrow("SP_Type");
      final int _cursorIndexOfSPValue = _cursor.getColumnIndexOrThrow("SP_Value");
      final List<SharedPreferences> _result = new ArrayList<SharedPreferences>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SharedPreferences _item;
        _item = new SharedPreferences();
        final int _tmpSPID;
        // SP_ID is read with getInt into an int, with no isNull check, unlike how the string
        // columns are handled.
        _tmpSPID = _cursor.getInt(_cursorIndexOfSPID);
        _item.setSP_ID(_tmpSPID);
        final String _tmpSPKey;
        _tmpSPKey = _cursor.getString(_cursorIndexOfSPKey);
        _item.setSP_Key(_tmpSPKey);
        final String _tmpSPType;
        _tmpSPType = _cursor.getString(_cursorIndexOfSPType);
        _item.setSP_Type(_tmpSPType);
        final String _tmpSPValue;
        _tmpSPValue = _cursor.getString(_cursorIndexOfSPValue);
        _item.setSP_Value(_tmpSPValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool on every exit, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
