/*
 * Implements LessonDao over a RoomDatabase, turning Lesson, LessonData, PageData and
 * LessonAreaDataModel rows into objects. Writes use one insertion adapter and two reusable delete
 * statements. Each write runs in a transaction that the finally block always ends, so a thrown
 * exception rolls it back. Reads acquire a RoomSQLiteQuery, bind arguments in placeholder order,
 * read cursor columns by name, then close the cursor and release the query in finally. The three
 * queries that take jumpedPages build their SQL at call time, because the NOT IN list needs one
 * placeholder per page, so every later argument index shifts by the list size.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Lesson;
import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.model.LessonAreaDataModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDao_Impl implements LessonDao {
    // Database shared by every method; it supplies the transactions and runs each query.
    private final RoomDatabase __db;

    // Supplies the INSERT statement and the binding of a Lesson's fields that add uses.
    private final EntityInsertionAdapter __insertionAdapterOfLesson;

    // Reusable statement that empties the Lesson table; it is acquired and released around each
    // deleteAll call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable statement that deletes only Lesson rows with L_Type 0, used by deleteAllTest.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTest;

    public LessonDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLesson = new EntityInsertionAdapter<Lesson>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a key conflict fails the statement and raises an exception
                // instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `Lesson`(`L_ID`,`L_Number`,`L_Type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lesson value) {
                // Binding order must match the column list in the INSERT: index 1 is L_ID, 2 is
                // L_Number and 3 is L_Type.
                stmt.bindLong(1, value.getL_ID());
                stmt.bindLong(2, value.getL_Number());
                stmt.bindLong(3, value.getL_Type());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Lesson";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Lesson WHERE L_Type = 0";
                return _query;
            }
        };
    }

    // Inserts one Lesson in its own transaction and returns the new row id. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the transaction back, so the
    // exception reaches the caller.
    @Override
    public long add(final Lesson lesson) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfLesson.insertAndReturnId(lesson);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every Lesson row in a transaction. The statement is released after endTransaction in
    // finally, so it is handed back even when the delete throws.
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Same flow as deleteAll, but the statement removes only rows whose L_Type is 0 and leaves
    // other types in place.
    @Override
    public void deleteAllTest() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTest.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTest.release(_stmt);
        }
    }

    // Looks up one Lesson by L_ID. It returns null when no row matches, otherwise the first row
    // mapped field by field.
    @Override
    public Lesson getLesson(final int L_ID) {
        final String _sql = "select * from Lesson where L_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, L_ID);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name once, before the cursor moves; a missing column
            // throws IllegalArgumentException.
            final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            final int _cursorIndexOfLNumber = _cursor.getColumnIndexOrThrow("L_Number");
            final int _cursorIndexOfLType = _cursor.getColumnIndexOrThrow("L_Type");
            final Lesson _result;
            if(_cursor.moveToFirst()) {
                _result = new Lesson();
                final int _tmpL_ID;
                _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
                _result.setL_ID(_tmpL_ID);
                final int _tmpL_Number;
                _tmpL_Number = _cursor.getInt(_cursorIndexOfLNumber);
                _result.setL_Number(_tmpL_Number);
                final int _tmpL_Type;
                _tmpL_Type = _cursor.getInt(_cursorIndexOfLType);
                _result.setL_Type(_tmpL_Type);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the lessons of one type that have at least one LessonData row on a page outside
    // jumpedPages, one per lesson through GROUP BY. The ORDER BY adds the count of lessons of that
    // type to L_Number when the page of the row kept for the group is below lastCalculatedPage,
    // which moves those lessons behind the rest. Example: with 100 lessons of the type and
    // lastCalculatedPage 300, lesson 5 on page 10 sorts as 105 and lesson 80 on page 400 sorts as
    // 80, so lesson 80 comes first.
    @Override
    public List<Lesson> lessonsOfAllQuranWithoutReservations(final int L_Type,
            final List<Integer> jumpedPages, final int lastCalculatedPage) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select l.* ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    from Lesson l JOIN LessonData ld ");
        _stringBuilder.append("\n");
        _stringBuilder.append("                  ON l.L_ID = ld.L_ID ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    WHERE l.L_Type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND LD_Page NOT IN (");
        final int _inputSize = jumpedPages.size();
        // appendPlaceholders writes one ? per page, separated by commas. With an empty jumpedPages
        // the clause becomes "NOT IN ()", which SQLite treats as true for every row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    GROUP BY l.L_ID");
        _stringBuilder.append("\n");
        _stringBuilder.append("           ORDER BY l.L_Number + (CASE WHEN ld.LD_Page < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN (SELECT COUNT(*) FROM Lesson WHERE L_Type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(") ELSE 0 END)");
        final String _sql = _stringBuilder.toString();
        // The arguments are one L_Type, one placeholder per jumped page, then lastCalculatedPage
        // and L_Type again. With two jumped pages that makes 5 arguments: index 1, indexes 2 to 3,
        // index 4 and index 5.
        final int _argCount = 1 + _inputSize + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, L_Type);
        _argIndex = 2;
        for(Integer _item : jumpedPages) {
            // A null page is bound as NULL. In SQL, NOT IN against a list that holds NULL is never
            // true, so such a list filters out every row.
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // This is the position right after the last page placeholder; with two pages it is index
        // 4.
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, lastCalculatedPage);
        _argIndex = 1 + _inputSize + 1 + 1;
        // L_Type is bound a second time for the COUNT(*) subquery in the ORDER BY.
        _statement.bindLong(_argIndex, L_Type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            final int _cursorIndexOfLNumber = _cursor.getColumnIndexOrThrow("L_Number");
            final int _cursorIndexOfLType = _cursor.getColumnIndexOrThrow("L_Type");
            // Capacity comes from the cursor row count; an empty result gives an empty list, not
            // null.
            final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Lesson _item;
                _item = new Lesson();
                final int _tmpL_ID;
                _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
                _item.setL_ID(_tmpL_ID);
                final int _tmpL_Number;
                _tmpL_Number = _cursor.getInt(_cursorIndexOfLNumber);
                _item.setL_Number(_tmpL_Number);
                final int _tmpL_Type;
                _tmpL_Type = _cursor.getInt(_cursorIndexOfLType);
                _item.setL_Type(_tmpL_Type);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns lessons with L_ID above 200000 that appear in a Schedule_Data row with T_ID 1 and a
    // matching Schedule. No grouping is applied, so a lesson linked from several such rows comes
    // back once per row.
    @Override
    public List<Lesson> lessonsOfAllQuranTestPeriod() {
        final String _sql = "select l.* from Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID JOIN Lesson l ON l.L_ID = sd.L_ID WHERE l.L_ID > 200000 AND sd.T_ID = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            final int _cursorIndexOfLNumber = _cursor.getColumnIndexOrThrow("L_Number");
            final int _cursorIndexOfLType = _cursor.getColumnIndexOrThrow("L_Type");
            final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Lesson _item;
                _item = new Lesson();
                final int _tmpL_ID;
                _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
                _item.setL_ID(_tmpL_ID);
                final int _tmpL_Number;
                _tmpL_Number = _cursor.getInt(_cursorIndexOfLNumber);
                _item.setL_Number(_tmpL_Number);
                final int _tmpL_Type;
                _tmpL_Type = _cursor.getInt(_cursorIndexOfLType);
                _item.setL_Type(_tmpL_Type);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the smallest L_ID among lessons of the given type that have a LessonData row on
    // pageNumber. MIN always yields one row, holding NULL when nothing matches, so the 0 fallback
    // applies only if the cursor is empty. How getInt reads that NULL depends on the Cursor
    // implementation.
    @Override
    public int getFirstLID(final int L_Type, final int pageNumber) {
        final String _sql = "SELECT MIN(ld.L_ID) FROM Lesson l JOIN LessonData ld ON l.L_ID = ld.L_ID WHERE l.L_Type = ? AND LD_Page = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, L_Type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageNumber);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Read by position 0, because the aggregate column has no alias to look up by
                // name.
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
    public List<String> lessonsOfAllQuranWithoutReservationsData(final int L_Type,
            final List<Integer> jumpedPages, final int lastCalculatedPage) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // CAST AS INT drops any fractional part of the line numbers before concatenation, so the
        // parts hold whole numbers.
        _stringBuilder.append("select group_concat(CAST(ld.LD_FromLine AS INT) || \"!\" || CAST(ld.LD_ToLine AS INT) || \"!\" || ld.LD_Page || \"!\" || case when pd.pd_order is null then 0 else 1 end) data");
        _stringBuilder.append("\n");
        _stringBuilder.append("          from Lesson l JOIN LessonData ld ");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        ON l.L_ID = ld.L_ID ");
        _stringBuilder.append("\n");
        // The subquery keeps only PageData rows with pd_value 1. The LEFT JOIN keeps lesson rows
        // that have no match, leaving pd_order NULL and the flag 0.
        _stringBuilder.append("                        LEFT JOIN (select * FROM PageData WHERE pd_value = 1) pd");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        ON pd.pd_page = LD_Page");
        _stringBuilder.append("\n");
        _stringBuilder.append("          WHERE l.L_Type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND LD_Page NOT IN (");
        final int _inputSize = jumpedPages.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("          GROUP BY l.L_ID");
        _stringBuilder.append("\n");
        _stringBuilder.append("                 ORDER BY l.L_Number + (CASE WHEN ld.LD_Page < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" THEN (SELECT COUNT(*) FROM Lesson WHERE L_Type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(") ELSE 0 END)");
        final String _sql = _stringBuilder.toString();
        // Arguments bind in the same order as in the Lesson-returning variant: L_Type, each jumped
        // page, lastCalculatedPage, then L_Type.
        final int _argCount = 1 + _inputSize + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, L_Type);
        _argIndex = 2;
        for(Integer _item : jumpedPages) {
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, lastCalculatedPage);
        _argIndex = 1 + _inputSize + 1 + 1;
        _statement.bindLong(_argIndex, L_Type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item_1;
                // Read by position, because the query's only column is the alias data.
                _item_1 = _cursor.getString(0);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Picks up to lessonCount lessons of type L_Type that have a LessonData row off the jumped
    // pages, ranked by a weighted id. It then returns every LessonData row of those lessons,
    // ordered by page and starting line. The weight is L_ID times 100000 when lastCalculatedPage
    // exceeds L_ID, otherwise L_ID; only weights below minLevelCalculatePage qualify, highest
    // first. Example: lastCalculatedPage 50 and minLevelCalculatePage 3000000 keep L_ID 20 (weight
    // 2000000) and L_ID 70 (weight 70), drop L_ID 40 (weight 4000000), and rank L_ID 20 first.
    @Override
    public List<LessonAreaDataModel> lessonDatasOfTenLesson(final int L_Type,
            final List<Integer> jumpedPages, final int lastCalculatedPage,
            final int minLevelCalculatePage, final int lessonCount) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT l.L_ID, LD_Page, LD_FromLine, LD_ToLine");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        FROM LessonData ld join Lesson l");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        ON ld.L_ID = l.L_ID");
        _stringBuilder.append("\n");
        // The outer query does not repeat the jumped-page filter, so a chosen lesson's rows on
        // jumped pages are returned too.
        _stringBuilder.append("                        WHERE l.L_ID IN(");
        _stringBuilder.append("\n");
        _stringBuilder.append("                            SELECT l.L_ID");
        _stringBuilder.append("\n");
        _stringBuilder.append("                            FROM Lesson l JOIN LessonData ld ON l.L_ID = ld.L_ID");
        _stringBuilder.append("\n");
        _stringBuilder.append("                            WHERE l.L_Type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND LD_Page NOT IN (");
        final int _inputSize = jumpedPages.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("                            AND l.L_ID * (CASE WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" > l.L_ID THEN 100000 ELSE 1 END) < ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("                            GROUP BY l.L_ID");
        _stringBuilder.append("\n");
        _stringBuilder.append("                            ORDER BY l.L_ID * (CASE WHEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" > l.L_ID THEN 100000 ELSE 1 END) DESC");
        _stringBuilder.append("\n");
        // The ORDER BY placed before LIMIT decides which lessons survive the cut; a negative
        // lessonCount means no limit in SQLite.
        _stringBuilder.append("                            LIMIT ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        )");
        _stringBuilder.append("\n");
        _stringBuilder.append("                        ORDER BY LD_Page, LD_FromLine");
        final String _sql = _stringBuilder.toString();
        // The argument count is the list size plus five. With one jumped page: L_Type at 1, the
        // page at 2, lastCalculatedPage at 3, minLevelCalculatePage at 4, lastCalculatedPage again
        // at 5 for the ORDER BY weight, and lessonCount at 6.
        final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, L_Type);
        _argIndex = 2;
        for(Integer _item : jumpedPages) {
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, lastCalculatedPage);
        _argIndex = 1 + _inputSize + 1 + 1;
        _statement.bindLong(_argIndex, minLevelCalculatePage);
        _argIndex = 1 + _inputSize + 1 + 1 + 1;
        _statement.bindLong(_argIndex, lastCalculatedPage);
        _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
        _statement.bindLong(_argIndex, lessonCount);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfLID = _cursor.getColumnIndexOrThrow("L_ID");
            final int _cursorIndexOfLDPage = _cursor.getColumnIndexOrThrow("LD_Page");
            final int _cursorIndexOfLDFromLine = _cursor.getColumnIndexOrThrow("LD_FromLine");
            final int _cursorIndexOfLDToLine = _cursor.getColumnIndexOrThrow("LD_ToLine");
            final List<LessonAreaDataModel> _result = new ArrayList<LessonAreaDataModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LessonAreaDataModel _item_1;
                _item_1 = new LessonAreaDataModel();
                final Integer _tmpL_ID;
                // The model holds Integer fields, so each column is checked for NULL and stored as
                // null rather than read as a number.
                if (_cursor.isNull(_cursorIndexOfLID)) {
                    _tmpL_ID = null;
                } else {
                    _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
                }
                _item_1.setL_ID(_tmpL_ID);
                final Integer _tmpLD_Page;
                if (_cursor.isNull(_cursorIndexOfLDPage)) {
                    _tmpLD_Page = null;
                } else {
                    _tmpLD_Page = _cursor.getInt(_cursorIndexOfLDPage);
                }
                _item_1.setLD_Page(_tmpLD_Page);
                final Integer _tmpLD_FromLine;
                if (_cursor.isNull(_cursorIndexOfLDFromLine)) {
                    _tmpLD_FromLine = null;
                } else {
                    _tmpLD_FromLine = _cursor.getInt(_cursorIndexOfLDFromLine);
                }
                _item_1.setLD_FromLine(_tmpLD_FromLine);
                final Integer _tmpLD_ToLine;
                if (_cursor.isNull(_cursorIndexOfLDToLine)) {
                    _tmpLD_ToLine = null;
                } else {
                    _tmpLD_ToLine = _cursor.getInt(_cursorIndexOfLDToLine);
                }
                _item_1.setLD_ToLine(_tmpLD_ToLine);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns PageData rows with pd_value above 1, pd_order above 0 and pd_last_update strictly
    // before lastUserDate, sorted by page. The leading SQL line comment ends at the newline, so
    // SQLite runs only the SELECT.
    @Override
    public List<PageData> getUserPageReservation(final long lastUserDate) {
        final String _sql = "--محاسبه صفحاتی که کابر تا زمان وارد شده محفوظات داشته\nSELECT * FROM PageData WHERE pd_value > 1 AND pd_order > 0 AND pd_last_update < ? ORDER BY pd_page";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lastUserDate);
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
                final int _tmpPd_page;
                _tmpPd_page = _cursor.getInt(_cursorIndexOfPdPage);
                _item.setPd_page(_tmpPd_page);
                final int _tmpPd_value;
                _tmpPd_value = _cursor.getInt(_cursorIndexOfPdValue);
                _item.setPd_value(_tmpPd_value);
                final int _tmpPd_order;
                _tmpPd_order = _cursor.getInt(_cursorIndexOfPdOrder);
                _item.setPd_order(_tmpPd_order);
                final long _tmpPd_last_update;
                // pd_last_update is read as a long, matching the long lastUserDate it is compared
                // against; the other columns are read as int.
                _tmpPd_last_update = _cursor.getLong(_cursorIndexOfPdLastUpdate);
                _item.setPd_last_update(_tmpPd_last_update);
                final int _tmpPd_updated_by;
                _tmpPd_updated_by = _cursor.getInt(_cursorIndexOfPdUpdatedBy);
                _item.setPd_updated_by(_tmpPd_updated_by);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same filter as getUserPageReservation, but sorted by pd_last_update in ascending order
    // instead of by page.
    @Override
    public List<PageData> getUserPageReservationForFarNear(final long lastUserDate) {
        final String _sql = "--محاسبه صفحاتی که کابر تا زمان وارد شده محفوظات داشته\nSELECT * FROM PageData WHERE pd_value > 1 AND pd_order > 0 AND pd_last_update < ? ORDER BY pd_last_update";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lastUserDate);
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
                final int _tmpPd_page;
                _tmpPd_page = _cursor.getInt(_cursorIndexOfPdPage);
                _item.setPd_page(_tmpPd_page);
                final int _tmpPd_value;
                _tmpPd_value = _cursor.getInt(_cursorIndexOfPdValue);
                _item.setPd_value(_tmpPd_value);
                final int _tmpPd_order;
                _tmpPd_order = _cursor.getInt(_cursorIndexOfPdOrder);
                _item.setPd_order(_tmpPd_order);
                final long _tmpPd_last_update;
                _tmpPd_last_update = _cursor.getLong(_cursorIndexOfPdLastUpdate);
                _item.setPd_last_update(_tmpPd_last_update);
                final int _tmpPd_updated_by;
                _tmpPd_updated_by = _cursor.getInt(_cursorIndexOfPdUpdatedBy);
                _item.setPd_updated_by(_tmpPd_updated_by);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the LessonData rows of lessons linked, through Schedule_Data rows with T_ID 1, to a
    // Schedule whose S_Date is strictly before lastUserDate. Rows are sorted by page, then
    // starting line. Only ld.* is selected, so the column names read below come from LessonData
    // alone. A lesson scheduled in several matching rows repeats its rows.
    @Override
    public List<LessonData> getUserPageReservationNotCompleted(final long lastUserDate) {
        final String _sql = "--محاسبه صفحاتی که کابر تا زمان وارد شده محفوظات ناقص داشته\nSELECT ld.* FROM Schedule s JOIN Schedule_Data sd ON s.S_ID = sd.S_ID \n                         JOIN Lesson l ON sd.L_ID = l.L_ID \n                         JOIN LessonData ld ON l.L_ID = ld.L_ID \nWHERE s.S_Date < ? AND sd.T_ID = 1 \nORDER BY LD_Page, LD_FromLine ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lastUserDate);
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
                final int _tmpLD_ID;
                _tmpLD_ID = _cursor.getInt(_cursorIndexOfLDID);
                _item.setLD_ID(_tmpLD_ID);
                final int _tmpLD_FromLine;
                _tmpLD_FromLine = _cursor.getInt(_cursorIndexOfLDFromLine);
                _item.setLD_FromLine(_tmpLD_FromLine);
                final int _tmpLD_ToLine;
                _tmpLD_ToLine = _cursor.getInt(_cursorIndexOfLDToLine);
                _item.setLD_ToLine(_tmpLD_ToLine);
                final int _tmpLD_Page;
                _tmpLD_Page = _cursor.getInt(_cursorIndexOfLDPage);
                _item.setLD_Page(_tmpLD_Page);
                final int _tmpL_ID;
                _tmpL_ID = _cursor.getInt(_cursorIndexOfLID);
                _item.setL_ID(_tmpL_ID);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
