/*
 * Implements TypeDao on a RoomDatabase. add writes one Type through a reusable insertion adapter
 * inside a transaction. getType reads at most one row by T_ID into a new Type, or returns null.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Type;

/**
 * Adding a type that exists already is ignored.
 */
public final class TypeDao_Impl implements TypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Type> __insertionAdapterOfType;

  public TypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfType = new EntityInsertionAdapter<Type>(__db) {
      @Override
      public String createQuery() {
        // T_ID is bound as given, with no nullif, so a Type with id 0 is stored under id 0. A null
        // T_Name is stored as NULL.
        return "INSERT OR IGNORE INTO `Type`(`T_ID`,`T_Name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Type value) {
        stmt.bindLong(1, value.getT_ID());
        if (value.getT_Name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getT_Name());
        }
      }
    };
  }

  @Override
  public void add(final Type type) {
    // A failing insert leaves setTransactionSuccessful uncalled, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfType.insert(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Type getType(final int T_ID) {
    final String _sql = "SELECT * FROM Type WHERE T_ID = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfTName = _cursor.getColumnIndexOrThrow("T_Name");
      final Type _result;
      // Only the first row is read. With no match the method returns null, so callers must check
      // the result before using it.
      if(_cursor.moveToFirst()) {
        _result = new Type();
        final int _tmpTID;
        _tmpTID = _cursor.getInt(_cursorIndexOfTID);
        _result.setT_ID(_tmpTID);
        final String _tmpTName;
        _tmpTName = _cursor.getString(_cursorIndexOfTName);
        _result.setT_Name(_tmpTName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
