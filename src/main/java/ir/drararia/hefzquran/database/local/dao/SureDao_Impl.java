/*
 * Implements SureDao on a Room database with one SQL query per method; each method binds its
 * arguments, runs the query and maps the cursor. Every method follows the same lifecycle: acquire
 * a pooled RoomSQLiteQuery, bind, query and read, then close the cursor and release the query in a
 * finally block so both are freed on any exit. Methods that return a single value read only the
 * first row. When nothing matches, they fall back to 0 for int results or null for object results.
 * The two random-name methods build their SQL at call time, because the length of their exclusion
 * list sets the number of placeholders.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import ir.drararia.hefzquran.database.local.entities.Sure;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on Sure; names are the Persian ones (s_nameFA).
 */
public final class SureDao_Impl implements SureDao {
  /**
   * The database that every query runs against; no other state is kept, so calls do not depend on
   * each other's order.
   */
  private final RoomDatabase __db;

  public SureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Sure> getAllSure() {
    // Returns every row as a Sure in s_id order; an empty table gives an empty list.
    final String _sql = "SELECT * FROM Sure ORDER BY s_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Fourteen columns are resolved by name before the loop, so the column order of SELECT *
      // does not matter; a missing column throws.
      final int _cursorIndexOfSId = _cursor.getColumnIndexOrThrow("s_id");
      final int _cursorIndexOfSNameFA = _cursor.getColumnIndexOrThrow("s_nameFA");
      final int _cursorIndexOfSNameEN = _cursor.getColumnIndexOrThrow("s_nameEN");
      final int _cursorIndexOfSNameAR = _cursor.getColumnIndexOrThrow("s_nameAR");
      final int _cursorIndexOfSNameMeaning = _cursor.getColumnIndexOrThrow("s_nameMeaning");
      final int _cursorIndexOfSComments = _cursor.getColumnIndexOrThrow("s_comments");
      final int _cursorIndexOfSJuz = _cursor.getColumnIndexOrThrow("s_juz");
      final int _cursorIndexOfSLocation = _cursor.getColumnIndexOrThrow("s_location");
      final int _cursorIndexOfSFirstPage = _cursor.getColumnIndexOrThrow("s_firstPage");
      final int _cursorIndexOfSLastPage = _cursor.getColumnIndexOrThrow("s_lastPage");
      final int _cursorIndexOfSTedadAye = _cursor.getColumnIndexOrThrow("s_tedadAye");
      final int _cursorIndexOfSMohtava = _cursor.getColumnIndexOrThrow("s_mohtava");
      final int _cursorIndexOfSRevayat = _cursor.getColumnIndexOrThrow("s_revayat");
      final int _cursorIndexOfSOtherNames = _cursor.getColumnIndexOrThrow("s_other_names");
      final List<Sure> _result = new ArrayList<Sure>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sure _item;
        final Integer _tmpSId;
        // Each Integer column is checked with isNull so that NULL becomes a null Integer instead
        // of 0; string columns are passed on as getString returns them.
        if (_cursor.isNull(_cursorIndexOfSId)) {
          _tmpSId = null;
        } else {
          _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        }
        final String _tmpSNameFA;
        _tmpSNameFA = _cursor.getString(_cursorIndexOfSNameFA);
        final String _tmpSNameEN;
        _tmpSNameEN = _cursor.getString(_cursorIndexOfSNameEN);
        final String _tmpSNameAR;
        _tmpSNameAR = _cursor.getString(_cursorIndexOfSNameAR);
        final String _tmpSNameMeaning;
        _tmpSNameMeaning = _cursor.getString(_cursorIndexOfSNameMeaning);
        final String _tmpSComments;
        _tmpSComments = _cursor.getString(_cursorIndexOfSComments);
        final Integer _tmpSJuz;
        if (_cursor.isNull(_cursorIndexOfSJuz)) {
          _tmpSJuz = null;
        } else {
          _tmpSJuz = _cursor.getInt(_cursorIndexOfSJuz);
        }
        final Integer _tmpSLocation;
        if (_cursor.isNull(_cursorIndexOfSLocation)) {
          _tmpSLocation = null;
        } else {
          _tmpSLocation = _cursor.getInt(_cursorIndexOfSLocation);
        }
        final Integer _tmpSFirstPage;
        if (_cursor.isNull(_cursorIndexOfSFirstPage)) {
          _tmpSFirstPage = null;
        } else {
          _tmpSFirstPage = _cursor.getInt(_cursorIndexOfSFirstPage);
        }
        final Integer _tmpSLastPage;
        if (_cursor.isNull(_cursorIndexOfSLastPage)) {
          _tmpSLastPage = null;
        } else {
          _tmpSLastPage = _cursor.getInt(_cursorIndexOfSLastPage);
        }
        final Integer _tmpSTedadAye;
        if (_cursor.isNull(_cursorIndexOfSTedadAye)) {
          _tmpSTedadAye = null;
        } else {
          _tmpSTedadAye = _cursor.getInt(_cursorIndexOfSTedadAye);
        }
        final String _tmpSMohtava;
        _tmpSMohtava = _cursor.getString(_cursorIndexOfSMohtava);
        final String _tmpSRevayat;
        _tmpSRevayat = _cursor.getString(_cursorIndexOfSRevayat);
        final String _tmpSOtherNames;
        _tmpSOtherNames = _cursor.getString(_cursorIndexOfSOtherNames);
        // Constructor arguments follow the order in which the columns were resolved above;
        // swapping two would put one field's value into another.
        _item = new Sure(_tmpSId,_tmpSNameFA,_tmpSNameEN,_tmpSNameAR,_tmpSNameMeaning,_tmpSComments,_tmpSJuz,_tmpSLocation,_tmpSFirstPage,_tmpSLastPage,_tmpSTedadAye,_tmpSMohtava,_tmpSRevayat,_tmpSOtherNames);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllSure_str() {
    // Runs the same query as getAllSureNames, so both return the s_nameFA values in s_id order.
    final String _sql = "SELECT s_nameFA FROM Sure ORDER BY s_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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

  @Override
  public List<String> getAllSureNames() {
    final String _sql = "SELECT s_nameFA FROM Sure ORDER BY s_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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

  @Override
  public String getSureName(final int sureNo) {
    // Returns null when no row has this s_id; getSureNameAsId runs the identical query.
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id = ?";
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

  // The sure of an aye id such as "002255".
  @Override
  public String getSureName(final String a_id) {
    // substr takes the first three characters and CAST turns them into a number, so "002255"
    // becomes "002" and then 2, which matches s_id 2. A null a_id is bound as NULL, matches no row
    // and yields null.
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id = CAST(substr(?, 1, 3) AS INTEGER)";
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

  @Override
  public String getSureNameAsId(final int sureNo) {
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id = ?";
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

  @Override
  public String getSureNAmeAsPage(final int pageNo) {
    // Joins Aye to Sure and keeps the first aye on the page in a_id order, so the name is that of
    // the sure the page begins with; a page with no Aye rows yields null.
    final String _sql = "SELECT s.s_nameFA FROM Sure s JOIN Aye a ON a.s_id = s.s_id WHERE a.a_page = ? ORDER BY a.a_id LIMIT 1";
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

  @Override
  public int getSureNoAsPage(final int pageNo) {
    // Uses the same first-aye rule as getSureNAmeAsPage but reads s_id straight from Aye without
    // the join; it returns 0 when the page has no ayes.
    final String _sql = "SELECT s_id FROM Aye WHERE a_page = ? ORDER BY a_id LIMIT 1";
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

  @Override
  public int getLastSureNoAsPage(final int pageNo) {
    // Sorting a_id descending picks the last aye on the page, so on a page where one sure ends and
    // another starts this gives the later sure, while getSureNoAsPage gives the earlier one.
    final String _sql = "SELECT s_id FROM Aye WHERE a_page = ? ORDER BY a_id DESC LIMIT 1";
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

  @Override
  public int getJozAsPage(final int pageNo) {
    // Reads a_juz of the first aye on the page, so a page that crosses a juz boundary reports the
    // juz it opens in; 0 when no ayes match.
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

  @Override
  public int getSureTedadAye(final int sureNo) {
    // Returns 0 both when the sure is missing and when its stored count is 0.
    final String _sql = "SELECT s_tedadAye FROM Sure WHERE s_id = ?";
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

  @Override
  public int getSureId(final String name) {
    // Compares the whole name for equality. With no match the result is 0, and if several rows
    // share the name, only the first row returned is used.
    final String _sql = "SELECT s_id FROM Sure WHERE s_nameFA = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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
  public String getSure_sname_meaningFa(final int sureNo) {
    // Reads s_nameMeaning; null when no row matches.
    final String _sql = "SELECT s_nameMeaning FROM Sure WHERE s_id = ?";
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

  @Override
  public Integer getSure_location(final int sureNo) {
    final String _sql = "SELECT s_location FROM Sure WHERE s_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // Null has two causes here: no row for this s_id, or a row whose s_location is NULL; isNull
      // keeps the second case apart from a stored 0.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getsureJoz(final int sureNo) {
    // Has the same two null cases as getSure_location, applied to s_juz.
    final String _sql = "SELECT s_juz FROM Sure WHERE s_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSureMohtavaAsS_Id(final int sureNo) {
    // This method and the next two each read one text column of the sure with this s_id and return
    // null when there is no such row.
    final String _sql = "SELECT s_mohtava FROM Sure WHERE s_id = ?";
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

  @Override
  public String getSureRevayatAsS_Id(final int sureNo) {
    final String _sql = "SELECT s_revayat FROM Sure WHERE s_id = ?";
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

  @Override
  public String getSureOtherNAsS_Id(final int sureNo) {
    final String _sql = "SELECT s_other_names FROM Sure WHERE s_id = ?";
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

  @Override
  public String getBeforeSure(final int sureNo) {
    // The subtraction happens in SQL, so sureNo 5 looks up s_id 4; the result is null when that
    // row does not exist.
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id = ? - 1";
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

  @Override
  public String getAfterSure(final int sureNo) {
    // sureNo 5 looks up s_id 6; the result is null when no row has the next id.
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id = ? + 1";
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

  // The sure itself first, then the one before it.
  @Override
  public List<String> get2PreSureNames(final int sureNo) {
    // Both placeholders receive sureNo and the second has 1 subtracted in SQL, so sureNo 5 gives
    // IN (5, 4); a missing neighbour leaves a one-name list, and if the sure is missing too the
    // list is empty.
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id IN (?, ? - 1) ORDER BY s_id DESC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sureNo);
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

  // The sure itself first, then the one after it.
  @Override
  public List<String> get2NextSureNames(final int sureNo) {
    // sureNo 5 binds as IN (5, 6); any id without a row is simply absent, so the list may hold two
    // names, one or none.
    final String _sql = "SELECT s_nameFA FROM Sure WHERE s_id IN (?, ? + 1) ORDER BY s_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sureNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sureNo);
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

  @Override
  public List<String> getRandomSureNames1(final int fromSure, final int toSure, final List<Integer> exceptIds, final int count) {
    // The SQL is built per call because NOT IN needs one placeholder per excluded id; a null list
    // counts as size 0 and gets no placeholders.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT s_nameFA FROM Sure WHERE s_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND s_id NOT IN (");
    final int _inputSize = exceptIds == null ? 0 : exceptIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The total is two range bounds, one placeholder per excluded id, and the limit: with three
    // ids this is 1 + 1 + 3 + 1 = 6 arguments.
    final int _argCount = 0 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromSure);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toSure);
    _argIndex = 3;
    // Ids take positions 3 onward in list order, so three ids fill 3, 4 and 5.
    if (exceptIds != null) {
      for (Integer _item : exceptIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The limit always sits right after the ids, at 3 + size: 6 for three ids and 3 for none.
    _argIndex = 1 + 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, count);
    // BETWEEN includes both bounds, and ORDER BY random() shuffles the candidates on each call
    // before LIMIT keeps at most count of them. Fewer names come back when the range minus the
    // exclusions is smaller, and none when fromSure exceeds toSure.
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

  @Override
  public List<String> getRandomSureNames2(final int fromSure, final int toSure, final List<String> exceptNames, final int count) {
    // Built the same way as getRandomSureNames1, except that the exclusions are compared against
    // s_nameFA, so the caller passes names rather than ids.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT s_nameFA FROM Sure WHERE s_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND s_nameFA NOT IN (");
    final int _inputSize = exceptNames == null ? 0 : exceptNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Worked count: two names to exclude give 1 + 1 + 2 + 1 = 5 arguments, with the names at 3 and
    // 4 and the limit at 5.
    final int _argCount = 0 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromSure);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toSure);
    _argIndex = 3;
    if (exceptNames != null) {
      for (String _item : exceptNames) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    _argIndex = 1 + 1 + 1 + _inputSize;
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

  @Override
  public int getRandomSureId(final int fromSure, final int toSure, final int minAyes) {
    // Only sures whose s_tedadAye is at least minAyes qualify, so a minAyes of 10 skips every sure
    // with fewer than 10 ayes; one qualifying s_id is picked at random.
    final String _sql = "SELECT s_id FROM Sure WHERE s_id BETWEEN ? AND ? AND s_tedadAye >= ? ORDER BY random() LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromSure);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toSure);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minAyes);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // When no sure qualifies the result is 0, so callers need to treat 0 as no result.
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
