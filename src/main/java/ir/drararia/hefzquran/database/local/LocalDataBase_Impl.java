/*
 * Sets up and serves the app's local Room/SQLite store at schema version 7. It builds the open
 * helper that creates, drops and checks 36 entity tables, registers those same tables with an
 * invalidation tracker, empties them all on request, and hands out one lazily built DAO per
 * accessor. Room's open helper drives the flow: it calls createAllTables on a fresh file, runs
 * migrations and then validateMigration on upgrade, and calls onOpen on each open, which switches
 * foreign keys on and attaches the tracker. Table names, columns, keys and indices are written out
 * separately in createAllTables, validateMigration, dropAllTables, clearAllTables and
 * createInvalidationTracker, so a schema change must be made in all five or opening, validation or
 * change notification breaks. The DAO getters share this object's monitor and its volatile fields,
 * so each DAO is built at most once and then reused from any thread.
 */
package ir.drararia.hefzquran.database.local;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.drararia.hefzquran.database.local.dao.AlarmListDao;
import ir.drararia.hefzquran.database.local.dao.AlarmListDao_Impl;
import ir.drararia.hefzquran.database.local.dao.AyeDao;
import ir.drararia.hefzquran.database.local.dao.AyeDao_Impl;
import ir.drararia.hefzquran.database.local.dao.AyePosDao;
import ir.drararia.hefzquran.database.local.dao.AyePosDao_Impl;
import ir.drararia.hefzquran.database.local.dao.AyeTagDao;
import ir.drararia.hefzquran.database.local.dao.AyeTagDao_Impl;
import ir.drararia.hefzquran.database.local.dao.AzmoonResultDao;
import ir.drararia.hefzquran.database.local.dao.AzmoonResultDao_Impl;
import ir.drararia.hefzquran.database.local.dao.BookMarkDao;
import ir.drararia.hefzquran.database.local.dao.BookMarkDao_Impl;
import ir.drararia.hefzquran.database.local.dao.HighLightDao;
import ir.drararia.hefzquran.database.local.dao.HighLightDao_Impl;
import ir.drararia.hefzquran.database.local.dao.LayoutStructureDao;
import ir.drararia.hefzquran.database.local.dao.LayoutStructureDao_Impl;
import ir.drararia.hefzquran.database.local.dao.LessonDao;
import ir.drararia.hefzquran.database.local.dao.LessonDao_Impl;
import ir.drararia.hefzquran.database.local.dao.LessonDataDao;
import ir.drararia.hefzquran.database.local.dao.LessonDataDao_Impl;
import ir.drararia.hefzquran.database.local.dao.LessonLineDao;
import ir.drararia.hefzquran.database.local.dao.LessonLineDao_Impl;
import ir.drararia.hefzquran.database.local.dao.MediaData_menshawiDao;
import ir.drararia.hefzquran.database.local.dao.MediaData_menshawiDao_Impl;
import ir.drararia.hefzquran.database.local.dao.MediaData_noainaDao;
import ir.drararia.hefzquran.database.local.dao.MediaData_noainaDao_Impl;
import ir.drararia.hefzquran.database.local.dao.MediaData_parhizgarDao;
import ir.drararia.hefzquran.database.local.dao.MediaData_parhizgarDao_Impl;
import ir.drararia.hefzquran.database.local.dao.Menshawi_timingDao;
import ir.drararia.hefzquran.database.local.dao.Menshawi_timingDao_Impl;
import ir.drararia.hefzquran.database.local.dao.Noaina_timingDao;
import ir.drararia.hefzquran.database.local.dao.Noaina_timingDao_Impl;
import ir.drararia.hefzquran.database.local.dao.PageDataDao;
import ir.drararia.hefzquran.database.local.dao.PageDataDao_Impl;
import ir.drararia.hefzquran.database.local.dao.Parhizgar_timingDao;
import ir.drararia.hefzquran.database.local.dao.Parhizgar_timingDao_Impl;
import ir.drararia.hefzquran.database.local.dao.PosDao;
import ir.drararia.hefzquran.database.local.dao.PosDao_Impl;
import ir.drararia.hefzquran.database.local.dao.QuestionDao;
import ir.drararia.hefzquran.database.local.dao.QuestionDao_Impl;
import ir.drararia.hefzquran.database.local.dao.ReciterDao;
import ir.drararia.hefzquran.database.local.dao.ReciterDao_Impl;
import ir.drararia.hefzquran.database.local.dao.ScheduleDao;
import ir.drararia.hefzquran.database.local.dao.ScheduleDao_Impl;
import ir.drararia.hefzquran.database.local.dao.Schedule_DataDao;
import ir.drararia.hefzquran.database.local.dao.Schedule_DataDao_Impl;
import ir.drararia.hefzquran.database.local.dao.SearchDao;
import ir.drararia.hefzquran.database.local.dao.SearchDao_Impl;
import ir.drararia.hefzquran.database.local.dao.SharedPreferencesDao;
import ir.drararia.hefzquran.database.local.dao.SharedPreferencesDao_Impl;
import ir.drararia.hefzquran.database.local.dao.SheetDao;
import ir.drararia.hefzquran.database.local.dao.SheetDao_Impl;
import ir.drararia.hefzquran.database.local.dao.SureDao;
import ir.drararia.hefzquran.database.local.dao.SureDao_Impl;
import ir.drararia.hefzquran.database.local.dao.TagDao;
import ir.drararia.hefzquran.database.local.dao.TagDao_Impl;
import ir.drararia.hefzquran.database.local.dao.TypeDao;
import ir.drararia.hefzquran.database.local.dao.TypeDao_Impl;
import ir.drararia.hefzquran.database.local.dao.UserDao;
import ir.drararia.hefzquran.database.local.dao.UserDao_Impl;
import ir.drararia.hefzquran.database.local.dao.WordPosDao;
import ir.drararia.hefzquran.database.local.dao.WordPosDao_Impl;
import ir.drararia.hefzquran.database.local.dao.Words_tahaDao;
import ir.drararia.hefzquran.database.local.dao.Words_tahaDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends LocalDataBase and overrides its schema hooks and DAO accessors. The unchecked-warning
 * suppression applies to the whole class. One instance owns a single open helper, one invalidation
 * tracker and a set of cached DAOs. Each DAO is tied to this object through the reference it
 * receives when it is built.
 */
@SuppressWarnings("unchecked")
public final class LocalDataBase_Impl extends LocalDataBase {
  /**
   * Cached DAO that stays null until AyeDao() first runs. It is volatile, so a thread reading it
   * outside the lock sees either null or a fully built instance, never a half-constructed one.
   * Every DAO field below follows the same rule and is written only inside a synchronized(this)
   * block in its own getter.
   */
  private volatile AyeDao _ayeDao;

  private volatile AzmoonResultDao _azmoonResultDao;

  private volatile QuestionDao _questionDao;

  private volatile SearchDao _searchDao;

  private volatile SureDao _sureDao;

  private volatile Words_tahaDao _wordsTahaDao;

  private volatile PosDao _posDao;

  /**
   * Filled by lstructDao() rather than by a getter with a matching name, so search by type when
   * tracing which accessor sets it.
   */
  private volatile LayoutStructureDao _layoutStructureDao;

  private volatile SheetDao _sheetDao;

  private volatile AyePosDao _ayePosDao;

  private volatile WordPosDao _wordPosDao;

  private volatile HighLightDao _highLightDao;

  private volatile BookMarkDao _bookMarkDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile Schedule_DataDao _scheduleDataDao;

  private volatile TagDao _tagDao;

  private volatile AyeTagDao _ayeTagDao;

  /**
   * The three timing DAO fields have identical roles, one per timing_ table, and each is cached
   * independently of the other two.
   */
  private volatile Menshawi_timingDao _menshawiTimingDao;

  private volatile Noaina_timingDao _noainaTimingDao;

  private volatile Parhizgar_timingDao _parhizgarTimingDao;

  private volatile TypeDao _typeDao;

  private volatile LessonDao _lessonDao;

  private volatile LessonDataDao _lessonDataDao;

  private volatile LessonLineDao _lessonLineDao;

  private volatile PageDataDao _pageDataDao;

  private volatile UserDao _userDao;

  private volatile AlarmListDao _alarmListDao;

  /**
   * The three mediaData DAO fields mirror the timing trio above: one cached instance per
   * mediaData_ table, each built on its own first call.
   */
  private volatile MediaData_menshawiDao _mediaDataMenshawiDao;

  private volatile MediaData_noainaDao _mediaDataNoainaDao;

  private volatile MediaData_parhizgarDao _mediaDataParhizgarDao;

  private volatile SharedPreferencesDao _sharedPreferencesDao;

  private volatile ReciterDao _reciterDao;

