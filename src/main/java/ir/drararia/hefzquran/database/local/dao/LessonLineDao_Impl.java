/*
 * Reads the LessonLine rows of one LessonData entry and deletes the lines of lessons whose L_Type
 * is 0, using the one RoomDatabase given to the constructor. The read binds one argument, builds
 * each LessonLine through its constructor and closes the cursor in finally. The delete runs a
 * shared statement inside its own transaction.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.LessonLine;

import java.util.ArrayList;
import java.util.List;

public final class LessonLineDao_Impl implements LessonLineDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused; each use pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTest;

  public LessonLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lines are found in two steps, first the ids of lessons with type 0 and then their
        // LessonData ids, so this must run while those LessonData rows still exist.
        final String _query = "DELETE FROM LessonLine WHERE LD_ID IN (SELECT LD_ID FROM LessonData WHERE L_ID IN (SELECT L_ID FROM Lesson WHERE L_Type = 0))";
        return _query;
      }
    };
  }

  @Override
  public List<LessonLine> getLessonLines(final int LD_ID) {
    // Lines come back in LL_ID order; an LD_ID with no lines gives an empty list.
    final String _sql = "SELECT * FROM LessonLine WHERE LD_ID = ? ORDER BY LL_ID";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, LD_ID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLLID = _cursor.getColumnIndexOrThrow("LL_ID");
      final int _cursorIndexOfAID = _cursor.getColumnIndexOrThrow("A_ID");
      final int _cursorIndexOfLDID = _cursor.getColumnIndexOrThrow("LD_ID");
      final List<LessonLine> _result = new ArrayList<LessonLine>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonLine _item;
        final int _tmpLLID;
        _tmpLLID = _cursor.getInt(_cursorIndexOfLLID);
        final String _tmpAID;
        // A_ID is read as text and passed as the second constructor argument, between LL_ID and
        // LD_ID.
        _tmpAID = _cursor.getString(_cursorIndexOfAID);
        final int _tmpLDID;
        _tmpLDID = _cursor.getInt(_cursorIndexOfLDID);
        _item = new LessonLine(_tmpLLID,_tmpAID,_tmpLDID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lines of the test lessons (L_Type 0); they go before their LessonData rows.
  @Override
  public void deleteAllTest() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTest.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so the next caller can
      // reuse it.
      __preparedStmtOfDeleteAllTest.release(_stmt);
    }
  }
}
