package ir.drararia.hefzquran.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activation from the hub: every way to buy or restore the full version is refused here (no store
 * app, no store billing, the licence web service of the stand-in server refuses), and the app stays
 * not upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * Static and shared by every test in the class: its list of licence calls keeps growing across
     * tests, so tests read its size before a tap and index from there.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Uses the process-wide shared instance and does not start a private one; nothing in this
        // class stops it.
        server = StandInServer.shared();
    }

    @Test
    public void hubShowsStateAndOpensBuyAndRestore() {
        MahsulatActivity hub = Robolectric.buildActivity(MahsulatActivity.class).setup().get();
        assertEquals(hub.getString(R.string.activation_state_inactive), text(hub, R.id.txtActivationState));
        hub.findViewById(R.id.btnActivation).performClick();
        // getNextStartedActivity takes the intent off the queue, so the check after the second
        // click sees only the intent that click started.
        assertEquals(ActivationActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btnReActivation).performClick();
        assertEquals(ActivationLastActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyThroughBazaarIsRefused() throws Exception {
        ActivationActivity buy = open(R.id.btnActivation, ActivationActivity.class);
        buy.findViewById(R.id.btnPurchaseBazaar).performClick();
        // This first tap happens before any store package is installed, and it ends in that dialog
        // without reaching the licence service.
        assertEquals(buy.getString(R.string.نصب_نبودن_بازار), dialogMessage());

        // Registers the package name with Robolectric's package manager, so the same tap now goes
        // on to the licence service.
        installStore("com.farsitel.bazaar");
        ((TextView) buy.findViewById(R.id.FullName)).setText("کاربر آزمایشی");
        ((TextView) buy.findViewById(R.id.Mobile)).setText("09121234567");
        // The calls list already holds calls from earlier tests in this process, so get(calls) is
        // the first call this tap caused.
        int calls = server.licenceCalls().size();
        buy.findViewById(R.id.btnPurchaseBazaar).performClick();
        settle();
        assertEquals("SetDeviceActiveMode", server.licenceCalls().get(calls));
        // Nothing is started after the refusal, so the user stays on the buy screen.
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertNotUpgraded();
    }

    @Test
    public void reActivationIsRefused() throws Exception {
        ActivationLastActivity restore = open(R.id.btnReActivation, ActivationLastActivity.class);
        restore.findViewById(R.id.btnPurchaseBazaar).performClick();
        assertEquals(restore.getString(R.string.نصب_نبودن_بازار), dialogMessage());

        installStore("com.farsitel.bazaar");
        // Same counting as the buy test: the index is the first call made by the restore tap.
        int calls = server.licenceCalls().size();
        restore.findViewById(R.id.btnPurchaseBazaar).performClick();
        settle();
        assertEquals("SetDeviceActiveMode", server.licenceCalls().get(calls));
        // Unlike the buy screen, the restore screen shows a failure dialog after the refused call.
        assertEquals(restore.getString(R.string.توضیحات_ناموفق_مارکت), dialogMessage());
        assertNotUpgraded();
    }

    @Test
    public void vendorSerialIsRefused() throws Exception {
        // userInfo is passed as name and mobile joined by a colon, the same form the other tests
        // use.
        PurchaseDrarariaActivity vendor = Robolectric.buildActivity(PurchaseDrarariaActivity.class,
                new Intent().putExtra("userInfo", "کاربر آزمایشی:09121234567")).setup().get();
        ((TextView) vendor.findViewById(R.id.etSerial)).setText("123-456");
        vendor.findViewById(R.id.btnSubmit).performClick();
        settle();
        // The refusal message is formatted with "-1", the value the licence service's refusal
        // gives back.
        assertEquals(vendor.getString(R.string.purchase_refused, "-1"), text(vendor, R.id.txtMessage));
        assertFalse(vendor.isFinishing());
        assertNotUpgraded();
    }

    @Test
    public void directPaymentHasNoPriceFromTheLicenceService() throws Exception {
        // GetAmount runs directly on the test thread, and its answer is handed to the screen as
        // the AmountInfo extra.
        String amountInfo = CallWebSerices.GetAmount(App.ProdID, "-");
        PurchaseStartActivity direct = Robolectric.buildActivity(PurchaseStartActivity.class, new Intent()
                .putExtra("AmountInfo", amountInfo).putExtra("userInfo", "کاربر آزمایشی:09121234567").putExtra("market", 2)).setup().get();
        assertEquals(direct.getString(R.string.purchase_no_price), text(direct, R.id.txtPrice));
        // With no price, the pay button stays disabled, so no payment can start.
        assertFalse(direct.findViewById(R.id.btnPay).isEnabled());
        assertNotUpgraded();
    }

    @Test
    public void googlePlayIsUnavailable() {
        PurchasePlayActivity play = Robolectric.buildActivity(PurchasePlayActivity.class).setup().get();
        // Idles the main looper so the dialog the screen posts during setup is showing before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(play.getString(R.string.purchase_play_unavailable), dialogMessage());
        // android.R.id.button1 is the platform dialog's positive button; clicking it leads the
        // screen to finish with RESULT_CANCELED.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(play).getResultCode());
        assertNotUpgraded();
    }

    @Test
    public void licenceServiceRefusesEveryCheck() throws Exception {
        int calls = server.licenceCalls().size();
        // Each check matches one call's refusal value: ReActive does not start with "93,10", the
        // two int calls give -1, the profile call does not start with "0", and ReagentProfile
        // starts with "-1".
        assertFalse(CallWebSerices.ReActive(App.ProdID, "device", "data").startsWith("93,10"));
        assertEquals(-1, CallWebSerices.BazaarIsValidate("ir.drararia.hefzquran", "Exhibition", "token"));
        assertEquals(-1, CallWebSerices.SetDeviceActiveMode(App.ProdID, "device", 4, 2, "name:09121234567"));
        assertFalse(CallWebSerices.SetDeviceActiveModeByProfile(App.ProdID, "device", 4, 2, ",0,").startsWith("0"));
        assertTrue(CallWebSerices.ReagentProfile(App.ProdID, "device").startsWith("-1"));
        // The five names, taken from the recorded count onward, show that each call reached the
        // server once, in this order.
        assertEquals(Arrays.asList("ReActive", "BazaarIsValidate", "SetDeviceActiveMode",
                "SetDeviceActiveModeByProfile", "ReagentProfile"), server.licenceCalls().subList(calls, calls + 5));
    }

    /**
     * Goes through the hub so the screen is built from the very intent the hub's button started,
     * extras included.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        MahsulatActivity hub = Robolectric.buildActivity(MahsulatActivity.class).setup().get();
        hub.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    private static void installStore(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Checks both the in-memory flag and the stored preference, so an upgrade kept in only one of
     * them still fails the test.
     */
    private static void assertNotUpgraded() {
        assertFalse(App.mIsPremium);
        assertFalse(App.getApplicationSharedPreferences().getBoolean(App.ACTIVE_KEY, false));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        // Reads the latest dialog and fails unless it is still showing, so a dialog that was
        // already dismissed is not mistaken for a fresh one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the screens' background calls and their results on the main thread to the end. */
    private static void settle() throws InterruptedException {
        // Counts tasks on the AsyncTask pool: each loop waits 20 ms, then runs whatever the tasks
        // posted to the main thread. It stops once every task has completed, or after 20 seconds
        // without failing.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (pool.getCompletedTaskCount() < pool.getTaskCount() && System.currentTimeMillis() < end);
        // A final idle runs the result the last task posted just before the loop saw it finish.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
