/*
 * Shows the bookmark inventory tab; a BookMarkTabInventoryPresenter is built on the inflated view,
 * and each time the fragment resumes, the tag, page and verse bookmark lists are reloaded and
 * refreshed.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.BookMarkTabInventoryPresenter;

public class BookMarkTabInventory extends Fragment {

    private BookMarkTabInventoryPresenter presenter;

    public BookMarkTabInventory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inventory_fragment_bookmark_tab, container, false);
        // The view is turned 180 degrees around its vertical axis before the presenter gets it.
        view.setRotationY(180);
        presenter = new BookMarkTabInventoryPresenter((AppCompatActivity) getActivity(), view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only lists whose adapter has already been created are reloaded and notified; each list
        // is loaded before its notify call, so the adapter shows the new data.
        if (presenter.getBookMarkView().mTAgBookmarkRecyclerAdapter != null) {
            presenter.getBookMarkView().loadTagsMark();
            presenter.getBookMarkView().notifyTagList();
        }
        if (presenter.getBookMarkView().mPageBookMarkListAdapter != null) {
            presenter.getBookMarkView().loadPageBookMarks();
            presenter.getBookMarkView().notifyPageList();
        }

        if (presenter.getBookMarkView().mAyeBookMarkListAdapter != null) {
            presenter.getBookMarkView().loadAyeMarks();
            presenter.getBookMarkView().notifyAyeList();
        }


        // Runs after all three reloads, so it sees the final contents of every list.
        presenter.getBookMarkView().checkEmptyAdapters();
    }
}
