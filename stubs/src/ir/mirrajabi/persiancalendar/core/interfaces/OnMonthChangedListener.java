// Stand-in for the persian calendar view's month listener (ir.mirrajabi.persiancalendar): told the
// first day of the month the view has moved to.
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;

public interface OnMonthChangedListener {
    void onChanged(PersianDate date);
}
