/*
 * Builds each schedule day's activities (new lesson, ten lessons, review, audition, debate and
 * consolidation) as DayActivity objects that carry a readable title and the lesson IDs or pages
 * behind it. Most getDay methods use rows already stored for the date, selected by a type number,
 * when such rows exist. Otherwise they compute the day from the preferences (start joz, mode,
 * holidays, stop ranges, review pointers) and the DAOs. Review and audition replay the plan day by
 * day through the recursive DayReservations and DayReservationsQuarts, which pass one ReviewModel
 * up the recursion and move its pointers and page lists a day at a time. dayOfSchedule turns a
 * date into working-day numbers and scheduleOfDay turns a number back into a date, both skipping
 * weekly holidays and stop ranges. The remaining methods reset or rebuild the plan's tables and
 * preferences, generate test lessons with raw SQL, and format lines and pages as text.
 */
package ir.drararia.hefzquran.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Lesson;
import ir.drararia.hefzquran.database.local.entities.LessonData;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;
import ir.drararia.hefzquran.model.DayActivity;
import ir.drararia.hefzquran.model.LessonAreaDataModel;
import ir.drararia.hefzquran.model.PageAttrs;
import ir.drararia.hefzquran.model.ReviewModel;
import ir.drararia.hefzquran.ui.App;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Has no fields, and every method is static. All state it reads or writes lives in the app's
 * SharedPreferences and in the database reached through AssetDataBaseManager, so results depend on
 * those stores at the moment of the call.
 */
public final class ScheduleUtil {

