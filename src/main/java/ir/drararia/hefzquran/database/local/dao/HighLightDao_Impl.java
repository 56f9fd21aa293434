/*
 * Stores and reads highlight rows of the highLight table through Room. Three entity adapters
 * handle insert, delete by id and full-row update, three shared prepared statements delete rows by
 * start and end offsets plus a tag or an id, and four queries map cursor rows back into HighLight
 * objects. Every write runs inside its own transaction that is marked successful only after the
 * statement runs, so an exception leaves endTransaction to roll it back. All members share the one
 * RoomDatabase passed to the constructor, and each query closes its cursor and releases its
 * statement in a finally block.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.HighLight;

import java.util.ArrayList;
import java.util.List;

public final class HighLightDao_Impl implements HighLightDao {
  /**
   * The database that every adapter, shared statement and query of this class runs against;
   * nothing here closes it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all nine columns of a HighLight in the order of the INSERT column list, and binds SQL
   * NULL for each nullable field that is null.
   */
  private final EntityInsertionAdapter<HighLight> __insertionAdapterOfHighLight;

  /**
   * Deletes by primary match on id only, one statement per object passed to it.
   */
  private final EntityDeletionOrUpdateAdapter<HighLight> __deletionAdapterOfHighLight;

  /**
   * Rewrites every column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<HighLight> __updateAdapterOfHighLight;

  /**
   * Compiled once and reused across calls: acquire hands the statement out and release returns it,
   * so each use releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRow;

  /**
   * Backs the deleteRow overload that also matches a_tag; the _1 suffix only tells it apart from
   * the two-argument version.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRow_1;

  /**
   * Backs removeItem, whose SQL parameter order is start, end, id rather than the method's
   * argument order.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveItem;

  public HighLightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHighLight = new EntityInsertionAdapter<HighLight>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id when it is 0
        return "INSERT OR ABORT INTO `highLight`(`id`,`a_page`,`start`,`end`,`s_id`,`a_id`,`color_span`,`tv_tag`,`a_tag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HighLight value) {
        // Any id other than 0 is written as given, and under INSERT OR ABORT a constraint conflict
        // on it raises an exception instead of replacing the row.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getA_page());
        stmt.bindLong(3, value.getStart());
        stmt.bindLong(4, value.getEnd());
        // s_id is a boxed Integer, so null has to go through bindNull; unboxing it for bindLong
        // would throw a NullPointerException.
        if (value.getS_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getS_id());
        }
        if (value.getA_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getA_id());
        }
        if (value.getColor_span() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor_span());
        }
        if (value.getTv_tag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTv_tag());
        }
        if (value.getA_tag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getA_tag());
        }
      }
    };
    this.__deletionAdapterOfHighLight = new EntityDeletionOrUpdateAdapter<HighLight>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `highLight` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HighLight value) {
        // Only the id is bound, so the other fields of the passed object are ignored and may
        // differ from what is stored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHighLight = new EntityDeletionOrUpdateAdapter<HighLight>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `highLight` SET `id` = ?,`a_page` = ?,`start` = ?,`end` = ?,`s_id` = ?,`a_id` = ?,`color_span` = ?,`tv_tag` = ?,`a_tag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HighLight value) {
        // Index 1 sets id to the same value bound again at index 10 for the WHERE clause, so an
        // update never moves a row to a new id, and an object whose id matches no row changes
        // nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getA_page());
        stmt.bindLong(3, value.getStart());
        stmt.bindLong(4, value.getEnd());
        if (value.getS_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getS_id());
        }
        if (value.getA_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getA_id());
        }
        if (value.getColor_span() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor_span());
        }
        if (value.getTv_tag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTv_tag());
        }
        if (value.getA_tag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getA_tag());
        }
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The backquotes around end are needed because END is an SQLite keyword. The match uses
        // start and end alone, across every page and tag, so one call can remove highlights on
        // several pages.
        final String _query = "DELETE FROM highLight WHERE start =? and `end`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRow_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highLight WHERE start =? and `end`=? and a_tag=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highLight WHERE start =? and `end`=? and  id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HighLight... data) {
    // The whole varargs batch shares one transaction: if any row fails, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows already inserted, so the batch lands all
    // or nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHighLight.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HighLight highLights) {
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so deleting an unsaved or already removed highlight
      // passes without error.
      __deletionAdapterOfHighLight.handle(highLights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final HighLight... highLights) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per object inside this single transaction, so a
      // failure on any object also undoes the updates made before it.
      __updateAdapterOfHighLight.handleMultiple(highLights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRow(final int start, final int end) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction; keeping release in the finally block returns it for reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRow.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: deleteRow(10, 25) removes every highlight whose start is 10 and end is 25,
      // whatever its page or tag.
      _stmt.bindLong(_argIndex, start);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, end);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRow.release(_stmt);
    }
  }

  @Override
  public void deleteRow(final int start, final int end, final String tag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRow_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, start);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, end);
      _argIndex = 3;
      // A null tag binds SQL NULL, and a_tag = NULL is never true in SQL, so that call deletes
      // nothing; a row whose a_tag is null cannot be removed through this overload.
      if (tag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tag);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRow_1.release(_stmt);
    }
  }

  @Override
  public void removeItem(final int id, final int start, final int end) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bound in SQL order, not argument order: removeItem(7, 10, 25) deletes the row with id 7
      // only if its start is 10 and its end is 25, and otherwise deletes nothing.
      _stmt.bindLong(_argIndex, start);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, end);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveItem.release(_stmt);
    }
  }

  @Override
  public List<HighLight> loadHighLights(final int id) {
    // The argument named id is compared with a_page, so this selects every highlight on one page
    // rather than a single row.
    final String _sql = "select * from highLight where a_page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This read opens no transaction. The cursor is closed and the pooled query released in
    // finally, even if mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow fails at
      // once if the result lacks any of the nine columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfColorSpan = _cursor.getColumnIndexOrThrow("color_span");
      final int _cursorIndexOfTvTag = _cursor.getColumnIndexOrThrow("tv_tag");
      final int _cursorIndexOfATag = _cursor.getColumnIndexOrThrow("a_tag");
      // Presized to the row count; with no matching rows the loop never runs and an empty list,
      // not null, is returned.
      final List<HighLight> _result = new ArrayList<HighLight>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HighLight _item;
        _item = new HighLight();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        _item.setA_page(_tmpA_page);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final int _tmpEnd;
        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final Integer _tmpS_id;
        // getInt cannot report NULL, so isNull is checked first to keep a missing s_id as null in
        // the object; the String columns need no such check because getString already returns null
        // for NULL.
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        }
        _item.setS_id(_tmpS_id);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpA_id);
        final String _tmpColor_span;
        _tmpColor_span = _cursor.getString(_cursorIndexOfColorSpan);
        _item.setColor_span(_tmpColor_span);
        final String _tmpTv_tag;
        _tmpTv_tag = _cursor.getString(_cursorIndexOfTvTag);
        _item.setTv_tag(_tmpTv_tag);
        final String _tmpA_tag;
        _tmpA_tag = _cursor.getString(_cursorIndexOfATag);
        _item.setA_tag(_tmpA_tag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HighLight findBookMarkAye(final int start, final int end, final int a_page) {
    // [end] quotes the keyword the way the backquotes do elsewhere. Only the first matching row is
    // mapped, so when several rows share start, end and page, one of them is returned in whatever
    // order SQLite yields; no match gives null.
    final String _sql = "select * from highLight where start=? and [end]=? and a_page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, a_page);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfColorSpan = _cursor.getColumnIndexOrThrow("color_span");
      final int _cursorIndexOfTvTag = _cursor.getColumnIndexOrThrow("tv_tag");
      final int _cursorIndexOfATag = _cursor.getColumnIndexOrThrow("a_tag");
      final HighLight _result;
      if(_cursor.moveToFirst()) {
        _result = new HighLight();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        _result.setA_page(_tmpA_page);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpEnd;
        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
        final Integer _tmpS_id;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        }
        _result.setS_id(_tmpS_id);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _result.setA_id(_tmpA_id);
        final String _tmpColor_span;
        _tmpColor_span = _cursor.getString(_cursorIndexOfColorSpan);
        _result.setColor_span(_tmpColor_span);
        final String _tmpTv_tag;
        _tmpTv_tag = _cursor.getString(_cursorIndexOfTvTag);
        _result.setTv_tag(_tmpTv_tag);
        final String _tmpA_tag;
        _tmpA_tag = _cursor.getString(_cursorIndexOfATag);
        _result.setA_tag(_tmpA_tag);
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
  public HighLight findBookMarkAye(final int start, final int end, final int a_page,
      final String tag) {
    // Adds a_tag to the match. A null tag binds NULL, which a_tag = NULL never equals, so the
    // result is then always null.
    final String _sql = "select * from highLight where start=? and [end]=? and a_page=? and a_tag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, a_page);
    _argIndex = 4;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfColorSpan = _cursor.getColumnIndexOrThrow("color_span");
      final int _cursorIndexOfTvTag = _cursor.getColumnIndexOrThrow("tv_tag");
      final int _cursorIndexOfATag = _cursor.getColumnIndexOrThrow("a_tag");
      final HighLight _result;
      if(_cursor.moveToFirst()) {
        _result = new HighLight();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        _result.setA_page(_tmpA_page);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpEnd;
        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
        final Integer _tmpS_id;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        }
        _result.setS_id(_tmpS_id);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _result.setA_id(_tmpA_id);
        final String _tmpColor_span;
        _tmpColor_span = _cursor.getString(_cursorIndexOfColorSpan);
        _result.setColor_span(_tmpColor_span);
        final String _tmpTv_tag;
        _tmpTv_tag = _cursor.getString(_cursorIndexOfTvTag);
        _result.setTv_tag(_tmpTv_tag);
        final String _tmpA_tag;
        _tmpA_tag = _cursor.getString(_cursorIndexOfATag);
        _result.setA_tag(_tmpA_tag);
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
  public List<HighLight> loadTableData() {
    // Reads the whole table with no filter or ORDER BY, so the list grows with every stored
    // highlight and keeps whatever row order SQLite returns.
    final String _sql = "SELECT * FROM  highLight";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfColorSpan = _cursor.getColumnIndexOrThrow("color_span");
      final int _cursorIndexOfTvTag = _cursor.getColumnIndexOrThrow("tv_tag");
      final int _cursorIndexOfATag = _cursor.getColumnIndexOrThrow("a_tag");
      final List<HighLight> _result = new ArrayList<HighLight>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HighLight _item;
        _item = new HighLight();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpA_page;
        _tmpA_page = _cursor.getInt(_cursorIndexOfAPage);
        _item.setA_page(_tmpA_page);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final int _tmpEnd;
        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final Integer _tmpS_id;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpS_id = null;
        } else {
          _tmpS_id = _cursor.getInt(_cursorIndexOfSId);
        }
        _item.setS_id(_tmpS_id);
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpA_id);
        final String _tmpColor_span;
        _tmpColor_span = _cursor.getString(_cursorIndexOfColorSpan);
        _item.setColor_span(_tmpColor_span);
        final String _tmpTv_tag;
        _tmpTv_tag = _cursor.getString(_cursorIndexOfTvTag);
        _item.setTv_tag(_tmpTv_tag);
        final String _tmpA_tag;
        _tmpA_tag = _cursor.getString(_cursorIndexOfATag);
        _item.setA_tag(_tmpA_tag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
