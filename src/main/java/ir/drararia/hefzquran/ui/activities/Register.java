/*
 * Registration screen that sets its layout and leaves the work to RegisterPresenter, reached
 * through getRegisterView. On destroy it unregisters the SMS receiver the view holds, and any
 * permission result sends it back to do_register_user.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.RegisterPresenter;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.RegisterView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Register extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public RegisterPresenter getPresenter() {
        return presenter;
    }

    RegisterPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        setContentView(R.layout.user_login_activity);
        presenter = new RegisterPresenter(this);
    }


    /**
     * Only usable after onCreate has built the presenter; before that the presenter is null.
     */
    public RegisterView getRegisterView() {
        return presenter.getView();
    }


    @Override

    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver only when the view holds one, so a screen that never set it up
        // closes without touching receivers.
        if (getRegisterView().getSmsReceiver() != null)
            unregisterReceiver(getRegisterView().getSmsReceiver());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for every permission result, whatever the request code or grant outcome, and leaves
        // the handling to do_register_user.
        getRegisterView().do_register_user();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }
}
