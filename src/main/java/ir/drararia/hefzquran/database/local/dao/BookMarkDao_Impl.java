/*
 * Carries out the BookMarkDao operations on the bookmark table through a shared Room database.
 * Inserts go through an INSERT OR REPLACE adapter. Deletes use two precompiled
 * SharedSQLiteStatements that are acquired, bound, run inside a transaction and then released.
 * Reads map cursor rows to BookMark objects through its three-argument constructor and close the
 * cursor and release the query in a finally block.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.BookMark;

import java.util.ArrayList;
import java.util.List;

public final class BookMarkDao_Impl implements BookMarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookMark;

  /**
   * Compiled once and reused across calls; each acquire must be matched by a release after the
   * statement has run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePageBm;

  private final SharedSQLiteStatement __preparedStmtOfRemoveItem;

  public BookMarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookMark = new EntityInsertionAdapter<BookMark>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row with a conflicting key and inserts the new one, so adding a
        // bookmark again overwrites it.
        return "INSERT OR REPLACE INTO `bookmark`(`page`,`juz`,`sure`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookMark value) {
        // page and juz are primitives and bind directly; only sure can be null.
        stmt.bindLong(1, value.getPage());
        stmt.bindLong(2, value.getJuz());
        if (value.getSure() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSure());
        }
      }
    };
    this.__preparedStmtOfDeletePageBm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark WHERE page=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark WHERE page=? and sure=? and juz=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BookMark... bookMarks) {
    // All bookmarks of one varargs call go in a single transaction, so if any insert throws, none
    // of them is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookMark.insert(bookMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePageBm(final int page) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePageBm.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, page);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePageBm.release(_stmt);
    }
  }

  @Override
  public void removeItem(final int juz, final String sure, final int page) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The SQL lists page, sure, juz, so binding follows that order rather than the parameter
      // order; removeItem(3, "x", 40) binds 40, then "x", then 3.
      _stmt.bindLong(_argIndex, page);
      _argIndex = 2;
      // A null sure binds NULL, and `sure = NULL` matches no row, so nothing is deleted.
      if (sure == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sure);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, juz);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveItem.release(_stmt);
    }
  }

  @Override
  public BookMark checkPageBookMark(final int page) {
    final String _sql = "select * from bookmark where page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPage = _cursor.getColumnIndexOrThrow("page");
      final int _cursorIndexOfJuz = _cursor.getColumnIndexOrThrow("juz");
      final int _cursorIndexOfSure = _cursor.getColumnIndexOrThrow("sure");
      final BookMark _result;
      // If several rows share the page, only the first returned is used; no row gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final int _tmpJuz;
        _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        final String _tmpSure;
        _tmpSure = _cursor.getString(_cursorIndexOfSure);
        _result = new BookMark(_tmpPage,_tmpJuz,_tmpSure);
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
  public List<BookMark> loadTableData() {
    final String _sql = "select * from bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPage = _cursor.getColumnIndexOrThrow("page");
      final int _cursorIndexOfJuz = _cursor.getColumnIndexOrThrow("juz");
      final int _cursorIndexOfSure = _cursor.getColumnIndexOrThrow("sure");
      // An empty table gives an empty list.
      final List<BookMark> _result = new ArrayList<BookMark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookMark _item;
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final int _tmpJuz;
        _tmpJuz = _cursor.getInt(_cursorIndexOfJuz);
        final String _tmpSure;
        _tmpSure = _cursor.getString(_cursorIndexOfSure);
        _item = new BookMark(_tmpPage,_tmpJuz,_tmpSure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
