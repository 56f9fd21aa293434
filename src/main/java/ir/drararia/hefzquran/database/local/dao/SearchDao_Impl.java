/*
 * Looks up aye ids and text in the Search table, mostly by comparing a_id values: inclusive
 * BETWEEN ranges, steps forward or back from one id, random picks ordered by random(), and an even
 * or odd test on part of the id. Every method binds its arguments by position on a
 * RoomSQLiteQuery, runs it on the one RoomDatabase given to the constructor, and closes the cursor
 * and releases the query in finally. Methods that take an exclusion list build a NOT IN clause at
 * call time with one placeholder per element, so the positions of later arguments shift by the
 * list's size.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import ir.drararia.hefzquran.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on Search, the aye text keyed by aye id.
 */
public final class SearchDao_Impl implements SearchDao {
  /**
   * The only state; the class caches no statements, so every query is built and bound on each
   * call.
   */
  private final RoomDatabase __db;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<SearchModel> loadAll() {
    // Reads every row of the table in a_id order into SearchModel objects, one per stored row.
    final String _sql = "SELECT a_id, signed_text, unsigned_text FROM Search ORDER BY a_id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAId = _cursor.getColumnIndexOrThrow("a_id");
      final int _cursorIndexOfSignedText = _cursor.getColumnIndexOrThrow("signed_text");
      final int _cursorIndexOfUnsignedText = _cursor.getColumnIndexOrThrow("unsigned_text");
      final List<SearchModel> _result = new ArrayList<SearchModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchModel _item;
        _item = new SearchModel();
        final String _tmpAId;
        _tmpAId = _cursor.getString(_cursorIndexOfAId);
        _item.setA_id(_tmpAId);
        final String _tmpSignedText;
        _tmpSignedText = _cursor.getString(_cursorIndexOfSignedText);
        _item.setSigned_text(_tmpSignedText);
        final String _tmpUnsignedText;
        _tmpUnsignedText = _cursor.getString(_cursorIndexOfUnsignedText);
        _item.setUnsigned_text(_tmpUnsignedText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAye(final String aye) {
    // Returns the signed_text of the first row with this a_id, or null when none matches; a null
    // argument is bound as NULL, which equals nothing, so it also gives null.
    final String _sql = "SELECT signed_text FROM Search WHERE a_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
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
  public List<String> getSurAyes(final String surah, final String aye) {
    // Both bounds are inclusive; if the first sorts after the second, BETWEEN matches nothing and
    // the list is empty.
    final String _sql = "SELECT a_id FROM Search WHERE a_id BETWEEN ? AND ? ORDER BY a_id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surah == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surah);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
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

  @Override
  public List<String> getSurAyes(final String surah, final String aye, final List<String> excaptAyes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Search WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    // A null or empty list gives NOT IN (), which SQLite treats as true for every row, so nothing
    // is excluded.
    final int _inputSize = excaptAyes == null ? 0 : excaptAyes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY a_id");
    final String _sql = _stringBuilder.toString();
    // Two range arguments come first, then one per excluded id: with 3 excluded ids the range
    // binds 1 and 2 and the ids bind 3, 4 and 5.
    final int _argCount = 0 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surah == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surah);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
    }
    _argIndex = 3;
    if (excaptAyes != null) {
      for (String _item : excaptAyes) {
        // If any excluded element is null, NOT IN yields NULL rather than true for every id
        // outside the list, so the query returns no rows.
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

  @Override
  public List<String> getRandomSurAyes(final String surahId, final String aye, final List<String> exceptAye, final int count) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Search WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = exceptAye == null ? 0 : exceptAye.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // random() shuffles the matching rows on each call, so two calls can return different ids in
    // different orders. Fewer than count come back when the range, less the exclusions, holds
    // fewer ids.
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
    }
    _argIndex = 3;
    if (exceptAye != null) {
      for (String _item : exceptAye) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The LIMIT placeholder follows the excluded ids: with 2 excluded ids they take positions 3
    // and 4 and count goes to 5, which matches the five arguments acquired.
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
  public String getNNextSurAye(final String surahId, final int n) {
    // OFFSET n - 1 skips the first n - 1 ids after surahId, so n = 1 gives the very next id and n
    // = 3 the third one after it. Null is returned when fewer than n ids follow.
    final String _sql = "SELECT a_id FROM Search WHERE a_id > ? ORDER BY a_id LIMIT 1 OFFSET ? - 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, n);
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
  public String getNPrevSurAye(final String surahId, final int n) {
    // The same stepping, backward: ids below surahId are sorted descending, so n = 1 gives the
    // nearest earlier id and n = 2 the one before that.
    final String _sql = "SELECT a_id FROM Search WHERE a_id < ? ORDER BY a_id DESC LIMIT 1 OFFSET ? - 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, n);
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
  public List<String> getNNextSurAyes(final String surahId, final int n) {
    // Unlike getNNextSurAye this uses >=, so the start id is included when it exists: n = 3
    // returns it and the two ids after it. In SQLite a negative LIMIT means no limit, so a
    // negative n returns every id from the start on.
    final String _sql = "SELECT a_id FROM Search WHERE a_id >= ? ORDER BY a_id LIMIT ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, n);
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
  public List<String> getNPreSurAyes(final String surahId, final int n) {
    // Results stay in descending order, starting at surahId if it exists and walking back nearest
    // first; they are not re-sorted.
    final String _sql = "SELECT a_id FROM Search WHERE a_id <= ? ORDER BY a_id DESC LIMIT ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, n);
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

  // sign 0 picks even aye numbers, 1 odd ones.
  @Override
  public List<String> getNEvenOrOddSurAye(final String surah, final String aye, final int n, final int sign) {
    // substr(a_id, 4, 3) takes characters 4 to 6 of the id. If those characters are 015, the cast
    // gives 15 and 15 % 2 = 1, so that id matches only when sign is 1. The matches are then
    // shuffled and cut to n.
    final String _sql = "SELECT a_id FROM Search WHERE a_id BETWEEN ? AND ? AND CAST(substr(a_id, 4, 3) AS INTEGER) % 2 = ? ORDER BY random() LIMIT ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surah == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surah);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
    }
    _argIndex = 3;
    // sign binds third and n fourth, following the order of their placeholders in the SQL, not the
    // order of the parameters.
    _statement.bindLong(_argIndex, sign);
    _argIndex = 4;
    _statement.bindLong(_argIndex, n);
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
  public List<String> getNEvenOrOddSurAye(final String surah, final String aye, final int n, final int sign, final List<String> excaptAyes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Search WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND CAST(substr(a_id, 4, 3) AS INTEGER) % 2 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = excaptAyes == null ? 0 : excaptAyes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments come first, then one per excluded id, then the limit: with 3 excluded
    // ids those bind 4, 5 and 6 and n binds 7.
    final int _argCount = 0 + 1 + 1 + 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surah == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surah);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, sign);
    _argIndex = 4;
    if (excaptAyes != null) {
      for (String _item : excaptAyes) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    _argIndex = 1 + 1 + 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, n);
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
  public String getRandomSurAye(final String surahId, final String aye) {
    // Picks one id from the inclusive range at random, or returns null when the range is empty.
    final String _sql = "SELECT a_id FROM Search WHERE a_id BETWEEN ? AND ? ORDER BY random() LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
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
  public String getRandomSurAye(final String surahId, final String aye, final List<String> excaptAyes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT a_id FROM Search WHERE a_id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND a_id NOT IN (");
    final int _inputSize = excaptAyes == null ? 0 : excaptAyes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // When every id in the range is excluded no row remains, and the method returns null.
    _stringBuilder.append(") ORDER BY random() LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (surahId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahId);
    }
    _argIndex = 2;
    if (aye == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aye);
    }
    _argIndex = 3;
    if (excaptAyes != null) {
      for (String _item : excaptAyes) {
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

  @Override
  public int getTedadAyeBetween(final String firstAyeId, final String lastAyeId) {
    // count(*) without GROUP BY returns one row even when nothing matches, so the result is that
    // row's count; an inverted range or a NULL bound gives 0.
    final String _sql = "SELECT count(*) FROM Search WHERE a_id BETWEEN ? AND ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (firstAyeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstAyeId);
    }
    _argIndex = 2;
    if (lastAyeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastAyeId);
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
}
