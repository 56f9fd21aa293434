/*
 * Inserts and reads Question rows through one RoomDatabase. Both insert overloads share one
 * EntityInsertionAdapter, whose bind maps fourteen Question fields onto the fourteen marks in
 * column order, and each call wraps its whole batch in one transaction. getAzmoonQuestions runs a
 * pooled query and copies each row into a new Question through setters, keeping SQL NULL as null
 * for the Integer fields.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Question;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT and its bind logic; insert binds and executes it once per entity.
  private final EntityInsertionAdapter __insertionAdapterOfQuestion;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a repeated unique value, fail with an
        // exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `Question`(`q_id`,`azmoon_id`,`text`,`op1`,`op2`,`op3`,`op4`,`answer_id`,`selected_id`,`pages`,`op1_pages`,`op2_pages`,`op3_pages`,`op4_pages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        // Integer fields are checked first because bindLong takes a primitive long, and unboxing
        // null would throw NullPointerException.
        if (value.getQ_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getQ_id());
        }
        if (value.getAzmoon_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAzmoon_id());
        }
        // Strings bind as text, or as NULL when absent.
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getOp1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOp1());
        }
        if (value.getOp2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOp2());
        }
        if (value.getOp3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOp3());
        }
        if (value.getOp4() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOp4());
        }
        if (value.getAnswer_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAnswer_id());
        }
        if (value.getSelected_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSelected_id());
        }
        if (value.getPages() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPages());
        }
        if (value.getOp1_pages() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOp1_pages());
        }
        if (value.getOp2_pages() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOp2_pages());
        }
        if (value.getOp3_pages() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOp3_pages());
        }
        if (value.getOp4_pages() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOp4_pages());
        }
      }
    };
  }

  @Override
  public void insertQuestions(final Question... questions) {
    // One transaction covers the batch. If any row fails, setTransactionSuccessful is skipped and
    // endTransaction rolls back the rows already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertQuestions(final ArrayList<Question> questions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Question> getAzmoonQuestions(final int azmoon_id) {
    final String _sql = "SELECT * from Question where azmoon_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // No question with this azmoon_id gives an empty list.
    _statement.bindLong(_argIndex, azmoon_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Lookups run once before the loop and throw IllegalArgumentException if any of the fourteen
      // columns is missing.
      final int _cursorIndexOfQId = _cursor.getColumnIndexOrThrow("q_id");
      final int _cursorIndexOfAzmoonId = _cursor.getColumnIndexOrThrow("azmoon_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfOp1 = _cursor.getColumnIndexOrThrow("op1");
      final int _cursorIndexOfOp2 = _cursor.getColumnIndexOrThrow("op2");
      final int _cursorIndexOfOp3 = _cursor.getColumnIndexOrThrow("op3");
      final int _cursorIndexOfOp4 = _cursor.getColumnIndexOrThrow("op4");
      final int _cursorIndexOfAnswerId = _cursor.getColumnIndexOrThrow("answer_id");
      final int _cursorIndexOfSelectedId = _cursor.getColumnIndexOrThrow("selected_id");
      final int _cursorIndexOfPages = _cursor.getColumnIndexOrThrow("pages");
      final int _cursorIndexOfOp1Pages = _cursor.getColumnIndexOrThrow("op1_pages");
      final int _cursorIndexOfOp2Pages = _cursor.getColumnIndexOrThrow("op2_pages");
      final int _cursorIndexOfOp3Pages = _cursor.getColumnIndexOrThrow("op3_pages");
      final int _cursorIndexOfOp4Pages = _cursor.getColumnIndexOrThrow("op4_pages");
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Question _item;
        // Each row gets a fresh Question filled by setters, so Question needs a no-argument
        // constructor.
        _item = new Question();
        final Integer _tmpQ_id;
        // getInt returns a primitive, so a NULL column needs this check to come back as null
        // rather than as a number.
        if (_cursor.isNull(_cursorIndexOfQId)) {
          _tmpQ_id = null;
        } else {
          _tmpQ_id = _cursor.getInt(_cursorIndexOfQId);
        }
        _item.setQ_id(_tmpQ_id);
        final Integer _tmpAzmoon_id;
        if (_cursor.isNull(_cursorIndexOfAzmoonId)) {
          _tmpAzmoon_id = null;
        } else {
          _tmpAzmoon_id = _cursor.getInt(_cursorIndexOfAzmoonId);
        }
        _item.setAzmoon_id(_tmpAzmoon_id);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpOp1;
        _tmpOp1 = _cursor.getString(_cursorIndexOfOp1);
        _item.setOp1(_tmpOp1);
        final String _tmpOp2;
        _tmpOp2 = _cursor.getString(_cursorIndexOfOp2);
        _item.setOp2(_tmpOp2);
        final String _tmpOp3;
        _tmpOp3 = _cursor.getString(_cursorIndexOfOp3);
        _item.setOp3(_tmpOp3);
        final String _tmpOp4;
        _tmpOp4 = _cursor.getString(_cursorIndexOfOp4);
        _item.setOp4(_tmpOp4);
        final Integer _tmpAnswer_id;
        // The same rule keeps a NULL answer_id or selected_id as null instead of a number.
        if (_cursor.isNull(_cursorIndexOfAnswerId)) {
          _tmpAnswer_id = null;
        } else {
          _tmpAnswer_id = _cursor.getInt(_cursorIndexOfAnswerId);
        }
        _item.setAnswer_id(_tmpAnswer_id);
        final Integer _tmpSelected_id;
        if (_cursor.isNull(_cursorIndexOfSelectedId)) {
          _tmpSelected_id = null;
        } else {
          _tmpSelected_id = _cursor.getInt(_cursorIndexOfSelectedId);
        }
        _item.setSelected_id(_tmpSelected_id);
        final String _tmpPages;
        _tmpPages = _cursor.getString(_cursorIndexOfPages);
        _item.setPages(_tmpPages);
        final String _tmpOp1_pages;
        _tmpOp1_pages = _cursor.getString(_cursorIndexOfOp1Pages);
        _item.setOp1_pages(_tmpOp1_pages);
        final String _tmpOp2_pages;
        _tmpOp2_pages = _cursor.getString(_cursorIndexOfOp2Pages);
        _item.setOp2_pages(_tmpOp2_pages);
        final String _tmpOp3_pages;
        _tmpOp3_pages = _cursor.getString(_cursorIndexOfOp3Pages);
        _item.setOp3_pages(_tmpOp3_pages);
        final String _tmpOp4_pages;
        _tmpOp4_pages = _cursor.getString(_cursorIndexOfOp4Pages);
        _item.setOp4_pages(_tmpOp4_pages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
