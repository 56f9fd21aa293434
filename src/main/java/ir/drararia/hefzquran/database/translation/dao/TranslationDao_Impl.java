/*
 * Runs the three translation queries on the given RoomDatabase. Each query takes a pooled
 * RoomSQLiteQuery, reads the Cursor into its result, and then closes the cursor and releases the
 * statement in finally, so both are freed even when reading throws. Each list row becomes a
 * TranslationEntity filled through its setters, in a_id order.
 */
package ir.drararia.hefzquran.database.translation.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import ir.drararia.hefzquran.database.translation.entity.TranslationEntity;

import java.util.ArrayList;
import java.util.List;

public final class TranslationDao_Impl implements TranslationDao {
  private final RoomDatabase __db;

  public TranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int getSize() {
    final String _sql = "SELECT count(*) FROM translation";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always gives one row, so the 0 branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TranslationEntity> data() {
    final String _sql = "SELECT * FROM translation ORDER BY a_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop; a file without either column fails here
      // instead of giving silent nulls.
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfTrText = _cursor.getColumnIndexOrThrow("tr_text");
      // Sizing the list from getCount avoids regrowing it while rows are added.
      final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslationEntity _item;
        _item = new TranslationEntity();
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpAId);
        final String _tmpTrText;
        _tmpTrText = _cursor.getString(_cursorIndexOfTrText);
        _item.setTr_text(_tmpTrText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TranslationEntity> getTranslationInRange(final String startAye, final String endAye) {
    // BETWEEN includes both ends and compares a_id as text, one character at a time. For example,
    // the range '1' to '3' also matches '10' and '25', because both sort between the two bounds.
    final String _sql = "SELECT * FROM translation WHERE a_id BETWEEN ? AND ? ORDER BY a_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null bound is bound as SQL NULL, and BETWEEN with a NULL bound matches no row, so the list
    // comes back empty.
    if (startAye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startAye);
    }
    _argIndex = 2;
    if (endAye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endAye);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfTrText = _cursor.getColumnIndexOrThrow("tr_text");
      final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslationEntity _item;
        _item = new TranslationEntity();
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpAId);
        final String _tmpTrText;
        _tmpTrText = _cursor.getString(_cursorIndexOfTrText);
        _item.setTr_text(_tmpTrText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