    /**
     * Builds the new-lesson activity for one date. With inSchedule it reads the stored type-1 rows
     * and uses only the first row's lesson. Otherwise it picks from
     * lessonsOfAllQuranWithoutReservations by effective day, where day comes from dayOfSchedule as
     * {offset, working day, stopped days}. For example, day[1] = 5 and day[2] = 1 give list index
     * 3 and an activity numbered 4.
     */
    public static DayActivity getDayNewLesson(Context context, long date, Integer[] day, boolean inSchedule, AssetDataBaseManager dbMgr) {
        try {
            if (inSchedule) {
                // Type 1 marks new-lesson rows in Schedule_Data. The other builders query 2, 3,
                // 41/42 and 51/52 the same way, and their getIsCompleted checks use the same
                // numbers, with 6 for consolidation.
                List<Schedule_Data> sd = dbMgr.getDB().schedule_dataDao().getScheduleDatasByTimeAndType(date, 1);
                if (sd.size() == 0)
                    return null;
                Schedule_Data schedule_data = sd.get(0);
                // The lesson and its line data are loaded through the manager. An empty line list
                // yields null rather than an activity with an empty title.
                Lesson l = schedule_data.lesson(dbMgr);
                List<LessonData> lds = l.lessonDatas(dbMgr);
                // The completed flag is true only when SD_Page is exactly 1. Checking for null
                // first keeps the Integer unboxing from throwing when SD_Page is absent.
                boolean mode = ((schedule_data.getSD_Page() != null) && (schedule_data.getSD_Page() == 1));

                if (lds.size() == 0)
                    return null;
                // The day number here is day[1], the raw working-day count, unlike the computed
                // path below, which reports day[1] - day[2].
                return new DayActivity(day[1], date, ParseDataLD(lds, context), DateUtil.getWDName(date), mode, new Integer[]{l.getL_ID()});
            }

            // The stored value is split on '!' and only its first token is used as the start joz.
            // It is used 1-based, through joz_s[startJoz - 1].
            String str[] = App.getApplicationSharedPreferences().getString("schedule_start_joz", "0!").split("!");
            int startJoz = Integer.parseInt(str[0]);
            // startLesson is column 0 of the masterMode row picked by getScheduleTime, cast to
            // int. The same expression recurs in the other builders and is passed to the lesson
            // DAO as its first argument.
            int startLesson = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 7.5 ? 7 : (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0];
            // getDefaultPages yields the page numbers saved in the schedule_joz_ preferences. The
            // query receives them together with the start lesson and the first joz_s value of the
            // start joz.
            List<Integer> pages = ScheduleUtil.getDefaultPages();
            List<Lesson> listL = dbMgr.getDB().lessonDao().lessonsOfAllQuranWithoutReservations(
                    startLesson,
                    pages,
                    Constants.joz_s[startJoz - 1][0]
            );

            // Effective day d = day[1] - day[2] maps to list index d - 1. With 10 lessons, d = 11
            // gives index 10, so this guard returns null instead of letting get throw.
            if (listL.size() <= day[1] - day[2] - 1)
                return null;
            Lesson l = listL.get(day[1] - day[2] - 1);
            List<LessonData> lds = l.lessonDatas(dbMgr);
            // Outside a stored schedule, the completed flag comes from whether a completed type-1
            // row exists for this date.
            boolean mode = dbMgr.getDB().schedule_dataDao().getIsCompleted(date, 1);
            return new DayActivity(day[1] - day[2], date, ParseDataLD(lds, context), DateUtil.getWDName(date), mode, new Integer[]{l.getL_ID()});
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the ten-lesson activity, the lessons that come after the current new lesson, for one
     * date. It tries three sources in order: stored type-2 rows when inSchedule, rows already
     * saved for the date, then a computed range ending at tenLessonLID. A tenLessonLID of 0 asks
     * this method to derive the value, and that path may write day[0], which changes the caller's
     * array. This method has no exception handler.
     */
    public static DayActivity getDayTenLesson(Context context, long date, Integer[] day, boolean inSchedule, int tenLessonLID, AssetDataBaseManager dbMgr) {
        // Effective days 0 and 1 return null, so the ten-lesson activity begins on effective day
        // 2.
        if (day[1] - day[2] < 2)
            return null;
        if (inSchedule) {
            List<Schedule_Data> sd = dbMgr.getDB().schedule_dataDao().getScheduleDatasByTimeAndType(date, 2);
            if (sd.size() == 0)
                return null;
            // Every type-2 row contributes its L_ID, in row order and with duplicates kept, and
            // all their line data come back in one query. Only the first row decides the completed
            // flag.
            Integer[] l = new Integer[sd.size()];
            for (int i = 0; i < sd.size(); i++)
                l[i] = sd.get(i).getL_ID();
            List<LessonData> lds = dbMgr.getDB().lessonDataDao().getLessonDatas(l);
            Schedule_Data schedule_data = sd.get(0);
            boolean mode = ((schedule_data != null) && (schedule_data.getSD_Page() != null) && (schedule_data.getSD_Page() == 1));
            return new DayActivity(day[1] - day[2], date, ParseDataLD(lds, context), DateUtil.getWDName(date), mode, l);
        } else {
            // Rows already saved for the date win over recomputation. The activity is marked
            // completed, and BindLessonData de-duplicates its L_IDs in first-seen order.
            List<LessonData> lds = dbMgr.getDB().scheduleDao().getTodayTenLesson(date);
            if (lds.size() > 0) {
                Integer enqueueLID[] = BindLessonData(lds);
                return new DayActivity(day[1] - day[2], date, ParseDataLD(lds, context), DateUtil.getWDName(date), true, enqueueLID);
            } else {
                String str[] = App.getApplicationSharedPreferences().getString("schedule_start_joz", "0!").split("!");
                int startJoz = Integer.parseInt(str[0]);
                int startExisitingTime = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 7.5 ? 7 : (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0];
                List<Integer> pages = ScheduleUtil.getDefaultPages();
                // minLID is the lower L_ID bound for the range query, found from the start lesson
                // and the start joz's first joz_s entry.
                int minLID = dbMgr.getDB().lessonDao().getFirstLID(startExisitingTime, Constants.joz_s[startJoz - 1][0]);
                // With no L_ID given, the upper end is the lesson at index d (d = day[1] -
                // day[2]), one past today's new lesson at index d - 1. If the list holds d or
                // fewer lessons, day[0] becomes the shortfall and the bound is set one past the
                // last L_ID. For example, 8 lessons and d = 10 give day[0] = -2. In other cases
                // day[0] keeps dayOfSchedule's offset.
                if (tenLessonLID == 0) {
                    List<Lesson> lessons = dbMgr.getDB().lessonDao().lessonsOfAllQuranWithoutReservations(
                            startExisitingTime,
                            pages,
                            Constants.joz_s[startJoz - 1][0]
                    );
                    if (lessons.size() <= day[1] - day[2]) {
                        day[0] = lessons.size() - (day[1] - day[2]);
                        tenLessonLID = lessons.get(lessons.size() - 1).getL_ID() + 1;
                    } else
                        tenLessonLID = lessons.get(day[1] - day[2]).getL_ID();
                }
                // A shortfall deeper than TEN_LESSON_VALUE returns null without querying.
                if(day[0] < -App.TEN_LESSON_VALUE)
                    return null;
                // The last argument is the count handed to the DAO: TEN_LESSON_VALUE plus day[0],
                // plus one more when day[0] is negative. With day[0] = -2 it becomes
                // TEN_LESSON_VALUE - 1; with day[0] = 0 it is TEN_LESSON_VALUE. When minLID
                // exceeds tenLessonLID, the upper bound passed is tenLessonLID multiplied by
                // 100000.
                List<LessonAreaDataModel> lessons = dbMgr.getDB().lessonDao().lessonDatasOfTenLesson(
                        startExisitingTime,
                        pages,
                        minLID,
                        minLID > tenLessonLID ? tenLessonLID * 100000 : tenLessonLID,
                        day[0] + App.TEN_LESSON_VALUE + (day[0] < 0 ? 1 : 0)
                );
                // L_IDs are read straight from the LessonAreaDataModel rows, de-duplicated in
                // first-seen order, and stored on the activity.
                Integer enqueueLID[] = BindLessonData(lessons);
                boolean isCompletedExist = dbMgr.getDB().schedule_dataDao().getIsCompleted(date, 2);

                return new DayActivity(day[1] - day[2], date, ParseDataLD(lessons, context), DateUtil.getWDName(date), isCompletedExist, enqueueLID);
            }
        }
    }

    /**
     * Builds the review activity. Stored type-3 rows serve the inSchedule case; otherwise rows
     * saved for the date are reused. Only when none exist is the review replayed day by day
     * through DayReservations, from the last saved review schedule (or the schedule start) up to
     * day[1]. A day[1] of 0 means no schedule day, so the result is null.
     */
    public static DayActivity getDayReview(Context context, long date, Integer[] day, boolean inSchedule, AssetDataBaseManager dbMgr) {
        try {
            if (day[1] == 0) return null;
            if (inSchedule) {
                List<Schedule_Data> sd = dbMgr.getDB().schedule_dataDao().getScheduleDatasByTimeAndType(date, 3);
                if (sd.size() == 0)
                    return null;
                Integer[] l = new Integer[sd.size()];
                for (int i = 0; i < sd.size(); i++)
                    l[i] = sd.get(i).getL_ID();
                // The L_IDs are de-duplicated before the line-data query and kept on the activity.
                // The completed flag here comes from getIsCompletedTestModePeriod rather than
                // getIsCompleted.
                l = BindLessonData(l);
                List<LessonData> lds = dbMgr.getDB().lessonDataDao().getLessonDatas(l);
                boolean isTestMode = dbMgr.getDB().schedule_dataDao().getIsCompletedTestModePeriod(date, 3);
                return new DayActivity(day[1], date, ParseDataLD(lds, context), DateUtil.getWDName(date), isTestMode, l);
            } else {
                List<Schedule_Data> sd = dbMgr.getDB().scheduleDao().getReview(date);
                if (sd.size() > 0) {
                    List<PageData> pagesFar = new ArrayList<>();
                    List<PageData> pagesNear = new ArrayList<>();
                    List<PageData> pattern = new ArrayList<>();
                    String title = "";
                    // A first row with a T_ID other than 3 means the saved review used the
                    // far/near split: type-31 rows are the far pages and type-32 rows the near
                    // pages. pattern ends up as far pages followed by near pages, while the title
                    // lists near before far.
                    if (sd.get(0).getT_ID() != 3) {
                        pattern = BindCompletedPage(sd, 31);
                        pagesFar = new ArrayList<>(pattern);
                        pagesNear = BindCompletedPage(sd, 32);
                        pattern.addAll(new ArrayList<>(pagesNear));
                        title = showPagesOfCompletedPage(pagesNear) + context.getString(R.string.reviewNearWithSemiColon)
                                + "\n" + showPagesOfCompletedPage(pagesFar) + context.getString(R.string.reviewFarWithSemiColon);
                    } else {
                        // For a plain saved review, all type-3 pages form both the pattern and the
                        // title. The far and near lists stay empty, so null is passed for both.
                        pattern = BindCompletedPage(sd, 3);
                        title = showPagesOfCompletedPage(pattern);
                    }

                    // Review of this day was saved before
                    return new DayActivity(day[1], date, title, DateUtil.getWDName(date), true, pattern.toArray(new PageData[0])
                            , pagesFar.size() == 0 ? null : pagesFar.toArray(new PageData[0])
                            , pagesNear.size() == 0 ? null : pagesNear.toArray(new PageData[0]), 0, 0, 0);
                } else {
                    SharedPreferences prefs = App.getApplicationSharedPreferences();
                    ReviewModel r;

                    // Check startJoz
                    String str[] = prefs.getString("schedule_start_joz", "0!").split("!");
                    int startJoz = Integer.parseInt(str[0]);
                    int startLesson = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 7.5 ? 7 : (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0];
                    List<Integer> pages = ScheduleUtil.getDefaultPages();
                    // The replay starts from the date of the last schedule returned for review, or
                    // from schedule_start_date when there is none. s_day is that date's
                    // working-day number, or 1 with no prior schedule, which keeps the recursion
                    // depth to the days since that schedule.
                    List<Schedule> scheduleToday = dbMgr.getDB().scheduleDao().getLastSchedulesForReview();
                    long s_date = scheduleToday.size() == 0 ? prefs.getLong("schedule_start_date", 0) : scheduleToday.get(0).getS_Date();
                    int s_day = scheduleToday.size() == 0 ? 1 : ScheduleUtil.dayOfSchedule(s_date, false)[1];

                    // For dates up to the value of getDateWithoutTimeUsingCalendar, or while
                    // inGenerateMode is set, the five-argument DayReservations reads each day's
                    // stored reservations. Later dates use the eight-argument overload, which
                    // simulates the coming days from default lesson strings, consolidation lesson
                    // data and bad pages.
                    if (prefs.getBoolean("inGenerateMode", false) || DateUtil.getDateWithoutTimeUsingCalendar().getTime() >= date) {
                        // todayIndex and dayIndex are both day[1]. The recursion decrements only
                        // dayIndex, so the outermost call is the one where they match, and it is
                        // the one that fills pages and title.
                        r = DayReservations(
                                s_day,
                                day[1],
                                day[1],
                                s_date,
                                dbMgr
                        );
                    } else {
                        List<Integer> charges = dbMgr.getDB().pageDataDao().getBadPages();
                        // oldDef holds one string per upcoming schedule day, read with the same
                        // start lesson, default pages and joz bound used for new lessons. The
                        // simulation indexes it by day.
                        List<String> oldDef = dbMgr.getDB().lessonDao().lessonsOfAllQuranWithoutReservationsData(
                                startLesson,
                                pages,
                                Constants.joz_s[startJoz - 1][0]
                        );
                        // Consolidation lesson data for this date, which the simulation slices
                        // CONSOLIDATION_COUNT_VALUE entries per day.
                        List<LessonData> oldLastSchedules = dbMgr.getDB().pageDataDao().getAllConsolidationLessonData(date, startLesson);

                        r = DayReservations(
                                s_day,
                                day[1],
                                day[1],
                                s_date,
                                oldDef,
                                oldLastSchedules,
                                charges,
                                dbMgr
                        );
                    }

                    // A null model comes from a StackOverflowError caught deep in the recursion,
                    // which each level passes upward. The user sees a short warning toast and no
                    // activity is built.
                    if (r == null) {
                        Toasty.warning(App.context, context.getString(R.string.stackOverFlow), Toast.LENGTH_SHORT).show();
                        return null;
                    }

                    boolean modeCompleted = dbMgr.getDB().schedule_dataDao().getIsCompleted(date, 3);
                    // pointer, pointerNear and pointerFar are handed to the activity so that a
                    // later save can record where the review cycle stands.
                    return new DayActivity(day[1], date, r.title, DateUtil.getWDName(date), modeCompleted
                            , (r.pages.toArray(new PageData[0]))
                            , (r.pagesFar.size() == 0 ? null : r.pagesFar.toArray(new PageData[0]))
                            , (r.pagesNear.size() == 0 ? null : r.pagesNear.toArray(new PageData[0]))
                            , r.pointer
                            , r.pointerNear
                            , r.pointerFar);
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the audition activity, which pairs half of the ten lessons with about a quarter of
     * the daily review pages. Stored type-41 (lesson) and type-42 (review) rows serve inSchedule;
     * otherwise rows saved for the date are reused. When neither exists, the lesson half comes
     * from halfActivity and the review pages from the Quarts replay. Either part may be empty, but
     * if both are empty the result is null.
     */
    public static DayActivity getDayAudition(Context context, long date, Integer[] day, boolean inSchedule, DayActivity halfActivity, AssetDataBaseManager dbMgr) {
        try {
            if (day[1] == 0) return null;
            if (inSchedule) {
                List<Schedule_Data> auditionsLessonDays = dbMgr.getDB().schedule_dataDao()
                        .getScheduleDatasByTimeAndType(date, 41);
                List<Schedule_Data> auditionsReviewDays = dbMgr.getDB().schedule_dataDao()
                        .getScheduleDatasByTimeAndType(date, 42);
                if (auditionsLessonDays.size() == 0 && auditionsReviewDays.size() == 0)
                    return null;
                // l1 and l2 keep the two types apart for their separate titles. l holds lesson
                // L_IDs first and review L_IDs after, in row order, for the activity.
                Integer[] l1 = new Integer[auditionsLessonDays.size()];
                Integer[] l2 = new Integer[auditionsReviewDays.size()];
                Integer[] l = new Integer[auditionsLessonDays.size() + auditionsReviewDays.size()];
                for (int i = 0; i < auditionsLessonDays.size(); i++)
                    l[i] = l1[i] = auditionsLessonDays.get(i).getL_ID();
                for (int i = 0; i < auditionsReviewDays.size(); i++)
                    l[i + auditionsLessonDays.size()] = l2[i] = auditionsReviewDays.get(i).getL_ID();

                List<LessonData> ld1 = dbMgr.getDB().lessonDataDao().getLessonDatas(l1);
                List<LessonData> ld2 = dbMgr.getDB().lessonDataDao().getLessonDatas(l2);
                // The completed flag follows the first lesson row, or the first review row when
                // there are no lesson rows. Since at least one list is non-empty here, the get
                // cannot fail.
                Schedule_Data schedule_data = auditionsLessonDays.size() > 0 ?
                        auditionsLessonDays.get(0) : auditionsReviewDays.get(0);
                boolean mode = ((schedule_data != null) && (schedule_data.getSD_Page() != null) && (schedule_data.getSD_Page() == 1));

                String title = "";
                // The title has up to two lines: the lesson part suffixed with half10 and the
                // review part suffixed with sqrReview, separated by a newline only when both
                // exist.
                if (auditionsLessonDays.size() > 0)
                    title = ParseDataLD(ld1, context) + " " + App.context.getString(R.string.half10);
                if (auditionsReviewDays.size() > 0)
                    title += ((title.equals("") ? "" : "\n") + ParseDataLD(ld2, context) + " " + App.context.getString(R.string.sqrReview));

                return new DayActivity(day[1], date, title, DateUtil.getWDName(date), mode, l, new PageData[0]);
            } else {
                // Saved audition entries for the date: lesson L_IDs and review pages are read
                // separately, and either may be empty.
                Integer[] auditionLesson = dbMgr.getDB().scheduleDao().getTodayAudiotionLID(date);
                PageData[] auditionReview = dbMgr.getDB().scheduleDao().getTodayAudiotionPage(date);
                if (auditionLesson.length > 0 || auditionReview.length > 0) {
                    // Current Audition Revision
                    String title = "";
                    if (auditionLesson.length > 0)
                        title = ParseDataLD(dbMgr.getDB().lessonDataDao().getLessonDatas(auditionLesson), context) + " " + App.context.getString(R.string.half10);
                    if (auditionReview.length > 0)
                        title += (((title.length() > 0 ? "\n" : "") + showPagesOfCompletedPage(auditionReview) + " " + App.context.getString(R.string.sqrReview)));
                    return new DayActivity(day[1], date, title, DateUtil.getWDName(date), true, auditionLesson, auditionReview, 0);
                } else {
                    /*
                     Today Review and LessonRevision
                     */
                    Integer[] auditionLessonExist = new Integer[0];
                    String title = "";
                    if (halfActivity != null) {
                        // Half of the ten-lesson L_IDs is picked by day parity; with a single L_ID
                        // no lesson part is made. For n = 5, ceil(n/2) = 3: an even day passes
                        // start 0 and stop 2 to Util.subArray, and an odd day passes 3 and 5.
                        // getDayDebate uses the opposite parity, so on any one day the two
                        // activities draw from different halves.
                        if (halfActivity.LIDs.length > 1) {
                            boolean isEvenDay = day[1] % 2 == 0;
                            int tenLessonStart = isEvenDay ? 0 : (int) Math.ceil((double) halfActivity.LIDs.length / (double) 2);
                            int tenLessonStop = isEvenDay ? (int) Math.ceil((double) halfActivity.LIDs.length / (double) 2) - 1 : halfActivity.LIDs.length;
                            auditionLessonExist = Util.subArray(halfActivity.LIDs, tenLessonStart, tenLessonStop);
                            title = ParseDataLD(dbMgr.getDB().lessonDataDao().getLessonDatas(auditionLessonExist), context) + " " + App.context.getString(R.string.half10);
                        }
                    }
                    SharedPreferences prefs = App.getApplicationSharedPreferences();
                    String str[] = prefs.getString("schedule_start_joz", "0!").split("!");
                    int startJoz = Integer.parseInt(str[0]);
                    int startExisitingTime = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 7.5 ? 7 : (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0];
                    List<Integer> pages = ScheduleUtil.getDefaultPages();

                    // The quarter replay is anchored at the last schedule returned by
                    // getLastSchedulesForReviewQuarts, or else at the schedule start with day 1.
                    List<Schedule> scheduleToday = dbMgr.getDB().scheduleDao().getLastSchedulesForReviewQuarts();
                    long s_date = scheduleToday.size() == 0 ? prefs.getLong("schedule_start_date", 0) : scheduleToday.get(0).getS_Date();
                    int s_day = scheduleToday.size() == 0 ? 1 : ScheduleUtil.dayOfSchedule(s_date, false)[1];
                    List<String> oldDef = dbMgr.getDB().lessonDao().lessonsOfAllQuranWithoutReservationsData(
                            startExisitingTime,
                            pages,
                            Constants.joz_s[startJoz - 1][0]
                    );

                    ReviewModel r;
                    // As for the full review, dates up to getDateWithoutTimeUsingCalendar replay
                    // stored reservations and later dates simulate from oldDef. The Quarts
                    // variants advance the pointer by a quarter of the daily count.
                    if (DateUtil.getDateWithoutTimeUsingCalendar().getTime() >= date) {
                        r = DayReservationsQuarts(s_day,
                                day[1],
                                s_date,
                                dbMgr);
                    } else {
                        r = DayReservationsQuarts(s_day,
                                day[1],
                                s_date,
                                oldDef,
                                dbMgr);
                    }

                    List<PageData> auditionReviewExist = new ArrayList<>();
                    if (r != null) {
                        // finalLimit is a quarter of the daily review count, rounded up, so a
                        // minPageReview of 10 gives 3. The pages are ordered by page number and
                        // read from r.pointer.
                        int reviewStart = r.pointer, finalLimit = (int) Math.ceil((double) r.minPageReview / 4.0);
                        List<PageData> pagesViewTemp = new ArrayList<>(r.completedPages);
                        Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));

                        int totalPages = pagesViewTemp.size();
                        // The window wraps around the end. With 10 pages, pointer 8 and limit 3,
                        // indexes 8 and 9 are taken, secondLimit is 3 - 2 = 1, and index 0 is
                        // added. The second part is capped at reviewStart, so it never reaches
                        // pages already taken.
                        boolean isReset = reviewStart + finalLimit >= totalPages;
                        int secondLimit = reviewStart + finalLimit >= totalPages ?
                                finalLimit - (totalPages - reviewStart) : 0;
                        auditionReviewExist = new ArrayList<>(pagesViewTemp.subList(reviewStart, (reviewStart + finalLimit) >= totalPages ? totalPages : (reviewStart + finalLimit)));
                        if (isReset) {
                            auditionReviewExist.addAll(new ArrayList<>(pagesViewTemp.subList(0, secondLimit <= reviewStart ? secondLimit : reviewStart)));
                        }
                        title = auditionReviewExist.size() > 0 ? (title + (title.length() > 0 ? "\n" : "") + showPagesOfCompletedPage(auditionReviewExist)
                                + " " + App.context.getString(R.string.sqrReview)) : title;
                    }

                    // With neither a lesson half nor review pages, the day has no audition.
                    if (auditionLessonExist.length == 0 && auditionReviewExist.size() == 0)
                        return null;
                    // Completion checks both audition types, 41 and 42, for the date.
                    boolean modeCompleted = dbMgr.getDB().schedule_dataDao().getIsCompleted(date, 41, 42);
                    return new DayActivity(day[1], date, title, DateUtil.getWDName(date), modeCompleted
                            , auditionLessonExist
                            , auditionReviewExist.toArray(new PageData[0])
                            , r == null ? null : r.pointer);
                }

            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the debate activity in the same shape as getDayAudition, but with types 51 and 52,
     * the halfReview label, and half rather than a quarter of the review. The lesson half uses the
     * opposite day parity to the audition, and the review half is taken from reviewActivity's
     * pages. Unlike the other builders, it has no NullPointerException handler.
     */
    public static DayActivity getDayDebate(Context context, long date, Integer[] day, boolean inSchedule, DayActivity halfActivity, DayActivity reviewActivity, AssetDataBaseManager dbMgr) {
        if (day[1] == 0) return null;
        if (inSchedule) {
            List<Schedule_Data> auditionsLessonDays = dbMgr.getDB().schedule_dataDao().getScheduleDatasByTimeAndType(date, 51);
            List<Schedule_Data> auditionsReviewDays = dbMgr.getDB().schedule_dataDao().getScheduleDatasByTimeAndType(date, 52);
            if (auditionsLessonDays.size() == 0 && auditionsReviewDays.size() == 0)
                return null;
            Integer[] l1 = new Integer[auditionsLessonDays.size()];
            Integer[] l2 = new Integer[auditionsReviewDays.size()];
            Integer[] l = new Integer[auditionsLessonDays.size() + auditionsReviewDays.size()];
            for (int i = 0; i < auditionsLessonDays.size(); i++)
                l[i] = l1[i] = auditionsLessonDays.get(i).getL_ID();
            for (int i = 0; i < auditionsReviewDays.size(); i++)
                l[i + auditionsLessonDays.size()] = l2[i] = auditionsReviewDays.get(i).getL_ID();

            List<LessonData> ld1 = dbMgr.getDB().lessonDataDao().getLessonDatas(l1);
            List<LessonData> ld2 = dbMgr.getDB().lessonDataDao().getLessonDatas(l2);
            Schedule_Data schedule_data = auditionsLessonDays.size() > 0 ?
                    auditionsLessonDays.get(0) : auditionsReviewDays.get(0);
            boolean mode = ((schedule_data != null) && (schedule_data.getSD_Page() != null) && (schedule_data.getSD_Page() == 1));

            String title = "";
            if (auditionsLessonDays.size() > 0)
                title = ParseDataLD(ld1, context) + " " + App.context.getString(R.string.half10);
            if (auditionsReviewDays.size() > 0)
                title += ((title.equals("") ? "" : "\n") + ParseDataLD(ld2, context) + " " + App.context.getString(R.string.halfReview));

            return new DayActivity(day[1], date, title, DateUtil.getWDName(date), mode, l, new PageData[0]);
        } else {
            Integer[] auditionLesson = dbMgr.getDB().scheduleDao().getTodayDebateLID(date);
            PageData[] auditionReview = dbMgr.getDB().scheduleDao().getTodayDebatePage(date);
            if (auditionLesson.length > 0 || auditionReview.length > 0) {
                // Current Debate Revision
                String title = "";
                if (auditionLesson.length > 0)
                    title = ParseDataLD(dbMgr.getDB().lessonDataDao().getLessonDatas(auditionLesson), context) + " " + App.context.getString(R.string.half10);
                if (auditionReview.length > 0)
                    title += (((title.length() > 0 ? "\n" : "") + showPagesOfCompletedPage(auditionReview) + " " + App.context.getString(R.string.halfReview)));
                return new DayActivity(day[1], date, title, DateUtil.getWDName(date), true, auditionLesson, auditionReview, 0);
            } else {
                /*
                 Today Review and LessonRevision
                 */
                Integer[] auditionLessonExist = new Integer[0];
                String title = "";
                if (halfActivity != null) {
                    // Fewer than two L_IDs leave no lesson half. Setting halfActivity to null
                    // makes the final emptiness check depend only on the review part.
                    if (halfActivity.LIDs.length < 2) halfActivity = null;
                    else {
                        // Odd days take the first half here, which is the half an even day gives
                        // to the audition. For 4 L_IDs, ceil gives 2: an odd day passes 0 and 1 to
                        // Util.subArray, and an even day passes 2 and 4.
                        boolean isOddDay = day[1] % 2 == 1;
                        int tenLessonStart = isOddDay ? 0 : (int) Math.ceil((double) halfActivity.LIDs.length / (double) 2);
                        int tenLessonStop = isOddDay ? (int) Math.ceil((double) halfActivity.LIDs.length / (double) 2) - 1 : halfActivity.LIDs.length;
                        auditionLessonExist = Util.subArray(halfActivity.LIDs, tenLessonStart, tenLessonStop);
                        title = ParseDataLD(dbMgr.getDB().lessonDataDao().getLessonDatas(auditionLessonExist), context) + " " + App.context.getString(R.string.half10);
                    }
                }

                PageData[] auditionReviewExist;
                if (reviewActivity == null) {
                    auditionReviewExist = new PageData[0];
                } else {
                    // For the review half, the page numbers of today's review activity and half
                    // their count (Math.round, halves rounded up) go to getHalfOfReview. Seven
                    // pages ask for 4 and six pages for 3.
                    auditionReviewExist = dbMgr.getDB().schedule_dataDao().getHalfOfReview(ScheduleUtil.getPages(reviewActivity.Pages), (int) Math.round((double) reviewActivity.Pages.length / 2.0));
                }
                title = auditionReviewExist.length > 0 ? (title + (title.length() > 0 ? "\n" : "") + showPagesOfCompletedPage(auditionReviewExist)
                        + " " + App.context.getString(R.string.halfReview)) : title;

                // With no lesson half and no review pages, the day has no debate.
                if (halfActivity == null && auditionReviewExist.length == 0)
                    return null;
                boolean modeCompleted = dbMgr.getDB().schedule_dataDao().getIsCompleted(date, 51, 52);
                return new DayActivity(day[1], date, title, DateUtil.getWDName(date), modeCompleted
                        , auditionLessonExist
                        , auditionReviewExist);
            }

        }
    }

    /**
     * Builds the consolidation activity. Stored schedules never carry one, so inSchedule returns
     * null. Rows saved for the date are reused; otherwise the number of effective days since the
     * last consolidation schedule picks which batch of CONSOLIDATION_COUNT_VALUE lessons the DAO
     * returns.
     */
    public static DayActivity getDayConsolidation(Context context, long date, Integer[] day, boolean inSchedule, AssetDataBaseManager dbMgr) {
        try {
            if (inSchedule) return null;
            List<LessonData> existingC = dbMgr.getDB().scheduleDao().getTodayConsolidation(date);
            if (existingC.size() > 0) {
                Integer[] LIDs = BindLessonData(existingC);
                return new DayActivity(day[1] - day[2], date, ParseDataLD(existingC, context), DateUtil.getWDName(date), true, LIDs);
            }
            SharedPreferences prefs = App.getApplicationSharedPreferences();
            List<Schedule> scheduleToday = dbMgr.getDB().scheduleDao().getLastSchedulesForConsolidation();
            long s_date = scheduleToday.size() == 0 ? prefs.getLong("schedule_start_date", 0) : scheduleToday.get(0).getS_Date();
            // This is the last consolidation schedule's own {offset, working day, stopped days},
            // counted against the consolidation stop ranges, or {0, 0, 0} when there is none.
            Integer[] s_dayL = scheduleToday.size() == 0 ? new Integer[]{0, 0, 0} : ScheduleUtil.dayOfSchedule(s_date, true);
            // dayIndex is today's effective day, minus one, minus that schedule's effective day.
            // Today at 9 and the schedule at 6 give 2; a negative result means the date precedes
            // the last schedule, so null is returned.
            int dayIndex = day[1] - day[2] - 1 - (s_dayL[1] - s_dayL[2]);
            if (dayIndex < 0) return null;
            int startExisitingTime = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 7.5 ? 7 : (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0];
            // The DAO receives the date, the start lesson, the batch size and the one-based batch
            // number dayIndex + 1.
            List<LessonData> newC = dbMgr.getDB().pageDataDao().getConsolidationLessonData(date, startExisitingTime, App.CONSOLIDATION_COUNT_VALUE, dayIndex + 1);
            if (newC.size() == 0)
                return null;
            Integer[] l = new Integer[newC.size()];
            for (int i = 0; i < newC.size(); i++)
                l[i] = newC.get(i).getL_ID();
            // L_IDs are copied from the rows in order, then de-duplicated by BindLessonData so
            // that each lesson appears once.
            Integer[] LIDs = BindLessonData(l);

            boolean isCompletedExist = dbMgr.getDB().schedule_dataDao().getIsCompleted(date, 6);
            return new DayActivity(day[1] - day[2], date, ParseDataLD(newC, context), DateUtil.getWDName(date), isCompletedExist, LIDs);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static Integer[] getPages(PageData[] pages) {
        // Returns the page numbers in the same order as the given array.
        Integer[] qPages = new Integer[pages.length];
        for (int j = 0; j < pages.length; j++) {
            qPages[j] = pages[j].getPd_page();
        }
        return qPages;
    }

    /*
    Calculating Review Pages for today with All Rows
     */
    private static ReviewModel DayReservations(int startDay, int todayIndex, int dayIndex, long startDate, AssetDataBaseManager dbMgr) {
        // Replays review state from startDay up to dayIndex. The base case builds the starting
        // ReviewModel, and each returning level applies one day, so the recursion depth equals
        // dayIndex - startDay. Only the level where dayIndex equals todayIndex fills pages and
        // title. A StackOverflowError on the way down turns into null, which every level passes
        // up.
        if (dayIndex > startDay) {
            ReviewModel r;
            try {
                r = DayReservations(startDay, todayIndex, dayIndex - 1, startDate, dbMgr);
            } catch (java.lang.StackOverflowError ex) {
                return null;
            }
            if (r == null) return null;

            // This finds the date of this day's reservations. scheduleOfDay returns null once its
            // walk reaches an open-ended stop, so the index is decreased until a date is found.
            // Index 0 always yields the start date, which ends the loop.
            Long newDate = null;
            int lastIndex = dayIndex;
            while (newDate == null)
                newDate = ScheduleUtil.scheduleOfDay(lastIndex--);

            List<PageData> newlySchedules;
            // A pointer of -1 marks that an earlier day already switched to far/near mode. Such
            // days read getUserPageReservationForFarNear instead of the plain reservations.
            if (r.pointer == -1)
                newlySchedules = dbMgr.getDB().lessonDao().getUserPageReservationForFarNear(newDate);
            else
                newlySchedules = dbMgr.getDB().lessonDao().getUserPageReservation(newDate);
            int totalPages = newlySchedules.size();
            // The daily page count grows by at most one per replayed day, and only when total
            // pages divided by dayReview exceeds it. For example, 90 pages with a dayReview of 7
            // exceed a minPageReview of 10, which becomes 11.
            r.minPageReview += (totalPages / r.dayReview > r.minPageReview ? 1 : 0);

            List<PageData> pagesView = new ArrayList<>();
            // Far/near mode applies once the page total exceeds maxPageForFarNear.
            if (r.maxPageForFarNear < totalPages) {
                // Far and Near mode
                int fiveSixPoint = (int) Math.round((((double) totalPages) * (App.SEPARATOR_LENGTH - 1.0)) / App.SEPARATOR_LENGTH);
                List<PageData> pagesViewFar = new ArrayList<>();
                List<PageData> pagesViewNear = new ArrayList<>();
                // On the first day in far/near mode, the regular cycle would resume at completed
                // index (pointer + minPageReview) mod size. That page's order is located in the
                // new list by getNewPointer mode 2. If it lies before the split, it becomes the
                // far pointer and near starts at the split; otherwise far restarts at 0 and near
                // starts from that position.
                if (r.pointer >= 0) {
                    int idx = r.completedPages.size() != 0 ? (r.pointer + r.minPageReview) % r.completedPages.size() : 0;
                    int pointer = getNewPointer(r.completedPages.get(idx).getPd_order(), newlySchedules, 2);
                    int nearStart;
                    if (pointer < fiveSixPoint) {
                        r.setPointerFar(pointer);
                        r.setPointerNear(fiveSixPoint);
                        nearStart = 0;
                    } else {
                        r.setPointerFar(0);
                        r.setPointerNear(pointer);
                        nearStart = pointer - fiveSixPoint;
                    }
                    // From here on, pointer stays -1 and the far and near pointers carry the
                    // cycle.
                    r.setPointer(-1);
                    r.setCompletedPages(newlySchedules);

                    // Set pagesNew and pageFar
                    if (todayIndex == dayIndex) {
                        List<PageData> pagesViewTemp = new ArrayList<>();
                        List<PageData> pagesViewTemp2 = new ArrayList<>(newlySchedules.subList(fiveSixPoint, newlySchedules.size()));
                        // The near list starts as the tail from the split, and configFarNear
                        // appends earlier pages whose value is not 3. The far list receives the
                        // earlier pages with value 3.
                        configFarNear(newlySchedules, fiveSixPoint, pagesViewTemp, pagesViewTemp2);
                        // The daily count is split one third far and two thirds near, each
                        // rounded: 10 gives 3 and 7, 5 gives 2 and 3, and 4 gives 1 and 3.
                        int farCount = (int) Math.round((double) r.minPageReview / 3.0);
                        int nearCount = (int) Math.round((double) r.minPageReview * 2.0 / 3.0);
                        Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                        Collections.sort(pagesViewTemp2, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                        // Far
                        pagesViewFar = new ArrayList<>(pagesViewTemp.subList(r.pointerFar
                                , ((r.pointerFar + farCount) >= pagesViewTemp.size()
                                        ? pagesViewTemp.size() : (r.pointerFar + farCount))));
                        // The far window wraps. With 10 far pages, pointerFar 8 and farCount 3,
                        // indexes 8 and 9 are taken, secondLimit is 1, and index 0 follows. The
                        // wrap part is capped at the pointer, so pages are not repeated.
                        if ((r.pointerFar + farCount) >= pagesViewTemp.size()) {
                            int secondLimit = farCount - (pagesViewTemp.size() - r.pointerFar);
                            pagesViewFar.addAll(new ArrayList<>(pagesViewTemp.subList(0, secondLimit > r.pointerFar ? r.pointerFar : secondLimit)));
                        }
                        pagesView = new ArrayList<>(pagesViewFar);
                        // Near
                        int nearStop = nearStart + nearCount;
                        // The near window starts at nearStart, the near position measured from the
                        // split, and wraps the same way, capped at nearStart.
                        pagesViewNear = new ArrayList<>(pagesViewTemp2.subList(nearStart, nearStop >= pagesViewTemp2.size() ? pagesViewTemp2.size() : nearStop));
                        if (nearStop >= pagesViewTemp2.size()) {
                            int secondLimit = nearCount - (pagesViewTemp2.size() - nearStart);
                            pagesViewNear.addAll(new ArrayList<>(pagesViewTemp2.subList(0, secondLimit > nearStart ? nearStart : secondLimit)));
                        }
                        // Sum of All Pages
                        pagesView.addAll(new ArrayList<>(pagesViewNear));

                        // Set Title
                        r.title = showPagesOfCompletedPage(pagesViewNear) + App.context.getString(R.string.reviewNearWithSemiColon)
                                + "\n" + showPagesOfCompletedPage(pagesViewFar) + App.context.getString(R.string.reviewFarWithSemiColon);
                    }
                } else {
                    List<PageData> pagesViewTemp = new ArrayList<>();
                    // Near part is a copy of newlySchedules from the split, so pages added by configFarNear stay out of newlySchedules
                    List<PageData> pagesViewTemp2 = new ArrayList<>(newlySchedules.subList(fiveSixPoint, totalPages));
                    configFarNear(newlySchedules, fiveSixPoint, pagesViewTemp, pagesViewTemp2);
                    // When already in far/near mode, the old far pointer's page order is found in
                    // the new far list and then stepped by a third of the daily count, modulo the
                    // list size. An empty far list leaves the found index unchanged instead of
                    // taking a modulus by zero.
                    int newPointerFar = getNewPointer(r.completedPages.get(r.pointerFar).getPd_order(), pagesViewTemp, 2);
                    newPointerFar = pagesViewTemp.size() == 0 ? newPointerFar : (newPointerFar + (int) Math.round((double) r.minPageReview / 3.0)) % pagesViewTemp.size();
                    r.setPointerFar(newPointerFar);

                    if (todayIndex == dayIndex) {
                        // Near
                        int pointerNearCur = r.completedPages.size() > r.pointerNear ? (r.completedPages.get(r.pointerNear)).getPd_order() : 0;
                        int newPointerNear = getNewPointer(pointerNearCur, pagesViewTemp2, 2);
                        newPointerNear = pagesViewTemp2.size() == 0 ? newPointerNear : (newPointerNear + (int) Math.round(((double) r.minPageReview) * 2.0 / 3.0)) % pagesViewTemp2.size();
                        // The stored near pointer is offset by the far list size, while
                        // newPointerNear stays relative to the near list for the window below.
                        r.setPointerNear(pagesViewTemp.size() + newPointerNear);
                        r.setCompletedPages(newlySchedules);

                        int farCount = (int) Math.round((double) r.minPageReview / 3.0);
                        int nearCount = (int) Math.round((double) r.minPageReview * 2.0 / 3.0);
                        Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                        Collections.sort(pagesViewTemp2, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));

                        // Far
                        pagesViewFar = new ArrayList<>(pagesViewTemp.subList(newPointerFar
                                , ((newPointerFar + farCount) >= pagesViewTemp.size()
                                        ? pagesViewTemp.size() : (newPointerFar + farCount))));
                        if ((newPointerFar + farCount) >= pagesViewTemp.size()) {
                            int secondLimit = farCount - (pagesViewTemp.size() - newPointerFar);
                            pagesViewFar.addAll(pagesViewTemp.subList(0, secondLimit <= newPointerFar ? secondLimit : newPointerFar));
                        }
                        pagesView.addAll(new ArrayList<>(pagesViewFar));

                        // Near
                        pagesViewNear = new ArrayList<>(pagesViewTemp2.subList(newPointerNear
                                , ((newPointerNear + nearCount) >= pagesViewTemp2.size()
                                        ? pagesViewTemp2.size() : (newPointerNear + nearCount))));
                        if ((newPointerNear + nearCount) >= pagesViewTemp2.size()) {
                            int secondLimit = nearCount - (pagesViewTemp2.size() - newPointerNear);
                            pagesViewNear.addAll(pagesViewTemp2.subList(0, secondLimit <= newPointerNear ? secondLimit : newPointerNear));
                        }
                        // Sum of All Pages
                        pagesView.addAll(new ArrayList<>(pagesViewNear));

                        // Set Title
                        r.title = showPagesOfCompletedPage(pagesViewNear) + App.context.getString(R.string.reviewNearWithSemiColon)
                                + "\n" + showPagesOfCompletedPage(pagesViewFar) + App.context.getString(R.string.reviewFarWithSemiColon);
                    }
                }
                r.pages = pagesView;
                r.pagesFar = pagesViewFar;
                r.pagesNear = pagesViewNear;
            } else {
                // Regular Mode without SEPARATOR_LENGTH mode
                int plusOnePageFlag = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 30 ? 2 : 1;
                // The pointer moves only when it is already past 0 or when the old list holds at
                // least one day's pages. If the pointer is 0 and the new total exceeds the daily
                // count by exactly the flag, it moves to that gap. If the last window ended
                // exactly at the old list's end and the list grew, it jumps to total - flag: old
                // 20, pointer 15, minPageReview 5, total 22 and flag 1 give 21. Otherwise the old
                // page at pointer + minPageReview is found by page number.
                if (r.pointer != 0 || r.minPageReview <= r.completedPages.size()) {
                    if (r.pointer == 0 && totalPages - r.minPageReview == plusOnePageFlag) {
                        r.pointer = totalPages - r.minPageReview;
                    } else if (r.completedPages.size() != 0) {
                        int idx = (r.pointer + r.minPageReview) % r.completedPages.size();
                        // Plus One Page for Exist Progress
                        if (r.pointer + r.minPageReview == r.completedPages.size()
                                && totalPages > r.completedPages.size()) {
                            r.pointer = totalPages - plusOnePageFlag;
                        } else {
                            r.pointer = getNewPointer((r.completedPages.get(idx)).getPd_page()
                                    , newlySchedules
                                    , 1);
                        }
                    }
                }

                // The new list replaces the old one only after the pointer has been mapped from
                // the old list.
                r.setCompletedPages(newlySchedules);

                if (todayIndex == dayIndex) {
                    // Order by updated_by --> Because pattern doesn't change
                    List<PageData> pagesViewTemp = new ArrayList<>(r.completedPages);
                    Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_updated_by(), s2.getPd_updated_by()));
                    int pagesCount = pagesViewTemp.size();
                    // The window is minPageReview pages from the pointer in updated_by order. It
                    // wraps to the start as in the far/near windows and is capped at the pointer.
                    pagesView = new ArrayList<>(pagesViewTemp.subList(r.pointer, (r.pointer + r.minPageReview) >= pagesCount ? pagesCount : (r.pointer + r.minPageReview)));
                    if (r.pointer + r.minPageReview >= pagesCount) {
                        int secondLimit = r.minPageReview - (pagesCount - r.pointer);
                        pagesView.addAll(pagesViewTemp.subList(0, secondLimit > r.pointer ? r.pointer : secondLimit));
                    }

                    // Set Title
                    r.title = showPagesOfCompletedPage(pagesView);
                }

                r.pages = pagesView;
            }

            return r;
        } else {
            // The base case builds the state on startDay. The first token of schedule_mode picks
            // the masterMode column for the review cycle length (plzColCal). Column 4 is the
            // minimum daily count and column 5 the page limit above which far/near mode applies.
            SharedPreferences prefs = App.getApplicationSharedPreferences();
            int scheduleTime = ScheduleUtil.getScheduleTime();
            boolean inTestGeneration = prefs.getBoolean("schedule_test_generated", false);
            String str = prefs.getString("schedule_mode", "0!");
            String[] str2 = str.split("!");
            int mode = Integer.parseInt(str2[0]);
            double plzColCal = Constants.masterMode[scheduleTime][mode];
            double plzMinCnt = Constants.masterMode[scheduleTime][4];
            int lessThanSubedLimit = (int) Constants.masterMode[scheduleTime][5];

            List<PageData> r = dbMgr.getDB().lessonDao().getUserPageReservation(startDate);
            int incomesPage = r.size();
            double plzDayReview = ((double) incomesPage) / plzColCal;
            // The daily count is the larger of the column-4 minimum and the reserved pages divided
            // by the cycle length, rounded up. For example, 100 pages over 7 give 14.29, so the
            // count is 15 when that exceeds the minimum.
            plzMinCnt = plzDayReview > plzMinCnt ? (Math.ceil(plzDayReview)) : (plzMinCnt);
            int near = prefs.getInt("review_pointer_near", 0);
            int far = prefs.getInt("review_pointer_far", 0);
            int pointer = prefs.getInt("review_pointer", 0);
            // A stored near pointer of 0 is treated as unset. The split index for the current page
            // total is used instead and written back to preferences, so later calls read it as
            // set.
            if (near == 0) {
                near = (int) Math.round((((double) incomesPage) * (App.SEPARATOR_LENGTH - 1.0)) / App.SEPARATOR_LENGTH);
                prefs.edit().putInt("review_pointer_near", near).apply();
            }
            ReviewModel review = new ReviewModel("", pointer
                    , near
                    , far
                    , (int) plzMinCnt
                    , (int) plzColCal
                    , lessThanSubedLimit
                    , null
                    , r);

            List<PageData> pagesView = new ArrayList<>();
            List<PageData> pagesViewFar = new ArrayList<>();
            List<PageData> pagesViewNear = new ArrayList<>();
            // Far/near mode from the start applies when test generation is off and the reserved
            // pages exceed the column-5 limit. A pointer of -1 records that mode for the days
            // replayed after this one.
            if (!inTestGeneration && lessThanSubedLimit < incomesPage) {
                List<PageData> farNearPages = dbMgr.getDB().lessonDao().getUserPageReservationForFarNear(startDate);
                review.setCompletedPages(farNearPages);
                review.setPointer(-1);

                int fiveSixPoint = (int) Math.round((((double) farNearPages.size()) * (App.SEPARATOR_LENGTH - 1.0)) / App.SEPARATOR_LENGTH);
                if (todayIndex == dayIndex) {
                    List<PageData> pagesViewTemp = new ArrayList<>();
                    List<PageData> pagesViewTemp2 = new ArrayList<>(farNearPages.subList(fiveSixPoint, farNearPages.size()));
                    configFarNear(farNearPages, fiveSixPoint, pagesViewTemp, pagesViewTemp2);
                    int farCount = (int) Math.round(plzMinCnt / 3.0);
                    int nearCount = (int) Math.round(plzMinCnt * 2.0 / 3.0);
                    Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                    Collections.sort(pagesViewTemp2, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                    // Far
                    pagesViewFar = new ArrayList<>(pagesViewTemp.subList(far
                            , far + farCount >= pagesViewTemp.size()
                                    ? pagesViewTemp.size() : (far + farCount)));
                    if (far + farCount >= pagesViewTemp.size()) {
                        int secondLimit = farCount - (pagesViewTemp.size() - far);
                        pagesViewFar.addAll(new ArrayList<>(pagesViewTemp.subList(0, secondLimit <= far ? secondLimit : far)));
                    }
                    pagesView = new ArrayList<>(pagesViewFar);

                    // Near
                    pagesViewNear = new ArrayList<>(pagesViewTemp2.subList(0, nearCount >= pagesViewTemp2.size() ? pagesViewTemp2.size() : nearCount));
                    if (nearCount >= pagesViewTemp2.size()) {
                        int secondLimit = nearCount - (pagesViewTemp2.size() - near);
                        pagesViewNear.addAll(new ArrayList<>(pagesViewTemp2.subList(0, secondLimit <= near ? secondLimit : near)));
                    }
                    // Sum of All Pages
                    pagesView.addAll(new ArrayList<>(pagesViewNear));

                    // Set Title
                    review.title = showPagesOfCompletedPage(pagesViewNear) + App.context.getString(R.string.reviewNearWithSemiColon)
                            + "\n" + showPagesOfCompletedPage(pagesViewFar) + App.context.getString(R.string.reviewFarWithSemiColon);
                }
            } else if (todayIndex == dayIndex) {
                // Order by updated_by --> Because pattern doesn't change
                List<PageData> pagesViewTemp = new ArrayList<>(review.completedPages);
                Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_updated_by(), s2.getPd_updated_by()));
                int totalPages = pagesViewTemp.size();
                // In regular mode on the start day itself, the window begins at the stored review
                // pointer and wraps as it does elsewhere.
                pagesView = new ArrayList<>(pagesViewTemp.subList(pointer, (pointer + review.minPageReview) >= totalPages ? totalPages : (pointer + review.minPageReview)));
                if (review.pointer + review.minPageReview >= totalPages) {
                    int secondLimit = review.minPageReview - (totalPages - pointer);
                    pagesView.addAll(pagesViewTemp.subList(0, secondLimit <= pointer ? secondLimit : pointer));
                }

                // Set Title
                review.title = showPagesOfCompletedPage(pagesView);
            }
            review.pages = pagesView;
            review.pagesFar = pagesViewFar;
            review.pagesNear = pagesViewNear;

            return review;
        }
    }

    /*
    Calculating Review Pages for today
     */
    private static ReviewModel DayReservations(int startDay, int todayIndex, int dayIndex, long startDate, List<String> oldDef, List<LessonData> oldLastSchedules, List<Integer> charges, AssetDataBaseManager dbMgr) {
        // The simulated variant handles dates after the current one. Each returning level consumes
        // that day's default lesson string from oldDef and its slice of consolidation lessons, and
        // collects their lines per page in notCompletedPages. A page is promoted to completedPages
        // once enough lines are gathered. Bad pages are then removed and the pointers advanced as
        // in the stored variant, with today's pages built only at the outermost level.
        // StackOverflowError likewise yields null.
        if (dayIndex > startDay) {
            ReviewModel r;
            try {
                r = DayReservations(startDay, todayIndex, dayIndex - 1, startDate, oldDef, oldLastSchedules, charges, dbMgr);
            } catch (java.lang.StackOverflowError ex) {
                return null;
            }
            if (r == null) return null;

            // This copies the previous day's completed pages so that pointers can be mapped from
            // the old list to the grown one.
            List<PageData> oldSchedules = new ArrayList<>(r.completedPages);

            // One Day
            Long processedDate = ScheduleUtil.scheduleOfDay(dayIndex - 1);
            // processedDate is the date of schedule day dayIndex - 1. When it is null, because the
            // walk reached an open-ended stop, no lesson lines are added for this day.
            if (processedDate != null) {

                // oldDef is indexed by dayIndex - 2, and a day past its end adds nothing. Each
                // entry is comma-separated and each item '!'-separated. Fields 0 to 2 fill the
                // same constructor slots that the base case fills with from-line, to-line and
                // page, and only items whose field 3 is '0' are taken.
                String reservations[] = oldDef.size() > dayIndex - 2 ? oldDef.get(dayIndex - 2).split(",") : new String[0];
                for (String reserv : reservations) {
                    String reservation[] = reserv.split("!");
                    if (reservation[3].equals("0"))
                        r.notCompletedPages.add(new LessonData(0, Integer.parseInt(reservation[0]), Integer.parseInt(reservation[1]), Integer.parseInt(reservation[2]), 0));
                }

                // Create Bind Page Data
                List<List<Integer>> chargesTemp = new ArrayList<>();
                // Lines are gathered per page: each inner list holds the page number first, then
                // line numbers. A LessonData whose page already has a list appends its lines
                // there; otherwise it starts a new list.
                boolean chargsImplement = false;
                for (LessonData ld : r.notCompletedPages) {
                    chargsImplement = false;
                    for (List<Integer> t : chargesTemp) {
                        if (t.get(0).intValue() == ld.getLD_Page()) {
                            for (int i = ld.getLD_FromLine(); i <= ld.getLD_ToLine(); i++) {
                                if (!Util.contains(t.subList(1, t.size() - 1), i))
                                    t.add(i);
                                chargsImplement = true;
                            }
                        }
                    }
                    if (!chargsImplement) {
                        List<Integer> charg = new ArrayList<>();
                        charg.add(ld.getLD_Page());
                        for (int i = ld.getLD_FromLine(); i <= ld.getLD_ToLine(); i++)
                            charg.add(i);
                        chargesTemp.add(charg);
                    }
                }

                // Move from Cache to Completed
                for (int i = 0; i < chargesTemp.size(); i++) {
                    // Check 15 Line Captured
                    if (chargesTemp.get(i).size() == 16 || chargesTemp.get(i).size() == 17) {
                        // A list of 16 or 17 entries, the page number plus its lines, counts as a
                        // full page. The page is appended with processedDate and the running count
                        // plus one, and every cached LessonData for it is dropped. Iterating
                        // backwards keeps removals from shifting the entries not yet visited.
                        int curPage = chargesTemp.get(i).get(0);
                        r.completedPages.add(new PageData(curPage, 3, processedDate, 2, r.completedPages.size() + 1));
                        // Remove from cache
                        for (int j = r.notCompletedPages.size() - 1; j >= 0; j--)
                            if (r.notCompletedPages.get(j).getLD_Page() == curPage)
                                r.notCompletedPages.remove(r.notCompletedPages.get(j));
                    }
                }
            }


            // One Day Consolidation
            processedDate = ScheduleUtil.scheduleOfDayConsolidation(dayIndex - 1);
            if (processedDate != null) {
                List<Integer> lastLessonLIDs = new ArrayList<>();
                int dayOffset = dayIndex - 2;
                // The consolidation slice for the day holds entries from CONSOLIDATION_COUNT_VALUE
                // * (dayIndex - 2), at most that many and capped at the list size. With a batch of
                // 3 and dayIndex 4, that is entries 6 to 8. Once the batches are used up, the
                // slice is empty.
                int fromIndex = App.CONSOLIDATION_COUNT_VALUE * dayOffset;
                int toIndex = App.CONSOLIDATION_COUNT_VALUE + fromIndex;
                int consolidationCount = oldLastSchedules.size();
                List<LessonData> reservations = Math.ceil((double) consolidationCount / (double) App.CONSOLIDATION_COUNT_VALUE) > dayOffset
                        ? oldLastSchedules.subList(fromIndex, consolidationCount <= toIndex ? consolidationCount : toIndex)
                        : new ArrayList<>();
                r.notCompletedPages.addAll(new ArrayList<>(reservations));

                // Create Bind Page Data
                List<List<Integer>> chargesTemp = new ArrayList<>();
                boolean chargesImplement = false;
                for (LessonData ld : r.notCompletedPages) {
                    chargesImplement = false;
                    for (List<Integer> t : chargesTemp) {
                        if (t.get(0).intValue() == ld.getLD_Page()) {
                            for (int i = ld.getLD_FromLine(); i <= ld.getLD_ToLine(); i++) {
                                if (!Util.contains(t.subList(1, t.size() - 1), i))
                                    t.add(i);
                                chargesImplement = true;
                            }
                        }
                    }
                    if (!chargesImplement) {
                        List<Integer> charg = new ArrayList<>();
                        charg.add(ld.getLD_Page());
                        for (int i = ld.getLD_FromLine(); i <= ld.getLD_ToLine(); i++)
                            charg.add(i);
                        chargesTemp.add(charg);
                    }
                }

                // Move from Cache to Completed
                for (int i = 0; i < chargesTemp.size(); i++) {
                    if (chargesTemp.get(i).size() == 16 || chargesTemp.get(i).size() == 17) {
                        int curPage = chargesTemp.get(i).get(0);
                        r.completedPages.add(new PageData(curPage, 3
                                , processedDate, 2, r.completedPages.size() + 1));
                        // Page numbers promoted from consolidation lines are collected here so
                        // that cleanBadPages can drop them from badPages.
                        lastLessonLIDs.add(curPage);
                        // Remove from cache
                        for (int j = r.notCompletedPages.size() - 1; j >= 0; j--)
                            if (r.notCompletedPages.get(j).getLD_Page() == curPage)
                                r.notCompletedPages.remove(r.notCompletedPages.get(j));
                    }
                }
                r.badPages = ScheduleUtil.cleanBadPages(r.badPages, lastLessonLIDs);
            }
            // Completed pages whose number is still listed in badPages are excluded before the
            // total is counted.
            r.completedPages = ScheduleUtil.removeBadPages(r.completedPages, r.badPages);

            int totalPages = r.completedPages.size();
            // The daily count grows by at most one per day, using the same rule as in the stored
            // variant.
            r.minPageReview += (totalPages / r.dayReview > r.minPageReview ? 1 : 0);

            // In progress
            List<PageData> pagesView = new ArrayList<>();
            List<PageData> pagesViewFar = new ArrayList<>();
            List<PageData> pagesViewNear = new ArrayList<>();
            if (r.maxPageForFarNear < totalPages) {
                int fiveSixPoint = (int) Math.round((((double) totalPages) * (App.SEPARATOR_LENGTH - 1.0)) / App.SEPARATOR_LENGTH);
                List<PageData> newlySchedules = new ArrayList<>(r.completedPages);
                Collections.sort(newlySchedules, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                // This is the switch into far/near mode on this day. The old cycle position,
                // pointer + minPageReview modulo the old count on the old list ordered by page, is
                // located by order in the new list ordered by order; with no old pages it starts
                // at 0. Positions inside the far list set the far pointer, and later ones become a
                // near pointer relative to the near list.
                if (r.pointer >= 0) {
                    int pointer;
                    if (oldSchedules.size() != 0) {
                        int idx = (r.pointer + r.minPageReview) % oldSchedules.size();
                        Collections.sort(oldSchedules, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));
                        pointer = getNewPointer(oldSchedules.get(idx).getPd_order(), newlySchedules, 2);
                    } else {
                        pointer = 0;
                    }

                    List<PageData> pagesViewTemp = new ArrayList<>();
                    List<PageData> pagesViewTemp2 = new ArrayList<>(newlySchedules.subList(fiveSixPoint, totalPages));
                    configFarNear(newlySchedules, fiveSixPoint, pagesViewTemp, pagesViewTemp2);
                    // The near list is reordered by page number here, while the far list keeps the
                    // order-sorted input sequence.
                    Collections.sort(pagesViewTemp2, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));

                    r.setPointerFar(pointer < pagesViewTemp.size() ? pointer : 0);
                    r.setPointerNear(pointer < pagesViewTemp.size() ? 0 : pointer - pagesViewTemp.size());
                    r.setPointer(-1);

                    // Set pagesNew and pageFar
                    if (todayIndex == dayIndex) {
                        int farCount = (int) Math.round((double) r.minPageReview / 3.0);
                        int nearCount = (int) Math.round((double) r.minPageReview * 2.0 / 3.0);
                        // Far
                        pagesViewFar = new ArrayList<>(pagesViewTemp.subList(r.pointerFar
                                , (r.pointerFar + farCount) >= pagesViewTemp.size()
                                        ? pagesViewTemp.size() : (r.pointerFar + farCount)));
                        // The window wraps only when it passes the end strictly, so a window
                        // ending exactly at the end adds nothing. The wrap part is capped at the
                        // pointer.
                        if ((r.pointerFar + farCount) > pagesViewTemp.size()) {
                            int secondLimit = farCount - (pagesViewTemp.size() - r.pointerFar);
                            pagesViewFar.addAll(pagesViewTemp.subList(0, secondLimit > r.pointerFar ? r.pointerFar : secondLimit));
                        }

                        // Near
                        pagesViewNear = new ArrayList<>(pagesViewTemp2.subList(r.pointerNear
                                , (r.pointerNear + nearCount) >= pagesViewTemp2.size()
                                        ? pagesViewTemp2.size() : (r.pointerNear + nearCount)));
                        if ((r.pointerNear + nearCount) > pagesViewTemp2.size()) {
                            int secondLimit = nearCount - (pagesViewTemp2.size() - r.pointerNear);
                            pagesViewNear.addAll(pagesViewTemp2.subList(0, secondLimit > r.pointerNear ? r.pointerNear : secondLimit));
                        }
                        pagesView = new ArrayList<>(pagesViewFar);
                        pagesView.addAll(new ArrayList<>(pagesViewNear));

                        // Set Title
                        r.title = showPagesOfCompletedPage(pagesViewNear) + App.context.getString(R.string.reviewNearWithSemiColon)
                                + "\n" + showPagesOfCompletedPage(pagesViewFar) + App.context.getString(R.string.reviewFarWithSemiColon);
                    }
                } else {
                    // When already in far/near mode, both the old and the new list are split at
                    // their own split index, so each pointer can be mapped within its own part.
                    int oldFiveSixPoint = (int) Math.round((((double) oldSchedules.size()) * (App.SEPARATOR_LENGTH - 1.0)) / App.SEPARATOR_LENGTH);
                    Collections.sort(oldSchedules, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                    List<PageData> oldSchedulesFar = new ArrayList<>();
                    List<PageData> oldSchedulesNear = new ArrayList<>(oldSchedules.subList(oldFiveSixPoint, oldSchedules.size()));
                    configFarNear(oldSchedules, oldFiveSixPoint, oldSchedulesFar, oldSchedulesNear);
                    Collections.sort(oldSchedulesNear, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                    List<PageData> newlySchedulesFar = new ArrayList<>();
                    List<PageData> newlySchedulesNear = new ArrayList<>(newlySchedules.subList(fiveSixPoint, totalPages));
                    configFarNear(newlySchedules, fiveSixPoint, newlySchedulesFar, newlySchedulesNear);

                    int plusOnePageFlag = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 30 ? 2 : 1;
                    // The far pointer advances by a third of the daily count, under the regular
                    // pointer's rules. It stays put until the old far list can hold one step,
                    // moves to the gap when the new list exceeds the step by exactly the flag, and
                    // jumps to the newest pages when the last step ended at the old list's end and
                    // the list grew. Otherwise it locates the old page's order in the new list.
                    // With no old far pages, it restarts at 0.
                    if (oldSchedulesFar.size() > 0) {
                        int farStep = (int) Math.round(((double) r.minPageReview * 1.0) / 3.0);
                        if (r.pointerFar != 0 || farStep <= oldSchedulesFar.size()) {
                            if (r.pointerFar == 0 && newlySchedulesFar.size() - farStep == plusOnePageFlag) {
                                r.pointerFar = plusOnePageFlag;
                            } else if (r.pointerFar + farStep == oldSchedulesFar.size() && newlySchedulesFar.size() > oldSchedulesFar.size()) {
                                r.pointerFar = newlySchedulesFar.size() - plusOnePageFlag;
                            } else {
                                int idx = (r.pointerFar + farStep) % oldSchedulesFar.size();
                                if (newlySchedulesFar.size() != 0)
                                    Collections.sort(newlySchedulesFar, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                                r.pointerFar = getNewPointer(oldSchedulesFar.get(idx).getPd_order(), newlySchedulesFar, 2);
                            }
                        }
                    } else
                        r.pointerFar = 0;

                    // The near pointer follows the same rules using two thirds of the daily count.
                    // When the old near list is empty and no other case applies, it keeps its
                    // value.
                    int nearStep = (int) Math.round((((double) r.minPageReview) * 2.0) / 3.0);
                    if (r.pointerNear != 0 || nearStep <= oldSchedulesNear.size()) {
                        if (r.pointerNear == 0 && newlySchedulesNear.size() - nearStep == plusOnePageFlag) {
                            r.pointerNear = plusOnePageFlag;
                        } else if (r.pointerNear + nearStep == oldSchedulesNear.size() && newlySchedulesNear.size() > oldSchedulesNear.size()) {
                            r.pointerNear = newlySchedulesNear.size() - plusOnePageFlag;
                        } else if (oldSchedulesNear.size() != 0) {
                            int idx = (r.pointerNear + nearStep) % oldSchedulesNear.size();
                            if (newlySchedulesNear.size() != 0)
                                Collections.sort(newlySchedulesNear, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_order(), s2.getPd_order()));
                            r.pointerNear = getNewPointer(oldSchedulesNear.get(idx).getPd_order(), newlySchedulesNear, 2);
                        }
                    }

                    if (todayIndex == dayIndex) {
                        int farCount = (int) Math.round((double) r.minPageReview / 3.0);
                        int nearCount = (int) Math.round((double) r.minPageReview * 2.0 / 3.0);
                        // Far
                        pagesViewFar = new ArrayList<>(newlySchedulesFar.subList(r.pointerFar
                                , (r.pointerFar + farCount) >= newlySchedulesFar.size()
                                        ? newlySchedulesFar.size() : (r.pointerFar + farCount)));
                        if ((r.pointerFar + farCount) > newlySchedulesFar.size()) {
                            int secondLimit = farCount - (newlySchedulesFar.size() - r.pointerFar);
                            pagesViewFar.addAll(newlySchedulesFar.subList(0, secondLimit > r.pointerFar ? r.pointerFar : secondLimit));
                        }
                        pagesView = new ArrayList<>(pagesViewFar);

                        // Near
                        pagesViewNear = new ArrayList<>(newlySchedulesNear.subList(r.pointerNear
                                , (r.pointerNear + nearCount) >= newlySchedulesNear.size()
                                        ? newlySchedulesNear.size() : (r.pointerNear + nearCount)));
                        if ((r.pointerNear + nearCount) > newlySchedulesNear.size()) {
                            int secondLimit = nearCount - (newlySchedulesNear.size() - r.pointerNear);
                            pagesViewNear.addAll(newlySchedulesNear.subList(0, secondLimit > r.pointerNear ? r.pointerNear : secondLimit));
                        }
                        pagesView.addAll(new ArrayList<>(pagesViewNear));

                        // Set Title
                        r.title = showPagesOfCompletedPage(pagesViewNear) + App.context.getString(R.string.reviewNearWithSemiColon)
                                + "\n" + showPagesOfCompletedPage(pagesViewFar) + App.context.getString(R.string.reviewFarWithSemiColon);
                    }
                }
                r.pages = pagesView;
                r.pagesFar = pagesViewFar;
                r.pagesNear = pagesViewNear;
            } else {
                // Regular Mode
                int plusOnePageFlag = (int) Constants.masterMode[ScheduleUtil.getScheduleTime()][0] == 30 ? 2 : 1;
                // Regular mode maps the pointer from the old list to the new one, with both
                // ordered by page number. The cases match the five-argument variant, except that
                // the located page comes from the old list itself.
                if (r.pointer != 0 || r.minPageReview <= oldSchedules.size()) {
                    if (r.pointer == 0 && r.completedPages.size() - r.minPageReview == plusOnePageFlag) {
                        r.pointer = r.completedPages.size() - r.minPageReview;
                    } else if (r.pointer + r.minPageReview == oldSchedules.size() && r.completedPages.size() > oldSchedules.size()) {
                        r.pointer = r.completedPages.size() - plusOnePageFlag;
                    } else {
                        // Algorithm for Change in Progress
                        List<PageData> pagesViewTemp = new ArrayList<>(r.completedPages);
                        Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));
                        Collections.sort(oldSchedules, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));
                        if (oldSchedules.size() != 0) {
                            r.pointer = getNewPointer(oldSchedules.get((r.pointer + r.minPageReview) % oldSchedules.size()).getPd_page(), pagesViewTemp, 1);
                        }
                    }
                }

                if (todayIndex == dayIndex) {
                    // Order by pagenumber --> must be start from past
                    List<PageData> pagesViewTemp = new ArrayList<>(r.completedPages);
                    Collections.sort(pagesViewTemp, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));
                    int pagesCount = pagesViewTemp.size();
                    pagesView = new ArrayList<>(pagesViewTemp.subList(r.pointer, (r.pointer + r.minPageReview) >= pagesCount ? pagesCount : (r.pointer + r.minPageReview)));
                    if (r.pointer + r.minPageReview >= pagesCount) {
                        int secondLimit = r.minPageReview - (pagesCount - r.pointer);
                        pagesView.addAll(pagesViewTemp.subList(0, secondLimit > r.pointer ? r.pointer : secondLimit));
                    }

                    // Set Title
                    r.title = showPagesOfCompletedPage(pagesView);
                }

                r.pages = pagesView;
            }

            return r;
        } else {
            // The base case for the simulation takes the same daily count and pointers as the
            // stored variant. It adds the lines reserved but not yet completed on startDay, merged
            // into one range per page run, and the bad pages handed in by the caller.
            SharedPreferences prefs = App.getApplicationSharedPreferences();
            int scheduleTime = ScheduleUtil.getScheduleTime();
            String str = prefs.getString("schedule_mode", "0!");
            String[] str2 = str.split("!");
            int mode = Integer.parseInt(str2[0]);
            double plzColCal = Constants.masterMode[scheduleTime][mode];
            double plzMinCnt = Constants.masterMode[scheduleTime][4];
            int lessThanSubedLimit = (int) Constants.masterMode[scheduleTime][5];

            List<PageData> r = dbMgr.getDB().lessonDao().getUserPageReservation(startDate);
            int incomesPage = r.size();
            double plzDayReview = ((double) incomesPage) / plzColCal;
            plzMinCnt = plzDayReview > plzMinCnt ? (Math.ceil(plzDayReview)) : (plzMinCnt);
            int near = prefs.getInt("review_pointer_near", 0);
            int far = prefs.getInt("review_pointer_far", 0);
            int pointer = prefs.getInt("review_pointer", 0);
            // Merging not completed lines of each page
            List<LessonData> oldDefRaw = dbMgr.getDB().lessonDao().getUserPageReservationNotCompleted(startDate);
            List<LessonData> oldDefFinal = new ArrayList<>();
            // This merges consecutive rows of one page. From row i it scans forward to the first
            // row with a larger page, emits row i's from-line with the preceding row's to-line,
            // and resumes at that row. Rows (p5: 1-3), (p5: 4-6), (p6: 1-2) become (p5: 1-6) and
            // (p6: 1-2). The merge assumes the rows arrive ordered by page.
            for (int i = 0; i < oldDefRaw.size(); i++) {
                LessonData tmpLineFrom = oldDefRaw.get(i);
                LessonData tmpLineTo;
                int counter = i + 1;
                boolean isFound = false;
                for (; oldDefRaw.size() > counter; counter++) {
                    tmpLineTo = oldDefRaw.get(counter - 1);
                    LessonData tmpTmpLineTo = oldDefRaw.get(counter);
                    if (tmpLineFrom.getLD_Page() < tmpTmpLineTo.getLD_Page()) {
                        oldDefFinal.add(new LessonData(0, tmpLineFrom.getLD_FromLine(), tmpLineTo.getLD_ToLine(), tmpLineFrom.getLD_Page(), 0));
                        isFound = true;
                        i = counter - 1;
                        break;
                    }
                }
                if (!isFound)
                    oldDefFinal.add(new LessonData(0, tmpLineFrom.getLD_FromLine(), tmpLineFrom.getLD_ToLine(), tmpLineFrom.getLD_Page(), 0));
            }

            // Above the far/near limit, the model starts with a pointer of -1, so the first
            // simulated day takes the far/near branch that maps the old pointers.
            ReviewModel review = new ReviewModel("", lessThanSubedLimit < incomesPage ? -1 : pointer
                    , near
                    , far
                    , (int) plzMinCnt
                    , (int) plzColCal
                    , lessThanSubedLimit
                    , oldDefFinal
                    , r
                    , new ArrayList<>()
                    , new ArrayList<>()
                    , new ArrayList<>());
            // Later levels remove consolidated pages from this list and remove its pages from
            // completedPages.
            review.badPages = charges;
            return review;
        }
    }

    /*
    Moving charges pages from completed page
*/
    private static List<PageData> removeBadPages(List<PageData> completedPages, List<Integer> badPages) {
        // Keeps each completed page whose number is not in badPages, preserving order. Once the
        // flag is set it stays true, so the remaining comparisons do not change the result. An
        // empty badPages keeps every page.
        List<PageData> newlySchedules = new ArrayList<>();
        boolean pageExistInChagres;
        for (PageData r : completedPages) {
            pageExistInChagres = false;
            for (Integer i : badPages)
                if (pageExistInChagres || r.getPd_page() == (i)) {
                    pageExistInChagres = true;
                }

            if (!pageExistInChagres)
                newlySchedules.add(r);
        }

        return newlySchedules;
    }

    /*
    Cleaning charges pages with non-exist page in cache:[completed pages]
    */
    private static List<Integer> cleanBadPages(List<Integer> charges, List<Integer> existCharges) {
        // Returns charges without any value found in existCharges, compared with equals. Order is
        // preserved, and duplicates in charges survive unless they are removed.
        List<Integer> newlySchedules = new ArrayList<>();
        boolean pageExistInChagres;
        for (Integer r : charges) {
            pageExistInChagres = false;
            for (Integer i : existCharges)
                if (pageExistInChagres || r.equals(i)) {
                    pageExistInChagres = true;
                }

            if (!pageExistInChagres)
                newlySchedules.add(r);
        }

        return newlySchedules;
    }

    /*
    Calculating Review Quarts Pages for today with All Rows
     */
    private static ReviewModel DayReservationsQuarts(int startDay, int dayIndex, long startDate, AssetDataBaseManager dbMgr) {
        // This is the quarter-review replay from stored reservations. The base case reads
        // review_pointer_q. Each later day finds the page at the current pointer in the new
        // reservation list and steps forward by a quarter of the daily count, rounded up, modulo
        // the old page count. This variant catches no StackOverflowError.
        if (dayIndex > startDay) {
            int pointer = 0;
            ReviewModel r = DayReservationsQuarts(startDay, dayIndex - 1, startDate, dbMgr);

            Long newDate = null;
            int lastIndex = dayIndex;
            // Uses the same backward search for a date as DayReservations.
            while (newDate == null)
                newDate = ScheduleUtil.scheduleOfDay(lastIndex--);

            List<PageData> newlySchedules = dbMgr.getDB().lessonDao().getUserPageReservation(newDate);
            int totalPages = newlySchedules.size();
            r.minPageReview += (totalPages / r.dayReview > r.minPageReview ? 1 : 0);

            // Plus One Page for Exist Progress
            if (r.completedPages.size() != 0) {
                // With the pointer page found at index 6, a minPageReview of 10 and 20 old pages:
                // 6 + 3 = 9, and 9 mod 20 = 9. The old list's size is the modulus because
                // completedPages is replaced only after this line.
                pointer = (getNewPointer((r.completedPages.get(r.pointer)).getPd_page(), newlySchedules, 1) + (int) Math.ceil(((double) r.minPageReview) / 4.0)) % r.completedPages.size();
            }

            r.setPointer(pointer);
            r.setCompletedPages(newlySchedules);

            return r;
        } else {
            SharedPreferences prefs = App.getApplicationSharedPreferences();
            int scheduleTime = ScheduleUtil.getScheduleTime();
            String str = prefs.getString("schedule_mode", "0!");
            String[] str2 = str.split("!");
            int mode = Integer.parseInt(str2[0]);
            double plzColCal = Constants.masterMode[scheduleTime][mode];
            double plzMinCnt = Constants.masterMode[scheduleTime][4];


            List<PageData> r = dbMgr.getDB().lessonDao().getUserPageReservation(startDate);
            int incomesPage = r.size();
            double plzDayReview = ((double) incomesPage) / plzColCal;
            plzMinCnt = plzDayReview > plzMinCnt ? (Math.ceil(plzDayReview)) : (plzMinCnt);
            int pointer = prefs.getInt("review_pointer_q", 0);

            // The quarter replay keeps no far/near state, so both of those pointers and the limit
            // are passed as 0 and no not-completed lines are kept.
            return new ReviewModel("", pointer, 0, 0, (int) plzMinCnt, (int) plzColCal, 0, null, r);
        }
    }

    /*
Calculating Review Quarts Pages for today
 */
    private static ReviewModel DayReservationsQuarts(int startDay, int dayIndex, long startDate, List<String> oldDef, AssetDataBaseManager dbMgr) {
        // The simulated quarter replay promotes pages from oldDef lines like the eight-argument
        // DayReservations. However, it takes every item regardless of its fourth field and uses no
        // consolidation data or bad pages. The pointer steps a quarter of the daily count through
        // the old list before being mapped by page number into the new one.
        if (dayIndex > startDay) {
            ReviewModel r;
            try {
                r = DayReservationsQuarts(startDay, dayIndex - 1, startDate, oldDef, dbMgr);
            } catch (java.lang.StackOverflowError ex) {
                return null;
            }
            if (r == null) return null;

            List<PageData> oldSchedules = new ArrayList<>(r.completedPages);

            // One Day
            Long processedDate = ScheduleUtil.scheduleOfDay(dayIndex - 1);
            if (processedDate != null) {


                String reservations[] = oldDef.size() > dayIndex - 2 ? oldDef.get(dayIndex - 2).split(",") : new String[0];
                for (String reserv : reservations) {
                    String reservation[] = reserv.split("!");
                    // All items are parsed here; unlike the full review simulation, no field-3
                    // filter applies.
                    r.notCompletedPages.add(new LessonData(0, Integer.parseInt(reservation[0]), Integer.parseInt(reservation[1]), Integer.parseInt(reservation[2]), 0));
                }

                // Create Bind Page Data
                List<List<Integer>> chargesTemp = new ArrayList<>();
                boolean chargsImplement = false;
                for (LessonData ld : r.notCompletedPages) {
                    chargsImplement = false;
                    for (List<Integer> t : chargesTemp) {
                        if (t.get(0).intValue() == ld.getLD_Page()) {
                            for (int i = ld.getLD_FromLine(); i <= ld.getLD_ToLine(); i++) {
                                if (!Util.contains(t.subList(1, t.size() - 1), i))
                                    t.add(i);
                                chargsImplement = true;
                            }
                        }
                    }
                    if (!chargsImplement) {
                        List<Integer> charg = new ArrayList<>();
                        charg.add(ld.getLD_Page());
                        for (int i = ld.getLD_FromLine(); i <= ld.getLD_ToLine(); i++)
                            charg.add(i);
                        chargesTemp.add(charg);
                    }
                }

                // Move from Cache to Completed
                for (int i = 0; i < chargesTemp.size(); i++) {
                    // Check 15 Line Captured
                    if (chargesTemp.get(i).size() == 16 || chargesTemp.get(i).size() == 17) {
                        int curPage = chargesTemp.get(i).get(0);
                        r.completedPages.add(new PageData(curPage, 3, processedDate, 2, r.completedPages.size() + 1));

                        // Remove from cache
                        for (int j = r.notCompletedPages.size() - 1; j >= 0; j--)
                            if (r.notCompletedPages.get(j).getLD_Page() == curPage)
                                r.notCompletedPages.remove(r.notCompletedPages.get(j));
                    }
                }
            }
            // Uses the same growth rule as the full review, applied to the completed count after
            // this day's promotions.
            r.minPageReview += (r.completedPages.size() / r.dayReview > r.minPageReview ? 1 : 0);

            // Plus One Page for Exist Progress
            if (oldSchedules.size() != 0) {
                // The step is (pointer + ceil(minPageReview / 4)) modulo the old count. Pointer
                // 18, minPageReview 10 and 20 old pages give 21 mod 20 = 1. That old page's number
                // is then located in the new list ordered by page, or the next higher page is used
                // if it is missing.
                int pointer = (r.pointer + (int) Math.ceil(((double) r.minPageReview) / 4.0)) % oldSchedules.size();
                List<PageData> newlySchedules = new ArrayList<>(r.completedPages);
                Collections.sort(newlySchedules, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));
                Collections.sort(oldSchedules, (PageData s1, PageData s2) -> Integer.compare(s1.getPd_page(), s2.getPd_page()));
                r.pointer = getNewPointer((oldSchedules.get(pointer)).getPd_page(), newlySchedules, 1);
            }

            return r;
        } else {
            SharedPreferences prefs = App.getApplicationSharedPreferences();
            int scheduleTime = ScheduleUtil.getScheduleTime();
            String str = prefs.getString("schedule_mode", "0!");
            String[] str2 = str.split("!");
            int mode = Integer.parseInt(str2[0]);
            double plzColCal = Constants.masterMode[scheduleTime][mode];
            double plzMinCnt = Constants.masterMode[scheduleTime][4];

            List<PageData> r = dbMgr.getDB().lessonDao().getUserPageReservation(startDate);
            double incomesPage = r.size();
            double plzDayReview = incomesPage / plzColCal;
            plzMinCnt = plzDayReview > plzMinCnt ? (Math.ceil(plzDayReview)) : (plzMinCnt);
            int pointer = prefs.getInt("review_pointer_q", 0);
            // Not-completed lines are merged per page run exactly as in the full review base case.
            List<LessonData> oldDefRaw = dbMgr.getDB().lessonDao().getUserPageReservationNotCompleted(startDate);
            List<LessonData> oldDefFinal = new ArrayList<>();
            for (int i = 0; i < oldDefRaw.size(); i++) {
                LessonData tmpLineFrom = oldDefRaw.get(i);
                LessonData tmpLineTo;
                int counter = i + 1;
                boolean isFound = false;
                for (; oldDefRaw.size() > counter; counter++) {
                    tmpLineTo = oldDefRaw.get(counter - 1);
                    LessonData tmpTmpLineTo = oldDefRaw.get(counter);
                    if (tmpLineFrom.getLD_Page() < tmpTmpLineTo.getLD_Page()) {
                        oldDefFinal.add(new LessonData(0, tmpLineFrom.getLD_FromLine(), tmpLineTo.getLD_ToLine(), tmpLineFrom.getLD_Page(), 0));
                        isFound = true;
                        i = counter - 1;
                        break;
                    }
                }
                if (!isFound)
                    oldDefFinal.add(new LessonData(0, tmpLineFrom.getLD_FromLine(), tmpLineFrom.getLD_ToLine(), tmpLineFrom.getLD_Page(), 0));
            }

            return new ReviewModel("", pointer, 0, 0, (int) plzMinCnt, (int) plzColCal, 0, oldDefFinal, r);
        }
    }

    /*
   Split the first fiveSixPoint pages into far (value 3) and near pages
    */
    private static void configFarNear(List<PageData> pages, int fiveSixPoint, List<PageData> pagesViewFar, List<PageData> pagesViewNear) {
        // Only pages before fiveSixPoint are sorted here. The caller seeds pagesViewNear with the
        // pages from the split onward, so the near list ends up as that tail followed by the
        // earlier non-far pages. Both output lists are appended to, never cleared.
        List<PageData> pagesViewTemp2 = new ArrayList<>(pages.subList(0, fiveSixPoint));
        for (PageData ldl : pagesViewTemp2) {
            if (ldl.getPd_value() != 3) pagesViewNear.add(ldl);
            else pagesViewFar.add(ldl);
        }
    }

    /*
   Getting new pointer by arrowPointer or bindPageData
    */
    private static int getNewPointer(Integer pointer, List<PageData> pages, int mode) {
        // Looks for an exact match first: mode 1 compares page numbers and mode 2 compares order
        // values, returning the first matching index. With no match it falls back to the first
        // larger value. Any other mode reaches only that fallback, which then returns 0.
        for (int i = 0; i < pages.size(); i++) {
            if (mode == 1)
                if (pointer.equals((pages.get(i)).getPd_page()))
                    return i;
            if (mode == 2)
                if (pointer.equals((pages.get(i)).getPd_order()))
                    return i;
        }
        return getNewPointerOfNearest(pointer, pages, mode);
    }

    /*
   Take pointer from least inequity
    */
    private static int getNewPointerOfNearest(Integer pointer, List<PageData> pages, int mode) {
        // Returns the index of the first entry whose page (mode 1) or order (mode 2) is greater
        // than pointer, so the list must be ascending by that value. It returns 0 when none is
        // greater, which restarts the cycle.
        for (int i = 0; i < pages.size(); i++) {
            if (mode == 1)
                if (pointer < (pages.get(i)).getPd_page())
                    return i;
            if (mode == 2)
                if (pointer < (pages.get(i)).getPd_order())
                    return i;
        }
        return 0;
    }

    /*
    Numbers of days between two dates excepted Holidays
     */
    private static int dayDiff(long pre, long suf) {
        // Counts schedule days from pre to suf inclusive, skipping weekly holidays. The day count
        // is rounded from milliseconds, so a 23- or 25-hour day still counts as one. Full weeks
        // add 7 minus the holiday count, and the remaining days are checked one by one from pre's
        // weekday. For example, ten days are one full week plus three days checked individually.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        String str = prefs.getString("schedule_holiday", "0!");
        // Holidays are '!'-separated weekday numbers, matched against DateUtil.getWD plus one. An
        // empty value or '0!' means no holidays.
        String[] holidays = (str == null) || str.equals("") || str.equals("0!") ? new String[0] : str.split("!");
        int d = (int) Math.round((double) (suf - pre) / 86400000.0) + 1;
        int withExtra = (d / 7) * (7 - holidays.length);
        int reDayCount = d % 7;
        for (int i = 0; i < reDayCount; i++) {
            if (!Util.contains(holidays, String.valueOf(DateUtil.getWD(pre) + 1)))
                withExtra++;
            pre += 86400000L;
        }
        return withExtra;
    }

    /*
    Numbers of days of Date schedule
     */
    public static Integer[] dayOfSchedule(long date, boolean consolidation) {
        // Returns {offset, working day, stopped days} for a date. The working day counts days from
        // schedule_start_date up to the date, excluding holidays. Stopped days count those inside
        // stop ranges (stop_consolidation or stop_reservation) up to the date. The offset is minus
        // the days already spent in the range containing the date, else 0. Callers use working
        // minus stopped as the effective day. Before the start, or on a holiday, the result is {0,
        // null, null}.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        long start = prefs.getLong("schedule_start_date", 0);
        if (date < start) return new Integer[]{0, null, null};
        int result = ScheduleUtil.dayDiff(start, date);
        String str = prefs.getString("schedule_holiday", "0!");
        String[] holidays = (str == null) || str.equals("") || str.equals("0!") ? new String[0] : str.split("!");
        if (Util.contains(holidays, String.valueOf(DateUtil.getWD(date) + 1)))
            return new Integer[]{0, null, null};
        // Stop ranges are comma-separated millisecond values read in pairs: a start, and an end
        // whose previous day is the last stopped day. A trailing odd value starts a stop with no
        // end.
        str = prefs.getString(consolidation ? "stop_consolidation" : "stop_reservation", null);
        String[] limted = (str == null || str.isEmpty()) ? new String[0] : str.split(",");
        int secResult = 0;
        int counter = 0;
        // Pairs are scanned in stored order, and scanning stops at the first range starting after
        // the date, so the list must be ascending. A range already passed adds its whole length,
        // while the range holding the date adds days up to the date and sets the negative offset.
        // For example, one passed range of 3 days and a date 10 working days in, outside any
        // range, give {0, 10, 3}.
        for (int i = 0; i < limted.length - limted.length % 2; i += 2) {
            long lower = Long.parseLong(limted[i]);
            long upper = Long.parseLong(limted[i + 1]) - 86400000L;
            if (date < lower)
                break;
            if ((lower <= date) && (upper >= date)) {
                secResult = -ScheduleUtil.dayDiff(lower, date);
                counter += -secResult;
                break;
            } else {
                counter += ScheduleUtil.dayDiff(lower, upper);
            }
        }
        // An open-ended stop that has begun by the date also counts its days so far and sets the
        // offset.
        if ((limted.length) % 2 == 1)
            if ((Long.parseLong(limted[limted.length - 1])) <= date) {
                secResult = -ScheduleUtil.dayDiff(Long.parseLong(limted[limted.length - 1]), date);
                counter += (-secResult);
            }
        return new Integer[]{secResult, result, counter};
    }

    /*
   Date of Schedule Day
    */
    private static Long scheduleOfDay(int index) {
        // This is the inverse of dayOfSchedule. It walks from schedule_start_date one day at a
        // time, counting days that are neither holidays nor stopped, and returns the date where
        // the count reaches index. Index 0 returns the start date immediately. Reaching an
        // open-ended stop returns null.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        long day = prefs.getLong("schedule_start_date", 0);
        String str = prefs.getString("schedule_holiday", "0!");
        // Unlike dayDiff, an empty value is read as a single '0' token, and '0!' is split as
        // usual.
        String[] holidays = (str == null) || str.equals("") ? "0!".split("!") : str.split("!");
        int counter = 0;

        while (counter < index) {
            Boolean stopped = ScheduleUtil.checkInLimited(day);
            if (stopped == null) return null;
            if (!Util.contains(holidays, String.valueOf(DateUtil.getWD(day) + 1)) && !stopped)
                counter++;
            // The date advances only while the count is still short, so the returned date is the
            // day that made the count reach index.
            if (counter < index)
                day += 86400000L;
        }
        return day;
    }

    /*
    Date of Schedule Day Consolidation
     */
    private static Long scheduleOfDayConsolidation(int index) {
        // Performs the same walk as scheduleOfDay, but takes stopped days from the consolidation
        // stop ranges.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        long day = prefs.getLong("schedule_start_date", 0);
        String str = prefs.getString("schedule_holiday", "0!");
        String[] holidays = (str == null) || str.equals("") ? "0!".split("!") : str.split("!");
        int counter = 0;

        while (counter < index) {
            Boolean stopped = ScheduleUtil.checkInLimitedConsolidation(day);
            if (stopped == null) return null;
            if (!Util.contains(holidays, String.valueOf(DateUtil.getWD(day) + 1)) && !stopped)
                counter++;
            if (counter < index)
                day += 86400000L;
        }
        return day;
    }

    /*
   Check a day is null in reservations
     */
    private static Boolean checkInLimited(long date) {
        // Returns true inside a closed stop range. It returns false before the first range that
        // starts after the date, or when the date lies outside every range. It returns null when
        // an open-ended stop has begun by the date. The early false relies on the pairs being
        // ascending.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        String str = prefs.getString("stop_reservation", null);
        String[] limted = (str == null || str.isEmpty()) ? new String[0] : str.split(",");
        for (int i = 0; i < limted.length - limted.length % 2; i += 2) {
            long lower = Long.parseLong(limted[i]);
            long upper = Long.parseLong(limted[i + 1]) - 86400000L;
            if (date < lower)
                return false;
            if ((lower <= date) && (upper >= date)) {
                return true;
            }
        }
        if ((limted.length) % 2 == 1)
            if ((Long.parseLong(limted[limted.length - 1])) <= date) return null;
        return false;
    }

    /*
  Check a day is null in consolidation
    */
    private static Boolean checkInLimitedConsolidation(long date) {
        // Performs the same test against stop_consolidation.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        String str = prefs.getString("stop_consolidation", null);
        String[] limted = (str == null || str.isEmpty()) ? new String[0] : str.split(",");
        for (int i = 0; i < limted.length - limted.length % 2; i += 2) {
            long lower = Long.parseLong(limted[i]);
            long upper = Long.parseLong(limted[i + 1]) - 86400000L;
            if (date < lower)
                return false;
            if ((lower <= date) && (upper >= date)) {
                return true;
            }
        }
        if ((limted.length) % 2 == 1)
            if ((Long.parseLong(limted[limted.length - 1])) <= date) return null;
        return false;
    }

    /*
    Parse LessonData(from Object ot List<PageData>) and convert to string to show Line on page
     */
    private static String ParseDataLD(Object objRaw, Context context) {
        // Formats lesson line ranges as text. It accepts a List of LessonAreaDataModel or of
        // LessonData, which is converted, and joins runs that continue on the same or the next
        // page. Each run is written with the hw_ string resources, and runs are joined by the
        // 'and' resource. A null or empty list gives an empty string.
        if (objRaw != null) {
            List renewedList = (List) objRaw;
            if (renewedList.size() != 0) {
                List<Integer[]> subLines = new ArrayList<>();
                int fromLine = 0, toLine = 0, fromPage = 0;
                LessonAreaDataModel ldl;
                for (Object ldlt : renewedList) {
                    ldl = ldlt.getClass() == LessonAreaDataModel.class ? ((LessonAreaDataModel) ldlt) : (new LessonAreaDataModel((LessonData) ldlt));
                    // A fromLine of 0 marks that no run has started yet, which holds as long as
                    // line numbers start at 1.
                    if (fromLine == 0) {
                        fromLine = ldl.getLD_FromLine();
                        toLine = ldl.getLD_ToLine();
                        fromPage = ldl.getLD_Page();
                        subLines.add(new Integer[]{fromPage, fromLine, null, null});
                    } else if ((fromPage == ldl.getLD_Page()) && ((toLine + 1 == ldl.getLD_FromLine()) || (toLine == ldl.getLD_FromLine()))) {
                        // When the next range is on the same page and starts on the line after, or
                        // on, the last line, the run grows.
                        toLine = ldl.getLD_ToLine();
                    } else if ((fromPage + 1 == ldl.getLD_Page()) && ((toLine + 1) % 15 == ldl.getLD_FromLine())) {
                        toLine = ldl.getLD_ToLine();
                        fromPage = ldl.getLD_Page();
                    } else {
                        // Any other gap closes the current run with its end page and line and
                        // starts a new one.
                        subLines.get(subLines.size() - 1)[2] = fromPage;
                        subLines.get(subLines.size() - 1)[3] = toLine;
                        fromLine = ldl.getLD_FromLine();
                        toLine = ldl.getLD_ToLine();
                        fromPage = ldl.getLD_Page();
                        subLines.add(new Integer[]{fromPage, fromLine, null, null});
                    }
                }
                // The last run is closed here, because the loop closes a run only when another
                // begins.
                subLines.get(subLines.size() - 1)[2] = fromPage;
                subLines.get(subLines.size() - 1)[3] = toLine;

                StringBuilder data = new StringBuilder();
                for (Integer[] row : subLines) {
                    if (data.toString().length() > 0) {
                        data.append(" ");
                        data.append(context.getString(R.string.and));
                        data.append(" ");
                    }
                    if (row[0].equals(row[2])) {
                        if (row[1] == 1 && row[3] == 15) {
                            data.append(context.getString(R.string.hw_page));
                            data.append(" ");
                            data.append(row[0]);
                        } else
                            if (row[1].equals(row[3])) {
                                data.append(context.getString(R.string.hw_page));
                                data.append(" ");
                                data.append(row[0]);
                                data.append("، ");
                                data.append(context.getString(R.string.hw_line));
                                data.append(" ");
                                data.append(row[3]);
                            }
                            // !b
                            else if (row[1] == 1) {
                                data.append(context.getString(R.string.hw_page));
                                data.append(" ");
                                data.append(row[0]);
                                data.append("، ");
                                data.append(context.getString(R.string.hw_from_first));
                                data.append(" ");
                                data.append(context.getString(R.string.hw_to_line));
                                data.append(" ");
                                data.append(row[3]);
                            }
                            // a!
                            else if (row[3] == 15) {
                                data.append(context.getString(R.string.hw_page));
                                data.append(" ");
                                data.append(row[0]);
                                data.append("، ");
                                data.append(context.getString(R.string.hw_line));
                                data.append(" ");
                                data.append(row[1]);
                                data.append(" ");
                                data.append(context.getString(R.string.hw_to_end));
                            }
                            // a!c
                            else {
                                data.append(context.getString(R.string.hw_page));
                                data.append(" ");
                                data.append(row[0]);
                                data.append("، ");
                                data.append(context.getString(R.string.hw_line));
                                data.append(" ");
                                data.append(row[1]);
                                data.append(" ");
                                data.append(context.getString(R.string.hw_to));
                                data.append(" ");
                                data.append(row[3]);
                            }
                    } else {
                        // Runs over several pages use the same four cases with an end page added.
                        // Whole pages print the start and end page joined by hw_to; the other
                        // cases add a line on each side.
                        if (row[1] == 1 && row[3] == 15) {
                            data.append(context.getString(R.string.hw_page));
                            data.append(" ");
                            data.append(row[0]);
                            data.append(" ");
                            data.append(context.getString(R.string.hw_to));
                            data.append(" ");
                            data.append(row[2]);
                        }
                        // !b
                        else if (row[1] == 1) {
                            data.append(context.getString(R.string.hw_page));
                            data.append(" ");
                            data.append(row[0]);
                            data.append("، ");
                            data.append(context.getString(R.string.hw_from_first));
                            data.append(" ");
                            data.append(context.getString(R.string.hw_to_page));
                            data.append(" ");
                            data.append(row[2]);
                            data.append("، ");
                            data.append(context.getString(R.string.hw_line));
                            data.append(" ");
                            data.append(row[3]);
                        }
                        // a!
                        else if (row[3] == 15) {
                            data.append(context.getString(R.string.hw_page));
                            data.append(" ");
                            data.append(row[0]);
                            data.append("، ");
                            data.append(context.getString(R.string.hw_line));
                            data.append(" ");
                            data.append(row[1]);
                            data.append(" ");
                            data.append(context.getString(R.string.hw_to_end));
                            data.append(" ");
                            data.append(context.getString(R.string.hw_page));
                            data.append(" ");
                            data.append(row[2]);
                        }
                        // a!c
                        else {
                            data.append(context.getString(R.string.hw_page));
                            data.append(" ");
                            data.append(row[0]);
                            data.append("، ");
                            data.append(context.getString(R.string.hw_line));
                            data.append(" ");
                            data.append(row[1]);
                            data.append(" ");
                            data.append(context.getString(R.string.hw_to_page));
                            data.append(" ");
                            data.append(row[2]);
                            data.append("، ");
                            data.append(context.getString(R.string.hw_line));
                            data.append(" ");
                            data.append(row[3]);
                        }
                    }
                }

                return data.toString();
            }
        }
        return "";
    }

    /*
   Parse pages from Object of List<PageData> and convert to string to show
    */
    public static String showPages(List<Integer> completedPages) {
        // Empty input prints '---'. The list is sorted in place, so the caller's list is
        // reordered. Consecutive runs collapse: [3, 4, 5, 8] prints the page resource and 3, the
        // _to resource and 5, then the 'and' and page resources and 8. flag marks an open run, so
        // the middle pages of a run print nothing, and duplicates such as [3, 3] collapse to one
        // page.
        if (completedPages.size() == 0) return "---";
        int flag = 0;
        StringBuilder lessonPages = new StringBuilder();
        lessonPages.append(App.context.getString(R.string.page)).append(" ");
        Collections.sort(completedPages);
        for (int i = 0; i < completedPages.size(); i++) {
            int tmp = completedPages.get(i);
            if (i == (completedPages.size() - 1)) lessonPages.append(tmp);
            else {
                int tmpLesson2 = completedPages.get(i + 1);
                if (tmpLesson2 > (tmp + 1)) {
                    lessonPages.append(tmp).append(" ").append(App.context.getString(R.string.and))
                            .append(" ").append(App.context.getString(R.string.page)).append(" ");
                    flag = 0;
                } else if (completedPages.get(i + 1) == (tmp + 1) && flag == 0) {
                    lessonPages.append(tmp).append(" ").append(App.context.getString(R.string._to))
                            .append(" ");
                    flag = 1;
                }
            }
        }
        return lessonPages.toString();
    }

    private static String showPagesOfCompletedPage(List<PageData> completedPages) {
        // Collects page numbers only, in list order; showPages sorts them.
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < completedPages.size(); i++)
            pages.add((completedPages.get(i)).getPd_page());

        return showPages(pages);
    }

    private static String showPagesOfCompletedPage(PageData[] completedPages) {
        List<Integer> pages = new ArrayList<>();
        for (PageData completedPage : completedPages) pages.add(completedPage.getPd_page());
        return showPages(pages);
    }

    /*
    Calculating range based on pointers
     */
    public static PageAttrs CalcRange(List<Integer> pages) {
        // After sorting pages in place, each row is [page, next page when a gap follows, previous
        // page when a gap precedes]. For example, [2, 3, 7] gives [2, null, null], [3, 7, null]
        // and [7, null, 3]. An empty list returns null.
        PageAttrs colAttrs = new PageAttrs();
        List<Integer[]> rows = new ArrayList<>();
        if (pages.size() == 0) return null;
        Collections.sort(pages);
        for (int j = 0; j < pages.size(); j++) {
            int pageNumber = pages.get(j);
            Integer[] df = new Integer[3];
            df[0] = pages.get(j);
            if ((j + 1) < pages.size() && pages.get(j + 1) > pageNumber + 1)
                df[1] = pages.get(j + 1);
            if ((j - 1) >= 0 && pages.get(j - 1) < pageNumber - 1)
                df[2] = pages.get(j - 1);
            rows.add(df);
        }
        colAttrs.setRow(rows);
        return colAttrs;
    }

    /**
     * Returns the distinct L_IDs in first-seen order from a List of LessonAreaDataModel or
     * LessonData. Elements of any other type fail the LessonData cast.
     */
    private static Integer[] BindLessonData(Object renewedList) {
        List<Integer> LIDs = new ArrayList<>();
        for (int i = 0; i < ((List) renewedList).size(); i++) {
            LessonAreaDataModel ldl = ((List) renewedList).get(i).getClass() == LessonAreaDataModel.class ? ((LessonAreaDataModel) ((List) renewedList).get(i)) : (new LessonAreaDataModel((LessonData) ((List) renewedList).get(i)));
            if (!Util.contains(LIDs, ldl.getL_ID().intValue()))
                LIDs.add(ldl.getL_ID());
        }

        Integer LID[] = new Integer[LIDs.size()];
        for (int i = 0; i < LIDs.size(); i++)
            LID[i] = LIDs.get(i);

        return LID;
    }

    /**
     * Applies the same first-seen de-duplication to a plain array of L_IDs.
     */
    private static Integer[] BindLessonData(Integer[] reservLIDs) {
        List<Integer> LIDs = new ArrayList<>();
        for (int i = 0; i < reservLIDs.length; i++) {
            if (!Util.contains(LIDs, reservLIDs[i].intValue()))
                LIDs.add(reservLIDs[i]);
        }

        Integer LID[] = new Integer[LIDs.size()];
        for (int i = 0; i < LIDs.size(); i++)
            LID[i] = LIDs.get(i);

        return LID;
    }

    /**
     * Returns the distinct SD_Page values of rows with the given T_ID, in row order.
     */
    private static List<Integer> BindPageData(List<Schedule_Data> sd, int tID) {
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < sd.size(); i++) if (sd.get(i).getT_ID() == tID)
            if (!Util.contains(pages, sd.get(i).getSD_Page().intValue()))
                pages.add(sd.get(i).getSD_Page());

        return pages;
    }

