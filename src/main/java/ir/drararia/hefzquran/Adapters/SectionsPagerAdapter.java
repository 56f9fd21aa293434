/*
 * Supplies the three inventory tabs (sure, juz, bookmark) to a ViewPager through
 * FragmentStatePagerAdapter. instantiateItem and destroyItem keep a position-to-fragment map of
 * the pages that are currently alive, so getFragmentAt returns null for a page that has been
 * destroyed or not yet created. setPrimaryItem records the page the pager reports as current, for
 * getCurrentFragment.
 */
package ir.drararia.hefzquran.Adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.BookMarkTabInventory;
import ir.drararia.hefzquran.ui.fragments.JozTabInventory;
import ir.drararia.hefzquran.ui.fragments.SureTabInventory;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.sure, R.string.juz, R.string.bookmark};
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private Fragment mCurrentFragment;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getFragmentAt(int index) {
        return registeredFragments.get(index);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * Positions 0, 1 and 2 create new tab fragments; anything else returns null, which getCount's
     * value of 3 keeps from being asked.
     */
    @Override
    public Fragment getItem(int position) {

        if (position == 0)
            return new SureTabInventory();
        else if (position == 1)
            return new JozTabInventory();
        else if (position == 2)
            return new BookMarkTabInventory();

        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return App.context.getResources().getString(TAB_TITLES[position]);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super may return a fragment restored from saved state rather than one built by getItem,
        // so the map is filled here instead of in getItem.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // mCurrentFragment stays null until the pager first calls setPrimaryItem.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return 3;
    }
}
