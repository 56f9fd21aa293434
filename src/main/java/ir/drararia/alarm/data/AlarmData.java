/*
 * Holds one alarm and keeps it in step with two stores. Each setter writes its field through
 * PreferenceData under the alarm's id, and the setters for time, enabled state and days also
 * re-arm or cancel the AlarmManager broadcast. An alarm is built from stored preferences by id,
 * from a Parcel, or from an id and time alone. getNext works out the next ring time from the hour,
 * minute and repeat days, set arms that time, and getIntent builds the PendingIntent that both
 * arming and cancelling must match. onIdChanged moves everything under a new id by removing the
 * old entries and then writing each field again.
 */
package ir.drararia.alarm.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Calendar;

import ir.drararia.alarm.receivers.AlarmReceiver;
import ir.drararia.hefzquran.R;

/**
 * One alarm: its time of day, repeat days (index 0 = Sunday … 6 = Saturday, as
 * Calendar.DAY_OF_WEEK - 1), the category tag AlarmReceiver switches on, sound, vibration and the
 * status icon. Every setter stores at once through PreferenceData under the alarm's id, which is
 * its index in App.getAlarms(); armed alarms are a broadcast to AlarmReceiver carrying that id.
 */
public class AlarmData implements Parcelable {

    public int id;
    public Calendar time;
    public String tag = "";
    public boolean isEnabled;
    public boolean isVibrate = true;
    public boolean status;
    /**
     * Seven flags with index 0 for Sunday. All false means the alarm is not weekly and rings at
     * its next hour and minute.
     */
    public boolean[] days = new boolean[7];
    /**
     * Null means no sound, and it is stored as an empty string.
     */
    public SoundData sound;
    /**
     * Only setName changes it. When it is null or empty, getName falls back to the tag and then to
     * a numbered default.
     */
    private String name;

    public AlarmData(int id, Calendar time) {
        this.id = id;
        this.time = time;
    }

