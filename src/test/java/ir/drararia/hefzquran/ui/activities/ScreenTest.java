/*
 * Drives activities under Robolectric the way a user's taps would. open builds an activity, runs
 * it up to resumed and records its controller. follow checks the intent the previous tap started
 * and opens that screen. closeScreens tears down every recorded screen after each test. The other
 * helpers act on what is shown: they press dialog buttons, swipe a list row to its remove button,
 * find views by their text, lay out RecyclerView rows and read the reader's JSON extra. Nearly
 * every helper first idles the main looper, so work posted by the previous action has run before
 * anything is read.
 */
package ir.drararia.hefzquran.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.drararia.hefzquran.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Walks the app's screens as a user does: taps open the next screen, which is then started. */
public abstract class ScreenTest {

    /**
     * Static, so it is shared by every test in the run. It keeps controllers in opening order,
     * which lets closeScreens destroy the newest screen first, and it is emptied after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned, so
        // its views are already inflated and bound.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static <T extends Activity> T follow(Class<T> cls) {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second follow
        // sees the next screen started, not the same one again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        // Only the target class name is compared; the intent's extras are handed unchanged to the
        // opened screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The app is closed after each test: its screens go through their ends. */
    @After
    public void closeScreens() {
        // Screens are walked from the newest back to the oldest, unwinding them as a back stack
        // would.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop makes at most 500 passes 10 ms apart, which is about five seconds. Each pass
        // idles the looper so results posted from background threads reach the main thread; if the
        // condition never holds, the assert below fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * which is one of the DialogInterface BUTTON_ constants. The latest dialog has to be either an
     * androidx or a platform AlertDialog, because any other dialog fails the cast below.
     */
    static void clickDialogButton(int which) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
        else ((android.app.AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Swipes row position open, on the side its menu is, and taps its remove button. */
    static void slideAndRemove(ListView list, int position) {
        // Right is tried first, then left; the first side whose row shows the remove text is
        // clicked.
        for (int direction : new int[]{MenuItem.DIRECTION_RIGHT, MenuItem.DIRECTION_LEFT}) {
            ((SlideAndDragListView) list).slideItem(position, direction);
            ShadowLooper.idleMainLooper();
            // Measuring and laying out the list after the slide makes the row's menu views exist
            // as children before they are searched.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // getChildAt counts only visible rows, so the first visible position is subtracted.
            // For example, adapter position 7 with first visible position 5 is child 2.
            View remove = find(list.getChildAt(position - list.getFirstVisiblePosition()), list.getContext().getString(R.string.remove));
            if (remove != null) {
                remove.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no remove button");
    }

    /**
     * Depth-first search that returns the first TextView (buttons included) whose text equals text
     * exactly, or null if there is none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                View found = find(((ViewGroup) view).getChildAt(c), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row at an adapter position of a list, laid out as on a screen. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        // Rows are bound only if they fit the 4000-pixel height; for a position outside it,
        // findViewHolderForAdapterPosition gives null and the next line throws.
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The "extra" of the reader screen just opened. */
    static JSONObject readerExtra(Class<?> expected) throws Exception {
        ShadowLooper.idleMainLooper();
        // This takes the intent off the same queue as follow, so the reader intent has to be the
        // next one started.
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), reader.getComponent().getClassName());
        return new JSONObject(reader.getStringExtra("extra"));
    }
}