    /**
     * Builds one PageData per row with the given T_ID, using the same constant middle arguments as
     * the pages promoted during the replay. A running count plus one goes last, so saved review
     * pages get ascending positions.
     */
    private static List<PageData> BindCompletedPage(List<Schedule_Data> sd, int tID) {
        List<PageData> pages = new ArrayList<>();
        for (int i = 0; i < sd.size(); i++) if (sd.get(i).getT_ID() == tID)
            if (!Util.contains(pages, sd.get(i).getSD_Page()))
                pages.add(new PageData(sd.get(i).getSD_Page(), 3, 0, 2, pages.size() + 1));

        return pages;
    }

    /*
   Getting all queran pages and statues form database
    */
    public static List<String> getPageData(AssetDataBaseManager dbMgr) {
        // For joz 1 to 30, builds one string per joz of 'page:value' items joined by '!', empty
        // when the joz has no pages. Index 0 is then inserted with the '!'-joined numbers of the
        // joz that have pages, so the list has 31 entries and joz h sits at index h.
        List<String> pageStatus = new ArrayList<>();
        StringBuilder allPages = new StringBuilder();
        for (int h = 1; h <= 30; h++) {
            List<PageData> pd = dbMgr.getDB().pageDataDao().getPageDataOfJoz(h);
            if (pd.size() > 0) {
                allPages.append(allPages.length() > 0 ? "!" : "").append(h);
            }

            StringBuilder r = new StringBuilder();
            for (PageData p : pd) {
                r.append(r.length() > 0 ? "!" : "").
                        append(p.getPd_page()).
                        append(":").
                        append(p.getPd_value());
            }

            pageStatus.add(r.toString());
        }
        pageStatus.add(0, allPages.toString());
        return pageStatus;
    }

