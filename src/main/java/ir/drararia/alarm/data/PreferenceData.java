/*
 * Maps each alarm setting to a SharedPreferences key and a default whose type decides how the
 * value is read and written. Global keys use the plain name, and per-alarm keys format the name
 * with the alarm id. read and write switch on the default's type: an Integer entry is stored with
 * putInt and read with getInt, and so on, with strings for every other kind.
 */
package ir.drararia.alarm.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The alarm module's preference keys with their defaults. Values live in the app's "shp" file, so
 * App.SPBackup saves them with the rest. Keys with a "%d" belong to one alarm and take its id.
 */
public enum PreferenceData {
    ALARM_LENGTH("alarm_length", 0),
    DEFAULT_ALARM_RINGTONE("default_alarm_ringtone", ""),
    ALARM_NAME("alarm_name_%d", ""),
    ALARM_TIME("alarm_time_%d", 0L),
    ALARM_ENABLED("alarm_enabled_%d", false),
    ALARM_DAYS("alarm_days_%d", "0000000"),
    ALARM_VIBRATE("alarm_vibrate_%d", true),
    ALARM_SOUND("alarm_sound_%d", ""),
    ALARM_TAG("alarm_tag_%d", ""),
    ALARM_STATUS("alarm_status_%d", false);

    private final String name;
    /**
     * Its runtime type, not the type of the caller's argument, picks the SharedPreferences getter
     * and putter.
     */
    private final Object defaultValue;

    PreferenceData(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shp", Context.MODE_PRIVATE);
    }

    private String key(Object... args) {
        // Locale.US keeps the id in ASCII digits under any device locale. For example, ALARM_TIME
        // with id 3 gives alarm_time_3.
        return args.length == 0 ? name : String.format(Locale.US, name, args);
    }

    public <T> T getValue(Context context) {
        return getValue(context, defaultValue);
    }

    /**
     * Uses the plain name even for per-alarm keys, and def replaces the enum default as the
     * fallback.
     */
    public <T> T getValue(Context context, Object def) {
        return read(context, key(), def);
    }

    public void setValue(Context context, Object value) {
        write(context, key(), value);
    }

    public <T> T getSpecificValue(Context context, int id) {
        return read(context, key(id), defaultValue);
    }

    public void setSpecificValue(Context context, int id, Object value) {
        write(context, key(id), value);
    }

    public void removeSpecificValue(Context context, int id) {
        prefs(context).edit().remove(key(id)).apply();
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Context context, String key, Object def) {
        SharedPreferences sp = prefs(context);
        Object value;
        // A null def reads as 0, 0L or false for the number and boolean kinds.
        if (defaultValue instanceof Integer)
            value = sp.getInt(key, def == null ? 0 : (Integer) def);
        else if (defaultValue instanceof Long)
            value = sp.getLong(key, def == null ? 0L : (Long) def);
        else if (defaultValue instanceof Boolean)
            value = sp.getBoolean(key, def != null && (Boolean) def);
        else
            value = sp.getString(key, (String) def);
        return (T) value;
    }

    private void write(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Writing null deletes the key, so the next read returns the default.
        if (value == null)
            editor.remove(key);
        else if (defaultValue instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (defaultValue instanceof Long)
            editor.putLong(key, (Long) value);
        else if (defaultValue instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
