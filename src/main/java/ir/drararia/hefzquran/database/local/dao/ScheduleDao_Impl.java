/*
 * Implements the ScheduleDao contract with raw SQL over a Room database. It reads and writes the
 * Schedule table, and joins it with Schedule_Data, lesson, lessondata and LessonLine to pick rows
 * for one day by the T_ID codes those rows carry. Writes run inside an explicit transaction on the
 * shared RoomDatabase, and they are committed only when setTransactionSuccessful is reached before
 * endTransaction. Reads borrow a pooled RoomSQLiteQuery and map each cursor row by hand into
 * Schedule, Schedule_Data, LessonData, PageData, Integer or String values. Each read closes its
 * cursor and releases its query in a finally block, so an exception during mapping still returns
 * them.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one RoomDatabase plus four statement helpers that are built once in the constructor. Every
 * method below reuses these helpers and does not create its own.
 */
public final class ScheduleDao_Impl implements ScheduleDao {
    /**
     * Shared by every method, both for queries and for the begin/end transaction calls that wrap
     * each write.
     */
    private final RoomDatabase __db;
    /**
     * Used by both add and addAll, so the INSERT text and the binding order below apply to single
     * and bulk inserts alike.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSchedule;
    /**
     * Removes rows by primary key only. A Schedule passed to delete needs only a correct S_ID.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSchedule;
    /**
     * A pooled statement for deleteAll. It must be acquired before use and released afterwards so
     * that later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * A pooled statement for setIsComplete, handled with the same acquire and release rule as
     * deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetIsComplete;

    public ScheduleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
            public String createQuery() {
                // Under OR ABORT, a row that breaks a table constraint makes the statement fail
                // and throw. The caller's transaction is then never marked successful, and
                // endTransaction rolls it back.
                return "INSERT OR ABORT INTO `Schedule`(`S_ID`,`S_Date`,`S_IsComplete`,`S_Description`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, Schedule value) {
                // S_ID is always bound with whatever value the entity holds, so the caller decides
                // the id that gets written.
                stmt.bindLong(1, (long) value.getS_ID());
                stmt.bindLong(2, value.getS_Date());
                stmt.bindLong(3, (long) value.getS_IsComplete());
                // A null description is stored as SQL NULL. bindString is not given a null value.
                if(value.getS_Description() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getS_Description());
                }

            }
        };
        this.__deletionAdapterOfSchedule = new EntityDeletionOrUpdateAdapter<Schedule>(__db) {
            public String createQuery() {
                // Only S_ID takes part in the match. The date, status and description of the
                // passed Schedule are ignored.
                return "DELETE FROM `Schedule` WHERE `S_ID` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Schedule value) {
                stmt.bindLong(1, (long) value.getS_ID());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The statement has no WHERE clause, so it removes every Schedule row.
                // Schedule_Data rows are not touched by this statement.
                String _query = "DELETE FROM Schedule";
                return _query;
            }
        };
        this.__preparedStmtOfSetIsComplete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The placeholder order is status first and id second. setIsComplete binds them in
                // that same order.
                String _query = "UPDATE Schedule SET S_IsComplete = ? WHERE S_ID = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts one Schedule in its own transaction and returns the row id that the insertion
     * adapter reports. If the insert throws, the finally block still ends the transaction without
     * the success mark, so nothing is kept.
     */
    public long add(Schedule schedule) {
        this.__db.beginTransaction();

        long insertedId;
        try {
            insertedId = this.__insertionAdapterOfSchedule.insertAndReturnId(schedule);
            // This must run after the insert and before endTransaction. Without it, endTransaction
            // would roll back the insert.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    /**
     * Inserts the whole list in a single transaction. If any element fails, none of the rows are
     * kept. The returned array holds one id per element, in list order.
     */
    public long[] addAll(List<Schedule> scheduleList) {
        this.__db.beginTransaction();

        long[] insertedIds;
        try {
            insertedIds = this.__insertionAdapterOfSchedule.insertAndReturnIdsArray(scheduleList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedIds;
    }

    /**
     * Deletes the row whose S_ID matches the given schedule. When no row matches, nothing changes
     * and no error is raised, because the adapter's affected-row count is discarded.
     */
    public void delete(Schedule schedule) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfSchedule.handle(schedule);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Clears the Schedule table inside a transaction. The pooled statement is acquired before the
     * transaction begins.
     */
    public void deleteAll() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after endTransaction and inside finally, so it goes back
            // to the pool even when execution throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    /**
     * Writes isComplete into the S_IsComplete column of the row whose S_ID equals scheduleId. An
     * unknown id updates zero rows and does not throw.
     */
    public void setIsComplete(int scheduleId, int isComplete) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetIsComplete.acquire();
        this.__db.beginTransaction();

        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (long) isComplete);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (long) scheduleId);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSetIsComplete.release(_stmt);
        }

    }

