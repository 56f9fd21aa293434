/*
 * Implements TagDao on a RoomDatabase. Writes run inside a transaction that commits only if the
 * statement finishes. Each read acquires a pooled query, copies its cursor into a list, and
 * releases both cursor and query in a finally block. The insert adapter and the shared delete
 * statement are built once in the constructor and reused by every call. Every list comes back
 * sorted by t_id.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Tag;

import java.util.ArrayList;
import java.util.List;

public final class TagDao_Impl implements TagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  /**
   * One compiled DELETE is reused across calls. Each acquire must be matched by a release on every
   * path, which the finally block in delete does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a t_id of 0 into NULL, so a Tag built without an id leaves the key to
        // SQLite. Any other id is inserted as given, and on a clash OR ABORT throws instead of
        // overwriting.
        return "INSERT OR ABORT INTO `tag`(`t_id`,`t_txt`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindLong(1, value.getT_id());
        if (value.getT_txt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getT_txt());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tag WHERE t_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Tag tag) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // The value returned is the row id SQLite reports for the new row.
      long _result = __insertionAdapterOfTag.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The tag's ayeTag rows go with it (ON DELETE CASCADE).
  @Override
  public void delete(final int t_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, t_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Both steps run even if the delete throws: the transaction is closed first, then the
      // statement goes back for reuse. The row count from executeUpdateDelete is dropped, so
      // deleting an unknown id is silent.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Tag> load() {
    final String _sql = "SELECT * FROM tag ORDER BY t_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTId = _cursor.getColumnIndexOrThrow("t_id");
      final int _cursorIndexOfTTxt = _cursor.getColumnIndexOrThrow("t_txt");
      // An empty table gives an empty list, never null.
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        _item = new Tag();
        final int _tmpTId;
        _tmpTId = _cursor.getInt(_cursorIndexOfTId);
        _item.setT_id(_tmpTId);
        final String _tmpTTxt;
        _tmpTTxt = _cursor.getString(_cursorIndexOfTTxt);
        _item.setT_txt(_tmpTTxt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> loadTagIds() {
    final String _sql = "SELECT t_id FROM tag ORDER BY t_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id stays null in the list instead of being read as 0.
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

  @Override
  public List<String> fetchAyeTags(final String a_id) {
    // Tags reach the aye through the ayeTag link rows. Ordering by t.t_id gives the texts in
    // tag-id order, not alphabetical order.
    final String _sql = "SELECT t.t_txt FROM tag t JOIN ayeTag at ON at.t_id = t.t_id WHERE at.a_id = ? ORDER BY t.t_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null a_id binds NULL, and = never matches NULL, so the result is an empty list.
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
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
}
