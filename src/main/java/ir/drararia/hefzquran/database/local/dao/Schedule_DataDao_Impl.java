/*
 * Reads and writes the Schedule_Data table through a Room database, and runs counts and lookups
 * that join it with the Schedule, LessonData, LessonLine and NumberDB tables. Inserts and
 * single-row deletes go through entity adapters built once in the constructor. Fixed-shape bulk
 * statements go through shared statements that are acquired and released on each call. Queries
 * with a variable number of IN values build their SQL and bind their placeholders at call time.
 * Every write runs in its own transaction that commits only after setTransactionSuccessful, so a
 * thrown exception rolls it back, and every query closes its cursor and releases its statement in
 * finally.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "Duplicates"})
public final class Schedule_DataDao_Impl implements Schedule_DataDao {
  // The single database that every adapter, shared statement and query in this class runs against;
  // beginTransaction and endTransaction calls on it bracket each write.
  private final RoomDatabase __db;

  // Supplies the INSERT used by add and both addAll overloads, and binds one Schedule_Data into
  // its five placeholders.
  private final EntityInsertionAdapter<Schedule_Data> __insertionAdapterOfSchedule_Data;

  // Used only by delete; it deletes and never updates, and it matches the row on SD_ID alone.
  private final EntityDeletionOrUpdateAdapter<Schedule_Data> __deletionAdapterOfSchedule_Data;

  // Keeps one compiled whole-table DELETE that deleteAll reuses across calls while it is not in
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Keeps the compiled fixed-shape UPDATE for the three-int update overload. The other update
  // overloads compile their own statement because their placeholder count changes with each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Only stores the database and builds the adapters and shared statements; each createQuery text
  // is asked for when its statement is acquired.
  public Schedule_DataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchedule_Data = new EntityInsertionAdapter<Schedule_Data>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound SD_ID of 0 into NULL, so SQLite picks the key itself. Any other
        // SD_ID is inserted as given, and under OR ABORT a clashing key makes the insert throw.
        return "INSERT OR ABORT INTO `Schedule_Data`(`SD_ID`,`L_ID`,`S_ID`,`T_ID`,`SD_Page`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule_Data value) {
        // Placeholders 1 to 5 follow the column order written in the INSERT text, so a change to
        // either side must be matched on the other.
        stmt.bindLong(1, value.getSD_ID());
        // L_ID and SD_Page are bound as SQL NULL when absent. S_ID and T_ID are bound with no null
        // check.
        if (value.getL_ID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getL_ID());
        }
        stmt.bindLong(3, value.getS_ID());
        stmt.bindLong(4, value.getT_ID());
        if (value.getSD_Page() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSD_Page());
        }
      }
    };
    this.__deletionAdapterOfSchedule_Data = new EntityDeletionOrUpdateAdapter<Schedule_Data>(__db) {
      @Override
      public String createQuery() {
        // Only SD_ID decides which row goes, so the other fields of the passed object have no
        // effect.
        return "DELETE FROM `Schedule_Data` WHERE `SD_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule_Data value) {
        stmt.bindLong(1, value.getSD_ID());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Schedule_Data";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is SD_Page, S_ID, T_ID, which is why update binds SD_Page first
        // although it is the last parameter. Every row with that S_ID and T_ID pair changes, not
        // just one.
        final String _query = "UPDATE Schedule_Data SET SD_Page = ? WHERE S_ID = ? AND T_ID = ?";
        return _query;
      }
    };
  }

  @Override
  public long add(final Schedule_Data data) {
    // A failed insert leaves setTransactionSuccessful unreached, so endTransaction in finally
    // rolls back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row; when SD_ID was 0, this is the only way the caller
      // learns the key SQLite chose.
      long _result = __insertionAdapterOfSchedule_Data.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] addAll(final Schedule_Data... datas) {
    __db.beginTransaction();
    try {
      // Returns one rowid per element, in input order. The shared transaction makes the batch
      // all-or-nothing: one conflicting element also undoes the inserts made before it.
      long[] _result = __insertionAdapterOfSchedule_Data.insertAndReturnIdsArray(datas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] addAll(final List<Schedule_Data> list) {
    __db.beginTransaction();
    try {
      // Same behaviour as the varargs form, taking its elements from a List.
      long[] _result = __insertionAdapterOfSchedule_Data.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Schedule_Data data) {
    __db.beginTransaction();
    try {
      // A Schedule_Data whose SD_ID matches no row deletes nothing and raises no error; the row
      // count that handle returns is dropped.
      __deletionAdapterOfSchedule_Data.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it returns to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of Schedule_Data; the Schedule table is left as it is.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(final int S_ID, final int T_ID, final int SD_Page) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: update(7, 2, 1) binds 1 to SD_Page, 7 to S_ID and 2 to T_ID, giving SET SD_Page =
      // 1 WHERE S_ID = 7 AND T_ID = 2. If no row matches, the statement changes nothing and no
      // error is raised.
      _stmt.bindLong(_argIndex, SD_Page);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, S_ID);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, T_ID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatas(final int S_ID, final int T_ID) {
    // Returns every row whose S_ID and T_ID both match. getScheduleDatasBySchedule(int, int) and
    // getScheduleDatasBySchduleAndType run this same SQL with the same binding.
    final String _sql = "SELECT * FROM Schedule_Data WHERE S_ID = ? AND T_ID = ?";
    // Takes a query object from Room's pool with room for two arguments; the release in finally
    // returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query, and a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      // Sized from the row count so the list does not grow while rows are added. An empty result
      // gives an empty list, not null.
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        // getInt cannot report NULL, so the nullable columns are checked first to keep a missing
        // value as null instead of a number; S_ID and T_ID are read without this check.
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getLastForTodayScheduleDatasByDate(final long S_Date, final int T_ID) {
    // Matches schedules dated exactly S_Date whatever their S_IsComplete, plus earlier ones whose
    // S_IsComplete is 0. Example with S_Date 100: a schedule dated 100 is included, one dated 90
    // only if S_IsComplete is 0, and one dated 110 never. Only the Schedule_Data columns are
    // returned.
    final String _sql = "SELECT sd.* FROM Schedule s INNER JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE (s.S_Date = ? OR (S_Date < ? AND s.S_IsComplete == 0)) AND T_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // S_Date fills both the equality and the less-than placeholder, so it is bound twice before
    // T_ID takes index 3.
    _statement.bindLong(_argIndex, S_Date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, S_Date);
    _argIndex = 3;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int LastNotCompeleted(final long S_Date, final int T_ID) {
    // Counts joined rows, not schedules: an unfinished earlier schedule with three matching
    // Schedule_Data rows adds 3, not 1.
    final String _sql = "SELECT Count(*) FROM Schedule s INNER JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE S_Date < ? AND s.S_IsComplete == 0 AND T_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_Date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns exactly one row, so the fallback of 0 only covers an
      // empty cursor.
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
  public int LastCompleted(final long S_Date) {
    // Counts Schedule rows only, with no join, that are dated before S_Date and have S_IsComplete
    // 1 or 3. LastCompletedReview counts 2 or 3, so a status of 3 is counted by both methods.
    final String _sql = "SELECT Count(*) FROM Schedule WHERE S_Date < ? AND (S_IsComplete == 1 OR S_IsComplete == 3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_Date);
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
  public int LastCompletedTestPeriodMode(final long S_Date) {
    // Counts joined Schedule_Data rows before S_Date whose T_ID is none of 3, 31 and 32 and whose
    // SD_Page is not 1. The explicit IS NULL test is needed because SD_Page <> 1 evaluates to
    // NULL, not true, when SD_Page is NULL, and those rows would otherwise drop out.
    final String _sql = "SELECT Count(*) FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE (T_ID <> 3 AND T_ID <> 31 AND T_ID <> 32) AND S_Date < ? AND (sd.SD_Page is null OR sd.SD_Page <> 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_Date);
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
  public int LastCompletedReview(final long S_Date) {
    final String _sql = "SELECT Count(*) FROM Schedule WHERE S_Date < ? AND (S_IsComplete == 2 OR S_IsComplete == 3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_Date);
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
  public int LastCompletedReviewTestPeriodMode(final long S_Date) {
    // Uses the same date and SD_Page filters as LastCompletedTestPeriodMode but keeps only T_ID 3,
    // 31 or 32. For one S_Date, the two counts together cover every joined row with a non-null
    // T_ID that passes those filters.
    final String _sql = "SELECT Count(*) FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE (T_ID = 3 OR T_ID = 31 OR T_ID = 32) AND  S_Date < ? AND (sd.SD_Page is null OR sd.SD_Page <> 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_Date);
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
  public List<Schedule_Data> getScheduleDatasBySchedule(final int S_ID) {
    // Returns all rows for one S_ID, in whatever order SQLite gives, since there is no ORDER BY.
    final String _sql = "SELECT * FROM Schedule_Data WHERE S_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatasBySchedule(final int S_ID, final int T_ID) {
    // Same SQL and binding as getScheduleDatas.
    final String _sql = "SELECT * FROM Schedule_Data WHERE S_ID = ? AND T_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatasByLesson(final int L_ID) {
    // An equality test never matches NULL, so rows whose L_ID is NULL cannot be fetched through
    // this method.
    final String _sql = "SELECT * FROM Schedule_Data WHERE L_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, L_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatasByType(final int T_ID) {
    // Returns the rows with the given T_ID across every schedule.
    final String _sql = "SELECT * FROM Schedule_Data WHERE T_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatasBySchduleAndType(final int S_ID, final int T_ID) {
    // Same SQL and binding as getScheduleDatas.
    final String _sql = "SELECT * FROM Schedule_Data WHERE S_ID = ? AND T_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatasByTimeAndType(final long ScheduleTime,
      final int T_ID) {
    // ScheduleTime must equal the stored S_Date exactly; no range is applied.
    final String _sql = "SELECT sd.* FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE S_Date = ? AND T_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ScheduleTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, T_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item;
        _item = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item.setSD_Page(_tmpSD_Page);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Schedule_Data> getScheduleDatasByTimeAndType(final long ScheduleTime,
      final int... T_ID) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt on each call because the IN list needs one placeholder per T_ID value.
    _stringBuilder.append("SELECT sd.* FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE S_Date = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND T_ID IN (");
    final int _inputSize = T_ID.length;
    // appendPlaceholders writes one comma-separated question mark per value.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Example: T_ID {1, 2} gives S_Date = ? AND T_ID IN (?,?) with three arguments: ScheduleTime
    // at index 1, then 1 and 2 at indexes 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ScheduleTime);
    _argIndex = 2;
    // Each vararg takes the next index from 2 upward, in the order passed. A repeated value just
    // repeats a placeholder and does not repeat result rows.
    for (int _item : T_ID) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
      final int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
      final int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
      final List<Schedule_Data> _result = new ArrayList<Schedule_Data>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Schedule_Data _item_1;
        _item_1 = new Schedule_Data();
        final long _tmpSD_ID;
        _tmpSD_ID = _cursor.getLong(_cursorIndexOfSDID);
        _item_1.setSD_ID(_tmpSD_ID);
        final Integer _tmpL_ID;
        if (_cursor.isNull(_cursorIndexOfLID)) {
          _tmpL_ID = null;
        } else {
          _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
        }
        _item_1.setL_ID(_tmpL_ID);
        final int _tmpS_ID;
        _tmpS_ID = _cursor.getInt(_cursorIndexOfSID);
        _item_1.setS_ID(_tmpS_ID);
        final int _tmpT_ID;
        _tmpT_ID = _cursor.getInt(_cursorIndexOfTID);
        _item_1.setT_ID(_tmpT_ID);
        final Integer _tmpSD_Page;
        if (_cursor.isNull(_cursorIndexOfSDPage)) {
          _tmpSD_Page = null;
        } else {
          _tmpSD_Page = _cursor.getInt(_cursorIndexOfSDPage);
        }
        _item_1.setSD_Page(_tmpSD_Page);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int[] getPage(final int S_ID, final int T_ID) {
    // Takes the MIN and MAX of LD_Page over every LessonLine row reachable from the matching
    // Schedule_Data rows through LessonData. Rows with a NULL L_ID fail the join and add nothing.
    final String _sql = "SELECT MIN(LD_Page) FromPage, MAX(LD_Page) ToPage \n"
        + "FROM Schedule_Data sd JOIN LessonData ld ON sd.L_ID = ld.L_ID\n"
        + "                      JOIN LessonLine ll ON ld.LD_ID = ll.LD_ID\n"
        + "WHERE T_ID = ? AND S_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // T_ID is bound first because the SQL names T_ID before S_ID, the reverse of the parameter
    // order.
    _statement.bindLong(_argIndex, T_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, S_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The array gets one element per cursor row, each taken from column 0, FromPage. Because the
      // aggregate has no GROUP BY, the cursor holds a single row.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getIsCompleted(final long S_Date, final int... T_ID) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // COUNT(*) > 0 makes SQLite return 1 or 0, so any joined row on S_Date with one of the given
    // types makes the result true.
    _stringBuilder.append("SELECT COUNT(*) > 0 isCompleted FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE T_ID in (");
    final int _inputSize = T_ID.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND S_Date = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Example: T_ID {4, 5} gives T_ID in (?,?) AND S_Date = ?, binding 4 and 5 at indexes 1 and 2
    // and S_Date at 1 + 2 = 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : T_ID) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The type loop has already moved the index to 1 + T_ID.length; it is set here explicitly so
    // that S_Date takes the slot after the last type placeholder.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, S_Date);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getIsCompletedTestModePeriod(final long S_Date, final int T_ID) {
    // CASE maps a NULL SD_Page to 0, so a matching row with no page reads as false, and so does
    // having no matching row at all. Only the first row returned is read, and any nonzero SD_Page
    // there counts as true.
    final String _sql = "SELECT CASE WHEN sd.SD_Page IS NULL THEN 0 ELSE sd.SD_Page END isCompleted FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID WHERE T_ID = ? AND S_Date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, T_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, S_Date);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PageData[] getHalfOfReview(final Integer[] lastPage, final int maxReviewPage) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each result row becomes a PageData. Its page is n_id, and its value, order, last-update and
    // updated-by fields are the constants 1, 0, 0 and 2 written into this SELECT.
    _stringBuilder.append("SELECT n_id pd_page, 1 pd_value, 0 pd_order, 0 pd_last_update, 2 pd_updated_by ");
    _stringBuilder.append("\n");
    _stringBuilder.append("FROM NumberDB n ");
    _stringBuilder.append("\n");
    // The LEFT JOIN keeps pages that have no Schedule_Data row with T_ID 51 or 52. Count(sd.SD_ID)
    // ignores the NULLs the join adds, so such pages count 0 and sort first.
    _stringBuilder.append("LEFT JOIN (SELECT * FROM Schedule_Data WHERE T_ID = 51 OR T_ID = 52) sd ON n.n_id = sd.SD_Page");
    _stringBuilder.append("\n");
    _stringBuilder.append("WHERE n_id in (");
    // Only pages listed in lastPage and present in NumberDB come back. A null entry binds NULL,
    // which n_id in (...) never matches.
    final int _inputSize = lastPage.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("GROUP BY n_id");
    _stringBuilder.append("\n");
    // Example: lastPage {10, 11, 12} with 2, 0 and 1 matches and maxReviewPage 2 sorts to 11, 12,
    // 10 and returns pages 11 and 12. Equal counts fall back to ascending page order.
    _stringBuilder.append("ORDER BY Count(sd.SD_ID), pd_page");
    _stringBuilder.append("\n");
    _stringBuilder.append("LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : lastPage) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LIMIT placeholder follows all the page placeholders, so its index is 1 +
    // lastPage.length.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, maxReviewPage);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPdPage = _cursor.getColumnIndexOrThrow("pd_page");
      final int _cursorIndexOfPdValue = _cursor.getColumnIndexOrThrow("pd_value");
      final int _cursorIndexOfPdOrder = _cursor.getColumnIndexOrThrow("pd_order");
      final int _cursorIndexOfPdLastUpdate = _cursor.getColumnIndexOrThrow("pd_last_update");
      final int _cursorIndexOfPdUpdatedBy = _cursor.getColumnIndexOrThrow("pd_updated_by");
      // Sized from the row count, so the array holds at most maxReviewPage elements and may hold
      // fewer.
      final PageData[] _result = new PageData[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final PageData _item_1;
        _item_1 = new PageData();
        final int _tmpPd_page;
        _tmpPd_page = _cursor.getInt(_cursorIndexOfPdPage);
        _item_1.setPd_page(_tmpPd_page);
        final int _tmpPd_value;
        _tmpPd_value = _cursor.getInt(_cursorIndexOfPdValue);
        _item_1.setPd_value(_tmpPd_value);
        final int _tmpPd_order;
        _tmpPd_order = _cursor.getInt(_cursorIndexOfPdOrder);
        _item_1.setPd_order(_tmpPd_order);
        final long _tmpPd_last_update;
        _tmpPd_last_update = _cursor.getLong(_cursorIndexOfPdLastUpdate);
        _item_1.setPd_last_update(_tmpPd_last_update);
        final int _tmpPd_updated_by;
        _tmpPd_updated_by = _cursor.getInt(_cursorIndexOfPdUpdatedBy);
        _item_1.setPd_updated_by(_tmpPd_updated_by);
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllCompletedTask(final int S_ID) {
    // Counts rows with T_ID 1 and SD_Page 1 across every S_ID up to and including the given one,
    // comparing S_ID as a number.
    final String _sql = "SELECT COUNT(*) FROM Schedule_Data WHERE S_ID <= ? AND T_ID = 1 AND SD_Page = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, S_ID);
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
  public void update(final int S_ID, final int[] T_IDs, final int SD_Page,
      final Integer... L_IDs) {
    // Built on each call because the T_IDs and L_IDs lists each set their own placeholder count.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Schedule_Data SET SD_Page = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE S_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND T_ID in (");
    final int _inputSize = T_IDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND L_ID in (");
    final int _inputSize_1 = L_IDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on each call instead of through a shared statement, and fully bound before
    // the transaction starts.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, SD_Page);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, S_ID);
    _argIndex = 3;
    for (int _item : T_IDs) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Example: T_IDs {1, 2} and L_IDs {5} put SD_Page at 1, S_ID at 2, the types at 3 and 4, and
    // the L_ID at 3 + 2 = 5.
    _argIndex = 3 + _inputSize;
    for (Integer _item_1 : L_IDs) {
      // A null L_ID binds NULL, and L_ID in (...) never matches through a NULL, so such entries
      // change no rows.
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int S_ID, final int T_ID, final int SD_Page,
      final Integer... L_IDs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Schedule_Data SET SD_Page = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE S_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND T_ID = ");
    _stringBuilder.append("?");
    // Like the array overload but with a single T_ID, so the L_ID placeholders start at index 4.
    _stringBuilder.append(" AND L_ID in (");
    final int _inputSize = L_IDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, SD_Page);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, S_ID);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, T_ID);
    _argIndex = 4;
    for (Integer _item : L_IDs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int S_ID, final int[] T_IDs, final int SD_Page) {
    // Sets SD_Page on every row of the given S_ID whose T_ID is listed, whatever its L_ID.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Schedule_Data SET SD_Page = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE S_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND T_ID in (");
    final int _inputSize = T_IDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, SD_Page);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, S_ID);
    _argIndex = 3;
    for (int _item : T_IDs) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int S_ID, final int... T_IDs) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Here the T_ID placeholders come before S_ID, so S_ID is bound last at 1 + T_IDs.length.
    // Example: remove(9, 3, 31) binds 3 and 31 at indexes 1 and 2 and 9 at index 3.
    _stringBuilder.append("DELETE FROM Schedule_Data WHERE T_ID in (");
    final int _inputSize = T_IDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND S_ID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : T_IDs) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, S_ID);
    // The delete runs in its own transaction, so a failure rolls it back before endTransaction
    // returns.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
