// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting): the chart's caption.
// The app sets no caption text, so none is drawn.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
