package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.SureTabInventoryPresenter;
import ir.drararia.hefzquran.view.SureTabInventoryView;

/**
 * Sura tab of the inventory: the suras with their juz/page children, and quick lists of the juz
 * and the pages. The search box filters its sura list by name.
 */
public class SureTabInventory extends Fragment {

    private SureTabInventoryPresenter presenter;

    public SureTabInventory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.inventory_fragment_sure_tab, container, false);
        root.setRotationY(180);
        presenter = new SureTabInventoryPresenter(root, (AppCompatActivity) getActivity());
        return root;
    }

    public SureTabInventoryView getSureTabInventoryView() {
        return presenter.getSureTabInventoryView();
    }
}