    /*
    Reset schedule, pagedata and schedule table base upper queries
     */
    public static void deleteScheduleTables(AssetDataBaseManager dbMgr, int mode) {
        // mode is a bit set. Bit 1 calls deleteAll on both schedule DAOs and deleteAllTest on the
        // lesson line, lesson data and lesson DAOs; bit 2 resets page data; bit 8 calls
        // rebuildForNow; bit 4 clears the schedule preferences. The bits run in the order 1, 2, 8,
        // 4, so mode 7 does everything except the rebuild.
        if ((mode & 1) == 1) {
            dbMgr.getDB().schedule_dataDao().deleteAll();
            dbMgr.getDB().scheduleDao().deleteAll();
            dbMgr.getDB().lessonLineDao().deleteAllTest();
            dbMgr.getDB().lessonDataDao().deleteAllTest();
            dbMgr.getDB().lessonDao().deleteAllTest();
        }
        if ((mode & 2) == 2)
            dbMgr.getDB().pageDataDao().reset();
        if ((mode & 8) == 8)
            dbMgr.getDB().pageDataDao().rebuildForNow();
        if ((mode & 4) == 4) {
            SharedPreferences prefs = App.getApplicationSharedPreferences();
            // Review pointers and reservation stops are cleared with the plan, but
            // schedule_start_date and stop_consolidation are not among the removed keys.
            prefs.edit().remove("schedule_age")
                    .remove("schedule_time")
                    .remove("schedule_mode")
                    .remove("schedule_reservations")
                    .remove("schedule_start_joz")
                    .remove("schedule_lastReservations")
                    .remove("schedule_holiday")
                    .remove("schedule_self")
                    .remove("stop_reservation")
                    .remove("review_pointer_near")
                    .remove("review_pointer_far")
                    .remove("review_pointer")
                    .remove("review_pointer_q")
                    .putBoolean("schedule_generated", false)
                    .putBoolean("schedule_test_generated", false)
                    .apply();
            // The per-joz default strings are removed one key at a time, each with its own apply.
            for (int i = 1; i <= 30; i++)
                prefs.edit().remove("schedule_joz_" + (i)).apply();
        }
    }

