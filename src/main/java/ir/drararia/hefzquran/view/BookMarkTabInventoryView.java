/*
 * Shows the user's page bookmarks, verse highlights and tagged verses in three sections of an
 * inventory tab, and opens the Quran reader at the chosen entry. The constructor injects and
 * checks Settings. init then binds adapters to the backing lists and asks the presenter to fill
 * them. setUpListeners wires clicks and swipe-deletes, so it must run after init, because it uses
 * the lists and adapters that init creates. Each model list is shared by its adapter, the load
 * callbacks and the delete listeners, and section visibility plus the "nothing" view follow the
 * sizes of those lists and adapters.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import ir.drararia.hefzquran.Adapters.Inventory_BmDragAndSlideListAdapter;
import ir.drararia.hefzquran.Adapters.Inventory_HlDragAndSlideListAdapter;
import ir.drararia.hefzquran.Adapters.TagMarkExpndRecyclerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.BookMark;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.TagRow;
import ir.drararia.hefzquran.presenter.BookMarkTabInventoryPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.customview.SlideListView;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BookMarkTabInventoryView implements IView.IViewFragment {

    public Inventory_BmDragAndSlideListAdapter mPageBookMarkListAdapter;
    public Inventory_HlDragAndSlideListAdapter mAyeBookMarkListAdapter;
    public TagMarkExpndRecyclerAdapter mTAgBookmarkRecyclerAdapter;

    private SlideListView mPageBookMarkList;
    private SlideListView mAyeBookMarkList;
    /**
     * The adapters are built with these lists, and the load callbacks clear and refill them in
     * place rather than replacing them, so each adapter keeps the same list instance.
     */
    private List<BookMark> pageBookMark_models = new ArrayList<>();
    private List<HighLight> ayeBookMark_models = new ArrayList<>();
    private List<Tag> tagBookMark_models = new ArrayList<>();

    private AppCompatActivity activity;
    private View viewGroup;
    private BookMarkTabInventoryPresenter presenter;

    @Inject
    Settings setting;


    public BookMarkTabInventoryView(AppCompatActivity activity, View viewGroup, BookMarkTabInventoryPresenter presenter) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.presenter = presenter;
        // setting stays null until this injection runs, so checkValues and everything using
        // setting depend on this order.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
    }

    /**
     * Builds the reader's JSON extra with the page as "cp" and the fixed range "P1-P604", so p=50
     * gives ShowPage "P1-P604/true". bsh_sp_pos is added only when s is non-null, and a_id and
     * item_pos only when tagRow carries an a_id; "vlp" repeats the page.
     */
    private void gotoQuranActivity(int p, Integer s, TagRow tagRow, Integer itemPosition) {
        // This static flag is set before startActivity, so it is true even if building the JSON
        // later fails.
        MainActivityView.quranPage = true;
        try {
            // start quran activity
            JSONObject jSonObj = new JSONObject();
            jSonObj.put("cp", p);
            jSonObj.put("Range", "P1-P604");
            jSonObj.put("ShowPage", "P1-P604" + '/' + "true");

            Intent q = new Intent(activity.getApplicationContext(), Main.class);
            q.putExtra("extra", jSonObj.toString());
            q.putExtra("name", "inventory");
            if (s != null)
                q.putExtra("bsh_sp_pos", s);
            if (tagRow != null)
                if (tagRow.a_id != null) {
                    q.putExtra("a_id", tagRow.a_id);
                    q.putExtra("item_pos", itemPosition);
                }
            q.putExtra("vlp", p);
            activity.startActivity(q);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the sura number for the highlight's page and opens the reader there, without tag
     * data.
     */
    private void gotoJoz(HighLight ayeBookMark_model) {
        int ayePage = ayeBookMark_model.getA_page();
        gotoQuranActivity(ayePage, presenter.dataBase.getDB().sureDao().getSureNoAsPage(ayePage), null, null);
    }

    /**
     * The parameter order (juz, page, sure) differs from the presenter's (juz, sure, page), so
     * callers must pass page before sure here.
     */
    private void removeDragedItemFromDataBase(int juz_no, int page_no, String sure_no) {
        presenter.removeDragedItemOfListView(juz_no, sure_no, page_no);
    }

    private void removeHDragedItemFromDataBase(int _id, int cp, int ces) {
        presenter.removeHDragedItemListView(_id, cp, ces);
    }

    @Override
    public void init(View view) {
        mPageBookMarkList = view.findViewById(R.id.list_inventory_pageBookmark);
        mAyeBookMarkList = view.findViewById(R.id.list_inventory_ayeBookmark);
        ExpandableRecyclerView mTagBookMaekRecycler = view.findViewById(R.id.bookmark_tag_recycler);

        // A single menu with one remove button on its left side is shared by both slide lists.
        Menu menu = new Menu(true);
        // getDimension returns pixels as a float, and the cast truncates it to the button width.
        menu.addItem(new MenuItem.Builder().setWidth((int) activity.getResources().getDimension(R.dimen.slv_item_bg_btn_width_img))
                .setBackground(Util.getDrawable(activity, R.drawable.btn_right1))
                .setText(activity.getString(R.string.remove))
                .setDirection(MenuItem.DIRECTION_LEFT).build());
        mPageBookMarkList.setMenu(menu);
        mAyeBookMarkList.setMenu(menu);

        mPageBookMarkListAdapter = new Inventory_BmDragAndSlideListAdapter(activity, pageBookMark_models, setting);
        mPageBookMarkList.setAdapter(mPageBookMarkListAdapter);

        mAyeBookMarkListAdapter = new Inventory_HlDragAndSlideListAdapter(activity, ayeBookMark_models, setting);
        mAyeBookMarkList.setAdapter(mAyeBookMarkListAdapter);

        mTAgBookmarkRecyclerAdapter = new TagMarkExpndRecyclerAdapter(presenter.dataBase, tagBookMark_models, setting);
        mTagBookMaekRecycler.setAdapter(mTAgBookmarkRecyclerAdapter);

        loadPageBookMarks();
        loadAyeMarks();
        loadTagsMark();

        // Sections are only made visible here, never hidden; hiding after deletes is left to the
        // notify methods.
        if (mPageBookMarkListAdapter.getCount() > 0)
            this.viewGroup.findViewById(R.id.inventory_markTab_pageRootLinear).setVisibility(View.VISIBLE);
        if (mAyeBookMarkListAdapter.getCount() > 0)
            this.viewGroup.findViewById(R.id.inventory_markTab_ayeRootLinear).setVisibility(View.VISIBLE);
        if (mTAgBookmarkRecyclerAdapter.getGroupItemCount() > 0)
            this.viewGroup.findViewById(R.id.inventory_markTab_tagRootLinear).setVisibility(View.VISIBLE);

        checkEmptyAdapters();

    }

    /**
     * The "nothing" view shows only when all three adapters are empty and is hidden as soon as any
     * of them has an item.
     */
    public void checkEmptyAdapters() {
        if (mPageBookMarkListAdapter.getCount() == 0 &&
                mAyeBookMarkListAdapter.getCount() == 0 &&
                mTAgBookmarkRecyclerAdapter.getGroupItemCount() == 0) {
            this.viewGroup.findViewById(R.id.nothing_).setVisibility(View.VISIBLE);
        } else
            this.viewGroup.findViewById(R.id.nothing_).setVisibility(View.GONE);

    }

    /**
     * The presenter's result replaces the tag list contents through a raw List cast. The adapter
     * then recomputes its child rows from the database before refreshing, so the child data
     * matches the new groups.
     */
    public void loadTagsMark() {
        presenter.loadTagDataMarks(tags_models -> {
            tagBookMark_models.clear();
            tagBookMark_models.addAll((List) tags_models);
            mTAgBookmarkRecyclerAdapter.calcChildTags(presenter.dataBase);
            mTAgBookmarkRecyclerAdapter.notifyDataSetChanged();
        });
    }

    public void loadAyeMarks() {
        presenter.loadAyeDataMarks(highLights -> {
            ayeBookMark_models.clear();
            ayeBookMark_models.addAll((List) highLights);
            mAyeBookMarkListAdapter.notifyDataSetChanged();
        });
    }

    public void loadPageBookMarks() {
        presenter.loadDataBookMark(bookmarks -> {
            pageBookMark_models.clear();
            pageBookMark_models.addAll((List) bookmarks);
            mPageBookMarkListAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Only the verse-bookmark heading receives the configured gravity and layout direction.
     */
    @Override
    public void applySettingChanges() {
        TextView aye = viewGroup.findViewById(R.id.Ayeh_bookmarks);
        aye.setGravity(setting.getLayout_Gravity());
        ViewCompat.setLayoutDirection(aye, setting.getLayout_Direction());
    }

    public void setUpListeners() {
        // Resolves the sura number of the bookmarked page from the database and opens the reader
        // at that page.
        mPageBookMarkList.setOnItemClickListener((listView, v, position, id) -> {
            BookMark pageBookMark_model = pageBookMark_models.get(position);
            int s = presenter.dataBase.getDB().sureDao().getSureNoAsPage(pageBookMark_model.getPage());
            gotoQuranActivity(pageBookMark_model.getPage(), s, null, null);
        });

        mPageBookMarkList.setOnSlideListener(new SlideAndDragListView.OnSlideListener() {
            @Override
            public void onSlideOpen(View view, View view2, int i, int i1) {
            }

            @Override
            public void onSlideClose(View view, View view2, int i, int i1) {

            }
        });
        // the remove button sits on the left side; clicking it deletes the item, anything else does nothing
        mPageBookMarkList.setOnMenuItemClickListener((view, itemPosition, buttonPosition, direction) -> {
            // Returning ITEM_DELETE_FROM_BOTTOM_TO_TOP makes the list run its delete animation and
            // then call the delete listener below.
            if (direction == MenuItem.DIRECTION_LEFT) {
                return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
            }
            return Menu.ITEM_NOTHING;
        });
        // The database entry is removed first, then the list entry at position minus the header
        // count, and the adapter is refreshed. After that the page section is hidden if the list
        // became empty, and the empty-state view is re-evaluated.
        mPageBookMarkList.setOnItemDeleteListener((view, position) -> {
            BookMark pageBookMark_model = pageBookMark_models.get(position);
            removeDragedItemFromDataBase(pageBookMark_model.getJuz(), pageBookMark_model.getPage(), pageBookMark_model.getSure());
            pageBookMark_models.remove(position - mPageBookMarkList.getHeaderViewsCount());
            mPageBookMarkListAdapter.notifyDataSetChanged();
            notifyPageList();
            checkEmptyAdapters();
        });

        mPageBookMarkList.setOnItemScrollBackListener((listView, position) -> {
        });

        // A highlight tap opens the reader at the highlight's page via gotoJoz.
        mAyeBookMarkList.setOnItemClickListener((listView, view, position, id) -> {
            HighLight ayeBookMark_model = ayeBookMark_models.get(position);
            gotoJoz(ayeBookMark_model);
        });
        mAyeBookMarkList.setOnSlideListener(new SlideAndDragListView.OnSlideListener() {
            @Override
            public void onSlideOpen(View view, View view2, int i, int i1) {


            }

            @Override
            public void onSlideClose(View view, View view2, int i, int i1) {

            }
        });
        // Same rule as the page list: the left side deletes, anything else does nothing.
        mAyeBookMarkList.setOnMenuItemClickListener((view, itemPosition, buttonPosition, direction) -> {
            if (direction == MenuItem.DIRECTION_LEFT) {
                return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
            }
            return Menu.ITEM_NOTHING;
        });
        // Deletes the highlight by id with its start and end values, drops it from the list after
        // adjusting for header views, then refreshes the adapter, section visibility and empty
        // view in that order.
        mAyeBookMarkList.setOnItemDeleteListener((view, position) -> {
            HighLight highLight = ayeBookMark_models.get(position);
            removeHDragedItemFromDataBase(highLight.getId(), highLight.getStart(), highLight.getEnd());
            ayeBookMark_models.remove(position - mAyeBookMarkList.getHeaderViewsCount());
            mAyeBookMarkListAdapter.notifyDataSetChanged();
            notifyAyeList();
            checkEmptyAdapters();
        });
        mAyeBookMarkList.setOnItemScrollBackListener((listView, position) -> {
        });

        // The tapped TagRow comes from the adapter's per-group child lists. Its verse id is
        // resolved to a page, and the row and child position are passed on so the reader receives
        // a_id and item_pos.
        mTAgBookmarkRecyclerAdapter.setOnChildItemClickedListener((groupPosition, childPosition) -> {
            TagRow tagRow = mTAgBookmarkRecyclerAdapter.ayeTagList.get(groupPosition).get(childPosition);
            int aye_page_coranic = LocalDataQuery.getAyePage(presenter.dataBase,tagRow.a_id);
            int s = presenter.dataBase.getDB().sureDao().getSureNoAsPage(aye_page_coranic);
            gotoQuranActivity(aye_page_coranic, s, tagRow, childPosition);
        });

    }

    /**
     * Shows the verse section while it has entries and hides it once the list is empty.
     */
    public void notifyAyeList() {
        if (ayeBookMark_models.size() > 0)
            this.viewGroup.findViewById(R.id.inventory_markTab_ayeRootLinear).setVisibility(View.VISIBLE);
        else
            this.viewGroup.findViewById(R.id.inventory_markTab_ayeRootLinear).setVisibility(View.GONE);
    }

    public void notifyPageList() {
        if (pageBookMark_models.size() > 0)
            this.viewGroup.findViewById(R.id.inventory_markTab_pageRootLinear).setVisibility(View.VISIBLE);
        else
            this.viewGroup.findViewById(R.id.inventory_markTab_pageRootLinear).setVisibility(View.GONE);
    }

    /**
     * Same rule for the tag section, based on the tag list's size rather than the adapter's group
     * count.
     */
    public void notifyTagList() {
        if (tagBookMark_models.size() > 0)
            this.viewGroup.findViewById(R.id.inventory_markTab_tagRootLinear).setVisibility(View.VISIBLE);
        else
            this.viewGroup.findViewById(R.id.inventory_markTab_tagRootLinear).setVisibility(View.GONE);
    }
}
