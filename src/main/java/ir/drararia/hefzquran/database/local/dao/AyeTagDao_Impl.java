/*
 * Implements AyeTagDao over the ayeTag table, which links an a_id string to an integer t_id.
 * Inserts go through an insertion adapter inside a transaction, and the delete reuses one compiled
 * statement shared across calls. The two reads query by a_id and copy rows out of a cursor, which
 * is closed, with its statement released, in a finally block.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.AyeTag;

import java.util.ArrayList;
import java.util.List;

public final class AyeTagDao_Impl implements AyeTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAyeTag;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AyeTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAyeTag = new EntityInsertionAdapter<AyeTag>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with a uniqueness constraint on the table is
        // replaced instead of failing, so re-adding a stored pair does not throw.
        return "INSERT OR REPLACE INTO `ayeTag`(`a_id`,`t_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AyeTag value) {
        if (value.getA_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getA_id());
        }
        stmt.bindLong(2, value.getT_id());
      }
    };
    // Compiled once and reused by every delete call; each acquire must be matched by a release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ayeTag WHERE a_id=? and t_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(AyeTag... ayeTag) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAyeTag.insert(ayeTag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String a_id, int tag_id) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared holder even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (a_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, a_id);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, tag_id);
      // The count of deleted rows is discarded; deleting a pair that is not stored changes nothing
      // and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<AyeTag> findAllTagCurrentAye(String a_id) {
    final String _sql = "SELECT * FROM ayeTag where a_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfTId = _cursor.getColumnIndexOrThrow("t_id");
      final List<AyeTag> _result = new ArrayList<AyeTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AyeTag _item;
        final String _tmpA_id;
        _tmpA_id = _cursor.getString(_cursorIndexOfAId);
        final int _tmpT_id;
        _tmpT_id = _cursor.getInt(_cursorIndexOfTId);
        // AyeTag is built through its two-argument constructor rather than setters.
        _item = new AyeTag(_tmpA_id,_tmpT_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> findAllCurrentAyeTagIds(String a_id) {
    final String _sql = "SELECT t_id FROM ayeTag where a_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column 0 is t_id, the only selected column.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL t_id is kept as a null element rather than 0, so unboxing the list elements to
        // int would throw NullPointerException.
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
}
