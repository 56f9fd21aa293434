/*
 * Keeps a per-page record (score in pd_value, an order number, an update stamp and an updater id)
 * in the PageData table and offers reads and writes on it through Room. Each write runs one SQL
 * statement inside its own transaction: fixed statements are compiled once and reused through
 * SharedSQLiteStatement acquire/release, while the two methods taking arrays build their SQL per
 * call. Reads bind parameters to a pooled RoomSQLiteQuery, map cursor rows to PageData,
 * LessonData, JozStatusModel or Integer, and close the cursor and release the query in finally.
 * Several queries join PageData with LessonData, Lesson, Aye, Schedule, Schedule_Data and
 * NumberDB. The constructor must build the adapter and statements before any method is called.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.model.JozStatusModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDataDao_Impl implements PageDataDao {
  // Database every statement and query runs against; also supplies the transactions that wrap each
  // write.
  private final RoomDatabase __db;

  // Binds the five PageData fields into the INSERT used by insert(); built once in the
  // constructor.
  private final EntityInsertionAdapter<PageData> __insertionAdapterOfPageData;

  // Reused UPDATE that sets updater, value and stamp but leaves pd_order as it is; serves the
  // four-argument update.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Same as the statement above plus pd_order; serves the five-argument update.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  // Clears every page that belongs to one lesson; shared by all checkRemoving calls.
  private final SharedSQLiteStatement __preparedStmtOfCheckRemoving;

  // Raises a page's value within a ceiling; see addValue for the bounds.
  private final SharedSQLiteStatement __preparedStmtOfAddValue;

  // Lowers a page's value; see decreaseValue for which rows it touches.
  private final SharedSQLiteStatement __preparedStmtOfDecreaseValue;

  // Puts the whole table back to its starting state in one statement, with no parameters.
  private final SharedSQLiteStatement __preparedStmtOfReset;

  // Shifts order and stamp of pages whose order lies strictly between -100 and 0; takes no
  // parameters.
  private final SharedSQLiteStatement __preparedStmtOfRebuildForNow;

  // Every field is final and set here, so the adapter and all seven shared statements exist before
  // any DAO method runs; none of them compile SQL until first used.
  public PageDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPageData = new EntityInsertionAdapter<PageData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict raise an exception for that row instead of
        // replacing or skipping it.
        return "INSERT OR ABORT INTO `PageData`(`pd_page`,`pd_value`,`pd_order`,`pd_last_update`,`pd_updated_by`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageData value) {
        // Column order here must match the placeholder order in createQuery: page, value, order,
        // last update, updater.
        stmt.bindLong(1, value.getPd_page());
        stmt.bindLong(2, value.getPd_value());
        stmt.bindLong(3, value.getPd_order());
        stmt.bindLong(4, value.getPd_last_update());
        stmt.bindLong(5, value.getPd_updated_by());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PageData SET pd_updated_by = ?, pd_value = ?, pd_last_update = ? WHERE pd_page = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PageData SET pd_updated_by = ?, pd_value = ?, pd_last_update = ?, pd_order = ? WHERE pd_page = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCheckRemoving = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every page listed in LessonData for the given lesson id gets value 0 and order -100, the
        // same order that reset gives to ordinary pages, so the page reads as untouched apart from
        // its new stamp and updater.
        final String _query = "UPDATE PageData \n"
                + "SET pd_updated_by = ?, pd_value = 0, pd_last_update = ?, pd_order = -100 \n"
                + "WHERE pd_page IN (SELECT LD_Page FROM LessonData WHERE L_ID = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfAddValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The score is bound twice, once in the CASE and once in the WHERE. A page with value 2
        // and score 1 passes 2+1<4 and becomes 3; with value 3 and score 1 the sum 4 fails the
        // WHERE, so the row, stamp included, is left alone. A page at 0 keeps 0 through the CASE
        // but still gets the new stamp and updater when 0 plus the score is below 4.
        final String _query = "UPDATE PageData SET pd_updated_by = ?, pd_value = CASE WHEN pd_value > 0 THEN (pd_value + ?) ELSE 0 end , pd_last_update = ? WHERE pd_page = ? and pd_value + ? < 4";
        return _query;
      }
    };
    this.__preparedStmtOfDecreaseValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE skips a row whose value would land exactly on 0: value 1 with score 1 is left
        // unchanged, while value 2 with score 1 becomes 1. A page already at 0 with score 1 gives
        // -1, which passes the WHERE, so the CASE keeps 0 and only the stamp and updater change.
        final String _query = "UPDATE PageData SET pd_updated_by = ?, pd_value = CASE WHEN pd_value > 0 THEN (pd_value - ?) ELSE 0 end, pd_last_update = ? WHERE pd_page = ? and pd_value - ? != 0";
        return _query;
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pages 1 and 2 come back with value 3, updater 2, stamp 1 and orders 1 and 2; every other
        // page gets value 0, updater 0, stamp 0 and order -100. No WHERE clause, so every row is
        // rewritten.
        final String _query = "UPDATE PageData SET \n"
                + "    pd_updated_by = CASE WHEN pd_page > 2 THEN 0 ELSE 2 END, \n"
                + "    pd_value = CASE WHEN pd_page > 2 THEN 0 ELSE 3 END, \n"
                + "    pd_last_update = CASE WHEN pd_page > 2 THEN 0 ELSE 1 END, \n"
                + "    pd_order = CASE WHEN pd_page = 1 THEN 1 WHEN pd_page = 2 THEN 2 ELSE -100 END";
        return _query;
      }
    };
    this.__preparedStmtOfRebuildForNow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with a positive stamp and an order between -100 and 0, both exclusive, change:
        // order -5 becomes 95 and the stamp drops by 86400000, which is 24*60*60*1000. Rows at
        // -100, such as those from reset or checkRemoving, are left out.
        final String _query = "UPDATE PageData SET pd_order = pd_order + 100, pd_last_update = pd_last_update - 86400000 WHERE pd_last_update > 0 AND pd_order < 0 AND pd_order > -100";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PageData... pageData) {
    // All rows go in within one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPageData.insert(pageData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int page, final int score, final int updatedBy, final long modifyDate) {
    // The statement is acquired before the transaction starts and released only after it ends, so
    // the reused compiled statement is not handed to another caller while still bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Placeholder numbers follow their order in the SQL, not the parameter order of this method:
      // updater, score, date, then page in the WHERE.
      _stmt.bindLong(1, updatedBy);
      _stmt.bindLong(2, score);
      _stmt.bindLong(3, modifyDate);
      _stmt.bindLong(4, page);
      // A page with no row matches nothing, so the call quietly changes zero rows rather than
      // failing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void update(final int page, final int score, final int updatedBy, final long modifyDate,
      final int order) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
    __db.beginTransaction();
    try {
      // Bind order matches the SQL: updater, score, date, order, then page last in the WHERE.
      _stmt.bindLong(1, updatedBy);
      _stmt.bindLong(2, score);
      _stmt.bindLong(3, modifyDate);
      _stmt.bindLong(4, order);
      _stmt.bindLong(5, page);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_1.release(_stmt);
    }
  }

  @Override
  public void checkRemoving(final int LID, final int updatedBy, final long modifyDate) {
    // Works from a lesson id, not a page number; the subquery turns the id into pages through
    // LessonData.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCheckRemoving.acquire();
    __db.beginTransaction();
    try {
      // Only three placeholders: value 0 and order -100 are written into the SQL text.
      _stmt.bindLong(1, updatedBy);
      _stmt.bindLong(2, modifyDate);
      _stmt.bindLong(3, LID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCheckRemoving.release(_stmt);
    }
  }

  @Override
  public void addValue(final int page, final int score, final int updatedBy,
      final long modifyDate) {
    // The check against the ceiling and the change run as one UPDATE, so no value is read first
    // and a page cannot pass 3 through this method.
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddValue.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, updatedBy);
      _stmt.bindLong(2, score);
      _stmt.bindLong(3, modifyDate);
      _stmt.bindLong(4, page);
      // Fifth placeholder repeats the score for the WHERE test pd_value + score < 4.
      _stmt.bindLong(5, score);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfAddValue.release(_stmt);
    }
  }

  @Override
  public void decreaseValue(final int page, final int score, final int updatedBy,
      final long modifyDate) {
    // Same binding pattern as addValue; the score appears at placeholders 2 and 5.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecreaseValue.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, updatedBy);
      _stmt.bindLong(2, score);
      _stmt.bindLong(3, modifyDate);
      _stmt.bindLong(4, page);
      // Fifth placeholder feeds pd_value - score != 0 in the WHERE.
      _stmt.bindLong(5, score);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecreaseValue.release(_stmt);
    }
  }

  @Override
  public void reset() {
    // No parameters to bind; the statement is executed as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReset.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReset.release(_stmt);
    }
  }

  @Override
  public void rebuildForNow() {
    // Moves every matching row in one pass; no row is read first.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRebuildForNow.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRebuildForNow.release(_stmt);
    }
  }

  @Override
  public int lastOrder() {
    // An aggregate query always yields exactly one row, so the else branch applies only if that
    // does not hold; on an empty table MAX gives NULL, which getInt reads from that row.
    final String _sql = "SELECT MAX(pd_order) lastOrder FROM PageData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the lastOrder alias; orders from reset (1, 2 and -100) and values written by
        // update or checkAdding all take part in the maximum.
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
  public int getValue(final int page) {
    // When no row has this page the cursor is empty and 0 is returned, the same result as a page
    // whose value is 0.
    final String _sql = "Select pd_value from PageData where pd_page = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, page);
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
  public List<Integer> getPageRange() {
    // Pages whose value is anything other than 3; there is no ORDER BY, so callers get them in
    // whatever order SQLite returns.
    final String _sql = "SELECT pd_page FROM PageData WHERE pd_value <> 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL pd_page is kept as a null element instead of being skipped, so the list can hold
        // nulls.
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
  public List<PageData> getAllPageData() {
    // Unquoted SQL identifiers ignore case, so PAGEDATA names the same table; rows come back
    // sorted by page.
    final String _sql = "SELECT * FROM PAGEDATA ORDER By pd_page";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column.
      final int _cursorIndexOfPdPage = _cursor.getColumnIndexOrThrow("pd_page");
      final int _cursorIndexOfPdValue = _cursor.getColumnIndexOrThrow("pd_value");
      final int _cursorIndexOfPdOrder = _cursor.getColumnIndexOrThrow("pd_order");
      final int _cursorIndexOfPdLastUpdate = _cursor.getColumnIndexOrThrow("pd_last_update");
      final int _cursorIndexOfPdUpdatedBy = _cursor.getColumnIndexOrThrow("pd_updated_by");
      final List<PageData> _result = new ArrayList<PageData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageData _item;
        _item = new PageData();
        _item.setPd_page(_cursor.getInt(_cursorIndexOfPdPage));
        _item.setPd_value(_cursor.getInt(_cursorIndexOfPdValue));
        _item.setPd_order(_cursor.getInt(_cursorIndexOfPdOrder));
        _item.setPd_last_update(_cursor.getLong(_cursorIndexOfPdLastUpdate));
        _item.setPd_updated_by(_cursor.getInt(_cursorIndexOfPdUpdatedBy));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getMainPageData() {
    // Every page with a positive value, ascending by page number.
    final String _sql = "SELECT pd_page FROM PageData WHERE pd_value > 0 ORDER By pd_page";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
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
  public List<PageData> getPageDataOfJoz(final int juz) {
    // Aye holds one row per verse, so one page joins to many rows; DISTINCT folds them back to one
    // PageData per page. Pages with value 0 are excluded.
    final String _sql = "SELECT distinct pd.* FROM PageData pd JOIN Aye a on pd.pd_page = a_page WHERE a.a_juz = ? AND pd_value > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, juz);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPdPage = _cursor.getColumnIndexOrThrow("pd_page");
      final int _cursorIndexOfPdValue = _cursor.getColumnIndexOrThrow("pd_value");
      final int _cursorIndexOfPdOrder = _cursor.getColumnIndexOrThrow("pd_order");
      final int _cursorIndexOfPdLastUpdate = _cursor.getColumnIndexOrThrow("pd_last_update");
      final int _cursorIndexOfPdUpdatedBy = _cursor.getColumnIndexOrThrow("pd_updated_by");
      final List<PageData> _result = new ArrayList<PageData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageData _item;
        _item = new PageData();
        _item.setPd_page(_cursor.getInt(_cursorIndexOfPdPage));
        _item.setPd_value(_cursor.getInt(_cursorIndexOfPdValue));
        _item.setPd_order(_cursor.getInt(_cursorIndexOfPdOrder));
        _item.setPd_last_update(_cursor.getLong(_cursorIndexOfPdLastUpdate));
        _item.setPd_updated_by(_cursor.getInt(_cursorIndexOfPdUpdatedBy));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JozStatusModel> getJozStatus() {
    // The inner query groups by juz, page and value so each page counts once per juz however many
    // verses it holds; the outer query drops value 0 and averages the rest per juz. A juz whose
    // pages have values 3, 3, 1 and 0 gets (3+3+1)/3, about 2.33. A page spanning two juz counts
    // in both averages.
    final String _sql = "select avg(pd_value) joz_status, a_juz from(\n"
        + "select pd_value , a_juz , pd_page from PageData pd join Aye a on pd.pd_page = a.a_page group by a_juz , a_page , pd_value)\n"
        + "where pd_value not like 0\n"
        + "group by a_juz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfJozStatus = _cursor.getColumnIndexOrThrow("joz_status");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final List<JozStatusModel> _result = new ArrayList<JozStatusModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JozStatusModel _item;
        final double _tmpJozStatus;
        // The average is read as a double because avg returns a real even when every value is an
        // integer.
        _tmpJozStatus = _cursor.getDouble(_cursorIndexOfJozStatus);
        final int _tmpAJuz;
        _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        _item = new JozStatusModel(_tmpJozStatus,_tmpAJuz);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getBestPages() {
    // Pages with value 3, the same value reset gives pages 1 and 2; no ORDER BY, so order is
    // unspecified.
    final String _sql = "SELECT PD_Page FROM PageData WHERE PD_Value = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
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
  public List<Integer> getBadPages() {
    // Pages with value 1; like getBestPages the order is unspecified.
    final String _sql = "SELECT PD_Page FROM PageData WHERE PD_Value = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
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
  public long getMinTime() {
    // The pd_last_update > 0 filter leaves out stamp 0, which reset writes to every page above 2,
    // so those rows cannot pull the minimum down.
    final String _sql = "SELECT MIN(pd_last_update) minDate FROM PageData WHERE pd_last_update > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
  public List<Integer> getConsolidation(final int lessonType) {
    // Returns one lesson id per LessonData row on a page with value 1, so a lesson covering two
    // such pages appears twice; ids are ordered by the page stamp, oldest first.
    final String _sql = "SELECT l.L_ID FROM \n        PageData pd JOIN \n        LessonData ld ON pd.pd_page = ld.LD_Page JOIN\n        Lesson l ON ld.L_ID = l.L_ID\n"
        + "WHERE l.L_Type = ? AND pd_value = 1 \n"
        + "ORDER BY pd_last_update";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, lessonType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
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
  public List<LessonData> getConsolidationLessonData(final long maxUpdate, final int showBest,
      final int pageNumber, final int unionSelectorCount) {
    // The innermost UNION mixes real lesson ids with padding rows from NumberDB whose id is n_id +
    // 1000000000, and the whole union is capped at pageNumber * unionSelectorCount rows. Sorting
    // descending puts padding rows with non-negative n_id ahead of smaller real ids, the next
    // limit keeps pageNumber rows, and the L_ID < 1000000000 filter then drops the padding, so
    // padding rows can only use up slots. The kept ids are joined back to all their LessonData
    // rows.
    final String _sql = "SELECT ld.* FROM (\n"
        + "    SELECT * FROM (\n"
        + "        SELECT * FROM (\n"
        + "            SELECT DISTINCT ld.L_ID, pd_last_update FROM \n"
        + "                    PageData pd JOIN\n"
        + "                    LessonData ld ON pd.pd_page = ld.LD_Page JOIN\n"
        + "                    Lesson l ON ld.L_ID = l.L_ID\n"
        + "            WHERE pd_last_update < ? AND l.L_Type = ? AND pd_value = 1\n"
        + "            UNION\n"
        + "            SELECT n_id + 1000000000 L_ID, 0 pd_last_update FROM NumberDB\n"
        + "            limit ? * ?\n"
        + "        )\n"
        + "        ORDER BY L_ID DESC\n"
        + "        limit ?\n"
        + "    )\n"
        + "    WHERE L_ID < 1000000000\n"
        + ") pds JOIN LessonData ld ON pds.L_ID = ld.L_ID\n"
        + "ORDER BY pd_last_update, LD_Page, LD_FromLine";
    // Five placeholders, two of which get pageNumber: once as a factor in the union limit and once
    // as the limit after sorting.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, maxUpdate);
    // showBest is bound to the l.L_Type comparison; it selects a lesson type, not a value
    // threshold.
    _statement.bindLong(2, showBest);
    // With pageNumber 2 and unionSelectorCount 3 the union holds at most 6 rows, the sorted limit
    // keeps 2, and any of those 2 from NumberDB are then dropped.
    _statement.bindLong(3, pageNumber);
    _statement.bindLong(4, unionSelectorCount);
    _statement.bindLong(5, pageNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only ld.* columns are in the result, so the PageData columns from the subquery are used
      // for ordering and not mapped.
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final List<LessonData> _result = new ArrayList<LessonData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonData _item;
        _item = new LessonData();
        _item.setLD_ID(_cursor.getInt(_cursorIndexOfLDID));
        _item.setLD_FromLine(_cursor.getInt(_cursorIndexOfLDFromLine));
        _item.setLD_ToLine(_cursor.getInt(_cursorIndexOfLDToLine));
        _item.setLD_Page(_cursor.getInt(_cursorIndexOfLDPage));
        _item.setL_ID(_cursor.getInt(_cursorIndexOfLID));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LessonData> getConsolidationLessonData000(final long lastUpdate, final int showBest,
      final int pageNumber, final int unionSelectorCount) {
    final String _sql = "SELECT ld.* FROM (\n"
        + "    SELECT * FROM (\n"
        + "        SELECT * FROM (\n"
        + "            SELECT DISTINCT ld.L_ID, pd_last_update FROM \n"
        + "                    PageData pd JOIN\n"
        + "                    LessonData ld ON pd.pd_page = ld.LD_Page JOIN\n"
        + "                    Lesson l ON ld.L_ID = l.L_ID\n"
        + "            WHERE l.L_Type = ? AND (pd_value = 1 or pd_page in (\n"
        + "                SELECT LD_Page FROM (\n"
        + "                    SELECT LD_Page, MIN(LD_FromLine) FromLine, MAX(LD_ToLine) ToLine\n"
        + "                    FROM Schedule_Data sd JOIN Lesson l ON sd.L_ID = l.L_ID JOIN LessonData ld ON l.L_ID = ld.L_ID \n"
        + "                    WHERE sd.T_ID = 6 \n"
        + "                    GROUP BY LD_Page\n"
        + "                )\n"
        + "                WHERE FromLine = 1 AND ToLine = 15 AND LD_Page IN (SELECT LD_Page FROM LessonData WHERE L_ID in (                \n"
        + "                    SELECT ld.L_ID FROM \n"
        + "                        Schedule s \n"
        + "                            JOIN Schedule_Data sd ON s.S_ID = sd.S_ID \n"
        + "                            JOIN Lesson l ON l.L_ID = sd.L_ID \n"
        + "                            JOIN LessonData ld ON l.L_ID = ld.L_ID \n"
        + "                        WHERE T_ID = 6 AND S_Date < ?\n"
        + "                ))\n"
        + "        )) \n"
        + "            UNION\n"
        + "            SELECT n_id + 1000000000 L_ID, 0 pd_last_update FROM NumberDB\n"
        + "            limit ? * ?\n"
        + "        )\n"
        + "        ORDER BY L_ID DESC\n"
        + "        limit ?\n"
        + "    )\n"
        + "    WHERE L_ID < 1000000000\n"
        + ") pds JOIN LessonData ld ON pds.L_ID = ld.L_ID\n"
        + "ORDER BY pd_last_update, LD_Page, LD_FromLine";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order differs from getConsolidationLessonData: here the type is placeholder 1 and the
    // date placeholder 2, because L_Type comes before S_Date in this SQL.
    _statement.bindLong(1, showBest);
    _statement.bindLong(2, lastUpdate);
    _statement.bindLong(3, pageNumber);
    // Placeholders 3 to 5 are the same limit values as in getConsolidationLessonData, in the same
    // order.
    _statement.bindLong(4, unionSelectorCount);
    _statement.bindLong(5, pageNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final List<LessonData> _result = new ArrayList<LessonData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonData _item;
        _item = new LessonData();
        _item.setLD_ID(_cursor.getInt(_cursorIndexOfLDID));
        _item.setLD_FromLine(_cursor.getInt(_cursorIndexOfLDFromLine));
        _item.setLD_ToLine(_cursor.getInt(_cursorIndexOfLDToLine));
        _item.setLD_Page(_cursor.getInt(_cursorIndexOfLDPage));
        _item.setL_ID(_cursor.getInt(_cursorIndexOfLID));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LessonData> getAllConsolidationLessonData(final long lastUpdate,
      final int showBest) {
    // Same page filter as getConsolidationLessonData000 but without the NumberDB union or any
    // limit, so every matching lesson is returned; the final order still comes from the outer
    // ORDER BY on stamp, page and first line.
    final String _sql = "SELECT ld.* FROM (\n"
        + "    SELECT * FROM (\n"
        + "        SELECT * FROM (\n"
        + "            SELECT DISTINCT ld.L_ID, pd_last_update FROM \n"
        + "                    PageData pd JOIN\n"
        + "                    LessonData ld ON pd.pd_page = ld.LD_Page JOIN\n"
        + "                    Lesson l ON ld.L_ID = l.L_ID\n"
        + "            WHERE l.L_Type = ? AND (pd_value = 1 or pd_page in (\n"
        + "                SELECT LD_Page FROM (\n"
        + "                    SELECT LD_Page, MIN(LD_FromLine) FromLine, MAX(LD_ToLine) ToLine\n"
        + "                    FROM Schedule_Data sd JOIN Lesson l ON sd.L_ID = l.L_ID JOIN LessonData ld ON l.L_ID = ld.L_ID \n"
        + "                    WHERE sd.T_ID = 6 \n"
        + "                    GROUP BY LD_Page\n"
        + "                )\n"
        + "                WHERE FromLine = 1 AND ToLine = 15 AND LD_Page IN (SELECT LD_Page FROM LessonData WHERE L_ID in (                \n"
        + "                    SELECT ld.L_ID FROM \n"
        + "                        Schedule s \n"
        + "                            JOIN Schedule_Data sd ON s.S_ID = sd.S_ID \n"
        + "                            JOIN Lesson l ON l.L_ID = sd.L_ID \n"
        + "                            JOIN LessonData ld ON l.L_ID = ld.L_ID \n"
        + "                        WHERE T_ID = 6 AND S_Date < ?\n"
        + "                ))\n"
        + "        )) \n"
        + "        )\n"
        + "        ORDER BY L_ID DESC\n"
        + "    )\n"
        + ") pds JOIN LessonData ld ON pds.L_ID = ld.L_ID\n"
        + "ORDER BY pd_last_update, LD_Page, LD_FromLine";
    // Only two placeholders: lesson type first, then the schedule date bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, showBest);
    _statement.bindLong(2, lastUpdate);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
      final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
      final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
      final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
      final List<LessonData> _result = new ArrayList<LessonData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonData _item;
        _item = new LessonData();
        _item.setLD_ID(_cursor.getInt(_cursorIndexOfLDID));
        _item.setLD_FromLine(_cursor.getInt(_cursorIndexOfLDFromLine));
        _item.setLD_ToLine(_cursor.getInt(_cursorIndexOfLDToLine));
        _item.setLD_Page(_cursor.getInt(_cursorIndexOfLDPage));
        _item.setL_ID(_cursor.getInt(_cursorIndexOfLID));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageData> getPageDataOfLIDs(final Integer[] lessonIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time with one placeholder per array element, so the SQL text
    // depends on the array length.
    _stringBuilder.append("SELECT pd.* FROM PageData pd JOIN LessonData ld ON pd.pd_page = ld.LD_Page WHERE ld.L_ID IN (");
    final int _inputSize = lessonIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY pd.pd_page gives one row per page when several LessonData rows of the listed
    // lessons share a page.
    _stringBuilder.append(") GROUP BY pd.pd_page");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the number of ids, since this query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : lessonIds) {
      // A null element is bound as SQL NULL, which never matches in IN, so it selects nothing but
      // keeps later placeholders aligned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPdPage = _cursor.getColumnIndexOrThrow("pd_page");
      final int _cursorIndexOfPdValue = _cursor.getColumnIndexOrThrow("pd_value");
      final int _cursorIndexOfPdOrder = _cursor.getColumnIndexOrThrow("pd_order");
      final int _cursorIndexOfPdLastUpdate = _cursor.getColumnIndexOrThrow("pd_last_update");
      final int _cursorIndexOfPdUpdatedBy = _cursor.getColumnIndexOrThrow("pd_updated_by");
      final List<PageData> _result = new ArrayList<PageData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageData _item_1;
        _item_1 = new PageData();
        _item_1.setPd_page(_cursor.getInt(_cursorIndexOfPdPage));
        _item_1.setPd_value(_cursor.getInt(_cursorIndexOfPdValue));
        _item_1.setPd_order(_cursor.getInt(_cursorIndexOfPdOrder));
        _item_1.setPd_last_update(_cursor.getLong(_cursorIndexOfPdLastUpdate));
        _item_1.setPd_updated_by(_cursor.getInt(_cursorIndexOfPdUpdatedBy));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getMahfuzatPages() {
    // Pages with value 2 or 3, ascending by page number.
    final String _sql = "SELECT PD_Page FROM PageData WHERE PD_Value = 3 or PD_Value = 2 ORDER BY PD_Page ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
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
  public void checkAdding(final Integer[] lIDs, final int type, final int updatedBy,
      final long modifyDate, final int order) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The UPDATE text is assembled here because the IN list needs one placeholder per lesson id,
    // which a fixed shared statement cannot hold.
    _stringBuilder.append("UPDATE PageData ");
    _stringBuilder.append("\n");
    _stringBuilder.append("SET pd_updated_by = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", pd_value = 3, pd_last_update = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", pd_order = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("WHERE pd_page IN (");
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT LD_Page FROM (");
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT LD_Page, MIN(LD_FromLine) FromLine, MAX(LD_ToLine) ToLine");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM Schedule_Data sd JOIN Lesson l ON sd.L_ID = l.L_ID JOIN LessonData ld ON l.L_ID = ld.L_ID ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE sd.T_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        GROUP BY LD_Page");
    _stringBuilder.append("\n");
    _stringBuilder.append("    )");
    _stringBuilder.append("\n");
    // Only pages that pass the line test and belong to one of the given lessons get value 3 and
    // the new stamp, updater and order.
    _stringBuilder.append("    WHERE FromLine = 1 AND ToLine = 15 AND LD_Page IN (SELECT LD_Page FROM LessonData WHERE L_ID in (");
    final int _inputSize = lIDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    _stringBuilder.append("\n");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call and not shared with other calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Fixed placeholders come first in text order: updater, date, order, then the type in the
    // inner WHERE; lesson ids follow from placeholder 5.
    _stmt.bindLong(_argIndex, updatedBy);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, modifyDate);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, order);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 5;
    // Ids fill placeholders 5 onward in array order; a null binds NULL and matches no lesson.
    for (Integer _item : lIDs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All binding happens before the transaction starts; only the execute runs inside it, so a
    // failing update rolls back with nothing committed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
