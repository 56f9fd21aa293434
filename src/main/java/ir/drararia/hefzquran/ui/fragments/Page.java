/*
 * Shows one page inside a pager. The "pos" argument plus an offset read from the activity's
 * "extra" JSON gives the page number, and PagePresenter renders that page on a background thread
 * into a mirrored layout. The instance is retained across configuration changes while it is alive,
 * and retention is switched off on destroy or detach.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.PagePresenter;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.PageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Page extends Fragment {

    /**
     * Stores the index under "pos", the key onCreate reads.
     */
    public static Fragment getInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        Page page = new Page();
        page.setArguments(bundle);
        return page;
    }

    public int position;
    public int offset;
    public PagePresenter presenter;
    JSONObject object;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("pos");
        try {
            object = new JSONObject(getActivity().getIntent().getExtras().getString("extra"));
            // offset is the first element Util.getStartEndPageRange returns for "Range"; if that
            // element is 50 and pos is 2, onCreateView shows page 52. On a JSONException offset
            // stays 0.
            offset = Util.getStartEndPageRange(object.getString("Range"))[0];
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pagelayout_fragment_page, container, false);
        root.setRotationY(180f);
        presenter = new PagePresenter(root, (AppCompatActivity) getActivity(), position);
        // presenter.show runs off the main thread; object is null if the JSON could not be parsed.
        new Thread(() -> presenter.show(object, position + offset)).start();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is set in onCreateView, which runs before onResume.
        presenter.getView().applySettingChanges();
    }

    public PagePresenter getPagePresenter() {
        return presenter;
    }

    public PageView getPageView() {
        return presenter.getView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRetainInstance(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setRetainInstance(false);
    }


}
