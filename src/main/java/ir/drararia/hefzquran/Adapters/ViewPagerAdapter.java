/*
 * Pages through a fixed number of fragments, each a Translation or a Page fragment for its
 * position, depending on the mode given at construction. instantiateItem and destroyItem keep a
 * map of the fragments currently alive so getFragmentAt can reach them, and setPrimaryItem records
 * the one shown as current. In landscape each page takes half the width, so two show side by side,
 * unless the isOnePaging preference is set.
 */
package ir.drararia.hefzquran.Adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.ui.fragments.Translation;
import ir.drararia.hefzquran.utils.Util;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set only in the constructor; no method here changes it later.
     */
    private int count = 0;
    private String mode;
    private Fragment mCurrentFragment;

    /**
     * Holds only live fragments; destroyItem removes a position, so getFragmentAt returns null for
     * any page not currently instantiated.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public ViewPagerAdapter(FragmentManager fm, int count, String mode) {
        super(fm);
        this.count = count;
        this.mode = mode;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public Fragment getFragmentAt(int pos) {
        return registeredFragments.get(pos);
    }

    @Override
    public int getCount() {

        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The base returns POSITION_UNCHANGED, so notifyDataSetChanged does not recreate existing
        // pages.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (mode) {
            case ViewPagerAdapterMode.Mode.TRANSLATION:
                return Translation.getInstance(position);

            case ViewPagerAdapterMode.Mode.PAGE:
                return Page.getInstance(position);

            default:
                return null;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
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
    public float getPageWidth(int position) {
        // Example: in landscape with isOnePaging false each page is 0.5 wide; with it true, or in
        // portrait, the base width of 1 is used.
        boolean isLandscape = Util.isLandScape();
        if (isLandscape) {
            boolean state = App.getApplicationSharedPreferences().getBoolean("isOnePaging",
                    false);
            if (state) {
                return super.getPageWidth(position);
            } else {
                return 0.5f;
            }

        } else {
            return super.getPageWidth(position);
        }

    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only reassigns when the primary fragment changes; the field stays null until the first
        // call.
        if (getCurrentFragment() != object) {
            mCurrentFragment = (Fragment) object;
        }

        super.setPrimaryItem(container, position, object);
    }
}
