/*
 * Implements WordPosDao with a single query that reads one integer from the wordPos table by w_id.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * wordPos holds the index of the text block of the page that each word sits in.
 */
public final class WordPosDao_Impl implements WordPosDao {
  private final RoomDatabase __db;

  public WordPosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns 0 when no row has this w_id, so a missing word and a stored position of 0 look the
   * same to the caller. Only the first row is read.
   */
  @Override
  public int getWordTvPosAsId(final int w_id) {
    final String _sql = "SELECT w_position FROM wordPos WHERE w_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, w_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
}
