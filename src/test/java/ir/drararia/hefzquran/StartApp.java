package ir.drararia.hefzquran;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import ir.drararia.hefzquran.media.RecitationTest;
import ir.drararia.hefzquran.model.SpanPosModel;
import ir.drararia.hefzquran.ui.MyClickableSpan;
import ir.drararia.hefzquran.ui.TestApp;
import ir.drararia.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a user's session, not a test: starts the stand-in server, then the app in
 * Robolectric as Android starts it (the application class, then the launcher activity), and runs the
 * actions given in the system property {@code actions}, separated by ';', printing the screen after
 * each one. It plays Android's part between them: activity results and resumes, started services,
 * media durations, alarms, the process's end, boot, SMS and connectivity. The README's start section lists the verbs;
 * its start command runs this class, its test command doesn't.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ReaderTest.AndroidAbsSpinner.class, RecitationTest.DeviceSeekMediaPlayer.class})
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code each open activity was started with (-1: no result wanted). */
    private final Map<Activity, Integer> requestCodes = new IdentityHashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The microphone of each recording (the host asks for a source at each read). */
    private final Map<AudioRecord, Microphone> microphones = new IdentityHashMap<>();
    private ShadowActivity instrumentation;
    /** An activity waiting for an answer from outside the app (a picker), and its request code. */
    private ActivityController<? extends Activity> waiting;
    private int waitingCode;
    private NetworkInfo network;
    private int step, startId;
    /** The app's process has ended (killed, or a reboot) and no new one has started. */
    private boolean ended;
    /** Seconds the wall clock runs ahead of the host's. */
    private long clockOffset;

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server at " + StandInServer.shared().root());
        grantRequestedPermissions();
        // MediaPlayer gets each data source's duration from its file; a file descriptor is named by its file and offset
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd"))) + "|" + offset;
            } catch (IOException e) {
                return fd + "|" + offset;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(this::media);
        ShadowAudioRecord.setSourceProvider(record -> microphones.computeIfAbsent(record, Microphone::new));
        // a mobile LTE network, for which Picasso keeps its thread count on each change (the JVM's pool refuses a core size above the maximum)
        network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        start(launch, -1);
        instrumentation = shadowOf(top());
        settle();
        print("start");
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.trim().isEmpty()) continue;
            try {
                perform(action.trim());
            } catch (Exception | Error e) {
                System.out.println("!! " + action + " failed: " + e);
                for (StackTraceElement at : e.getStackTrace()) {
                    if (at.getClassName().equals(StartApp.class.getName())) break;
                    System.out.println("\tat " + at);
                }
            }
            print(action.trim());
        }
    }

    private void grantRequestedPermissions() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requestCodes.put(top(), requestCode);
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
            case "click": tap(find(name), false); break;
            case "hold": tap(find(name), true); break;
            case "text": text(arg); break;
            case "row": tap(inside(row(find(name), Integer.parseInt(value.split("/")[0])), value.split("/")[1]), false); break;
            case "type": field(name).setText(value); break;
            case "pick": pick(find(name), Integer.parseInt(value)); break;
            case "menu": menu(id(name)); break;
            case "aye": aye(arg, false); break;
            case "holdaye": aye(arg, true); break;
            case "swipe": swipe(find(name), value.equals("left") ? -1 : 1); break;
            case "seek": seek(find(name), Float.parseFloat(value)); break;
            case "time": time(Integer.parseInt(arg.split(":")[0]), Integer.parseInt(arg.split(":")[1])); break;
            case "file": answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile()))); break;
            case "sms": sms(arg); break;
            case "net": net(arg.equals("on")); break;
            case "alarm": alarm(); break;
            case "clock": clock(arg); break;
            case "boot": boot(); break;
            case "rotate": rotate(); break;
            case "install": install(arg); break;
            case "note": note(name); break;
            case "back": back(); break;
            case "wait":
                for (long waited = 0; waited < Long.parseLong(arg); waited += 50) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                    runServices();
                }
                break;
            default: throw new IllegalArgumentException("unknown action " + verb);
        }
        settle();
    }

    // ------------------------------------------------------------------ finding what is shown

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    /** The windows from the top: the showing dialogs of the top activity, latest first, then the activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs()) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top())) shown.add(0, dialog);
        return shown;
    }

    /** The views a user sees, windows from the top, in order: visible, and on a pager's shown pages only (the current one and any beside it in view). */
    private List<View> shown() {
        List<View> views = new ArrayList<>();
        for (View root : windows()) collect(root, views);
        return views;
    }

    private void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        views.add(view);
        if (!(view instanceof ViewGroup)) return;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (view instanceof ViewPager && !((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                    && ReflectionHelpers.<Integer>getField(child.getLayoutParams(), "position") != ((ViewPager) view).getCurrentItem()
                    && (child.getRight() <= view.getScrollX() || child.getLeft() >= view.getScrollX() + view.getWidth()))
                continue;
            collect(child, views);
        }
    }

    private static boolean inWindow(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }

    /** The shown view with that id, one inside the window first; else a hidden one, for the refusal. */
    private View find(String name) {
        if (name.contains("@")) return nth(shown(), name);
        int id = id(name);
        View found = null;
        for (View view : shown())
            if (view.getId() == id && view.isShown()) {
                if (inWindow(view)) return view;
                if (found == null) found = view;
            }
        if (found != null) return found;
        for (View root : windows()) if ((found = root.findViewById(id)) != null) return found;
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    /** A view inside a row: by its id, or by TYPE@N, its place among the row's shown views of that type. */
    private View inside(View row, String name) {
        if (!name.contains("@")) return row.findViewById(id(name));
        List<View> views = new ArrayList<>();
        collect(row, views);
        return nth(views, name);
    }

    /** TYPE@N: the N-th (from 0) of those views whose class or a superclass has that simple name, e.g. NumberPicker@0. */
    private static View nth(List<View> views, String name) {
        String type = name.substring(0, name.indexOf('@'));
        int n = Integer.parseInt(name.substring(name.indexOf('@') + 1));
        for (View view : views)
            for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass())
                if (c.getSimpleName().equals(type)) {
                    if (n-- == 0) return view;
                    break;
                }
        throw new IllegalArgumentException("no " + name + " on screen");
    }

    /** The field with that id; with no id, the shown field that has the focus, else the first shown one. */
    private EditText field(String name) {
        if (!name.isEmpty()) return (EditText) find(name);
        EditText first = null;
        for (View view : shown())
            if (view instanceof EditText && view.isShown()) {
                if (view.isFocused()) return (EditText) view;
                if (first == null) first = (EditText) view;
            }
        if (first == null) throw new IllegalArgumentException("no text field on screen");
        return first;
    }

    private static <T> T findOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    // ------------------------------------------------------------------ a user's actions

    /** A click or long press, as a finger can give it: only on a shown, enabled view (scrolled to first). */
    private void tap(View view, boolean hold) {
        boolean shown = view.isShown() && shown().contains(view);
        if (!shown || !view.isEnabled()) {
            System.out.println("-> refused: " + label(view) + (shown ? "" : " (not shown)"));
            return;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (!(hold ? view.performLongClick() : view.performClick()) && !(view instanceof Checkable)) System.out.println("-> " + label(view) + " did not respond");
    }

    /** Clicks the shown view with that text (or its clickable row, tab or list item); popup-menu items too. */
    private void text(String text) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing())
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                if (text.contentEquals(item.getTitle())) {
                    popup.getMenu().performIdentifierAction(item.getItemId(), 0);
                    popup.dismiss();
                    return;
                }
            }
        for (View view : shown())
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
                for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
                    if (at.getParent() instanceof AdapterView && !at.isClickable()) {
                        AdapterView<?> list = (AdapterView<?>) at.getParent();
                        int position = list.getPositionForView(at);
                        list.performItemClick(at, position, list.getItemIdAtPosition(position));
                        return;
                    }
                    if (at.isClickable() || at.hasOnClickListeners()) {
                        tap(at, false);
                        return;
                    }
                }
                System.out.println("-> nothing to click at \"" + text + "\"");
                return;
            }
        throw new IllegalArgumentException("no text \"" + text + "\" on screen");
    }

    /** The row at that position of a list or recycler, scrolled into view. */
    private View row(View view, int position) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
                list.setSelection(position);
                idle();
            }
            return list.getChildAt(position - list.getFirstVisiblePosition());
        }
        RecyclerView list = findOf(view, RecyclerView.class);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void pick(View view, int position) {
        AdapterView<?> list = findOf(view, AdapterView.class);
        if (list instanceof Spinner) {
            list.setSelection(position);
        } else if (list != null) {
            View row = row(list, position);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            tap(row(view, position), false);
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

    /** A finger touching the middle of that aye on the reader's shown page, through the window: a tap, or a long press; then a double tap's time passes. */
    private void aye(String aId, boolean hold) {
        for (View view : shown()) {
            if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned) || !inWindow(view)) continue;
            TextView text = (TextView) view;
            Spanned spanned = (Spanned) text.getText();
            for (MyClickableSpan span : spanned.getSpans(0, spanned.length(), MyClickableSpan.class)) {
                if (!(span.getTag() instanceof SpanPosModel) || !aId.equals(((SpanPosModel) span.getTag()).A_id())) continue;
                ReaderTest.touch(text, span, hold, top());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
                return;
            }
        }
        throw new IllegalArgumentException("no aye " + aId + " on the shown page");
    }

    /** A finger drawn sideways across the middle of the view, through its window: -1 to the left, 1 to the right. */
    private void swipe(View view, int direction) {
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        float x = at.exactCenterX(), y = at.exactCenterY(), distance = at.width() * 0.4f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - direction * distance, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - direction * distance * (1 - i / 5f), y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + direction * distance, y, 0));
    }

    /** Moves a seek bar (or a bar inside the view, in the view's own units) as a drag does, or sets a number picker. */
    private void seek(View view, float value) {
        if (view instanceof NumberPicker) {
            ReflectionHelpers.callInstanceMethod(view, "setValueInternal",
                    ClassParameter.from(int.class, (int) value), ClassParameter.from(boolean.class, true));
            return;
        }
        SeekBar bar = findOf(view, SeekBar.class);
        if (bar == null) {
            ReflectionHelpers.callInstanceMethod(view, "setValue", ClassParameter.from(int.class, (int) value));
            return;
        }
        int progress = (int) value;
        if (bar != view) {
            // the view's own units: its setProgress shows where the bar goes
            int before = bar.getProgress();
            ReflectionHelpers.callInstanceMethod(view, "setProgress", ClassParameter.from(float.class, value));
            progress = bar.getProgress();
            bar.setProgress(before);
        }
        ReflectionHelpers.callInstanceMethod(bar, "onStartTrackingTouch");
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, progress),
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        ReflectionHelpers.callInstanceMethod(bar, "onStopTrackingTouch");
    }

    private void time(int hour, int minute) {
        for (Dialog dialog : dialogs())
            if (dialog instanceof TimePickerDialog) {
                ((TimePickerDialog) dialog).updateTime(hour, minute);
                ((TimePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        throw new IllegalArgumentException("no time picker shown");
    }

    private void back() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (waiting != null) answer(Activity.RESULT_CANCELED, null);
        else if (popup != null && shadowOf(popup).isShowing()) popup.dismiss();
        else if (!dialogs().isEmpty()) dialogs().get(0).onBackPressed();
        else top().onBackPressed();
    }

    // ------------------------------------------------------------------ Android's part

    /** The picker outside the app answers the activity that asked. */
    private void answer(int result, Intent data) {
        if (waiting == null) throw new IllegalStateException("no picker outside the app is open");
        ActivityController<? extends Activity> asked = waiting;
        waiting = null;
        asked.restart();
        shadowOf(asked.get()).internalCallDispatchActivityResult(null, waitingCode, result, data);
        asked.resume();
    }

    /** An incoming SMS bringing the code the stand-in server sent to that number (one GSM deliver PDU, UCS-2). */
    private void sms(String mobile) throws IOException {
        String code = StandInServer.shared().codeSentTo(mobile);
        if (code == null) throw new IllegalStateException("the server sent no code to " + mobile);
        byte[] body = ("کد فعال‌سازی: " + code).getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.writeBytes(new byte[]{0x00, 0x04, 4, (byte) 0x81, 0x03, 0x00, 0x00, 0x08, 0x52, 0x10, 0x71, 0x21, 0x43, 0x00, 0x00});
        pdu.write(body.length);
        pdu.writeBytes(body);
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
    }

    /** The stand-in server goes off line (the device loses its network) or comes back, and the app is told (sticky, as Android's). */
    private void net(boolean on) throws IOException {
        if (on) StandInServer.shared();
        else StandInServer.shared().stop();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? network : null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Time moves on to the next alarm the app set, which fires (in a new process if the app's has ended). */
    private void alarm() throws IOException {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) throw new IllegalStateException("no alarm set");
        long wait = next.getTriggerAtMs() - System.currentTimeMillis();
        System.out.println("-> alarm at " + new java.util.Date(next.getTriggerAtMs()) + (wait > 0 ? ", " + wait / 1000 + " s on" : ""));
        if (wait > 0) {
            moveClock(wait);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
        if (ended) begin();
        alarms.fireAlarm(next);
    }

    /**
     * The device turns (portrait <-> landscape): the system's configuration changes and the shown activity is given
     * the change from the device's last one (recreated unless its manifest entry's configChanges take it).
     */
    private void rotate() {
        Configuration was = new Configuration(Resources.getSystem().getConfiguration());
        boolean land = was.orientation != Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        Configuration now = Resources.getSystem().getConfiguration();
        Activity before = top();
        stack.peek().configurationChange(now, Resources.getSystem().getDisplayMetrics(), was.diff(now));
        if (top() != before) requestCodes.put(top(), requestCodes.remove(before));
        System.out.println("-> " + (land ? "landscape" : "portrait") + (top() != before ? ", the activity recreated" : ""));
    }

    /** A finger on the view with that id (the system's first) of the shown notification, laid out as the status bar lays it out: its PendingIntent is sent. */
    private void note(String name) {
        int id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) id = id(name);
        for (Notification note : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            View view = Notification.Builder.recoverBuilder(app, note).createContentView().apply(app, new FrameLayout(app)).findViewById(id);
            for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null)
                if (at.getVisibility() != View.VISIBLE) view = null;
            if (view == null) continue;
            if (!view.performClick()) System.out.println("-> " + name + " (" + view.getContentDescription() + ") did not respond");
            return;
        }
        throw new IllegalArgumentException("no view " + name + " in a notification shown");
    }

    /** Another app (a store) is installed on the device: the package manager has it from now on. */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The wall clock moves on ({@code +Nd} days, {@code +Nh} hours); the looper's clock stays. */
    private void clock(String by) throws IOException {
        moveClock(Long.parseLong(by.substring(1, by.length() - 1)) * (by.endsWith("d") ? 86_400_000 : 3_600_000));
    }

    /**
     * The wall clock (Calendar, Date, currentTimeMillis) moves on by whole seconds, at least that much: libfaketime,
     * preloaded into this JVM (pom.xml), reads the offset from the file it names at each call.
     */
    private void moveClock(long ms) throws IOException {
        String file = System.getenv("FAKETIME_TIMESTAMP_FILE");
        long before = System.currentTimeMillis();
        clockOffset += (ms + 999) / 1000;
        if (file != null) {
            Path next = Paths.get(file + ".next");
            Files.writeString(next, "+" + clockOffset + "\n");
            Files.move(next, Paths.get(file), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        }
        boolean moved = System.currentTimeMillis() - before >= ms;
        System.out.println("-> wall clock " + new java.util.Date() + (moved ? "" : " (not moved: libfaketime isn't preloaded)"));
    }

    /** A reboot: the app's process ends and Android forgets its alarms, then tells a new process the boot completed. */
    private void boot() {
        end();
        app.getSystemService(AlarmManager.class).cancelAll();
        begin();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    /** The app's process ends: its activities, dialogs and services go, and its resources' configuration with it. */
    private void end() {
        ShadowProcess.clearKilledProcesses();
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) stack.pop().destroy();
        requestCodes.clear();
        waiting = null;
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        ShadowDialog.reset();
        app.getResources().updateConfiguration(Resources.getSystem().getConfiguration(), app.getResources().getDisplayMetrics());
        ended = true;
        System.out.println("-> the app's process ended");
    }

    /** A new process of the app starts without the old one's static components: its application is created again. */
    private void begin() {
        ended = false;
        TestApp.dropComponents();
        app.onCreate();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Runs what the action posted; opens the activities it started; drops the finished ones, giving the
     * one revealed its result and resuming it; and runs the started services.
     */
    private void settle() throws Exception {
        boolean closed = false;
        for (int round = 0; round < 20; round++) {
            idle();
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) end();
            runServices();
            Intent next = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult asked = next == null ? null : instrumentation.getNextStartedActivityForResult();
            int requestCode = asked == null ? -1 : asked.requestCode;
            boolean dropped = dropFinished();
            closed |= dropped && stack.isEmpty();
            if (next == null) {
                if (dropped) continue;
                break;
            }
            if (next.getComponent() == null) {
                ResolveInfo inside = app.getPackageManager().resolveActivity(next, 0);
                if (inside != null && inside.activityInfo.packageName.equals(app.getPackageName()))
                    next.setClassName(inside.activityInfo.packageName, inside.activityInfo.name);
            }
            if (next.getComponent() == null) {
                System.out.println("-> outside the app: " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
                if (requestCode >= 0 && !stack.isEmpty()) {
                    waiting = stack.peek();
                    waitingCode = requestCode;
                    waiting.pause().stop();
                }
                continue;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            start(next, requestCode);
        }
        if (!stack.isEmpty()) {
            slidePagers();
            slideDrawers();
        }
        if (closed && stack.isEmpty()) {
            System.out.println("-> the app closed");
            System.exit(0);
        }
    }

    /** A drawer opening or closing slides to its end, as its animation's frames move it (the host draws none): a closed one is hidden. */
    private void slideDrawers() {
        DrawerLayout layout = findOf(top().getWindow().getDecorView(), DrawerLayout.class);
        for (int frame = 0; layout != null && sliding(layout) && frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
    }

    /** A pager turning slides to its page, as its animation's frames move it (ViewPager's SCROLL_STATE_SETTLING): the page left goes out of view. */
    private void slidePagers() {
        for (View view : shown())
            for (int frame = 0; view instanceof ViewPager && frame < 60
                    && ReflectionHelpers.<Integer>getField(view, "mScrollState") == ViewPager.SCROLL_STATE_SETTLING; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                view.computeScroll();
            }
    }

    /** Some drawer of the layout is opening or closing (DrawerLayout.LayoutParams' FLAG_IS_OPENING, FLAG_IS_CLOSING). */
    private static boolean sliding(DrawerLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++)
            if ((ReflectionHelpers.<Integer>getField(layout.getChildAt(i).getLayoutParams(), "openState") & 6) != 0) return true;
        return false;
    }

    /** Drops finished activities; the top one's result goes to the one it reveals, which is resumed. */
    private boolean dropFinished() {
        boolean dropped = false;
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            dropped = true;
            done.pause();
            if (!stack.isEmpty()) {
                stack.peek().restart();
                int code = requestCodes.get(done.get());
                if (code >= 0)
                    shadowOf(top()).internalCallDispatchActivityResult(null, code,
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                stack.peek().resume();
            }
            done.stop().destroy();
            requestCodes.remove(done.get());
        }
        for (ActivityController<? extends Activity> below : new ArrayList<>(stack))
            if (below.get().isFinishing()) {
                stack.remove(below);
                below.destroy();
                requestCodes.remove(below.get());
                dropped = true;
            }
        return dropped;
    }

    /** Each service started is created once and given each intent; one stopped (or stopping itself) is destroyed. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name))
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            services.get(name).withIntent(intent).startCommand(0, ++startId);
            System.out.println("-> service " + intent.getComponent().getShortClassName() + " started");
        }
        for (String name : new ArrayList<>(services.keySet()))
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
    }

    /** The microphone: 16-bit silence, given only as fast as the recording's rate allows on the host's clock (a read waits up to 20 ms for it, then gives what is due). */
    private static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final int frame, bytesPerSecond;
        private long start = -1, given;

        Microphone(AudioRecord record) {
            frame = record.getChannelCount() * 2;
            bytesPerSecond = record.getSampleRate() * frame;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            if (start < 0) start = SystemClock.uptimeMillis();
            long due = 0;
            for (int waited = 0; waited <= 20; waited++) {
                due = (SystemClock.uptimeMillis() - start) * bytesPerSecond / 1000 / frame * frame - given;
                if (due >= sizeInBytes || !isBlocking) break;
                java.util.concurrent.locks.LockSupport.parkNanos(1_000_000);
            }
            int size = (int) Math.min(sizeInBytes / frame * frame, due);
            java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + size, (byte) 0);
            given += size;
            return size;
        }
    }

    /** Milliseconds of the data source's audio, read from its file: the MediaPlayer's media. */
    private ShadowMediaPlayer.MediaInfo media(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = open(name)) {
            int ms = duration(in.readAllBytes());
            System.out.println("-> media " + name + ": " + ms + " ms");
            return new ShadowMediaPlayer.MediaInfo(ms, 0);
        } catch (IOException e) {
            System.out.println("-> no media in " + name + ": " + e);
            return null;
        }
    }

    private InputStream open(String name) throws IOException {
        int at = name.lastIndexOf('|');
        if (at > 0) {
            InputStream in = new FileInputStream(name.substring(0, at));
            in.skipNBytes(Long.parseLong(name.substring(at + 1)));
            return in;
        }
        if (name.startsWith("/")) return new FileInputStream(name);
        return app.getContentResolver().openInputStream(Uri.parse(name));
    }

    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    /** A WAV's data size over its byte rate, or the MPEG layer III frames after any ID3 tag, each frame's samples over its rate. */
    static int duration(byte[] b) throws IOException {
        if (b.length > 44 && new String(b, 0, 4, StandardCharsets.US_ASCII).equals("RIFF"))
            return (int) ((b.length - 44) * 1000L / ((b[28] & 0xff) | (b[29] & 0xff) << 8 | (b[30] & 0xff) << 16 | (b[31] & 0xff) << 24));
        int i = b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3'
                ? 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f)) : 0;
        double ms = 0;
        for (int frames = 0; i + 4 <= b.length; ) {
            int h = (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
            int version = h >> 19 & 3, kbpsIndex = h >> 12 & 15, rateIndex = h >> 10 & 3;
            if ((h >>> 21) != 0x7ff || version == 1 || (h >> 17 & 3) != 1 || kbpsIndex == 0 || kbpsIndex == 15 || rateIndex == 3) {
                if (frames > 0) break;      // the audio ended
                i++;                        // still looking for the first frame
                continue;
            }
            boolean mpeg1 = version == 3;
            int rate = new int[]{44100, 48000, 32000}[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
            int samples = mpeg1 ? 1152 : 576;
            i += (int) ((long) samples / 8 * (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[kbpsIndex] * 1000 / rate) + (h >> 9 & 1);
            ms += samples * 1000.0 / rate;
            frames++;
        }
        if (ms == 0) throw new IOException("no WAV or MP3 audio");
        return (int) ms;
    }

    // ------------------------------------------------------------------ printing

    private void print(String after) {
        step++;
        if (stack.isEmpty()) {
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            System.out.println("== " + step + ". after " + after + ": no activity of the app shown" + (toast != null ? "\n  [toast] " + toast : ""));
            ShadowToast.reset();
            return;
        }
        StringBuilder out = new StringBuilder();
        out.append("== ").append(step).append(". after ").append(after).append(": ")
                .append(top().getClass().getSimpleName()).append(waiting != null ? " (a picker outside the app is open)" : "")
                .append((top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0 ? " (keeps the screen on)" : "").append('\n');
        List<View> roots = windows();
        Collections.reverse(roots);
        for (View root : roots) {
            boolean dialog = root != top().getWindow().getDecorView();
            if (dialog) out.append("  [dialog]\n");
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View view : views) {
                String line = describe(view);
                if (line != null) out.append(dialog ? "    " : "  ").append(line).append('\n');
            }
        }
        for (Dialog dialog : dialogs())
            if (dialog instanceof ProgressDialog)
                out.append("  [progress] ").append(shadowOf((ProgressDialog) dialog).getMessage()).append(' ')
                        .append(((ProgressDialog) dialog).getProgress()).append('/').append(((ProgressDialog) dialog).getMax()).append('\n');
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing())
            for (int i = 0; i < popup.getMenu().size(); i++) out.append("  [popup] ").append(popup.getMenu().getItem(i).getTitle()).append('\n');
        for (Notification note : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications())
            out.append("  [notification] ").append(note.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(note.extras.getCharSequence(Notification.EXTRA_TEXT)).append(note.getLargeIcon() != null ? " (with picture)" : "").append('\n');
        if (shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating()) out.append("  [vibrating]\n");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.append("  [toast] ").append(toast).append('\n');
        ShadowToast.reset();
        System.out.print(out);
        saveScreen(top().getWindow().getDecorView());
    }

    private static String describe(View view) {
        String line = null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0 || view instanceof EditText)
                line = view.getClass().getSimpleName() + " \"" + text + "\"";
            if (view instanceof Checkable)
                line = view.getClass().getSimpleName() + " \"" + text + "\" " + (((Checkable) view).isChecked() ? "[on]" : "[off]");
            if (line != null && ((TextView) view).getError() != null) line += " [error: " + ((TextView) view).getError() + "]";
        } else if (view instanceof ProgressBar) {
            line = view.getClass().getSimpleName() + " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        } else if (view.getId() != View.NO_ID && view.hasOnClickListeners()) {
            line = view.getClass().getSimpleName() + " (clickable)";
        }
        if (line == null) return null;
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) {
            try {
                line = view.getResources().getResourceEntryName(view.getId()) + ": " + line;
            } catch (Exception ignored) {
            }
        }
        return line + (view.isEnabled() ? "" : " (disabled)");
    }

    private static String label(View view) {
        String line = describe(view);
        return line != null ? line : view.getClass().getSimpleName() + (view.isEnabled() ? "" : " (disabled)");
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
