// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting): turns an axis value
// into its label; by default a whole number, or one decimal place.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.1f", value);
    }
}
