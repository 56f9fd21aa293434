/*
 * Stores and reads quiz result rows of the AzmoonResult table through a Room database. Writes go
 * through two adapters built once in the constructor, one that inserts whole rows and one that
 * deletes by id, and each write runs in its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments, and walk the Cursor into AzmoonResult objects, single counts or
 * AzmoonChartData. Every read closes its cursor and releases its query in a finally block. The
 * chart query groups rows by the day part of the stored date text and averages their scores.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.AzmoonResult;
import ir.drararia.hefzquran.model.AzmoonChartData;

import java.util.ArrayList;
import java.util.List;

public final class AzmoonResultDao_Impl implements AzmoonResultDao {
  /**
   * Database shared by both adapters and every query here; all reads and transactions run on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertAzmoon call; its statement lists twelve columns that
   * bind must fill in the same order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAzmoonResult;

  /**
   * Deletes by primary key only, so the other fields of the passed object play no part in which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAzmoonResult;

  public AzmoonResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAzmoonResult = new EntityInsertionAdapter<AzmoonResult>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose key already exists fail with an exception instead of
        // replacing the row, and the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `AzmoonResult`(`id`,`date`,`level`,`from_suraye`,`to_suraye`,`score`,`q_num`,`right_num`,`wrong_num`,`noAnswer_num`,`passed_milisec`,`type_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AzmoonResult value) {
        // Placeholder indexes run 1 to 12 in the column order of the INSERT text; a null id or
        // text field is stored as SQL NULL rather than skipped.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        // Primitive fields cannot be null, so they bind directly with no check.
        stmt.bindLong(3, value.getLevel());
        if (value.getFrom_suraye() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFrom_suraye());
        }
        if (value.getTo_suraye() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTo_suraye());
        }
        // Score is the only floating-point column and so binds with bindDouble.
        stmt.bindDouble(6, value.getScore());
        stmt.bindLong(7, value.getQ_num());
        stmt.bindLong(8, value.getRight_num());
        stmt.bindLong(9, value.getWrong_num());
        stmt.bindLong(10, value.getNoAnswer_num());
        // Elapsed time is a long and keeps its full range in the 64-bit binding.
        stmt.bindLong(11, value.getPassedMilisec());
        stmt.bindLong(12, value.getType_id());
      }
    };
    this.__deletionAdapterOfAzmoonResult = new EntityDeletionOrUpdateAdapter<AzmoonResult>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AzmoonResult` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AzmoonResult value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAzmoon(final AzmoonResult azmoon) {
    // The transaction brackets the insert so that a failure leaves nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAzmoonResult.insert(azmoon);
      // Reached only when insert returns normally; if it throws, endTransaction in finally rolls
      // the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAzmoonResult(final AzmoonResult azmoon) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting a missing id
      // is not an error.
      __deletionAdapterOfAzmoonResult.handle(azmoon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getId(final int azId) {
    // Checks whether a row with this id exists by selecting the id back.
    final String _sql = "SELECT id from AzmoonResult where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, azId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // No matching row yields 0, so a result of 0 means absent; for example getId(7) with no row
      // 7 returns 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and neither may be used
      // after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AzmoonResult getAzmoonResult(final int azId) {
    final String _sql = "SELECT * from AzmoonResult where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, azId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so a
      // renamed column fails here instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfFromSuraye = _cursor.getColumnIndexOrThrow("from_suraye");
      final int _cursorIndexOfToSuraye = _cursor.getColumnIndexOrThrow("to_suraye");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfQNum = _cursor.getColumnIndexOrThrow("q_num");
      final int _cursorIndexOfRightNum = _cursor.getColumnIndexOrThrow("right_num");
      final int _cursorIndexOfWrongNum = _cursor.getColumnIndexOrThrow("wrong_num");
      final int _cursorIndexOfNoAnswerNum = _cursor.getColumnIndexOrThrow("noAnswer_num");
      final int _cursorIndexOfPassedMilisec = _cursor.getColumnIndexOrThrow("passed_milisec");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final AzmoonResult _result;
      // Only the first row is read, and a missing id returns null.
      if(_cursor.moveToFirst()) {
        _result = new AzmoonResult();
        final Integer _tmpId;
        // id is an Integer, so SQL NULL becomes Java null rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpFrom_suraye;
        _tmpFrom_suraye = _cursor.getString(_cursorIndexOfFromSuraye);
        _result.setFrom_suraye(_tmpFrom_suraye);
        final String _tmpTo_suraye;
        _tmpTo_suraye = _cursor.getString(_cursorIndexOfToSuraye);
        _result.setTo_suraye(_tmpTo_suraye);
        final double _tmpScore;
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final int _tmpQ_num;
        _tmpQ_num = _cursor.getInt(_cursorIndexOfQNum);
        _result.setQ_num(_tmpQ_num);
        final int _tmpRight_num;
        _tmpRight_num = _cursor.getInt(_cursorIndexOfRightNum);
        _result.setRight_num(_tmpRight_num);
        final int _tmpWrong_num;
        _tmpWrong_num = _cursor.getInt(_cursorIndexOfWrongNum);
        _result.setWrong_num(_tmpWrong_num);
        final int _tmpNoAnswer_num;
        _tmpNoAnswer_num = _cursor.getInt(_cursorIndexOfNoAnswerNum);
        _result.setNoAnswer_num(_tmpNoAnswer_num);
        final long _tmpPassedMilisec;
        _tmpPassedMilisec = _cursor.getLong(_cursorIndexOfPassedMilisec);
        _result.setPassedMilisec(_tmpPassedMilisec);
        final int _tmpType_id;
        _tmpType_id = _cursor.getInt(_cursorIndexOfTypeId);
        _result.setType_id(_tmpType_id);
      } else {
        // Callers must handle null when no result has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRowCount() {
    // count() over the table always returns exactly one row, so moveToFirst succeeds and an empty
    // table gives 0.
    final String _sql = "select count() from AzmoonResult";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public int getMaxId() {
    // An aggregate with no GROUP BY always returns one row, even on an empty table, where max(id)
    // is NULL.
    final String _sql = "SELECT max(id) from AzmoonResult";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public List<AzmoonResult> getAllAzmoonResults() {
    final String _sql = "SELECT * from AzmoonResult";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfFromSuraye = _cursor.getColumnIndexOrThrow("from_suraye");
      final int _cursorIndexOfToSuraye = _cursor.getColumnIndexOrThrow("to_suraye");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfQNum = _cursor.getColumnIndexOrThrow("q_num");
      final int _cursorIndexOfRightNum = _cursor.getColumnIndexOrThrow("right_num");
      final int _cursorIndexOfWrongNum = _cursor.getColumnIndexOrThrow("wrong_num");
      final int _cursorIndexOfNoAnswerNum = _cursor.getColumnIndexOrThrow("noAnswer_num");
      final int _cursorIndexOfPassedMilisec = _cursor.getColumnIndexOrThrow("passed_milisec");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      // Sizing the list by getCount avoids regrowing it while rows are added; each list query here
      // does the same.
      final List<AzmoonResult> _result = new ArrayList<AzmoonResult>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row and an empty table
      // returns an empty list, not null.
      while(_cursor.moveToNext()) {
        final AzmoonResult _item;
        _item = new AzmoonResult();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpFrom_suraye;
        _tmpFrom_suraye = _cursor.getString(_cursorIndexOfFromSuraye);
        _item.setFrom_suraye(_tmpFrom_suraye);
        final String _tmpTo_suraye;
        _tmpTo_suraye = _cursor.getString(_cursorIndexOfToSuraye);
        _item.setTo_suraye(_tmpTo_suraye);
        final double _tmpScore;
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpQ_num;
        _tmpQ_num = _cursor.getInt(_cursorIndexOfQNum);
        _item.setQ_num(_tmpQ_num);
        final int _tmpRight_num;
        _tmpRight_num = _cursor.getInt(_cursorIndexOfRightNum);
        _item.setRight_num(_tmpRight_num);
        final int _tmpWrong_num;
        _tmpWrong_num = _cursor.getInt(_cursorIndexOfWrongNum);
        _item.setWrong_num(_tmpWrong_num);
        final int _tmpNoAnswer_num;
        _tmpNoAnswer_num = _cursor.getInt(_cursorIndexOfNoAnswerNum);
        _item.setNoAnswer_num(_tmpNoAnswer_num);
        final long _tmpPassedMilisec;
        _tmpPassedMilisec = _cursor.getLong(_cursorIndexOfPassedMilisec);
        _item.setPassedMilisec(_tmpPassedMilisec);
        final int _tmpType_id;
        _tmpType_id = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setType_id(_tmpType_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AzmoonResult> getAzmoonResults(final String startDate, final String endDate) {
    // BETWEEN includes both ends and compares the bound strings as text, so an end bound equal to
    // a day's prefix leaves out entries later on that day, because a string that extends a prefix
    // sorts after it.
    final String _sql = "SELECT * from AzmoonResult where date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound makes the BETWEEN test NULL for every row, so the list comes back empty.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfFromSuraye = _cursor.getColumnIndexOrThrow("from_suraye");
      final int _cursorIndexOfToSuraye = _cursor.getColumnIndexOrThrow("to_suraye");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfQNum = _cursor.getColumnIndexOrThrow("q_num");
      final int _cursorIndexOfRightNum = _cursor.getColumnIndexOrThrow("right_num");
      final int _cursorIndexOfWrongNum = _cursor.getColumnIndexOrThrow("wrong_num");
      final int _cursorIndexOfNoAnswerNum = _cursor.getColumnIndexOrThrow("noAnswer_num");
      final int _cursorIndexOfPassedMilisec = _cursor.getColumnIndexOrThrow("passed_milisec");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final List<AzmoonResult> _result = new ArrayList<AzmoonResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AzmoonResult _item;
        _item = new AzmoonResult();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpFrom_suraye;
        _tmpFrom_suraye = _cursor.getString(_cursorIndexOfFromSuraye);
        _item.setFrom_suraye(_tmpFrom_suraye);
        final String _tmpTo_suraye;
        _tmpTo_suraye = _cursor.getString(_cursorIndexOfToSuraye);
        _item.setTo_suraye(_tmpTo_suraye);
        final double _tmpScore;
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpQ_num;
        _tmpQ_num = _cursor.getInt(_cursorIndexOfQNum);
        _item.setQ_num(_tmpQ_num);
        final int _tmpRight_num;
        _tmpRight_num = _cursor.getInt(_cursorIndexOfRightNum);
        _item.setRight_num(_tmpRight_num);
        final int _tmpWrong_num;
        _tmpWrong_num = _cursor.getInt(_cursorIndexOfWrongNum);
        _item.setWrong_num(_tmpWrong_num);
        final int _tmpNoAnswer_num;
        _tmpNoAnswer_num = _cursor.getInt(_cursorIndexOfNoAnswerNum);
        _item.setNoAnswer_num(_tmpNoAnswer_num);
        final long _tmpPassedMilisec;
        _tmpPassedMilisec = _cursor.getLong(_cursorIndexOfPassedMilisec);
        _item.setPassedMilisec(_tmpPassedMilisec);
        final int _tmpType_id;
        _tmpType_id = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setType_id(_tmpType_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AzmoonChartData> getAzmoonChartData(final int typeId) {
    // One row per day (the `Y/m/d` before the `_HH:mm` of `date`) with the given `type_id`, by day.
    final String _sql = "select avg(score) as avgScore , substr(date, 1, 10) as date from AzmoonResult where type_id = ? Group by substr(date, 1, 10) order by substr(date, 1, 10)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column names come from the aliases in the SQL, avgScore and date, not from entity fields.
      final int _cursorIndexOfAvgScore = _cursor.getColumnIndexOrThrow("avgScore");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<AzmoonChartData> _result = new ArrayList<AzmoonChartData>(_cursor.getCount());
      // Rows arrive in ascending order of day text, as the ORDER BY sets.
      while(_cursor.moveToNext()) {
        final AzmoonChartData _item;
        _item = new AzmoonChartData();
        final Integer _tmpAvgScore;
        // avg over a group is NULL only when every score in it is NULL, and that case maps to a
        // null avgScore.
        if (_cursor.isNull(_cursorIndexOfAvgScore)) {
          _tmpAvgScore = null;
        } else {
          _tmpAvgScore = _cursor.getInt(_cursorIndexOfAvgScore);
        }
        _item.setAvgScore(_tmpAvgScore);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
