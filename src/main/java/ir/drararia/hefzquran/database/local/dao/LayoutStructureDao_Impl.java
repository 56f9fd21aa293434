/*
 * Runs the three csfp page queries against a RoomDatabase and maps each cursor row into a
 * LayoutStructure or a PageSureFirstPositions object. Each method binds its page arguments into a
 * pooled RoomSQLiteQuery, runs it without a transaction, looks column indexes up by name and fills
 * a presized list, then closes the cursor and releases the query in a finally block. A page with
 * no rows yields an empty list.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import ir.drararia.hefzquran.database.local.entities.LayoutStructure;
import ir.drararia.hefzquran.model.PageSureFirstPositions;

import java.util.ArrayList;
import java.util.List;

public final class LayoutStructureDao_Impl implements LayoutStructureDao {
  /**
   * The only state here. No statements are cached between calls, so every call acquires and
   * releases its own query.
   */
  private final RoomDatabase __db;

  public LayoutStructureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<LayoutStructure> getLayoutStruct(final int a_page) {
    final String _sql = "select a_page ,s_id ,w_id  ,is_in_first  from csfp where a_page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a_page);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfIsInFirst = _cursor.getColumnIndexOrThrow("is_in_first");
      final List<LayoutStructure> _result = new ArrayList<LayoutStructure>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LayoutStructure _item;
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        final int _tmpW_id;
        _tmpW_id = _cursor.getInt(_cursorIndexOfWId);
        final int _tmpIs_in_first;
        _tmpIs_in_first = _cursor.getInt(_cursorIndexOfIsInFirst);
        // The constructor takes is_in_first first and a_page last, the two swapped relative to the
        // SELECT order, so a change on either side has to keep this argument order.
        _item = new LayoutStructure(_tmpIs_in_first,_tmpS_id,_tmpW_id,_tmpA_page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageSureFirstPositions> getPageSurePositions(final int a_page) {
    final String _sql = "SELECT s_id , sheet.w_position from csfp INNER JOIN Sheet on Sheet.w_id = csfp.w_id where a_page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a_page);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      // The lookup expects the joined column under the bare name w_position; getColumnIndexOrThrow
      // throws if the result names it any other way.
      final int _cursorIndexOfWPosition = _cursor.getColumnIndexOrThrow("w_position");
      final List<PageSureFirstPositions> _result = new ArrayList<PageSureFirstPositions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageSureFirstPositions _item;
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        final int _tmpW_position;
        _tmpW_position = _cursor.getInt(_cursorIndexOfWPosition);
        _item = new PageSureFirstPositions(_tmpS_id,_tmpW_position);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageSureFirstPositions> getPagesSurePositions(final int a_pageStart, final int a_pageEnd) {
    // Example: arguments 3 and 5 bind to BETWEEN 3 AND 5, which covers pages 3, 4 and 5; a start
    // above the end matches nothing and returns an empty list.
    final String _sql = "SELECT DISTINCT s_id , sheet.w_position from csfp INNER JOIN Sheet on Sheet.w_id = csfp.w_id where a_page between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a_pageStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, a_pageEnd);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfWPosition = _cursor.getColumnIndexOrThrow("w_position");
      final List<PageSureFirstPositions> _result = new ArrayList<PageSureFirstPositions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageSureFirstPositions _item;
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        final int _tmpW_position;
        _tmpW_position = _cursor.getInt(_cursorIndexOfWPosition);
        _item = new PageSureFirstPositions(_tmpS_id,_tmpW_position);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
