/*
 * Opens the joz-status report screen: it inflates the layout and toolbar, gets Settings through
 * the setting component, and passes itself to a JozStatusPresenter. On each resume it asks the
 * presenter's view to set its listener again.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.JozStatusPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.JozStatusView;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReportJozDataActivity extends AppCompatActivity {
    JozStatusPresenter presenter;
    JozStatusView view;
    @Inject
    Settings settings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.report_activity_joz_status);

        Util.initToolbar(R.string.jozStatus, R.drawable.ic_icon_history, this);//toolbar

        // settings is null until this injection runs, so it must come before the rotation below
        // reads the layout direction.
        App.getSettingComponent().injectSetting(this);

        // The back arrow turns 180 degrees unless the direction is LTR.
        findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == ViewCompat.LAYOUT_DIRECTION_LTR ? 0 : 180); //toolbar indicator

        // The presenter is built from this activity, and onResume reaches the view only through
        // presenter.getView().
        presenter = new JozStatusPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the listener is set again after the
        // user comes back from another screen.
        presenter.getView().setJozRvListener();
    }

    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(baseContext));
    }
}
