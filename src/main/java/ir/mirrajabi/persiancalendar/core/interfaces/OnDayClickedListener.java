/*
 * Callback that receives the tapped day as a PersianDate and may throw ParseException.
 */
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import java.text.ParseException;

public interface OnDayClickedListener {
    void onClick(PersianDate persianDate) throws ParseException;
}
