/*
 * Implements ReciterDao on a RoomDatabase for the Reciter table, whose rows carry r_id, r_img,
 * r_folder, r_nameAR, r_nameEN, r_nameFA and r_url. Writes go through one EntityInsertionAdapter
 * that fills seven placeholders in bind, and each insert call runs inside its own transaction.
 * Reads acquire a RoomSQLiteQuery, bind the id, walk the Cursor, then close the cursor and release
 * the statement in a finally block. Six lookups return one column of the first matching row, while
 * fetchAll and fetchReciter map all seven columns back into Reciter objects.
 */
package ir.drararia.hefzquran.database.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.drararia.hefzquran.database.local.entities.Reciter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReciterDao_Impl implements ReciterDao {
    // Used both to run every query and to open the transactions around inserts; the insertion
    // adapter is built on the same database.
    private final RoomDatabase db;

    // Held as a raw type but built in the constructor as an EntityInsertionAdapter<Reciter>, so
    // every Reciter written by either insert overload passes through its createQuery and bind.
    private final EntityInsertionAdapter insertionAdapterOfReciter;

    public ReciterDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfReciter = new EntityInsertionAdapter<Reciter>(db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder indices used in bind, with r_id at 1
                // and r_url at 7, so adding or reordering a column means changing both places.
                // With OR ABORT, a constraint violation makes the insert throw instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `Reciter`(`r_id`,`r_img`,`r_folder`,`r_nameAR`,`r_nameEN`,`r_nameFA`,`r_url`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reciter value) {
                // r_id is boxed, so a null id is bound as SQL NULL and any other value is unboxed
                // and widened for bindLong. The six text fields below use the same null check,
                // since bindString rejects a null value.
                if (value.getR_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getR_id());
                }
                if (value.getR_img() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getR_img());
                }
                if (value.getR_folder() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getR_folder());
                }
                if (value.getR_nameAR() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getR_nameAR());
                }
                if (value.getR_nameEN() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getR_nameEN());
                }
                if (value.getR_nameFA() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getR_nameFA());
                }
                if (value.getR_url() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getR_url());
                }
            }
        };
    }

    @Override
    public void insert(Reciter... objects) {
        // The transaction makes a batch all-or-nothing. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written. For example, with three Reciters and a failure on the second, none of the three
        // is kept.
        db.beginTransaction();
        try {
            insertionAdapterOfReciter.insert(objects);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(Reciter object) {
        // Same pattern as the varargs overload; for a single row, the finally still ends the
        // transaction when the insert throws, so it is never left open.
        db.beginTransaction();
        try {
            insertionAdapterOfReciter.insert(object);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String fetchNameFa(int r_id) {
        // The result is null both when no row has this r_id and when that row's r_nameFA is NULL,
        // so a caller cannot tell these two cases apart. If several rows match, only the first is
        // read.
        final String _sql = "SELECT r_nameFA FROM reciter WHERE r_id =?";
        // The second argument is the number of placeholders. The statement must be released once
        // the cursor is finished, as the finally block does, and must not be touched after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, r_id);
        final Cursor _cursor = db.query(_statement);
        try {
            final String _result;
            // moveToFirst returns false on an empty result, which is the only not-found path here.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally runs on the normal return and on any exception thrown while reading, so
            // the cursor is closed first and the statement is released afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String fetchNameAr(int r_id) {
        // SQLite matches column names without regard to case, so r_nameAr reads the r_nameAR
        // column that insert writes.
        final String _sql = "SELECT r_nameAr FROM reciter WHERE r_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, r_id);
        final Cursor _cursor = db.query(_statement);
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
    public String fetchNameEn(int r_id) {
        // As with fetchNameAr, r_nameEn resolves case-insensitively to the r_nameEN column.
        final String _sql = "SELECT r_nameEn FROM reciter WHERE r_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, r_id);
        final Cursor _cursor = db.query(_statement);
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
    public String fetchArt(int r_id) {
        // Reads r_img and, like the other single-column lookups, gives null for a missing row or a
        // NULL value.
        final String _sql = "SELECT r_img FROM reciter WHERE r_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, r_id);
        final Cursor _cursor = db.query(_statement);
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
    public String fetchFolder(int r_id) {
        // Same single-row pattern, reading r_folder for the given id.
        final String _sql = "SELECT r_folder FROM reciter WHERE r_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, r_id);
        final Cursor _cursor = db.query(_statement);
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
    public String fetchUrl(int r_id) {
        // Same single-row pattern, reading r_url; its null result means either no row or a NULL
        // URL.
        final String _sql = "SELECT r_url FROM reciter WHERE r_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, r_id);
        final Cursor _cursor = db.query(_statement);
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
    public List<Reciter> fetchAll() {
        // There is no WHERE clause, so every row is mapped; an empty table yields an empty list,
        // never null.
        final String _sql = "SELECT * FROM reciter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column indices are looked up by name once before the loop, because SELECT * does not
            // promise an order. getColumnIndexOrThrow throws IllegalArgumentException if any of
            // the seven columns is missing.
            final int _cursorIndexOfRId = _cursor.getColumnIndexOrThrow("r_id");
            final int _cursorIndexOfRImg = _cursor.getColumnIndexOrThrow("r_img");
            final int _cursorIndexOfRFolder = _cursor.getColumnIndexOrThrow("r_folder");
            final int _cursorIndexOfRNameAR = _cursor.getColumnIndexOrThrow("r_nameAR");
            final int _cursorIndexOfRNameEN = _cursor.getColumnIndexOrThrow("r_nameEN");
            final int _cursorIndexOfRNameFA = _cursor.getColumnIndexOrThrow("r_nameFA");
            final int _cursorIndexOfRUrl = _cursor.getColumnIndexOrThrow("r_url");
            // getCount sizes the list up front, so adding every row never makes it grow.
            final List<Reciter> _result = new ArrayList<Reciter>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances to each row
            // and ends the loop after the last one.
            while(_cursor.moveToNext()) {
                final Reciter _item;
                _item = new Reciter();
                final Integer _tmpR_id;
                // isNull is checked because getInt would turn SQL NULL into 0, and the boxed r_id
                // keeps the two distinct. The string columns need no check, since getString
                // returns null for NULL.
                if (_cursor.isNull(_cursorIndexOfRId)) {
                    _tmpR_id = null;
                } else {
                    _tmpR_id = _cursor.getInt(_cursorIndexOfRId);
                }
                _item.setR_id(_tmpR_id);
                final String _tmpR_img;
                _tmpR_img = _cursor.getString(_cursorIndexOfRImg);
                _item.setR_img(_tmpR_img);
                final String _tmpR_folder;
                _tmpR_folder = _cursor.getString(_cursorIndexOfRFolder);
                _item.setR_folder(_tmpR_folder);
                final String _tmpR_nameAR;
                _tmpR_nameAR = _cursor.getString(_cursorIndexOfRNameAR);
                _item.setR_nameAR(_tmpR_nameAR);
                final String _tmpR_nameEN;
                _tmpR_nameEN = _cursor.getString(_cursorIndexOfRNameEN);
                _item.setR_nameEN(_tmpR_nameEN);
                final String _tmpR_nameFA;
                _tmpR_nameFA = _cursor.getString(_cursorIndexOfRNameFA);
                _item.setR_nameFA(_tmpR_nameFA);
                final String _tmpR_url;
                _tmpR_url = _cursor.getString(_cursorIndexOfRUrl);
                _item.setR_url(_tmpR_url);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Reciter fetchReciter(int id) {
        // Reads the same rows as the single-column lookups but maps all seven columns. It returns
        // null when the id matches nothing and reads only the first row otherwise.
        final String _sql = "SELECT * FROM reciter WHERE r_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfRId = _cursor.getColumnIndexOrThrow("r_id");
            final int _cursorIndexOfRImg = _cursor.getColumnIndexOrThrow("r_img");
            final int _cursorIndexOfRFolder = _cursor.getColumnIndexOrThrow("r_folder");
            final int _cursorIndexOfRNameAR = _cursor.getColumnIndexOrThrow("r_nameAR");
            final int _cursorIndexOfRNameEN = _cursor.getColumnIndexOrThrow("r_nameEN");
            final int _cursorIndexOfRNameFA = _cursor.getColumnIndexOrThrow("r_nameFA");
            final int _cursorIndexOfRUrl = _cursor.getColumnIndexOrThrow("r_url");
            final Reciter _result;
            // The column indices above are resolved even when no row comes back, so a missing
            // column throws before the not-found case is reached.
            if(_cursor.moveToFirst()) {
                _result = new Reciter();
                final Integer _tmpR_id;
                if (_cursor.isNull(_cursorIndexOfRId)) {
                    _tmpR_id = null;
                } else {
                    _tmpR_id = _cursor.getInt(_cursorIndexOfRId);
                }
                _result.setR_id(_tmpR_id);
                final String _tmpR_img;
                _tmpR_img = _cursor.getString(_cursorIndexOfRImg);
                _result.setR_img(_tmpR_img);
                final String _tmpR_folder;
                _tmpR_folder = _cursor.getString(_cursorIndexOfRFolder);
                _result.setR_folder(_tmpR_folder);
                final String _tmpR_nameAR;
                _tmpR_nameAR = _cursor.getString(_cursorIndexOfRNameAR);
                _result.setR_nameAR(_tmpR_nameAR);
                final String _tmpR_nameEN;
                _tmpR_nameEN = _cursor.getString(_cursorIndexOfRNameEN);
                _result.setR_nameEN(_tmpR_nameEN);
                final String _tmpR_nameFA;
                _tmpR_nameFA = _cursor.getString(_cursorIndexOfRNameFA);
                _result.setR_nameFA(_tmpR_nameFA);
                final String _tmpR_url;
                _tmpR_url = _cursor.getString(_cursorIndexOfRUrl);
                _result.setR_url(_tmpR_url);
            } else {
                _result = null;
            }
            // The object is filled column by column with setters, so the Reciter class must keep a
            // no-argument constructor and a setter for each of the seven fields.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
