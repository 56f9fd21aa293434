package ir.drararia.hefzquran.utils;

import android.app.Application;
import android.content.Context;

import ir.drararia.hefzquran.ui.App;

/**
 * Test application for the helpers' tests: gives App.context before the manifest's receivers are
 * built (AlarmReceiver's constructor needs it), without running ui.App's start-up.
 */
public class ContextApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        App.context = this;
    }
}
