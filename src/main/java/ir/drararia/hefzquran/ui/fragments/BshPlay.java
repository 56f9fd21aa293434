/*
 * Hosts the playback range screen through a BshPlayPresenter made in onCreateView. When paused, it
 * copies the selected positions of four spinners (start and end surah, start and end verse) into
 * the repository of the host Main activity's mainViewModel. When resumed, it reads four values
 * from mainViewModel and puts each non-null one back into its spinner. The host must be Main,
 * because both methods cast to it.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.BshPlayPresenter;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.view.BshPlayView;

public class BshPlay extends Fragment {

    private BshPlayPresenter presenter;

    public BshPlay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mark_fragment_bsh_play, container, false);
        // The presenter is made once per view creation, and getBshPlayView and getPresenter return
        // it, so both are valid only after onCreateView has run.
        presenter = new BshPlayPresenter((AppCompatActivity) getActivity(), view);
        return view;
    }

    public BshPlayView getBshPlayView() {
        return presenter.getView();
    }

    public BshPlayPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Throws ClassCastException if the host is not Main.
        Main activity = (Main) getActivity();
        // Only spinner positions are stored, not the chosen items, so restoring them needs the
        // spinners to hold the same lists in the same order.
        activity.mainViewModel.repository.setFromSure_spinnerData(getBshPlayView().getFromsure().getSelectedItemPosition());
        activity.mainViewModel.repository.setToSure_spinnerData(getBshPlayView().getToSure().getSelectedItemPosition());
        activity.mainViewModel.repository.setFromAye_spinnerData(getBshPlayView().getFromAyeSp().getSelectedItemPosition());
        activity.mainViewModel.repository.setToAye_spinnerData(getBshPlayView().getToAyeSp().getSelectedItemPosition());


    }

    @Override
    public void onResume() {
        super.onResume();
        Main activity = (Main) getActivity();
        Integer fromSure = activity.mainViewModel.getFromSureSpinnerData().getValue();
        Integer toSure = activity.mainViewModel.getToSureSpinnerData().getValue();
        Integer fromAye = activity.mainViewModel.getFromAyeSpinnerData().getValue();
        Integer toAye = activity.mainViewModel.getToAyeSpinnerData().getValue();

        // A null value leaves that spinner at its current selection. The start and end surah are
        // set before the verse spinners.
        if (fromSure!=null)getBshPlayView().getFromsure().setSelection(fromSure);
        if (toSure!=null)getBshPlayView().getToSure().setSelection(toSure);
        if (fromAye!=null)getBshPlayView().getFromAyeSp().setSelection(fromAye);
        if (toAye!=null)getBshPlayView().getToAyeSp().setSelection(toAye);

    }
}