  /**
   * Room calls this once, while the database object is being built, and the helper it returns is
   * what every later query and transaction in this class goes through.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares delegate version 7 with the version stored in the file to choose between
    // create, upgrade and plain open. The two hash strings passed after the delegate are checked
    // against the identity stored in room_master_table, and Room refuses to open on a mismatch.
    // Whenever any statement or TableInfo below changes, raise this version and supply a matching
    // migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This runs only for a new file. The table statements carry IF NOT EXISTS, but the CREATE
        // INDEX statements that follow do not, so the method expects a database that does not yet
        // hold those indices. The key column a_id is declared NOT NULL because SQLite otherwise
        // accepts NULL in a non-integer primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Aye` (`a_id` TEXT NOT NULL, `s_id` INTEGER, `a_aye` INTEGER, `a_page` INTEGER, `a_hizb` INTEGER, `a_hizbMark` INTEGER, `a_juz` INTEGER, `a_count` INTEGER, PRIMARY KEY(`a_id`))");
        // This index covers the same column as the primary key. validateMigration expects
        // index_Aye_a_id by exactly this name, so removing or renaming it here without changing it
        // there makes the post-migration check throw.
        _db.execSQL("CREATE  INDEX `index_Aye_a_id` ON `Aye` (`a_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AzmoonResult` (`id` INTEGER, `date` TEXT, `level` INTEGER NOT NULL, `from_suraye` TEXT, `to_suraye` TEXT, `score` REAL NOT NULL, `q_num` INTEGER NOT NULL, `right_num` INTEGER NOT NULL, `wrong_num` INTEGER NOT NULL, `noAnswer_num` INTEGER NOT NULL, `passed_milisec` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DB` (`db_id` INTEGER, `db_ver` INTEGER, PRIMARY KEY(`db_id`))");
        // AUTOINCREMENT on an INTEGER PRIMARY KEY makes SQLite hand out ever-increasing gh_id
        // values and never reuse the ids of deleted rows. It also makes SQLite keep its
        // sqlite_sequence bookkeeping table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gharaati` (`gh_id` INTEGER PRIMARY KEY AUTOINCREMENT, `a_id` TEXT, `gh_file` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`q_id` INTEGER, `azmoon_id` INTEGER, `text` TEXT, `op1` TEXT, `op2` TEXT, `op3` TEXT, `op4` TEXT, `answer_id` INTEGER, `selected_id` INTEGER, `pages` TEXT, `op1_pages` TEXT, `op2_pages` TEXT, `op3_pages` TEXT, `op4_pages` TEXT, PRIMARY KEY(`q_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reciter` (`r_id` INTEGER, `r_img` TEXT, `r_folder` TEXT, `r_nameAR` TEXT, `r_nameEN` TEXT, `r_nameFA` TEXT, `r_url` TEXT, PRIMARY KEY(`r_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Search` (`a_id` TEXT NOT NULL, `signed_text` TEXT, `unsigned_text` TEXT, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sure` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT, `s_nameFA` TEXT, `s_nameEN` TEXT, `s_nameAR` TEXT, `s_nameMeaning` TEXT, `s_comments` TEXT, `s_juz` INTEGER, `s_location` INTEGER, `s_firstPage` INTEGER, `s_lastPage` INTEGER, `s_tedadAye` INTEGER, `s_mohtava` TEXT, `s_revayat` TEXT, `s_other_names` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Words_taha` (`w_id` INTEGER, `a_id` TEXT, `w_text` TEXT, `w_start` INTEGER, `w_end` INTEGER, `w_meaningAR` TEXT, `w_meaningFA` TEXT, `w_line` INTEGER, `w_unicode` INTEGER, `w_type` INTEGER, PRIMARY KEY(`w_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pos` (`a_id` TEXT NOT NULL, `a_page` INTEGER NOT NULL, `s_id` INTEGER NOT NULL, `page_tvCount` INTEGER NOT NULL, `aye_tvPos` INTEGER NOT NULL, PRIMARY KEY(`a_id`))");
        // csfp has a composite key, so each (s_id, a_page) pair holds at most one row. For
        // example, rows (2, 5) and (2, 6) can coexist, while a second insert of (2, 5) conflicts
        // with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `csfp` (`is_in_first` INTEGER NOT NULL, `s_id` INTEGER NOT NULL, `w_id` INTEGER NOT NULL, `a_page` INTEGER NOT NULL, PRIMARY KEY(`s_id`, `a_page`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sheet` (`w_id` INTEGER NOT NULL, `w_position` INTEGER NOT NULL, PRIMARY KEY(`w_id`))");
        // The end column here is spelled endd, unlike the end column in highLight. createAllTables
        // and validateMigration both use that spelling, so renaming it needs a migration plus
        // edits in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AyePos` (`w_id` INTEGER NOT NULL, `start` INTEGER NOT NULL, `endd` INTEGER NOT NULL, `a_page` INTEGER NOT NULL, `a_id` TEXT, PRIMARY KEY(`w_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wordPos` (`w_position` INTEGER NOT NULL, `w_id` INTEGER NOT NULL, PRIMARY KEY(`w_id`))");
        // id is declared NOT NULL as well as AUTOINCREMENT. Identifiers such as end are SQL
        // keywords, which is why every statement quotes names in backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `highLight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `a_page` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `s_id` INTEGER, `a_id` TEXT, `color_span` TEXT, `tv_tag` TEXT, `a_tag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`page` INTEGER NOT NULL, `juz` INTEGER NOT NULL, `sure` TEXT, PRIMARY KEY(`page`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule` (`S_ID` INTEGER NOT NULL, `S_Date` INTEGER NOT NULL, `S_IsComplete` INTEGER NOT NULL, `S_Description` TEXT, PRIMARY KEY(`S_ID`))");
        // Three foreign keys point at Schedule, Type and Lesson. SQLite accepts references to Type
        // and Lesson even though those tables are created later in this method. Once onOpen
        // enables enforcement, a row whose S_ID or T_ID has no parent is rejected. A null L_ID
        // still passes, because SQLite does not check a foreign key whose child column is null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule_Data` (`SD_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `L_ID` INTEGER, `S_ID` INTEGER NOT NULL, `T_ID` INTEGER NOT NULL, `SD_Page` INTEGER, FOREIGN KEY(`S_ID`) REFERENCES `Schedule`(`S_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`T_ID`) REFERENCES `Type`(`T_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`L_ID`) REFERENCES `Lesson`(`L_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each foreign key column gets its own index, so deleting or updating a parent row can
        // find matching child rows without scanning all of Schedule_Data.
        _db.execSQL("CREATE  INDEX `index_Schedule_Data_L_ID` ON `Schedule_Data` (`L_ID`)");
        _db.execSQL("CREATE  INDEX `index_Schedule_Data_S_ID` ON `Schedule_Data` (`S_ID`)");
        _db.execSQL("CREATE  INDEX `index_Schedule_Data_T_ID` ON `Schedule_Data` (`T_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`t_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_txt` TEXT)");
        _db.execSQL("CREATE  INDEX `index_tag_t_id` ON `tag` (`t_id`)");
        // The composite key (a_id, t_id) lets one a_id carry many tags, but each pair only once.
        // ON DELETE CASCADE on t_id removes link rows when their tag row is deleted. The Aye
        // reference uses NO ACTION, so under enforced keys, deleting an Aye row that still has
        // links fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ayeTag` (`a_id` TEXT NOT NULL, `t_id` INTEGER NOT NULL, PRIMARY KEY(`a_id`, `t_id`), FOREIGN KEY(`a_id`) REFERENCES `Aye`(`a_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`t_id`) REFERENCES `tag`(`t_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The two-column index repeats the primary key's column order, and the two single-column
        // indices serve lookups from either side. All three must stay in step with the index set
        // that validateMigration builds for ayeTag.
        _db.execSQL("CREATE  INDEX `index_ayeTag_a_id_t_id` ON `ayeTag` (`a_id`, `t_id`)");
        _db.execSQL("CREATE  INDEX `index_ayeTag_a_id` ON `ayeTag` (`a_id`)");
        _db.execSQL("CREATE  INDEX `index_ayeTag_t_id` ON `ayeTag` (`t_id`)");
        // The three timing_ tables share one column layout keyed by a_id. Their start and end
        // values are stored as TEXT, so SQL comparisons on them are textual, not numeric.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timing_menshawi` (`a_id` TEXT NOT NULL, `start` TEXT, `end` TEXT, `filename` TEXT, `t_segments` TEXT, `mark_positions` TEXT, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timing_noaina` (`a_id` TEXT NOT NULL, `start` TEXT, `end` TEXT, `filename` TEXT, `t_segments` TEXT, `mark_positions` TEXT, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timing_parhizgar` (`a_id` TEXT NOT NULL, `start` TEXT, `end` TEXT, `filename` TEXT, `t_segments` TEXT, `mark_positions` TEXT, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Type` (`T_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `T_Name` TEXT)");
        // Lesson, LessonData and LessonLine form a chain. LessonData.L_ID refers to Lesson and
        // LessonLine.LD_ID refers to LessonData, and each reference has its own supporting index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lesson` (`L_ID` INTEGER NOT NULL, `L_Number` INTEGER NOT NULL, `L_Type` INTEGER NOT NULL, PRIMARY KEY(`L_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonData` (`LD_ID` INTEGER NOT NULL, `LD_FromLine` INTEGER NOT NULL, `LD_ToLine` INTEGER NOT NULL, `LD_Page` INTEGER NOT NULL, `L_ID` INTEGER NOT NULL, PRIMARY KEY(`LD_ID`), FOREIGN KEY(`L_ID`) REFERENCES `Lesson`(`L_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_LessonData_L_ID` ON `LessonData` (`L_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LessonLine` (`LL_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `A_ID` TEXT, `LD_ID` INTEGER NOT NULL, FOREIGN KEY(`LD_ID`) REFERENCES `LessonData`(`LD_ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_LessonLine_LD_ID` ON `LessonLine` (`LD_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PageData` (`pd_page` INTEGER NOT NULL, `pd_value` INTEGER NOT NULL, `pd_order` INTEGER NOT NULL, `pd_last_update` INTEGER NOT NULL, `pd_updated_by` INTEGER NOT NULL, PRIMARY KEY(`pd_page`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NumberDB` (`n_id` INTEGER NOT NULL, PRIMARY KEY(`n_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PageLineTemp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Page` INTEGER NOT NULL, `Line` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `name` TEXT, `family` TEXT, `mobile` TEXT, `userName` TEXT, `imageUrl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarmList` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // The three mediaData_ tables have identical columns, all NOT NULL except filename, so an
        // insert must set every numeric field. In each, a_id is the only key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mediaData_menshawi` (`a_id` TEXT NOT NULL, `a_page` INTEGER NOT NULL, `ayepos` INTEGER NOT NULL, `filename` TEXT, `fpos` INTEGER NOT NULL, `h_end` INTEGER NOT NULL, `h_start` INTEGER NOT NULL, `max_w_line` INTEGER NOT NULL, `min_w_line` INTEGER NOT NULL, `t_end` INTEGER NOT NULL, `t_start` INTEGER NOT NULL, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mediaData_noaina` (`a_id` TEXT NOT NULL, `a_page` INTEGER NOT NULL, `ayepos` INTEGER NOT NULL, `filename` TEXT, `fpos` INTEGER NOT NULL, `h_end` INTEGER NOT NULL, `h_start` INTEGER NOT NULL, `max_w_line` INTEGER NOT NULL, `min_w_line` INTEGER NOT NULL, `t_end` INTEGER NOT NULL, `t_start` INTEGER NOT NULL, PRIMARY KEY(`a_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mediaData_parhizgar` (`a_id` TEXT NOT NULL, `a_page` INTEGER NOT NULL, `ayepos` INTEGER NOT NULL, `filename` TEXT, `fpos` INTEGER NOT NULL, `h_end` INTEGER NOT NULL, `h_start` INTEGER NOT NULL, `max_w_line` INTEGER NOT NULL, `min_w_line` INTEGER NOT NULL, `t_end` INTEGER NOT NULL, `t_start` INTEGER NOT NULL, PRIMARY KEY(`a_id`))");
        // The unique index on SP_Key allows at most one row per non-null key. SQLite treats NULLs
        // as distinct in unique indexes, so several rows with a null SP_Key can still coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SharedPreferences` (`SP_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SP_Key` TEXT, `SP_Type` TEXT, `SP_Value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_SharedPreferences_SP_Key` ON `SharedPreferences` (`SP_Key`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, id 42, however often this runs. The
        // string stored here must stay identical to the first hash literal handed to
        // RoomOpenHelper at the end of this delegate, or the next open is refused.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"697b7ff6779837b355d0a17ed37c03ba\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same 36 entity tables that createAllTables makes, but not room_master_table.
        // When Room rebuilds destructively it calls createAllTables straight after, and that call
        // rewrites the identity row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `Aye`");
        _db.execSQL("DROP TABLE IF EXISTS `AzmoonResult`");
        _db.execSQL("DROP TABLE IF EXISTS `DB`");
        _db.execSQL("DROP TABLE IF EXISTS `Gharaati`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `Reciter`");
        _db.execSQL("DROP TABLE IF EXISTS `Search`");
        _db.execSQL("DROP TABLE IF EXISTS `Sure`");
        _db.execSQL("DROP TABLE IF EXISTS `Words_taha`");
        _db.execSQL("DROP TABLE IF EXISTS `pos`");
        _db.execSQL("DROP TABLE IF EXISTS `csfp`");
        _db.execSQL("DROP TABLE IF EXISTS `sheet`");
        _db.execSQL("DROP TABLE IF EXISTS `AyePos`");
        _db.execSQL("DROP TABLE IF EXISTS `wordPos`");
        _db.execSQL("DROP TABLE IF EXISTS `highLight`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `Schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `Schedule_Data`");
        _db.execSQL("DROP TABLE IF EXISTS `tag`");
        _db.execSQL("DROP TABLE IF EXISTS `ayeTag`");
        _db.execSQL("DROP TABLE IF EXISTS `timing_menshawi`");
        _db.execSQL("DROP TABLE IF EXISTS `timing_noaina`");
        _db.execSQL("DROP TABLE IF EXISTS `timing_parhizgar`");
        _db.execSQL("DROP TABLE IF EXISTS `Type`");
        _db.execSQL("DROP TABLE IF EXISTS `Lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `LessonData`");
        _db.execSQL("DROP TABLE IF EXISTS `LessonLine`");
        _db.execSQL("DROP TABLE IF EXISTS `PageData`");
        _db.execSQL("DROP TABLE IF EXISTS `NumberDB`");
        _db.execSQL("DROP TABLE IF EXISTS `PageLineTemp`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `alarmList`");
        _db.execSQL("DROP TABLE IF EXISTS `mediaData_menshawi`");
        _db.execSQL("DROP TABLE IF EXISTS `mediaData_noaina`");
        _db.execSQL("DROP TABLE IF EXISTS `mediaData_parhizgar`");
        _db.execSQL("DROP TABLE IF EXISTS `SharedPreferences`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the inherited mDatabase first, so the base class and the
        // callbacks that follow can reach it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Attaches the tracker built by createInvalidationTracker to this connection, so later
        // writes to the listed tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Callbacks receive onOpen only after foreign keys and the tracker are ready, so
          // anything they query or write already runs under both.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In Aye, a_id is NOT NULL and first in the key, and the other seven columns are nullable.
        // Each map's initial capacity matches its column count, here 8.
        final HashMap<String, TableInfo.Column> _columnsAye = new HashMap<String, TableInfo.Column>(8);
        _columnsAye.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsAye.put("s_id", new TableInfo.Column("s_id", "INTEGER", false, 0));
        _columnsAye.put("a_aye", new TableInfo.Column("a_aye", "INTEGER", false, 0));
        _columnsAye.put("a_page", new TableInfo.Column("a_page", "INTEGER", false, 0));
        _columnsAye.put("a_hizb", new TableInfo.Column("a_hizb", "INTEGER", false, 0));
        _columnsAye.put("a_hizbMark", new TableInfo.Column("a_hizbMark", "INTEGER", false, 0));
        _columnsAye.put("a_juz", new TableInfo.Column("a_juz", "INTEGER", false, 0));
        _columnsAye.put("a_count", new TableInfo.Column("a_count", "INTEGER", false, 0));
        // An empty set still takes part in the comparison, so a migration that gave Aye a foreign
        // key would make this check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAye = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAye = new HashSet<TableInfo.Index>(1);
        _indicesAye.add(new TableInfo.Index("index_Aye_a_id", false, Arrays.asList("a_id")));
        final TableInfo _infoAye = new TableInfo("Aye", _columnsAye, _foreignKeysAye, _indicesAye);
        final TableInfo _existingAye = TableInfo.read(_db, "Aye");
        // equals compares columns, foreign keys and indices by content rather than insertion
        // order, so the order in which entries were added here does not matter.
        if (! _infoAye.equals(_existingAye)) {
          throw new IllegalStateException("Migration didn't properly handle Aye(ir.drararia.hefzquran.database.local.entities.Aye).\n"
                  + " Expected:\n" + _infoAye + "\n"
                  + " Found:\n" + _existingAye);
        }
        // In AzmoonResult, id is a nullable INTEGER primary key, so an insert with a null id gets
        // a rowid assigned by SQLite. The counters, score and type_id are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAzmoonResult = new HashMap<String, TableInfo.Column>(12);
        _columnsAzmoonResult.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsAzmoonResult.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsAzmoonResult.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsAzmoonResult.put("from_suraye", new TableInfo.Column("from_suraye", "TEXT", false, 0));
        _columnsAzmoonResult.put("to_suraye", new TableInfo.Column("to_suraye", "TEXT", false, 0));
        _columnsAzmoonResult.put("score", new TableInfo.Column("score", "REAL", true, 0));
        _columnsAzmoonResult.put("q_num", new TableInfo.Column("q_num", "INTEGER", true, 0));
        _columnsAzmoonResult.put("right_num", new TableInfo.Column("right_num", "INTEGER", true, 0));
        _columnsAzmoonResult.put("wrong_num", new TableInfo.Column("wrong_num", "INTEGER", true, 0));
        _columnsAzmoonResult.put("noAnswer_num", new TableInfo.Column("noAnswer_num", "INTEGER", true, 0));
        _columnsAzmoonResult.put("passed_milisec", new TableInfo.Column("passed_milisec", "INTEGER", true, 0));
        _columnsAzmoonResult.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAzmoonResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAzmoonResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAzmoonResult = new TableInfo("AzmoonResult", _columnsAzmoonResult, _foreignKeysAzmoonResult, _indicesAzmoonResult);
        final TableInfo _existingAzmoonResult = TableInfo.read(_db, "AzmoonResult");
        if (! _infoAzmoonResult.equals(_existingAzmoonResult)) {
          throw new IllegalStateException("Migration didn't properly handle AzmoonResult(ir.drararia.hefzquran.database.local.entities.AzmoonResult).\n"
                  + " Expected:\n" + _infoAzmoonResult + "\n"
                  + " Found:\n" + _existingAzmoonResult);
        }
        // The DB table holds two nullable integers keyed by db_id. It has no DAO getter in this
        // class, yet it is still created, checked, cleared and tracked like the other tables.
        final HashMap<String, TableInfo.Column> _columnsDB = new HashMap<String, TableInfo.Column>(2);
        _columnsDB.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1));
        _columnsDB.put("db_ver", new TableInfo.Column("db_ver", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDB = new TableInfo("DB", _columnsDB, _foreignKeysDB, _indicesDB);
        final TableInfo _existingDB = TableInfo.read(_db, "DB");
        if (! _infoDB.equals(_existingDB)) {
          throw new IllegalStateException("Migration didn't properly handle DB(ir.drararia.hefzquran.database.local.entities.DB).\n"
                  + " Expected:\n" + _infoDB + "\n"
                  + " Found:\n" + _existingDB);
        }
        // The CREATE statement marks gh_id AUTOINCREMENT, but TableInfo records only type,
        // nullability and key position. That keyword is therefore not verified by this check.
        final HashMap<String, TableInfo.Column> _columnsGharaati = new HashMap<String, TableInfo.Column>(3);
        _columnsGharaati.put("gh_id", new TableInfo.Column("gh_id", "INTEGER", false, 1));
        _columnsGharaati.put("a_id", new TableInfo.Column("a_id", "TEXT", false, 0));
        _columnsGharaati.put("gh_file", new TableInfo.Column("gh_file", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGharaati = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGharaati = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGharaati = new TableInfo("Gharaati", _columnsGharaati, _foreignKeysGharaati, _indicesGharaati);
        final TableInfo _existingGharaati = TableInfo.read(_db, "Gharaati");
        if (! _infoGharaati.equals(_existingGharaati)) {
          throw new IllegalStateException("Migration didn't properly handle Gharaati(ir.drararia.hefzquran.database.local.entities.Gharaati).\n"
                  + " Expected:\n" + _infoGharaati + "\n"
                  + " Found:\n" + _existingGharaati);
        }
        // Question has fourteen nullable columns keyed by q_id, with four op texts and four
        // matching op pages columns, all stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(14);
        _columnsQuestion.put("q_id", new TableInfo.Column("q_id", "INTEGER", false, 1));
        _columnsQuestion.put("azmoon_id", new TableInfo.Column("azmoon_id", "INTEGER", false, 0));
        _columnsQuestion.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsQuestion.put("op1", new TableInfo.Column("op1", "TEXT", false, 0));
        _columnsQuestion.put("op2", new TableInfo.Column("op2", "TEXT", false, 0));
        _columnsQuestion.put("op3", new TableInfo.Column("op3", "TEXT", false, 0));
        _columnsQuestion.put("op4", new TableInfo.Column("op4", "TEXT", false, 0));
        _columnsQuestion.put("answer_id", new TableInfo.Column("answer_id", "INTEGER", false, 0));
        _columnsQuestion.put("selected_id", new TableInfo.Column("selected_id", "INTEGER", false, 0));
        _columnsQuestion.put("pages", new TableInfo.Column("pages", "TEXT", false, 0));
        _columnsQuestion.put("op1_pages", new TableInfo.Column("op1_pages", "TEXT", false, 0));
        _columnsQuestion.put("op2_pages", new TableInfo.Column("op2_pages", "TEXT", false, 0));
        _columnsQuestion.put("op3_pages", new TableInfo.Column("op3_pages", "TEXT", false, 0));
        _columnsQuestion.put("op4_pages", new TableInfo.Column("op4_pages", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle Question(ir.drararia.hefzquran.database.local.entities.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Reciter rows are keyed by r_id, and every column is nullable. The capacity of 7 matches
        // its seven columns.
        final HashMap<String, TableInfo.Column> _columnsReciter = new HashMap<String, TableInfo.Column>(7);
        _columnsReciter.put("r_id", new TableInfo.Column("r_id", "INTEGER", false, 1));
        _columnsReciter.put("r_img", new TableInfo.Column("r_img", "TEXT", false, 0));
        _columnsReciter.put("r_folder", new TableInfo.Column("r_folder", "TEXT", false, 0));
        _columnsReciter.put("r_nameAR", new TableInfo.Column("r_nameAR", "TEXT", false, 0));
        _columnsReciter.put("r_nameEN", new TableInfo.Column("r_nameEN", "TEXT", false, 0));
        _columnsReciter.put("r_nameFA", new TableInfo.Column("r_nameFA", "TEXT", false, 0));
        _columnsReciter.put("r_url", new TableInfo.Column("r_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReciter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReciter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReciter = new TableInfo("Reciter", _columnsReciter, _foreignKeysReciter, _indicesReciter);
        final TableInfo _existingReciter = TableInfo.read(_db, "Reciter");
        if (! _infoReciter.equals(_existingReciter)) {
          throw new IllegalStateException("Migration didn't properly handle Reciter(ir.drararia.hefzquran.database.local.entities.Reciter).\n"
                  + " Expected:\n" + _infoReciter + "\n"
                  + " Found:\n" + _existingReciter);
        }
        // Search keys on a_id TEXT NOT NULL and has two nullable text columns, no foreign keys and
        // no declared indices.
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsSearch.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsSearch.put("signed_text", new TableInfo.Column("signed_text", "TEXT", false, 0));
        _columnsSearch.put("unsigned_text", new TableInfo.Column("unsigned_text", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch = new TableInfo("Search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(_db, "Search");
        if (! _infoSearch.equals(_existingSearch)) {
          throw new IllegalStateException("Migration didn't properly handle Search(ir.drararia.hefzquran.database.local.entities.Search).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        // The CREATE statement marks s_id AUTOINCREMENT, but here it is simply the nullable first
        // key column. All fourteen columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSure = new HashMap<String, TableInfo.Column>(14);
        _columnsSure.put("s_id", new TableInfo.Column("s_id", "INTEGER", false, 1));
        _columnsSure.put("s_nameFA", new TableInfo.Column("s_nameFA", "TEXT", false, 0));
        _columnsSure.put("s_nameEN", new TableInfo.Column("s_nameEN", "TEXT", false, 0));
        _columnsSure.put("s_nameAR", new TableInfo.Column("s_nameAR", "TEXT", false, 0));
        _columnsSure.put("s_nameMeaning", new TableInfo.Column("s_nameMeaning", "TEXT", false, 0));
        _columnsSure.put("s_comments", new TableInfo.Column("s_comments", "TEXT", false, 0));
        _columnsSure.put("s_juz", new TableInfo.Column("s_juz", "INTEGER", false, 0));
        _columnsSure.put("s_location", new TableInfo.Column("s_location", "INTEGER", false, 0));
        _columnsSure.put("s_firstPage", new TableInfo.Column("s_firstPage", "INTEGER", false, 0));
        _columnsSure.put("s_lastPage", new TableInfo.Column("s_lastPage", "INTEGER", false, 0));
        _columnsSure.put("s_tedadAye", new TableInfo.Column("s_tedadAye", "INTEGER", false, 0));
        _columnsSure.put("s_mohtava", new TableInfo.Column("s_mohtava", "TEXT", false, 0));
        _columnsSure.put("s_revayat", new TableInfo.Column("s_revayat", "TEXT", false, 0));
        _columnsSure.put("s_other_names", new TableInfo.Column("s_other_names", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSure = new TableInfo("Sure", _columnsSure, _foreignKeysSure, _indicesSure);
        final TableInfo _existingSure = TableInfo.read(_db, "Sure");
        if (! _infoSure.equals(_existingSure)) {
          throw new IllegalStateException("Migration didn't properly handle Sure(ir.drararia.hefzquran.database.local.entities.Sure).\n"
                  + " Expected:\n" + _infoSure + "\n"
                  + " Found:\n" + _existingSure);
        }
        // Words_taha stores a_id as plain TEXT with no foreign key, so a row may name an a_id that
        // has no matching Aye row.
        final HashMap<String, TableInfo.Column> _columnsWordsTaha = new HashMap<String, TableInfo.Column>(10);
        _columnsWordsTaha.put("w_id", new TableInfo.Column("w_id", "INTEGER", false, 1));
        _columnsWordsTaha.put("a_id", new TableInfo.Column("a_id", "TEXT", false, 0));
        _columnsWordsTaha.put("w_text", new TableInfo.Column("w_text", "TEXT", false, 0));
        _columnsWordsTaha.put("w_start", new TableInfo.Column("w_start", "INTEGER", false, 0));
        _columnsWordsTaha.put("w_end", new TableInfo.Column("w_end", "INTEGER", false, 0));
        _columnsWordsTaha.put("w_meaningAR", new TableInfo.Column("w_meaningAR", "TEXT", false, 0));
        _columnsWordsTaha.put("w_meaningFA", new TableInfo.Column("w_meaningFA", "TEXT", false, 0));
        _columnsWordsTaha.put("w_line", new TableInfo.Column("w_line", "INTEGER", false, 0));
        _columnsWordsTaha.put("w_unicode", new TableInfo.Column("w_unicode", "INTEGER", false, 0));
        _columnsWordsTaha.put("w_type", new TableInfo.Column("w_type", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsTaha = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsTaha = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordsTaha = new TableInfo("Words_taha", _columnsWordsTaha, _foreignKeysWordsTaha, _indicesWordsTaha);
        final TableInfo _existingWordsTaha = TableInfo.read(_db, "Words_taha");
        if (! _infoWordsTaha.equals(_existingWordsTaha)) {
          throw new IllegalStateException("Migration didn't properly handle Words_taha(ir.drararia.hefzquran.database.local.entities.Words_taha).\n"
                  + " Expected:\n" + _infoWordsTaha + "\n"
                  + " Found:\n" + _existingWordsTaha);
        }
        // In pos, every column is NOT NULL, so unlike Aye it cannot hold a row with a missing
        // a_page or s_id.
        final HashMap<String, TableInfo.Column> _columnsPos = new HashMap<String, TableInfo.Column>(5);
        _columnsPos.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsPos.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 0));
        _columnsPos.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 0));
        _columnsPos.put("page_tvCount", new TableInfo.Column("page_tvCount", "INTEGER", true, 0));
        _columnsPos.put("aye_tvPos", new TableInfo.Column("aye_tvPos", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPos = new TableInfo("pos", _columnsPos, _foreignKeysPos, _indicesPos);
        final TableInfo _existingPos = TableInfo.read(_db, "pos");
        if (! _infoPos.equals(_existingPos)) {
          throw new IllegalStateException("Migration didn't properly handle pos(ir.drararia.hefzquran.database.local.entities.Pos).\n"
                  + " Expected:\n" + _infoPos + "\n"
                  + " Found:\n" + _existingPos);
        }
        // The key positions 1 for s_id and 2 for a_page must follow the PRIMARY KEY(s_id, a_page)
        // order. Declaring them the other way round would not equal what read finds. The error
        // message links this table to the LayoutStructure entity.
        final HashMap<String, TableInfo.Column> _columnsCsfp = new HashMap<String, TableInfo.Column>(4);
        _columnsCsfp.put("is_in_first", new TableInfo.Column("is_in_first", "INTEGER", true, 0));
        _columnsCsfp.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 1));
        _columnsCsfp.put("w_id", new TableInfo.Column("w_id", "INTEGER", true, 0));
        _columnsCsfp.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCsfp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCsfp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCsfp = new TableInfo("csfp", _columnsCsfp, _foreignKeysCsfp, _indicesCsfp);
        final TableInfo _existingCsfp = TableInfo.read(_db, "csfp");
        if (! _infoCsfp.equals(_existingCsfp)) {
          throw new IllegalStateException("Migration didn't properly handle csfp(ir.drararia.hefzquran.database.local.entities.LayoutStructure).\n"
                  + " Expected:\n" + _infoCsfp + "\n"
                  + " Found:\n" + _existingCsfp);
        }
        // sheet and wordPos hold the same two NOT NULL columns, with w_id as key and w_position,
        // yet each is validated separately under its own table name.
        final HashMap<String, TableInfo.Column> _columnsSheet = new HashMap<String, TableInfo.Column>(2);
        _columnsSheet.put("w_id", new TableInfo.Column("w_id", "INTEGER", true, 1));
        _columnsSheet.put("w_position", new TableInfo.Column("w_position", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSheet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSheet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSheet = new TableInfo("sheet", _columnsSheet, _foreignKeysSheet, _indicesSheet);
        final TableInfo _existingSheet = TableInfo.read(_db, "sheet");
        if (! _infoSheet.equals(_existingSheet)) {
          throw new IllegalStateException("Migration didn't properly handle sheet(ir.drararia.hefzquran.database.local.entities.Sheet).\n"
                  + " Expected:\n" + _infoSheet + "\n"
                  + " Found:\n" + _existingSheet);
        }
        // AyePos uses endd, not end. start, endd and a_page are NOT NULL, while a_id alone is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsAyePos = new HashMap<String, TableInfo.Column>(5);
        _columnsAyePos.put("w_id", new TableInfo.Column("w_id", "INTEGER", true, 1));
        _columnsAyePos.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsAyePos.put("endd", new TableInfo.Column("endd", "INTEGER", true, 0));
        _columnsAyePos.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 0));
        _columnsAyePos.put("a_id", new TableInfo.Column("a_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAyePos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAyePos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAyePos = new TableInfo("AyePos", _columnsAyePos, _foreignKeysAyePos, _indicesAyePos);
        final TableInfo _existingAyePos = TableInfo.read(_db, "AyePos");
        if (! _infoAyePos.equals(_existingAyePos)) {
          throw new IllegalStateException("Migration didn't properly handle AyePos(ir.drararia.hefzquran.database.local.entities.AyePos).\n"
                  + " Expected:\n" + _infoAyePos + "\n"
                  + " Found:\n" + _existingAyePos);
        }
        // Columns are put here in a different order from sheet's, which is harmless because the
        // map is keyed by column name.
        final HashMap<String, TableInfo.Column> _columnsWordPos = new HashMap<String, TableInfo.Column>(2);
        _columnsWordPos.put("w_position", new TableInfo.Column("w_position", "INTEGER", true, 0));
        _columnsWordPos.put("w_id", new TableInfo.Column("w_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordPos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordPos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordPos = new TableInfo("wordPos", _columnsWordPos, _foreignKeysWordPos, _indicesWordPos);
        final TableInfo _existingWordPos = TableInfo.read(_db, "wordPos");
        if (! _infoWordPos.equals(_existingWordPos)) {
          throw new IllegalStateException("Migration didn't properly handle wordPos(ir.drararia.hefzquran.database.local.entities.WordPos).\n"
                  + " Expected:\n" + _infoWordPos + "\n"
                  + " Found:\n" + _existingWordPos);
        }
        // In highLight, id is NOT NULL, and a_page, start and end are also required. s_id, a_id
        // and the three tag and colour texts can be null.
        final HashMap<String, TableInfo.Column> _columnsHighLight = new HashMap<String, TableInfo.Column>(9);
        _columnsHighLight.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHighLight.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 0));
        _columnsHighLight.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsHighLight.put("end", new TableInfo.Column("end", "INTEGER", true, 0));
        _columnsHighLight.put("s_id", new TableInfo.Column("s_id", "INTEGER", false, 0));
        _columnsHighLight.put("a_id", new TableInfo.Column("a_id", "TEXT", false, 0));
        _columnsHighLight.put("color_span", new TableInfo.Column("color_span", "TEXT", false, 0));
        _columnsHighLight.put("tv_tag", new TableInfo.Column("tv_tag", "TEXT", false, 0));
        _columnsHighLight.put("a_tag", new TableInfo.Column("a_tag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHighLight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHighLight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHighLight = new TableInfo("highLight", _columnsHighLight, _foreignKeysHighLight, _indicesHighLight);
        final TableInfo _existingHighLight = TableInfo.read(_db, "highLight");
        if (! _infoHighLight.equals(_existingHighLight)) {
          throw new IllegalStateException("Migration didn't properly handle highLight(ir.drararia.hefzquran.database.local.entities.HighLight).\n"
                  + " Expected:\n" + _infoHighLight + "\n"
                  + " Found:\n" + _existingHighLight);
        }
        // bookmark keys on page, so at most one row exists per page number. juz is required and
        // sure is optional.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(3);
        _columnsBookmark.put("page", new TableInfo.Column("page", "INTEGER", true, 1));
        _columnsBookmark.put("juz", new TableInfo.Column("juz", "INTEGER", true, 0));
        _columnsBookmark.put("sure", new TableInfo.Column("sure", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          throw new IllegalStateException("Migration didn't properly handle bookmark(ir.drararia.hefzquran.database.local.entities.BookMark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // S_Date and S_IsComplete are INTEGER NOT NULL. S_ID is the key that Schedule_Data rows
        // refer to, which is why clearAllTables empties Schedule_Data first.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(4);
        _columnsSchedule.put("S_ID", new TableInfo.Column("S_ID", "INTEGER", true, 1));
        _columnsSchedule.put("S_Date", new TableInfo.Column("S_Date", "INTEGER", true, 0));
        _columnsSchedule.put("S_IsComplete", new TableInfo.Column("S_IsComplete", "INTEGER", true, 0));
        _columnsSchedule.put("S_Description", new TableInfo.Column("S_Description", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("Schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "Schedule");
        if (! _infoSchedule.equals(_existingSchedule)) {
          throw new IllegalStateException("Migration didn't properly handle Schedule(ir.drararia.hefzquran.database.local.entities.Schedule).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduleData = new HashMap<String, TableInfo.Column>(5);
        _columnsScheduleData.put("SD_ID", new TableInfo.Column("SD_ID", "INTEGER", true, 1));
        _columnsScheduleData.put("L_ID", new TableInfo.Column("L_ID", "INTEGER", false, 0));
        _columnsScheduleData.put("S_ID", new TableInfo.Column("S_ID", "INTEGER", true, 0));
        _columnsScheduleData.put("T_ID", new TableInfo.Column("T_ID", "INTEGER", true, 0));
        _columnsScheduleData.put("SD_Page", new TableInfo.Column("SD_Page", "INTEGER", false, 0));
        // ForeignKey arguments are the parent table, the on-delete action, the on-update action,
        // the child columns and the parent columns. All three here use NO ACTION for both events,
        // matching the CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleData = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysScheduleData.add(new TableInfo.ForeignKey("Schedule", "NO ACTION", "NO ACTION", Arrays.asList("S_ID"), Arrays.asList("S_ID")));
        _foreignKeysScheduleData.add(new TableInfo.ForeignKey("Type", "NO ACTION", "NO ACTION", Arrays.asList("T_ID"), Arrays.asList("T_ID")));
        _foreignKeysScheduleData.add(new TableInfo.ForeignKey("Lesson", "NO ACTION", "NO ACTION", Arrays.asList("L_ID"), Arrays.asList("L_ID")));
        // The three Index entries must carry exactly the names used in createAllTables, because
        // index names take part in the comparison.
        final HashSet<TableInfo.Index> _indicesScheduleData = new HashSet<TableInfo.Index>(3);
        _indicesScheduleData.add(new TableInfo.Index("index_Schedule_Data_L_ID", false, Arrays.asList("L_ID")));
        _indicesScheduleData.add(new TableInfo.Index("index_Schedule_Data_S_ID", false, Arrays.asList("S_ID")));
        _indicesScheduleData.add(new TableInfo.Index("index_Schedule_Data_T_ID", false, Arrays.asList("T_ID")));
        final TableInfo _infoScheduleData = new TableInfo("Schedule_Data", _columnsScheduleData, _foreignKeysScheduleData, _indicesScheduleData);
        final TableInfo _existingScheduleData = TableInfo.read(_db, "Schedule_Data");
        if (! _infoScheduleData.equals(_existingScheduleData)) {
          throw new IllegalStateException("Migration didn't properly handle Schedule_Data(ir.drararia.hefzquran.database.local.entities.Schedule_Data).\n"
                  + " Expected:\n" + _infoScheduleData + "\n"
                  + " Found:\n" + _existingScheduleData);
        }
        // The index on t_id repeats the primary key column. It is listed because createAllTables
        // creates it, and read reports it back.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(2);
        _columnsTag.put("t_id", new TableInfo.Column("t_id", "INTEGER", true, 1));
        _columnsTag.put("t_txt", new TableInfo.Column("t_txt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(1);
        _indicesTag.add(new TableInfo.Index("index_tag_t_id", false, Arrays.asList("t_id")));
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "tag");
        if (! _infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle tag(ir.drararia.hefzquran.database.local.entities.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsAyeTag = new HashMap<String, TableInfo.Column>(2);
        _columnsAyeTag.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsAyeTag.put("t_id", new TableInfo.Column("t_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAyeTag = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysAyeTag.add(new TableInfo.ForeignKey("Aye", "NO ACTION", "NO ACTION", Arrays.asList("a_id"), Arrays.asList("a_id")));
        // The second argument here is CASCADE, matching ON DELETE CASCADE in the CREATE statement,
        // while the Aye reference stays NO ACTION for both events. Swapping the second and third
        // arguments would describe ON UPDATE CASCADE and fail the check.
        _foreignKeysAyeTag.add(new TableInfo.ForeignKey("tag", "CASCADE", "NO ACTION", Arrays.asList("t_id"), Arrays.asList("t_id")));
        final HashSet<TableInfo.Index> _indicesAyeTag = new HashSet<TableInfo.Index>(3);
        _indicesAyeTag.add(new TableInfo.Index("index_ayeTag_a_id_t_id", false, Arrays.asList("a_id", "t_id")));
        _indicesAyeTag.add(new TableInfo.Index("index_ayeTag_a_id", false, Arrays.asList("a_id")));
        _indicesAyeTag.add(new TableInfo.Index("index_ayeTag_t_id", false, Arrays.asList("t_id")));
        final TableInfo _infoAyeTag = new TableInfo("ayeTag", _columnsAyeTag, _foreignKeysAyeTag, _indicesAyeTag);
        final TableInfo _existingAyeTag = TableInfo.read(_db, "ayeTag");
        if (! _infoAyeTag.equals(_existingAyeTag)) {
          throw new IllegalStateException("Migration didn't properly handle ayeTag(ir.drararia.hefzquran.database.local.entities.AyeTag).\n"
                  + " Expected:\n" + _infoAyeTag + "\n"
                  + " Found:\n" + _existingAyeTag);
        }
        // The three timing_ tables are checked one after another with identical column sets. Each
        // keys on a_id TEXT NOT NULL and keeps start, end, filename, t_segments and mark_positions
        // as nullable text.
        final HashMap<String, TableInfo.Column> _columnsTimingMenshawi = new HashMap<String, TableInfo.Column>(6);
        _columnsTimingMenshawi.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsTimingMenshawi.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsTimingMenshawi.put("end", new TableInfo.Column("end", "TEXT", false, 0));
        _columnsTimingMenshawi.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsTimingMenshawi.put("t_segments", new TableInfo.Column("t_segments", "TEXT", false, 0));
        _columnsTimingMenshawi.put("mark_positions", new TableInfo.Column("mark_positions", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimingMenshawi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimingMenshawi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimingMenshawi = new TableInfo("timing_menshawi", _columnsTimingMenshawi, _foreignKeysTimingMenshawi, _indicesTimingMenshawi);
        final TableInfo _existingTimingMenshawi = TableInfo.read(_db, "timing_menshawi");
        if (! _infoTimingMenshawi.equals(_existingTimingMenshawi)) {
          throw new IllegalStateException("Migration didn't properly handle timing_menshawi(ir.drararia.hefzquran.database.local.entities.Menshawi_timing).\n"
                  + " Expected:\n" + _infoTimingMenshawi + "\n"
                  + " Found:\n" + _existingTimingMenshawi);
        }
        final HashMap<String, TableInfo.Column> _columnsTimingNoaina = new HashMap<String, TableInfo.Column>(6);
        _columnsTimingNoaina.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsTimingNoaina.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsTimingNoaina.put("end", new TableInfo.Column("end", "TEXT", false, 0));
        _columnsTimingNoaina.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsTimingNoaina.put("t_segments", new TableInfo.Column("t_segments", "TEXT", false, 0));
        _columnsTimingNoaina.put("mark_positions", new TableInfo.Column("mark_positions", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimingNoaina = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimingNoaina = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimingNoaina = new TableInfo("timing_noaina", _columnsTimingNoaina, _foreignKeysTimingNoaina, _indicesTimingNoaina);
        final TableInfo _existingTimingNoaina = TableInfo.read(_db, "timing_noaina");
        if (! _infoTimingNoaina.equals(_existingTimingNoaina)) {
          throw new IllegalStateException("Migration didn't properly handle timing_noaina(ir.drararia.hefzquran.database.local.entities.Noaina_timing).\n"
                  + " Expected:\n" + _infoTimingNoaina + "\n"
                  + " Found:\n" + _existingTimingNoaina);
        }
        final HashMap<String, TableInfo.Column> _columnsTimingParhizgar = new HashMap<String, TableInfo.Column>(6);
        _columnsTimingParhizgar.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsTimingParhizgar.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsTimingParhizgar.put("end", new TableInfo.Column("end", "TEXT", false, 0));
        _columnsTimingParhizgar.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsTimingParhizgar.put("t_segments", new TableInfo.Column("t_segments", "TEXT", false, 0));
        _columnsTimingParhizgar.put("mark_positions", new TableInfo.Column("mark_positions", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimingParhizgar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimingParhizgar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimingParhizgar = new TableInfo("timing_parhizgar", _columnsTimingParhizgar, _foreignKeysTimingParhizgar, _indicesTimingParhizgar);
        final TableInfo _existingTimingParhizgar = TableInfo.read(_db, "timing_parhizgar");
        if (! _infoTimingParhizgar.equals(_existingTimingParhizgar)) {
          throw new IllegalStateException("Migration didn't properly handle timing_parhizgar(ir.drararia.hefzquran.database.local.entities.Parhizgar_timing).\n"
                  + " Expected:\n" + _infoTimingParhizgar + "\n"
                  + " Found:\n" + _existingTimingParhizgar);
        }
        // In Type, T_ID is a NOT NULL autoincrement key, and every Schedule_Data.T_ID must point
        // to an existing T_ID once foreign keys are enforced.
        final HashMap<String, TableInfo.Column> _columnsType = new HashMap<String, TableInfo.Column>(2);
        _columnsType.put("T_ID", new TableInfo.Column("T_ID", "INTEGER", true, 1));
        _columnsType.put("T_Name", new TableInfo.Column("T_Name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoType = new TableInfo("Type", _columnsType, _foreignKeysType, _indicesType);
        final TableInfo _existingType = TableInfo.read(_db, "Type");
        if (! _infoType.equals(_existingType)) {
          throw new IllegalStateException("Migration didn't properly handle Type(ir.drararia.hefzquran.database.local.entities.Type).\n"
                  + " Expected:\n" + _infoType + "\n"
                  + " Found:\n" + _existingType);
        }
        // Lesson has three required integers keyed by L_ID. It is the parent of both LessonData
        // and Schedule_Data.
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(3);
        _columnsLesson.put("L_ID", new TableInfo.Column("L_ID", "INTEGER", true, 1));
        _columnsLesson.put("L_Number", new TableInfo.Column("L_Number", "INTEGER", true, 0));
        _columnsLesson.put("L_Type", new TableInfo.Column("L_Type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLesson = new TableInfo("Lesson", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(_db, "Lesson");
        if (! _infoLesson.equals(_existingLesson)) {
          throw new IllegalStateException("Migration didn't properly handle Lesson(ir.drararia.hefzquran.database.local.entities.Lesson).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        // LessonData requires all five integer columns. It carries one foreign key, from L_ID to
        // Lesson, backed by index_LessonData_L_ID.
        final HashMap<String, TableInfo.Column> _columnsLessonData = new HashMap<String, TableInfo.Column>(5);
        _columnsLessonData.put("LD_ID", new TableInfo.Column("LD_ID", "INTEGER", true, 1));
        _columnsLessonData.put("LD_FromLine", new TableInfo.Column("LD_FromLine", "INTEGER", true, 0));
        _columnsLessonData.put("LD_ToLine", new TableInfo.Column("LD_ToLine", "INTEGER", true, 0));
        _columnsLessonData.put("LD_Page", new TableInfo.Column("LD_Page", "INTEGER", true, 0));
        _columnsLessonData.put("L_ID", new TableInfo.Column("L_ID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonData = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLessonData.add(new TableInfo.ForeignKey("Lesson", "NO ACTION", "NO ACTION", Arrays.asList("L_ID"), Arrays.asList("L_ID")));
        final HashSet<TableInfo.Index> _indicesLessonData = new HashSet<TableInfo.Index>(1);
        _indicesLessonData.add(new TableInfo.Index("index_LessonData_L_ID", false, Arrays.asList("L_ID")));
        final TableInfo _infoLessonData = new TableInfo("LessonData", _columnsLessonData, _foreignKeysLessonData, _indicesLessonData);
        final TableInfo _existingLessonData = TableInfo.read(_db, "LessonData");
        if (! _infoLessonData.equals(_existingLessonData)) {
          throw new IllegalStateException("Migration didn't properly handle LessonData(ir.drararia.hefzquran.database.local.entities.LessonData).\n"
                  + " Expected:\n" + _infoLessonData + "\n"
                  + " Found:\n" + _existingLessonData);
        }
        // A_ID is upper case here, while other tables use a_id. SQLite matches column names
        // case-insensitively, but the map keys and Column names are compared as written, so the
        // case must stay A_ID.
        final HashMap<String, TableInfo.Column> _columnsLessonLine = new HashMap<String, TableInfo.Column>(3);
        _columnsLessonLine.put("LL_ID", new TableInfo.Column("LL_ID", "INTEGER", true, 1));
        _columnsLessonLine.put("A_ID", new TableInfo.Column("A_ID", "TEXT", false, 0));
        _columnsLessonLine.put("LD_ID", new TableInfo.Column("LD_ID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonLine = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLessonLine.add(new TableInfo.ForeignKey("LessonData", "NO ACTION", "NO ACTION", Arrays.asList("LD_ID"), Arrays.asList("LD_ID")));
        final HashSet<TableInfo.Index> _indicesLessonLine = new HashSet<TableInfo.Index>(1);
        _indicesLessonLine.add(new TableInfo.Index("index_LessonLine_LD_ID", false, Arrays.asList("LD_ID")));
        final TableInfo _infoLessonLine = new TableInfo("LessonLine", _columnsLessonLine, _foreignKeysLessonLine, _indicesLessonLine);
        final TableInfo _existingLessonLine = TableInfo.read(_db, "LessonLine");
        if (! _infoLessonLine.equals(_existingLessonLine)) {
          throw new IllegalStateException("Migration didn't properly handle LessonLine(ir.drararia.hefzquran.database.local.entities.LessonLine).\n"
                  + " Expected:\n" + _infoLessonLine + "\n"
                  + " Found:\n" + _existingLessonLine);
        }
        // PageData has one row per pd_page with four required integers. Nothing in this schema
        // limits their ranges.
        final HashMap<String, TableInfo.Column> _columnsPageData = new HashMap<String, TableInfo.Column>(5);
        _columnsPageData.put("pd_page", new TableInfo.Column("pd_page", "INTEGER", true, 1));
        _columnsPageData.put("pd_value", new TableInfo.Column("pd_value", "INTEGER", true, 0));
        _columnsPageData.put("pd_order", new TableInfo.Column("pd_order", "INTEGER", true, 0));
        _columnsPageData.put("pd_last_update", new TableInfo.Column("pd_last_update", "INTEGER", true, 0));
        _columnsPageData.put("pd_updated_by", new TableInfo.Column("pd_updated_by", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageData = new TableInfo("PageData", _columnsPageData, _foreignKeysPageData, _indicesPageData);
        final TableInfo _existingPageData = TableInfo.read(_db, "PageData");
        if (! _infoPageData.equals(_existingPageData)) {
          throw new IllegalStateException("Migration didn't properly handle PageData(ir.drararia.hefzquran.database.local.entities.PageData).\n"
                  + " Expected:\n" + _infoPageData + "\n"
                  + " Found:\n" + _existingPageData);
        }
        // NumberDB holds only its n_id key and has no DAO getter in this class, but it is still
        // validated, cleared and tracked.
        final HashMap<String, TableInfo.Column> _columnsNumberDb = new HashMap<String, TableInfo.Column>(1);
        _columnsNumberDb.put("n_id", new TableInfo.Column("n_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNumberDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNumberDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNumberDb = new TableInfo("NumberDB", _columnsNumberDb, _foreignKeysNumberDb, _indicesNumberDb);
        final TableInfo _existingNumberDb = TableInfo.read(_db, "NumberDB");
        if (! _infoNumberDb.equals(_existingNumberDb)) {
          throw new IllegalStateException("Migration didn't properly handle NumberDB(ir.drararia.hefzquran.database.local.entities.NumberDB).\n"
                  + " Expected:\n" + _infoNumberDb + "\n"
                  + " Found:\n" + _existingNumberDb);
        }
        // PageLineTemp stores Page and Line under an autoincrement id. The pair has no uniqueness
        // constraint, so the same pair can appear in many rows.
        final HashMap<String, TableInfo.Column> _columnsPageLineTemp = new HashMap<String, TableInfo.Column>(3);
        _columnsPageLineTemp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPageLineTemp.put("Page", new TableInfo.Column("Page", "INTEGER", true, 0));
        _columnsPageLineTemp.put("Line", new TableInfo.Column("Line", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageLineTemp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageLineTemp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageLineTemp = new TableInfo("PageLineTemp", _columnsPageLineTemp, _foreignKeysPageLineTemp, _indicesPageLineTemp);
        final TableInfo _existingPageLineTemp = TableInfo.read(_db, "PageLineTemp");
        if (! _infoPageLineTemp.equals(_existingPageLineTemp)) {
          throw new IllegalStateException("Migration didn't properly handle PageLineTemp(ir.drararia.hefzquran.database.local.entities.PageLineTemp).\n"
                  + " Expected:\n" + _infoPageLineTemp + "\n"
                  + " Found:\n" + _existingPageLineTemp);
        }
        // User is keyed by a TEXT id that must not be null, and every other field is nullable
        // text.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("family", new TableInfo.Column("family", "TEXT", false, 0));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(ir.drararia.hefzquran.database.local.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // In alarmList, id is an INTEGER NOT NULL key without AUTOINCREMENT, and inserting an id
        // already present conflicts with the existing row.
        final HashMap<String, TableInfo.Column> _columnsAlarmList = new HashMap<String, TableInfo.Column>(2);
        _columnsAlarmList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAlarmList.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmList = new TableInfo("alarmList", _columnsAlarmList, _foreignKeysAlarmList, _indicesAlarmList);
        final TableInfo _existingAlarmList = TableInfo.read(_db, "alarmList");
        if (! _infoAlarmList.equals(_existingAlarmList)) {
          throw new IllegalStateException("Migration didn't properly handle alarmList(ir.drararia.hefzquran.database.local.entities.AlarmList).\n"
                  + " Expected:\n" + _infoAlarmList + "\n"
                  + " Found:\n" + _existingAlarmList);
        }
        // The three mediaData_ checks share one eleven-column layout. Every column except filename
        // is NOT NULL, and a_id is the only key column.
        final HashMap<String, TableInfo.Column> _columnsMediaDataMenshawi = new HashMap<String, TableInfo.Column>(11);
        _columnsMediaDataMenshawi.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsMediaDataMenshawi.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("ayepos", new TableInfo.Column("ayepos", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsMediaDataMenshawi.put("fpos", new TableInfo.Column("fpos", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("h_end", new TableInfo.Column("h_end", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("h_start", new TableInfo.Column("h_start", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("max_w_line", new TableInfo.Column("max_w_line", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("min_w_line", new TableInfo.Column("min_w_line", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("t_end", new TableInfo.Column("t_end", "INTEGER", true, 0));
        _columnsMediaDataMenshawi.put("t_start", new TableInfo.Column("t_start", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaDataMenshawi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaDataMenshawi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaDataMenshawi = new TableInfo("mediaData_menshawi", _columnsMediaDataMenshawi, _foreignKeysMediaDataMenshawi, _indicesMediaDataMenshawi);
        final TableInfo _existingMediaDataMenshawi = TableInfo.read(_db, "mediaData_menshawi");
        if (! _infoMediaDataMenshawi.equals(_existingMediaDataMenshawi)) {
          throw new IllegalStateException("Migration didn't properly handle mediaData_menshawi(ir.drararia.hefzquran.database.local.entities.MediaData_menshawi).\n"
                  + " Expected:\n" + _infoMediaDataMenshawi + "\n"
                  + " Found:\n" + _existingMediaDataMenshawi);
        }
        final HashMap<String, TableInfo.Column> _columnsMediaDataNoaina = new HashMap<String, TableInfo.Column>(11);
        _columnsMediaDataNoaina.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsMediaDataNoaina.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("ayepos", new TableInfo.Column("ayepos", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsMediaDataNoaina.put("fpos", new TableInfo.Column("fpos", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("h_end", new TableInfo.Column("h_end", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("h_start", new TableInfo.Column("h_start", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("max_w_line", new TableInfo.Column("max_w_line", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("min_w_line", new TableInfo.Column("min_w_line", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("t_end", new TableInfo.Column("t_end", "INTEGER", true, 0));
        _columnsMediaDataNoaina.put("t_start", new TableInfo.Column("t_start", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaDataNoaina = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaDataNoaina = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaDataNoaina = new TableInfo("mediaData_noaina", _columnsMediaDataNoaina, _foreignKeysMediaDataNoaina, _indicesMediaDataNoaina);
        final TableInfo _existingMediaDataNoaina = TableInfo.read(_db, "mediaData_noaina");
        if (! _infoMediaDataNoaina.equals(_existingMediaDataNoaina)) {
          throw new IllegalStateException("Migration didn't properly handle mediaData_noaina(ir.drararia.hefzquran.database.local.entities.MediaData_noaina).\n"
                  + " Expected:\n" + _infoMediaDataNoaina + "\n"
                  + " Found:\n" + _existingMediaDataNoaina);
        }
        final HashMap<String, TableInfo.Column> _columnsMediaDataParhizgar = new HashMap<String, TableInfo.Column>(11);
        _columnsMediaDataParhizgar.put("a_id", new TableInfo.Column("a_id", "TEXT", true, 1));
        _columnsMediaDataParhizgar.put("a_page", new TableInfo.Column("a_page", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("ayepos", new TableInfo.Column("ayepos", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsMediaDataParhizgar.put("fpos", new TableInfo.Column("fpos", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("h_end", new TableInfo.Column("h_end", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("h_start", new TableInfo.Column("h_start", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("max_w_line", new TableInfo.Column("max_w_line", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("min_w_line", new TableInfo.Column("min_w_line", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("t_end", new TableInfo.Column("t_end", "INTEGER", true, 0));
        _columnsMediaDataParhizgar.put("t_start", new TableInfo.Column("t_start", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaDataParhizgar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaDataParhizgar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaDataParhizgar = new TableInfo("mediaData_parhizgar", _columnsMediaDataParhizgar, _foreignKeysMediaDataParhizgar, _indicesMediaDataParhizgar);
        final TableInfo _existingMediaDataParhizgar = TableInfo.read(_db, "mediaData_parhizgar");
        if (! _infoMediaDataParhizgar.equals(_existingMediaDataParhizgar)) {
          throw new IllegalStateException("Migration didn't properly handle mediaData_parhizgar(ir.drararia.hefzquran.database.local.entities.MediaData_parhizgar).\n"
                  + " Expected:\n" + _infoMediaDataParhizgar + "\n"
                  + " Found:\n" + _existingMediaDataParhizgar);
        }
        // SharedPreferences has the only unique index. The second Index argument is true here, and
        // passing false would not match the CREATE UNIQUE INDEX statement, so the check would
        // throw.
        final HashMap<String, TableInfo.Column> _columnsSharedPreferences = new HashMap<String, TableInfo.Column>(4);
        _columnsSharedPreferences.put("SP_ID", new TableInfo.Column("SP_ID", "INTEGER", true, 1));
        _columnsSharedPreferences.put("SP_Key", new TableInfo.Column("SP_Key", "TEXT", false, 0));
        _columnsSharedPreferences.put("SP_Type", new TableInfo.Column("SP_Type", "TEXT", false, 0));
        _columnsSharedPreferences.put("SP_Value", new TableInfo.Column("SP_Value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedPreferences = new HashSet<TableInfo.Index>(1);
        _indicesSharedPreferences.add(new TableInfo.Index("index_SharedPreferences_SP_Key", true, Arrays.asList("SP_Key")));
        final TableInfo _infoSharedPreferences = new TableInfo("SharedPreferences", _columnsSharedPreferences, _foreignKeysSharedPreferences, _indicesSharedPreferences);
        final TableInfo _existingSharedPreferences = TableInfo.read(_db, "SharedPreferences");
        if (! _infoSharedPreferences.equals(_existingSharedPreferences)) {
          throw new IllegalStateException("Migration didn't properly handle SharedPreferences(ir.drararia.hefzquran.database.local.entities.SharedPreferences).\n"
                  + " Expected:\n" + _infoSharedPreferences + "\n"
                  + " Found:\n" + _existingSharedPreferences);
        }
      }
    }, "697b7ff6779837b355d0a17ed37c03ba", "b11f02d6dc791238b2e69b56fe115f84");
    // Wraps the RoomOpenHelper callback in a configuration carrying the context and database name
    // from Room's configuration. A null name makes the helper open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration builds the actual helper, so a custom factory given
    // to Room's builder takes effect here. The file is opened only when a readable or writable
    // database is first requested.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists all 36 entity tables by name so that observers of queries on any of them are notified
    // after writes. A table left out here would still serve plain queries but would never trigger
    // invalidation.
    return new InvalidationTracker(this, "Aye","AzmoonResult","DB","Gharaati","Question","Reciter","Search","Sure","Words_taha","pos","csfp","sheet","AyePos","wordPos","highLight","bookmark","Schedule","Schedule_Data","tag","ayeTag","timing_menshawi","timing_noaina","timing_parhizgar","Type","Lesson","LessonData","LessonLine","PageData","NumberDB","PageLineTemp","User","alarmList","mediaData_menshawi","mediaData_noaina","mediaData_parhizgar","SharedPreferences");
  }

  @Override
  public void clearAllTables() {
    // The base check throws when this runs on the main thread. Everything after it blocks on disk
    // work, including the deletes, the checkpoint and VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 and later can defer foreign key checks until commit. Older versions instead switch
    // enforcement off for the whole clear.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // SQLite ignores changes to foreign_keys inside an open transaction, so on older versions
      // enforcement is turned off before beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only until this transaction ends, so finally needs no reset for
        // it. A violation still present at commit would make the commit fail, but once every table
        // is empty none can remain.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Aye is emptied first even though ayeTag still refers to it. Deferred or disabled
      // enforcement lets this pass, and ayeTag is emptied later in the same transaction.
      _db.execSQL("DELETE FROM `Aye`");
      _db.execSQL("DELETE FROM `AzmoonResult`");
      _db.execSQL("DELETE FROM `DB`");
      _db.execSQL("DELETE FROM `Gharaati`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Reciter`");
      _db.execSQL("DELETE FROM `Search`");
      _db.execSQL("DELETE FROM `Sure`");
      _db.execSQL("DELETE FROM `Words_taha`");
      _db.execSQL("DELETE FROM `pos`");
      _db.execSQL("DELETE FROM `csfp`");
      _db.execSQL("DELETE FROM `sheet`");
      _db.execSQL("DELETE FROM `AyePos`");
      _db.execSQL("DELETE FROM `wordPos`");
      _db.execSQL("DELETE FROM `highLight`");
      _db.execSQL("DELETE FROM `bookmark`");
      // Schedule_Data is cleared before Schedule, and LessonLine, LessonData and Lesson are
      // cleared child first, so each parent delete finds no children. For example, a Schedule_Data
      // row with S_ID 5 is already gone when Schedule row 5 is removed.
      _db.execSQL("DELETE FROM `Schedule_Data`");
      _db.execSQL("DELETE FROM `Schedule`");
      // Under enforced keys, deleting tag rows cascades to ayeTag, so the next delete may find
      // nothing left. It still runs for the older-API path, where enforcement is off and no
      // cascade fires.
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `ayeTag`");
      _db.execSQL("DELETE FROM `timing_menshawi`");
      _db.execSQL("DELETE FROM `timing_noaina`");
      _db.execSQL("DELETE FROM `timing_parhizgar`");
      _db.execSQL("DELETE FROM `Type`");
      _db.execSQL("DELETE FROM `LessonLine`");
      _db.execSQL("DELETE FROM `LessonData`");
      _db.execSQL("DELETE FROM `Lesson`");
      _db.execSQL("DELETE FROM `PageData`");
      _db.execSQL("DELETE FROM `NumberDB`");
      _db.execSQL("DELETE FROM `PageLineTemp`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `alarmList`");
      _db.execSQL("DELETE FROM `mediaData_menshawi`");
      _db.execSQL("DELETE FROM `mediaData_noaina`");
      _db.execSQL("DELETE FROM `mediaData_parhizgar`");
      _db.execSQL("DELETE FROM `SharedPreferences`");
      // Success is marked only after all 36 deletes. Any exception skips this call, so
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement that was switched off before the transaction, so later work on this
        // connection is checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full WAL checkpoint, so changes are copied back into the main file before VACUUM.
      // The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while any transaction is still
      // open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AyeDao AyeDao() {
    // Double-checked locking. The unlocked read returns an existing DAO without synchronizing;
    // otherwise, the second null check inside the lock stops two racing threads from each building
    // one. The DAO receives this database, so all DAOs share one helper and one tracker.
    if (_ayeDao != null) {
      return _ayeDao;
    } else {
      synchronized(this) {
        if(_ayeDao == null) {
          _ayeDao = new AyeDao_Impl(this);
        }
        // The return sits inside the lock, so the value returned is the one this thread either
        // found or just wrote.
        return _ayeDao;
      }
    }
  }

  @Override
  public AzmoonResultDao AzmoonResultDao() {
    // Same lazy pattern. Nothing in this class resets the field, so the AzmoonResultDao built here
    // lives as long as this database object.
    if (_azmoonResultDao != null) {
      return _azmoonResultDao;
    } else {
      synchronized(this) {
        if(_azmoonResultDao == null) {
          _azmoonResultDao = new AzmoonResultDao_Impl(this);
        }
        return _azmoonResultDao;
      }
    }
  }

  @Override
  public QuestionDao QuestionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public SearchDao searchDao() {
    // Every getter locks on this same object, so a thread building one DAO briefly blocks threads
    // that are building any other DAO for the first time.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  @Override
  public SureDao sureDao() {
    if (_sureDao != null) {
      return _sureDao;
    } else {
      synchronized(this) {
        if(_sureDao == null) {
          _sureDao = new SureDao_Impl(this);
        }
        return _sureDao;
      }
    }
  }

  @Override
  public Words_tahaDao words_tahaDao() {
    if (_wordsTahaDao != null) {
      return _wordsTahaDao;
    } else {
      synchronized(this) {
        if(_wordsTahaDao == null) {
          _wordsTahaDao = new Words_tahaDao_Impl(this);
        }
        return _wordsTahaDao;
      }
    }
  }

  @Override
  public PosDao posDao() {
    if (_posDao != null) {
      return _posDao;
    } else {
      synchronized(this) {
        if(_posDao == null) {
          _posDao = new PosDao_Impl(this);
        }
        return _posDao;
      }
    }
  }

  @Override
  public LayoutStructureDao lstructDao() {
    // The getter name lstructDao differs from its type and field names, so callers use the name
    // declared by LocalDataBase.
    if (_layoutStructureDao != null) {
      return _layoutStructureDao;
    } else {
      synchronized(this) {
        if(_layoutStructureDao == null) {
          _layoutStructureDao = new LayoutStructureDao_Impl(this);
        }
        return _layoutStructureDao;
      }
    }
  }

  @Override
  public SheetDao sheetDao() {
    if (_sheetDao != null) {
      return _sheetDao;
    } else {
      synchronized(this) {
        if(_sheetDao == null) {
          _sheetDao = new SheetDao_Impl(this);
        }
        return _sheetDao;
      }
    }
  }

  /**
   * AyePosDao() follows the same scheme and returns one shared instance per database object.
   */
  @Override
  public AyePosDao AyePosDao() {
    if (_ayePosDao != null) {
      return _ayePosDao;
    } else {
      synchronized(this) {
        if(_ayePosDao == null) {
          _ayePosDao = new AyePosDao_Impl(this);
        }
        return _ayePosDao;
      }
    }
  }

