// Stand-in for the persian calendar view (ir.mirrajabi.persiancalendar): one Jalali month as a
// grid of days under its name, weeks starting on Saturday, today marked; the arrows page to the
// previous or next month and tell the month listener, a tapped day goes to the day listener.
package ir.mirrajabi.persiancalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.CivilDate;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.mirrajabi.persiancalendar.helpers.DateConverter;

import java.text.ParseException;
import java.util.Calendar;

public class PersianCalendarView extends LinearLayout {
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] WEEK_DAYS = {"ش", "ی", "د", "س", "چ", "پ", "ج"};
    private final TextView title;
    private final LinearLayout grid;
    private final PersianDate today;
    private int year, month;
    private OnDayClickedListener onDayClickedListener;
    private OnMonthChangedListener onMonthChangedListener;

    public PersianCalendarView(Context context) {
        this(context, null);
    }

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutDirection(LAYOUT_DIRECTION_RTL);
        today = DateConverter.civilToPersian(new CivilDate(Calendar.getInstance()));
        year = today.getYear();
        month = today.getMonth();

        LinearLayout header = new LinearLayout(context);
        // Months change only through these two arrows here, while the library's calendar also
        // pages between months with a sideways swipe.
        header.addView(cell("›", v -> moveMonth(-1)));
        title = cell("", null);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(cell("‹", v -> moveMonth(1)));
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK_DAYS) week.addView(cell(name, null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setOnDayClickedListener(OnDayClickedListener listener) {
        onDayClickedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    private TextView cell(String text, View.OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (click != null) view.setOnClickListener(click);
        return view;
    }

    private void moveMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth();
        if (onMonthChangedListener != null) onMonthChangedListener.onChanged(new PersianDate(year, month, 1));
    }

    private void showMonth() {
        title.setText(MONTHS[month - 1] + " " + year);
        grid.removeAllViews();
        int[] first = DateConverter.jalaliToGregorian(year, month, 1);
        int column = DateConverter.dayOfWeekFromSaturday(first[0], first[1], first[2]);
        int length = DateConverter.jalaliMonthLength(year, month);
        LinearLayout row = null;
        for (int slot = 0; slot < column + length; slot++) {
            if (slot % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            int day = slot - column + 1;
            TextView view;
            if (day < 1) {
                view = cell("", null);
            } else {
                view = cell(String.valueOf(day), v -> dayClicked(day));
                if (year == today.getYear() && month == today.getMonth() && day == today.getDayOfMonth()) {
                    view.setBackgroundColor(Color.rgb(187, 222, 251));
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The last week is filled out so its days keep the columns of the weeks above.
        while (row != null && row.getChildCount() < 7) row.addView(cell("", null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void dayClicked(int day) {
        if (onDayClickedListener == null) return;
        try {
            onDayClickedListener.onClick(new PersianDate(year, month, day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
