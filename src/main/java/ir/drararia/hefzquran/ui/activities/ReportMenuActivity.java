/*
 * Shows the reports menu and routes each of its five buttons to a report screen. onCreate injects
 * the shared Settings, wires the buttons, then uses the settings' layout direction to orient the
 * toolbar. The list and chart routes first query the stored test results and show an info toast
 * instead of navigating when there are none. The page and juz routes always open their screens,
 * and the analyze route only shows a fixed toast.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportMenuActivity extends AppCompatActivity {

    ImageView azmoonList_imgv, azmoonChart_imgv, azmoonAnalyze_imgv, pageStatus_imgv, jozStatus_imgv;
    /**
     * Created in onCreate and queried on each list or chart click, so it must exist before any of
     * those buttons can fire.
     */
    AssetDataBaseManager dbManager;

    @Inject Settings setting;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(this);
        setContentView(R.layout.report_activity_menu);
        Util.setupLanguageUtil(this);
        App.getSettingComponent().injectSetting(this);

        azmoonList_imgv = findViewById(R.id.azmoon_list_imgv);
        azmoonChart_imgv = findViewById(R.id.azmoon_chart_imgv);
        azmoonAnalyze_imgv = findViewById(R.id.azmoon_analyze_imgv);
        pageStatus_imgv = findViewById(R.id.page_status_imgv);
        jozStatus_imgv = findViewById(R.id.joz_status_imgv);

        Util.initToolbar(R.string.records, R.drawable.ic_icon_history, this);

        dbManager = new AssetDataBaseManager(this);

        // Each listener only delegates to a private route method; the checks and transitions live
        // there.
        findViewById(R.id.btnAzmoonsList).setOnClickListener(view -> gotoAzmoonsListActivity());
        findViewById(R.id.btnAzmoonsChart).setOnClickListener(view -> gotoAzmoonsChartActivity());
        findViewById(R.id.btnAzmoonsAnalyze).setOnClickListener(view -> gotoAzmoonsAnalyzeActivity());
        findViewById(R.id.btnShowPageData).setOnClickListener(view -> gotoShowPageData());
        findViewById(R.id.btnShowJozStatus).setOnClickListener(view -> gotoShowJozStatus());

        setting.checkValues();
        // Direction 0 leaves the back icon as drawn; any other value turns it 180 degrees, so the
        // arrow points the other way in a right-to-left layout.
        findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void gotoAzmoonsListActivity() {
        // The full result list is loaded only to test its size; with zero results the user gets
        // the no_azmoon_taken toast and stays on the menu.
        if (dbManager.getDB().AzmoonResultDao().getAllAzmoonResults().size() == 0) {
            Toasty.info(ReportMenuActivity.this, R.string.no_azmoon_taken, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(getApplicationContext(), ReportAzmoonListActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void gotoAzmoonsChartActivity() {
        // Same empty check as the list route, so the chart screen is opened only when at least one
        // result is stored.
        if (dbManager.getDB().AzmoonResultDao().getAllAzmoonResults().size() == 0) {
            Toasty.info(ReportMenuActivity.this, R.string.no_azmoon_taken, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(getApplicationContext(), ReportAzmoonChartActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void gotoShowPageData() {
        startActivity(new Intent(getApplicationContext(), ReportPageDataActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void gotoShowJozStatus() {
        startActivity(new Intent(getApplicationContext(), ReportJozDataActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void gotoAzmoonsAnalyzeActivity() {
        // Opens no screen; the click only shows a fixed info message.
        Toasty.info(getApplicationContext(), "این بخش بعد از مشخص شدن سناریوی تحلیل، فعال میشود", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated in this activity receive the
        // library's configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