    /*
    Rebuild Schedule from pagedata
     */
    public static void rebuildSchedule(double columnDefault, String progress, List<String> r) {
        // Writes a plan derived from columnDefault and sets a fresh start at
        // getDateWithoutTimeUsingCalendar. schedule_time and schedule_self hold line2Time and
        // line2Self of the value as plain numbers, which getScheduleTime's split on '!' still
        // reads. An unmatched value stores -1 and 0 respectively. Review pointers and reservation
        // stops are cleared so that the replay restarts.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        prefs.edit().putString("schedule_time", String.valueOf(ScheduleUtil.line2Time(columnDefault)))
                .putString("schedule_reservations", progress)
                .putString("schedule_lastReservations", "true")
                .putString("schedule_self", String.valueOf(ScheduleUtil.line2Self(columnDefault)))
                .remove("stop_reservation")
                .remove("review_pointer_near")
                .remove("review_pointer_far")
                .remove("review_pointer")
                .remove("review_pointer_q")
                .putBoolean("schedule_generated", true)
                .putBoolean("schedule_test_generated", false)
                .putLong("schedule_start_date", DateUtil.getDateWithoutTimeUsingCalendar().getTime())
                .apply();
        // r must hold at least 30 entries: entry i - 1 becomes schedule_joz_i, and an empty entry
        // leaves that key removed.
        for (int i = 1; i <= 30; i++) {
            prefs.edit().remove("schedule_joz_" + i).apply();
            if(r.get(i - 1).length() > 0)
                prefs.edit().putString("schedule_joz_" + i, r.get(i - 1)).apply();
        }
    }

