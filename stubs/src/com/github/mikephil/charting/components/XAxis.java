// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting): the horizontal axis; its
// labels are drawn below the chart through the value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    private boolean centerAxisLabels;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
        // Labels are always drawn at the bottom, the only position the app asks for.
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }
}
