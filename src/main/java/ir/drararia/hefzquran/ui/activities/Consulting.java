/*
 * Screen offering education and consulting buttons, whose toolbar and layout direction follow the
 * injected Settings. onCreate inflates the layout, then calls init to inject Settings and bind
 * views, setupListeners to wire clicks, and applySettingChanges to set direction and gravity. This
 * order matters because the later steps use fields that init fills. onResume applies the settings
 * again, so changes made in other screens show on return.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.IView;

import javax.inject.Inject;

public class Consulting extends AppCompatActivity implements IView.IViewActivity {

    private LinearLayout btn_consulting, btn_educate;
    /**
     * Filled by Dagger inside init and null until then.
     */
    @Inject
    Settings setting;
    private TextView toolbarTitle;
    private ImageView toolBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.activity_consulting);
        init();
        setupListeners();
        applySettingChanges();
    }

    @Override
    public void init() {
        // Must come first because every later line here and in applySettingChanges reads setting.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();

        btn_consulting = findViewById(R.id.btnConsulting);
        btn_educate = findViewById(R.id.btnEducate);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(R.string.app_fullname);
        toolBarBack = findViewById(R.id.toolbarBack);
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getResources().getString(R.string.enterToMoshaver));
        // Direction 0 keeps the back arrow as drawn, and any other value turns it 180 degrees to
        // point the other way.
        toolBarBack.setRotation(setting.getLayout_Direction() == 0 ? 0 : 180);
    }

    @Override
    public void setupListeners() {
        btn_educate.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), EducationList.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        btn_consulting.setOnClickListener(view -> {
        });


        toolBarBack.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void applySettingChanges() {
        setting.checkValues();
        // One direction value drives both the toolbar and the linear_c container.
        ViewCompat.setLayoutDirection(findViewById(R.id.toolbar), setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(findViewById(R.id.linear_c), setting.getLayout_Direction());
        // The configured gravity is combined bitwise with CENTER before it is applied to the
        // title.
        toolbarTitle.setGravity(setting.getLayout_Gravity() | Gravity.CENTER);

    }

    @Override
    protected void onResume() {
        super.onResume();
        applySettingChanges();
    }

    @Override
    public void notifyUser(String message, int type) {

        // Type 0 shows an error toast, 1 an info toast and 2 a success toast. Any other value
        // shows nothing.
        switch (type) {
            case 0:
                Toasty.error(this, message).show();
                break;

            case 1:
                Toasty.info(this, message).show();
                break;

            case 2:
                Toasty.success(this, message).show();
                break;
        }
    }
}
