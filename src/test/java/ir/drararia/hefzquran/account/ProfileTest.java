/*
 * Drives the profile screen under Robolectric against the shared server. Each test first registers
 * a user over HTTP, then writes the matching local row and preferences, then opens the profile
 * through the home drawer. editNamesAndAvatar picks a gallery picture and new names, and saves
 * them. It then checks the server record, the uploaded bytes, the local row, the stored full name
 * and the avatar shown on reopening. The offline test stops the server, checks that the stored row
 * fills the form, and checks that logging out clears the row and preferences.
 */
package ir.drararia.hefzquran.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.User;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.Profile;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;
import ir.drararia.standin.StandInServer;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The profile, opened from the home screen's drawer by a registered user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * One client serves post and the avatar download, so the test reads the server directly
     * instead of going through the app.
     */
    private final OkHttpClient http = new OkHttpClient();
    private StandInServer server;
    private AssetDataBaseManager db;

    @Before
    public void setUp() throws Exception {
        // Fetched before each test; the offline test stops it and calls shared() again in its
        // finally block before the next test starts.
        server = StandInServer.shared();
        // Storage permissions are granted up front, so the screens find them already held instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app's local database; registered writes the user row here, and the assertions read
        // it back through the same DAO.
        db = new AssetDataBaseManager(RuntimeEnvironment.getApplication());
    }

    /** What registration leaves behind: the user on the server, its row and the preferences. */
    private User registered(String phone, String username) throws Exception {
        // The register response carries the new user's id, which both the activation call and the
        // local row need.
        String id = post("api/v1/register/", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("username", username).addFormDataPart("mobile", phone).build()).getData().getId();
        // Activates with the code the server recorded for this phone, as if it had been read from
        // the SMS; the response is not inspected.
        post("api/v1/register/activate/", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", server.codeSentTo(phone)).addFormDataPart("id", id).build());
        User user = new User();
        user.setId(id);
        user.setMobile(phone);
        // Only id and mobile are set here; the offline test inserts the same object again after
        // filling in the names.
        db.getDB().userDao().insertNewUser(user);
        // commit writes the preferences at once rather than in the background, so the flags are
        // present before openProfile builds the home screen.
        App.getApplicationShpEditor().putString("mobile", phone).putBoolean("user_registered", true).commit();
        return user;
    }

    /**
     * Resolves path against Constants.USER_SERVICES and blocks until the response arrives. It
     * parses the body with Gson, and try-with-resources releases the connection even when parsing
     * throws.
     */
    private CallBackResponse post(String path, MultipartBody body) throws Exception {
        try (okhttp3.Response response = http.newCall(new Request.Builder().url(Constants.USER_SERVICES + path).post(body).build()).execute()) {
            return new Gson().fromJson(response.body().string(), CallBackResponse.class);
        }
    }

    /** Picasso's avatar loads call back on the main thread: they finish before the next test. */
    @After
    public void avatarLoadsFinish() throws Exception {
        // Forty rounds of a 10 ms real sleep plus 100 ms of looper time. That is about 0.4 s of
        // wall time and 4 s of looper time, so callbacks posted from other threads reach the main
        // looper before the next test.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /**
     * Taps the drawer's profile item and idles the looper so the start request is recorded. It
     * then checks that the request targets Profile and builds that activity from the same intent,
     * so any extras reach it.
     */
    private Profile openProfile() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.profile, 0);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Profile.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Profile.class, next).setup().get();
    }

    @Test
    public void editNamesAndAvatar() throws Exception {
        User user = registered("09121234501", "zahra_p");
        Profile profile = openProfile();
        EditText username = profile.findViewById(R.id.et_username);
        // The local row has no username, so this value can only arrive from the server; the test
        // waits for it instead of reading the field at once.
        waitFor(() -> "zahra_p".equals(username.getText().toString()));
        assertEquals("09121234501", ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
        // a new user's avatar loads: the progress closes with no error
        waitFor(() -> {
            // Each poll advances the looper 200 ms so batched image deliveries run; the progress
            // dialog closing marks the end of the load.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // Picasso's batches
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        // No toast at all means the load reported no error.
        assertNull(ShadowToast.getTextOfLatestToast());

        // a PNG picked from the gallery: uploaded under a PNG's name, as the default avatar is named
        byte[] png;
        // The app's own avatar resource is the picked file, so the upload can be compared byte for
        // byte below.
        try (java.io.InputStream in = profile.getResources().openRawResource(R.drawable.user_photo)) {
            png = in.readAllBytes();
        }
        // a gallery's Uri names the picture only in its display name
        Uri picked = Uri.parse("content://gallery/images/42");
        // Each open of the Uri gets a fresh stream over the same bytes, so repeated reads all
        // succeed.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(png));
        // The first row exists and every column reads the same name, which is enough for a
        // display-name query; close is a no-op, so a caller may close the cursor freely.
        shadowOf(profile.getContentResolver()).setCursor(picked, new org.robolectric.fakes.BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "user_photo.png";
            }

            @Override
            public void close() {
            }
        });
        profile.findViewById(R.id.imageAvatar).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Plays the gallery's part: the pick request is answered with RESULT_OK and the registered
        // Uri.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        ((EditText) profile.findViewById(R.id.et_name)).setText("زهرا");
        ((EditText) profile.findViewById(R.id.et_family)).setText("کریمی");
        profile.findViewById(R.id.update).performClick();
        // Saving is asynchronous, so the server is polled until first_name is set. Request errors
        // are rethrown as AssertionError because a BooleanSupplier cannot throw checked
        // exceptions.
        waitFor(() -> {
            try {
                return post("api/v1/register/profile/get/", new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("id", user.getId()).build()).getData().getFirst_name() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        CallBackResponse onServer = post("api/v1/register/profile/get/", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", user.getId()).build());
        assertEquals("زهرا", onServer.getData().getFirst_name());
        assertEquals("کریمی", onServer.getData().getLast_name());
        // The Uri has no extension, so a .png ending shows that the name came from the cursor's
        // display name.
        assertTrue(onServer.getData().getAvatar().endsWith(".png"));
        // The avatar path is relative to the same base URL, and its bytes must equal the picked
        // file exactly.
        try (okhttp3.Response avatar = http.newCall(new Request.Builder().url(Constants.USER_SERVICES + onServer.getData().getAvatar()).build()).execute()) {
            assertArrayEquals(png, avatar.body().bytes());
        }
        // The local row holds only the first name, while the preference below joins first and last
        // name with one space.
        assertEquals("زهرا", db.getDB().userDao().getUserAsPhone("09121234501").getName());
        waitFor(() -> "زهرا کریمی".equals(App.getApplicationSharedPreferences().getString("user_full_name", null)));

        // reopened, the profile shows the picked picture (96 px wide), not the default one (64 px) it showed before
        Profile reopened = openProfile();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return !ShadowDialog.getLatestDialog().isShowing();
        });
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) reopened.findViewById(R.id.imageAvatar)).getDrawable();
        // The cast fails the test if anything but a bitmap drawable is shown.
        assertEquals(96, ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void offlineTheStoredUserIsShownAndLogOutForgetsIt() throws Exception {
        User user = registered("09121234502", "maryam_p");
        user.setName("مریم");
        user.setFamily("احمدی");
        user.setUserName("maryam_p");
        // The second insert carries the names that the offline profile is expected to show.
        db.getDB().userDao().insertNewUser(user);
        // With the server stopped, the profile's fetch cannot succeed, so the form can only be
        // filled from the stored row.
        server.stop();
        try {
            Profile profile = openProfile();
            EditText name = profile.findViewById(R.id.et_name);
            waitFor(() -> "مریم".equals(name.getText().toString()));
            assertEquals("احمدی", ((EditText) profile.findViewById(R.id.et_family)).getText().toString());

            profile.findViewById(R.id.logOut).performClick();
            // Logging out is checked right after the click with no waiting, so the row and
            // preferences are cleared before performClick returns.
            assertNull(db.getDB().userDao().getUserAsPhone("09121234502"));
            // The default of true means this passes only if the key is stored as false or removed.
            assertFalse(App.getApplicationSharedPreferences().getBoolean("user_registered", true));
            assertFalse(App.getApplicationSharedPreferences().contains("mobile"));
        } finally {
            // Runs even when an assertion fails, so later tests are not left with the stopped
            // server.
            StandInServer.shared();
        }
    }

    /**
     * Checks the condition first, so a condition that already holds returns without sleeping.
     * Otherwise it sleeps 10 ms and idles the main looper between checks, and fails with "timed
     * out" once 10 000 ms of wall time have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
