/*
 * Plots average azmoon scores over time as four lines in one chart. onCreate reads four result
 * series from AzmoonResultDao (type codes 2 to 5). It turns each row's Persian date into the x
 * value and its average score into the y value. It styles one dataset per series and places the
 * combined data in a single LineChartItem. ChartDataAdapter then hands that item to a ListView,
 * letting the item build its own view.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.AzmoonChartData;
import ir.drararia.hefzquran.model.ChartItem;
import ir.drararia.hefzquran.model.LineChartItem;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import saman.zamani.persiandate.PersianDate;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportAzmoonChartActivity extends AppCompatActivity {
    @Inject
    AssetDataBaseManager dbManager;

    private Settings setting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.report_activity_chart);
        setting = new Settings(this);
        setting.checkValues();
        Util.initToolbar(R.string.azmoon_chart,R.drawable.ic_icon_azmoon_chart1,this);
        // Both inject calls must run before dbManager is used in the loop below.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        ArrayList<AzmoonChartData> [] chartDataList = new ArrayList[4];
        int maxLength =0;
        for (int c =0; c<4; c++) {
            chartDataList[c] = new ArrayList<>();
            // Series c holds the rows for type code c + 2, so the four series cover codes 2, 3, 4
            // and 5 in label order below.
            chartDataList[c] = (ArrayList<AzmoonChartData>) dbManager.getDB().AzmoonResultDao().getAzmoonChartData(c+2);
            // maxLength ends as the row count of the longest series, and stays 0 when all four are
            // empty.
            if(maxLength < chartDataList[c].size())
                maxLength = chartDataList[c].size();
        }
        setTitle(R.string.azmoon_chart);
        ListView lv = (ListView) findViewById(R.id.listView1);


        ArrayList<ChartItem> list = new ArrayList<>();

        // 1. generate data

        ArrayList<Entry> [] entries = new ArrayList[4];
        for (int k=0; k<4; k++)
            entries[k] = new ArrayList<>();
        // One PersianDate is reused; each row overwrites its year, month and day before the time
        // is read.
        PersianDate pdate = new PersianDate();

        for (int c=0; c< 4; c++){
            for (AzmoonChartData dataItem : chartDataList[c]) {
                String date = dataItem.getDate();
                // The date text is cut at fixed places (0 to 4, 5 to 7, 8 to 10), so it needs at
                // least ten characters with one separator at index 4 and one at index 7.
                pdate.setShYear(Integer.parseInt(date.substring(0,4)));
                pdate.setShMonth(Integer.parseInt(date.substring(5,7)));
                pdate.setShDay(Integer.parseInt(date.substring(8,10)));
                // The score is truncated to an int, so an average of 87.9 is plotted as 87.
                entries[c].add(new Entry(pdate.getTime().longValue(), dataItem.getAvgScore().intValue()));
            }
        }

        LineDataSet [] set1 = new LineDataSet[4];
        // The order of the four datasets must match the type code order, since index c also picks
        // each line's colour.
        set1[0] = new LineDataSet(entries[0], getString(R.string.tenCourse));
        set1[1] = new LineDataSet(entries[1], getString(R.string.review));
        set1[2] = new LineDataSet(entries[2], getString(R.string.tasbit));
        set1[3] = new LineDataSet(entries[3], getString(R.string.desiredRange));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int c=0; c<4; c++) {
            set1[c].setLineWidth(2.5f);
            set1[c].setCircleRadius(4.5f);
            set1[c].setHighLightColor(Color.rgb(244, 117, 117));
            // Line and point share colour c from VORDIPLOM_COLORS, so each series keeps one
            // colour.
            set1[c].setColor(ColorTemplate.VORDIPLOM_COLORS[c]);
            set1[c].setCircleColor(ColorTemplate.VORDIPLOM_COLORS[c]);
            set1[c].setDrawValues(false);
            dataSets.add(set1[c]);
        }

        LineData cd = new LineData(dataSets);

        // The third argument is capped at 6: a longest series of 9 rows passes 6, one of 3 rows
        // passes 3, and no rows passes 0.
        list.add(new LineChartItem(cd, getApplicationContext(), (Math.min( 6, maxLength))));

        ChartDataAdapter cda = new ChartDataAdapter(getApplicationContext(), list);
        lv.setAdapter(cda);
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction()==0? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());

    }
    /**
     * Lets each ChartItem build its own row, so rows of different chart kinds can share one
     * ListView.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            // Layout resource 0 is passed because getView never inflates through ArrayAdapter.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //noinspection ConstantConditions
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem ci = getItem(position);
            // A null item falls back to type 0.
            return ci != null ? ci.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // ListView needs each type from getItemViewType to be from 0 up to this count minus
            // one, so a new item type above 2 needs a larger count.
            return 3; // we have 3 different item-types
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }



}
