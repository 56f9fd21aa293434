// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting): a vertical axis (left or
// right) with an optional fixed minimum.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private Float axisMinimum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /**
     * The fixed minimum, or null when the data decide it.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
