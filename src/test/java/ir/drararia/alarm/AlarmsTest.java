/*
 * Robolectric tests that drive the real alarm screens: each test starts at BasicActivity, follows
 * homework's button and alarm icon into AlarmListActivity, and builds each activity from the
 * Intent the previous one started. startLikeAndroid grants storage permissions and writes a
 * generated schedule into the app's preferences before any screen opens. Helpers click rows, the
 * "+" button and the add button, then fill the latest dialog. The results are checked against
 * app.getAlarms() and the ShadowAlarmManager, so both the stored list and the armed system alarms
 * must agree. The last test works on AlarmData directly: it checks next-trigger arithmetic and a
 * Parcel round trip.
 */
package ir.drararia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import ir.drararia.alarm.activities.AlarmActivity;
import ir.drararia.alarm.activities.AlarmListActivity;
import ir.drararia.alarm.activities.view.AlarmView;
import ir.drararia.alarm.data.AlarmData;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.HomeworkActivity;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.utils.DateUtil;

/** Alarm categories and alarms, reached from homework's alarm icon; alarms firing and after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private App app;
    private AlarmManager am;

    @Before
    public void startLikeAndroid() {
        // The Robolectric application is the app's own App class, so the cast works. am is the
        // shadowed AlarmManager that every test inspects.
        app = (App) RuntimeEnvironment.getApplication();
        am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Storage access is granted because picking a ringtone copies the file under external
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a real schedule that starts today
        App.getApplicationSharedPreferences().edit().putBoolean("schedule_generated", true)
                .putLong("schedule_start_date", DateUtil.getNowTimeStamp())
                .putString("schedule_age", "2!").putString("schedule_time", "0!").putString("schedule_mode", "1!")
                .putString("schedule_start_joz", "1!").commit();
    }

    /**
     * Idles the main looper first so any posted startActivity has run. It then takes the next
     * started Intent off Robolectric's queue, so each call consumes one Intent, and it gives null
     * when none was started.
     */
    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Homework's alarm icon opens the alarm categories. */
    private AlarmListActivity openAlarms() {
        // setup() takes the activity through create, start and resume so its views and click
        // listeners exist.
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        home.findViewById(R.id.btnHomework).performClick();
        // HomeworkActivity is built from the Intent the home button actually started, so any
        // extras reach it as they would on a device.
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class, next()).setup().get();
        homework.findViewById(R.id.alarm).performClick();
        Intent open = next();
        // Confirms the alarm icon targets AlarmListActivity before that activity is built from the
        // same Intent.
        assertEquals(AlarmListActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmListActivity.class, open).setup().get();
    }

    /**
     * Asks the adapter for a fresh view with no recycled view, so each call reflects the adapter's
     * data at that moment.
     */
    private static View row(AlarmListActivity list, int position) {
        ListView rows = list.findViewById(R.id.lvAlarm);
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String title(AlarmListActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_row_alarm_title)).getText().toString();
    }

    /** Taps a category's "+" and sets the time in the picker. */
    private AlarmData addAlarm(AlarmListActivity list, int position, int hour, int minute) {
        // The count taken before the add lets the new alarm be found at index before, which
        // assumes new alarms are appended last.
        int before = app.getAlarms().size();
        row(list, position).findViewById(R.id.iv_row_add_new_alarm).performClick();
        // The "+" is expected to open a TimePickerDialog as the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the positive button finish before the list is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, app.getAlarms().size());
        return app.getAlarms().get(before);
    }

    private void addCategory(AlarmListActivity list, String name) {
        list.findViewById(R.id.add).performClick();
        // The add button's dialog is expected to be an AlertDialog holding et_alarm_name.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        ((EditText) shown.findViewById(R.id.et_alarm_name)).setText(name);
        ((android.app.AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void categoriesAreSeededAndAddedWithoutDuplicates() {
        AlarmListActivity list = openAlarms();
        ListView rows = list.findViewById(R.id.lvAlarm);
        // Six categories are seeded, in the order checked below.
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("حفظ جدید", title(list, 0));
        assertEquals("ده درس", title(list, 1));
        assertEquals("مرور محفوظات", title(list, 2));
        assertEquals("استماع", title(list, 3));
        assertEquals("مباحثه", title(list, 4));
        assertEquals("تثبیت", title(list, 5));

        addCategory(list, "ورزش");
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("ورزش", title(list, 6));
        // Adding the same name again leaves the count at 7 and shows the name_tekrari toast
        // instead.
        addCategory(list, "ورزش");
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals(list.getString(R.string.name_tekrari), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmsAreAddedEditedAndDeleted() throws Exception {
        AlarmListActivity list = openAlarms();
        // Category 0 at 06:30. The alarm's tag is its category's title, and it starts enabled.
        AlarmData alarm = addAlarm(list, 0, 6, 30);
        assertEquals("حفظ جدید", alarm.getTag());
        assertTrue(alarm.isEnabled);
        // peekNextScheduledAlarm gives the earliest armed alarm, and its trigger must equal
        // getNext() to the millisecond.
        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(am).peekNextScheduledAlarm();
        assertNotNull(armed);
        assertEquals(alarm.getNext().getTimeInMillis(), armed.getTriggerAtMs());

        // the category row shows the alarm; its icon opens the alarm's dialog
        ViewGroup indicators = row(list, 0).findViewById(R.id.linear_row_alarm_list);
        // In each indicator, child 0 is the icon and child 1 the time text, shown zero-padded as
        // "06:30".
        assertEquals("06:30", ((TextView) ((ViewGroup) indicators.getChildAt(0)).getChildAt(1)).getText().toString());
        ((ViewGroup) indicators.getChildAt(0)).getChildAt(0).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // These clicks toggle settings: after the restart below, repeat reads true and vibrate
        // reads false, so a new alarm has repeat off and vibrate on.
        dialog.findViewById(R.id.repeat).performClick();
        dialog.findViewById(R.id.vibrate).performClick();
        // a new time is set and armed
        dialog.findViewById(R.id.txtTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the new time is set, exactly one alarm is armed, so the earlier 06:30 one was
        // replaced rather than kept alongside.
        assertEquals(alarm.getNext().getTimeInMillis(), shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        // a sound picked from the files is copied under hefzQuran/alarmAudio
        dialog.findViewById(R.id.ringtone).performClick();
        // The ringtone click starts an activity for result, and the test answers it with a file
        // URI.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        File tone = new File(app.getCacheDir(), "tone.mp3");
        try (FileOutputStream out = new FileOutputStream(tone)) {
            // Three bytes are enough, since only the name and the copy's existence are checked.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
        assertEquals("tone.mp3", ((TextView) dialog.findViewById(R.id.ringtoneText)).getText().toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "hefzQuran/alarmAudio/tone.mp3").exists());
        ((SwitchCompat) dialog.findViewById(R.id.enable)).setChecked(false);
        // Switching the alarm off also cancels it in AlarmManager.
        assertNull(shadowOf(am).peekNextScheduledAlarm());

        // what was set is what the app reads back after a restart
        app.initializeAlarms();
        // Index 0 because this is the only alarm.
        AlarmData stored = app.getAlarms().get(0);
        assertTrue(stored.isRepeat());
        assertFalse(stored.isVibrate);
        assertFalse(stored.isEnabled);
        // 7 is the hour chosen in the picker above.
        assertEquals(7, stored.time.get(Calendar.HOUR_OF_DAY));
        assertEquals("tone.mp3", stored.getSound().getName());

        ((SwitchCompat) dialog.findViewById(R.id.enable)).setChecked(true);
        // The alarm is switched on again first, so the check that nothing is armed after delete
        // shows that delete itself cancels the system alarm.
        dialog.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, app.getAlarms().size());
        assertNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void firedAlarmOpensTodaysTask() throws Exception {
        AlarmListActivity list = openAlarms();
        // Two minutes ahead, so this alarm is the next one armed.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 2);
        AlarmData alarm = addAlarm(list, 0, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));

        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(am).peekNextScheduledAlarm();
        // fireAlarm delivers the armed PendingIntent, and next() picks up the activity its
        // receiver started.
        shadowOf(am).fireAlarm(armed);
        Intent opened = next();
        assertEquals(Main.class.getName(), opened.getComponent().getClassName());
        // An alarm of the first seeded category opens Main on the "hefzStep" screen with a
        // non-empty playlist.
        assertEquals("hefzStep", opened.getStringExtra("name"));
        assertTrue(opened.getStringArrayListExtra("PlayList").size() > 0);
        // The ringing alarm travels in the Intent as a Parcelable under AlarmView.EXTRA_ALARM.
        AlarmData carried = opened.getParcelableExtra(AlarmView.EXTRA_ALARM);
        assertEquals(alarm.getTag(), carried.getTag());
        // a one-time alarm is off once it has rung
        assertFalse(app.getAlarms().get(0).isEnabled);
    }

    @Test
    public void alarmOfAnOwnCategoryRingsInAlarmActivity() {
        AlarmListActivity list = openAlarms();
        addCategory(list, "ورزش");
        // A category the user added follows the six seeded ones, so it is at position 6.
        AlarmData alarm = addAlarm(list, 6, 7, 0);
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        Intent opened = next();
        // An alarm of a user-made category rings in AlarmActivity rather than opening Main.
        assertEquals(AlarmActivity.class.getName(), opened.getComponent().getClassName());

        AlarmActivity ringing = Robolectric.buildActivity(AlarmActivity.class, opened).setup().get();
        assertEquals("ورزش", ((TextView) ringing.findViewById(R.id.txtTitle)).getText().toString());
        // The slide view's click dismisses the ringing screen.
        ringing.findViewById(R.id.slideView).performClick();
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void enabledAlarmsAreSetAgainAfterBoot() {
        AlarmListActivity list = openAlarms();
        AlarmData kept = addAlarm(list, 0, 5, 0);
        AlarmData off = addAlarm(list, 1, 5, 10);
        // Only the second alarm is disabled, so only kept should come back after boot.
        off.setEnabled(app, am, false);
        // The trigger time is recorded before cancelAll so it can be compared after boot.
        long at = kept.getNext().getTimeInMillis();
        // a reboot forgets every alarm; the app comes back from its preferences
        am.cancelAll();
        app.initializeAlarms();
        // Reloading from preferences alone arms nothing; only the boot broadcast below does.
        assertNull(shadowOf(am).peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Exactly one alarm comes back, the disabled one stays off, and kept keeps its old trigger
        // time.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        assertEquals(at, shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs());
    }

    /**
     * Whole days between the two DateUtil.cleanTime values, rounded, so an hour's difference from
     * a clock change disappears: 90000000 ms / 86400000 = 1.04, which rounds to 1.
     */
    private static long days(Calendar from, Calendar to) {
        return Math.round((DateUtil.cleanTime(to.getTime()) - DateUtil.cleanTime(from.getTime())) / 86400000d);
    }

    @Test
    public void nextTriggerFollowsTheTimeAndRepeatDays() {
        Calendar now = Calendar.getInstance();
        Calendar time = (Calendar) now.clone();
        time.add(Calendar.HOUR_OF_DAY, -1);
        AlarmData alarm = new AlarmData(0, time);
        // An alarm that is not enabled has no next trigger.
        assertNull(alarm.getNext());
        alarm.isEnabled = true;
        // an hour already past today rings tomorrow
        Calendar next = alarm.getNext();
        assertEquals(1, days(now, next));
        // repeating only on the weekday two days ahead waits for it
        int twoDaysOn = (now.get(Calendar.DAY_OF_WEEK) + 1) % 7;
        alarm.days[twoDaysOn] = true;
        assertTrue(alarm.isRepeat());
        assertEquals(2, days(now, alarm.getNext()));
        // The trigger is set to a whole minute.
        assertEquals(0, alarm.getNext().get(Calendar.SECOND));

        // the alarm travels whole in an intent
        alarm.tag = "مباحثه";
        Parcel parcel = Parcel.obtain();
        alarm.writeToParcel(parcel, 0);
        // The parcel is rewound to its start before reading; otherwise the read would begin after
        // the written data.
        parcel.setDataPosition(0);
        AlarmData copy = AlarmData.CREATOR.createFromParcel(parcel);
        assertEquals("مباحثه", copy.getTag());
        assertTrue(copy.days[twoDaysOn]);
        // The time survives the round trip to the millisecond.
        assertEquals(alarm.time.getTimeInMillis(), copy.time.getTimeInMillis());
    }
}
