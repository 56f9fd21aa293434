package ir.drararia.hefzquran;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import ir.drararia.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a user's session, not a test: starts the stand-in server, then the app in
 * Robolectric as Android starts it (the application class, then the launcher activity), and runs the actions given in the system property
 * {@code actions}, separated by ';', printing the screen after each one:
 * click:ID, type:ID=TEXT, pick:ID=POSITION (spinner, list or recycler row), menu:ID (drawer or options
 * menu item), back, wait:MILLIS. The README's start command runs it; the README's test command doesn't.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ReaderTest.AndroidAbsSpinner.class)
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Dialog shownDialog;
    private int step;

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server at " + StandInServer.shared().root());
        grantRequestedPermissions();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        start(launch);
        print("start");
        String actions = System.getProperty("actions", "");
        for (String action : actions.split(";")) {
            if (action.trim().isEmpty()) continue;
            try {
                perform(action.trim());
            } catch (Exception | Error e) {
                System.out.println("!! " + action + " failed: " + e);
                e.printStackTrace(System.out);
            }
            print(action.trim());
        }
    }

    private void grantRequestedPermissions() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void perform(String action) throws Exception {
        String verb = action.contains(":") ? action.substring(0, action.indexOf(':')) : action;
        String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        switch (verb) {
            case "click":
                find(name).performClick();
                break;
            case "type":
                ((EditText) find(name)).setText(value);
                break;
            case "pick":
                pick(find(name), Integer.parseInt(value));
                break;
            case "menu":
                menu(id(name));
                break;
            case "back":
                if (shownDialog != null && shownDialog.isShowing()) shownDialog.onBackPressed();
                else top().onBackPressed();
                break;
            case "wait":
                for (long waited = 0; waited < Long.parseLong(arg); waited += 50) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown action " + verb);
        }
        settle();
    }

    private int id(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private View find(String name) {
        int id = id(name);
        View view = null;
        if (shownDialog != null && shownDialog.isShowing() && shownDialog.getWindow() != null)
            view = shownDialog.getWindow().getDecorView().findViewById(id);
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + name + " on screen");
        return view;
    }

    private void pick(View view, int position) {
        if (view instanceof Spinner) {
            ((Spinner) view).setSelection(position);
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (view instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(position);
            holder.itemView.performClick();
        } else {
            throw new IllegalArgumentException("not a list: " + view);
        }
    }

    private void menu(int id) {
        NavigationView navigation = findOf(top().getWindow().getDecorView(), NavigationView.class);
        if (navigation != null && navigation.getMenu().findItem(id) != null) {
            navigation.getMenu().performIdentifierAction(id, 0);
        } else {
            shadowOf(top()).clickMenuItem(id);
        }
    }

    private <T> T findOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the action posted, opens the activities it started and drops the finished ones. */
    private void settle() throws Exception {
        for (int round = 0; round < 10; round++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (!stack.isEmpty() && top().isFinishing()) stack.pop().pause().stop().destroy();
            if (next == null) break;
            if (next.getComponent() == null) {
                System.out.println("-> outside the app: " + next);
                continue;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            start(next);
        }
        if (stack.isEmpty()) {
            System.out.println("-> the app closed");
            System.exit(0);
        }
        shownDialog = ShadowDialog.getLatestDialog();
    }

    private void print(String after) {
        step++;
        Activity activity = top();
        StringBuilder out = new StringBuilder();
        out.append("== ").append(step).append(". after ").append(after).append(": ")
                .append(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out, "  ");
        if (shownDialog != null && shownDialog.isShowing()) {
            out.append("  [dialog]\n");
            if (shownDialog instanceof AlertDialog) {
                out.append("    ").append(shadowOf(shownDialog).getTitle()).append('\n');
            }
            describe(shownDialog.getWindow().getDecorView(), out, "    ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.append("  [toast] ").append(toast).append('\n');
        ShadowToast.reset();
        System.out.print(out);
        saveScreen(activity.getWindow().getDecorView());
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0 || view instanceof EditText) {
                line = view.getClass().getSimpleName() + " \"" + text + "\"";
            }
            if (view instanceof CompoundButton) {
                line = view.getClass().getSimpleName() + " \"" + text + "\" " + (((CompoundButton) view).isChecked() ? "[on]" : "[off]");
            }
        } else if (view instanceof ProgressBar) {
            line = "ProgressBar " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        } else if (view.getId() != View.NO_ID && view.hasOnClickListeners()) {
            line = view.getClass().getSimpleName() + " (clickable)";
        }
        if (line != null) {
            String name = "";
            if (view.getId() != View.NO_ID) {
                try {
                    name = view.getResources().getResourceEntryName(view.getId()) + ": ";
                } catch (Exception ignored) {
                }
            }
            if (!view.isEnabled()) line += " (disabled)";
            out.append(indent).append(name).append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), out, indent);
        }
    }

    private void saveScreen(View root) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, "step-" + step + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  [screen] " + file.getPath());
        } catch (Throwable e) {
            System.out.println("  (no picture: " + e + ")");
        }
    }
}
