// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting): a view that draws its
// LineData as lines with circles at the points, a legend of the set labels, left and right value
// axes and x labels from the x axis formatter; animateX draws the lines from left to right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    /**
     * The description is kept only so that callers can switch it off, and onDraw never draws it.
     * MPAndroidChart draws the description text at the bottom right of a chart whose description
     * is enabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private boolean drawGridBackground = true;
    private LineData data;
    private float phaseX = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Reveals the lines from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10 * dp);
        float left = 40 * dp, right = getWidth() - 40 * dp, top = 28 * dp, bottom = getHeight() - 24 * dp;
        if (right <= left || bottom <= top) return;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            // This stub draws a fixed text when there is no data, where MPAndroidChart draws its
            // own no-data text, which can be changed.
            canvas.drawText("داده‌ای برای نمودار نیست", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        // Value ranges over every set; the y axis starts at its fixed minimum when one is set.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        // The y range here is the bare data range with no margin. MPAndroidChart's y axes add 10
        // percent of space above and below the data by default.
        if (axisLeft.getAxisMinimum() != null) yMin = Math.min(axisLeft.getAxisMinimum(), yMax);
        if (yMax == yMin) yMax = yMin + 1;
        if (xMax == xMin) {
            // at least one float step, so large x values (dates in milliseconds) get a range too
            xMin -= Math.max(1, Math.ulp(xMin));
            xMax += Math.max(1, Math.ulp(xMax));
        }
        float xRange = xMax - xMin, yRange = yMax - yMin;

        // Value axes with their labels and grid lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        int yCount = axisLeft.getLabelCount();
        for (int i = 0; i < yCount; i++) {
            float value = yMin + yRange * i / (yCount - 1);
            float y = bottom - (bottom - top) * i / (yCount - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            drawLabel(canvas, axisLeft.getValueFormatter().getFormattedValue(value), left - 4 * dp, y, Paint.Align.RIGHT, axisLeft);
            drawLabel(canvas, axisRight.getValueFormatter().getFormattedValue(value), right + 4 * dp, y, Paint.Align.LEFT, axisRight);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(right, top, right, bottom, paint);
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, bottom, right, bottom, paint);

        // x labels, evenly spread; centred labels sit between two grid positions.
        int xCount = xAxis.getLabelCount();
        float shift = xAxis.isCenterAxisLabelsEnabled() ? 0.5f : 0f;
        int labels = xAxis.isCenterAxisLabelsEnabled() ? xCount - 1 : xCount;
        for (int i = 0; i < labels; i++) {
            // Labels sit at exact, even fractions of the data range. MPAndroidChart rounds label
            // positions to tidy intervals unless the label count is forced.
            float fraction = (i + shift) / (xCount - 1);
            float x = left + (right - left) * fraction;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            drawLabel(canvas, xAxis.getValueFormatter().getFormattedValue(xMin + xRange * fraction), x, bottom + 14 * dp, Paint.Align.CENTER, xAxis);
        }

        // Lines, circles and values, up to the animated part of the x range.
        float limit = xMin + xRange * phaseX;
        float legendX = left;
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                if (e.getX() > limit) break;
                float x = left + (right - left) * (e.getX() - xMin) / xRange;
                float y = bottom - (bottom - top) * (e.getY() - yMin) / yRange;
                if (first) path.moveTo(x, y);
                else path.lineTo(x, y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(dp);
            for (Entry e : set.getEntries()) {
                if (e.getX() > limit) break;
                float x = left + (right - left) * (e.getX() - xMin) / xRange;
                float y = bottom - (bottom - top) * (e.getY() - yMin) / yRange;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                // Circles are filled solid here, where MPAndroidChart draws them with a hole in
                // the middle by default.
                canvas.drawCircle(x, y, set.getCircleRadius() * dp, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() * dp - 2 * dp, paint);
                }
            }
            // Legend entry: a colour box and the set's label along the top.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            // The legend runs along the top here; MPAndroidChart puts it at the bottom left by
            // default.
            canvas.drawRect(legendX, 8 * dp, legendX + 10 * dp, 18 * dp, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX + 14 * dp, 17 * dp, paint);
            legendX += 24 * dp + paint.measureText(label);
        }
    }

    private void drawLabel(Canvas canvas, String text, float x, float y, Paint.Align align, AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(align);
        paint.setTypeface(axis.getTypeface());
        canvas.drawText(text, x, y + 4 * dp, paint);
        paint.setTypeface(null);
    }
}
