/*
 * Inflates the inventory tab layout, mirrors it and passes it, together with the host activity, to
 * JozTabInventoryPresenter, which drives its content.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.JozTabInventoryPresenter;

public class JozTabInventory extends Fragment {

    private JozTabInventoryPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.inventory_fragment_page_tab, container, false);
        // A 180-degree rotation about the Y axis mirrors the view horizontally; the next line
        // requires the host to be an AppCompatActivity.
        root.setRotationY(180f);
        presenter = new JozTabInventoryPresenter((AppCompatActivity) getActivity(), root);
        return root;
    }

}
