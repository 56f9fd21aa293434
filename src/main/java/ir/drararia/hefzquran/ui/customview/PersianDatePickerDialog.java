/*
 * Collects options through chained setters; show then builds a fresh dialog of three NumberPickers
 * and reports the outcome. The day wheel's upper limit follows the chosen year and month through
 * daysInMonth and is recomputed whenever either wheel changes. The chosen flag ties the buttons to
 * the dismiss listener, so when a listener is set, each show ends in exactly one of onDateSelected
 * or onDismissed.
 */
package ir.drararia.hefzquran.ui.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.interfaces.Listener;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.PersianCalendar;

import javax.inject.Inject;

/**
 * A dialog to pick a date of the Persian calendar with year, month and day wheels. The chosen date
 * goes to the Listener as a PersianCalendar; closing it otherwise calls onDismissed().
 */
public class PersianDatePickerDialog {

    @Inject
    Settings settings;

    private final Context context;
    /**
     * Button labels default to empty strings; the today button is shown only after
     * setTodayButtonVisible(true).
     */
    private String positiveButtonString = "";
    private String negativeButtonString = "";
    private String todayButtonString = "";
    private boolean todayButtonVisible = false;
    private int minYear;
    /**
     * Set only in the constructor; show uses max(minYear, maxYear), so a minYear above it
     * collapses the year wheel to that single year.
     */
    private int maxYear;
    /**
     * 0 means the dialog keeps its own button colours, so fully transparent black cannot be
     * chosen.
     */
    private int actionTextColor = 0;
    private PersianCalendar initDate;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        // Fills settings; show checks it for null before reading the layout direction.
        App.getSettingComponent().injectSetting(this);
        int thisYear = new PersianCalendar().getPersianYear();
        // The default range is the current Persian year plus or minus 100, e.g. 1303 to 1503 when
        // the current year is 1403.
        minYear = thisYear - 100;
        maxYear = thisYear + 100;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setInitDate(PersianCalendar initDate) {
        this.initDate = initDate;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Esfand has 30 days in leap years of the 33-year cycle. */
    private static int daysInMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        // Keeps the remainder in 0..32 for negative years too. For example, 1403 leaves 17, a leap
        // year that gives Esfand 30 days, while 1404 leaves 18 and gives 29.
        int r = ((year % 33) + 33) % 33;
        boolean leap = r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
        return leap ? 30 : 29;
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The initial value is clamped into the wheel's range, so a start year outside
        // minYear..maxYear shows the nearest end.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
        // Blocks focus on the wheel's inner text field, so it cannot be edited with the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // A width of 0 with weight 1 gives the three wheels equal shares.
        picker.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void show() {
        PersianCalendar start = initDate != null ? initDate : new PersianCalendar();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        if (settings != null)
            ViewCompat.setLayoutDirection(layout, settings.getLayout_Direction());

        NumberPicker year = picker(context, minYear, Math.max(minYear, maxYear), start.getPersianYear());
        NumberPicker month = picker(context, 1, 12, start.getPersianMonth());
        // Constants.months must hold at least 12 names, one for each value from 1 to 12.
        month.setDisplayedValues(Constants.months);
        // The day limit uses the already clamped year and month values.
        NumberPicker day = picker(context, 1, daysInMonth(year.getValue(), month.getValue()), start.getPersianDay());
        // setMaxValue lowers a day beyond the new limit; for example, day 30 of Esfand becomes 29
        // when the year moves to a non-leap one.
        NumberPicker.OnValueChangeListener fitDays = (p, oldValue, newValue) ->
                day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        // Added as day, month, year; under a right-to-left direction from settings they run from
        // right to left in that order.
        layout.addView(day);
        layout.addView(month);
        layout.addView(year);

        // A one-element array, because the lambdas can only capture effectively final locals but
        // must set the flag.
        final boolean[] chosen = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveButtonString, (d, which) -> {
                    chosen[0] = true;
                    PersianCalendar date = new PersianCalendar();
                    // A fresh calendar set to the three wheel values, so the listener gets a new
                    // object, not initDate.
                    date.setPersianDate(year.getValue(), month.getValue(), day.getValue());
                    if (listener != null) listener.onDateSelected(date);
                })
                .setNegativeButton(negativeButtonString, (d, which) -> d.dismiss());
        if (todayButtonVisible)
            builder.setNeutralButton(todayButtonString, (d, which) -> {
                chosen[0] = true;
                // Today is a fresh PersianCalendar, the same value the constructor takes as the
                // current date.
                if (listener != null) listener.onDateSelected(new PersianCalendar());
            });
        AlertDialog dialog = builder.create();
        // Runs after every close, including after a button press, hence the chosen check.
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && listener != null) listener.onDismissed();
        });
        dialog.show();
        // The buttons exist only once the dialog is shown, and the neutral one is null unless the
        // today button is visible.
        if (actionTextColor != 0) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null) button.setTextColor(actionTextColor);
            }
        }
    }
}
