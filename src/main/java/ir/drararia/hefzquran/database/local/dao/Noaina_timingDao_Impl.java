/*
 * Carries out the Noaina_timingDao queries on timing_noaina through a RoomDatabase. The two column
 * updates take a shared statement, bind value then id, and execute inside a transaction that
 * commits only on success. Each read binds its arguments to a pooled RoomSQLiteQuery, walks the
 * resulting Cursor into a String, an entity or a list, and in a finally block closes the cursor
 * and returns the query. The list-based reads build their IN clause at call time with one
 * placeholder per id.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Noaina_timing;
import ir.drararia.hefzquran.model.MemoPlayerModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class Noaina_timingDao_Impl implements Noaina_timingDao {
  /**
   * Every update and query in this class runs on this database.
   */
  private final RoomDatabase db;

  /**
   * Cached statement for update_tSegments; acquire and release must come in pairs so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement updateTSegmentsStatement;

  private final SharedSQLiteStatement updateMarkPositionsStatement;

  /**
   * Creates the two shared update statements; their SQL is compiled on the first acquire, not
   * here.
   */
  public Noaina_timingDao_Impl(RoomDatabase db) {
    this.db = db;
    this.updateTSegmentsStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timing_noaina SET t_segments = ? WHERE a_id = ?";
        return _query;
      }
    };
    this.updateMarkPositionsStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE timing_noaina SET mark_positions = ? WHERE a_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes t_segments to rows matching a_id. A null a_id binds NULL, which equals nothing, so no
   * row changes and no error is raised.
   */
  @Override
  public void update_tSegments(final String t_segments, final String a_id) {
    final SupportSQLiteStatement _stmt = updateTSegmentsStatement.acquire();
    db.beginTransaction();
    try {
      if (t_segments == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, t_segments);
      }
      if (a_id == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, a_id);
      }
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction would roll the update back; a throw from binding or
      // executeUpdateDelete skips it for that reason.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Returning the statement in finally keeps it usable after an exception; forgetting this
      // would leave it marked as in use.
      updateTSegmentsStatement.release(_stmt);
    }
  }

  /**
   * Same transaction and release order as update_tSegments, here writing mark_positions; index 1
   * is the value and index 2 the id.
   */
  @Override
  public void update_markPositions(final String markPositions, final String a_id) {
    final SupportSQLiteStatement _stmt = updateMarkPositionsStatement.acquire();
    db.beginTransaction();
    try {
      if (markPositions == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, markPositions);
      }
      if (a_id == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, a_id);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateMarkPositionsStatement.release(_stmt);
    }
  }

  /**
   * Maps the first row whose a_id matches onto a new Noaina_timing through its setters, or returns
   * null if none matches.
   */
  @Override
  public Noaina_timing fetchItem(final String a_id) {
    final String _sql = "SELECT * FROM timing_noaina where a_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (a_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, a_id);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // A missing column makes getColumnIndexOrThrow throw before any object is built, so a table
      // without these six names fails at once.
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTSegments = _cursor.getColumnIndexOrThrow("t_segments");
      final int _cursorIndexOfMarkPositions = _cursor.getColumnIndexOrThrow("mark_positions");
      final Noaina_timing _result;
      if(_cursor.moveToFirst()) {
        _result = new Noaina_timing();
        _result.setA_id(_cursor.getString(_cursorIndexOfAId));
        _result.setStart(_cursor.getString(_cursorIndexOfStart));
        _result.setEnd(_cursor.getString(_cursorIndexOfEnd));
        _result.setFilename(_cursor.getString(_cursorIndexOfFilename));
        _result.setT_segments(_cursor.getString(_cursorIndexOfTSegments));
        _result.setMark_positions(_cursor.getString(_cursorIndexOfMarkPositions));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally keeps the pooled query reusable even if a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each distinct filename in the inclusive a_id range contributes its first three characters,
   * since SQLite's substr starting at 0 with length 4 keeps positions 1 to 3. For example,
   * 002014.mp3 gives 002, and reversed bounds give an empty list.
   */
  @Override
  public List<String> getFileNames(final String firstID, final String secondID) {
    final String _sql = "select substr(filename,0,4) \n"
            + "from timing_noaina  \n"
            + "where a_id between ? and ? \n"
            + "group by filename ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (firstID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstID);
    }
    // Index 2 is the upper BETWEEN bound; binding the two bounds in the wrong order would return
    // an empty list for any non-empty range.
    _argIndex = 2;
    if (secondID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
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

  /**
   * Builds the SQL at call time: two ids give where a_id in (?,?), bound at indexes 1 and 2. An
   * empty list produces in (), which matches no rows, while a null list fails with
   * NullPointerException on size().
   */
  @Override
  public List<String> getFileNames(final List<String> aIdS) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select substr(filename,0,4) ");
    _stringBuilder.append("\n");
    _stringBuilder.append("from timing_noaina  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("where a_id in (");
    final int _inputSize = aIdS.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("group by filename ");
    final String _sql = _stringBuilder.toString();
    // Placeholder count and argument count come from the same size, so every placeholder gets
    // exactly one bound value.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : aIdS) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Sized from the cursor's row count; each grouped filename adds one prefix.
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

  /**
   * Returns the t_segments text for one id. A row with a NULL value and a missing row both give
   * null.
   */
  @Override
  public String getTSegments(final String id) {
    final String _sql = "SELECT t_segments from timing_noaina where a_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = db.query(_statement);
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

  /**
   * Returns mark_positions for one id, or null when there is no row or the value is NULL.
   */
  @Override
  public String getMarkPositions(final String id) {
    final String _sql = "SELECT mark_positions from timing_noaina where a_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = db.query(_statement);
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

  /**
   * Creates one MemoPlayerModel per row whose a_id is in the list, sorted ascending by a_id. Ids
   * with no row add nothing, and duplicates in the input still yield one model per row.
   */
  @Override
  public List<MemoPlayerModel> fetchMemoPlayerData(final List<String> aIdS) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from timing_noaina where a_id in (");
    final int _inputSize = aIdS.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by a_id asc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : aIdS) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfTSegments = _cursor.getColumnIndexOrThrow("t_segments");
      final int _cursorIndexOfMarkPositions = _cursor.getColumnIndexOrThrow("mark_positions");
      final List<MemoPlayerModel> _result = new ArrayList<MemoPlayerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        MemoPlayerModel _item_1;
        final String aId;
        aId = _cursor.getString(_cursorIndexOfAId);
        final String start;
        start = _cursor.getString(_cursorIndexOfStart);
        final String end;
        end = _cursor.getString(_cursorIndexOfEnd);
        final String filename;
        filename = _cursor.getString(_cursorIndexOfFilename);
        final String tSegs;
        tSegs = _cursor.getString(_cursorIndexOfTSegments);
        final String markPs;
        markPs = _cursor.getString(_cursorIndexOfMarkPositions);
        // The six column values go to the constructor in the order id, start, end, filename,
        // segments, marks.
        _item_1 = new MemoPlayerModel(aId,start,end,filename,tSegs,markPs);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
