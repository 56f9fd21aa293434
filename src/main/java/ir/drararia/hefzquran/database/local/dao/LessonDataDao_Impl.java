/*
 * Reads and writes LessonData rows, each holding LD_ID, LD_FromLine, LD_ToLine, LD_Page and L_ID,
 * through the one RoomDatabase handed to the constructor. Writes go through an insertion adapter
 * or one of two reusable delete statements, and each write runs inside its own transaction. Reads
 * build a RoomSQLiteQuery, bind arguments by position, turn the cursor into objects or plain
 * values, and close the cursor and release the query in finally. Methods that take arrays build
 * their IN lists at call time with one placeholder per element, so the SQL text changes with the
 * array length.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.model.LessonAreaDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on LessonData and its lines; a null id array is taken as empty.
 */
public final class LessonDataDao_Impl implements LessonDataDao {
  /**
   * Shared by every method here; the insert adapter and both delete statements are bound to it in
   * the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every add call; its createQuery and bind must list the five columns
   * in the same order.
   */
  private final EntityInsertionAdapter<LessonData> __insertionAdapterOfLessonData;

  /**
   * A SharedSQLiteStatement reuses one compiled statement between calls, so every acquire here is
   * paired with a release in finally, letting the next call reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Deletes the LessonData rows whose lesson has L_Type 0; those lessons are found through a
   * subquery on Lesson each time it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTest;

  public LessonDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonData = new EntityInsertionAdapter<LessonData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a constraint fail with an error instead of being
        // replaced or skipped; in add that error skips setTransactionSuccessful, so nothing is
        // kept.
        return "INSERT OR ABORT INTO `LessonData`(`LD_ID`,`LD_FromLine`,`LD_ToLine`,`LD_Page`,`L_ID`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonData value) {
        // Placeholder positions 1 to 5 follow the column list above (LD_ID, LD_FromLine,
        // LD_ToLine, LD_Page, L_ID), and swapping a getter here writes that value into the wrong
        // column.
        stmt.bindLong(1, value.getLD_ID());
        stmt.bindLong(2, value.getLD_FromLine());
        stmt.bindLong(3, value.getLD_ToLine());
        stmt.bindLong(4, value.getLD_Page());
        stmt.bindLong(5, value.getL_ID());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LessonData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LessonData WHERE L_ID IN (SELECT L_ID FROM Lesson WHERE L_Type = 0)";
        return _query;
      }
    };
  }

  @Override
  public long add(final LessonData ld) {
    // The insert runs in its own transaction; if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // The returned value is the SQLite rowid of the new row.
      long _result = __insertionAdapterOfLessonData.insertAndReturnId(ld);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is freed for the next caller even when the delete throws.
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

  // Test lessons have L_Type 0; their LessonLine rows must go first.
  @Override
  public void deleteAllTest() {
    // Order matters across DAOs: LessonLineDao_Impl.deleteAllTest finds its lines by looking up
    // LD_ID in LessonData, so once these rows are gone that lookup finds nothing and those lines
    // are left behind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTest.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTest.release(_stmt);
    }
  }

  @Override
  public List<LessonData> getLessonDatas(final int L_ID) {
    // Rows come back page by page and, within a page, by starting line, so for a lesson spread
    // over pages 5 and 6 all the page 5 spans come first.
    final String _sql = "SELECT * FROM LessonData WHERE L_ID = ? ORDER BY LD_Page, LD_FromLine";
    final int _argCount = 1;
    // acquire takes a pooled query object sized for one argument, and release in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, L_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter; a missing column throws here before any row is read.
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      // The initial capacity is the row count, so the list does not regrow while it fills.
      final List<LessonData> _result = new ArrayList<LessonData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonData _item;
        _item = new LessonData();
        final int _tmpLDID;
        _tmpLDID = _cursor.getInt(_cursorIndexOfLDID);
        _item.setLD_ID(_tmpLDID);
        final int _tmpLDFromLine;
        _tmpLDFromLine = _cursor.getInt(_cursorIndexOfLDFromLine);
        _item.setLD_FromLine(_tmpLDFromLine);
        final int _tmpLDToLine;
        _tmpLDToLine = _cursor.getInt(_cursorIndexOfLDToLine);
        _item.setLD_ToLine(_tmpLDToLine);
        final int _tmpLDPage;
        _tmpLDPage = _cursor.getInt(_cursorIndexOfLDPage);
        _item.setLD_Page(_tmpLDPage);
        final int _tmpLID;
        _tmpLID = _cursor.getInt(_cursorIndexOfLID);
        _item.setL_ID(_tmpLID);
        _result.add(_item);
      }
      // An L_ID with no rows gives an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on success and on any exception
      // thrown while reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LessonData> getLessonDatas(final Integer[] lessonIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM LessonData WHERE L_ID IN (");
    // A null array gives zero placeholders and zero arguments.
    final int _inputSize = lessonIds == null ? 0 : lessonIds.length;
    // For lessonIds {3, 7} this appends two placeholders, giving IN (?,?) with arguments 1 and 2.
    // An empty or null array appends nothing, and SQLite's IN () matches no row, so the result is
    // empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows of different lessons are merged into one list ordered only by page and line, so the
    // list is not grouped by lesson.
    _stringBuilder.append(") ORDER BY LD_Page, LD_FromLine");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (lessonIds != null) {
      for (Integer _item : lessonIds) {
        // A null element is bound as NULL; L_ID never equals NULL, so that element adds no rows.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final List<LessonData> _result = new ArrayList<LessonData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonData _item;
        _item = new LessonData();
        final int _tmpLDID;
        _tmpLDID = _cursor.getInt(_cursorIndexOfLDID);
        _item.setLD_ID(_tmpLDID);
        final int _tmpLDFromLine;
        _tmpLDFromLine = _cursor.getInt(_cursorIndexOfLDFromLine);
        _item.setLD_FromLine(_tmpLDFromLine);
        final int _tmpLDToLine;
        _tmpLDToLine = _cursor.getInt(_cursorIndexOfLDToLine);
        _item.setLD_ToLine(_tmpLDToLine);
        final int _tmpLDPage;
        _tmpLDPage = _cursor.getInt(_cursorIndexOfLDPage);
        _item.setLD_Page(_tmpLDPage);
        final int _tmpLID;
        _tmpLID = _cursor.getInt(_cursorIndexOfLID);
        _item.setL_ID(_tmpLID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LessonData getLessonData(final int LD_ID) {
    // Only the first matching row is read; when no row has this LD_ID the method returns null
    // rather than throwing.
    final String _sql = "SELECT * FROM LessonData WHERE LD_ID = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, LD_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final LessonData _result;
      if(_cursor.moveToFirst()) {
        _result = new LessonData();
        final int _tmpLDID;
        _tmpLDID = _cursor.getInt(_cursorIndexOfLDID);
        _result.setLD_ID(_tmpLDID);
        final int _tmpLDFromLine;
        _tmpLDFromLine = _cursor.getInt(_cursorIndexOfLDFromLine);
        _result.setLD_FromLine(_tmpLDFromLine);
        final int _tmpLDToLine;
        _tmpLDToLine = _cursor.getInt(_cursorIndexOfLDToLine);
        _result.setLD_ToLine(_tmpLDToLine);
        final int _tmpLDPage;
        _tmpLDPage = _cursor.getInt(_cursorIndexOfLDPage);
        _result.setLD_Page(_tmpLDPage);
        final int _tmpLID;
        _tmpLID = _cursor.getInt(_cursorIndexOfLID);
        _result.setL_ID(_tmpLID);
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
  public List<String> getLessonsPages(final Integer[] lessonIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // CAST turns each page number into text, so page 12 comes back as the string 12. DISTINCT
    // keeps one entry per page even when several lessons or spans share it.
    _stringBuilder.append("SELECT DISTINCT CAST(LD_Page AS TEXT) FROM LessonData WHERE L_ID IN (");
    final int _inputSize = lessonIds == null ? 0 : lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY LD_Page");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (lessonIds != null) {
      for (Integer _item : lessonIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only result column, the page cast to text.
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
  public List<Integer> getPagesFromLids(final Integer[] lessonIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Gives the same set of pages as getLessonsPages, but as numbers.
    _stringBuilder.append("SELECT DISTINCT LD_Page FROM LessonData WHERE L_ID IN (");
    final int _inputSize = lessonIds == null ? 0 : lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY LD_Page");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (lessonIds != null) {
      for (Integer _item : lessonIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // isNull is checked so that a NULL LD_Page gives a null element instead of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every caller passes lesson ids.
  @Override
  public List<String> getLessonsA_IDs(final Integer[] pages) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each value in pages is matched against LD.L_ID. DISTINCT drops the repeats that arise when
    // the same A_ID appears on several LessonLine rows of the chosen lessons.
    _stringBuilder.append("SELECT DISTINCT LL.A_ID FROM LessonData LD JOIN LessonLine LL ON LD.LD_ID = LL.LD_ID WHERE LD.L_ID IN (");
    final int _inputSize = pages == null ? 0 : pages.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY LL.A_ID");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pages != null) {
      for (Integer _item : pages) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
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

  // Every caller passes (lesson ids, pages): the ayes of those lessons and of those whole pages.
  @Override
  public List<String> getLessonsA_IDs(final Integer[] pages, final Integer[] lessonIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The first array, pages, fills the L_ID list of the LessonLine half; the second, lessonIds,
    // fills the a_page list of the Aye half.
    _stringBuilder.append("SELECT LL.A_ID FROM LessonData LD JOIN LessonLine LL ON LD.LD_ID = LL.LD_ID WHERE LD.L_ID IN (");
    final int _inputSize = pages == null ? 0 : pages.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // UNION removes duplicates across both halves, so an A_ID reached both through a lesson line
    // and through its page appears once.
    _stringBuilder.append(") UNION SELECT a_id FROM Aye WHERE a_page IN (");
    final int _inputSize_1 = lessonIds == null ? 0 : lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // ORDER BY 1 sorts by the first result column, which the two halves name differently (LL.A_ID
    // and a_id).
    _stringBuilder.append(") ORDER BY 1");
    final String _sql = _stringBuilder.toString();
    // There is one argument per element of each array. A null array adds none, and its empty IN ()
    // makes that half return nothing, leaving only the other half.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pages != null) {
      for (Integer _item : pages) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The second array's placeholders start right after the first's: with 2 values in pages and 3
    // in lessonIds, pages binds 1 and 2 and lessonIds binds 3, 4 and 5, for 5 arguments in all.
    _argIndex = 1 + _inputSize;
    if (lessonIds != null) {
      for (Integer _item : lessonIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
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

  @Override
  public List<LessonAreaDataModel> getLessonArea(final int[] lessonIds, final int page) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only the four columns that LessonAreaDataModel is built from, for the given lessons
    // on one page.
    _stringBuilder.append("SELECT L_ID, LD_Page, LD_FromLine, LD_ToLine FROM LessonData WHERE L_ID IN (");
    final int _inputSize = lessonIds == null ? 0 : lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND LD_Page = ");
    _stringBuilder.append("?");
    // Spans are ordered by starting line only, so spans of different lessons on the same page
    // interleave by position.
    _stringBuilder.append(" ORDER BY LD_FromLine");
    final String _sql = _stringBuilder.toString();
    // The lesson ids come first and the page last: lessonIds {4, 9} with page 20 binds 4 and 9 at
    // positions 1 and 2 and 20 at position 3.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (lessonIds != null) {
      // The array holds primitives, so there is no null element to bind as NULL.
      for (int _item : lessonIds) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, page);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final List<LessonAreaDataModel> _result = new ArrayList<LessonAreaDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonAreaDataModel _item;
        final Integer _tmpLID;
        // Each column is read as a nullable Integer, so a NULL in the table reaches the model as
        // null instead of 0.
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpLID = null;
        } else {
          _tmpLID = _cursor.getInt(_cursorIndexOfLID);
        }
        final Integer _tmpLDPage;
        if (_cursor.isNull(_cursorIndexOfLDPage)) {
          _tmpLDPage = null;
        } else {
          _tmpLDPage = _cursor.getInt(_cursorIndexOfLDPage);
        }
        final Integer _tmpLDFromLine;
        if (_cursor.isNull(_cursorIndexOfLDFromLine)) {
          _tmpLDFromLine = null;
        } else {
          _tmpLDFromLine = _cursor.getInt(_cursorIndexOfLDFromLine);
        }
        final Integer _tmpLDToLine;
        if (_cursor.isNull(_cursorIndexOfLDToLine)) {
          _tmpLDToLine = null;
        } else {
          _tmpLDToLine = _cursor.getInt(_cursorIndexOfLDToLine);
        }
        _item = new LessonAreaDataModel(_tmpLID,_tmpLDPage,_tmpLDFromLine,_tmpLDToLine);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
