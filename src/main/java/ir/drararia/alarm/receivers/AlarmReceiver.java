/*
 * Handles a fired alarm broadcast. It finds the alarm by its id extra in the application's alarm
 * list, advances its trigger time, and re-arms it if it repeats or disables it if not, then
 * notifies the app. It then branches on the alarm's tag. For six known tags it works out from the
 * schedule whether tomorrow has matching work, recorded with setStatus, and whether today does. If
 * today has none it re-enables the alarm and stops; otherwise it turns the lesson verse ids into a
 * page range and opens Main or MemoPlayerActivity with extras. Any other tag opens AlarmActivity.
 */
package ir.drararia.alarm.receivers;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ir.drararia.alarm.activities.AlarmActivity;
import ir.drararia.alarm.data.AlarmData;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.DayActivity;
import ir.drararia.hefzquran.model.PageAttrs;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.activities.MemoPlayerActivity;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.ScheduleUtil;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Intent extra key holding the alarm's index into App.getAlarms(); a missing extra defaults to
     * 0, which selects the first alarm in the list.
     */
    public static final String EXTRA_ALARM_ID   = "ir.drararia.EXTRA_ALARM_ID";

    /**
     * Alarm handled by the current broadcast; set in onReceive and then read by switchToIntents
     * and both launch helpers, which attach it to every intent they start.
     */
    AlarmData alarm;

    /**
     * Database manager written by AlarmReceiver_MembersInjector; every lesson and verse DAO query
     * in this class goes through it, so it must be set before onReceive runs.
     */
    @Inject
    AssetDataBaseManager dbManager;

    public AlarmReceiver() {
        // The system creates the receiver through this no-argument constructor, so the receiver
        // pulls its own dependency from the application component here; without it dbManager stays
        // null and the first query throws.
        App.getAssetDatabaseComponent().injectDataBase(this);
        // Runs after the previous line because it passes the dbManager that the previous line has
        // just assigned; in the other order it would receive null.
        App.getAssetDatabaseComponent().inject(dbManager);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final App app = (App) context.getApplicationContext();

        // The extra is used as a list index, so a value of 2 selects the third alarm; an index
        // outside the list makes get throw.
        final int alarm_id = intent.getIntExtra(EXTRA_ALARM_ID, 0);
        alarm = app.getAlarms().get(alarm_id);

        /// Update alarm's next trigger
        alarm.setTime(context, am, System.currentTimeMillis());

        /// Set alarm for next occurrence only if it should be repeated
        if(alarm.isRepeat()){
            // Re-arms using the trigger time that setTime has just updated, so setTime has to run
            // first.
            alarm.set(context, am);

        }
        else {
            // disable current alarm
            alarm.setEnabled(app, am, false);
        }

        // Lets the application react to the new enabled state and trigger time before
        // switchToIntents opens any screen.
        app.onAlarmsChanged();

        // Passes the alarm's trigger time in milliseconds as it stands after setTime; every branch
        // below takes its today value from this time and its tomorrow value by adding one day to
        // it.
        switchToIntents(context, App.getApplicationSharedPreferences(), alarm.time.getTime().getTime());
    }

    /**
     * Chooses the follow-up from alarm.tag. Each schedule branch runs in the same order: it first
     * looks up tomorrow's activity and stores the result with setStatus, then checks today. When
     * today's schedule is empty or the needed activity is null, the branch re-enables the alarm
     * and returns without opening a screen; otherwise it opens one.
     */
    private void switchToIntents(Context context, SharedPreferences sp, long time){
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i;
        switch (alarm.tag){
            // First tag, the audition chain: new lesson, then the ten-lesson set built from it,
            // then the audition built from that; a found audition for today opens the memo player.
            case "\u0627\u0633\u062a\u0645\u0627\u0639":
                try {
                    // A false or absent preference makes newScheduled true; the flag is passed
                    // unchanged to every ScheduleUtil lookup in this branch.
                    boolean newScheduled = !sp.getBoolean("schedule_generated", false);
                    // Today's day value, from cleanTime on the trigger time; the next-day value
                    // below goes through the same conversion, so both keys have the same form.
                    long dateOfUserTime = DateUtil.cleanTime(new Date(time));
                    Integer[] generalSchedules = ScheduleUtil.dayOfSchedule(dateOfUserTime, false);
                    //for nextDay alarm
                    long nextDayLong = DateUtil.addDay(time, 1);
                    long nextDayCalendar = DateUtil.cleanTime(new Date(nextDayLong));
                    Integer[] nextSchedules = ScheduleUtil.dayOfSchedule(nextDayCalendar, false);
                    //for enable nextDay alarm is conditional
                    // if dayAudition not null so nextDay is activate!
                    DayActivity dayNewLesson = ScheduleUtil.getDayNewLesson(context, nextDayCalendar, nextSchedules, newScheduled,dbManager);
                    // Tomorrow's status is true only when every link is found: no new lesson gives
                    // false; otherwise the ten-lesson lookup takes the first entry of the new
                    // lesson's LIDs, and the audition lookup takes that ten-lesson result.
                    if (dayNewLesson == null) {
                        alarm.setStatus(context,false);
                    } else {
                        DayActivity dayTenLesson = ScheduleUtil.getDayTenLesson(context, nextDayCalendar, nextSchedules, newScheduled, dayNewLesson.getLIDs()[0],dbManager);
                        DayActivity dayAudition = ScheduleUtil.getDayAudition(context, nextDayCalendar, nextSchedules, newScheduled, dayTenLesson,dbManager);
                        alarm.setStatus(context,dayAudition != null);
                    }
                    // if generalSchedules is empty so nextDay must be activated!
                    if (generalSchedules[0] == 0 && generalSchedules[1] == null && generalSchedules[2] == null) {
                        // A schedule whose first slot is 0 and whose other two are null means
                        // nothing is planned for today, so the alarm is re-enabled and no screen
                        // opens.
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    // Repeats tomorrow's chain with today's day value and schedule; each null link
                    // ends the branch with the alarm re-enabled.
                    dayNewLesson = ScheduleUtil.getDayNewLesson(context, dateOfUserTime, generalSchedules, newScheduled,dbManager);
                    if (dayNewLesson == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    DayActivity dayTenLesson = ScheduleUtil.getDayTenLesson(context, dateOfUserTime, generalSchedules, newScheduled, dayNewLesson.getLIDs()[0],dbManager);
                    DayActivity dayAudition = ScheduleUtil.getDayAudition(context, dateOfUserTime, generalSchedules, newScheduled, dayTenLesson,dbManager);
                    if (dayAudition == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }

                    // Reached only when new lesson, ten-lesson set and audition all exist for
                    // today.
                    goToMemoPlayer(context, dayAudition);
                } catch (Exception e) {
                    // This branch catches every Exception, so a failure in any lookup is printed
                    // and the broadcast ends without opening a screen.
                    e.printStackTrace();
                }
                break;

            // Second tag: tomorrow's status needs both a new lesson and a ten-lesson set; today's
            // ten-lesson verses open Main in practice mode with a reserved list.
            case "\u062f\u0647 \u062f\u0631\u0633":
                try {
                    boolean newScheduled = !sp.getBoolean("schedule_generated", false);

                    // Tomorrow is the trigger time plus one day, reduced with cleanTime like
                    // today's value further down.
                    long systemTime2_nextDay = DateUtil.addDay(time, 1);
                    long realTime2_nextDay = DateUtil.cleanTime(new Date(systemTime2_nextDay));
                    Integer[] schedules2 = ScheduleUtil.dayOfSchedule(realTime2_nextDay, false);

                    DayActivity dayNewLesson_tomorrow = ScheduleUtil.getDayNewLesson(context, realTime2_nextDay, schedules2, newScheduled,dbManager);
                    if (dayNewLesson_tomorrow == null) //nextDay no 10lesson
                        alarm.setStatus(context, false);
                    else {
                        DayActivity dayTenLesson = ScheduleUtil.getDayTenLesson(context, realTime2_nextDay, schedules2, newScheduled, dayNewLesson_tomorrow.getLIDs()[0],dbManager);
                        alarm.setStatus(context, dayTenLesson != null);
                    }

                    long systemTime2 = DateUtil.cleanTime(new Date(time));
                    Integer[] schedules = ScheduleUtil.dayOfSchedule(systemTime2, false);

                    if (schedules[0] == 0 && schedules[1] == null && schedules[2] == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }

                    // Today's ten-lesson lookup needs today's new lesson first, because it takes
                    // the first entry of that lesson's LIDs.
                    DayActivity dayNewLesson = ScheduleUtil.getDayNewLesson(context, systemTime2, schedules, newScheduled,dbManager);
                    if (dayNewLesson == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    DayActivity dayTenLesson = ScheduleUtil.getDayTenLesson(context, systemTime2, schedules, newScheduled, dayNewLesson.getLIDs()[0],dbManager);
                    if (dayTenLesson == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }

                    // Verse ids of today's ten-lesson set; only the first and last ids set the
                    // page range, so the list order decides the range.
                    List<String> tenLessonAIds = dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayTenLesson.getLIDs());
                    // An empty id list ends the branch here without calling setEnabled, unlike the
                    // null checks above.
                    if (tenLessonAIds.size() == 0) {
                        return;
                    }
                    int p1 = dbManager.getDB().AyeDao().getPage(tenLessonAIds.get(0));
                    int p2 = dbManager.getDB().AyeDao().getPage(tenLessonAIds.get(tenLessonAIds.size() - 1));
                    // For example, first and last verses on pages 12 and 15 give "P12-P15"; the
                    // same string is reused inside ShowPage and ShowAye.
                    String strRange = "P" + p1 + "-" + "P" + p2;
                    JSONObject extra = new JSONObject();
                    extra.put("Range", strRange);
                    // The same id list goes into the JSON extra and, below, into the reservedList
                    // string list extra.
                    extra.put("reservedList", tenLessonAIds);
                    extra.put("ShowPage", strRange + "/true");
                    extra.put("ShowAye", strRange + "/reservation" + "/false");

                    // The application context is used because the receiver's context is not an
                    // activity.
                    i = new Intent(context.getApplicationContext(), Main.class);

                    i.putExtra("extra", extra.toString());
                    i.putExtra("name", "practice");
                    i.putStringArrayListExtra("reservedList", (ArrayList<String>) tenLessonAIds);
                    // A receiver has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is
                    // needed for startActivity to work from here.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Every branch attaches the alarm under this same key, so the opened screen
                    // can read it back whichever branch ran.
                    i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
                    context.startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Third tag: tomorrow's status needs only a new lesson; today's new-lesson verses go
            // to Main as a PlayList under the name hefzStep.
            case "\u062d\u0641\u0638 \u062c\u062f\u06cc\u062f":
                try {
                    boolean newScheduled = !sp.getBoolean("schedule_generated", false);
                    long systemTime2_nextDay = DateUtil.addDay(time, 1);
                    long realTime2_nextDay = DateUtil.cleanTime(new Date(systemTime2_nextDay));
                    Integer[] schedules2 = ScheduleUtil.dayOfSchedule(realTime2_nextDay, false);

                    DayActivity dayNewLesson_tomorrow = ScheduleUtil.getDayNewLesson(context, realTime2_nextDay, schedules2, newScheduled,dbManager);
                    alarm.setStatus(context, dayNewLesson_tomorrow != null);

                    long systemTime2 = DateUtil.cleanTime(new Date(time));
                    Integer[] schedules = ScheduleUtil.dayOfSchedule(systemTime2, false);
                    if (schedules[0] == 0 && schedules[1] == null && schedules[2] == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    DayActivity dayNewLesson = ScheduleUtil.getDayNewLesson(context, systemTime2, schedules, newScheduled,dbManager);
                    // As in the empty-schedule case, a missing new lesson today re-enables the
                    // alarm before returning.
                    if (dayNewLesson == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    // Range ends come from the first and last of these ids; an empty list returns
                    // without re-enabling, as in the ten-lesson branch.
                    List<String> newLessonAIds = dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayNewLesson.getLIDs());
                    if (newLessonAIds.size() == 0) {
                        return;
                    }
                    int p1 = dbManager.getDB().AyeDao().getPage(newLessonAIds.get(0));
                    int p2 = dbManager.getDB().AyeDao().getPage(newLessonAIds.get(newLessonAIds.size() - 1));
                    String strRange = "P" + p1 + "-" + "P" + p2;
                    JSONObject extra = new JSONObject();
                    extra.put("Range", strRange);
                    // Unlike the practice branches, no reservedList or ShowAye keys are added; the
                    // verse list travels only as the PlayList extra.
                    extra.put("ShowPage", strRange + "/true");


                    i = new Intent(context.getApplicationContext(), Main.class);
                    i.putExtra("extra", extra.toString());
                    i.putStringArrayListExtra("PlayList", (ArrayList<String>) newLessonAIds);
                    i.putExtra("name", "hefzStep");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
                    context.startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Fourth tag. Its variables are declared outside any try, so the braces give them a
            // scope of their own apart from the other cases; it uses the consolidation lookup for
            // both days.
            case "\u062a\u062b\u0628\u06cc\u062a": {
                long dateOfUserTime = DateUtil.cleanTime(new Date(time));
                Integer[] generalSchedules = ScheduleUtil.dayOfSchedule(dateOfUserTime, false);
                boolean newScheduled = !sp.getBoolean("schedule_generated", false);
                //for nextDay alarm
                long nextDayLong = DateUtil.addDay(time, 1);
                long nextDayCalendar = DateUtil.cleanTime(new Date(nextDayLong));
                // Tomorrow's schedule is computed inline because only this one lookup needs it.
                DayActivity dayConsolidation = ScheduleUtil.getDayConsolidation(context, nextDayCalendar, ScheduleUtil.dayOfSchedule(nextDayCalendar, false), newScheduled,dbManager);
                alarm.setStatus(context, dayConsolidation != null);

                // if generalSchedules is empty so nextDay must be activated!
                if (generalSchedules[0] == 0 && generalSchedules[1] == null && generalSchedules[2] == null) {
                    alarm.setEnabled(context, am, true);
                    return;
                }
                // Today's lookup uses the schedule already computed for today; a null result
                // re-enables the alarm.
                dayConsolidation = ScheduleUtil.getDayConsolidation(context, dateOfUserTime, generalSchedules, newScheduled,dbManager);
                if (dayConsolidation == null) {
                    alarm.setEnabled(context, am, true);
                    return;
                }
                // Queried outside the try, so the catch below covers only the page lookups and
                // JSON building.
                List<String> consolidationAIds = dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayConsolidation.getLIDs());
                try {
                    if (consolidationAIds.size() == 0) {
                        return;
                    }
                    int p1 = dbManager.getDB().AyeDao().getPage(consolidationAIds.get(0));
                    int p2 = dbManager.getDB().AyeDao().getPage(consolidationAIds.get(consolidationAIds.size() - 1));
                    String strRange = "P" + p1 + "-" + "P" + p2;
                    JSONObject extra = new JSONObject();
                    extra.put("Range", strRange);
                    extra.put("ShowPage", strRange + "/true");

                    i = new Intent(context.getApplicationContext(), Main.class);
                    i.putExtra("extra", extra.toString());
                    // Launches Main with the same PlayList and hefzStep layout as the third tag,
                    // filled with the consolidation verses.
                    i.putStringArrayListExtra("PlayList", (ArrayList<String>) consolidationAIds);
                    i.putExtra("name", "hefzStep");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
                    context.startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }

            // Fifth tag: the review flow, which needs only a review activity for each day and no
            // new-lesson chain.
            case "\u0645\u0631\u0648\u0631 \u0645\u062d\u0641\u0648\u0638\u0627\u062a":
                try {

                    long dateOfUserTime = DateUtil.cleanTime(new Date(time));
                    Integer[] generalSchedules = ScheduleUtil.dayOfSchedule(dateOfUserTime, false);

                    //for alarm set of next day
                    boolean newScheduled = !sp.getBoolean("schedule_generated", false);
                    long systemTime2 = DateUtil.addDay(time, 1);
                    long realTime2 = DateUtil.cleanTime(new Date(systemTime2));
                    Integer[] schedules2 = ScheduleUtil.dayOfSchedule(realTime2, false);

                    // Tomorrow's status is simply whether a review exists for the next day.
                    DayActivity dayReview = ScheduleUtil.getDayReview(context, realTime2, schedules2, newScheduled,dbManager);
                    alarm.setStatus(context, dayReview != null);

                    //if the date is not in the schedule, the alarm is enabled again
                    if (generalSchedules[0] == 0 && generalSchedules[1] == null && generalSchedules[2] == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }

                    dayReview = ScheduleUtil.getDayReview(context, dateOfUserTime, generalSchedules, newScheduled,dbManager);

                    if (dayReview == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }

                    // The intent is created before the range is known, because each of the two
                    // paths below puts its own review extra on it.
                    i = new Intent(context.getApplicationContext(), Main.class);
                    String strRange;
                    // When the review carries pages, the range comes from the smallest and largest
                    // page after sorting; for example pages [30, 12, 18] give "P12-P30". The
                    // review extra gets a fresh unsorted list of those pages as integers.
                    if (dayReview.getPages() != null && dayReview.getPages().length > 0) {
                        ArrayList<Integer> reviewPages = Util.arrayToList(dayReview.getPages());
                        Collections.sort(reviewPages);
                        strRange = "P" + reviewPages.get(0) + "-" + "P" + reviewPages.get(reviewPages.size() - 1);
                        i.putIntegerArrayListExtra("review", Util.arrayToList(dayReview.getPages()));
                    } else {

                        // Without pages, the range comes from the pages of the first and last
                        // verse of the review's lessons, and the verse ids go under the same
                        // review key as strings.
                        List<String> reviewAIds = dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayReview.LIDs);
                        if (reviewAIds.size() == 0) {
                            return;
                        }
                        int p1 = dbManager.getDB().AyeDao().getPage(reviewAIds.get(0));
                        int p2 = dbManager.getDB().AyeDao().getPage(reviewAIds.get(reviewAIds.size() - 1));

                        strRange = "P" + p1 + "-" + "P" + p2;
                        i.putStringArrayListExtra("review", (ArrayList<String>) reviewAIds);
                    }
                    JSONObject extra = new JSONObject();
                    extra.put("Range", strRange);
                    // ShowPage here is a fixed value, not built from strRange as in the other
                    // branches.
                    extra.put("ShowPage", ("P" + "-" + "review" + "/false"));

                    i.putExtra("extra", extra.toString());
                    i.putExtra("name", "practice");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
                    context.startActivity(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Sixth tag: a debate chain in which getDayDebate receives both the ten-lesson result
            // and a review lookup for the same day, and success opens practice through
            // goToPractice.
            case "\u0645\u0628\u0627\u062d\u062b\u0647":
                try {

                    long dateOfUserTime = DateUtil.cleanTime(new Date(time));
                    Integer[] generalSchedules = ScheduleUtil.dayOfSchedule(dateOfUserTime, false);
                    //for nextDay alarm
                    boolean newScheduled = !sp.getBoolean("schedule_generated", false);
                    long nextDayLong = DateUtil.addDay(time, 1);
                    long nextDayCalendar = DateUtil.cleanTime(new Date(nextDayLong));
                    Integer[] nextSchedules = ScheduleUtil.dayOfSchedule(nextDayCalendar, false);
                    //for enable nextDay alarm is conditional
                    // if dayDebate not null so nextDay is activate!
                    DayActivity dayNewLesson = ScheduleUtil.getDayNewLesson(context, nextDayCalendar, nextSchedules, newScheduled,dbManager);
                    if (dayNewLesson == null) {
                        alarm.setStatus(context,false);

                    } else {
                        DayActivity dayTenLesson = ScheduleUtil.getDayTenLesson(context, nextDayCalendar, nextSchedules, newScheduled, dayNewLesson.getLIDs()[0],dbManager);
                        // Tomorrow's status is true only when the debate lookup, fed by tomorrow's
                        // ten-lesson and review results, returns an activity.
                        DayActivity dayDebate = ScheduleUtil.getDayDebate(context, nextDayCalendar, nextSchedules, newScheduled, dayTenLesson, ScheduleUtil.getDayReview(context, nextDayCalendar, nextSchedules, newScheduled,dbManager),dbManager);
                        alarm.setStatus(context, dayDebate != null);
                    }

                    // if generalSchedules is empty so nextDay must be activated!
                    if (generalSchedules[0] == 0 && generalSchedules[1] == null && generalSchedules[2] == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    dayNewLesson = ScheduleUtil.getDayNewLesson(context, dateOfUserTime, generalSchedules, newScheduled,dbManager);
                    if (dayNewLesson == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }
                    DayActivity dayTenLesson = ScheduleUtil.getDayTenLesson(context, dateOfUserTime, generalSchedules, newScheduled, dayNewLesson.getLIDs()[0],dbManager);
                    // The review passed in is computed fresh for today, so this branch runs the
                    // review lookup once per day.
                    DayActivity dayDebate = ScheduleUtil.getDayDebate(context, dateOfUserTime, generalSchedules, newScheduled, dayTenLesson, ScheduleUtil.getDayReview(context, dateOfUserTime, generalSchedules, newScheduled,dbManager),dbManager);
                    if (dayDebate == null) {
                        alarm.setEnabled(context, am, true);
                        return;
                    }

                    goToPractice(context, dayDebate);
                } catch (Exception e) {
                    // This branch catches every Exception, so any failure is printed and no screen
                    // opens.
                    e.printStackTrace();
                }
                break;

            // Any tag not listed above opens AlarmActivity with the alarm; this is the only path
            // that does not read the schedule or the database.
            default:
                i = new Intent(context, AlarmActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
                context.startActivity(i);
        }
    }

    /**
     * Opens MemoPlayerActivity with the verse ids resolved from both the audition's LIDs and its
     * pages, passed as the a_ids string list.
     */
    public void goToMemoPlayer(Context context, DayActivity dayAudition) {
        Intent i = new Intent(context, MemoPlayerActivity.class);
        i.putStringArrayListExtra("a_ids", (ArrayList<String>) dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayAudition.getLIDs(),dayAudition.getPages()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
        context.startActivity(i);
    }

    /**
     * Opens Main in practice mode for a debate. The verse ids come from the debate's LIDs and
     * pages, the range from the pages of the first and last id, and a PageAttrs built by CalcRange
     * is attached as well.
     */
    private void goToPractice(Context context, DayActivity dayDebate) {
        List<String> tenLessonAIds = dbManager.getDB().lessonDataDao().getLessonsA_IDs(dayDebate.getLIDs(),dayDebate.getPages());
        try {
            int p1 = dbManager.getDB().AyeDao().getPage(tenLessonAIds.get(0));
            int p2 = dbManager.getDB().AyeDao().getPage(tenLessonAIds.get(tenLessonAIds.size() - 1));
            // CalcRange works on the debate's raw pages list; its result travels only in the
            // pageAttrs extra, while strRange still comes from the verse ids.
            PageAttrs pageAttrs = ScheduleUtil.CalcRange(Arrays.asList(dayDebate.getPages()));
            String strRange = "P" + p1 + "-" + "P" + p2;
            JSONObject extra = new JSONObject();
            extra.put("Range", strRange);
            extra.put("reservedList", tenLessonAIds);
            extra.put("ShowPage", strRange + "/true");
            extra.put("ShowAye", strRange + "/reservation" + "/false");

            Intent i = new Intent(context, Main.class);
            i.putExtra("extra", extra.toString());
            i.putExtra("name", "practice");
            i.putStringArrayListExtra("reservedList", (ArrayList<String>) tenLessonAIds);
            i.putExtra("pageAttrs", pageAttrs);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("ir.drararia.AlarmActivity.EXTRA_ALARM", alarm);
            context.startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
