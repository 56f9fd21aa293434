package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.ReciterPresenter;

/**
 * Reciters tab of the download manager: the reciters with their downloaded sura count, a search
 * box, and a way into each reciter's sura list.
 */
public class Reciter extends Fragment {

    private ReciterPresenter presenter;

    public Reciter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reciter, container, false);
        presenter = new ReciterPresenter((AppCompatActivity) getActivity(), root);
        return root;
    }
}
