/*
 * Backs a list of alarm groups: each row is one AlarmList record loaded from the database through
 * the presenter, and under it sits an icon and time for every App alarm whose tag equals that
 * record's title. Tapping an icon opens a detail dialog that edits that AlarmData in place (name,
 * on/off, time, repeat days, ringtone, vibration, deletion) and calls notifyDataSetChanged after
 * most changes so the rows are rebuilt. The dialog's views and alarm are kept in fields, which
 * notifyDialog reuses to refresh the ringtone and reminder parts from outside. Settings must be
 * injected before rows are drawn, because getView reads the layout direction from it.
 */
package ir.drararia.alarm.adapters;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.drararia.alarm.activities.presenter.AlarmListPresenter;
import ir.drararia.alarm.activities.view.AlarmListView;
import ir.drararia.alarm.data.AlarmData;
import ir.drararia.alarm.utils.FormatUtils;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.AlarmList;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ListAlarmAdapter extends BaseAdapter {
    /**
     * Dialog returned by the last showAlarmDetailDialog, which the delete button cancels; it is
     * null until a dialog has been shown.
     */
    public AlertDialog ad = null;
    @Inject
    Settings setting;
    /**
     * Rows of the list; getCount and getItem treat null as empty. The whole list is replaced by
     * getNewAlarms and by a row's delete button.
     */
    private List<AlarmList> alarms;
    private LinearLayout days;
    private Context mContext;
    private AlarmListView alarmListView;
    private AppCompatActivity alarmApp;
    private EditText edtName;
    /**
     * Alarm shown in the most recent detail dialog and read by notifyDialog; it and the view
     * fields below belong to that one dialog, and each new dialog overwrites them.
     */
    public AlarmData currentAlarmDialog;
    private AlarmManager alarmManager;
    private TextView txtRemindingTime;
    private ImageView removeRingtone, ringtoneImage, vibrateImage;
    private TextView ringtoneText;
    private View panExtra;
    private AlarmListPresenter presenter;
    /**
     * presenter is assigned before getNewAlarms because the load goes through
     * presenter.dataBaseManager; the activity comes from alarmListView, and setting is injected
     * last, which still comes before any getView call.
     */
    public ListAlarmAdapter(Context c, AlarmListPresenter presenter,AlarmListView
            alarmListView){
        this.mContext = c;
        this.presenter=presenter;
        getNewAlarms();
        this.alarmListView=alarmListView;
        this.alarmApp = alarmListView.activity;
        this.alarmManager = (AlarmManager) alarmApp.getSystemService(Context.ALARM_SERVICE);
        App.getSettingComponent().injectSetting(this);
    }
    /**
     * Reloads every AlarmList record from the DAO into alarms without notifying; callers call
     * notifyDataSetChanged themselves.
     */
    public void getNewAlarms(){
        alarms =presenter.dataBaseManager.getDB().alarmListDao().getData();
    }
    /**
     * Refreshes the ringtone and reminder views of the open dialog from currentAlarmDialog; it
     * only works after showAlarmDetailDialog has run, because the view fields stay null until
     * then.
     */
    public void notifyDialog() {
        removeRingtone.setVisibility(currentAlarmDialog.hasSound() ? View.VISIBLE : View.GONE);
        ringtoneImage.setImageResource(currentAlarmDialog.hasSound() ? R.drawable.ic_ringtone : R.drawable.ic_ringtone_disabled);
        ringtoneImage.setAlpha(currentAlarmDialog.hasSound() ? 1.0f : 0.333f);
        ringtoneText.setText(currentAlarmDialog.hasSound() ? currentAlarmDialog.getSound().getName() : alarmApp.getString(R.string.alarm_title_sound_none));

        txtRemindingTime.setVisibility(!currentAlarmDialog.isEnabled ? View.GONE : View.VISIBLE);
        updateReminderTv(currentAlarmDialog);
    }
    /**
     * Shows the time until the next ring in whole minutes, cut toward zero: a ring 90.5 minutes
     * away becomes 90 and is formatted by FormatUtils.formatUnit. When the alarm is off or getNext
     * returns null, the text is left as it was.
     */
    private void updateReminderTv(AlarmData a) {
        Calendar next = a.getNext();
        if (a.isEnabled && next != null) {
            int min = (int) TimeUnit.MILLISECONDS.toMinutes(next.getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
            txtRemindingTime.setText(String.format(alarmApp.getString(R.string.alarm_title_alarm_next), FormatUtils.formatUnit(alarmApp, min)));
        }
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (alarms==null)
        return 0;
        else
            return alarms.size();
    }

    @Override
    public Object getItem(int i) {
        if (alarms==null)
            return null;
        else
            return alarms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated on every call and the recycled view passed in is not reused, so
        // the listeners below are always attached to new views.
        v=inflater.inflate(R.layout.alarm_list_items_row,viewGroup,false);
        LinearLayout ll =v.findViewById(R.id.rootLayout);
        // Even and odd rows alternate between the light and dark row colours: row 0 is light, row
        // 1 dark, row 2 light again.
        if (i%2==0)
            ll.setBackgroundColor(App.context.getResources().getColor(R.color.light_row_primary));
        else
            ll.setBackgroundColor(App.context.getResources().getColor(R.color.dark_row_primary));
        // apply the configured layout direction
        ViewCompat.setLayoutDirection(v.findViewById(R.id.hsv), setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(ll, setting.getLayout_Direction());

        TextView title=v.findViewById(R.id.tv_row_alarm_title);
        ImageView iv_row_add_new_alarm=v.findViewById(R.id.iv_row_add_new_alarm);
        ImageView iv_row_delete=v.findViewById(R.id.iv_row_delete);
        // Only rows from index 6 up get a delete button; the first six rows never show one.
        if (i>5)
        iv_row_delete.setVisibility(View.VISIBLE);
        else
            iv_row_delete.setVisibility(View.GONE);

        AlarmList data = (AlarmList)alarms.get(i);
        // Deletes this record, reloads the full list from the DAO and asks the activity's
        // listAlarmAdapter to redraw.
        iv_row_delete.setOnClickListener(v1 -> {
            presenter.dataBaseManager.getDB().alarmListDao().deleteAlarm(data);
            alarms =presenter.dataBaseManager.getDB().alarmListDao().getData();
            alarmListView.listAlarmAdapter.notifyDataSetChanged();
        });

        LinearLayout linear_row_alarm_list =v.findViewById(R.id.linear_row_alarm_list);

        // Scans every alarm held by App and adds an indicator column for each one whose tag equals
        // this row's title; a row with no match shows only its title and add button.
        for (AlarmData alarm : ((App) alarmApp.getApplicationContext()).getAlarms()) {
            if (alarm.getTag().equals(data.getTitle())){
                LinearLayout panIndicator =new LinearLayout(this.mContext);
                LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(10,0,10,0);
                panIndicator.setLayoutParams(layoutParams);
                panIndicator.setOrientation(LinearLayout.VERTICAL);
                ImageView icon = new ImageView(this.mContext);
                // status picks the on or off alarm icon.
                if (alarm.status)
                    icon.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_alarm, mContext.getTheme()));
                else
                    icon.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_alarm_off, mContext.getTheme()));
                panIndicator.addView(icon);

                TextView tv = new TextView(this.mContext);
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setText(FormatUtils.formatShort(alarmApp, alarm.time.getTime()));
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams ltextView=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The icon is a square sized by dimension _35 on both sides and centred above the
                // time text.
                LinearLayout.LayoutParams licon=new LinearLayout.LayoutParams((int) App.getContext().getResources().getDimension(R.dimen._35), (int) App.getContext().getResources().getDimension(R.dimen._35));
                licon.gravity=Gravity.CENTER_HORIZONTAL;
                tv.setLayoutParams(ltextView);
                icon.setLayoutParams(licon);
                tv.setTypeface(Constants.samim);
                panIndicator.addView(tv);


                linear_row_alarm_list.addView(panIndicator);

                // Tapping the icon opens the editor on that same AlarmData object from App's list,
                // so edits change that object directly.
                icon.setOnClickListener(v2 -> showAlarmDetailDialog(alarm));
            }

        }

        title.setText(data.getTitle());

        // Resolves the theme's selectableItemBackground so the add button gets the standard touch
        // feedback background.
        TypedValue outValue = new TypedValue();
        mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        iv_row_add_new_alarm.setBackgroundResource(outValue.resourceId);
        iv_row_add_new_alarm.setOnClickListener(v1 -> {
            // request foreground service permission for >= Android P devices
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(alarmListView.activity,
                    Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED) {
                alarmListView.activity.requestPermissions(new String[]{Manifest.permission.FOREGROUND_SERVICE}, 0);  // request permission for Android P devices
            }
            // Scheduling goes ahead at once without waiting for the permission answer; the flag is
            // cleared first and the row title is passed, the same value that alarm tags are
            // matched against above.
            alarmListView.timePickerExcexute=false;
            alarmListView.invokeAlarmScheduler( data.getTitle());
            alarmListView.listAlarmAdapter.notifyDataSetChanged();
        });
        return v;
    }
    /**
     * Builds and shows a non-cancelable editor for one alarm, which closes only through OK or
     * delete. Each control writes straight to the AlarmData through its setters, passing the
     * activity and, for enable and time, the AlarmManager. The dialog views are stored in fields
     * first so notifyDialog can reach them.
     */
    private void showAlarmDetailDialog(AlarmData alarm){
        this.currentAlarmDialog=alarm;
        AlertDialog.Builder b = new AlertDialog.Builder(alarmListView.activity);
        LayoutInflater i2 = alarmListView.activity.getLayoutInflater();
        final View view = i2.inflate(R.layout.alarm_item_alarm, null);
        b.setView(view);
        b.setCancelable(false);
        b.setPositiveButton(this.mContext.getString(R.string.ok), (dialogInterface, i1) -> dialogInterface.dismiss());

        removeRingtone = view.findViewById(R.id.removeRingtone);
        edtName = view.findViewById(R.id.edtName);
        View underline = view.findViewById(R.id.underline);
        SwitchCompat enable = view.findViewById(R.id.enable);
        TextView txtTime = view.findViewById(R.id.txtTime);
        txtRemindingTime = view.findViewById(R.id.txtRemindingTime);
        panExtra = view.findViewById(R.id.panExtra);
        CheckBox repeat = view.findViewById(R.id.repeat);
        days = view.findViewById(R.id.days);
        View ringtone = view.findViewById(R.id.ringtone);
        ringtoneImage = view.findViewById(R.id.ringtoneImage);
        ringtoneText = view.findViewById(R.id.ringtoneText);
        View vibrate = view.findViewById(R.id.vibrate);
        vibrateImage = view.findViewById(R.id.vibrateImage);
        ImageView expandImage = view.findViewById(R.id.expandImage);
        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        View indicators = view.findViewById(R.id.indicators);

        removeRingtone.setVisibility(alarm.hasSound() ? View.VISIBLE : View.GONE);
        edtName.setFocusableInTouchMode(true);
        edtName.setCursorVisible(false);
        edtName.clearFocus();
        underline.setVisibility(View.VISIBLE);
        edtName.setText(alarm.getName(alarmApp));
        // The name is saved on every text change, not when the dialog closes.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                alarm.setName(alarmApp, edtName.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A tap on the name field is forwarded to the root view, which runs the panExtra
        // transition; the cursor shows only while the field has focus.
        edtName.setOnClickListener(view1 -> view.callOnClick());
        edtName.setOnFocusChangeListener((view1, b1) -> edtName.setCursorVisible(b1));

        // The listener is removed before the initial state is set, so setChecked does not write
        // the current value back as if the user had toggled it.
        enable.setOnCheckedChangeListener(null);
        enable.setChecked(alarm.isEnabled);
        enable.setOnCheckedChangeListener((compoundButton, b1) -> {
            // Toggling updates both isEnabled and status, then shows or hides the reminder line
            // and rewrites it.
            alarm.setEnabled(alarmApp, alarmManager, b1);
            alarm.setStatus(mContext, b1);
            txtRemindingTime.setVisibility(b1 ? View.VISIBLE : View.GONE);
            updateReminderTv(alarm);

            notifyDataSetChanged();
        });

        txtTime.setText(FormatUtils.formatShort(alarmApp, alarm.time.getTime()));
        txtTime.setOnClickListener(view12 -> {
            // The picker opens in 24-hour mode at the alarm's current hour and minute. The chosen
            // values go into alarm.time and its millis are passed to setTime, so the date fields
            // of alarm.time stay as they were.
            int hour = alarm.time.get(Calendar.HOUR_OF_DAY);
            int minute = alarm.time.get(Calendar.MINUTE);
            final TimePickerDialog tpd;
            tpd = new TimePickerDialog(view.getContext(), (timePicker, h, m) -> {
                alarm.time.set(Calendar.HOUR_OF_DAY, h);
                alarm.time.set(Calendar.MINUTE, m);
                alarm.setTime(alarmApp, alarmManager, alarm.time.getTimeInMillis());

                notifyDataSetChanged();

                txtTime.setText(FormatUtils.formatShort(alarmApp, alarm.time.getTime()));
                updateReminderTv(alarm);
            }, hour, minute, true);

            tpd.setTitle(alarmApp.getString(R.string.select_time));
            tpd.show();
        });

        txtRemindingTime.setVisibility(alarm.status ? View.VISIBLE : View.GONE);

        updateReminderTv(alarm);

        indicators.setVisibility(View.GONE);

        // Same detach-then-set order as the enable switch.
        repeat.setOnCheckedChangeListener(null);
        repeat.setChecked(alarm.isRepeat());
        // Toggling repeat sets all seven days to the same value, and each setChecked also fires
        // onDayChange (attached below, before any user tap), which stores that day again. With
        // repeat off, the days row becomes INVISIBLE and keeps its space.
        repeat.setOnCheckedChangeListener((compoundButton, b1) -> {
            for (int j = 0; j < 7; j++) {
                alarm.days[j] = b1;
                ((CheckBox) days.getChildAt(j)).setChecked(b1);
            }
            alarm.setDays(alarmApp, alarm.days);

            days.setVisibility(!b1 ? View.INVISIBLE : View.VISIBLE);
            notifyDataSetChanged();
        });

        days.setVisibility(repeat.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // Finds the day by the toggled box's position among the children of days, so the first
        // seven children must be the day CheckBoxes in day order, index 0 to 6.
        CompoundButton.OnCheckedChangeListener onDayChange = (compoundButton, checked) -> {
            alarm.days[days.indexOfChild(compoundButton)] = checked;
            alarm.setDays(alarmApp, alarm.days);

            alarm.isRepeat();
        };

        // Each box is checked from alarm.days before its listener is attached, so the initial
        // state is not written back; the switch gives each box a one-letter label for its index.
        for (int j = 0; j < 7; j++) {
            CheckBox cb = (CheckBox) days.getChildAt(j);
            cb.setChecked(alarm.days[j]);
            cb.setOnCheckedChangeListener(onDayChange);
            switch (j) {
                case 0:cb.setText("ی");break;
                case 1:cb.setText("د");break;
                case 2:cb.setText("س");break;
                case 3:cb.setText("چ");break;
                case 4:cb.setText("پ");break;
                case 5:cb.setText("ج");break;
                case 6:cb.setText("ش");break;
            }
        }

        ringtoneImage.setImageResource(alarm.hasSound() ? R.drawable.ic_ringtone : R.drawable.ic_ringtone_disabled);
        ringtoneImage.setAlpha(alarm.hasSound() ? 1.0f : 0.333f);
        ringtoneText.setText(alarm.hasSound() ? alarm.getSound().getName() : alarmApp.getString(R.string.alarm_title_sound_none));
        // Opens a chooser for any file type and uses the alarm's index in App's alarm list as the
        // request code; if the alarm is not in the list that index is -1, and under the Activity
        // contract a negative code delivers no result.
        ringtone.setOnClickListener(view13 -> {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            Intent chooserIntent = Intent.createChooser(intent, "Choose a file");
            App baseApp = ((App) alarmApp.getApplication());
            alarmListView.activity.startActivityForResult(chooserIntent, baseApp.getAlarms().indexOf(alarm));
        });

        // The drawable and alpha follow isVibrate: full opacity when on, one third when off.
        AnimatedVectorDrawableCompat vibrateDrawable = AnimatedVectorDrawableCompat.create(alarmApp, alarm.isVibrate ? R.drawable.ic_vibrate_to_none : R.drawable.ic_none_to_vibrate);
        vibrateImage.setImageDrawable(vibrateDrawable);
        vibrateImage.setAlpha(alarm.isVibrate ? 1.0f : 0.333f);
        vibrate.setOnClickListener(view14 -> {
            alarm.setVibrate(alarmApp, !alarm.isVibrate);

            // After the toggle, the drawable is picked by the new state and started, or a static
            // icon is used if create returns null. Alpha fades to 1.0 or 0.333 over 250 ms, and a
            // long-press haptic plays only when vibration turns on.
            AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(alarmApp, alarm.isVibrate ? R.drawable.ic_none_to_vibrate : R.drawable.ic_vibrate_to_none);
            if (avd != null) {
                vibrateImage.setImageDrawable(avd);
                avd.start();
            } else {
                vibrateImage.setImageResource(alarm.isVibrate ? R.drawable.ic_vibrate :  R.drawable.ic_vibrate_none);
            }
            vibrateImage.animate().alpha(alarm.isVibrate ? 1.0f : 0.333f).setDuration(250).start();
            if (alarm.isVibrate) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        });

        expandImage.animate().rotationX(180f).start();

        btnDelete.setImageResource(R.drawable.ic_delete);
        btnDelete.setVisibility(View.VISIBLE);
        // ad is set by b.show() at the end of this method, before any tap can reach this listener,
        // so it is non-null when delete runs.
        btnDelete.setOnClickListener(view15 -> {
            App baseApp12 = ((App) alarmApp.getApplicationContext());
            baseApp12.removeAlarm(alarm);

            notifyDataSetChanged();
            ad.cancel();
        });

        // The extra panel is always shown in this dialog.
        if (panExtra.getVisibility() != View.VISIBLE)
            panExtra.setVisibility(View.VISIBLE);

        // A tap on the root animates any layout change inside panExtra over 250 ms, then rebuilds
        // the list rows.
        view.setOnClickListener(view16 -> {
            Transition transition = new AutoTransition();
            transition.setDuration(250);
            TransitionManager.beginDelayedTransition((ViewGroup) panExtra, transition);
            notifyDataSetChanged();
        });

        // Clears the sound, then notifyDialog resets the ringtone icon, alpha and text to the
        // no-sound state.
        removeRingtone.setOnClickListener(view17 -> {
            alarm.setSound(alarmApp, null);
            removeRingtone.setVisibility(View.GONE);
            ringtoneImage.setImageResource(R.drawable.ic_ringtone_disabled);
            notifyDialog();
            notifyDataSetChanged();
        });
        // Shows the dialog and keeps it in ad for the delete button.
        ad=b.show();
    }

}
