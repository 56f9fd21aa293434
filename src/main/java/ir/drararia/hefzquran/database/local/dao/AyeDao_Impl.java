/*
 * Answers every AyeDao question with one SQL read against Aye, joined with Words_taha and pos in a
 * few queries, through the RoomDatabase passed in. Each method follows the same path: acquire a
 * pooled statement sized to its placeholder count, bind arguments by 1-based position with null
 * strings bound as NULL, run the query and copy the cursor into Java values. In finally, each
 * method closes the cursor and releases the statement. Methods that take a list build their SQL at
 * call time with one placeholder per element, so the arguments after the list shift by its size.
 * Single-value methods fall back to 0 or null, and id ranges compare text with inclusive bounds.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import ir.drararia.hefzquran.database.local.entities.Aye;
import ir.drararia.hefzquran.model.HizbOfJoz;
import ir.drararia.hefzquran.model.JozOfSure;
import ir.drararia.hefzquran.model.LessonDataModel;
import ir.drararia.hefzquran.model.PageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on Aye. Aye ids are the six-digit text SSSAAA (sure, aye), so their text order is the
 * Quran order.
 */
public final class AyeDao_Impl implements AyeDao {
  /**
   * The only state: every query below runs on this database, nothing is cached between calls, and
   * no method writes.
   */
  private final RoomDatabase __db;

