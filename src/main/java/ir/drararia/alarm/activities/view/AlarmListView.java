/*
 * Builds and drives the alarm-list screen. init fills the date header, seeds the default lists
 * into the database when the table is empty, and attaches ListAlarmAdapter. setupListeners opens a
 * naming dialog that adds lists, and invokeAlarmScheduler creates tagged alarms from a time
 * picker. Audio picks come back through onActivityResult, where the request code is an alarm
 * index: the chosen file is copied into an alarmAudio folder on external storage and set as that
 * alarm's sound.
 */
package ir.drararia.alarm.activities.view;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.mirrajabi.persiancalendar.core.models.CivilDate;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.mirrajabi.persiancalendar.helpers.DateConverter;
import ir.drararia.alarm.activities.presenter.AlarmListPresenter;
import ir.drararia.alarm.adapters.ListAlarmAdapter;
import ir.drararia.alarm.data.AlarmData;
import ir.drararia.alarm.data.SoundData;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.AlarmList;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.CustomFloatingActionButton;
import ir.drararia.hefzquran.ui.customview.ScrollDirectionListener;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DateUtil;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.IView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class AlarmListView implements IView.IViewActivity {
    public AppCompatActivity activity;
    public ListAlarmAdapter listAlarmAdapter;
    public AlarmListPresenter presenter;
    /**
     * Set after the first alarm is created from a time picker; while it is true, further picks in
     * this view add nothing. It is public, so other code can clear it.
     */
    public boolean timePickerExcexute = false;
    private CustomFloatingActionButton btn;
    private App alarmApp;
    /**
     * Last text written to the date header by updateToday.
     */
    private String todayStr;
    private TextView today;

    /**
     * Filled through the setting component in the constructor, before checkValues runs.
     */
    @Inject
    Settings setting;

    public AlarmListView(AppCompatActivity activity, AlarmListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
    }

    @Override
    public void init() {
        today = activity.findViewById(R.id.today);
        updateToday();
        TextView toolbarTitle = activity.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(R.string.alarm_title_alarms);
        ImageView back = activity.findViewById(R.id.toolbarBack);
        back.setOnClickListener(v -> activity.finish());
        // Save app for some calls
        alarmApp = (App)activity.getApplicationContext();
        // Setup list view
        ListView listView = activity.findViewById(R.id.lvAlarm);
        btn = activity.findViewById(R.id.add);
        // Default alarm lists
        List<AlarmList> alarmLists = new ArrayList<>();
        // Default lists take fixed ids 0 to 5; a list added later takes one past getLastRowId.
        alarmLists.add(new AlarmList(0,activity.getString(R.string.hefz_jadid)));
        alarmLists.add(new AlarmList(1,activity.getString(R.string._10_dars)));
        alarmLists.add(new AlarmList(2,activity.getString(R.string.morur_mahfuzat)));
        alarmLists.add(new AlarmList(3,activity.getString(R.string.audition)));
        alarmLists.add(new AlarmList(4,activity.getString(R.string.debateWithSemiColon)));
        alarmLists.add(new AlarmList(5,activity.getString(R.string.tasbit)));
        // Insert them only when the table is empty
        if (presenter.dataBaseManager.getDB().alarmListDao().getNumRows() == 0)
            presenter.dataBaseManager.getDB().alarmListDao().insert(alarmLists);

        // The field is assigned inline so that onResume, the dialogs and onActivityResult refresh
        // the same adapter.
        listView.setAdapter(listAlarmAdapter = new ListAlarmAdapter(activity,presenter,this));

        // Ties the add button to the list's scrolling; the listeners given here take no action of
        // their own.
        btn.attachToListView(listView, new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }
        }, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Builds the header from the weekday name, day of month, month name and year of the converted
     * date, with the today word placed first when the comparison holds.
     */
    public void updateToday(){
        final Calendar mcurrentTime = Calendar.getInstance();
        Date date = DateUtil.getDateWithoutTimeUsingCalendar();
        mcurrentTime.setTime(date);
        boolean today = mcurrentTime.getTime().getTime() == date.getTime();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); modulo 7 turns Saturday into 0 and
        // leaves Sunday to Friday as 1 to 6, the index into Constants.daysWeek.
        int day = mcurrentTime.get(Calendar.DAY_OF_WEEK)%7;
        PersianDate persianDate = DateConverter.civilToPersian(new CivilDate(mcurrentTime));
        // Day of week, day, month name, year
        String format = "%1$s %2$s %3$s %4$s";
        // The month minus one indexes Constants.months, so month 1 reads entry 0.
        todayStr = String.format((today ? activity.getString(R.string.hw_today) + " " : "") + format, Constants.daysWeek[day], persianDate.getDayOfMonth(), Constants.months[persianDate.getMonth()-1], persianDate.getYear());
        this.today.setText(todayStr);
    }

    /**
     * Shows a 24-hour time picker preset to the current time. On the first pick it creates an
     * alarm with the given tag at that hour and minute, enables and schedules it, and refreshes
     * the list.
     */
    public void invokeAlarmScheduler(String tag)
    {
        // Get default hour and minute
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Run time dialog
        TimePickerDialog mTimePicker = new TimePickerDialog(activity, (timePicker, selectedHour, selectedMinute) -> {
            if (!timePickerExcexute)
            {
                AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                // Invoke a new alarm
                AlarmData newAlarm = alarmApp.newAlarm();
                // Hour and minute go into the alarm's Calendar before setTime, so the millis
                // passed there include them; other fields keep whatever newAlarm started with.
                newAlarm.time.set(Calendar.HOUR_OF_DAY, selectedHour);
                newAlarm.time.set(Calendar.MINUTE, selectedMinute);
                newAlarm.setTag(activity,tag);
                newAlarm.setTime(activity,alarmManager,newAlarm.time.getTimeInMillis());
                newAlarm.setEnabled(activity, alarmManager, true);
                newAlarm.setStatus(activity,true);
                // The app is told about the change before the adapter redraws.
                alarmApp.onAlarmsChanged();
                listAlarmAdapter.notifyDataSetChanged();
                timePickerExcexute = true;
            }
        }, hour, minute, true);
        mTimePicker.setTitle(activity.getString(R.string.select_time));
        mTimePicker.show();
    }

    /**
     * Returns true as soon as a stored list title equals newName exactly, with case counting, and
     * false when none does or the table is empty.
     */
    private boolean tryAnotherName(String newName){
        boolean b = false;
        for (AlarmList alarmList : presenter.dataBaseManager.getDB().alarmListDao().getData()){
            if (alarmList.getTitle().equals(newName))
                return true;
        }
        return b;
    }

    @Override
    public void setupListeners() {
        // The add button opens a dialog for a list name. A blank or already used name shows an
        // error toast; otherwise a list is stored and the adapter reloads.
        btn.setOnClickListener(view -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            View convertView = (activity.getLayoutInflater()).inflate(R.layout.alarm_custom_dialog, null);
            alertDialog.setView(convertView);
            EditText alarmName = convertView.findViewById(R.id.et_alarm_name);

            alertDialog.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                if (Util.isNull(alarmName.getText().toString()))
                    notifyUser(activity.getString(R.string.thisFeildCantbeNull),0);
                else if (tryAnotherName(alarmName.getText().toString()))
                    notifyUser(activity.getString(R.string.name_tekrari),0);
                else {
                    // The new id is one more than getLastRowId returns; if that is 5 with only the
                    // six defaults, the new list gets 6.
                    presenter.dataBaseManager.getDB().alarmListDao().insert(new AlarmList(presenter.dataBaseManager.getDB().alarmListDao().getLastRowId() + 1,alarmName.getText().toString()));
                    // The reload must come before notifyDataSetChanged so the adapter shows the
                    // new row.
                    listAlarmAdapter.getNewAlarms();
                    listAlarmAdapter.notifyDataSetChanged();
                }
            });
            alertDialog.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            // Only the two buttons can close the dialog.
            alertDialog.setCancelable(false);

            AlertDialog alert = alertDialog.create();
            alert.show();
        });
    }

    @Override
    public void applySettingChanges() {
        // Layout direction 0 leaves the back arrow unrotated; any other value turns it 180 degrees
        // to match the mirrored toolbar.
        activity.findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction()== 0f ? 0f : 180f);
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), (setting.getLayout_Direction()));
    }

    @Override
    public void notifyUser(String message, int state) {
        // States 0, 1 and 2 pick error, info and success toasts; any other value shows nothing.
        switch(state){
            case 0:
                Toasty.error(activity, message).show();
                break;

            case 1:
                Toasty.info(activity, message).show();
                break;

            case 2:
                Toasty.success(activity, message).show();
                break;
        }
    }

    /**
     * Prefers the provider's display name for content URIs and otherwise takes the path after its
     * last slash, so /a/b/song.mp3 gives song.mp3; a path without a slash is returned whole.
     */
    private String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    // Closed in finally so that a failed read still releases the cursor.
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Transfers the whole source channel into the destination; an IOException is printed, not
     * passed on.
     */
    private void copy(File src, File dst) {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0L, inChannel.size(), outChannel);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the picked content into the alarmAudio folder under sourceLocation in 1024-byte
     * chunks; if a file already exists there it is kept and nothing is copied.
     */
    private void copy(Intent data, String sourceLocation){
        Uri uri = data.getData();
        try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/hefzQuran/alarmAudio/" + sourceLocation);
            if (file.exists())
                return;
            try (OutputStream os = new FileOutputStream(new File(Environment.getExternalStorageDirectory().toString() + "/hefzQuran/alarmAudio/" + sourceLocation))) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                is.close();
                os.close();
            } catch (IOException e) {
                // A failed write deletes the partial file and rethrows, and the outer catch prints
                // the error, so callers learn of a failure only because the file is absent.
                file.delete();
                throw e;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the media DATA column for the URI, falling back to uri.getPath() when the query
     * returns no cursor or the value is null or empty.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(projection[0]);
            String s = cursor.getString(column_index);
            cursor.close();
            if (s == null || s.isEmpty())
                return uri.getPath();
            return s;
        }
    }

    /**
     * requestCode is used as an index into the app's alarm list. A code within range that comes
     * with data attaches the picked file as that alarm's sound.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < alarmApp.getAlarms().size()) {
            // Without data nothing changes.
            if (data != null){
                String path = data.getData().getLastPathSegment();
                if (path == null)
                    return;
                String[] nameR = path.split("/");
                // The part after the last slash becomes the file name, so a segment x/y.mp3 yields
                // y.mp3.
                String name = nameR[nameR.length - 1];
                // Make sure the audio folder exists
                File f = new File(Environment.getExternalStorageDirectory().toString() + "/hefzQuran/alarmAudio/" + name);
                if(!f.exists()) {
                    // The hefzQuran folder may not exist yet either.
                    f.getParentFile().mkdirs();
                }
                copy(data, name);
                // If the file is still missing after copy, the copy failed and the alarm keeps its
                // old sound.
                if (!f.exists())
                    return;
                SoundData soundData = new SoundData(name,Environment.getExternalStorageDirectory().getAbsolutePath() + "/hefzQuran/alarmAudio/"+ name);
                ((AlarmData)(alarmApp.getAlarms().get(requestCode))).setSound(activity, soundData);
                // The adapter's current dialog alarm is pointed at the updated alarm before
                // notifyDialog, so that call works on it.
                listAlarmAdapter.currentAlarmDialog = (AlarmData)(alarmApp.getAlarms().get(requestCode));
                listAlarmAdapter.notifyDialog();
                listAlarmAdapter.notifyDataSetChanged();
            }
        }
        else {
           // A code at or beyond the alarm count closes the adapter's dialog instead.
           listAlarmAdapter.ad.dismiss();
        }
    }
}
