package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.drararia.hefzquran.Adapters.SureExpandableRvAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.fragments.JozTabInventory;
import ir.drararia.hefzquran.ui.fragments.SureTabInventory;

/** The inventory: from the home screen's button to the sura, juz and bookmark tabs, and search. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest extends ScreenTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Inventory inventory() {
        open(BasicActivity.class, null).findViewById(R.id.fab).performClick();
        return follow(Inventory.class);
    }

    private static <T extends Fragment> T tab(Inventory inventory, Class<T> cls) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : inventory.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void suraTabOpensTheReaderAtSurasJuzAndPages() throws Exception {
        SureTabInventory sures = tab(inventory(), SureTabInventory.class);
        waitFor(() -> sures.getSureTabInventoryView().getEx_adapter() != null
                && SureExpandableRvAdapter.AllSureChilds.size() == 114);
        RecyclerView list = sures.getView().findViewById(R.id.sure_list);
        assertEquals(114, list.getAdapter().getItemCount());

        row(list, 1).findViewById(R.id.parent_sname).performClick();
        assertEquals(2, readerExtra(Main.class).getInt("cp"));
        // Al-Baqara runs through juz 1, 2 and 3
        row(list, 1).performClick();
        assertEquals(114 + 3, list.getAdapter().getItemCount());
        TextView child = row(list, 3).findViewById(R.id.item_name);
        assertTrue(child.getText().toString(), child.getText().toString().endsWith("22"));
        row(list, 3).performClick();
        assertEquals(22, readerExtra(Main.class).getInt("cp"));

        row(sures.getView().findViewById(R.id.rv_inventory_juz), 2).findViewById(R.id.rootRow).performClick();
        assertEquals(42, readerExtra(Main.class).getInt("cp"));
        row(sures.getView().findViewById(R.id.rv_inventory_page), 4).findViewById(R.id.rootRow).performClick();
        assertEquals(5, readerExtra(Main.class).getInt("cp"));

        row(list, 0).findViewById(R.id.parent_sname).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void juzTabOpensTheReaderAtJuzAndHizbMarks() throws Exception {
        JozTabInventory juz = tab(inventory(), JozTabInventory.class);
        RecyclerView list = juz.getView().findViewById(R.id.joz_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(30, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.hizb).performClick();
        assertEquals(22, readerExtra(Main.class).getInt("cp"));
        row(list, 2).findViewById(R.id.rootViewParent).performClick();
        assertEquals(42, readerExtra(Main.class).getInt("cp"));

        row(list, 1).performClick();
        assertEquals(30 + 8, list.getAdapter().getItemCount());
        View mark = row(list, 3);
        mark.findViewById(R.id.item_sureAye).performClick();
        int page = readerExtra(Main.class).getInt("cp");
        assertTrue(page > 22 && page <= 41);
        mark.findViewById(R.id.rootLinearJoz).performClick();
        assertEquals(page, readerExtra(Main.class).getInt("cp"));
    }
}
