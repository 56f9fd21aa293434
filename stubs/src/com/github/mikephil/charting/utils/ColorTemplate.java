// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting): a ready set of
// distinct colours for data sets, readable on a light background.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(67, 160, 71), Color.rgb(251, 140, 0), Color.rgb(30, 136, 229),
            Color.rgb(229, 57, 53), Color.rgb(142, 36, 170)
    };
}
