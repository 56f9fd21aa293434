/*
 * Implements Words_tahaDao as read-only SQL over the Words_taha glyph table, mostly joined to Aye
 * so rows can be picked by page, sure and aye number. Every method follows one pattern: acquire a
 * pooled RoomSQLiteQuery, bind its arguments in placeholder order, run it on the shared database,
 * copy the cursor into a model or a list, then close the cursor and release the query in finally.
 * When nothing matches, single-row reads return null for objects and 0 for ints, and list and
 * array reads come back empty. No method writes, so no transaction is opened.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import ir.drararia.hefzquran.model.PageAyePositions;
import ir.drararia.hefzquran.model.PageModel;
import ir.drararia.hefzquran.model.TagRow;
import ir.drararia.hefzquran.model.WordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on Words_taha, one row per glyph of the page layout. w_type 1 is a word, 2 a sure title,
 * 3 an aye-number glyph and 6 the basmala.
 */
public final class Words_tahaDao_Impl implements Words_tahaDao {
  /**
   * This is the only state. Every query runs on this database, and no statement is kept between
   * calls, so each method stands alone and they can be called in any order.
   */
  private final RoomDatabase __db;

  /**
   * Takes the database passed in; nothing else is prepared here because every statement is built
   * per call.
   */
  public Words_tahaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns every glyph row of one page in w_id order, each joined with its aye's sure, aye
   * number, page, hizb and juz. The page test is on Aye.a_page, so the inner join drops a glyph
   * whose a_id has no Aye row. An unknown page gives an empty list.
   */
  @Override
  public List<PageModel> getPageContent(final int pageNo) {
    // SQLite names a result column such as w.a_id by its bare name a_id, which is what the index
    // lookups below search for. Adding a column whose bare name is already used would give the
    // cursor two columns with that name.
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.a_page = ? ORDER BY w.w_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1; this one is the a.a_page test.
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the query no longer returns a named column, so the SQL and
      // these names must change together.
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      // getCount sizes the list up front. With no rows the loop never runs and the list stays
      // empty.
      final List<PageModel> _result = new ArrayList<PageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageModel _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        // Numeric columns are read as Integer behind an isNull check, so a NULL stays null in
        // PageModel instead of becoming the 0 that getInt would give.
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        // Text columns need no check, because getString returns null for a NULL column.
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        // The sixteen values are passed by position, so this order must match the PageModel
        // constructor's parameter order. Swapping two Integer arguments would still compile but
        // fill the wrong fields.
        _item = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. The cursor is closed first, then the query goes back to the
      // pool and must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the w_line of every glyph on the page, one entry per glyph, so line numbers repeat. A
   * page of 40 glyphs over 3 lines gives an array of 40 values drawn from those 3 numbers. There
   * is no ORDER BY, so the order is whatever SQLite yields.
   */
  @Override
  public int[] getPageNum(final int pageNo) {
    final String _sql = "SELECT w.w_line FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The array is sized from getCount and filled by a running index, one slot per row. An
      // unknown page gives an array of length 0, not null.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        // There is no isNull check here, so a NULL w_line comes back as 0.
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

  /**
   * Returns the lowest-w_id glyph of the page with its aye data, or null for a page with no rows.
   * No w_type filter applies, so the row may be a sure title, basmala or aye-number glyph rather
   * than a word.
   */
  @Override
  public PageModel getFirstPosition(final int pageNo) {
    // Uses the same column list as getPageContent, cut to one row by ORDER BY w.w_id LIMIT 1.
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.a_page = ? ORDER BY w.w_id LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final PageModel _result;
      // moveToFirst fails only when no row matched, which is how the null result arises.
      if(_cursor.moveToFirst()) {
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _result = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the aye by sure number and aye number and returns its lowest-w_id glyph of any type.
   * Returns null when that pair has no glyphs.
   */
  @Override
  public PageModel getFirstAyePosition(final int sureNo, final int ayeNo) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.s_id = ? AND a.a_aye = ? ORDER BY w.w_id LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // sureNo goes to placeholder 1 (a.s_id) and ayeNo to placeholder 2 (a.a_aye).
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      // These lookups run even when no row matches, since the column set comes from the query, not
      // from the data.
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final PageModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _result = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirrors getFirstAyePosition but sorts w_id descending, so the highest-numbered glyph of the
   * aye comes back, whatever its type. Its parameters run ayeNo then sureNo, the reverse of
   * getFirstAyePosition.
   */
  @Override
  public PageModel getLastAyePosition(final int ayeNo, final int sureNo) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.s_id = ? AND a.a_aye = ? ORDER BY w.w_id DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // sureNo is the second parameter but is bound first, because a.s_id is the first placeholder
    // in the SQL.
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final PageModel _result;
      // The result is null when the sure and aye numbers match no glyph rows.
      if(_cursor.moveToFirst()) {
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _result = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts only the aye's word glyphs (w_type 1), leaving out numbers, titles and the basmala; an
   * unknown aye gives 0. The parameters are ayeNo then sureNo, bound in s_id, a_aye order.
   */
  @Override
  public int getAyeLenght(final int ayeNo, final int sureNo) {
    final String _sql = "SELECT count(*) FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.s_id = ? AND a.a_aye = ? AND w.w_type = 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 branch below never handles an empty
      // match; the count itself is 0 then.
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

  /**
   * Returns the lowest w_line among all glyphs of the aye, of any type. ayeNo comes before sureNo,
   * and sureNo is still bound to placeholder 1.
   */
  @Override
  public int getAye_W_line(final int ayeNo, final int sureNo) {
    final String _sql = "SELECT min(w.w_line) FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.s_id = ? AND a.a_aye = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // min always yields one row. With no matching glyph its value is NULL, which getInt reads as
      // 0, so an unknown aye returns 0.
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

  /**
   * Takes the aye by its a_id and queries Words_taha alone, with no join to Aye. Returns the
   * highest w_line among all its glyphs.
   */
  @Override
  public int getAyeMax_W_line(final String a_id) {
    final String _sql = "SELECT max(w_line) FROM Words_taha WHERE a_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null a_id binds NULL, so no row satisfies a_id = NULL, max is NULL, and the method returns
    // 0.
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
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
  public int getAyeMin_W_line(final String a_id) {
    final String _sql = "SELECT min(w_line) FROM Words_taha WHERE a_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // As with max, no match yields a NULL that is read as 0.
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

  /**
   * Returns the w_line of a single glyph by its w_id, or 0 when no row has that id. It runs the
   * same SQL as getWord_line.
   */
  @Override
  public int getWordAyeline(final int w_id) {
    final String _sql = "SELECT w_line FROM Words_taha WHERE w_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, w_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first row is read, which is enough when w_id identifies one glyph.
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

  /**
   * Counts the Aye rows on the page without touching Words_taha, so ayes with no glyph rows still
   * count; an unknown page gives 0.
   */
  @Override
  public int getPageAyeCount(final int pageNo) {
    final String _sql = "SELECT count(*) FROM Aye WHERE a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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

  /**
   * Same query and result as getWordAyeline: one glyph's line, or 0 if the w_id is absent.
   */
  @Override
  public int getWord_line(final int w_id) {
    final String _sql = "SELECT w_line FROM Words_taha WHERE w_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, w_id);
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

  /**
   * Like getLastAyePosition but limited to word glyphs (w_type 1), so the returned row is the
   * aye's last word and never a non-word glyph. Returns null if the aye has no words. The
   * parameters are ayeNo then sureNo.
   */
  @Override
  public PageModel getLastWordPosition(final int ayeNo, final int sureNo) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.s_id = ? AND a.a_aye = ? AND w.w_type = 1 ORDER BY w.w_id DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // sureNo is bound to placeholder 1 even though it is the second parameter.
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final PageModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _result = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the aye's first word glyph with its aye data, taking sureNo before ayeNo. The w_type
   * filter skips any title, basmala or number glyph with a lower w_id. Returns null if no word
   * matches.
   */
  @Override
  public PageModel getFirstWordPosition(final int sureNo, final int ayeNo) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.s_id = ? AND a.a_aye = ? AND w.w_type = 1 ORDER BY w.w_id LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final PageModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _result = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the glyph rows with exactly this w_id, joined with their aye. The query draws nothing
   * at random; the caller supplies the id. An unknown id, or one whose a_id has no Aye row, gives
   * an empty list.
   */
  @Override
  public List<PageModel> getRandomWordPosition(final int w_id) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE w.w_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, w_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final List<PageModel> _result = new ArrayList<PageModel>(_cursor.getCount());
      // Each matching row becomes one PageModel. There is no ORDER BY, which matters only if
      // several rows share the w_id.
      while(_cursor.moveToNext()) {
        final PageModel _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _item = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the glyphs whose w_id lies between startWord and endWord, both ends included, in w_id
   * order. For example, 10 and 12 give glyphs 10, 11 and 12 if they exist. If startWord is greater
   * than endWord, BETWEEN matches nothing and the list is empty.
   */
  @Override
  public List<PageModel> getwordInRange(final int startWord, final int endWord) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE w.w_id BETWEEN ? AND ? ORDER BY w.w_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // startWord fills the lower bound and endWord the upper one; swapping them empties the result.
    _statement.bindLong(_argIndex, startWord);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endWord);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final List<PageModel> _result = new ArrayList<PageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageModel _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _item = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every glyph of the aye named by a_id, of all types, in w_id order, with its aye data
   * from the join. A null or unknown a_id yields an empty list.
   */
  @Override
  public List<PageModel> getAyePosition(final String a_id) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE w.a_id = ? ORDER BY w.w_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final List<PageModel> _result = new ArrayList<PageModel>(_cursor.getCount());
      // Rows arrive in w_id order and are appended in that order, so index 0 is the aye's first
      // glyph.
      while(_cursor.moveToNext()) {
        final PageModel _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _item = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the distinct sure numbers among the page's Aye rows; a page holding ayes of sures 2 and
   * 3 gives 2. count(DISTINCT ...) skips NULL s_id values, and an unknown page gives 0.
   */
  @Override
  public int getPageSureCount(final int pageNo) {
    final String _sql = "SELECT count(DISTINCT s_id) FROM Aye WHERE a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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

  /**
   * Returns the texts of the aye's word glyphs in w_id order, leaving out numbers, titles and the
   * basmala. The SQL is the same as in getAye.
   */
  @Override
  public List<String> getAyeAsId(final String a_id) {
    final String _sql = "SELECT w_text FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // The list is empty when a_id is null or has no word glyphs.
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

  // The words of the aye that holds the given word.
  @Override
  public List<PageModel> getCurrentAyePositions(final String w_id) {
    // The subquery finds the a_id of the glyph with this w_id, and then all glyphs of that aye
    // come back, of every type, not only words. An unknown w_id makes the subquery NULL, nothing
    // equals NULL, and the list is empty. w_id arrives as a String and is bound as text.
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE w.a_id = (SELECT a_id FROM Words_taha WHERE w_id = ?) ORDER BY w.w_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null w_id binds NULL and also ends in an empty list.
    if (w_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, w_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfWStart = _cursor.getColumnIndexOrThrow("w_start");
      final int _cursorIndexOfWEnd = _cursor.getColumnIndexOrThrow("w_end");
      final int _cursorIndexOfWMeaningAR = _cursor.getColumnIndexOrThrow("w_meaningAR");
      final int _cursorIndexOfWMeaningFA = _cursor.getColumnIndexOrThrow("w_meaningFA");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfWUnicode = _cursor.getColumnIndexOrThrow("w_unicode");
      final int _cursorIndexOfWType = _cursor.getColumnIndexOrThrow("w_type");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final List<PageModel> _result = new ArrayList<PageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageModel _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWId;
        if (_cursor.isNull(_cursorIndexOfWId)) {
          _tmpWId = null;
        } else {
          _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        }
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final Integer _tmpWStart;
        if (_cursor.isNull(_cursorIndexOfWStart)) {
          _tmpWStart = null;
        } else {
          _tmpWStart = _cursor.getInt(_cursorIndexOfWStart);
        }
        final Integer _tmpWEnd;
        if (_cursor.isNull(_cursorIndexOfWEnd)) {
          _tmpWEnd = null;
        } else {
          _tmpWEnd = _cursor.getInt(_cursorIndexOfWEnd);
        }
        final String _tmpWMeaningAR;
        _tmpWMeaningAR = _cursor.getString(_cursorIndexOfWMeaningAR);
        final String _tmpWMeaningFA;
        _tmpWMeaningFA = _cursor.getString(_cursorIndexOfWMeaningFA);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpWUnicode;
        if (_cursor.isNull(_cursorIndexOfWUnicode)) {
          _tmpWUnicode = null;
        } else {
          _tmpWUnicode = _cursor.getInt(_cursorIndexOfWUnicode);
        }
        final Integer _tmpWType;
        if (_cursor.isNull(_cursorIndexOfWType)) {
          _tmpWType = null;
        } else {
          _tmpWType = _cursor.getInt(_cursorIndexOfWType);
        }
        final Integer _tmpSId;
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final Integer _tmpAAye;
        if (_cursor.isNull(_cursorIndexOfAAye)) {
          _tmpAAye = null;
        } else {
          _tmpAAye = _cursor.getInt(_cursorIndexOfAAye);
        }
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final Integer _tmpAHizb;
        if (_cursor.isNull(_cursorIndexOfAHizb)) {
          _tmpAHizb = null;
        } else {
          _tmpAHizb = _cursor.getInt(_cursorIndexOfAHizb);
        }
        final Integer _tmpAHizbMark;
        if (_cursor.isNull(_cursorIndexOfAHizbMark)) {
          _tmpAHizbMark = null;
        } else {
          _tmpAHizbMark = _cursor.getInt(_cursorIndexOfAHizbMark);
        }
        final Integer _tmpAJuz;
        if (_cursor.isNull(_cursorIndexOfAJuz)) {
          _tmpAJuz = null;
        } else {
          _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        }
        _item = new PageModel(_tmpAId,_tmpWId,_tmpWText,_tmpWStart,_tmpWEnd,_tmpWMeaningAR,_tmpWMeaningFA,_tmpWLine,_tmpWUnicode,_tmpWType,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like AyePosDao.getCurrentPageAllAyesPositions, but w_id is the last word of each aye.
  @Override
  public List<PageAyePositions> getCurrentPageAllAyesLastPositions(final int pageNo) {
    // Covers each AyePos row whose aye is on the page according to the pos table. The correlated
    // subquery finds the highest word-glyph w_id of that aye and names it w_id, the name the
    // lookup below expects. The page test is on p.a_page, while the a_page returned comes from ap.
    // An aye with no word glyphs gets a NULL w_id.
    final String _sql = "SELECT ap.start, ap.endd, ap.a_page, ap.a_id, p.aye_tvPos, (SELECT max(w.w_id) FROM Words_taha w WHERE w.a_id = ap.a_id AND w.w_type = 1) AS w_id FROM AyePos ap JOIN pos p ON p.a_id = ap.a_id WHERE p.a_page = ? ORDER BY ap.a_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEndd = _cursor.getColumnIndexOrThrow("endd");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfAyeTvPos = _cursor.getColumnIndexOrThrow("aye_tvPos");
      final int _cursorIndexOfWId = _cursor.getColumnIndexOrThrow("w_id");
      final List<PageAyePositions> _result = new ArrayList<PageAyePositions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageAyePositions _item;
        // PageAyePositions is built empty and filled by setters, one per selected column.
        _item = new PageAyePositions();
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final int _tmpEndd;
        _tmpEndd = _cursor.getInt(_cursorIndexOfEndd);
        _item.setEndd(_tmpEndd);
        final int _tmpAPage;
        _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        _item.setA_page(_tmpAPage);
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpAId);
        final int _tmpAyeTvPos;
        _tmpAyeTvPos = _cursor.getInt(_cursorIndexOfAyeTvPos);
        _item.setAye_tvPos(_tmpAyeTvPos);
        final int _tmpWId;
        // setW_id takes an int, so a NULL w_id is read as 0, as are the other int columns when
        // they are NULL.
        _tmpWId = _cursor.getInt(_cursorIndexOfWId);
        _item.setW_id(_tmpWId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the w_ids of the aye's first count word glyphs in ascending order; count 3 on an aye
   * with words 101 to 108 gives 101, 102, 103. A count larger than the aye returns all its words,
   * 0 returns none, and a negative count removes the limit in SQLite.
   */
  @Override
  public List<Integer> getAyefW_ids(final int count, final String a_id) {
    final String _sql = "SELECT w_id FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id LIMIT ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // a_id is the second parameter but fills placeholder 1; count fills the LIMIT placeholder.
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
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

  /**
   * Returns the w_ids of the aye's last count word glyphs, highest first; count 2 on words 101 to
   * 108 gives 108, 107. Callers that need reading order must reverse the list.
   */
  @Override
  public List<Integer> getAyeLW_ids(final int count, final String a_id) {
    final String _sql = "SELECT w_id FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id DESC LIMIT ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL w_id stays null in the list rather than becoming 0.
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

  // The aye-number glyphs (w_type 3) of the page.
  @Override
  public List<Integer> getCurrentPageAyeNumbersW_ids(final int pageNo) {
    // The page is matched through Aye.a_page and the ids come back ascending, so the list follows
    // the order of the number glyphs on the page. A page with none gives an empty list.
    final String _sql = "SELECT w.w_id FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.a_page = ? AND w.w_type = 3 ORDER BY w.w_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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

  /**
   * Returns the lowest w_id of an aye-number glyph on the page whose a_id matches pattern under
   * LIKE, or 0 when none does. pattern goes to LIKE as given, so the caller supplies any % or _
   * wildcards. With no wildcards it matches only a_id values equal to it, ignoring ASCII letter
   * case by default.
   */
  @Override
  public int getSingleAyeNumberW_id(final String pattern, final int pageNo) {
    final String _sql = "SELECT w.w_id FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE a.a_page = ? AND w.a_id LIKE ? AND w.w_type = 3 ORDER BY w.w_id LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // pageNo is the second parameter but fills placeholder 1, a.a_page; pattern fills placeholder
    // 2.
    _statement.bindLong(_argIndex, pageNo);
    _argIndex = 2;
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pattern);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // 0 doubles as the not-found value, so callers cannot tell it apart from a glyph whose
        // w_id is 0.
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

  // Each tagged aye with its words joined in order.
  @Override
  public List<TagRow> fetAyeOfTag(final int t_id) {
    // For each ayeTag row of the tag, the inner query collects that aye's word glyphs in w_id
    // order, and group_concat joins their texts with single spaces into content. An aye with no
    // word glyphs gets NULL content. Rows are sorted by a_id, and an unknown tag gives an empty
    // list.
    final String _sql = "SELECT (SELECT group_concat(w_text, ' ') FROM (SELECT w.w_text FROM Words_taha w WHERE w.a_id = t.a_id AND w.w_type = 1 ORDER BY w.w_id)) AS content, t.a_id FROM ayeTag t WHERE t.t_id = ? ORDER BY t.a_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, t_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final List<TagRow> _result = new ArrayList<TagRow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagRow _item;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        // TagRow takes content first and a_id second, matching the column order of the SELECT.
        _item = new TagRow(_tmpContent,_tmpAId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the aye's word texts in w_id order, using the same query as getAyeAsId. The list is
   * empty for a null or unknown a_id.
   */
  @Override
  public List<String> getAye(final String a_id) {
    final String _sql = "SELECT w_text FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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

  // One word more than asked, so the caller can tell that the aye goes on.
  @Override
  public List<String> getEbtedayeAye(final String a_id, final int count) {
    // LIMIT ? + 1 adds the extra word in SQL. Count 3 on an aye of 8 words returns words 1 to 4,
    // while on an aye of 3 words it returns all 3, so a list no longer than count means the whole
    // aye fit.
    final String _sql = "SELECT w_text FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id LIMIT ? + 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    _argIndex = 2;
    // count is the second parameter and fills the LIMIT placeholder; a_id fills the first.
    _statement.bindLong(_argIndex, count);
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

  // Last word first, one word more than asked.
  @Override
  public List<String> getEntehayeAye(final String a_id, final int count) {
    // With words w1 to w6 and count 2, the descending sort and LIMIT 3 give w6, w5, w4. A list
    // longer than count tells the caller that earlier words remain.
    final String _sql = "SELECT w_text FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id DESC LIMIT ? + 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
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

  // Words from..to (1-based) of the aye, last word first.
  @Override
  public List<String> getVasateAye(final String a_id, final int from, final int to) {
    // The inner query skips from - 1 words and takes the next to - from + 1, and the outer query
    // reverses them. From 2 and to 4 on an aye of 6 words gives LIMIT 3 OFFSET 1: words 2, 3, 4,
    // returned as 4, 3, 2. When to equals from - 1 the LIMIT is 0 and the list is empty; a smaller
    // to makes the LIMIT negative, which SQLite treats as no limit.
    final String _sql = "SELECT w_text FROM (SELECT w_text, w_id FROM Words_taha WHERE a_id = ? AND w_type = 1 ORDER BY w_id LIMIT ? - ? + 1 OFFSET ? - 1) ORDER BY w_id DESC";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    _argIndex = 2;
    // The placeholder order is to, from, from. The first two form the LIMIT expression and the
    // last forms the OFFSET, so both from slots must carry the same value.
    _statement.bindLong(_argIndex, to);
    _argIndex = 3;
    _statement.bindLong(_argIndex, from);
    _argIndex = 4;
    _statement.bindLong(_argIndex, from);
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

  /**
   * Counts the aye's word glyphs, chosen by a_id and without the Aye join used by getAyeLenght.
   * count(*) always returns a row, so a null or unknown a_id gives 0.
   */
  @Override
  public int getTedadWords(final String a_id) {
    final String _sql = "SELECT count(*) FROM Words_taha WHERE a_id = ? AND w_type = 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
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

  /**
   * Returns up to count word glyphs, each with its text and a_id, in random order, from ayes whose
   * a_id lies between startAye and endAye inclusive. Every glyph whose text equals exceptWord is
   * excluded, not just one. Other texts may repeat when they occur in several places.
   */
  @Override
  public List<WordModel> getRandomWords(final String startAye, final String endAye, final String exceptWord, final int count) {
    // ORDER BY random() shuffles the whole matching set before LIMIT, so each call can differ.
    // Fewer than count rows come back when the range has fewer eligible words.
    final String _sql = "SELECT w_text, a_id FROM Words_taha WHERE a_id BETWEEN ? AND ? AND w_type = 1 AND w_text <> ? ORDER BY random() LIMIT ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (startAye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startAye);
    }
    _argIndex = 2;
    if (endAye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endAye);
    }
    _argIndex = 3;
    // A null exceptWord binds NULL, and w_text <> NULL is never true, so the result is then empty.
    if (exceptWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exceptWord);
    }
    _argIndex = 4;
    // count fills the LIMIT placeholder; 0 gives an empty list.
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfWText = _cursor.getColumnIndexOrThrow("w_text");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final List<WordModel> _result = new ArrayList<WordModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordModel _item;
        final String _tmpWText;
        _tmpWText = _cursor.getString(_cursorIndexOfWText);
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        _item = new WordModel(_tmpWText,_tmpAId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
