/*
 * Drives the home screen under Robolectric: it checks that the launcher opens it, that its buttons
 * and drawer items start their screens, and that it restores backed-up preferences when a restore
 * is pending. Each test builds a fresh activity through start(), acts on a view or menu item, and
 * then reads the started intent through nextScreen(). nextScreen() takes the intent off the
 * application shadow's queue, so each started screen can be checked only once, and a second call
 * returns null unless something else was started.
 */
package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.purchase.MahsulatActivity;
import ir.drararia.hefzquran.ui.App;

/** The home screen: the app starts on it, its buttons and drawer items open their screens. */
@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {

    /**
     * Runs before every test so each screen starts with external storage already granted.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private BasicActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // click listeners are ready when this returns.
        return Robolectric.buildActivity(BasicActivity.class).setup().get();
    }

    private Class<?> nextScreen() {
        // Clicks may post startActivity to the main looper, so the looper is drained first.
        // Otherwise the intent is not queued yet and the result would be null.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, Intent.class for an intent with no component, and
        // otherwise the class the intent names.
        return next == null ? null : next.getComponent() == null ? Intent.class : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test rather than returning null,
            // which would look like "nothing started".
            throw new AssertionError(e);
        }
    }

    @Test
    public void appStartsOnTheHomeScreenWithItsButtons() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must name this activity, which makes it the app's entry
        // screen.
        assertEquals(BasicActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        BasicActivity home = start();
        assertEquals(home.getString(R.string.app_fullname), ((TextView) home.findViewById(R.id.toolbarTitle)).getText().toString());
        for (int id : new int[]{R.id.fab, R.id.btnAzmoon, R.id.btnPractice, R.id.btnAlarm, R.id.btnSchedule,
                R.id.btnHomework, R.id.btnHefzStep, R.id.btnConsulting}) {
            LinearLayout button = home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The drawer's third menu item, at index 2, must carry the activation title.
        assertEquals(home.getString(R.string.activation), drawer.getMenu().getItem(2).getTitle().toString());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        BasicActivity home = start();
        home.findViewById(R.id.fab).performClick();
        assertEquals(Inventory.class, nextScreen());
        home.findViewById(R.id.btnAzmoon).performClick();
        assertEquals(AzmoonMenuActivity.class, nextScreen());
        home.findViewById(R.id.btnPractice).performClick();
        assertEquals(Practice.class, nextScreen());
        home.findViewById(R.id.btnAlarm).performClick();
        assertEquals(ReportMenuActivity.class, nextScreen());
        home.findViewById(R.id.btnSchedule).performClick();
        assertEquals(ScheduleActivity.class, nextScreen());
        home.findViewById(R.id.btnConsulting).performClick();
        assertEquals(Consulting.class, nextScreen());

        // Homework and the hefz-step need a schedule first.
        home.findViewById(R.id.btnHomework).performClick();
        // null here means the click queued no activity, and the toast shows why.
        assertEquals(null, nextScreen());
        assertEquals(home.getString(R.string.not_yet_scheduled), ShadowToast.getTextOfLatestToast());
        // Clears the toast record so the next assertion can only pass on a toast raised by the
        // hefz-step click.
        ShadowToast.reset();
        home.findViewById(R.id.btnHefzStep).performClick();
        assertEquals(null, nextScreen());
        assertEquals(home.getString(R.string.not_yet_scheduled), ShadowToast.getTextOfLatestToast());

        // storage granted when the inventory asked for it opens the inventory once
        home.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The inventory start from the fab click was already taken off the queue above, so this
        // Inventory can only come from the permission result. The null on the next line shows it
        // was started a single time.
        assertEquals(Inventory.class, nextScreen());
        assertEquals(null, nextScreen());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        BasicActivity home = start();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.profile, 0);
        assertEquals(Register.class, nextScreen());
        // With no user logged in, the profile item opens registration and also shows the "not
        // logged in" toast.
        assertEquals(home.getString(R.string.not_login_yet), ShadowToast.getTextOfLatestToast());
        drawer.getMenu().performIdentifierAction(R.id.activation, 0);
        assertEquals(MahsulatActivity.class, nextScreen());
        drawer.getMenu().performIdentifierAction(R.id.setting, 0);
        assertEquals(Setting.class, nextScreen());
    }

    @Test
    public void aboutUsShowsItsDialog() {
        BasicActivity home = start();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.about_us, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        LinearLayout root = dialog.findViewById(R.id.dialog_linear_root);
        assertEquals(home.getString(R.string.about_us), ((TextView) root.getChildAt(0)).getText().toString());
        // Child 1 of the dialog's root is skipped. Only the title at index 0 and the description
        // at index 2 are checked.
        assertEquals(home.getString(R.string.about_us_desc), ((TextView) root.getChildAt(2)).getText().toString());
    }

    @Test
    public void pendingRestoreBringsBackTheBackedUpPreferences() {
        SharedPreferences shp = App.getApplicationSharedPreferences();
        // commit() writes at once, so the backup on the next line reads 7 and true.
        shp.edit().putInt("ten_lesson_size", 7).putBoolean("keepScreen", true).commit();
        App.SPBackup(new AssetDataBaseManager(RuntimeEnvironment.getApplication()));
        // Clears everything and then sets a different lesson size and the restore flag. This way
        // the 7 read later can only have come from the backup.
        shp.edit().clear().putInt("ten_lesson_size", 3).putBoolean("inRestoreMode", true).commit();

        start();
        // Any restore work the activity posts during startup runs here, before the values are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(7, shp.getInt("ten_lesson_size", 0));
        assertTrue(shp.getBoolean("keepScreen", false));
        // The flag must be gone after the restore, or a later start would restore again.
        assertFalse(shp.contains("inRestoreMode"));
    }
}