    /**
     * Returns the row index into Constants.masterMode: 0 when the first token of schedule_age is 1
     * or 4, otherwise the first token of schedule_time. Missing keys read as '0!' and therefore
     * give 0.
     */
    public static int getScheduleTime() {
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        String str = prefs.getString("schedule_age", "0!");
        String[] str2 = str.split("!");
        int age = Integer.parseInt(str2[0]);
        str = prefs.getString("schedule_time", "0!");
        str2 = str.split("!");
        int timePlan = Integer.parseInt(str2[0]);
        return (age == 1 || age == 4) ? 0 : timePlan;
    }

    /**
     * Creates one row per L_ID from fromLID + 1 through toLID inclusive, so 5 and 8 give 6, 7 and
     * 8. A toLID not above fromLID gives an empty list.
     */
    public static List<Schedule_Data> createBetweenLesson(int fromLID, int toLID, int scheduleID, int sdPage) {
        List<Schedule_Data> otherLessons = new ArrayList<>();
        for (int i = fromLID + 1; i <= toLID; i++)
            otherLessons.add(new Schedule_Data(Integer.valueOf(i), scheduleID, sdPage));
        return otherLessons;
    }

    /**
     * Offsets each L_ID by 200000 and pairs it with the schedule ID and 3 as the last constructor
     * argument.
     */
    public static List<Schedule_Data> createBetweenLesson(ArrayList<Integer> otherLID, int scheduleID) {
        List<Schedule_Data> otherLessons = new ArrayList<>();
        for (int i : otherLID)
            otherLessons.add(new Schedule_Data(Integer.valueOf(i + 200000), scheduleID, 3));
        return otherLessons;
    }

