/*
 * Hosts the tag screen through a BshTagPresenter made in onCreateView, and exposes the presenter's
 * view. It clears the retain-instance flag both on detach and on destroy.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.BshTagPresenter;
import ir.drararia.hefzquran.view.BshTagView;

public class BshTag extends Fragment {

    private BshTagPresenter presenter;


    public BshTag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mark_fragment_bsh_tag, container, false);
        // The host activity is cast to AppCompatActivity, so hosting this fragment in any other
        // kind of activity throws here.
        presenter = new BshTagPresenter((AppCompatActivity) getActivity(), view);
        return view;
    }

    /**
     * Returns the presenter's view, so it works only after onCreateView has built the presenter.
     */
    public BshTagView getBshTagView() {
        return presenter.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // setRetainInstance(false) is called here and again in onDestroy, whichever of the two
        // runs first.
        setRetainInstance(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRetainInstance(false);

    }
}
