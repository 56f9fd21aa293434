/*
 * Exercises the inventory screen, reached from the home screen's fab, and the practice screen,
 * reached from its practice button. The tests click rows in the sura, juz and bookmark tabs and in
 * search results, then read the started intent to see which page ("cp") and aye ("a_id") the
 * reader would open. The helpers open, follow, row, readerExtra, waitFor, find and
 * clickDialogButton come from ScreenTest. inventory() and tab() locate the screen and its
 * fragments, and search() switches the search mode before a query is typed. The bookmark test
 * seeds the local database first, and the swipe helper feeds raw touch events through the window.
 */
package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.drararia.hefzquran.Adapters.SureExpandableRvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.MySpinner;
import ir.drararia.hefzquran.ui.fragments.BookMarkTabInventory;
import ir.drararia.hefzquran.ui.fragments.JozTabInventory;
import ir.drararia.hefzquran.ui.fragments.SureTabInventory;

import java.util.ArrayList;
import java.util.List;

/** The inventory: from the home screen's button to the sura, juz and bookmark tabs, and search. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest extends ScreenTest {

    /**
     * Runs before every test so the fab click opens the inventory with storage access already
     * held.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Inventory inventory() {
        // The inventory is reached the way a user reaches it, by clicking the home screen's fab,
        // rather than by being launched directly.
        open(BasicActivity.class, null).findViewById(R.id.fab).performClick();
        return follow(Inventory.class);
    }

    private static <T extends Fragment> T tab(Inventory inventory, Class<T> cls) {
        // Fragment transactions may still be pending, so the looper is drained before the fragment
        // manager is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : inventory.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        // Fails with the class name when no attached fragment is an instance of the wanted class.
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void suraTabOpensTheReaderAtSurasJuzAndPages() throws Exception {
        SureTabInventory sures = tab(inventory(), SureTabInventory.class);
        // The adapter and the static list of sura children are filled asynchronously. The test
        // waits for both, including all 114 children, before counting rows.
        waitFor(() -> sures.getSureTabInventoryView().getEx_adapter() != null
                && SureExpandableRvAdapter.AllSureChilds.size() == 114);
        RecyclerView list = sures.getView().findViewById(R.id.sure_list);
        assertEquals(114, list.getAdapter().getItemCount());

        // Clicking the sura name opens the reader straight away, here at page 2, without expanding
        // the row.
        row(list, 1).findViewById(R.id.parent_sname).performClick();
        assertEquals(2, readerExtra(Main.class).getInt("cp"));
        // Al-Baqara runs through juz 1, 2 and 3
        row(list, 1).performClick();
        // Clicking the row itself expands it, inserting three child rows at indices 2, 3 and 4
        // below sura row 1.
        assertEquals(114 + 3, list.getAdapter().getItemCount());
        TextView child = row(list, 3).findViewById(R.id.item_name);
        assertTrue(child.getText().toString(), child.getText().toString().endsWith("22"));
        // Row 3 is the second child. Its label ends with the page it opens, and the click passes
        // that same 22 as "cp".
        row(list, 3).performClick();
        assertEquals(22, readerExtra(Main.class).getInt("cp"));

        row(sures.getView().findViewById(R.id.rv_inventory_juz), 2).findViewById(R.id.rootRow).performClick();
        assertEquals(42, readerExtra(Main.class).getInt("cp"));
        // Row index 4 of the page list opens page 5, so page rows are zero-based.
        row(sures.getView().findViewById(R.id.rv_inventory_page), 4).findViewById(R.id.rootRow).performClick();
        assertEquals(5, readerExtra(Main.class).getInt("cp"));

        row(list, 0).findViewById(R.id.parent_sname).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // al-Fatiha has no sura before it
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The long click on row 0 opens an info dialog. The label for the previous sura is
        // followed straight by the newline, with nothing in between.
        assertTrue(info, info.contains(sures.getString(R.string.sure_info_before) + ": \n"));
    }

    @Test
    public void juzTabOpensTheReaderAtJuzAndHizbMarks() throws Exception {
        JozTabInventory juz = tab(inventory(), JozTabInventory.class);
        RecyclerView list = juz.getView().findViewById(R.id.joz_list);
        waitFor(() -> list.getAdapter() != null);
        // One row per juz, 30 in all, before any row is expanded.
        assertEquals(30, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.hizb).performClick();
        assertEquals(22, readerExtra(Main.class).getInt("cp"));
        row(list, 2).findViewById(R.id.rootViewParent).performClick();
        assertEquals(42, readerExtra(Main.class).getInt("cp"));

        row(list, 1).performClick();
        // Expanding juz row 1 adds eight child rows at indices 2 to 9.
        assertEquals(30 + 8, list.getAdapter().getItemCount());
        View mark = row(list, 3);
        mark.findViewById(R.id.item_sureAye).performClick();
        int page = readerExtra(Main.class).getInt("cp");
        // Row 3 is the second child of juz row 1. Its page must fall after the juz's own start at
        // 22 and no later than 41, since the next juz opens at 42.
        assertTrue(page > 22 && page <= 41);
        mark.findViewById(R.id.rootLinearJoz).performClick();
        // The aye label and the whole row of a mark must open the same page.
        assertEquals(page, readerExtra(Main.class).getInt("cp"));
    }

    @Test
    public void bookmarkTabOpensTheReaderAtMarksAndDeletesBySliding() throws Exception {
        AssetDataBaseManager db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
        LocalDataQuery.insertNewPageBookMark(db, 5, 1, "بقره");
        LocalDataQuery.insetHighLight(db, new HighLight(2, 10, 15, 2, "002003", null));
        // insertNewTag returns the id that links the tag to aye "002005".
        LocalDataQuery.insertAyeTag(db, "002005", LocalDataQuery.insertNewTag(db, new Tag("حفظ")));

        Inventory inventory = inventory();
        View marks = tab(inventory, BookMarkTabInventory.class).getView();
        // The "nothing" placeholder stays hidden because each list was seeded above.
        assertEquals(View.GONE, marks.findViewById(R.id.nothing_).getVisibility());
        ListView pages = marks.findViewById(R.id.list_inventory_pageBookmark);
        ListView ayes = marks.findViewById(R.id.list_inventory_ayeBookmark);
        // performItemClick passes null for the view and 0 for the position and id, so the first
        // row's listener fires without touching the row view.
        pages.performItemClick(null, 0, 0);
        assertEquals(5, readerExtra(Main.class).getInt("cp"));
        ayes.performItemClick(null, 0, 0);
        assertEquals(2, readerExtra(Main.class).getInt("cp"));

        RecyclerView tags = marks.findViewById(R.id.bookmark_tag_recycler);
        assertEquals("حفظ", ((TextView) row(tags, 0).findViewById(R.id.tv_row_tag_name)).getText().toString());
        // After the tag row is clicked, the click on the row below it starts the reader. That
        // intent carries the tagged aye id and page 2 in its JSON "extra".
        row(tags, 0).performClick();
        row(tags, 1).performClick();
        ShadowLooper.idleMainLooper();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("002005", reader.getStringExtra("a_id"));
        assertEquals(2, new JSONObject(reader.getStringExtra("extra")).getInt("cp"));

        // a finger slides each row open on the bookmark tab and taps its remove button; the tabs' pager
        // around it does not take the swipe (unmirrored here, it would drag past its last tab)
        ViewPager pager = inventory.findViewById(R.id.view_pager);
        // Jumps to tab index 2 without animation, before the listener is added, so no scroll
        // states are recorded from the jump.
        pager.setCurrentItem(2, false);
        List<Integer> pagerStates = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                pagerStates.add(state);
            }
        });
        for (ListView list : new ListView[]{pages, ayes}) {
            swipeLeft(list.getChildAt(0));
            // An empty list means the pager never entered dragging or settling, so the row kept
            // the whole swipe.
            assertEquals(List.of(), pagerStates);
            find(list.getChildAt(0), inventory.getString(R.string.remove)).performClick();
            ShadowLooper.idleMainLooper();
        }
        // After both removals the bookmark and highlight tables are empty. Because the page list
        // is then empty, its section is hidden.
        assertEquals(0, db.getDB().bookMarkDao().loadTableData().size());
        assertEquals(0, db.getDB().highLightDao().loadTableData().size());
        assertEquals(View.GONE, marks.findViewById(R.id.inventory_markTab_pageRootLinear).getVisibility());
    }

    /** A finger drawn leftwards across the view, through its window as a touch screen sends it. */
    private static void swipeLeft(View view) {
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        // The swipe covers 40% of the view's width on each side of its centre, a total travel of
        // 80% of the width.
        float x = at.exactCenterX(), y = at.exactCenterY(), distance = at.width() * 0.4f;
        long t = SystemClock.uptimeMillis();
        // Events go to the root view, not the row. This lets parents such as the ViewPager
        // intercept them as they would on a device.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + distance, y, 0));
        for (int i = 1; i <= 10; i++)
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + distance * (1 - i / 5f), y, 0));
        // The finger lifts at the final move's position 10 ms later, which ends the gesture.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - distance, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lastSeenOpensTheLastPageRead() throws Exception {
        App.getApplicationSharedPreferences().edit().putInt("ls", 49).commit();
        inventory().findViewById(R.id.last_seen).performClick();
        // A stored "ls" of 49 opens page 50, so the last-seen value is saved one below the page
        // number.
        assertEquals(50, readerExtra(Main.class).getInt("cp"));
    }

    /** Taps the search icon and picks where to search. */
    private static SearchView search(Inventory inventory, int mode) {
        SearchView search = inventory.findViewById(R.id.search);
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();
        // The mode dialog appears only after the looper runs, and it must be showing before its
        // radio button can be found.
        ShadowLooper.idleMainLooper();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(mode)).setChecked(true);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        return search;
    }

    @Test
    public void searchFindsAyesTranslationsAndSuras() throws Exception {
        Inventory inventory = inventory();
        ListView results = inventory.findViewById(R.id.listview);
        waitFor(() -> results.getAdapter() != null);

        // setQuery with submit false only changes the text, so the results list must react to
        // typing alone.
        search(inventory, R.id.rb_search_in_aye).setQuery("الرحیم", false);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(results.getAdapter().getCount() > 0);
        // Position 0 is the first match. Its intent must carry the first aye of the first sura and
        // page 1.
        results.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("001001", reader.getStringExtra("a_id"));
        assertEquals(1, new JSONObject(reader.getStringExtra("extra")).getInt("cp"));

        search(inventory, R.id.rb_search_in_tafsir_tarjome).setQuery("بخشنده", false);
        assertTrue(results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("TRANSLATION", reader.getStringExtra("adapterMode"));
        // A translation or tafsir hit opens the reader in translation mode on an aye of the first
        // sura.
        assertTrue(reader.getStringExtra("a_id").startsWith("001"));

        // sura names: the one sura left shows its own juz
        SureTabInventory sures = tab(inventory, SureTabInventory.class);
        // Filtering by sura name works on the same static child list, so the test waits for all
        // 114 entries here too.
        waitFor(() -> SureExpandableRvAdapter.AllSureChilds.size() == 114);
        search(inventory, R.id.rb_search_in_inventory).setQuery("بقره", false);
        RecyclerView list = sures.getView().findViewById(R.id.sure_list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // The single remaining sura expands into its three juz children at rows 1 to 3. Row 3, the
        // third, opens page 42.
        assertEquals(1 + 3, list.getAdapter().getItemCount());
        row(list, 3).performClick();
        assertEquals(42, readerExtra(Main.class).getInt("cp"));
    }

    @Test
    public void practiceOpensTheReaderInTheChosenMode() throws Exception {
        open(BasicActivity.class, null).findViewById(R.id.btnPractice).performClick();
        Practice practice = follow(Practice.class);
        EditText from = practice.findViewById(R.id.fromRange), to = practice.findViewById(R.id.toRange);
        Button show = practice.findViewById(R.id.showBtn);
        from.setText("5");
        to.setText("3");
        show.performClick();
        // A range whose start is above its end is refused with a toast, and no reader is started.
        assertEquals(practice.getString(R.string.invalid_input_pages), ShadowToast.getTextOfLatestToast());

        // recorder and player can't run together
        practice.findViewById(R.id.ch_recorder).performClick();
        SwitchCompat player = practice.findViewById(R.id.ch_play);
        player.performClick();
        assertEquals(practice.getString(R.string.conflictUse), ShadowToast.getTextOfLatestToast());
        // Turning the player on while the recorder is on is undone, so the switch ends up
        // unchecked.
        assertEquals(false, player.isChecked());

        // first words of each aye, all ayes of pages 1..3
        from.setText("1");
        ((MySpinner) practice.findViewById(R.id.sp)).setSelection(1);
        // Selecting a spinner item may post work that updates the options shown, so the looper is
        // drained before the button is clicked.
        ShadowLooper.idleMainLooper();
        show.performClick();
        ShadowLooper.idleMainLooper();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main.class.getName(), reader.getComponent().getClassName());
        assertEquals("practice", reader.getStringExtra("name"));
        // The recorder switch turned on earlier is still on, and the intent reports it.
        assertTrue(reader.getBooleanExtra("recorder", false));
        JSONObject extra = new JSONObject(reader.getStringExtra("extra"));
        // The "to" field still holds 3 from the refused attempt, so with "from" set to 1 the range
        // sent is pages 1 to 3.
        assertEquals("P1-P3", extra.getString("Range"));
        assertEquals("P1-P3/F2/true", extra.getString("ShowWord"));
        assertEquals(2, reader.getIntExtra("bsh_sp_toS", 0));

        // 4 random ayes shown, the rest hidden
        ((MySpinner) practice.findViewById(R.id.sp)).setSelection(0);
        practice.findViewById(R.id.rb_showRandom_aye_page).performClick();
        ((EditText) practice.findViewById(R.id.et_rb2)).setText("4");
        show.performClick();
        ShadowLooper.idleMainLooper();
        reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The list of random entries must hold exactly as many entries as the count typed into
        // et_rb2.
        assertEquals(4, reader.getStringArrayListExtra("randoms").size());
        assertEquals("4/true", new JSONObject(reader.getStringExtra("extra")).getString("ShowAye"));

        // page modes: more random pages than the range holds is refused
        ((MySpinner) practice.findViewById(R.id.sp)).setSelection(4);
        ShadowLooper.idleMainLooper();
        // With the page mode chosen, the radio button's label switches to its "all pages" text.
        assertEquals(practice.getString(R.string.showAll_pages), ((RadioButton) practice.findViewById(R.id.rb_showAllAyat_Pages)).getText().toString());
        ((EditText) practice.findViewById(R.id.et_rb2)).setText("9");
        show.performClick();
        // The range still covers pages 1 to 3, so asking for 9 random pages is refused with a
        // toast.
        assertEquals(practice.getString(R.string.bigger_random_count), ShadowToast.getTextOfLatestToast());
    }
}
