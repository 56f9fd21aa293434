package ir.drararia.hefzquran.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * App-wide constants: database file names, server roots, the typefaces loaded from assets, the
 * schedule wizard's labels and the schedule tables.
 */
public class Constants {

    public static final String DATABASE_NAME = "SmartQuran.db3";
    public static final String DATABASE_SHM = DATABASE_NAME + "-shm";
    public static final String DATABASE_WAL = DATABASE_NAME + "-wal";

    /**
     * Root of the server; the system property "hefzquran.server" points it elsewhere. Files live
     * under it (data/Hefz, data/Page) and the JSON API under user/.
     */
    public static final String BASE_URL = System.getProperty("hefzquran.server", "http://127.0.0.1:8765/");
    public static final String USER_SERVICES = BASE_URL + "user/";

    /** Last translation database opened, deleted when it turns out malformed. */
    public static String MELFORMED_DB;
    public static String MELFORMED_DB_TITLE;

    /** Set to cancel the running download loop. */
    public static volatile boolean stop;

    public static Typeface samim, samimB, besm, Quran;

    static {
        AssetManager assets = Util.appContext().getAssets();
        samim = Typeface.createFromAsset(assets, "fonts/samim.ttf");
        samimB = Typeface.createFromAsset(assets, "fonts/samim_bold.ttf");
        besm = Typeface.createFromAsset(assets, "fonts/besm.ttf");
        Quran = Typeface.createFromAsset(assets, "fonts/quran.ttf");
    }

    /** File name of the font a page is drawn with; the server holds it as data/Page/&lt;page&gt;.OPG. */
    public static String getFonts(int page) {
        return page + ".ttf";
    }

    /** Index 0 is Saturday (DateUtil.getWD); holiday tokens are index + 1. */
    public static final String[] daysWeek = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    public static final String[] months = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /** schedule_age 1..4; ages 1 and 4 always get the lightest plan (ScheduleUtil.getScheduleTime). */
    public static final String[] age = {"کودک (زیر ۱۲ سال)", "نوجوان و جوان (۱۲ تا ۳۰ سال)",
            "بزرگسال (۳۰ تا ۶۰ سال)", "سالمند (بالای ۶۰ سال)"};

    /** schedule_time 0..5, one per masterMode row. */
    public static final String[] time = {"روزانه ۳ سطر (حدود ۱۵ دقیقه)", "روزانه ۵ سطر (حدود ۲۵ دقیقه)",
            "روزانه نیم صفحه (حدود ۴۰ دقیقه)", "روزانه ۱۰ سطر (حدود ۵۰ دقیقه)",
            "روزانه یک صفحه (حدود ۷۵ دقیقه)", "روزانه دو صفحه (حدود ۲.۵ ساعت)"};

    /** Lines memorised in one sitting; ScheduleWizardModel maps them to schedule_self 0,0,1,1,2,3,4,5,5,6. */
    public static final String[] minLine = {"۱ سطر", "۲ سطر", "۳ سطر", "۴ سطر", "۵ سطر", "نیم صفحه (۷ سطر)",
            "۱۰ سطر", "یک صفحه (۱۵ سطر)", "۲۰ سطر", "دو صفحه (۳۰ سطر)"};

    /** schedule_mode 1..3, the masterMode column of the review divisor. */
    public static final String[] schedule_mode = {"مرور فشرده (هر هفته یک دور)", "مرور متوسط (هر دو هفته یک دور)",
            "مرور سبک (هر ماه یک دور)"};

    /** First and last page of each juz, both inclusive. */
    public static final int[][] joz_s = {
            {1, 21}, {22, 41}, {42, 61}, {62, 81}, {82, 101}, {102, 120}, {121, 141}, {142, 161},
            {162, 181}, {182, 200}, {201, 221}, {222, 241}, {242, 261}, {262, 281}, {282, 301},
            {302, 321}, {322, 341}, {342, 361}, {362, 381}, {382, 401}, {402, 421}, {422, 441},
            {442, 461}, {462, 481}, {482, 501}, {502, 521}, {522, 541}, {542, 561}, {562, 581},
            {582, 604}};

    /**
     * One row per schedule_time: lines memorised a day (ascending, the rates ScheduleUtil.line2Time
     * knows), the review divisor (days per review round) for schedule_mode 1, 2 and 3, the
     * minimum pages reviewed a day, and the reserved pages above which review splits into far and
     * near pages.
     */
    public static final double[][] masterMode = {
            {3, 7, 15, 30, 1, 20},
            {5, 7, 15, 30, 1, 20},
            {7.5, 7, 15, 30, 2, 20},
            {10, 7, 15, 30, 2, 20},
            {15, 7, 15, 30, 3, 20},
            {30, 7, 15, 30, 5, 20}};

    /**
     * Test period per schedule_time: the lines a day of each 15-day block (15 days at n lines make
     * n pages), rising to the row's masterMode rate, which the real schedule is then built at.
     * Every value is a masterMode rate; only the last row starts at 7.5, whose first step is 14
     * tasks long (period_pointer), and no row has more than four blocks, as HomeworkActivity maps
     * the pointer to a block by (pointer + 3) / 20.
     */
    public static final double[][] testPeriodMode = {
            {3, 3},
            {3, 5},
            {3, 5, 7.5},
            {3, 5, 7.5, 10},
            {5, 7.5, 10, 15},
            {7.5, 15, 30}};
}
