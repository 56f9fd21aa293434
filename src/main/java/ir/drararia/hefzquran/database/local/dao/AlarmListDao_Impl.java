/*
 * Implements AlarmListDao on a Room database for the alarmList table of id and title columns.
 * Writes go through adapter objects built once in the constructor, and each write runs in its own
 * transaction, so a batch is stored or removed as a whole. Each read acquires a pooled
 * RoomSQLiteQuery, runs it, and copies cursor rows into its result. It closes the cursor and
 * releases the statement in a finally block, whether the read succeeds or throws.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.AlarmList;

import java.util.ArrayList;
import java.util.List;

public final class AlarmListDao_Impl implements AlarmListDao {
  private final RoomDatabase __db;

  /**
   * Binds id to the first placeholder and title to the second; OR ABORT makes a row whose id
   * already exists fail the statement instead of overwriting it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAlarmList;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAlarmList;

  public AlarmListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmList = new EntityInsertionAdapter<AlarmList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `alarmList`(`id`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmList value) {
        stmt.bindLong(1, value.getId());
        // A missing title is stored as SQL NULL, and getData reads it back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
      }
    };
    // Deletion matches on id alone, so the title of the passed entity is ignored and an id with no
    // row deletes nothing.
    this.__deletionAdapterOfAlarmList = new EntityDeletionOrUpdateAdapter<AlarmList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarmList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmList value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(List<AlarmList> list) {
    // setTransactionSuccessful runs only if every insert returned; if one aborts, for example on a
    // duplicate id, endTransaction rolls the batch back, so a list of three with one clash stores
    // none of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(AlarmList... list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlarm(AlarmList... list) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by its own bound statement, all within the one transaction.
      __deletionAdapterOfAlarmList.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getNumRows() {
    final String _sql = "select count(*) from alarmList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row even on an empty table, so this reads 0 there; the else branch
      // only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the statement to Room's pool even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlarmList> getData() {
    final String _sql = "select * from alarmList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // Capacity comes from the row count; an empty table gives an empty list, never null.
      final List<AlarmList> _result = new ArrayList<AlarmList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmList _item;
        _item = new AlarmList();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastRowId() {
    // Sorting ids descending and taking one row yields the largest id: with ids 3, 7 and 5 the
    // result is 7.
    final String _sql = "select id from alarmList ORDER  by id  DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty table returns 0, which callers cannot tell apart from a stored id of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
