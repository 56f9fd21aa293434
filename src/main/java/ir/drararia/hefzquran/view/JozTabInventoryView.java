/*
 * Fills the juz tab of the inventory with an expandable list built from the presenter's juz status
 * values and database. Tapping a parent row opens the reader at that juz's start page. Tapping a
 * child row opens the page it reports. Both routes find the sura number for the page through
 * sureDao and pass it to Main as "bsh_sp_pos".
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import ir.drararia.hefzquran.Adapters.JozExpandableRvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.presenter.JozTabInventoryPresenter;
import ir.drararia.hefzquran.ui.activities.Main;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JozTabInventoryView implements IView.IViewFragment.ITabJozInventory {

    private ExpandableRecyclerView joz_rv;
    private AppCompatActivity appCompatActivity;
    private JozTabInventoryPresenter presenter;

    /**
     * The view argument is not used here; views are bound later in init.
     */
    public JozTabInventoryView(AppCompatActivity appCompatActivity, View view, JozTabInventoryPresenter presenter) {
        this.appCompatActivity = appCompatActivity;
        this.presenter = presenter;
    }

    @Override
    public void init(View view) {
        joz_rv = view.findViewById(R.id.joz_list);
    }

    /**
     * Nothing on this tab reacts to settings changes.
     */
    @Override
    public void applySettingChanges() {

    }

    /**
     * Each call replaces the adapter and attaches new click listeners to it.
     */
    @Override
    public void setupRvHizb(List<Integer> juz_status) {
        JozExpandableRvAdapter adapter = new JozExpandableRvAdapter(juz_status, presenter.dataBase);
        joz_rv.setAdapter(adapter);

        adapter.setOnParentClickListener((v, i) -> {
            // The parent row's tag holds a zero-based index, so tag "0" opens juz 1.
            int pos = Integer.parseInt(v.getTag().toString());
            gotoJoz(pos + 1);
        });

        adapter.setOnChildClickListener(page -> {
            // A child reports a page number; its sura number is looked up before Main is opened.
            int pos = presenter.dataBase.getDB().sureDao().getSureNoAsPage(page);
            gotoQuranActivity(page, pos);
        });
    }

    /**
     * Sets MainActivityView.quranPage to true before Main starts, and adds "bsh_sp_pos" only when
     * m is non-null.
     */
    private void gotoQuranActivity(int page, Integer m) {
        MainActivityView.quranPage = true;
        try {
            JSONObject extras = new JSONObject();
            extras.put("cp", page);
            extras.put("Range", "P1-P604");
            extras.put("ShowPage", "P1-P604/true");
            android.content.Intent intent = new Intent(appCompatActivity.getApplicationContext(), Main.class);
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

    /**
     * pos is one-based. It is turned into the juz start page, and the sura at that page goes along
     * with it.
     */
    private void gotoJoz(int pos) {
        MainActivityView.quranPage = true;
        int juzStartPage = LocalDataQuery.getJuzPageNumber(presenter.dataBase, pos);
        int ps = presenter.dataBase.getDB().sureDao().getSureNoAsPage(juzStartPage);
        gotoQuranActivity(juzStartPage, ps);
    }
}
