/*
 * Implements AyePosDao with raw SQL against the ayepos table, joined with pos for the page query.
 * Each method acquires a RoomSQLiteQuery and binds its arguments from index 1. It runs the query
 * and maps columns looked up by name into PageAyePositions or AyePositions objects. In a finally
 * block it closes the cursor and releases the statement. Both list queries return the same column
 * set, so their row mapping is identical; nothing here writes.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import ir.drararia.hefzquran.model.AyePositions;
import ir.drararia.hefzquran.model.PageAyePositions;

import java.util.ArrayList;
import java.util.List;

public final class AyePosDao_Impl implements AyePosDao {
  private final RoomDatabase __db;

  public AyePosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PageAyePositions> getCurrentPageAllAyesPositions(int currentPage) {
    // Joins each ayepos row to its pos row by a_id to filter on the page stored in pos and to add
    // pos.aye_tvPos; the a_page read below comes from ayepos.*, not from pos. SQLite matches table
    // names regardless of case, so ayepos and ayePos name the same table.
    final String _sql = "select ayepos.*, pos.aye_tvPos  from ayepos inner join pos on ayePos.a_id = pos.a_id where pos.a_page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentPage);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so a
      // schema mismatch fails before any row is read.
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEndd = _cursor.getColumnIndexOrThrow("endd");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfAyeTvPos = _cursor.getColumnIndexOrThrow("aye_tvPos");
      // One item per joined row: an a_id with several ayepos rows yields several items, and a page
      // with no match yields an empty list.
      final List<PageAyePositions> _result = new ArrayList<PageAyePositions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageAyePositions _item;
        _item = new PageAyePositions();
        final int _tmpW_id;
        _tmpW_id = _cursor.getInt(_cursorIndexOfWId);
        _item.setW_id(_tmpW_id);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final int _tmpEndd;
        _tmpEndd = _cursor.getInt(_cursorIndexOfEndd);
        _item.setEndd(_tmpEndd);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        _item.setA_page(_tmpA_page);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpA_id);
        final int _tmpAye_tvPos;
        _tmpAye_tvPos = _cursor.getInt(_cursorIndexOfAyeTvPos);
        _item.setAye_tvPos(_tmpAye_tvPos);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageAyePositions> getReservedListAyesPositions(List<String> ayeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The literal 0 as aye_tvPos gives this query the same columns as the page query, so every
    // item returned here has aye_tvPos 0.
    _stringBuilder.append("select * ,0 as aye_tvPos  from ayepos where a_id in (");
    // ayeIds must not be null, as its size is read unguarded.
    final int _inputSize = ayeIds.size();
    // One placeholder per id: three ids produce in (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ayeIds) {
      // A null element binds NULL, and a_id in (NULL) matches no row, so it adds nothing to the
      // result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEndd = _cursor.getColumnIndexOrThrow("endd");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfAyeTvPos = _cursor.getColumnIndexOrThrow("aye_tvPos");
      final List<PageAyePositions> _result = new ArrayList<PageAyePositions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageAyePositions _item_1;
        _item_1 = new PageAyePositions();
        final int _tmpW_id;
        _tmpW_id = _cursor.getInt(_cursorIndexOfWId);
        _item_1.setW_id(_tmpW_id);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item_1.setStart(_tmpStart);
        final int _tmpEndd;
        _tmpEndd = _cursor.getInt(_cursorIndexOfEndd);
        _item_1.setEndd(_tmpEndd);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        _item_1.setA_page(_tmpA_page);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _item_1.setA_id(_tmpA_id);
        final int _tmpAye_tvPos;
        _tmpAye_tvPos = _cursor.getInt(_cursorIndexOfAyeTvPos);
        _item_1.setAye_tvPos(_tmpAye_tvPos);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AyePositions fetchAyeSpanInfo(String ayeId) {
    // Reads one aye's span columns, leaving out a_page.
    final String _sql = "select start , endd ,  a_id , w_id   from ayepos where a_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; a_id=NULL is never true, so the method then returns null.
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEndd = _cursor.getColumnIndexOrThrow("endd");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final AyePositions _result;
      // Only the first row is mapped: no row returns null, and with several rows for the id the
      // one returned depends on SQLite's scan order, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new AyePositions();
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpEndd;
        _tmpEndd = _cursor.getInt(_cursorIndexOfEndd);
        _result.setEndd(_tmpEndd);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _result.setA_id(_tmpA_id);
        final int _tmpW_id;
        _tmpW_id = _cursor.getInt(_cursorIndexOfWId);
        _result.setW_id(_tmpW_id);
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
