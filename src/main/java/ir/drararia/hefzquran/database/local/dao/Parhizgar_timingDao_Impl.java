/*
 * Reads and updates rows of the timing_parhizgar table, keyed by the string column a_id, on one
 * RoomDatabase. The two writers each reuse one shared prepared UPDATE statement and run it inside
 * its own transaction. The readers take a pooled RoomSQLiteQuery, bind arguments in placeholder
 * order, and copy cursor columns into Parhizgar_timing, MemoPlayerModel or plain strings. Every
 * path closes the cursor and releases the statement or query in a finally block. Single-row
 * readers return null on no match, and list readers return an empty list.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Parhizgar_timing;
import ir.drararia.hefzquran.model.MemoPlayerModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Parhizgar_timingDao_Impl implements Parhizgar_timingDao {
  // Every statement and query in this class runs against this database, and the constructor ties
  // both shared statements to it.
  private final RoomDatabase __db;

  // Compiled once and handed out by acquire; each caller must release it so the next call can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_tSegments;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_markPositions;

  // Only builds the two statement holders; no SQL runs here.
  public Parhizgar_timingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdate_tSegments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timing_parhizgar SET t_segments = ? WHERE a_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_markPositions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timing_parhizgar SET mark_positions = ? WHERE a_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void update_tSegments(final String t_segments, final String a_id) {
    // Acquired before the transaction begins, so the finally block can release it whatever fails
    // after this point.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_tSegments.acquire();
    // The change is committed only if setTransactionSuccessful is reached; an exception from
    // binding or executing leaves endTransaction to roll it back.
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null value binds SQL NULL and clears t_segments. A null a_id also binds NULL, and
      // because "a_id = NULL" is never true in SQL, no row changes.
      if (t_segments == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, t_segments);
      }
      _argIndex = 2;
      if (a_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, a_id);
      }
      // The count of changed rows is discarded, so an a_id with no row goes unreported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, then returns the compiled statement for reuse by the next
      // call.
      __db.endTransaction();
      __preparedStmtOfUpdate_tSegments.release(_stmt);
    }
  }

  @Override
  public void update_markPositions(final String mark_positions, final String a_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_markPositions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (mark_positions == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mark_positions);
      }
      _argIndex = 2;
      if (a_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, a_id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_markPositions.release(_stmt);
    }
  }

  @Override
  public Parhizgar_timing fetchItem(final String a_id) {
    final String _sql = "SELECT * FROM timing_parhizgar where a_id=?";
    // Takes a pooled query sized for one argument; it must be released only after the cursor is
    // closed, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each lookup throws IllegalArgumentException if its column is missing, before any row is
      // read.
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTSegments = _cursor.getColumnIndexOrThrow("t_segments");
      final int _cursorIndexOfMarkPositions = _cursor.getColumnIndexOrThrow("mark_positions");
      final Parhizgar_timing _result;
      // Only the first matching row is used; no match gives null rather than an empty object, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new Parhizgar_timing();
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _result.setA_id(_tmpA_id);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final String _tmpEnd;
        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        _result.setFilename(_tmpFilename);
        final String _tmpT_segments;
        _tmpT_segments = _cursor.getString(_cursorIndexOfTSegments);
        _result.setT_segments(_tmpT_segments);
        final String _tmpMark_positions;
        _tmpMark_positions = _cursor.getString(_cursorIndexOfMarkPositions);
        _result.setMark_positions(_tmpMark_positions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getFileNames(final String node1, final String node2) {
    // Returns one row per distinct filename among rows whose a_id lies between node1 and node2
    // inclusive. The value returned is only a prefix: in SQLite a start of 0 lies before the first
    // character, so "abcdef" gives "abc". Two filenames sharing that prefix therefore yield the
    // same string twice.
    final String _sql = "select substr(filename,0,4) \n"
            + "from timing_parhizgar  \n"
            + "where a_id between ? and ? \n"
            + "group by filename ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (node1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, node1);
    }
    _argIndex = 2;
    if (node2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, node2);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount only presizes the list; values are then added in cursor order.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getFileNames(final List<String> nodes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select substr(filename,0,4) ");
    _stringBuilder.append("\n");
    _stringBuilder.append("from timing_parhizgar  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("where a_id in (");
    // A null list throws NullPointerException here. The size sets both the number of ? marks in
    // the IN list and the number of arguments the query expects.
    final int _inputSize = nodes.size();
    // Appends comma-separated marks; for example, three nodes give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("group by filename ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Binds in list order from index 1, so each value lines up with one placeholder. Null entries
    // bind NULL, which matches no row.
    for (String _item : nodes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getTSegments(final String a_id) {
    // Returns null when no row matches; if several rows match, only the first is read.
    final String _sql = "SELECT t_segments from timing_parhizgar where a_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getMarkPositions(final String a_id) {
    // Same as getTSegments, but reads mark_positions.
    final String _sql = "SELECT mark_positions from timing_parhizgar where a_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MemoPlayerModel> fetchMemoPlayerData(final List<String> ayeIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Duplicate ids still match each row only once, and ids with no row are simply absent, so the
    // result can be shorter than ayeIds.
    _stringBuilder.append("select * from timing_parhizgar where a_id in (");
    final int _inputSize = ayeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting by a_id fixes the output order whatever the order of ayeIds.
    _stringBuilder.append(") order by a_id asc");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : ayeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTSegments = _cursor.getColumnIndexOrThrow("t_segments");
      final int _cursorIndexOfMarkPositions = _cursor.getColumnIndexOrThrow("mark_positions");
      final List<MemoPlayerModel> _result = new ArrayList<MemoPlayerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MemoPlayerModel _item_1;
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpEnd;
        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpT_segments;
        _tmpT_segments = _cursor.getString(_cursorIndexOfTSegments);
        final String _tmpMark_positions;
        _tmpMark_positions = _cursor.getString(_cursorIndexOfMarkPositions);
        // The constructor arguments follow the column order a_id, start, end, filename,
        // t_segments, mark_positions.
        _item_1 = new MemoPlayerModel(_tmpA_id,_tmpStart,_tmpEnd,_tmpFilename,_tmpT_segments,_tmpMark_positions);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
