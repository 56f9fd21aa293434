/*
 * Jumps the main ViewPager to the page holding a searched verse, then highlights that verse on the
 * page's fragment. All the work runs on the UI thread: onPreExecute finds the page number and
 * moves the pager, doInBackground does nothing, and onPostExecute schedules the highlight. The
 * verse comes from the activity intent's a_id extra when present, otherwise from the list item at
 * position.
 */
package ir.drararia.hefzquran.asyncTasks;

import android.os.AsyncTask;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ir.drararia.hefzquran.Adapters.ListViewAdapter;
import ir.drararia.hefzquran.Adapters.ViewPagerAdapter;
import ir.drararia.hefzquran.model.SearchModel;
import ir.drararia.hefzquran.presenter.MainPresenter;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.utils.Util;

public   class HighlightResult extends AsyncTask<Void, Void, Void>{

    private ListViewAdapter listViewAdapter;
    private int position;
    private ViewPager mViewPager;
    private SearchModel current;
    private AppCompatActivity activity;
    private ViewPagerAdapter viewPagerAdapter;
    private MainPresenter presenter;
    private Page pageFragment;

    public HighlightResult(int position, ListViewAdapter listViewAdapter, MainPresenter presenter, ViewPagerAdapter viewPagerAdapter, ViewPager mViewPager, AppCompatActivity activity) {
        this.position = position;
        this.listViewAdapter = listViewAdapter;
        this.presenter = presenter;
        this.viewPagerAdapter = viewPagerAdapter;
        this.mViewPager = mViewPager;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        int pn;
        if (activity.getIntent().hasExtra("a_id")) {
            pn = presenter.fetchPageOfAye(activity.getIntent().getExtras().getString("a_id"));
        } else {
            current = listViewAdapter.getItem(position);
            pn = presenter.fetchPageOfAye(current.getA_id());
        }
        // In landscape two-page mode an even page number selects the item one earlier, so pn 6
        // selects item 4 while pn 7 selects item 6; otherwise the item is pn - 1. The whole &&
        // chain is the ternary's condition, and the fragment is always taken at pn - 1.
        mViewPager.setCurrentItem((pn - (Util.isLandScape() && !((Main)activity).getMainView().setting.isOnePaginMode() && (pn % 2 == 0) ? 2 : 1)));
        pageFragment = (Page) viewPagerAdapter.getFragmentAt(pn - 1);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        Main.AutoSpValue =false;
        if (activity.getIntent().hasExtra("a_id")){
            String aid = activity.getIntent().getExtras().getString("a_id");
            // Posted 1000 ms later on the UI thread's looper; both branches test the same extra as
            // onPreExecute did, so current is set whenever the else branch uses it.
            new Handler().postDelayed(() -> pageFragment.getPageView().highLightSearchedAye(aid), 1000);
        }else {
            new Handler().postDelayed(() -> pageFragment.getPageView().highLightSearchedAye(current), 1000);
        }
    }
}
