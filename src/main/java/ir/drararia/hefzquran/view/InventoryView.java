/*
 * Runs the inventory screen: a pager of inventory tabs, a SearchView, and one shared ListView for
 * search results. A dialog sets search_in, and onQueryTextChange uses it to pick one of three
 * sources. The presenter supplies verse results through loadSearchViewData. checkSelected swaps
 * the ListView between that verse adapter and a translation/interpretation adapter built from the
 * active databases. Tapping a result or the last-seen button starts Main with a JSON "extra"
 * string plus more intent extras. init must run before setupListeners, because the listeners are
 * attached to views that init looks up.
 */
package ir.drararia.hefzquran.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms_square.etsyblur.BlurringView;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.Adapters.ListViewAdapter;
import ir.drararia.hefzquran.Adapters.SearchInAdapter;
import ir.drararia.hefzquran.Adapters.SectionsPagerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.FileDataBaseManager;
import ir.drararia.hefzquran.database.Interpretation.entity.InterpretationEntity;
import ir.drararia.hefzquran.database.translation.entity.TranslationEntity;
import ir.drararia.hefzquran.model.SearchIn;
import ir.drararia.hefzquran.model.SearchModel;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.InventoryPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.SureTabInventory;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryView implements IView.IViewActivity.Iinventory, View.OnClickListener, SearchView.OnQueryTextListener,
        ListView.OnItemClickListener {

    /**
     * Entries from the "actives" preference, each parsed with Util.toInt as an index into both
     * translations and translationTitles; this is null when the preference is missing.
     */
    private Set<String> actives;
    public ListView list;
    public SearchView search;
    private AppCompatActivity appCompatActivity;
    private InventoryPresenter presenter;
    private TabLayout tabs;
    ViewPager viewPager;
    TextView loadig_to_load;
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ListViewAdapter listViewAdapter;
    private SureTabInventory sureFragment;
    private ImageView toolBarBack;
    private ImageView last_seen;
    @Inject
    Settings setting;
    /**
     * Bound only on API 21 and above; on older devices it stays null.
     */
    private BlurringView blur = null;
    private AlertDialog searchInDialog;
    private RadioButton rb_search_in_aye,
            rb_search_in_tafsir_tarjome,
            rb_search_in_inventory;
    /**
     * 0 means verse search through listViewAdapter, 1 means translation/interpretation search
     * through search_in_adapter, and 2 means filtering the first inventory tab. Both the query
     * handlers and the item click handler branch on this value.
     */
    private int search_in = 0;
    private String[] translations;
    private String[] translationTitles;
    private SearchInAdapter search_in_adapter;

    /**
     * The Settings field is filled by field injection, so injectSetting must come before
     * checkValues; otherwise setting is still null.
     */
    public InventoryView(AppCompatActivity appCompatActivity, InventoryPresenter presenter) {
        this.appCompatActivity = appCompatActivity;
        this.presenter = presenter;
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
    }

    @Override
    public void init() {
        toolBarBack = appCompatActivity.findViewById(R.id.toolbarBack);
        sectionsPagerAdapter = new SectionsPagerAdapter(appCompatActivity.getSupportFragmentManager());
        viewPager = appCompatActivity.findViewById(R.id.view_pager);
        // Mirrors the pager horizontally around its vertical axis.
        viewPager.setRotationY(180);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps pages within two of the current one alive, so tab fragments are not destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabs = appCompatActivity.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        Util.setTabTypeFace(appCompatActivity, Constants.samimB, tabs);
        loadig_to_load = appCompatActivity.findViewById(R.id.inventory_loading);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            blur = appCompatActivity.findViewById(R.id.blurring_view);
            FrameLayout root = appCompatActivity.findViewById(R.id.inventory_blurableFrameLayout);
            blur.blurredView(root);
        }
        last_seen = appCompatActivity.findViewById(R.id.last_seen);
        last_seen.setOnClickListener(this);
        list = appCompatActivity.findViewById(R.id.listview);
        search = appCompatActivity.findViewById(R.id.search);
        // May be null; calcAllTranslationDataModel handles that by returning an empty list.
        actives = App.getApplicationSharedPreferences().getStringSet("actives", null);
        translations = appCompatActivity.getResources().getStringArray(R.array.MTarjomeNames);
        translationTitles = appCompatActivity.getResources().getStringArray(R.array.MTranslationTitles);
    }

    /**
     * Opens when the search icon is tapped, and asks where the query should be searched before any
     * text is typed.
     */
    private void showSearchInDialog() {
        // Tab 0 is cast to SureTabInventory and kept, because _search_in_inventory does nothing
        // until this field is set.
        sureFragment = (SureTabInventory) sectionsPagerAdapter.getFragmentAt(0);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(appCompatActivity);
        final View dialogView = appCompatActivity.getLayoutInflater().inflate(R.layout.inventory_search_dialog, null);
        alertDialog.setView(dialogView);
        rb_search_in_aye = dialogView.findViewById(R.id.rb_search_in_aye);
        rb_search_in_inventory = dialogView.findViewById(R.id.rb_search_in_inventory);
        rb_search_in_tafsir_tarjome = dialogView.findViewById(R.id.rb_search_in_tafsir_tarjome);
        // The default choice is the inventory, so the checkSelected call below sets search_in to 2
        // every time the dialog opens.
        rb_search_in_inventory.setChecked(true);
        alertDialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            searchInDialog.cancel();
            search.setIconified(true);
        });
        // The empty handler still lets the button close the dialog, which keeps whatever mode is
        // selected.
        alertDialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
        });
        // Back and outside taps are ignored, so the user must press OK or Cancel; Cancel also
        // collapses the SearchView.
        alertDialog.setCancelable(false);
        RadioGroup rg_selector = dialogView.findViewById(R.id.rg_selector);
        rg_selector.setOnCheckedChangeListener((group, checkedId) -> checkSelected());
        checkSelected();
        // The Cancel lambda reads searchInDialog only when clicked, after this assignment has run.
        searchInDialog = alertDialog.show();
    }

    /**
     * Maps the checked radio button to search_in and puts the matching adapter on the list. The
     * translation adapter is rebuilt from the databases whenever the list is not already showing
     * it, for example after switching to verses and back.
     */
    private void checkSelected() {
        if (rb_search_in_tafsir_tarjome.isChecked()) {
            search_in = 1;
            if (list.getAdapter() != search_in_adapter) {
                List<SearchIn> data = calcAllTranslationDataModel();
                search_in_adapter = new SearchInAdapter(appCompatActivity, R.layout.inventory_search_in, data, presenter.db);
                list.setAdapter(search_in_adapter);
            }
        }
        if (rb_search_in_aye.isChecked()) {
            search_in = 0;
            if (list.getAdapter() != listViewAdapter)
                list.setAdapter(listViewAdapter);
        }
        // Inventory mode leaves the list's adapter unchanged; results appear in the tab's own
        // adapter instead.
        if (rb_search_in_inventory.isChecked()) {
            search_in = 2;
        }
    }

    @Override
    public void setupListeners() {
        search.setOnQueryTextListener(this);
        // Returning false lets SearchView carry out its default close handling after the list is
        // hidden.
        search.setOnCloseListener(() -> {
            list.setVisibility(View.GONE);
            return false;
        });
        search.setOnSearchClickListener(view -> showSearchInDialog());
        list.setOnItemClickListener(this);
        toolBarBack.setOnClickListener(view -> appCompatActivity.onBackPressed());
        // Replaces the built-in close button's behaviour: it collapses the action view and hides
        // the result list.
        ImageView close = search.findViewById(androidx.appcompat.R.id.search_close_btn);
        close.setOnClickListener(v -> {
            search.onActionViewCollapsed();
            list.setVisibility(View.GONE);
        });
    }


    /**
     * Applies the layout direction from the settings to the toolbar and tabs.
     */
    @Override
    public void applySettingChanges() {
        ViewCompat.setLayoutDirection(appCompatActivity.findViewById(R.id.inventory_toolbar), setting.getLayout_Direction());
        // This inner row always gets the opposite direction, for example LTR when the setting is
        // RTL.
        ViewCompat.setLayoutDirection(appCompatActivity.findViewById(R.id.inventory_toolbar_reverse_linear), setting.getLayout_Direction() == ViewCompat.LAYOUT_DIRECTION_RTL ? ViewCompat.LAYOUT_DIRECTION_LTR : ViewCompat.LAYOUT_DIRECTION_RTL);
        // The back arrow is turned 180 degrees for any direction other than LTR.
        toolBarBack.setRotation(setting.getLayout_Direction() == ViewCompat.LAYOUT_DIRECTION_LTR ? 0 : 180);
        ViewCompat.setLayoutDirection(tabs, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(appCompatActivity.findViewById(R.id.inventory_toolbar), setting.getLayout_Direction());
    }


    /**
     * 0 shows an error toast, 1 an info toast and 2 a success toast; any other type shows nothing.
     */
    @Override
    public void notifyUser(String message, int type) {
        switch (type) {
            case 1:

                Toasty.info(appCompatActivity, message).show();
                break;

            case 0:

                Toasty.error(appCompatActivity, message).show();
                break;

            case 2:

                Toasty.success(appCompatActivity, message).show();
                break;
        }
    }

    /**
     * Replaces the verse adapter and shows it at once, whatever search_in currently is.
     */
    @Override
    public void loadSearchViewData(List<SearchModel> models) {
        listViewAdapter = new ListViewAdapter(appCompatActivity, models, presenter.db);
        list.setAdapter(listViewAdapter);
    }

    /**
     * Depends on blur having been bound by init.
     */
    void startBluring(boolean blurring) {
        if (blurring) {
            blur.setVisibility(View.VISIBLE);
        }
        else {
            blur.setVisibility(View.GONE);
        }
    }


    /**
     * Only the last-seen button is handled here.
     */
    @Override
    public void onClick(View view) {
        if (view == last_seen) {
            // The stored "ls" value plus one, with 0 used when the key is missing; a stored 4
            // opens page 5.
            int last_page = App.getApplicationSharedPreferences().getInt("ls", 0) + 1;
            int last_suraPos = presenter.db.getDB().sureDao().getSureNoAsPage(last_page);
            // Static flag read by MainActivityView; set before Main starts.
            MainActivityView.quranPage = true;
            try {
                JSONObject extras = new JSONObject();
                extras.put("cp", last_page);
                extras.put("Range", "P1-P604");
                extras.put("ShowPage", "P1-P604/true");
                Intent intent = new Intent(appCompatActivity.getApplicationContext(), Main.class);
                intent.putExtra("extra", extras.toString());
                intent.putExtra("name", "inventory");
                intent.putExtra("bsh_sp_pos", last_suraPos);
                intent.putExtra("vlp", last_page);
                appCompatActivity.startActivity(intent);
                appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Shown even when building the extras threw and no activity was started.
            Toasty.info(appCompatActivity, appCompatActivity.getResources().getString(R.string.gotoLastSeen)).show();
        }
    }

    /**
     * Opens Main at page, which is sent both in the JSON and as "vlp". hash and pos are added only
     * when hash is non-null.
     */
    private void gotoQuranActivity(int page, String hash, Integer pos) {
        try {
            JSONObject extras = new JSONObject();
            extras.put("cp", page);
            extras.put("vlp", page);
            extras.put("Range", "P1-P604");
            extras.put("ShowPage", "P1-P604/true");
            Intent intent = new Intent(appCompatActivity.getApplicationContext(), Main.class);
            intent.putExtra("extra", extras.toString());
            intent.putExtra("name", "inventory");
            if (hash != null) {
                intent.putExtra("a_id", hash);
                intent.putExtra("item_pos", pos);
            }
            appCompatActivity.startActivity(intent);
            appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * Hides the list in modes 0 and 1. Returning true marks the submit as handled, so SearchView
     * starts no search of its own.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (search_in == 0 || search_in == 1)
            list.setVisibility(View.GONE);
        return true;
    }

    /**
     * Runs on every text change and sends the query to the handler for the current mode.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        switch (search_in) {
            case 0:
                _search_in_aye(query);
                break;
            case 1:
                _search_in_tr(query);
                break;
            case 2:
                _search_in_inventory(query);
                break;
        }
        return true;
    }

    /**
     * Filters the translation adapter and refreshes it only when the callback reports true. It
     * makes a hidden list visible, and does nothing before checkSelected has built the adapter.
     */
    private void _search_in_tr(String query) {
        if (search_in_adapter != null) {
            search_in_adapter.filter(query, result -> {
                if (result) {
                    search_in_adapter.notifyDataSetChanged();
                }
            });
            if (list.getVisibility() == View.GONE)
                list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one SearchIn per row of every active database, labelled with the title at the same
     * index.
     */
    private List<SearchIn> calcAllTranslationDataModel() {
        List<SearchIn> data = new ArrayList<>();
        data.clear();
        if (actives == null)
            return data;
        for (String s : actives) {
            // If the name at the entry's index contains "tr", that name plus ".db3" is opened as a
            // translation database; for example, entry "3" opens translations[3] + ".db3".
            if (translations[Util.toInt(s)].contains("tr")) {
                String dbName = translations[Util.toInt(s.trim())] + ".db3";
                FileDataBaseManager db = new FileDataBaseManager(appCompatActivity, dbName);
                List<TranslationEntity> allData = db.getmTranslationDataBase().translationDao().data();
                if (allData.size() > 0) {
                    for (TranslationEntity m : allData) {
                        data.add(new SearchIn(m.getTr_text(), translationTitles[Util.toInt(s)], m.getA_id()));
                    }
                }
            }
            else {
                // Every other entry reads the single "tf_nemoone.db3" interpretation database and
                // uses t_start as the row's id.
                FileDataBaseManager db = new FileDataBaseManager(appCompatActivity, "tf_nemoone.db3");
                List<InterpretationEntity> allData = db.getmInterpretationDataBase().interpretationDao().data();
                if (allData.size() > 0) {
                    for (InterpretationEntity m : allData) {
                        data.add(new SearchIn(m.getT_text(), translationTitles[Util.toInt(s)], m.getT_start()));
                    }
                }
            }
        }
        return data;
    }

    /**
     * Works like _search_in_tr on the verse adapter, but first passes the query through
     * Util.replace_fa_to_ar.
     */
    private void _search_in_aye(String query) {
        query = Util.replace_fa_to_ar(query);
        if (listViewAdapter != null) {
            listViewAdapter.filter(query, result -> {
                if (result) {
                    listViewAdapter.notifyDataSetChanged();
                }
            });
            if (list.getVisibility() == View.GONE)
                list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters the expandable adapter of the inventory tab fragment. The callback's list replaces
     * allSure, and notifyDataSetChanged then redraws the tab.
     */
    private void _search_in_inventory(String query) {
        if (sureFragment != null) {
            sureFragment.getSureTabInventoryView().getEx_adapter().filter(query, result -> {
                List models = (List) result;
                sureFragment.getSureTabInventoryView().ex_adapter.allSure = models;
                sureFragment.getSureTabInventoryView().ex_adapter.notifyDataSetChanged();
            });
        }
    }


    /**
     * Opens Main at the page of the tapped result; the extras it sends depend on the current
     * search mode.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (search_in) {
            case 0:
                PageView.flag = false;
                final SearchModel model = (SearchModel) listViewAdapter.getItem(i);
                // Sends the verse id and the row position i, so Main can receive the tapped item.
                gotoQuranActivity(presenter.fetchPageOfAye(model.getA_id()), model.getA_id(), i);
                break;
            case 1:
                try {
                    final SearchIn m = (SearchIn) search_in_adapter.getItem(i);
                    JSONObject extras = new JSONObject();
                    int pageA = presenter.fetchPageOfAye(m.a_id);
                    extras.put("cp", pageA);
                    extras.put("Range", "P1-P604");
                    extras.put("ShowPage", "P1-P604/true");
                    Intent intent = new Intent(appCompatActivity.getApplicationContext(), Main.class);
                    intent.putExtra("extra", extras.toString());
                    intent.putExtra("name", "inventory");
                    intent.putExtra("a_id", m.a_id);
                    intent.putExtra("adapterMode", "TRANSLATION");
                    intent.putExtra("vlp", pageA);
                    // Unlike the last-seen path, this sets the flag to false, and "adapterMode"
                    // asks Main for translation mode.
                    MainActivityView.quranPage = false;
                    appCompatActivity.startActivity(intent);
                    appCompatActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            // Inventory results are clicked inside the tab, not through this list.
            case 2:
                break;
        }
    }

}
