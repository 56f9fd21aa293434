/*
 * Shows juz status in three RecyclerViews, with ids for red, yellow and green, and opens the Quran
 * reader at a juz start page when an item is tapped. init injects the database, binds the views
 * and sets layout managers. The presenter then passes adapters to setupRv_juz, which builds the
 * lists only on its first call after init, because jozAdapter_flag is cleared afterwards. A tap
 * resolves the start page through LocalDataQuery and starts Main with JSON extras.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.drararia.hefzquran.Adapters.RvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.presenter.JozStatusPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class JozStatusView implements IView.IViewFragment.IJuzStatus {

    @Inject
    AssetDataBaseManager dataBase;
    private AppCompatActivity appCompatActivity;
    private JozStatusPresenter presenter;
    private RecyclerView[] rv_joz = new RecyclerView[3];
    private RvAdapter[] jozAdapters = new RvAdapter[3];
    /**
     * True only from init until the next setupRv_juz call; it gates setupRv_juz and
     * setJozRvListener in opposite ways.
     */
    private boolean jozAdapter_flag = false;

    public JozStatusView(AppCompatActivity appCompatActivity, JozStatusPresenter presenter) {
        this.appCompatActivity = appCompatActivity;
        this.presenter = presenter;
    }

    public void init() {
        injectData();
        jozAdapter_flag = true;
        rv_joz[0] = appCompatActivity.findViewById(R.id.rv_joz_red);
        rv_joz[1] = appCompatActivity.findViewById(R.id.rv_joz_yellow);
        rv_joz[2] = appCompatActivity.findViewById(R.id.rv_joz_green);
        // Layout managers are set on the UI thread; if init runs elsewhere, this work is posted
        // instead of done at once.
        appCompatActivity.runOnUiThread(() -> {
            for (int i = 0; i < 3; i++) {
                rv_joz[i].setLayoutManager(new LinearLayoutManager(App.context,
                        LinearLayoutManager.VERTICAL, false));
            }
        });
    }

    /**
     * The order matters: the first call fills dataBase, and the second call then injects into that
     * instance.
     */
    private void injectData() {
        App.getAssetDatabaseComponent()
                .injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBase);
    }

    /**
     * Copies the model lists of the given adapters into new adapters for the three views, which
     * are assumed to come in that order.
     */
    @Override
    public void setupRv_juz(RvAdapter[] adapters) {
        if (jozAdapter_flag) {
            for (int i = 0; i < adapters.length; i++)
                jozAdapters[i] = new RvAdapter(adapters[i].getModels()); // new Adapter with reference of old Data
            for (int i = 0; i < 3; i++) {
                // An empty category is hidden completely rather than shown as an empty list.
                rv_joz[i].setVisibility(jozAdapters[i].getItemCount() > 0 ? View.VISIBLE : View.GONE);
                rv_joz[i].setAdapter(jozAdapters[i]);
                jozAdapters[i].notifyDataSetChanged();
                int finalI = i;
                jozAdapters[i].setClickListener((view, position) -> {
                    gotoJoz((Integer) jozAdapters[finalI].getModels().get(position));
                    // The listener removes itself after the first tap, so repeat taps do not start
                    // Main again until setJozRvListener puts it back.
                    jozAdapters[finalI].setClickListener(null);
                });
            }
        }
        jozAdapter_flag = false;
    }

    /**
     * Puts back the self-removing tap listeners. This happens only when the flag is false, the
     * state setupRv_juz leaves behind.
     */
    public void setJozRvListener() {
        if (!jozAdapter_flag)
            for (int i = 0; i < 3; i++) {
                int finalI = i;
                jozAdapters[i].setClickListener((view, position) -> {
                    gotoJoz((Integer) jozAdapters[finalI].getModels().get(position));
                    jozAdapters[finalI].setClickListener(null);
                });
            }
    }

    /**
     * Turns the tapped model value into the juz start page through LocalDataQuery, then opens that
     * page.
     */
    private void gotoJoz(int page) {
        int juzStartPage = LocalDataQuery.getJuzPageNumber(dataBase, page);
        gotoQuranActivity(juzStartPage);
    }

    /**
     * Starts Main at page, using the same JSON extras and fade transition as the other inventory
     * screens.
     */
    private void gotoQuranActivity(int page) {
        try {
            JSONObject extras = new JSONObject();
            extras.put("cp", page);
            extras.put("Range", "P1-P604");
            extras.put("ShowPage", "P1-P604/true");
            android.content.Intent intent = new Intent(appCompatActivity.getApplicationContext(), Main.class);
            intent.putExtra("extra", extras.toString());
            intent.putExtra("name", "inventory");
            intent.putExtra("vlp", page);
            appCompatActivity.startActivity(intent);
            appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }
}
