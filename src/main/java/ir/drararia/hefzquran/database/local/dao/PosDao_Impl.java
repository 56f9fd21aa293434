/*
 * Implements PosDao's four reads against one RoomDatabase. Each method binds arguments into a
 * pooled RoomSQLiteQuery in placeholder order, maps the cursor, and closes the cursor and releases
 * the query in finally. The int-returning methods fall back to 0 when no row comes back, so 0 can
 * mean either a stored 0 or no match.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import ir.drararia.hefzquran.database.local.entities.Pos;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PosDao_Impl implements PosDao {
  private final RoomDatabase __db;

  public PosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Pos> getAllPos() {
    final String _sql = "select * from pos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfPageTvCount = _cursor.getColumnIndexOrThrow("page_tvCount");
      final int _cursorIndexOfAyeTvPos = _cursor.getColumnIndexOrThrow("aye_tvPos");
      final List<Pos> _result = new ArrayList<Pos>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pos _item;
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        final int _tmpS_id;
        _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        final int _tmpPage_tvCount;
        _tmpPage_tvCount = _cursor.getInt(_cursorIndexOfPageTvCount);
        final int _tmpAye_tvPos;
        _tmpAye_tvPos = _cursor.getInt(_cursorIndexOfAyeTvPos);
        _item = new Pos(_tmpA_id,_tmpA_page,_tmpS_id,_tmpPage_tvCount,_tmpAye_tvPos);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAyeTvPosAsId(final String aId) {
    final String _sql = "select  aye_tvPos from pos where a_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (aId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aId);
    }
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

  @Override
  public int getRandomPageWithAtLeastNAye(final int fromPage, final int toPage,
      final int ayaCountPerPage) {
    // The placeholders read count, fromPage, toPage, so ayaCountPerPage is bound first even though
    // it is the third parameter. For example, with fromPage 10, toPage 20 and ayaCountPerPage 5,
    // the query picks randomly among pages 10 to 20 that have at least five rows.
    final String _sql = "SELECT a_page FROM pos GROUP by a_page HAVING count() >= ? and a_page BETWEEN ? and ? ORDER by random() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaCountPerPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromPage);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toPage);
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

  @Override
  public int getRandomPageWithAtLeastNAye(final int fromPage, final int toPage,
      final int ayaCountPerPage, final List<String> a_ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Three nested levels. The innermost keeps in-range pages with at least ayaCountPerPage rows,
    // the middle drops their rows whose a_id is listed, and the outer regroups and requires
    // ayaCountPerPage rows to remain. For example, with a count of 3, a 4-row page with 2 listed
    // ids keeps 2 rows and is dropped.
    _stringBuilder.append("SELECT a_page from (SELECT a_page FROM pos where a_page in (SELECT a_page FROM pos GROUP by a_page HAVING count() >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and a_page BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and ");
    _stringBuilder.append("?");
    _stringBuilder.append(") and a_id not in (");
    // A null list throws NullPointerException; its size sets the number of marks in the NOT IN
    // list.
    final int _inputSize = a_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) GROUP by a_page HAVING count() >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER by random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Three leading arguments, one per listed id, and ayaCountPerPage again at the end; for
    // example, two ids give 6 arguments.
    final int _argCount = 3 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ayaCountPerPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromPage);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toPage);
    _argIndex = 4;
    for (String _item : a_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The final placeholder comes after all list entries. Its index is recomputed from the list
    // size and equals where the loop stopped.
    _argIndex = 3 + _inputSize + 1;
    _statement.bindLong(_argIndex, ayaCountPerPage);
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
