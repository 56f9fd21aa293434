/*
 * Maps rows of the MediaData_noaina table to MediaPlayerModel objects, using only the RoomDatabase
 * handed in at construction. Each read acquires a pooled RoomSQLiteQuery, binds its arguments
 * starting at index 1 and runs the query. It then resolves the eleven column indexes by name,
 * fills one new model per row through setters, and in a finally block closes the cursor and
 * releases the statement. The two reads differ only in the WHERE clause: an inclusive a_id range,
 * or membership in a caller-supplied list.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import ir.drararia.hefzquran.model.MediaPlayerModel;

import java.util.ArrayList;
import java.util.List;

public final class MediaData_noainaDao_Impl implements MediaData_noainaDao {
  private final RoomDatabase __db;

  /**
   * Keeps the handle as given and opens nothing here, so a null handle only fails at the first
   * query.
   */
  public MediaData_noainaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Collects rows with start_id <= a_id <= end_id, comparing against the bound text values; with
   * "3" and "3", only rows whose a_id equals 3 qualify. Row order is not fixed because the SQL has
   * no ORDER BY.
   */
  @Override
  public List<MediaPlayerModel> fetchMediaplayerData(String start_id, String end_id) {
    final String _sql = "select * from MediaData_noaina where a_id between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null bounds become SQL NULL. BETWEEN with a NULL side is never true, so the call returns an
    // empty list instead of failing.
    if (start_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start_id);
    }
    _argIndex = 2;
    if (end_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end_id);
    }
    // The cursor is opened here and owned by this method; the try block starts right after it, so
    // every exit path closes it.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once rather than per row; any absent name throws
      // IllegalArgumentException before a single model is built.
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAyepos = _cursor.getColumnIndexOrThrow("ayepos");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFpos = _cursor.getColumnIndexOrThrow("fpos");
      final int _cursorIndexOfHEnd = _cursor.getColumnIndexOrThrow("h_end");
      final int _cursorIndexOfHStart = _cursor.getColumnIndexOrThrow("h_start");
      final int _cursorIndexOfMaxWLine = _cursor.getColumnIndexOrThrow("max_w_line");
      final int _cursorIndexOfMinWLine = _cursor.getColumnIndexOrThrow("min_w_line");
      final int _cursorIndexOfTEnd = _cursor.getColumnIndexOrThrow("t_end");
      final int _cursorIndexOfTStart = _cursor.getColumnIndexOrThrow("t_start");
      // Presized to the row count; no rows gives an empty list, never null.
      final List<MediaPlayerModel> _result = new ArrayList<MediaPlayerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaPlayerModel _item;
        _item = new MediaPlayerModel();
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpA_id);
        final String _tmpA_page;
        _tmpA_page = _cursor.getString(_cursorIndexOfAPage);
        _item.setA_page(_tmpA_page);
        final String _tmpAyepos;
        _tmpAyepos = _cursor.getString(_cursorIndexOfAyepos);
        _item.setAyepos(_tmpAyepos);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        _item.setFilename(_tmpFilename);
        final String _tmpFpos;
        _tmpFpos = _cursor.getString(_cursorIndexOfFpos);
        _item.setFpos(_tmpFpos);
        final String _tmpH_end;
        _tmpH_end = _cursor.getString(_cursorIndexOfHEnd);
        _item.setH_end(_tmpH_end);
        final String _tmpH_start;
        _tmpH_start = _cursor.getString(_cursorIndexOfHStart);
        _item.setH_start(_tmpH_start);
        final int _tmpMax_w_line;
        // max_w_line and min_w_line are the only int columns; a NULL there reads as 0 from
        // Android's cursor.
        _tmpMax_w_line = _cursor.getInt(_cursorIndexOfMaxWLine);
        _item.setMax_w_line(_tmpMax_w_line);
        final int _tmpMin_w_line;
        _tmpMin_w_line = _cursor.getInt(_cursorIndexOfMinWLine);
        _item.setMin_w_line(_tmpMin_w_line);
        final String _tmpT_end;
        _tmpT_end = _cursor.getString(_cursorIndexOfTEnd);
        _item.setT_end(_tmpT_end);
        final String _tmpT_start;
        _tmpT_start = _cursor.getString(_cursorIndexOfTStart);
        _item.setT_start(_tmpT_start);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool here and may be reused at once by another query, so
      // it is released only after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns rows whose a_id matches any element of the list. Each matching row comes back once
   * however often its id repeats in the list, and not in list order.
   */
  @Override
  public List<MediaPlayerModel> fetchMediaplayerData(List<String> a_id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from MediaData_noaina where a_id in (");
    final int _inputSize = a_id.size();
    // Adds as many comma-separated "?" as the list has elements, so four give "?,?,?,?". Zero
    // yields "in ()", which SQLite accepts and which selects nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Only the list supplies arguments, so the count equals its size; a list past SQLite's
    // host-parameter limit makes the query fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The index advances once per element, so the nth element lands on placeholder n; null
    // elements bind NULL and never match.
    for (String _item : a_id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAyepos = _cursor.getColumnIndexOrThrow("ayepos");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFpos = _cursor.getColumnIndexOrThrow("fpos");
      final int _cursorIndexOfHEnd = _cursor.getColumnIndexOrThrow("h_end");
      final int _cursorIndexOfHStart = _cursor.getColumnIndexOrThrow("h_start");
      final int _cursorIndexOfMaxWLine = _cursor.getColumnIndexOrThrow("max_w_line");
      final int _cursorIndexOfMinWLine = _cursor.getColumnIndexOrThrow("min_w_line");
      final int _cursorIndexOfTEnd = _cursor.getColumnIndexOrThrow("t_end");
      final int _cursorIndexOfTStart = _cursor.getColumnIndexOrThrow("t_start");
      final List<MediaPlayerModel> _result = new ArrayList<MediaPlayerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaPlayerModel _item_1;
        _item_1 = new MediaPlayerModel();
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _item_1.setA_id(_tmpA_id);
        final String _tmpA_page;
        _tmpA_page = _cursor.getString(_cursorIndexOfAPage);
        _item_1.setA_page(_tmpA_page);
        final String _tmpAyepos;
        _tmpAyepos = _cursor.getString(_cursorIndexOfAyepos);
        _item_1.setAyepos(_tmpAyepos);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        _item_1.setFilename(_tmpFilename);
        final String _tmpFpos;
        _tmpFpos = _cursor.getString(_cursorIndexOfFpos);
        _item_1.setFpos(_tmpFpos);
        final String _tmpH_end;
        _tmpH_end = _cursor.getString(_cursorIndexOfHEnd);
        _item_1.setH_end(_tmpH_end);
        final String _tmpH_start;
        _tmpH_start = _cursor.getString(_cursorIndexOfHStart);
        _item_1.setH_start(_tmpH_start);
        final int _tmpMax_w_line;
        _tmpMax_w_line = _cursor.getInt(_cursorIndexOfMaxWLine);
        _item_1.setMax_w_line(_tmpMax_w_line);
        final int _tmpMin_w_line;
        _tmpMin_w_line = _cursor.getInt(_cursorIndexOfMinWLine);
        _item_1.setMin_w_line(_tmpMin_w_line);
        final String _tmpT_end;
        _tmpT_end = _cursor.getString(_cursorIndexOfTEnd);
        _item_1.setT_end(_tmpT_end);
        final String _tmpT_start;
        _tmpT_start = _cursor.getString(_cursorIndexOfTStart);
        _item_1.setT_start(_tmpT_start);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so that a throw during mapping still returns the pooled statement.
      _statement.release();
    }
  }
}