    /*
   Creating test lessons for each day
    */
    public static void generatingTestLesson(double[] departDays, List<Integer> excepts, int lastTestLID) {
        // The start page is lastTestLID, but at least 3, moved past excepted values and wrapping
        // to 1 after 604.
        int start = lastTestLID < 3 ? 3 : lastTestLID;
        while (Util.contains(excepts, start)) {
            if (++start > 604)
                start = 1;
        }
        // Works on the database file directly with raw SQL, outside the DAOs, and closes the
        // handle at the end.
        SQLiteDatabase mDataBase = SQLiteDatabase.openDatabase(App.context.getDatabasePath(Constants.DATABASE_NAME).getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Earlier generated rows (LessonLine above the fixed LD_ID, LessonData and Lesson above
        // L_ID 200000) are deleted first, so repeated calls replace rather than add.
        mDataBase.execSQL("DELETE FROM LessonLine WHERE LD_ID > 8428;");
        mDataBase.execSQL("DELETE FROM LessonData WHERE L_ID > 200000;");
        mDataBase.execSQL("DELETE FROM Lesson WHERE L_ID > 200000;");
        // Inserts one Lesson per number up to departDays.length * 15, each with L_ID n_id + 200000
        // and L_Number n_id.
        mDataBase.execSQL("INSERT INTO Lesson (L_ID, L_Number, L_Type) SELECT n_id + 200000 L_ID, n_id L_Number, 0 L_Type FROM NumberDB WHERE n_id <= " + departDays.length * 15);

        double val;
        // Start Day
        while (Util.contains(excepts, start)) start++;
        // Each day covers floor(departDays[i]) consecutive pages from start. Values above 604 are
        // mapped with j % 602, and startOfFiristPage keeps the first mapped page.
        for (int i = 0; i < departDays.length; i++) {
            mDataBase.execSQL("DELETE FROM PageLineTemp");

            StringBuilder pages = new StringBuilder();
            // Number of Page in Day
            int stop = start + (int) Math.floor(departDays[i]) - 1;
            int startOfFiristPage = 0;
            for (int j = start; j <= stop; j++) {
                int tPage = j > 604 ? (j % 602) : j;
                startOfFiristPage = startOfFiristPage == 0 ? tPage : startOfFiristPage;
                pages.append(pages.toString().equals("") ? "" : ", ").append(tPage);
            }

            while (Util.contains(excepts, stop + 1)) stop++;
            // The next day starts after stop, which the loop above has already moved past the
            // excepted pages that follow it.
            val = departDays[i];
            // Writing Line's Page for Day
            String sqlInsertLine = "INSERT INTO PageLineTemp (Page, Line)\n" +
                    "SELECT db.Page, db.Line FROM (\n" +
                    "SELECT p.n_id as Page, l.n_id as Line FROM\n" +
                    "(SELECT n_id from NumberDB WHERE n_id in (" + (pages.toString()) + ") AND n_id not in (" + (Util.join(", ", excepts)) + ") order by case when n_id < " + startOfFiristPage + " then 1000 else 1 end * n_id) p JOIN \n" +
                    "(SELECT 8.5 AS n_id WHERE 7.5 = " + val + " UNION ALL SELECT n_id from NumberDB WHERE n_id <= 15) l) db";
            mDataBase.execSQL(sqlInsertLine);

            // Reads the highest generated L_ID so far, or 200000 before any exist, so each day's
            // lessons continue the numbering.
            String sel = "SELECT CASE WHEN MAX(L_ID) IS NULL THEN 200000 ELSE MAX(L_ID) END LastLID FROM LessonData WHERE L_ID > 200000";
            Cursor cursor = mDataBase.rawQuery(sel, null);
            String L_ID_Last = "200000";
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    L_ID_Last = cursor.getString(cursor.getColumnIndex("LastLID"));
                }
            }
            cursor.close();

            // Rows are grouped dayLines = ceil(val) at a time, with row_no = (rows whose id is at
            // most this one - 1) / dayLines + last L_ID + 1. With dayLines 8 and a last L_ID of
            // 200000, rows 1-8 map to 200001 and rows 9-16 to 200002. Grouping by L_ID and page
            // gives one LessonData per lesson and page, spanning its min to max line.
            int dayLines = (int) Math.ceil(val);
            sel = "INSERT INTO LessonData (LD_FromLine, LD_ToLine, LD_Page, L_ID)\n" +
                    "SELECT min(line) AS LD_FromLine, max(line) AS LD_ToLine, page as LD_Page, row_no as L_ID FROM (\n" +
                    "SELECT " +
                    "(select (count(*) - 1) / " + (dayLines) + " + " + (Integer.parseInt(L_ID_Last == null ? "0" : L_ID_Last) + 1) + " from PageLineTemp b where a.id >= b.id) as row_no, * " +
                    "FROM PageLineTemp a)\n" +
                    "GROUP BY L_ID, page";

            // Writing Day
            mDataBase.execSQL(sel);

            start = stop + 1;
        }

        // Links ayah ids to the new LessonData rows by matching word lines between each range's
        // from-line and to-line on the same page, one row per ayah and LessonData. Ids ending in
        // 000 are left out.
        String sel = "INSERT INTO LessonLine (A_ID, LD_ID)\n" +
                "SELECT a.a_id AS A_ID, LD_ID\n" +
                "FROM Words_taha w JOIN Aye a ON a.a_id = w.a_id\n" +
                "JOIN LessonData ld on a_page = LD_Page WHERE ld.L_ID > 200000 AND w_line BETWEEN LD_FromLine AND LD_ToLine and a.a_id not like '%000'\n" +
                "GROUP BY a.A_ID, LD_ID;";
        mDataBase.execSQL(sel);

        mDataBase.close();
    }

