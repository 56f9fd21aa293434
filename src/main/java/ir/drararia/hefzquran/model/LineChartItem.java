/*
 * Supplies one line-chart row for a list. getItemType reports 1, and getView inflates or reuses a
 * row view, styles the chart axes, binds the chart data given to the constructor and starts an
 * X-axis animation. The constructor hands the data to the parent ChartItem, keeps the label range
 * count, and takes the shared typeface from Constants. X values are printed as Persian calendar
 * dates in year/month/day form.
 */
package ir.drararia.hefzquran.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.utils.Constants;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class LineChartItem extends ChartItem {

    private final Typeface mTf;
    /**
     * Used only as rangeCount + 1 for the X-axis label count.
     */
    private int rangeCount;

    public LineChartItem(ChartData<?> cd, Context c, int rangeCount) {
        super(cd);
        this.rangeCount = rangeCount;
        mTf = Constants.samim;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;

        // View holder pattern: a row is inflated only when there is no view to recycle. The holder
        // stored as the view's tag avoids a findViewById call on reuse.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart, null);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // apply styling

        holder.chart.getDescription().setEnabled(false);
        // Styling runs on every call, so a recycled view gets these settings reapplied on each
        // bind.
        holder.chart.setDrawGridBackground(false);


        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setCenterAxisLabels(true);
        // With rangeCount 4 the axis asks for 5 labels. Passing false lets the library choose the
        // positions instead of forcing exactly that count.
        xAxis.setLabelCount(rangeCount + 1, false);
        xAxis.setValueFormatter(new ValueFormatter() {
            private final PersianDateFormat pdateFormat = new PersianDateFormat("Y/m/d");

            @Override
            public String getFormattedValue(float value) {
                // The float X value is cast to long, given to PersianDate as its time, and
                // formatted with the pattern above.
                return pdateFormat.format(new PersianDate(Long.valueOf((long) value)));
            }
        });

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        // Both Y axes start at zero, so the lowest plotted value does not become the chart's
        // baseline.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        // set data
        holder.chart.setData((LineData) mChartData);

        // Animates along the X axis over 750 ms each time a row is bound.
        holder.chart.animateX(750);

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to a LineChartItem. There is one holder per inflated
     * row view.
     */
    private static class ViewHolder {

        LineChart chart;
    }
}