  public AyeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Page of the given aye. A null or unknown id matches no row and takes the else branch, giving
   * 0; a NULL a_page also reads as 0 through getInt, so callers cannot tell the two cases apart.
   */
  @Override
  public int getPage(final String ayeID) {
    final String _sql = "SELECT a_page FROM Aye WHERE a_id = ?";
    final int _argCount = 1;
    // acquire takes a statement from Room's shared pool; it must be released exactly once, and the
    // finally block does that only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeID);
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
   * Sure number of an aye, with 0 for a null or unknown id, found by the same single-row lookup as
   * getPage.
   */
  @Override
  public int getSureId(final String ayeId) {
    final String _sql = "SELECT s_id FROM Aye WHERE a_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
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
   * Juz of an aye by the same lookup; 0 when no row matches.
   */
  @Override
  public int getJuzId(final String ayeId) {
    final String _sql = "SELECT a_juz FROM Aye WHERE a_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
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
   * Lowest aye id in a juz, which is the juz's first aye because the ids sort in reading order.
   * min() always returns one row, so a juz number with no ayes gives a NULL value that getString
   * turns into null, not the else branch.
   */
  @Override
  public String getFirstSurAyeInJuz(final int juzNo) {
    final String _sql = "SELECT min(a_id) FROM Aye WHERE a_juz = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, juzNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Same result as the int overload, but the juz is found from an aye first. An unknown ayeId
   * makes the inner SELECT NULL, a_juz = NULL matches nothing, and min() of no rows gives null.
   */
  @Override
  public String getFirstSurAyeInJuz(final String ayeId) {
    final String _sql = "SELECT min(a_id) FROM Aye WHERE a_juz = (SELECT a_juz FROM Aye WHERE a_id = ?)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Highest aye id in the juz, that is, its last aye; null for a juz with no ayes.
   */
  @Override
  public String getLastSurAyeInJuz(final int juzNo) {
    final String _sql = "SELECT max(a_id) FROM Aye WHERE a_juz = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, juzNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Last aye of the juz that holds ayeId, found through the same inner SELECT as
   * getFirstSurAyeInJuz(String).
   */
  @Override
  public String getLastSurAyeInJuz(final String ayeId) {
    final String _sql = "SELECT max(a_id) FROM Aye WHERE a_juz = (SELECT a_juz FROM Aye WHERE a_id = ?)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Juz of the lowest-numbered aye on the page. ORDER BY a_id LIMIT 1 decides which juz is
   * reported when a page holds ayes of two juz; 0 when the page has no ayes.
   */
  @Override
  public int getA_jozFromPage(final int pageNo) {
    final String _sql = "SELECT a_juz FROM Aye WHERE a_page = ? ORDER BY a_id LIMIT 1";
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
   * First aye of a sure as the text minimum of its ids: if sure 2's ids ran 002001 to 002286 this
   * would return 002001. Null when no aye has that s_id.
   */
  @Override
  public String getFirstSurAyeInSure(final int sureNo) {
    final String _sql = "SELECT min(a_id) FROM Aye WHERE s_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Last aye of a sure as the text maximum; null when no aye has that s_id.
   */
  @Override
  public String getLastSurAyeInSure(final int sureNo) {
    final String _sql = "SELECT max(a_id) FROM Aye WHERE s_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * First aye on a page; with six-digit ids, the text minimum is also the earliest in reading
   * order. Null for a page with no ayes.
   */
  @Override
  public String getFirstSurAyeInPage(final int pageNo) {
    final String _sql = "SELECT min(a_id) FROM Aye WHERE a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * The page comes from the given aye, so any aye on a page yields the same first aye; null for an
   * unknown id.
   */
  @Override
  public String getFirstSurAyeInPage(final String ayeId) {
    final String _sql = "SELECT min(a_id) FROM Aye WHERE a_page = (SELECT a_page FROM Aye WHERE a_id = ?)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Last aye on a page by text maximum; null when the page has no ayes.
   */
  @Override
  public String getLastSurAyeInPage(final int pageNo) {
    final String _sql = "SELECT max(a_id) FROM Aye WHERE a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Last aye on the page that holds ayeId; any aye of that page gives the same answer.
   */
  @Override
  public String getLastSurAyeInPage(final String ayeId) {
    final String _sql = "SELECT max(a_id) FROM Aye WHERE a_page = (SELECT a_page FROM Aye WHERE a_id = ?)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Moves count pages from the page of ayeId and returns that page's first aye: an aye on page 5
   * with count 2 gives the first aye of page 7. A negative count moves backwards. A target page
   * with no ayes, or an unknown ayeId, gives null.
   */
  @Override
  public String getFirstSurAyeInNNextPage(final String ayeId, final int count) {
    final String _sql = "SELECT min(a_id) FROM Aye WHERE a_page = (SELECT a_page FROM Aye WHERE a_id = ?) + ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    _argIndex = 2;
    // The offset is bound second because its ? follows the inner SELECT in the SQL.
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * All ayes on ayeId's page, including ayeId itself, in reading order; empty for an unknown id.
   */
  @Override
  public List<String> getSurAyesInPage(final String ayeId) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = (SELECT a_page FROM Aye WHERE a_id = ?) ORDER BY a_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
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

  // Keeps the listed ayes that sit on the page.
  @Override
  public List<String> getSurAyesInPage(final int pageNo, final List<String> ayeTrash) {
    // The IN list is built at call time with one ? per element, so three ids give a_id IN (?,?,?).
    // A null or empty list leaves IN (), which SQLite accepts as matching nothing, so the result
    // is empty.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_page = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id IN (");
    final int _inputSize = ayeTrash == null ? 0 : ayeTrash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY a_id");
    final String _sql = _stringBuilder.toString();
    // One slot for the page plus one per list element; the page is bound at 1 and the ids from 2
    // on.
    final int _argCount = 0 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    _argIndex = 2;
    if (ayeTrash != null) {
      for (String _item : ayeTrash) {
        // A null element is bound as NULL, which IN never matches, so it adds nothing to the
        // result.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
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

  /**
   * Ayes on the count pages after ayeId's page, leaving out that page itself: page 10 with count 2
   * covers pages 11 and 12. A count of 0 or less yields nothing, and so does an unknown ayeId.
   */
  @Override
  public List<String> getSurAyesInNNextPage(final String ayeId, final int count) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page > (SELECT a_page FROM Aye WHERE a_id = ?) AND a_page <= (SELECT a_page FROM Aye WHERE a_id = ?) + ? ORDER BY a_id";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The same ayeId is bound at both 1 and 2 because the SQL repeats the inner SELECT, one ?
    // each.
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    _argIndex = 2;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    _argIndex = 3;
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

  /**
   * The same window looking backwards: page 10 with count 2 covers pages 8 and 9. The list is
   * still in ascending id order, not nearest first.
   */
  @Override
  public List<String> getSurAyesInNPrePage(final String ayeId, final int count) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page < (SELECT a_page FROM Aye WHERE a_id = ?) AND a_page >= (SELECT a_page FROM Aye WHERE a_id = ?) - ? ORDER BY a_id";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    _argIndex = 2;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
    }
    _argIndex = 3;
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

  /**
   * Last count ayes of a page, highest id first: a page ending in ayes 005, 006 and 007 with count
   * 2 gives 007 then 006. SQLite treats a negative LIMIT as no limit, so -1 returns the whole page
   * in descending order.
   */
  @Override
  public List<String> getpageLastAyes(final int pageNo, final int count) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = ? ORDER BY a_id DESC LIMIT ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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

  /**
   * Every aye of a sure as a full Aye, sorted by a_aye, the number within the sure, rather than by
   * id text.
   */
  @Override
  public List<Aye> getSureAllAyes(final int sureId) {
    final String _sql = "SELECT * FROM Aye WHERE s_id = ? ORDER BY a_aye";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final int _cursorIndexOfACount = _cursor.getColumnIndexOrThrow("a_count");
      final List<Aye> _result = new ArrayList<Aye>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aye _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpSId;
        // Each nullable column is tested with isNull first, so a NULL stays null in the Aye
        // instead of becoming the 0 that getInt would return.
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
        final Integer _tmpACount;
        if (_cursor.isNull(_cursorIndexOfACount)) {
          _tmpACount = null;
        } else {
          _tmpACount = _cursor.getInt(_cursorIndexOfACount);
        }
        // Arguments follow the order of the columns read above; getting them out of order would
        // silently swap fields such as page and juz.
        _item = new Aye(_tmpAId,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz,_tmpACount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Only the a_aye numbers of a sure, ascending; a NULL value enters the list as null rather than
   * 0.
   */
  @Override
  public List<Integer> getcurrentSureAllAyeNumbers(final int sureId) {
    final String _sql = "SELECT a_aye FROM Aye WHERE s_id = ? ORDER BY a_aye";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureId);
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
   * A random aye from startAye..endAye, both ends included, whose juz is not juzNo. Ayes with a
   * NULL a_juz never qualify, because NULL <> juzNo is not true. Null when every aye in the range
   * is in juzNo or the range is empty; each call reshuffles, so repeated calls may return the same
   * id.
   */
  @Override
  public String getSurAyeOutOfJuz(final String startAye, final String endAye, final int juzNo) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_id BETWEEN ? AND ? AND a_juz <> ? ORDER BY random() LIMIT 1";
    final int _argCount = 3;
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
    _statement.bindLong(_argIndex, juzNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Same pick, with the page as the group to avoid; null when every aye in the range sits on
   * pageNo.
   */
  @Override
  public String getSurAyeOutOfPage(final String startAye, final String endAye, final int pageNo) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_id BETWEEN ? AND ? AND a_page <> ? ORDER BY random() LIMIT 1";
    final int _argCount = 3;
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
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Same pick, avoiding ayes of sureNo; a range lying wholly inside that sure gives null.
   */
  @Override
  public String getSurAyeOutOfSure(final String startAye, final String endAye, final int sureNo) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_id BETWEEN ? AND ? AND s_id <> ? ORDER BY random() LIMIT 1";
    final int _argCount = 3;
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
    _statement.bindLong(_argIndex, sureNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * First page of a juz as the smallest a_page among its ayes. min() returns a NULL row for an
   * unknown juz, which getInt reads as 0.
   */
  @Override
  public int getJuzPageNo(final int juzNo) {
    final String _sql = "SELECT min(a_page) FROM Aye WHERE a_juz = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, juzNo);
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
   * First page of a sure, worked out the same way as getJuzPageNo, with 0 for an unknown sure.
   */
  @Override
  public int getSurePageNo(final int sureNo) {
    final String _sql = "SELECT min(a_page) FROM Aye WHERE s_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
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

  // tedad is the least number of words an aye must have.
  @Override
  public List<String> getSurAyes(final String startAye, final String endAye, final List<String> trash, final int tedad) {
    // Ayes in the id range that are not in trash and meet the word floor, in reading order. A null
    // or empty trash leaves NOT IN (), which is true for every row, so nothing is excluded.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND a_count >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY a_id");
    final String _sql = _stringBuilder.toString();
    // Two range bounds, one slot per trash id, and tedad last: a trash list of two gives five
    // marks.
    final int _argCount = 0 + 1 + 1 + _inputSize + 1;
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
    if (trash != null) {
      for (String _item : trash) {
        // A null inside trash makes NOT IN yield NULL for every aye not otherwise listed, so the
        // whole result comes back empty.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Computed from the size, not taken from the loop, so tedad lands at 3 + trash size even when
    // trash is null: size 2 puts it at 5.
    _argIndex = 1 + 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, tedad);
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
   * One row per juz the sure touches, with the smallest page that sure reaches in that juz: a sure
   * running over juz 1 and 2 gives two rows, ordered by juz. Empty for an unknown sure.
   */
  @Override
  public List<JozOfSure> getSuerJozs(final int sureNo) {
    final String _sql = "SELECT a_juz, min(a_page) AS start FROM Aye WHERE s_id = ? GROUP BY a_juz ORDER BY a_juz";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final List<JozOfSure> _result = new ArrayList<JozOfSure>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JozOfSure _item;
        final int _tmpAJuz;
        _tmpAJuz = _cursor.getInt(_cursorIndexOfAJuz);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item = new JozOfSure(_tmpAJuz,_tmpStart);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One row per hizb-quarter start (a_hizbMark > 0), eight in a juz.
  @Override
  public List<HizbOfJoz> getJozHizb(final int juzNo) {
    // Rows come out in reading order, each with its page, aye id and sure; NULL marks fail the > 0
    // test, and an unknown juz gives an empty list.
    final String _sql = "SELECT a_page, a_id, s_id FROM Aye WHERE a_juz = ? AND a_hizbMark > 0 ORDER BY a_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, juzNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final List<HizbOfJoz> _result = new ArrayList<HizbOfJoz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HizbOfJoz _item;
        final int _tmpAPage;
        _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final int _tmpSId;
        _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        _item = new HizbOfJoz(_tmpAPage,_tmpAId,_tmpSId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Ayes strictly between start and end, with both ends left out: 001001 and 001004 give 001002
   * and 001003. Equal or reversed bounds, or a null bound, give an empty list.
   */
  @Override
  public List<String> getMiddleAyes(final String start, final String end) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_id > ? AND a_id < ? ORDER BY a_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 2;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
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

  // A random one of the (at most) five ayes after a_id in the same sure.
  @Override
  public String getNextRandomSurAyeInSure(final String a_id, final int sureNo) {
    // Null when no aye of sureNo follows a_id. Near the end of the sure fewer than five candidates
    // remain, and the random pick is made among those that are left.
    final String _sql = "SELECT a_id FROM (SELECT a_id FROM Aye WHERE s_id = ? AND a_id > ? ORDER BY a_id LIMIT 5) ORDER BY random() LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // sureNo fills the first mark and a_id the second, following their order in the inner SELECT
    // rather than the parameter order.
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * The five nearest ayes before a_id in the sure are found by sorting descending before LIMIT,
   * and one of them is picked at random; null at the sure's first aye.
   */
  @Override
  public String getPreRandomSurAyeInSure(final String a_id, final int sureNo) {
    final String _sql = "SELECT a_id FROM (SELECT a_id FROM Aye WHERE s_id = ? AND a_id < ? ORDER BY a_id DESC LIMIT 5) ORDER BY random() LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    if (a_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Up to limit random ayes from the range that are not in trash and have at least countValue
   * words. Fewer come back when not enough qualify, and they come in random order.
   */
  @Override
  public List<String> getRandomSurAyes(final String startAye, final String endAye, final List<String> trash, final int countValue, final int limit) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND a_count >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize + 1 + 1;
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
    if (trash != null) {
      for (String _item : trash) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // countValue and limit follow the trash slots: with three trash ids they sit at 6 and 7.
    _argIndex = 1 + 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, countValue);
    _argIndex = 1 + 1 + 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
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

  // limit is the least number of words the aye must have.
  @Override
  public String getRandomSurAye(final String startAye, final String endAye, final List<String> trash, final int limit) {
    // A single random pick under the same filters as getRandomSurAyes; null when nothing
    // qualifies.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND a_count >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize + 1;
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
    if (trash != null) {
      for (String _item : trash) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The word floor follows the trash slots: at 3 with an empty trash, at 5 with two ids.
    _argIndex = 1 + 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Full Aye rows for an inclusive id range in reading order; reversed bounds give an empty list.
   */
  @Override
  public List<Aye> fetchAyeRange(final String startAye, final String endAye) {
    final String _sql = "SELECT * FROM Aye WHERE a_id BETWEEN ? AND ? ORDER BY a_id";
    final int _argCount = 2;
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfAAye = _cursor.getColumnIndexOrThrow("a_aye");
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAHizb = _cursor.getColumnIndexOrThrow("a_hizb");
      final int _cursorIndexOfAHizbMark = _cursor.getColumnIndexOrThrow("a_hizbMark");
      final int _cursorIndexOfAJuz = _cursor.getColumnIndexOrThrow("a_juz");
      final int _cursorIndexOfACount = _cursor.getColumnIndexOrThrow("a_count");
      final List<Aye> _result = new ArrayList<Aye>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Aye _item;
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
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
        final Integer _tmpACount;
        if (_cursor.isNull(_cursorIndexOfACount)) {
          _tmpACount = null;
        } else {
          _tmpACount = _cursor.getInt(_cursorIndexOfACount);
        }
        _item = new Aye(_tmpAId,_tmpSId,_tmpAAye,_tmpAPage,_tmpAHizb,_tmpAHizbMark,_tmpAJuz,_tmpACount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One PageModel per word, not per aye: each Words_taha row in the range is joined with its aye's
   * fields, so an aye of seven words appears seven times. Rows come out by w_id, and words whose
   * a_id has no Aye row are dropped by the inner join.
   */
  @Override
  public List<PageModel> getAyeAtRange(final String startAye, final String endAye) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE w.a_id BETWEEN ? AND ? ORDER BY w.w_id";
    final int _argCount = 2;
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
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only w.a_id is selected, so the a_id column name is not ambiguous even though both tables
      // hold one.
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
   * Runs the same joined query as getAyeAtRange and builds the same PageModel fields from it.
   */
  @Override
  public List<PageModel> getAyeUnicodeAtRange(final String startAye, final String endAye) {
    final String _sql = "SELECT w.a_id, w.w_id, w.w_text, w.w_start, w.w_end, w.w_meaningAR, w.w_meaningFA, w.w_line, w.w_unicode, w.w_type, a.s_id, a.a_aye, a.a_page, a.a_hizb, a.a_hizbMark, a.a_juz FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id WHERE w.a_id BETWEEN ? AND ? ORDER BY w.w_id";
    final int _argCount = 2;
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
   * A random aye on pages startPage..endPage inclusive that is not in trash; null once every aye
   * on those pages is in trash.
   */
  @Override
  public String getRandomSurAye(final int startPage, final int endPage, final List<String> trash) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_page BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endPage);
    _argIndex = 3;
    if (trash != null) {
      for (String _item : trash) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * The id-range form of the same pick, with no word-count floor.
   */
  @Override
  public String getRandomSurAye(final String startAye, final String endAye, final List<String> trash) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize;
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
    if (trash != null) {
      for (String _item : trash) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Picks a random aye in the range and returns its sure, so each sure is weighted by how many of
   * its ayes lie there. A range with 9 ayes of one sure and 1 of another returns the first about
   * nine times in ten; 0 for an empty range.
   */
  @Override
  public int getRandomSure(final String startAye, final String endAye) {
    final String _sql = "SELECT s_id FROM Aye WHERE a_id BETWEEN ? AND ? ORDER BY random() LIMIT 1";
    final int _argCount = 2;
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
   * DISTINCT collapses the ayes to one row per juz before the random order, so each remaining juz
   * is equally likely. Returns 0 when every juz in the range is in trash.
   */
  @Override
  public int getRandomJuz(final int startJuz, final int endJuz, final List<Integer> trash) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT a_juz FROM Aye WHERE a_juz BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_juz NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startJuz);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endJuz);
    _argIndex = 3;
    if (trash != null) {
      for (Integer _item : trash) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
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
   * Unlike the trash overload, this samples an aye and returns its juz, so each juz is weighted by
   * its aye count within the range.
   */
  @Override
  public int getRandomJuz(final String startAye, final String endAye) {
    final String _sql = "SELECT a_juz FROM Aye WHERE a_id BETWEEN ? AND ? ORDER BY random() LIMIT 1";
    final int _argCount = 2;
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
   * DISTINCT gives each page in startPage..endPage one chance, however many ayes it holds; 0 when
   * no page in the range has ayes.
   */
  @Override
  public int getRandomPage(final int startPage, final int endPage) {
    final String _sql = "SELECT DISTINCT a_page FROM Aye WHERE a_page BETWEEN ? AND ? ORDER BY random() LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endPage);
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

  // 0 when no page is left.
  @Override
  public int getRandomPage(final int startPage, final int endPage, final List<Integer> trash) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT a_page FROM Aye WHERE a_page BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_page NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endPage);
    _argIndex = 3;
    if (trash != null) {
      for (Integer _item : trash) {
        // trash holds page numbers, and a null entry in it makes NOT IN never true, so the result
        // falls back to 0.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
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
   * Up to count distinct pages at random, skipping trash, so no page repeats: with five pages left
   * and count 3, three different pages come back.
   */
  @Override
  public List<Integer> getRandomPages(final int startPage, final int endPage, final List<Integer> trash, final int count) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT a_page FROM Aye WHERE a_page BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_page NOT IN (");
    final int _inputSize = trash == null ? 0 : trash.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startPage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endPage);
    _argIndex = 3;
    if (trash != null) {
      for (Integer _item : trash) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    _argIndex = 1 + 1 + 1 + _inputSize;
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

  // start is the sure and end the first aye; one row per aye from there on.
  @Override
  public List<LessonDataModel> getLessonData(final int start, final int end) {
    // min(w.w_line) gives the first line that any of the aye's words occupies. The inner joins
    // drop any aye with no word or no pos row. aye_tvPos is taken from one row of the group, so if
    // pos held several rows for an aye, which value appears is not fixed.
    final String _sql = "SELECT a.a_page, a.a_id, min(w.w_line) AS w_line, p.aye_tvPos AS position FROM Aye a JOIN Words_taha w ON w.a_id = a.a_id JOIN pos p ON p.a_id = a.a_id WHERE a.s_id = ? AND a.a_aye >= ? GROUP BY a.a_id ORDER BY a.a_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAPage = _cursor.getColumnIndexOrThrow("a_page");
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfWLine = _cursor.getColumnIndexOrThrow("w_line");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final List<LessonDataModel> _result = new ArrayList<LessonDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LessonDataModel _item;
        final Integer _tmpAPage;
        if (_cursor.isNull(_cursorIndexOfAPage)) {
          _tmpAPage = null;
        } else {
          _tmpAPage = _cursor.getInt(_cursorIndexOfAPage);
        }
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        final Integer _tmpWLine;
        if (_cursor.isNull(_cursorIndexOfWLine)) {
          _tmpWLine = null;
        } else {
          _tmpWLine = _cursor.getInt(_cursorIndexOfWLine);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        _item = new LessonDataModel(_tmpAPage,_tmpAId,_tmpWLine,_tmpPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Up to count ayes at random that lie both on pageNo and inside start..end; empty when the page
   * and the range do not overlap.
   */
  @Override
  public List<String> getNSurAyeFromPage(final int pageNo, final int count, final String start, final String end) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = ? AND a_id BETWEEN ? AND ? ORDER BY random() LIMIT ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    _argIndex = 4;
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

  /**
   * Same as the overload above, also skipping exclusive. The page and the two bounds take slots 1
   * to 3, the exclusive ids follow, and count is bound last at 4 + n.
   */
  @Override
  public List<String> getNSurAyeFromPage(final int pageNo, final int count, final String start, final String end, final List<String> exclusive) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_page = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = exclusive == null ? 0 : exclusive.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    _argIndex = 4;
    if (exclusive != null) {
      for (String _item : exclusive) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // With two exclusive ids, count goes to slot 6.
    _argIndex = 1 + 1 + 1 + 1 + _inputSize;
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

  /**
   * The sure form of getNSurAyeFromPage: up to count random ayes of sureNo inside the id range.
   */
  @Override
  public List<String> getNSurAyeFromSure(final int sureNo, final int count, final String start, final String end) {
    final String _sql = "SELECT a_id FROM Aye WHERE s_id = ? AND a_id BETWEEN ? AND ? ORDER BY random() LIMIT ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    _argIndex = 4;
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

  /**
   * Same pick, skipping exclusive; an empty or null list leaves NOT IN () and filters nothing.
   */
  @Override
  public List<String> getNSurAyeFromSure(final int sureNo, final int count, final String start, final String end, final List<String> exclusive) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE s_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = exclusive == null ? 0 : exclusive.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    _argIndex = 4;
    if (exclusive != null) {
      for (String _item : exclusive) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    _argIndex = 1 + 1 + 1 + 1 + _inputSize;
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

  /**
   * The juz form: up to count random ayes of juzNo inside the id range.
   */
  @Override
  public List<String> getNSurAyeFromJuz(final int juzNo, final int count, final String start, final String end) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_juz = ? AND a_id BETWEEN ? AND ? ORDER BY random() LIMIT ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, juzNo);
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    _argIndex = 4;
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

  /**
   * Same pick, skipping exclusive; a null id inside exclusive empties the result, as NOT IN then
   * never holds.
   */
  @Override
  public List<String> getNSurAyeFromJuz(final int juzNo, final int count, final String start, final String end, final List<String> exclusive) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_juz = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = exclusive == null ? 0 : exclusive.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, juzNo);
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    _argIndex = 4;
    if (exclusive != null) {
      for (String _item : exclusive) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    _argIndex = 1 + 1 + 1 + 1 + _inputSize;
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

  /**
   * Draws count ayes at random from pages start..end and then sorts that sample by id, so the set
   * is random but the list is in reading order.
   */
  @Override
  public List<String> fetchRandoms(final int start, final int end, final int count) {
    final String _sql = "SELECT a_id FROM (SELECT a_id FROM Aye WHERE a_page BETWEEN ? AND ? ORDER BY random() LIMIT ?) ORDER BY a_id";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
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

  /**
   * Ayes of all the given pages in one query, in reading order. A null or empty array gives IN ()
   * and an empty list, and duplicate pages do not duplicate ayes.
   */
  @Override
  public List<String> getA_IDsInPages(final Integer[] pages) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Aye WHERE a_page IN (");
    final int _inputSize = pages == null ? 0 : pages.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY a_id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pages != null) {
      for (Integer _item : pages) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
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

  /**
   * Returns a_aye, the aye's number inside its sure, not the id itself; 0 when the id is unknown.
   */
  @Override
  public int getAyeId(final String ayeId) {
    final String _sql = "SELECT a_aye FROM Aye WHERE a_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeId);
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
   * First and last aye of a page joined by a comma, giving 002006,002016 for a page whose ayes run
   * from 002006 to 002016. On a page with no ayes, min and max are NULL, the concatenation is
   * NULL, and null comes back.
   */
  @Override
  public String getPageAyeRange(final int pageNo) {
    final String _sql = "SELECT min(a_id) || ',' || max(a_id) FROM Aye WHERE a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
   * Every aye id of the page, in reading order.
   */
  @Override
  public List<String> getPageAyes(final int pageNo) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = ? ORDER BY a_id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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
   * First count ayes of a page in ascending order, the counterpart of getpageLastAyes.
   */
  @Override
  public List<String> getPageFirstAyes(final int pageNo, final int count) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = ? ORDER BY a_id LIMIT ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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

  /**
   * Page of an aye given its sure and aye numbers, both bound as text; pageOfJumpDialogSure runs
   * the same lookup with integer binds. Returns 0 when no row matches.
   */
  @Override
  public int getPageNumOfSpecialAyeFromSpecialSure(final String sureNo, final String ayeNo) {
    final String _sql = "SELECT a_page FROM Aye WHERE s_id = ? AND a_aye = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sureNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sureNo);
    }
    _argIndex = 2;
    if (ayeNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeNo);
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
   * The same ayes as getPageAyes, but the SQL has no ORDER BY, so the list is in whatever order
   * SQLite returns them.
   */
  @Override
  public List<String> getPageTedadAyes(final int pageNo) {
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNo);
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
   * Distinct pages that the given ayes sit on, ascending. Ayes on the same page count once, so ids
   * on pages 5, 5 and 6 yield [5, 6]; unknown ids add nothing.
   */
  @Override
  public List<Integer> getPages(final List<String> ayeIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT a_page FROM Aye WHERE a_id IN (");
    final int _inputSize = ayeIds == null ? 0 : ayeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY a_page");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ayeIds != null) {
      for (String _item : ayeIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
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
   * Pages covered by an inclusive id range, each once and in ascending order.
   */
  @Override
  public List<Integer> getPagesFromAyeRange(final String startAye, final String endAye) {
    final String _sql = "SELECT DISTINCT a_page FROM Aye WHERE a_id BETWEEN ? AND ? ORDER BY a_page";
    final int _argCount = 2;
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

  // Called with a page and a LIKE pattern on a_id, such as "%005".
  @Override
  public List<String> getSpecialAye(final int sureNo, final String ayeNo) {
    // LIKE follows SQLite's pattern rules, where % matches any run of characters, so %005 keeps
    // the ids on that page that end in 005.
    final String _sql = "SELECT a_id FROM Aye WHERE a_page = ? AND a_id LIKE ? ORDER BY a_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    if (ayeNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ayeNo);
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

  /**
   * Page of an aye given by sure and aye number with integer binds; 0 when there is no such aye.
   */
  @Override
  public int pageOfJumpDialogSure(final int sureNo, final int ayeNo) {
    final String _sql = "SELECT a_page FROM Aye WHERE s_id = ? AND a_aye = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayeNo);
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
}
