/*
 * Runs the commentary reads through the RoomDatabase it is given, each as one parameterised SELECT
 * on interpretation. Each method acquires a pooled statement, binds its arguments and runs it. The
 * list methods copy rows into InterpretationEntity objects through their setters. In finally, each
 * method closes the cursor and releases the statement for reuse, and the two list methods sort by
 * t_start compared as text.
 */
package ir.drararia.hefzquran.database.Interpretation.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import ir.drararia.hefzquran.database.Interpretation.entity.InterpretationEntity;

import java.util.ArrayList;
import java.util.List;

public final class InterpretationDao_Impl implements InterpretationDao {
  /**
   * The only state; set once in the constructor and shared by all three queries.
   */
  private final RoomDatabase __db;

  public InterpretationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int getSize() {
    final String _sql = "SELECT count(*) FROM interpretation";
    final int _argCount = 0;
    // acquire takes a statement from Room's shared pool; it must be released exactly once, which
    // the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, even on an empty table, so an empty table gives 0 through
      // getInt; the else branch only covers a cursor with no row at all.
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
  public List<InterpretationEntity> data() {
    final String _sql = "SELECT * FROM interpretation ORDER BY t_start";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once per query, and getColumnIndexOrThrow fails at once if
      // the file's table lacks a column.
      final int _cursorIndexOfTId = _cursor.getColumnIndexOrThrow("t_id");
      final int _cursorIndexOfTStart = _cursor.getColumnIndexOrThrow("t_start");
      final int _cursorIndexOfTEnd = _cursor.getColumnIndexOrThrow("t_end");
      final int _cursorIndexOfTText = _cursor.getColumnIndexOrThrow("t_text");
      // Pre-sized to the row count, so the loop never has to grow the list.
      final List<InterpretationEntity> _result = new ArrayList<InterpretationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterpretationEntity _item;
        _item = new InterpretationEntity();
        final int _tmpTId;
        _tmpTId = _cursor.getInt(_cursorIndexOfTId);
        _item.setT_id(_tmpTId);
        final String _tmpTStart;
        // getString returns null for a NULL t_start, and the entity keeps that null.
        _tmpTStart = _cursor.getString(_cursorIndexOfTStart);
        _item.setT_start(_tmpTStart);
        final String _tmpTEnd;
        _tmpTEnd = _cursor.getString(_cursorIndexOfTEnd);
        _item.setT_end(_tmpTEnd);
        final String _tmpTText;
        _tmpTText = _cursor.getString(_cursorIndexOfTText);
        _item.setT_text(_tmpTText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InterpretationEntity> getInterpretationRange(final String startAye, final String endAye) {
    // Only t_start is tested, with both bounds inclusive in text order. For example, a row with
    // t_start 002004 and t_end 002007 is left out of the range 002005..002010 even though it
    // covers 002005. A null bound makes BETWEEN NULL for every row, so the list comes back empty.
    final String _sql = "SELECT * FROM interpretation WHERE t_start BETWEEN ? AND ? ORDER BY t_start";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Positions are 1-based and follow the two ? marks in order: startAye goes to 1 and endAye to
    // 2.
    int _argIndex = 1;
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
      final int _cursorIndexOfTId = _cursor.getColumnIndexOrThrow("t_id");
      final int _cursorIndexOfTStart = _cursor.getColumnIndexOrThrow("t_start");
      final int _cursorIndexOfTEnd = _cursor.getColumnIndexOrThrow("t_end");
      final int _cursorIndexOfTText = _cursor.getColumnIndexOrThrow("t_text");
      final List<InterpretationEntity> _result = new ArrayList<InterpretationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterpretationEntity _item;
        _item = new InterpretationEntity();
        final int _tmpTId;
        _tmpTId = _cursor.getInt(_cursorIndexOfTId);
        _item.setT_id(_tmpTId);
        final String _tmpTStart;
        _tmpTStart = _cursor.getString(_cursorIndexOfTStart);
        _item.setT_start(_tmpTStart);
        final String _tmpTEnd;
        _tmpTEnd = _cursor.getString(_cursorIndexOfTEnd);
        _item.setT_end(_tmpTEnd);
        final String _tmpTText;
        _tmpTText = _cursor.getString(_cursorIndexOfTText);
        _item.setT_text(_tmpTText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
