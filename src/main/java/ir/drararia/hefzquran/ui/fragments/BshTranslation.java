/*
 * Hosts the translation screen: it inflates the layout and passes it, with the activity, to a
 * BshTranslationPresenter.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.BshTranslationPresenter;

public class BshTranslation extends Fragment {

    private BshTranslationPresenter presenter;

    public BshTranslation() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mark_fragment_bsh_transtion, container, false);
        // The activity is cast to AppCompatActivity, so this fragment must be hosted by one.
        presenter = new BshTranslationPresenter((AppCompatActivity) getActivity(), view);
        return view;
    }
}