    /*
   Get ArrayList<Integre> of ArrayList<String> by getDefaultReservation
    */
    public static List<Integer> getDefaultPages() {
        // Returns the page numbers from the default reservations saved per joz.
        return sList2iArrayAllPage(getDefaultReservation());
    }

    /*
    Getting default Reservation for each day
     */
    private static List<String> getDefaultReservation() {
        // The thirty schedule_joz_ strings are appended without a separator before splitting on
        // '!', and each resulting item is read as 'page:value'.
        SharedPreferences prefs = App.getApplicationSharedPreferences();
        StringBuilder oldDef = new StringBuilder();
        for (int i = 1; i <= 30; i++) {
            String tmp = prefs.getString("schedule_joz_" + i, "");
            oldDef.append(tmp);
        }

        List<String> defList = new ArrayList<>(Arrays.asList(oldDef.toString().split("!")));

        return defList;
    }

    /*
   Convert ArrayList<String> PageData to integer ArrayList<Integer> Page
    */
    private static List<Integer> sList2iArrayAllPage(List<String> pageData) {
        // Keeps the page part before ':' of each non-empty item; a non-numeric page throws
        // NumberFormatException.
        List<Integer> defInt = new ArrayList<>();
        for (String s : pageData) {
            if (s.length() > 0) {
                String arr[] = s.replace(":", "!").split("!");
                int tmpPD = Integer.parseInt(arr[0].trim());
                defInt.add(tmpPD);
            }
        }
        return defInt;
    }

    /*
    Creating Schedule_Data type object as Array based on input [type]
     */
    public static Schedule_Data[] Multi_Schedule_Data(Integer[] l, int i, int scheduleID) {
        // Creates one row per L_ID in l, each sharing i and scheduleID as the second and third
        // constructor arguments.
        Schedule_Data[] sd = new Schedule_Data[l.length];
        for (int j = 0; j < l.length; j++)
            sd[j] = new Schedule_Data(l[j], i, scheduleID);
        return sd;
    }

    public static Schedule_Data[] Multi_Schedule_Data(int lID, int i, Integer[] pd) {
        // Creates one row per value in pd, each with the same lID and i, with the pd value as the
        // third argument.
        Schedule_Data[] sd = new Schedule_Data[pd.length];
        for (int j = 0; j < pd.length; j++)
            sd[j] = new Schedule_Data(lID, i, pd[j]);
        return sd;
    }

    /*
  Appending lines to a text file on sdcard
   */
    private static void writeToFile(String fileName, List<String> dataList) {
        // Appends every line plus a trailing newline to sdcard/<fileName>.txt, a path resolved
        // against the process working directory. If createNewFile reports false, nothing is
        // written; IOExceptions are only printed.
        StringBuilder r = new StringBuilder();
        for (String tmp : dataList)
            r.append(tmp).append("\n");

        File file = new File("sdcard/" + fileName + ".txt");
        if (!file.exists()) {
            try {
                if (!file.createNewFile())
                    return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //true = append file
        FileWriter fileWriter;
        BufferedWriter bufferedWriter = null;
        try {
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(r.toString());
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
Joining Page Data string by comma row
 */
    private static String joinPageData(String glue, List<PageData> pageData) {
        // Joins page numbers with glue, adding the separator before each element once the builder
        // is no longer empty.
        StringBuilder reservationString = new StringBuilder();
        for (PageData tmpPD : pageData) {
            if (!reservationString.toString().equals("")) reservationString.append(glue);
            reservationString.append(tmpPD.getPd_page());
        }
        return reservationString.toString();
    }

    // Presentation Schedule
    private static int line2Self(double col) {
        // Maps the truncated column value to the number stored as schedule_self. 3 and 4 share 1,
        // 15 and 20 share 5, and any other value gives 0.
        switch ((int) col) {
            case 3:
            case 4:
                return 1;
            case 5:
                return 2;
            case 7:
                return 3;
            case 10:
                return 4;
            case 15:
            case 20:
                return 5;
            case 30:
                return 6;
            default:
                return 0;
        }
    }

    private static int line2Time(double col) {
        // Maps the truncated column value to the schedule_time row. Only 3, 5, 7, 10, 15 and 30
        // are mapped; any other value gives -1.
        switch ((int) col) {
            case 3:
                return 0;
            case 5:
                return 1;
            case 7:
                return 2;
            case 10:
                return 3;
            case 15:
                return 4;
            case 30:
                return 5;
            default:
                return -1;
        }
    }
}
