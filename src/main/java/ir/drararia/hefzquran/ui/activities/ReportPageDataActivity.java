/*
 * Draws a color-coded grid of Quran pages and opens the reader at a tapped page. onCreate loads
 * every PageData row through the injected database manager and builds 30 rows, each a numbered
 * label followed by 20 page buttons whose background reflects that page's stored value. A page
 * button's click looks up the sura for that page and calls gotoQuranActivity, which packs the page
 * into the intent for Main. Juz status rows are also read, but only written to the log.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.model.JozStatusModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportPageDataActivity extends AppCompatActivity {

    @Inject
    AssetDataBaseManager dbManager;
    /**
     * Built locally in onCreate rather than injected; only its layout direction is used here.
     */
    private Settings setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(this);
        setContentView(R.layout.report_activity_page_status);

        setting = new Settings(this);
        setting.checkValues();

        Util.initToolbar(R.string.pages_status, R.drawable.ic_icon_history, this);

        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);

        LinearLayout root = findViewById(R.id.pageData);

        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        List<PageData> pageData = dbManager.getDB().pageDataDao().getAllPageData();

        // Page numbering starts at 2 and rises by one per button, so row 0 shows pages 2 to 21,
        // row 1 pages 22 to 41, and the last row ends at page 601.
        int startPage = 2;
        for (int i = 0; i < 30; i++) {
            LinearLayout lin = new LinearLayout(this);
            LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1);
            // A weight sum of 21 matches the one label plus 20 page buttons, each with weight 1,
            // so all 21 share the row width equally.
            lin.setWeightSum(21);
            lin.setGravity(Gravity.CENTER);
            lin.setLayoutParams(linParam);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            ViewCompat.setLayoutDirection(lin, setting.getLayout_Direction());

            Button btn = new Button(this);
            btn.setBackground(getResources().getDrawable(R.drawable.blackborder_blue_button));
            btn.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            param.setMargins(1, 0, 0, 1);
            btn.setLayoutParams(param);
            btn.setText(Util.toPersian_nums(String.valueOf(i + 1)));
            btn.setTextSize(13);
            btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/samim_bold.ttf"));
            btn.setGravity(Gravity.CENTER);
            btn.setSingleLine();
            lin.addView(btn);

            for (int j = 0; j < 20; j++) {
                // The list is read by position, page n at index n - 1, so it must hold at least
                // 601 entries or this get throws IndexOutOfBoundsException.
                PageData p = pageData.get(startPage - 1);

                btn = new Button(this);
                // Value 1 paints red, 2 yellow and 3 green; any other value, including 0, falls to
                // white.
                switch (p.getPd_value()) {
                    case 1:
                        btn.setBackground(getResources().getDrawable(R.drawable.blackborder_red_button));
                        break;
                    case 2:
                        btn.setBackground(getResources().getDrawable(R.drawable.blackborder_yellow_button));
                        break;
                    case 3:
                        btn.setBackground(getResources().getDrawable(R.drawable.blackborder_green_button));
                        break;
                    default:
                        btn.setBackground(getResources().getDrawable(R.drawable.blackborder_white_button));
                        break;
                }
                btn.setPadding(0, 0, 0, 0);
                param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                param.setMargins(1, 0, 0, 1);
                btn.setSingleLine();
                btn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/samim.ttf"));
                btn.setLayoutParams(param);
                btn.setText(Util.toPersian_nums(String.valueOf(startPage)));
                // A final copy of the counter is captured so each listener keeps its own page,
                // while startPage keeps rising after the listener is made.
                final int pn = startPage;
                btn.setTextSize(10);
                btn.setGravity(Gravity.CENTER);
                // The sura lookup runs at click time, not while the grid is built.
                btn.setOnClickListener(view -> gotoQuranActivity(pn, dbManager.getDB().sureDao().getSureNoAsPage(pn), false));
                startPage++;
                lin.addView(btn);
            }
            root.addView(lin);
        }

        // Read only to log each entry at error level, tagged with its index; the grid does not use
        // it.
        List<JozStatusModel> jozStatusModelList = dbManager.getDB().pageDataDao().getJozStatus();

        for (int i = 0; i < jozStatusModelList.size(); i++) {
            Log.e(String.valueOf(i), String.valueOf(jozStatusModelList.get(i)));
        }

    }

    /**
     * Builds the intent for Main: cp goes into the JSON extra and again as vlp, the range always
     * spans P1 to P604, start is added as bsh_sp_pos only when non-null, and res is passed as
     * comeFromSN.
     */
    private void gotoQuranActivity(int cp, Integer start, boolean res) {
        MainActivityView.quranPage = true;
        try {
            JSONObject data = new JSONObject();
            data.put("cp", cp);
            data.put("Range", "P" + 1 + "-" + "P604");
            // ShowPage repeats the range with "/true" appended, giving "P1-P604/true".
            data.put("ShowPage", "P" + 1 + "-" + "P604" + "/" + true);

            Intent intent = new Intent(getApplicationContext(), Main.class);
            intent.putExtra("extra", data.toString());
            intent.putExtra("name", "inventory");
            intent.putExtra("comeFromSN", res);
            if (start != null)
                intent.putExtra("bsh_sp_pos", start);
            intent.putExtra("vlp", cp);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
