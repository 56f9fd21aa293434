/*
 * Lifecycle hooks an activity can forward to a helper, where onCreate also passes the activity
 * itself for the implementer to use.
 */
package ir.drararia.hefzquran.interfaces;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public interface InterfaceActivity {
    void onCreate(Bundle savedInstanceState, AppCompatActivity activity);

    void onPostCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onPause();

    void onResume();
}
