/*
 * Connects a player settings screen to its presenter. The constructor injects Settings and sets up
 * the toolbar. init then loads the three repeat counts and the interrupt flag from the presenter
 * into the widgets. setupListeners writes them back when Save is pressed. init has to run before
 * setupListeners, because the save handler reads the widget fields that init looks up.
 */
package ir.drararia.hefzquran.view;

import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.MemoPlayerSettingsPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.ValueSelector;
import ir.drararia.hefzquran.utils.Util;

import javax.inject.Inject;

public class MemoPlayerSettingsView implements IView.IViewActivity {

    private MemoPlayerSettingsPresenter presenter;
    private AppCompatActivity activity;

    /**
     * Filled by the injection call in the constructor, not from the constructor's arguments.
     */
    @Inject
    Settings settings;

    private ValueSelector segment_repeat_vls;
    private ValueSelector aye_repeat_vls;
    private ValueSelector range_repeat_vls;

    private CheckBox has_interrupt_chbx;

    private Button save_settings_btn;

    public MemoPlayerSettingsView(AppCompatActivity activity, MemoPlayerSettingsPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;

        // This must come before applySettingChanges, which reads the injected settings.
        App.getSettingComponent().injectSetting(this);

        Util.initToolbar(R.string.settings, R.drawable.ic_icon_settings, this.activity);
    }

    /**
     * Messages sent to this screen are dropped without showing anything.
     */
    @Override
    public void notifyUser(String message, int type) {
        // ignore
    }

    @Override
    public void init() {
        segment_repeat_vls = activity.findViewById(R.id.segment_repeat_vls);
        aye_repeat_vls = activity.findViewById(R.id.aye_repeat_vls);
        range_repeat_vls = activity.findViewById(R.id.range_repeat_vls);

        has_interrupt_chbx = activity.findViewById(R.id.has_interrupt_chbx);

        save_settings_btn = activity.findViewById(R.id.save_settings_btn);

        segment_repeat_vls.setMinValue(1);
        aye_repeat_vls.setMinValue(1);
        range_repeat_vls.setMinValue(1);

        segment_repeat_vls.setValue(presenter.getSegmentRepeat());
        aye_repeat_vls.setValue(presenter.getAyeRepeat());
        range_repeat_vls.setValue(presenter.getRangeRepeat());

        has_interrupt_chbx.setChecked(presenter.isHasInterrupt());
    }

    @Override
    public void setupListeners() {
        // The widgets are read at click time, so the presenter gets whatever is shown when Save is
        // pressed.
        save_settings_btn.setOnClickListener(view -> {
            presenter.setSegmentRepeat(segment_repeat_vls.getValue());
            presenter.setAyeRepeat(aye_repeat_vls.getValue());
            presenter.setRangeRepeat(range_repeat_vls.getValue());

            presenter.setHasInterrupt(has_interrupt_chbx.isChecked());

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so code reading the flag after onBackPressed already sees true.
            presenter.getPrefs().edit()
                    .putBoolean("isSettingsUpdated", true)
                    .apply();

            activity.onBackPressed();
        });
    }

    @Override
    public void applySettingChanges() {
        settings.checkValues();
        // flip arrow image if necessary
        activity.findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == ViewCompat.LAYOUT_DIRECTION_LTR ? 0 : 180);
        // The toolbar takes the same direction that decided the arrow's rotation. An LTR value
        // keeps the arrow at 0 degrees, and any other value, such as RTL, turns it 180 degrees.
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), settings.getLayout_Direction());
    }
}