  @Override
  public WordPosDao wordPosDao() {
    if (_wordPosDao != null) {
      return _wordPosDao;
    } else {
      synchronized(this) {
        if(_wordPosDao == null) {
          _wordPosDao = new WordPosDao_Impl(this);
        }
        return _wordPosDao;
      }
    }
  }

  @Override
  public HighLightDao highLightDao() {
    if (_highLightDao != null) {
      return _highLightDao;
    } else {
      synchronized(this) {
        if(_highLightDao == null) {
          _highLightDao = new HighLightDao_Impl(this);
        }
        return _highLightDao;
      }
    }
  }

  @Override
  public BookMarkDao bookMarkDao() {
    if (_bookMarkDao != null) {
      return _bookMarkDao;
    } else {
      synchronized(this) {
        if(_bookMarkDao == null) {
          _bookMarkDao = new BookMarkDao_Impl(this);
        }
        return _bookMarkDao;
      }
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public Schedule_DataDao schedule_dataDao() {
    // The field is _scheduleDataDao, while the getter is schedule_dataDao. Keep the two paired
    // when editing, because a mismatch would cache one DAO and return another.
    if (_scheduleDataDao != null) {
      return _scheduleDataDao;
    } else {
      synchronized(this) {
        if(_scheduleDataDao == null) {
          _scheduleDataDao = new Schedule_DataDao_Impl(this);
        }
        return _scheduleDataDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public AyeTagDao ayeTagDao() {
    if (_ayeTagDao != null) {
      return _ayeTagDao;
    } else {
      synchronized(this) {
        if(_ayeTagDao == null) {
          _ayeTagDao = new AyeTagDao_Impl(this);
        }
        return _ayeTagDao;
      }
    }
  }

  /**
   * The three timing getters below differ only in the type they build, and each caches its own
   * instance independently.
   */
  @Override
  public Menshawi_timingDao menshawi_timingDao() {
    if (_menshawiTimingDao != null) {
      return _menshawiTimingDao;
    } else {
      synchronized(this) {
        if(_menshawiTimingDao == null) {
          _menshawiTimingDao = new Menshawi_timingDao_Impl(this);
        }
        return _menshawiTimingDao;
      }
    }
  }

  @Override
  public Noaina_timingDao noaina_timingDao() {
    if (_noainaTimingDao != null) {
      return _noainaTimingDao;
    } else {
      synchronized(this) {
        if(_noainaTimingDao == null) {
          _noainaTimingDao = new Noaina_timingDao_Impl(this);
        }
        return _noainaTimingDao;
      }
    }
  }

  @Override
  public Parhizgar_timingDao parhizgar_timingDao() {
    if (_parhizgarTimingDao != null) {
      return _parhizgarTimingDao;
    } else {
      synchronized(this) {
        if(_parhizgarTimingDao == null) {
          _parhizgarTimingDao = new Parhizgar_timingDao_Impl(this);
        }
        return _parhizgarTimingDao;
      }
    }
  }

  @Override
  public TypeDao typeDao() {
    if (_typeDao != null) {
      return _typeDao;
    } else {
      synchronized(this) {
        if(_typeDao == null) {
          _typeDao = new TypeDao_Impl(this);
        }
        return _typeDao;
      }
    }
  }

  @Override
  public LessonDao lessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  @Override
  public LessonDataDao lessonDataDao() {
    if (_lessonDataDao != null) {
      return _lessonDataDao;
    } else {
      synchronized(this) {
        if(_lessonDataDao == null) {
          _lessonDataDao = new LessonDataDao_Impl(this);
        }
        return _lessonDataDao;
      }
    }
  }

  @Override
  public LessonLineDao lessonLineDao() {
    if (_lessonLineDao != null) {
      return _lessonLineDao;
    } else {
      synchronized(this) {
        if(_lessonLineDao == null) {
          _lessonLineDao = new LessonLineDao_Impl(this);
        }
        return _lessonLineDao;
      }
    }
  }

  @Override
  public PageDataDao pageDataDao() {
    if (_pageDataDao != null) {
      return _pageDataDao;
    } else {
      synchronized(this) {
        if(_pageDataDao == null) {
          _pageDataDao = new PageDataDao_Impl(this);
        }
        return _pageDataDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public AlarmListDao alarmListDao() {
    if (_alarmListDao != null) {
      return _alarmListDao;
    } else {
      synchronized(this) {
        if(_alarmListDao == null) {
          _alarmListDao = new AlarmListDao_Impl(this);
        }
        return _alarmListDao;
      }
    }
  }

  /**
   * The lazy pattern also holds here: the first caller on any thread builds the DAO, and all later
   * callers receive that same object.
   */
  @Override
  public SharedPreferencesDao sharedPreferencesDao() {
    if (_sharedPreferencesDao != null) {
      return _sharedPreferencesDao;
    } else {
      synchronized(this) {
        if(_sharedPreferencesDao == null) {
          _sharedPreferencesDao = new SharedPreferencesDao_Impl(this);
        }
        return _sharedPreferencesDao;
      }
    }
  }

  /**
   * The three mediaData getters mirror the timing trio: one instance per type, built on first use
   * and then reused.
   */
  @Override
  public MediaData_menshawiDao mediaData_menshawiDao() {
    if (_mediaDataMenshawiDao != null) {
      return _mediaDataMenshawiDao;
    } else {
      synchronized(this) {
        if(_mediaDataMenshawiDao == null) {
          _mediaDataMenshawiDao = new MediaData_menshawiDao_Impl(this);
        }
        return _mediaDataMenshawiDao;
      }
    }
  }

  @Override
  public MediaData_noainaDao mediaData_noainaDao() {
    if (_mediaDataNoainaDao != null) {
      return _mediaDataNoainaDao;
    } else {
      synchronized(this) {
        if(_mediaDataNoainaDao == null) {
          _mediaDataNoainaDao = new MediaData_noainaDao_Impl(this);
        }
        return _mediaDataNoainaDao;
      }
    }
  }

  @Override
  public MediaData_parhizgarDao mediaData_parhizgarDao() {
    if (_mediaDataParhizgarDao != null) {
      return _mediaDataParhizgarDao;
    } else {
      synchronized(this) {
        if(_mediaDataParhizgarDao == null) {
          _mediaDataParhizgarDao = new MediaData_parhizgarDao_Impl(this);
        }
        return _mediaDataParhizgarDao;
      }
    }
  }

  /**
   * The last getter uses the same pattern; a new DAO needs a volatile field and a getter of this
   * shape to be cached the same way.
   */
  @Override
  public ReciterDao reciterDao() {
    if (_reciterDao != null) {
      return _reciterDao;
    } else {
      synchronized(this) {
        if(_reciterDao == null) {
          _reciterDao = new ReciterDao_Impl(this);
        }
        return _reciterDao;
      }
    }
  }
}
