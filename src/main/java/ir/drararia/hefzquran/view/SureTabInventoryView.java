/*
 * Builds the sura tab. init finds three lists, loads every sura on a background thread and builds
 * the expandable sura adapter back on the UI thread, while the presenter hands in the page and juz
 * adapters through setupRv_page and setupRv_juz. Every tap on any list ends in gotoQuranActivity,
 * which packs a page number into a JSON extra and starts Main. A long press on a sura gathers its
 * details from the presenter and shows them in a dialog.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import ir.drararia.hefzquran.Adapters.RvAdapter;
import ir.drararia.hefzquran.Adapters.SureExpandableRvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.Sure;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.SureTabInventoryPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sura tab: an expandable list where a sura opens its first page and a child opens the page
 * where the sura enters a juz, plus quick lists of the juz and the pages.
 */
public class SureTabInventoryView implements IView.IViewFragment.ITabSureInventory {

    /**
     * Filled in by the constructor through the app's setting component, so it is null before that
     * call.
     */
    @Inject
    Settings setting;
    /**
     * Stays null until the background sura query returns, so getEx_adapter returns null before
     * then.
     */
    public SureExpandableRvAdapter ex_adapter;
    private ExpandableRecyclerView sure_rv;
    private RecyclerView rv_page, rv_juz;
    private View root;
    private AppCompatActivity appCompatActivity;
    private SureTabInventoryPresenter presenter;

    public SureTabInventoryView(View view, AppCompatActivity appCompatActivity, SureTabInventoryPresenter presenter) {
        this.root = view;
        this.appCompatActivity = appCompatActivity;
        this.presenter = presenter;
        // Injection has to come before checkValues, because setting is null until it runs.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
    }

    public SureExpandableRvAdapter getEx_adapter() {
        return ex_adapter;
    }

    @Override
    public void init(View view) {
        sure_rv = view.findViewById(R.id.sure_list);
        rv_page = view.findViewById(R.id.rv_inventory_page);
        rv_juz = view.findViewById(R.id.rv_inventory_juz);
        // The query runs on its own thread and only posts the adapter setup to the UI thread,
        // since views may only be changed there. The cast expects the callback result to be a list
        // of suras.
        new Thread(() -> LocalDataQuery.getAllSure(presenter.dataBaseLocal, result -> {
            List<Sure> sures = (List<Sure>) result;
            appCompatActivity.runOnUiThread(() -> setupRv_sure(sures));
        })).start();
    }

    private void setupRv_sure(List<Sure> sures) {
        ex_adapter = new SureExpandableRvAdapter(sures, presenter.dataBaseLocal, setting);
        sure_rv.setAdapter(ex_adapter);
        ex_adapter.setClickListener(v -> {
            // The clicked view's tag holds the sura id as text, and parseInt throws if that text
            // is not a number.
            int sureId = Integer.parseInt(v.getTag().toString());
            gotoQuranActivity(LocalDataQuery.getSurePageNumber(presenter.dataBaseLocal, sureId), sureId);
        });
        // A long press takes the id from the tag of the parent_sname view inside the pressed row.
        ex_adapter.setItemLongClickListener(v -> showSureInfo(Integer.parseInt(v.findViewById(R.id.parent_sname).getTag().toString())));
        ex_adapter.setOnChildItemClickedListener((group, child) -> {
            int sureId = ex_adapter.allSure.get(group).getS_id();
            // AllSureChilds is indexed by sura id minus one, so a group whose sura has id 2 with
            // child 1 opens AllSureChilds.get(1).get(1).getStart().
            gotoQuranActivity(SureExpandableRvAdapter.AllSureChilds.get(sureId - 1).get(child).getStart(), sureId);
        });
    }

    private void showSureInfo(int sureId) {
        Integer location = presenter.getSureLocation(sureId);
        // Only a location of 1 gives the makki label; null or any other value gives madani. A null
        // before or after value prints as an empty string.
        String info = appCompatActivity.getString(R.string.sure_info_location) + ": "
                + appCompatActivity.getString(location != null && location == 1 ? R.string.sure_info_makki : R.string.sure_info_madani)
                + "\n" + appCompatActivity.getString(R.string.sure_info_juz) + ": " + presenter.getSurejoz(sureId)
                + "\n" + appCompatActivity.getString(R.string.sure_info_aye_count) + ": " + presenter.getSureAyeCount(sureId)
                + "\n" + appCompatActivity.getString(R.string.sure_info_other_names) + ": " + presenter.getSureOtherN(sureId)
                + "\n" + appCompatActivity.getString(R.string.sure_info_before) + ": " + Objects.toString(presenter.getBefore(sureId), "")
                + "\n" + appCompatActivity.getString(R.string.sure_info_after) + ": " + Objects.toString(presenter.getAfter(sureId), "")
                + "\n" + appCompatActivity.getString(R.string.sure_info_mohtava) + ": " + presenter.getSureMohtava(sureId)
                + "\n" + appCompatActivity.getString(R.string.sure_info_revayat) + ": " + presenter.getSureRevayat(sureId);
        // The OK listener does nothing because the button alone closes the dialog.
        new AlertDialog.Builder(appCompatActivity)
                .setTitle(presenter.getSureName(sureId))
                .setMessage(info)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void applySettingChanges() {
        ViewCompat.setLayoutDirection(root, setting.getLayout_Direction());
    }

    @Override
    public void setupRv_page(RvAdapter adapter) {
        rv_page.setAdapter(adapter);
        adapter.setClickListener((view, position) -> {
            // Page models are page numbers themselves, and the sura passed along is the one the
            // presenter finds for that page.
            int page = adapter.getModels().get(position);
            gotoQuranActivity(page, presenter.getSureNo(page));
        });
    }

    @Override
    public void setupRv_juz(RvAdapter adapter) {
        rv_juz.setAdapter(adapter);
        adapter.setClickListener((view, position) -> {
            // Juz models are juz numbers, turned into the juz's first page by a query on the
            // calling thread.
            int page = LocalDataQuery.getJuzPageNumber(presenter.dataBaseLocal, adapter.getModels().get(position));
            gotoQuranActivity(page, presenter.getSureNo(page));
        });
    }

    /**
     * When m is null, bsh_sp_pos is left off the intent.
     */
    private void gotoQuranActivity(int page, Integer m) {
        // Sets the static flag on MainActivityView before the launch.
        MainActivityView.quranPage = true;
        try {
            JSONObject extras = new JSONObject();
            extras.put("cp", page);
            // The range is fixed to pages 1 through 604 whatever page is opened.
            extras.put("Range", "P1-P604");
            extras.put("ShowPage", "P1-P604/true");
            Intent intent = new Intent(appCompatActivity.getApplicationContext(), Main.class);
            intent.putExtra("extra", extras.toString());
            intent.putExtra("name", "inventory");
            if (m != null)
                intent.putExtra("bsh_sp_pos", m);
            intent.putExtra("vlp", page);
            appCompatActivity.startActivity(intent);
            appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
