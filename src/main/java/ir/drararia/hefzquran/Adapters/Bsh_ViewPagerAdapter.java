/*
 * Supplies the pages of a ViewPager: BshPlay at position 0 and, only while the static
 * hasBshDataValue flag is true, BshTag at position 1. Fragments that are alive are tracked by
 * position in a SparseArray, added in instantiateItem and removed in destroyItem, so getFragmentAt
 * returns null for a page that currently has no fragment. setPrimaryItem records the fragment
 * being shown so that getCurrentFragment can return it.
 */
package ir.drararia.hefzquran.Adapters;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ir.drararia.hefzquran.ui.fragments.BshPlay;
import ir.drararia.hefzquran.ui.fragments.BshTag;

/// to manage bsh fragments
public class Bsh_ViewPagerAdapter extends FragmentStatePagerAdapter {

    @SuppressLint("UseSparseArrays")
    // Sparse array to keep track of registered fragments in memory
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private Fragment mCurrentFragment;

    @SuppressLint("StaticFieldLeak")
    public static boolean hasBshDataValue;

    public Bsh_ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null, which getCount never allows, because it
        // reports at most 2 pages.
        Fragment result = null;
        if (position == 0) {
            result = new BshPlay();
        } else if (position == 1) {
            result = new BshTag();
        }
        return result;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public Fragment getFragmentAt(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public int getCount() {
        return hasBshDataValue ? 2 : 1;
    }

    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Registers here instead of in getItem because the base class may return a fragment it
        // already holds without calling getItem again.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Replaces the reference only when the shown fragment differs from the stored one.
        if (getCurrentFragment() != object) {
            mCurrentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
