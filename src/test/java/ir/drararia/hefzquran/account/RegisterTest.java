/*
 * Drives registration from the home drawer under Robolectric against the shared server. signUp
 * fills in name and phone, ticks the privacy box, and waits for the flipper to show the code page.
 * One test types a wrong code, then delivers the right one in a hand-built SMS broadcast and
 * checks that the field fills itself and the user is stored. Another types the code in time and
 * checks that the one-minute expiry no longer fires, and the third checks that skipping goes home.
 */
package ir.drararia.hefzquran.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.Register;
import ir.drararia.standin.StandInServer;

/** Registration from the drawer of the home screen: name and phone, then the code the SMS brings. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // codeSentTo on this server gives each test the code it sent, without a real SMS.
        server = StandInServer.shared();
        // RECEIVE_SMS is granted alongside storage for the SMS broadcast sent in the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * With no registered user, the drawer's profile item is expected to start Register.
     */
    private Register openRegister() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.profile, 0);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Register.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Register.class, next).setup().get();
    }

    /** Signs up with the name and phone number; the register screen then waits for the code. */
    private Register signUp(String name, String phone) throws InterruptedException {
        Register register = openRegister();
        ((EditText) register.findViewById(R.id.userName)).setText(name);
        ((EditText) register.findViewById(R.id.phone)).setText(phone);
        ((CheckBox) register.findViewById(R.id.privacy)).setChecked(true);
        register.findViewById(R.id.signup).performClick();
        ViewFlipper flipper = register.findViewById(R.id.fliper);
        // Child 1 of the flipper is the code page; the sign-up request is asynchronous, so the
        // test waits for the flip.
        waitFor(() -> flipper.getDisplayedChild() == 1);
        return register;
    }

    @Test
    public void registerWithTheCodeTheSmsBringsAfterAWrongCodeIsRefused() throws Exception {
        String phone = "09121234567";
        Register register = signUp("علی", phone);
        String code = server.codeSentTo(phone);
        assertNotNull(code);

        ShadowToast.reset();
        EditText codeField = register.findViewById(R.id.et_smsCode);
        // Picks whichever of 11111 and 22222 differs from the real code, so the typed code is
        // always wrong; a code of 11111, for example, gets 22222.
        codeField.setText(code.equals("11111") ? "22222" : "11111");
        // No button is pressed, so the screen checks the code once it is typed; a toast marks the
        // refusal, and the registered flag stays unset.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(App.getApplicationSharedPreferences().getBoolean("user_registered", false));

        // Cleared so that the assertion below proves the SMS filled the field, not the earlier
        // typing.
        codeField.setText("");
        // The code follows a text prefix, so the screen has to find the code inside the message
        // body.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("کد ورود شما به حفظ قرآن: " + code));
        waitFor(() -> App.getApplicationSharedPreferences().getBoolean("user_registered", false));
        assertEquals(code, codeField.getText().toString());
        assertEquals(phone, App.getApplicationSharedPreferences().getString("mobile", null));
        assertNotNull(new AssetDataBaseManager(register).getDB().userDao().getUserAsPhone(phone));
    }

    @Test
    public void aCodeTypedInTimeRegistersAndTheCodeNoLongerExpires() throws Exception {
        String phone = "09121234568";
        Register register = signUp("رضا", phone);
        ((EditText) register.findViewById(R.id.et_smsCode)).setText(server.codeSentTo(phone));
        waitFor(() -> App.getApplicationSharedPreferences().getBoolean("user_registered", false));
        ShadowToast.reset();
        // Advances 61 seconds of looper time, one past a full minute. A countdown still running
        // would have shown the expiry toast or the resend button by then.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertNotEquals(register.getString(R.string.sms_code_time_expired), ShadowToast.getTextOfLatestToast());
        assertNotEquals(android.view.View.VISIBLE, register.findViewById(R.id.resendSms).getVisibility());
    }

    @Test
    public void skipGoesHome() {
        Register register = openRegister();
        register.findViewById(R.id.skip).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(BasicActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.getApplicationSharedPreferences().getBoolean("user_skipped", false));
    }

    /**
     * Polls every 10 ms, idling the main looper between checks, and fails with "timed out" after
     * 10 000 ms of wall time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** An incoming SMS as the telephony broadcast carries it: one GSM deliver PDU, text in UCS-2. */
    private static Intent sms(String text) {
        // Writes the header bytes, the sender address, protocol and coding scheme, then a 7-byte
        // time stamp. Last come the user data length and the UTF-16BE text.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(0x00);                                   // no service centre address
        pdu.write(0x04);                                   // SMS-DELIVER
        pdu.write(4);                                      // sender "3000": 4 digits
        pdu.write(0x81);
        pdu.write(0x03);
        pdu.write(0x00);
        pdu.write(0x00);                                   // protocol
        pdu.write(0x08);                                   // UCS-2
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x71, 0x21, 0x43, 0x00, 0x00}); // time stamp
        // For UCS-2 the length is counted in octets, so it is body.length; write keeps only the
        // low 8 bits, which bounds the text at 127 UTF-16 units.
        pdu.write(body.length);
        pdu.writeBytes(body);
        // pdus holds one byte array per message part, and the 3gpp format marks them as GSM PDUs,
        // as the platform's SMS parsing expects.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
