package ir.drararia.hefzquran.moduls.wizard.ui;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.model.Settings;

import javax.inject.Inject;

/**
 * A wizard page fragment that takes the display settings; the setting component injects it.
 */
public class CustomerInfoFragment extends Fragment {
    @Inject
    Settings setting;
}
