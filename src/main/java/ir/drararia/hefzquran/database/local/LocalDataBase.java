/*
 * Lists, as abstract accessors, the DAOs that code can reach through this database; a caller gets
 * the database object and asks it for the DAO it needs. The class holds no fields and runs no SQL
 * itself, so its contract is just these method names and return types. Callers must match the
 * names exactly, including the mixed capitalisation, as in AyeDao() beside searchDao(). Exposing
 * another table's queries means adding one more accessor of the same shape, and removing one
 * breaks every caller that still asks for it.
 */
package ir.drararia.hefzquran.database.local;

import androidx.room.RoomDatabase;

import ir.drararia.hefzquran.database.local.dao.AlarmListDao;
import ir.drararia.hefzquran.database.local.dao.AyeDao;
import ir.drararia.hefzquran.database.local.dao.AyePosDao;
import ir.drararia.hefzquran.database.local.dao.AyeTagDao;
import ir.drararia.hefzquran.database.local.dao.AzmoonResultDao;
import ir.drararia.hefzquran.database.local.dao.BookMarkDao;
import ir.drararia.hefzquran.database.local.dao.HighLightDao;
import ir.drararia.hefzquran.database.local.dao.LayoutStructureDao;
import ir.drararia.hefzquran.database.local.dao.LessonDao;
import ir.drararia.hefzquran.database.local.dao.LessonDataDao;
import ir.drararia.hefzquran.database.local.dao.LessonLineDao;
import ir.drararia.hefzquran.database.local.dao.MediaData_menshawiDao;
import ir.drararia.hefzquran.database.local.dao.MediaData_noainaDao;
import ir.drararia.hefzquran.database.local.dao.MediaData_parhizgarDao;
import ir.drararia.hefzquran.database.local.dao.Menshawi_timingDao;
import ir.drararia.hefzquran.database.local.dao.Noaina_timingDao;
import ir.drararia.hefzquran.database.local.dao.PageDataDao;
import ir.drararia.hefzquran.database.local.dao.Parhizgar_timingDao;
import ir.drararia.hefzquran.database.local.dao.PosDao;
import ir.drararia.hefzquran.database.local.dao.QuestionDao;
import ir.drararia.hefzquran.database.local.dao.ReciterDao;
import ir.drararia.hefzquran.database.local.dao.ScheduleDao;
import ir.drararia.hefzquran.database.local.dao.Schedule_DataDao;
import ir.drararia.hefzquran.database.local.dao.SearchDao;
import ir.drararia.hefzquran.database.local.dao.SharedPreferencesDao;
import ir.drararia.hefzquran.database.local.dao.SheetDao;
import ir.drararia.hefzquran.database.local.dao.SureDao;
import ir.drararia.hefzquran.database.local.dao.TagDao;
import ir.drararia.hefzquran.database.local.dao.TypeDao;
import ir.drararia.hefzquran.database.local.dao.UserDao;
import ir.drararia.hefzquran.database.local.dao.WordPosDao;
import ir.drararia.hefzquran.database.local.dao.Words_tahaDao;

/**
 * The app's main Room database (schema version 7), the copy of assets/SmartQuran.db3 that
 * AssetDataBaseManager opens. Room loads LocalDataBase_Impl by name, which creates the tables and
 * hands out the DAOs.
 */
public abstract class LocalDataBase extends RoomDatabase {

    /**
     * Room implements only abstract accessors that take no arguments and return a DAO type, so
     * every accessor here keeps that shape. A DAO such as AyeDao_Impl then runs its SQL through
     * the RoomDatabase passed to its constructor.
     */
    public abstract AyeDao AyeDao();

    public abstract AzmoonResultDao AzmoonResultDao();

    public abstract QuestionDao QuestionDao();

    public abstract SearchDao searchDao();

    public abstract SureDao sureDao();

    public abstract Words_tahaDao words_tahaDao();

    public abstract PosDao posDao();

    public abstract LayoutStructureDao lstructDao();

    public abstract SheetDao sheetDao();

    public abstract AyePosDao AyePosDao();

    public abstract WordPosDao wordPosDao();

    public abstract HighLightDao highLightDao();

    public abstract BookMarkDao bookMarkDao();

    public abstract ScheduleDao scheduleDao();

    public abstract Schedule_DataDao schedule_dataDao();

    public abstract TagDao tagDao();

    public abstract AyeTagDao ayeTagDao();

    /**
     * The three timing accessors differ only in their name prefix and return type, so a caller
     * must pick the one whose prefix matches the data it wants; the same holds for the three
     * MediaData accessors further down.
     */
    public abstract Menshawi_timingDao menshawi_timingDao();

    public abstract Noaina_timingDao noaina_timingDao();

    public abstract Parhizgar_timingDao parhizgar_timingDao();

    public abstract TypeDao typeDao();

    public abstract LessonDao lessonDao();

    public abstract LessonDataDao lessonDataDao();

    public abstract LessonLineDao lessonLineDao();

    public abstract PageDataDao pageDataDao();

    public abstract UserDao userDao();

    public abstract AlarmListDao alarmListDao();

    public abstract SharedPreferencesDao sharedPreferencesDao();

    public abstract MediaData_menshawiDao mediaData_menshawiDao();

    public abstract MediaData_noainaDao mediaData_noainaDao();

    public abstract MediaData_parhizgarDao mediaData_parhizgarDao();

    /**
     * A new accessor goes at the end like this one; the order of the declarations has no effect on
     * callers, who reach each DAO by name.
     */
    public abstract ReciterDao reciterDao();
}