    /**
     * Looks up a schedule whose S_Date equals date exactly. It maps only the first row the cursor
     * returns and gives null when none matches.
     */
    public Schedule getByDate(long date) {
        String _sql = "select * from Schedule where S_Date = ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        Schedule _returnValue;
        try {
            // _argIndex is reused here to hold the S_ID column index; it is no longer a bind
            // position. Column lookups happen before moveToFirst, so a missing column throws even
            // when the result is empty.
            _argIndex = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            if(_cursor.moveToFirst()) {
                Schedule _result = new Schedule();
                _result.setS_ID(_cursor.getInt(_argIndex));
                _result.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _result.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _result.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _returnValue = _result;
                // Returning inside try still runs the finally block, so the cursor is closed and
                // the query released on this path too.
                return _returnValue;
            }

            // No row for that date leads to a null result, which callers must handle.
            _returnValue = null;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Returns one schedule that has at least one Schedule_Data row and is either dated exactly
     * date, or dated earlier with S_IsComplete equal to 0. For example, with date 100, a row at
     * 100 with status 1 qualifies and a row at 90 with status 0 qualifies. A row at 90 with status
     * 1 does not, and neither does any row at 110.
     */
    public Schedule getLastForTodayByDate(long date) {
        // LIMIT 1 with no ORDER BY means SQLite picks which qualifying row comes first. The INNER
        // JOIN drops schedules that have no Schedule_Data rows.
        String _sql = "select s.* from Schedule as s INNER JOIN Schedule_Data as sd ON s.S_ID = sd.S_ID WHERE S_Date = ? OR (S_Date < ? AND s.S_IsComplete = 0) LIMIT 1";
        int _argCount = 2;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        // The same date fills both placeholders: the exact-match test and the earlier-than test.
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        Schedule _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            if(_cursor.moveToFirst()) {
                Schedule _result = new Schedule();
                _result.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _result.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _result.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _result.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _returnValue = _result;
                return _returnValue;
            }

            _returnValue = null;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Works like getLastForTodayByDate, but only counts joined rows whose T_ID equals typeId. The
     * parentheses make that T_ID filter apply to both the exact-date branch and the
     * earlier-incomplete branch.
     */
    public Schedule getLastForTodayByDateAndType(long date, int typeId) {
        String _sql = "select s.* from Schedule as s INNER JOIN Schedule_Data as sd ON s.S_ID = sd.S_ID WHERE sd.T_ID = ? AND (S_Date = ? OR (S_Date < ? AND s.S_IsComplete = 0)) LIMIT 1";
        int _argCount = 3;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // typeId is bound first because sd.T_ID is the first placeholder in the SQL. The two date
        // placeholders follow it.
        _statement.bindLong(_argIndex, (long) typeId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, date);
        _argIndex = 3;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        Schedule _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            if(_cursor.moveToFirst()) {
                Schedule _result = new Schedule();
                _result.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _result.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _result.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _result.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _returnValue = _result;
                return _returnValue;
            }

            _returnValue = null;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Fetches a single schedule by S_ID, or null if no row has that id.
     */
    public Schedule getSchedule(int scheduleId) {
        String _sql = "select * from Schedule where S_ID = ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) scheduleId);
        Cursor _cursor = this.__db.query(_statement);

        Schedule _returnValue;
        try {
            // _argIndex is reused to hold the S_ID column index, just as in getByDate.
            _argIndex = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            if(_cursor.moveToFirst()) {
                Schedule _result = new Schedule();
                _result.setS_ID(_cursor.getInt(_argIndex));
                _result.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _result.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _result.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _returnValue = _result;
                return _returnValue;
            }

            _returnValue = null;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Lists every schedule that has a Schedule_Data row with T_ID 1, newest S_Date first. A
     * schedule with several such rows appears once per row. An empty result gives an empty list,
     * not null.
     */
    public List<Schedule> getLastSchedulesForNewLesson() {
        String _sql = "select s.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where T_ID = 1 ORDER BY S_Date DESC";
        int _argCount = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            // The list's initial capacity is sized from the cursor's row count. The list still
            // grows through add, so the capacity is only a sizing step.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Schedule _item = new Schedule();
                _item.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _item.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _item.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _item.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Same mapping as getLastSchedulesForNewLesson, but the join keeps rows whose T_ID is 3, 31 or
     * 32. The ordering is newest first, and duplicates per data row appear here too.
     */
    public List<Schedule> getLastSchedulesForReview() {
        String _sql = "select s.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where (T_ID = 3 OR T_ID = 31 OR T_ID = 32) ORDER BY S_Date DESC";
        int _argCount = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Schedule _item = new Schedule();
                _item.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _item.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _item.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _item.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Lists schedules joined to Schedule_Data rows with T_ID 6, newest first. A schedule repeats
     * once for each such data row.
     */
    public List<Schedule> getLastSchedulesForConsolidation() {
        String _sql = "select s.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where (T_ID = 6) ORDER BY S_Date DESC";
        int _argCount = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Schedule _item = new Schedule();
                _item.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _item.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _item.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _item.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Selects schedules joined to rows with T_ID 41 or 42, newest first. The WHERE clause contains
     * only these two ORs, so leaving out the parentheses does not change which rows match.
     */
    public List<Schedule> getLastSchedulesForReviewQuarts() {
        String _sql = "select s.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where T_ID = 41 OR T_ID = 42 ORDER BY S_Date DESC";
        int _argCount = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Schedule _item = new Schedule();
                _item.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _item.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _item.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _item.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Overload of the no-argument version that also keeps only S_Date strictly below beforeToday.
     * A schedule dated exactly beforeToday is therefore excluded.
     */
    public List<Schedule> getLastSchedulesForNewLesson(long beforeToday) {
        String _sql = "select s.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where T_ID = 1 AND S_Date < ? ORDER BY S_Date DESC";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, beforeToday);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfSDate = _cursor.getColumnIndexOrThrow("S_Date");
            int _cursorIndexOfSIsComplete = _cursor.getColumnIndexOrThrow("S_IsComplete");
            int _cursorIndexOfSDescription = _cursor.getColumnIndexOrThrow("S_Description");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Schedule _item = new Schedule();
                _item.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _item.setS_Date(_cursor.getLong(_cursorIndexOfSDate));
                _item.setS_IsComplete(_cursor.getInt(_cursorIndexOfSIsComplete));
                _item.setS_Description(_cursor.getString(_cursorIndexOfSDescription));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Walks from schedules dated exactly todayDate, through Schedule_Data rows with T_ID 2, to the
     * lesson and its lessondata rows. It returns those LessonData rows ordered by the data row's
     * SD_Page.
     */
    public List<LessonData> getTodayTenLesson(long todayDate) {
        // Each lessondata row is emitted once per matching Schedule_Data row. A lesson referenced
        // by two such rows therefore yields its data twice. Data rows whose L_ID is NULL drop out
        // at the lesson join.
        String _sql = "select ld.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID JOIN lesson l ON l.L_ID = sd.L_ID JOIN lessondata ld ON ld.L_ID = l.L_ID where S_Date = ? AND T_ID = 2 ORDER BY SD_Page";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
            int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
            int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
            int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
            int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                LessonData _item = new LessonData();
                _item.setLD_ID(_cursor.getInt(_cursorIndexOfLDID));
                _item.setLD_FromLine(_cursor.getInt(_cursorIndexOfLDFromLine));
                _item.setLD_ToLine(_cursor.getInt(_cursorIndexOfLDToLine));
                _item.setLD_Page(_cursor.getInt(_cursorIndexOfLDPage));
                _item.setL_ID(_cursor.getInt(_cursorIndexOfLID));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Returns the raw Schedule_Data rows for schedules dated exactly todayDate whose T_ID is 3, 31
     * or 32, ordered by SD_Page.
     */
    public List<Schedule_Data> getReview(long todayDate) {
        String _sql = "select sd.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where S_Date = ? AND (T_ID = 3 OR T_ID = 31 OR T_ID = 32) ORDER BY SD_Page";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfSDID = _cursor.getColumnIndexOrThrow("SD_ID");
            int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            int _cursorIndexOfSID = _cursor.getColumnIndexOrThrow("S_ID");
            int _cursorIndexOfTID = _cursor.getColumnIndexOrThrow("T_ID");
            int _cursorIndexOfSDPage = _cursor.getColumnIndexOrThrow("SD_Page");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Schedule_Data _item = new Schedule_Data();
                _item.setSD_ID(_cursor.getLong(_cursorIndexOfSDID));
                Integer _tmpL_ID;
                // L_ID can be NULL in this table, so it is read through isNull and stored as a
                // null Integer. Reading it with a plain getInt would not keep the NULL.
                if(_cursor.isNull(_cursorIndexOfLID)) {
                    _tmpL_ID = null;
                } else {
                    _tmpL_ID = Integer.valueOf(_cursor.getInt(_cursorIndexOfLID));
                }

                _item.setL_ID(_tmpL_ID);
                _item.setS_ID(_cursor.getInt(_cursorIndexOfSID));
                _item.setT_ID(_cursor.getInt(_cursorIndexOfTID));
                Integer _tmpSD_Page;
                // SD_Page is handled the same way, so a data row without a page keeps a null
                // SD_Page in the entity.
                if(_cursor.isNull(_cursorIndexOfSDPage)) {
                    _tmpSD_Page = null;
                } else {
                    _tmpSD_Page = Integer.valueOf(_cursor.getInt(_cursorIndexOfSDPage));
                }

                _item.setSD_Page(_tmpSD_Page);
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Returns the L_ID values of today's Schedule_Data rows with T_ID 41, in ascending order. The
     * array length equals the cursor's row count.
     */
    public Integer[] getTodayAudiotionLID(long todayDate) {
        String _sql = "select L_ID from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where S_Date = ? AND T_ID = 41 ORDER BY L_ID";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        Integer[] _returnValue;
        try {
            // Column 0 can be read by position because the query selects only L_ID.
            Integer[] _result = new Integer[_cursor.getCount()];
            // _argIndex now serves as the next write position in the array. It starts at 0 and
            // increases once per row, so it ends equal to the row count.
            _argIndex = 0;

            while(_cursor.moveToNext()) {
                Integer _tmp;
                // A NULL L_ID becomes a null array element, so callers unboxing these values must
                // allow for null.
                if(_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(0));
                }

                _result[_argIndex] = _tmp;
                ++_argIndex;
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Builds PageData objects straight from the query for today's T_ID 42 rows, ordered by page.
     * pd_value, pd_order and pd_updated_by are fixed SQL constants, 1, 0 and 2, and pd_last_update
     * copies the schedule's S_Date.
     */
    public PageData[] getTodayAudiotionPage(long todayDate) {
        String _sql = "select SD_Page pd_page, 1 pd_value, 0 pd_order, s.S_Date pd_last_update, 2 pd_updated_by from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where S_Date = ? AND T_ID = 42 ORDER BY SD_Page";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        PageData[] _returnValue;
        try {
            // These lookups use the aliases defined in the SELECT, so renaming an alias in the SQL
            // also means changing the string here.
            int _cursorIndexOfPdPage = _cursor.getColumnIndexOrThrow("pd_page");
            int _cursorIndexOfPdValue = _cursor.getColumnIndexOrThrow("pd_value");
            int _cursorIndexOfPdOrder = _cursor.getColumnIndexOrThrow("pd_order");
            int _cursorIndexOfPdLastUpdate = _cursor.getColumnIndexOrThrow("pd_last_update");
            int _cursorIndexOfPdUpdatedBy = _cursor.getColumnIndexOrThrow("pd_updated_by");
            // The array is sized by row count and filled in cursor order, with _argIndex as the
            // write position starting at 0.
            PageData[] _result = new PageData[_cursor.getCount()];
            _argIndex = 0;

            while(_cursor.moveToNext()) {
                PageData _item = new PageData();
                _item.setPd_page(_cursor.getInt(_cursorIndexOfPdPage));
                _item.setPd_value(_cursor.getInt(_cursorIndexOfPdValue));
                _item.setPd_order(_cursor.getInt(_cursorIndexOfPdOrder));
                _item.setPd_last_update(_cursor.getLong(_cursorIndexOfPdLastUpdate));
                _item.setPd_updated_by(_cursor.getInt(_cursorIndexOfPdUpdatedBy));
                _result[_argIndex] = _item;
                ++_argIndex;
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Same as getTodayAudiotionLID, with T_ID 51 instead of 41. Nullable L_ID values come back as
     * null elements, sorted by L_ID.
     */
    public Integer[] getTodayDebateLID(long todayDate) {
        String _sql = "select L_ID from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where S_Date = ? AND T_ID = 51 ORDER BY L_ID";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        Integer[] _returnValue;
        try {
            Integer[] _result = new Integer[_cursor.getCount()];
            _argIndex = 0;

            while(_cursor.moveToNext()) {
                Integer _tmp;
                if(_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(0));
                }

                _result[_argIndex] = _tmp;
                ++_argIndex;
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Same row-to-PageData construction as getTodayAudiotionPage, for T_ID 52. It uses the same
     * constant pd_value 1, pd_order 0 and pd_updated_by 2, and copies S_Date into pd_last_update.
     */
    public PageData[] getTodayDebatePage(long todayDate) {
        String _sql = "select SD_Page pd_page, 1 pd_value, 0 pd_order, s.S_Date pd_last_update, 2 pd_updated_by from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID where S_Date = ? AND T_ID = 52 ORDER BY SD_Page";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        PageData[] _returnValue;
        try {
            int _cursorIndexOfPdPage = _cursor.getColumnIndexOrThrow("pd_page");
            int _cursorIndexOfPdValue = _cursor.getColumnIndexOrThrow("pd_value");
            int _cursorIndexOfPdOrder = _cursor.getColumnIndexOrThrow("pd_order");
            int _cursorIndexOfPdLastUpdate = _cursor.getColumnIndexOrThrow("pd_last_update");
            int _cursorIndexOfPdUpdatedBy = _cursor.getColumnIndexOrThrow("pd_updated_by");
            PageData[] _result = new PageData[_cursor.getCount()];
            _argIndex = 0;

            while(_cursor.moveToNext()) {
                PageData _item = new PageData();
                _item.setPd_page(_cursor.getInt(_cursorIndexOfPdPage));
                _item.setPd_value(_cursor.getInt(_cursorIndexOfPdValue));
                _item.setPd_order(_cursor.getInt(_cursorIndexOfPdOrder));
                _item.setPd_last_update(_cursor.getLong(_cursorIndexOfPdLastUpdate));
                _item.setPd_updated_by(_cursor.getInt(_cursorIndexOfPdUpdatedBy));
                _result[_argIndex] = _item;
                ++_argIndex;
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Follows the same four-table join as getTodayTenLesson, with T_ID 6 on the given date. It
     * returns the lesson data rows ordered by SD_Page and repeats them per matching Schedule_Data
     * row.
     */
    public List<LessonData> getTodayConsolidation(long date) {
        String _sql = "select ld.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID JOIN lesson l ON l.L_ID = sd.L_ID JOIN lessondata ld ON ld.L_ID = l.L_ID where S_Date = ? AND T_ID = 6 ORDER BY SD_Page";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
            int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
            int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
            int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
            int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                LessonData _item = new LessonData();
                _item.setLD_ID(_cursor.getInt(_cursorIndexOfLDID));
                _item.setLD_FromLine(_cursor.getInt(_cursorIndexOfLDFromLine));
                _item.setLD_ToLine(_cursor.getInt(_cursorIndexOfLDToLine));
                _item.setLD_Page(_cursor.getInt(_cursorIndexOfLDPage));
                _item.setL_ID(_cursor.getInt(_cursorIndexOfLID));
                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Counts joined Schedule_Data rows, not distinct schedules, where S_Date equals startDate,
     * T_ID equals typeId and S_IsComplete is 1. For example, one completed schedule with three
     * matching data rows yields 3.
     */
    public int getCompletedLessonsCount(long startDate, int typeId) {
        String _sql = "select count(*) from Schedule S JOIN Schedule_Data SD on S.S_ID = SD.S_ID where S_Date =  ? and T_ID = ? and S_IsComplete = 1";
        int _argCount = 2;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long) typeId);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _result;
            // COUNT(*) always yields one row, so the zero fallback below applies only if the
            // cursor unexpectedly has no rows.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
                return _result;
            }

            _result = 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Collects distinct A_ID values from LessonLine for every lesson whose L_ID appears in a T_ID
     * 1 data row of a schedule dated on or before todayDate whose S_IsComplete is exactly 1. The
     * values are sorted by SQLite and returned as strings.
     */
    public List<String> getMahfuzatA_IDs(long todayDate) {
        String _sql = "select DISTINCT A_ID \n" +
                "from LessonData LD \n" +
                "INNER JOIN LessonLine LL ON LD.LD_ID = LL.LD_ID\n" +
                "where L_ID in \n" +
                "(select L_ID \n" +
                "from Schedule S \n" +
                "INNER JOIN Schedule_Data SD \n" +
                "ON S.S_ID = SD.S_ID \n" +
                "WHERE S_Date <= ? and T_ID = 1 and S_IsComplete = 1) \n" +
                "ORDER BY A_ID    ";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        ArrayList _returnValue;
        try {
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _item;
                // A NULL A_ID becomes a null list element, so the list can contain null.
                if(_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }

                _result.add(_item);
            }

            _returnValue = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _returnValue;
    }

    /**
     * Counts Schedule rows dated strictly before todayDate, with no join and no status filter. For
     * example, rows dated 1, 2 and 3 with todayDate 3 give 2, and two rows sharing one earlier
     * date count as 2.
     */
    public int getLeftDays(long todayDate) {
        String _sql = "SELECT COUNT(*) FROM Schedule WHERE S_Date < ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, todayDate);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
                return _result;
            }

            _result = 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }



    /**
     * Returns the total number of Schedule rows. An empty table gives 0.
     */
    public int count() {
        String _sql = "SELECT COUNT(*) FROM Schedule";
        int _argCount = 0;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
                return _result;
            }

            _result = 0;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Answers whether any schedule dated exactly date has S_IsComplete equal to 1 or 3. The SQL
     * comparison returns 0 or 1, and the code turns that into a boolean.
     */
    public boolean taskIsCompleted(long date) {
        String _sql = "SELECT COUNT(*) > 0 FROM Schedule WHERE (S_IsComplete = 1 OR S_IsComplete = 3) AND S_Date = ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        try {
            boolean _result;
            // An aggregate query always yields a row, so this false branch only guards against an
            // empty cursor.
            if(!_cursor.moveToFirst()) {
                _result = false;
                return _result;
            }

            int _tmp = _cursor.getInt(0);
            boolean _tmpResult;
            if(_tmp != 0) {
                _tmpResult = true;
            } else {
                _tmpResult = false;
            }

            _result = _tmpResult;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns true when no joined Schedule_Data row on date has a T_ID outside 3, 31 and 32
     * together with an SD_Page that is NULL or not 1. A date with no schedules at all therefore
     * also returns true. For example, a T_ID 1 row with page 1 and a T_ID 3 row with page 5 both
     * fall outside the filter, so the count is 0 and the result is true.
     */
    public boolean taskIsCompletedTestPeriodMode(long date) {

        String _sql = "SELECT COUNT(*) = 0 FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID " +
                "WHERE (T_ID <> 3 AND T_ID <> 31 AND T_ID <> 32) AND (sd.SD_Page is null OR sd.SD_Page <> 1) AND S_Date = ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        try {
            boolean _result;
            if(!_cursor.moveToFirst()) {
                _result = false;
                return _result;
            }

            int _tmp = _cursor.getInt(0);
            boolean _tmpResult;
            if(_tmp != 0) {
                _tmpResult = true;
            } else {
                _tmpResult = false;
            }

            _result = _tmpResult;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Answers whether any schedule dated exactly date has S_IsComplete equal to 2 or 3, which is a
     * different status pair from taskIsCompleted.
     */
    public boolean taskIsCompletedReview(long date) {
        String _sql = "SELECT COUNT(*) > 0 FROM Schedule WHERE (S_IsComplete = 2 OR S_IsComplete = 3) AND S_Date = ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        try {
            boolean _result;
            if(!_cursor.moveToFirst()) {
                _result = false;
                return _result;
            }

            int _tmp = _cursor.getInt(0);
            boolean _tmpResult;
            if(_tmp != 0) {
                _tmpResult = true;
            } else {
                _tmpResult = false;
            }

            _result = _tmpResult;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The mirror of taskIsCompletedTestPeriodMode, restricted to T_ID 3, 31 or 32. It returns true
     * when none of those rows on date has an SD_Page that is NULL or not 1, including when the
     * date has no such rows at all.
     */
    public boolean taskIsCompletedReviewTestPeriodMode(long date) {
        String _sql = "SELECT COUNT(*) = 0 FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID " +
                "WHERE (T_ID = 3 OR T_ID = 31 OR T_ID = 32) AND (sd.SD_Page is null OR sd.SD_Page <> 1) AND S_Date = ?";
        int _argCount = 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        Cursor _cursor = this.__db.query(_statement);

        try {
            boolean _result;
            if(!_cursor.moveToFirst()) {
                _result = false;
                return _result;
            }

            int _tmp = _cursor.getInt(0);
            boolean _tmpResult;
            if(_tmp != 0) {
                _tmpResult = true;
            } else {
                _tmpResult = false;
            }

            _result = _tmpResult;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
