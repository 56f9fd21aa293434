/*
 * Robolectric tests that walk the education screens the way a user reaches them, from the home
 * screen through the consulting screen, and check what loads from the shared server. Screen
 * changes are followed by idling the main looper, taking the intent the click started and building
 * that activity with it. Lists and tiles load asynchronously, so each check polls with waitFor,
 * which sleeps and idles the looper until the condition holds or ten seconds pass. State carried
 * between steps lives in the app's shared preferences, the server's view counts and its recorded
 * reports.
 */
package ir.drararia.hefzquran.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Video;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.ui.activities.Consulting;
import ir.drararia.hefzquran.ui.activities.Education;
import ir.drararia.hefzquran.ui.activities.EducationList;
import ir.drararia.hefzquran.ui.activities.EducationVideoDetailList;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.standin.StandInServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Education videos, reached from the home screen's consulting button. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    /**
     * Tests build expected media URLs from its root() and read submitted problem reports from its
     * reports() list.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Idling first lets the click handler run, so its startActivity is recorded before the
        // intent is taken.
        ShadowLooper.idleMainLooper();
        // Robolectric returns null here when no activity was started, so a click that opened
        // nothing fails on the next line.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent passes its extras to the new screen, as a real launch
        // would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private EducationList openEducation() {
        BasicActivity home = Robolectric.buildActivity(BasicActivity.class).setup().get();
        // Each click must be followed by next() before the following click, because next() takes
        // exactly one recorded intent.
        home.findViewById(R.id.btnConsulting).performClick();
        Consulting consulting = next(Consulting.class);
        consulting.findViewById(R.id.btnEducate).performClick();
        return next(EducationList.class);
    }

    /** The category's list of videos, opened from its tile. */
    private EducationVideoDetailList openCategory(int index) throws Exception {
        EducationList list = openEducation();
        ViewGroup tiles = list.findViewById(R.id.cat_linear);
        // The tiles arrive asynchronously, so this waits for both; index 0 and 1 are the only
        // values the tests pass.
        waitFor(() -> tiles.getChildCount() == 2);
        tiles.getChildAt(index).performClick();
        EducationVideoDetailList videos = next(EducationVideoDetailList.class);
        // Waiting for at least one row lets callers fetch view holders at position 0 straight
        // away.
        waitFor(() -> rows(videos, R.id.recycler) > 0);
        return videos;
    }

    @Test
    public void categoriesPlaylistsAndTheirVideosFilteredByTagAndTheFavourites() throws Exception {
        EducationList list = openEducation();
        // View holders exist only after layout, so the two playlist rows must be counted before
        // position 0 is read.
        waitFor(() -> rows(list, R.id.rv_educationList) == 2);
        RecyclerView playlists = list.findViewById(R.id.rv_educationList);
        RecyclerView firstPlaylist = playlists.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        assertEquals(2, firstPlaylist.getAdapter().getItemCount());

        // a category: its two videos, then only the one tagged "review"
        EducationVideoDetailList category = openCategory(0);
        assertEquals(2, rows(category, R.id.recycler));
        // The chips sit in the single child layout of the HorizontalScrollView.
        ViewGroup chips = (ViewGroup) ((HorizontalScrollView) category.findViewById(R.id.hs)).getChildAt(0);
        // Three chips are expected here, and index 2 is the third; after its click, rows() idles
        // 20 ms so the filtered list can lay out.
        waitFor(() -> chips.getChildCount() == 3);
        chips.getChildAt(2).performClick();
        assertEquals(1, rows(category, R.id.recycler));

        // a playlist's "more"
        playlists.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more_).performClick();
        // This takes the intent started by the second playlist's more button, which should list
        // one video.
        EducationVideoDetailList playlist = next(EducationVideoDetailList.class);
        waitFor(() -> rows(playlist, R.id.recycler) == 1);

        // the favourites
        App.getApplicationShpEditor().putStringSet("favorites_videos", new HashSet<>(Arrays.asList("1", "3"))).commit();
        // The favourite ids 1 and 3 are committed before the click so the favourites screen reads
        // them when it loads.
        list.findViewById(R.id.educate_marks).performClick();
        EducationVideoDetailList favourites = next(EducationVideoDetailList.class);
        waitFor(() -> rows(favourites, R.id.recycler) == 2);
    }

    @Test
    public void screensOpenedOfflineWaitForTheConnectionWhenShownAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline setup.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes both screens start their setup offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<EducationList> list = Robolectric.buildActivity(EducationList.class).setup();
        ActivityController<EducationVideoDetailList> videos = Robolectric.buildActivity(EducationVideoDetailList.class).setup();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // a back press elsewhere asks the list to refresh when it is shown again
        App.refreshActivity = true;
        // The pause and resume replays onResume with the network back and the refresh flag set,
        // and the screens are then checked for their try_to_connect view.
        list.pause().resume();
        videos.pause().resume();
        assertNotNull(list.get().findViewById(R.id.try_to_connect));
        assertNotNull(videos.get().findViewById(R.id.try_to_connect));
    }

    @Test
    public void playingAVideoReportsTheView() throws Exception {
        // The first video of the second category is the one with id 3, which reviews(3) and the
        // report below rely on.
        EducationVideoDetailList category = openCategory(1);
        // The count is read from the server before the click so that exactly one more view can be
        // expected.
        int before = reviews(3);
        ((RecyclerView) category.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.rootLn).performClick();
        Education education = next(Education.class);
        assertEquals(server.root() + "data/Hefz/Parhizgar/001.mp3", education.getIntent().getStringExtra("video_url"));
        // the player's own thread schedules its work on the host's clock, which moves while waiting
        waitFor(() -> {
            // Each poll moves the main looper clock by 10 ms, so work the player has scheduled on
            // it can run.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            return reviews(3) == before + 1;
        });
    }

    @Test
    public void bookmarkShareAndReportAVideo() throws Exception {
        EducationVideoDetailList category = openCategory(1);
        View more = ((RecyclerView) category.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.v_more);

        // The mark item toggles: the first choice stores "3", and the second removes it, leaving
        // an empty set rather than null.
        choose(more, R.id.menu_mark_video);
        assertEquals(new HashSet<>(Arrays.asList("3")), App.getApplicationSharedPreferences().getStringSet("favorites_videos", null));
        choose(more, R.id.menu_mark_video);
        assertTrue(App.getApplicationSharedPreferences().getStringSet("favorites_videos", null).isEmpty());

        choose(more, R.id.menu_share_video);
        // Sharing starts a chooser, and the share intent it wraps carries the media URL as its
        // text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.root() + "data/Hefz/Parhizgar/001.mp3", share.getStringExtra(Intent.EXTRA_TEXT));

        // The current count is kept so the new report is found at that index.
        int reports = server.reports().size();
        choose(more, R.id.menu_report_video);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing a problem in the dialog sends the report, which reaches the server
        // asynchronously.
        dialog.findViewById(R.id.inappropriate_content).performClick();
        waitFor(() -> server.reports().size() == reports + 1);
        Map<String, Object> report = server.reports().get(reports);
        assertEquals("inappropriate_content", report.get("problem"));
        // The video id comes back from JSON as a generic Number, so it is compared through
        // intValue().
        assertEquals(3, ((Number) report.get("video")).intValue());
    }

    private static void choose(View more, int item) {
        // Clicking the anchor shows the popup, which is then taken as the latest one.
        more.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // Calling the listener directly with the item stands in for the user's tap, and the idle
        // that follows runs what it posts.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** The views the server has counted for a video. */
    private int reviews(int id) {
        // The request body is a JSON array holding one id string: for id 3 the body is ["3"]. The
        // first Video in the answer gives v_review, parsed as an int.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(Constants.USER_SERVICES + "api/v1/favorites/")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "[\"" + id + "\"]")).build()).execute()) {
            return Integer.parseInt(new Gson().fromJson(response.body().string(), Video[].class)[0].getV_review());
        } catch (Exception e) {
            // Wrapping failures as an AssertionError lets this run inside waitFor's
            // BooleanSupplier, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Rows the list shows, once laid out. */
    private static int rows(Activity activity, int id) {
        // Idling 20 ms runs pending layout and posts before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView recycler = activity.findViewById(id);
        // This counts laid-out child views rather than adapter items, and is 0 while no adapter is
        // set.
        return recycler.getAdapter() == null ? 0 : recycler.getChildCount();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time because the data is loaded by real background threads.
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked first, so a condition that already holds returns at once
        // without sleeping.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping gives background threads time to finish, and idling then runs the results
            // they posted to the main thread.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