    /** Loads alarm number id from the preferences. */
    public AlarmData(int id, Context context) {
        this.id = id;
        time = Calendar.getInstance();
        // Nothing stored gives 0L, which puts the time at the epoch. getNext later reads only its
        // hour and minute.
        time.setTimeInMillis((long) PreferenceData.ALARM_TIME.getSpecificValue(context, id));
        name = PreferenceData.ALARM_NAME.getSpecificValue(context, id);
        tag = PreferenceData.ALARM_TAG.getSpecificValue(context, id);
        isEnabled = PreferenceData.ALARM_ENABLED.getSpecificValue(context, id);
        isVibrate = PreferenceData.ALARM_VIBRATE.getSpecificValue(context, id);
        status = PreferenceData.ALARM_STATUS.getSpecificValue(context, id);
        String dayFlags = PreferenceData.ALARM_DAYS.getSpecificValue(context, id);
        // A stored string shorter than seven leaves the remaining days false, and extra characters
        // are ignored. Any character other than '1' counts as off.
        for (int i = 0; i < 7 && i < dayFlags.length(); i++)
            days[i] = dayFlags.charAt(i) == '1';
        // An empty stored string gives a null sound, because fromString needs the newline
        // separator.
        sound = SoundData.fromString(PreferenceData.ALARM_SOUND.getSpecificValue(context, id));
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: id, time, tag, name,
     * the three flags, days and sound.
     */
    protected AlarmData(Parcel in) {
        id = in.readInt();
        time = Calendar.getInstance();
        time.setTimeInMillis(in.readLong());
        tag = in.readString();
        name = in.readString();
        isEnabled = in.readByte() != 0;
        isVibrate = in.readByte() != 0;
        status = in.readByte() != 0;
        // Fills the existing seven-slot array, so the written array must also have seven entries.
        in.readBooleanArray(days);
        sound = SoundData.fromString(in.readString());
    }

    public String getName(Context context) {
        if (name != null && !name.isEmpty())
            return name;
        if (tag != null && !tag.isEmpty())
            return tag;
        // The default label counts from one, so id 0 shows as alarm 1.
        return context.getString(R.string.alarm_name_default, id + 1);
    }

    public void setName(Context context, String name) {
        this.name = name;
        PreferenceData.ALARM_NAME.setSpecificValue(context, id, name);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(Context context, String tag) {
        this.tag = tag;
        PreferenceData.ALARM_TAG.setSpecificValue(context, id, tag);
    }

    public void setTime(Context context, AlarmManager manager, long timeMillis) {
        time.setTimeInMillis(timeMillis);
        PreferenceData.ALARM_TIME.setSpecificValue(context, id, timeMillis);
        // Re-arming replaces the earlier broadcast, because getIntent gives the same PendingIntent
        // identity for the same id.
        if (isEnabled)
            set(context, manager);
    }

    public void setEnabled(Context context, AlarmManager manager, boolean isEnabled) {
        this.isEnabled = isEnabled;
        PreferenceData.ALARM_ENABLED.setSpecificValue(context, id, isEnabled);
        if (isEnabled)
            set(context, manager);
        else
            manager.cancel(getIntent(context));
    }

    public void setStatus(Context context, boolean status) {
        this.status = status;
        PreferenceData.ALARM_STATUS.setSpecificValue(context, id, status);
    }

    public void setDays(Context context, boolean[] days) {
        // Keeps the caller's array rather than a copy, so later changes to that array show here
        // without being stored.
        this.days = days;
        StringBuilder flags = new StringBuilder();
        // One character per day; for example, Monday and Friday only give "0100010".
        for (boolean day : days)
            flags.append(day ? '1' : '0');
        PreferenceData.ALARM_DAYS.setSpecificValue(context, id, flags.toString());
        if (isEnabled)
            set(context, (AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    public void setVibrate(Context context, boolean isVibrate) {
        this.isVibrate = isVibrate;
        PreferenceData.ALARM_VIBRATE.setSpecificValue(context, id, isVibrate);
    }

    public boolean hasSound() {
        return sound != null;
    }

    @Nullable
    public SoundData getSound() {
        return sound;
    }

    public void setSound(Context context, @Nullable SoundData sound) {
        this.sound = sound;
        PreferenceData.ALARM_SOUND.setSpecificValue(context, id, sound == null ? "" : sound.toString());
    }

    public boolean isRepeat() {
        for (boolean day : days)
            if (day) return true;
        return false;
    }

    /** The next moment after now at this alarm's hour and minute on an allowed day; null when off. */
    @Nullable
    public Calendar getNext() {
        if (!isEnabled)
            return null;
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Example: for an alarm at 07:30 with the time now Monday 08:00, today's 07:30 is not
        // after now, so next becomes Tuesday 07:30. An alarm set to exactly the current minute
        // also moves a day ahead.
        if (!next.after(now))
            next.add(Calendar.DAY_OF_YEAR, 1);
        if (isRepeat()) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one. With only Sunday set,
            // Tuesday 07:30 advances five days to Sunday. The loop ends because isRepeat has found
            // at least one true day.
            while (!days[next.get(Calendar.DAY_OF_WEEK) - 1])
                next.add(Calendar.DAY_OF_YEAR, 1);
        }
        return next;
    }

    /** Arms the broadcast to AlarmReceiver at getNext(). */
    public void set(Context context, AlarmManager manager) {
        Calendar next = getNext();
        if (next == null)
            return;
        long at = next.getTimeInMillis();
        PendingIntent intent = getIntent(context);
        // On Android 12 and later without the exact-alarm permission, only an inexact alarm is
        // possible. Otherwise the most exact call that level offers is used, each with RTC_WAKEUP
        // so the device wakes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms())
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, intent);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, intent);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            manager.setExact(AlarmManager.RTC_WAKEUP, at, intent);
        else
            manager.set(AlarmManager.RTC_WAKEUP, at, intent);
    }

    private PendingIntent getIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(AlarmReceiver.EXTRA_ALARM_ID, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        // Using the id as request code gives each alarm its own PendingIntent. FLAG_UPDATE_CURRENT
        // refreshes the extra when the PendingIntent is reused, and FLAG_IMMUTABLE keeps it from
        // being altered when it is sent.
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }

    /** Cancels the alarm and forgets its preferences. */
    public void onRemoved(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(getIntent(context));
        // Removes every per-alarm key, so an alarm later given this id starts from the defaults.
        for (PreferenceData key : new PreferenceData[]{PreferenceData.ALARM_NAME, PreferenceData.ALARM_TIME,
                PreferenceData.ALARM_ENABLED, PreferenceData.ALARM_DAYS, PreferenceData.ALARM_VIBRATE,
                PreferenceData.ALARM_SOUND, PreferenceData.ALARM_TAG, PreferenceData.ALARM_STATUS})
            key.removeSpecificValue(context, id);
    }

    /** Moves the alarm to a new index: its preferences and its armed broadcast follow it. */
    public void onIdChanged(int id, Context context) {
        // Removing first clears the old id's keys and its armed broadcast. Each setter below then
        // writes under the new id.
        onRemoved(context);
        this.id = id;
        setName(context, name);
        setTag(context, tag);
        setDays(context, days);
        setVibrate(context, isVibrate);
        setSound(context, sound);
        setStatus(context, status);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setDays and setTime arm the alarm when it is enabled, and setEnabled finally arms or
        // cancels it, so the broadcast under the new id ends up matching isEnabled.
        setTime(context, manager, time.getTimeInMillis());
        setEnabled(context, manager, isEnabled);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(time.getTimeInMillis());
        dest.writeString(tag);
        dest.writeString(name);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        dest.writeByte((byte) (isVibrate ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeBooleanArray(days);
        // A null sound is written as an empty string, which fromString reads back as null.
        dest.writeString(sound == null ? "" : sound.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmData> CREATOR = new Creator<AlarmData>() {
        @Override
        public AlarmData createFromParcel(Parcel in) {
            return new AlarmData(in);
        }

        @Override
        public AlarmData[] newArray(int size) {
            return new AlarmData[size];
        }
    };
}
