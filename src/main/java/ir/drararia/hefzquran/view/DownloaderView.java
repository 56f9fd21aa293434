/*
 * Sets up the download manager screen. `init` reads the starting tab from the `vp_pos` intent
 * extra, selects it, copies the reciter details from the intent, and places a
 * `DownloadRecyclerFragment` in `dl_container`. Each tab change swaps the fragment: `Reciter` for
 * tab 1, `DownloadRecyclerFragment` otherwise. Each change also records the tab in the static
 * `DownloadRecyclerFragment.tabPosition`. `Settings` is injected in the constructor and drives
 * layout direction in `applySettingChanges`. `init` must run before `setupListeners` and
 * `applySettingChanges`, because both use `tabLayout`.
 */
package ir.drararia.hefzquran.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.DownloaderPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.ui.fragments.Reciter;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import javax.inject.Inject;

public class DownloaderView implements IView.IViewActivity {
    /**
     * One-shot guard: the tab 1 label switches to the `audios` string at most once, on the first
     * `attachFragment` call that sees a true `redirect` extra.
     */
    private boolean flag = true;

    private AppCompatActivity activity;
    private DownloaderPresenter presenter;
    private TabLayout tabLayout;
    @Inject
    Settings setting;
    public String reciterArt;
    public String reciterTitle;
    public String reciterFileName;
    public String reciterInServer;

    public DownloaderView(AppCompatActivity activity, DownloaderPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // Injection happens in the constructor so that `setting` is ready before `init` calls
        // `checkValues`.
        App.getSettingComponent().injectSetting(this);

    }

    @Override
    public void init() {
        setting.checkValues();
        tabLayout = activity.findViewById(R.id.dl_tabs);
        Util.setTabTypeFace(activity, Constants.samim, tabLayout);

        // Defaults to tab 0 when the intent has no `vp_pos`. For example, `vp_pos` 2 selects the
        // third tab and also becomes the fragment's `pos` argument.
        int vp_pos = activity.getIntent().hasExtra("vp_pos") ? activity.getIntent().getExtras().getInt("vp_pos") : 0;
        tabLayout.getTabAt(vp_pos).select();
        DownloadRecyclerFragment.tabPosition = vp_pos;
        ((TextView) activity.findViewById(R.id.toolbarTitle)).setText(activity.getString(R.string.downloadManager));
        ImageView toolbarIcon = activity.findViewById(R.id.toolbarIcon);
        Picasso.get().load(R.drawable.ic_download_all).into(toolbarIcon);

        // Each reciter field is null when its extra is missing, and is passed on unchanged into
        // the fragment arguments.
        reciterArt = activity.getIntent().getStringExtra("art");
        reciterTitle = activity.getIntent().getStringExtra("title");
        reciterFileName = activity.getIntent().getStringExtra("reciterFileName");
        reciterInServer = activity.getIntent().getStringExtra("reciterInServer");

        attachFragment(new DownloadRecyclerFragment(), vp_pos);

    }

    /**
     * Every call builds a fresh Bundle holding the position and the four reciter strings, then
     * replaces whatever fragment is in `dl_container`.
     */
    private void attachFragment(Fragment fragment, int pos) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("art", reciterArt);
        bundle.putString("title", reciterTitle);
        bundle.putString("reciterFileName", reciterFileName);
        bundle.putString("reciterInServer", reciterInServer);
        fragment.setArguments(bundle);
        transaction.replace(R.id.dl_container, fragment);
        transaction.commit();
        if (flag && activity.getIntent().hasExtra("redirect") && activity.getIntent().getBooleanExtra("redirect", false)) {
            tabLayout.getTabAt(1).setText(activity.getString(R.string.audios));
            flag = false;
        }
    }

    @Override
    public void setupListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DownloadRecyclerFragment.tabPosition = tab.getPosition();
                activity.findViewById(R.id._relative_toolbar).setVisibility(View.GONE);
                activity.findViewById(R.id.toolbarTitle).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.toolbarIcon).setVisibility(View.GONE);
                // Tab 1 shows `Reciter`. The other tabs reuse `DownloadRecyclerFragment` with
                // their own position and reset the tab 1 label to the `reciters` string, undoing
                // any `audios` label set by a redirect.
                if (tab.getPosition() == 1) {
                    attachFragment(new Reciter(), 1);
                } else {
                    attachFragment(new DownloadRecyclerFragment(), tab.getPosition());
                    tabLayout.getTabAt(1).setText(activity.getString(R.string.reciters));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                DownloadRecyclerFragment.tabPosition = tab.getPosition();

            }
        });
    }


    @Override
    public void applySettingChanges() {
        ViewCompat.setLayoutDirection(tabLayout, setting.getLayout_Direction());
        // Direction 0 leaves the back arrow as drawn; any other value turns it 180 degrees.
        activity.findViewById(R.id.toolbarBack).setRotation(setting.getLayout_Direction() == 0 ? 0f : 180f);
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), setting.getLayout_Direction());
    }


    @Override
    public void notifyUser(String mes, int type) {
        switch (type) {
            case 0:
                Toasty.error(activity, mes).show();
                break;
            case 1:
                Toasty.info(activity, mes).show();
                break;
            case 2:
                Toasty.success(activity, mes).show();
                break;
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
