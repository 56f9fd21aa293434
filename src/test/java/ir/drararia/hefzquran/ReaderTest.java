/*
 * Opens the Main reader activity under Robolectric with the intents and "extra" JSON its callers
 * build, drives it through clicks, touches, broadcasts and looper idling, and checks views, text
 * spans, preferences and the local database. Each test first writes the page fonts it needs, opens
 * Main through open(), which keeps the ActivityController so tearDown can take it down, then waits
 * with shownPage or idleUntil for the asynchronous loading. Static UI flags are reset before every
 * test because they outlive a single activity. Class hooks move the StandInServer root to a free
 * local port, and tests that need the server stop it in a finally block.
 */
package ir.drararia.hefzquran;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import ir.drararia.hefzquran.Recorder.AudioRecorder;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.model.SpanPosModel;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.MyClickableSpan;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.ui.fragments.BshTag;
import ir.drararia.hefzquran.ui.fragments.Page;
import ir.drararia.hefzquran.ui.fragments.Translation;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;
import ir.drararia.hefzquran.view.PageView;
import ir.drararia.standin.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader (Main) as its callers open it: the intent and "extra" JSON that the inventory,
 * practice and hefz-step screens build.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ReaderTest.AndroidAbsSpinner.class)
public class ReaderTest {

    /**
     * Robolectric's own spinner shadow tells the listener at once and on every setSelection; this
     * lets Android's code run, which tells it after layout and only on a change.
     */
    @Implements(AbsSpinner.class)
    public static class AndroidAbsSpinner extends ShadowAdapterView<SpinnerAdapter> {
    }

    /**
     * The application context every test and helper uses; setUp refreshes it before each test.
     */
    private Application app;
    /**
     * Set by open() and read by tearDown; a test that destroys its own activity early sets it back
     * to null.
     */
    private ActivityController<Main> controller;
    /**
     * The root property as it stood before this class changed it, or null if it was unset, so
     * restoreServerPort can put it back exactly.
     */
    private static String serverRoot;

    /**
     * These runs reach the stand-in server at a port of their own, so a server that other tests
     * left running does not answer when a test here needs it down.
     */
    @BeforeClass
    public static void ownServerPort() throws Exception {
        // Saved before the overwrite below, which would otherwise lose the value.
        serverRoot = System.getProperty(StandInServer.ROOT_PROPERTY);
        // Binding port 0 makes the OS pick a free port. The socket closes when the try ends, so
        // the port is free again when a server later binds it.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            // The root becomes the loopback address with the chosen port and a trailing slash.
            System.setProperty(StandInServer.ROOT_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /**
     * Runs once after every test in the class, so later test classes see the property as it was.
     */
    @AfterClass
    public static void restoreServerPort() {
        // A null saved value means the property was absent. It is cleared here because
        // System.setProperty throws a NullPointerException on a null value.
        if (serverRoot == null)
            System.clearProperty(StandInServer.ROOT_PROPERTY);
        else
            System.setProperty(StandInServer.ROOT_PROPERTY, serverRoot);
    }

    @Before
    public void setUp() {
        // The application is taken fresh for each test, since Robolectric builds a new one per
        // test.
        app = RuntimeEnvironment.getApplication();
        // Storage and microphone are granted up front so font writes and recording run without
        // prompts; recorderAsksForTheMicrophoneFirst denies RECORD_AUDIO again itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // These static fields keep their values between tests in the same JVM. They are reset so
        // each test starts in page mode with no pending jump string and PageView.flag false.
        MainActivityView.quranPage = true;
        MainActivityView.jump_str = null;
        PageView.flag = false;
    }

    @After
    public void tearDown() {
        // Null when a test never opened the reader, or when it already destroyed its own
        // controller and cleared the field.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void readsPageByPageWithSuraJuzAndPageNumber() throws Exception {
        // Only pages that have a font file here can draw; shownPage waits until the current page's
        // loader is gone.
        putPageFonts(1, 2, 3);
        // Opens on page 1, which is pager item 0; the item index is always the page number minus
        // one.
        Main main = open(inventoryIntent(1));
        Page page = shownPage(main);
        assertEquals("سوره فاتحه", text(page, R.id.txtSure));
        assertEquals("جز 1", text(page, R.id.txtJoz));
        // Nonzero widths show that the layout shownPage forces gave the header and content real
        // sizes.
        assertTrue(page.getView().findViewById(R.id.txtSure).getWidth() > 0);
        assertTrue(contentOf(page, "c0").getWidth() > 0);
        // The page label passes through Util.toEnglish_nums before it is compared with the string
        // resource, a space and the number.
        assertEquals(app.getString(R.string.page) + " 1", Util.toEnglish_nums(text(page, R.id.pageNo)));
        assertTrue(contentOf(page, "c0").length() > 0);

        // Item 1 is page 2, the first page of the second sura.
        main.getMainView().mViewPager.setCurrentItem(1);
        page = shownPage(main);
        assertEquals("سوره بقره", text(page, R.id.txtSure));
        assertEquals(app.getString(R.string.page) + " 2", Util.toEnglish_nums(text(page, R.id.pageNo)));
        // The inventory's "last seen" reopens the page read last.
        assertEquals(1, App.getApplicationSharedPreferences().getInt("ls", -1));
    }

    @Test
    public void readsInEnglishWithSuraAndJuzOfThePage() throws Exception {
        putPageFonts(1, 2, 3);
        // Switching the language changes the page label to "Page 2", while the sura and juz labels
        // stay as on the other runs.
        Util.setLanguageShpEditor("en");
        Main main = open(inventoryIntent(2));
        Page page = shownPage(main);
        assertEquals("Page 2", Util.toEnglish_nums(text(page, R.id.pageNo)));
        assertEquals("سوره بقره", text(page, R.id.txtSure));
        assertEquals("جز 1", text(page, R.id.txtJoz));
    }

    @Test
    public void twoPageReadingTurnedToLandscapeShowsTwoPagesSideBySide() throws Exception {
        putPageFonts(1, 2, 3);
        // Two-page mode, so the landscape turn can put two pages side by side.
        App.getApplicationShpEditor().putBoolean("isOnePaging", false).apply();
        Main main = open(inventoryIntent(1));
        shownPage(main);
        // The portrait configuration is copied before the qualifiers change, because the system
        // configuration reflects landscape once "+land" is set.
        Configuration portrait = new Configuration(Resources.getSystem().getConfiguration());
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = Resources.getSystem().getConfiguration();
        // The diff passes only the changed fields, so the activity can handle them itself instead
        // of being recreated.
        controller.configurationChange(landscape, Resources.getSystem().getDisplayMetrics(), portrait.diff(landscape));
        idle();
        // assertSame confirms that the controller still holds the same activity object.
        assertSame(main, controller.get()); // the reader handles the turn itself
        MainActivityView view = main.getMainView();
        View first = view.viewPagerAdapter.getFragmentAt(0).getView(), second = view.viewPagerAdapter.getFragmentAt(1).getView();
        // Each page takes half the pager width, for example 540 of a 1080-wide pager.
        assertEquals(view.mViewPager.getWidth() / 2, first.getWidth());
        // The second page starts exactly where the first ends, with no gap or overlap.
        assertEquals(first.getRight(), second.getLeft());
        assertEquals(app.getString(R.string.page) + " 2", Util.toEnglish_nums(((TextView) second.findViewById(R.id.pageNo)).getText().toString()));

        // offline after the turn (no server here): the network receiver's page went with the pager's old pages
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver's private "page" field is read by reflection, since the receiver exposes no
        // getter for it.
        Page watched = org.robolectric.util.ReflectionHelpers.getField(view.networkStateChangeReceiver, "page");
        LottieComposition noRoute = LottieCompositionFactory.fromRawResSync(app, R.raw.no_route).getValue();
        // With no server running, the watched page must switch its loader to the no_route
        // animation; comparing compositions by identity works because the factory returns its
        // cached composition.
        assertTrue(idleUntil(() -> watched.getPageView().getLoaderAnimation().getComposition() == noRoute));
    }

    @Test
    public void practiceHidesTheChosenAyeAndThePageNumber() throws Exception {
        putPageFonts(1, 2);
        // "A001002/false" hides one aye. Aye ids are three sura digits then three aye digits, so
        // "001002" is sura 1, aye 2.
        JSONObject extra = new JSONObject().put("Range", "P1-P1").put("ShowPage", "P1-P1/true")
                .put("ShowAye", "A001002/false");
        // The bsh_sp_* extras cover sura 1 from aye 1 to aye 7.
        Intent intent = new Intent(app, Main.class).putExtra("extra", extra.toString()).putExtra("name", "practice")
                .putExtra("bsh_sp_fromS", 1).putExtra("bsh_sp_toS", 1).putExtra("bsh_sp_fromA", 1).putExtra("bsh_sp_toA", 7);
        Main main = open(intent);
        Page page = shownPage(main);
        // The "true" in ShowPage hides the page number in practice mode.
        assertEquals(View.GONE, page.getView().findViewById(R.id.pageNo).getVisibility());
        // Only the chosen aye is hidden; its neighbour 001003 stays visible.
        assertFalse(isShown(ayeSpan(page, "001002")));
        assertTrue(isShown(ayeSpan(page, "001003")));

        // A tap shows the hidden aye for a moment, then it hides again.
        tapAye(page, "001002", false);
        // A short tap, not a long press, shows the aye again.
        assertTrue(isShown(ayeSpan(page, "001002")));
        // After 1.6 seconds of looper time the temporary reveal has expired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(isShown(ayeSpan(page, "001002")));
    }

    @Test
    public void practiceShowsOnlyTheAyeNumbersOrWithWsnNothing() throws Exception {
        putPageFonts(1, 2);
        // Both values are run in one test; each pass opens its own reader.
        for (boolean wsn : new boolean[]{false, true}) {
            // "P1-P1/false" hides the page text, so only the aye numbers can still show.
            JSONObject extra = new JSONObject().put("Range", "P1-P1").put("ShowPage", "P1-P1/false");
            Main main = open(new Intent(app, Main.class).putExtra("extra", extra.toString()).putExtra("name", "practice")
                    .putExtra("wsn", wsn).putExtra("bsh_sp_fromS", 1).putExtra("bsh_sp_toS", 1)
                    .putExtra("bsh_sp_fromA", 1).putExtra("bsh_sp_toA", 7));
            Page page = shownPage(main);
            // The last aye's text is hidden in both passes.
            assertFalse(isShown(ayeSpan(page, "001007")));
            Spanned text = (Spanned) contentOf(page, "c0").getText();
            // The callback gets the word ids of the aye-number marks on page 1. Each is mapped to
            // its character position and the topmost span there is checked.
            LocalDataQuery.getCurrentPageAyeNumbersW_ids(main.getMainView().presenter.manager, 1, ids -> {
                for (int w : (java.util.List<Integer>) ids) {
                    int at = LocalDataQuery.getCurrentWordPosition(main.getMainView().presenter.manager, w);
                    MyClickableSpan[] over = text.getSpans(at, at + 1, MyClickableSpan.class);
                    // With wsn false every number must be shown or carry no span; with wsn true
                    // every number must be hidden.
                    assertEquals(!wsn, over.length == 0 || isShown(over[over.length - 1]));
                }
            });
            // Each pass is destroyed here and the field cleared, so the next open starts clean and
            // tearDown does not destroy the activity twice.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void ayeSheetMarksUnmarksAndSharesAnAye() throws Exception {
        // The aye sheet opens on a long press, so this test touches an aye with longPress true.
        putPageFonts(1, 2);
        Main main = open(inventoryIntent(1));
        Page page = shownPage(main);
        MainActivityView view = main.getMainView();
        // A long press on aye 2 of sura 1 opens its sheet and names it as the active aye.
        tapAye(page, "001002", true);
        assertEquals("سوره فاتحه : آیه 2", view.getTv_activeAye().getText().toString());
        assertEquals(View.VISIBLE, view.bsh_mark.getVisibility());

        // The first click stores one highlight for page 1 and adds a background span to the text.
        view.bsh_mark.performClick();
        assertEquals(1, LocalDataQuery.loadHighLights(view.presenter.manager, 1).size());
        Spanned marked = (Spanned) contentOf(page, "c0").getText();
        BackgroundColorSpan[] marks = marked.getSpans(0, marked.length(), BackgroundColorSpan.class);
        // The topmost background span must differ from the page background, so the mark is
        // visible.
        assertNotEquals(pageBackground(), marks[marks.length - 1].getBackgroundColor());
        // A second click on the same button removes the highlight again.
        view.bsh_mark.performClick();
        assertEquals(0, LocalDataQuery.loadHighLights(view.presenter.manager, 1).size());

        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        view.share.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
        assertEquals("سوره فاتحه : آیه 2", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void tagsAnAyeWithANewTag() throws Exception {
        putPageFonts(1, 2);
        Main main = open(inventoryIntent(1));
        Page page = shownPage(main);
        tapAye(page, "001005", true);
        MainActivityView view = main.getMainView();
        // Tab 1 of the sheet holds the tag fragment; idle lets it create its view.
        view.getBshTab().getTabAt(1).select();
        idle();
        BshTag tags = (BshTag) view.getBshViewPagerAdapter().getFragmentAt(1);
        tags.getView().findViewById(R.id.tag_newTag).performClick();
        // The dialog is found through the shadow because it belongs to no view the test holds.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The first EditText found depth-first in the dialog's window is the name field.
        android.widget.EditText name = findFirst(dialog.getWindow().getDecorView(), android.widget.EditText.class);
        name.setText("توکل");
        // The OK button is found by its label text, not by an id.
        findButton(dialog.getWindow().getDecorView(), app.getString(R.string.ok)).performClick();
        idle();
        // The new tag appears once in the list and is attached to aye 001005.
        assertEquals(1, tags.getBshTagView().getTagRecyclerAdapter().getItemCount());
        assertEquals(1, LocalDataQuery.fetchCurrentAyeTagsId(view.presenter.manager, "001005").size());
        RecyclerView list = tags.getView().findViewById(R.id.tag_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());

        // Unchecking the tag takes it off the aye.
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        ((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.tag_recycler_row_chb)).setChecked(false);
        assertEquals(0, LocalDataQuery.fetchCurrentAyeTagsId(view.presenter.manager, "001005").size());
    }

    @Test
    public void bookmarksThePageShown() throws Exception {
        // The bookmark is checked on page 2, an item other than 0.
        putPageFonts(1, 2, 3);
        Main main = open(inventoryIntent(2));
        shownPage(main);
        // The toolbar button toggles the bookmark for the page shown, and its label changes with
        // the state.
        TextView bookmark = main.findViewById(R.id.main_toolbar_bookmark);
        bookmark.performClick();
        assertTrue(main.getMainView().presenter.checkCurrentPageBookMarkStatus(2));
        assertEquals(app.getString(R.string.reader_bookmarked), bookmark.getText().toString());
        bookmark.performClick();
        // A second click clears the bookmark again.
        assertFalse(main.getMainView().presenter.checkCurrentPageBookMarkStatus(2));
    }

    @Test
    public void searchesAnAyeAndJumpsToSuraAndAye() throws Exception {
        putPageFonts(1, 2, 3);
        Main main = open(inventoryIntent(3));
        shownPage(main);
        MainActivityView view = main.getMainView();
        ((TextView) main.findViewById(R.id.main_toolbar_search)).setText("الحمد لله");
        ListView results = view.list;
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        // Clicking the result jumps from page 3 back to item 0, page 1.
        shadowOf(results).performItemClick(0);
        idle();
        assertEquals(0, view.mViewPager.getCurrentItem());
        Page page = shownPage(main);
        // The result flashes a second after the page opens, and is named once the flash ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("سوره فاتحه : آیه 2", view.getTv_activeAye().getText().toString());

        // The jump dialog lists suras and ayes in two spinners.
        main.findViewById(R.id.main_toolbar_jump).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.jump_sure)).setSelection(1);
        idle();
        ((Spinner) dialog.findViewById(R.id.jump_aye)).setSelection(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        page = shownPage(main);
        // Sura 2, aye 3 is on page 2, item 1.
        assertEquals(1, view.mViewPager.getCurrentItem());
        // The aye's model names its content view, for example position 0 gives tag "c0".
        TextView content = contentOf(page, "c" + ayeModel(page, "002003").ContentPosition());
        // The jumped-to aye is marked with a Color.GREEN background span.
        assertTrue(hasGreen(content));
    }

    @Test
    public void switchesBetweenPageAndTranslation() throws Exception {
        putPageFonts(1, 2);
        // the translation and the interpretation the server serves, both active
        unzip(app.getAssets().open("tr_makarem.zip"));
        unzip(new java.io.FileInputStream("stubs/server/data/Hefz/tf_nemoone.zip"));
        // commit() rather than apply() writes "actives" before the activity reads it.
        App.getApplicationSharedPreferences().edit().putStringSet("actives", new HashSet<>(Arrays.asList("0", "1"))).commit();
        Main main = open(inventoryIntent(1));
        shownPage(main);
        main.findViewById(R.id.main_toolbar_switch).performClick();
        // Switching clears quranPage, and the translations toolbar button appears.
        assertFalse(MainActivityView.quranPage);
        assertEquals(View.VISIBLE, main.getMainView().getToolbar_actives().getVisibility());
        Translation translation = (Translation) waitForFragment(main);
        RecyclerView rows = translation.getView().findViewById(R.id.translation_recycler);
        // Sura 1 has seven ayes, so seven rows are expected.
        assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7));
        rows.measure(0, 0);
        // A tall layout makes all seven rows real children, so getChildAt works for each.
        rows.layout(0, 0, 1080, 20000);
        for (int i = 0; i < 7; i++) {
            assertEquals("سوره فاتحه : آیه " + (i + 1),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.translation_fragment_row_ayeOfSure)).getText().toString());
            // the row's header and the aye's own texts, with no second copy of the row
            assertEquals(2, ((android.view.ViewGroup) rows.getChildAt(i)).getChildCount());
        }

        // The translations button opens the panel that leads to the translation downloads.
        main.findViewById(R.id.main_toolbar_actives).performClick();
        // The translations button shows the panel, and its download button starts
        // DownloaderActivity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_translation_panel).getVisibility());
        main.findViewById(R.id.btn_translation).performClick();
        Intent downloads = shadowOf(main).getNextStartedActivity();
        assertEquals(ir.drararia.hefzquran.ui.activities.DownloaderActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals("DataBase", downloads.getStringExtra("dataType"));

        // Switching back restores page mode and a Page fragment.
        main.findViewById(R.id.main_toolbar_switch).performClick();
        assertTrue(MainActivityView.quranPage);
        assertTrue(waitForFragment(main) instanceof Page);
    }

    @Test
    public void aReaderOpenedWithoutARangeSwitchesToTranslationOfAllPages() throws Exception {
        putPageFonts(1, 2);
        unzip(app.getAssets().open("tr_makarem.zip"));
        App.getApplicationSharedPreferences().edit().putStringSet("actives", new HashSet<>(Arrays.asList("0"))).commit();
        // The extra has only "cp", with no Range or ShowPage.
        Main main = open(new Intent(app, Main.class).putExtra("extra", new JSONObject().put("cp", 1).toString()).putExtra("name", "inventory"));
        main.findViewById(R.id.main_toolbar_switch).performClick();
        assertFalse(MainActivityView.quranPage);
        assertTrue(waitForFragment(main) instanceof Translation);
        // With no range the translation pager covers all 604 pages.
        assertEquals(604, main.getMainView().viewPagerAdapter.getCount());
    }

    @Test
    public void staysOnPagesWhenNoTranslationIsActive() throws Exception {
        putPageFonts(1, 2);
        // An empty "actives" set means no translation can be shown.
        App.getApplicationSharedPreferences().edit().putStringSet("actives", new HashSet<>()).commit();
        Main main = open(inventoryIntent(1));
        shownPage(main);
        main.findViewById(R.id.main_toolbar_switch).performClick();
        assertTrue(MainActivityView.quranPage);
        // The switch is refused with a toast, and quranPage stays true.
        assertEquals(app.getString(R.string.no_active_translation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hefzStepLessonGoesStepByStepThroughTheAyes() throws Exception {
        putPageFonts(1, 2);
        // A lesson of two ayes, 001001 and 001002.
        ArrayList<String> lesson = new ArrayList<>(Arrays.asList("001001", "001002"));
        JSONObject extra = new JSONObject().put("Range", "P1-P1").put("ShowPage", "P1-P1/true");
        Intent intent = new Intent(app, Main.class).putExtra("extra", extra.toString()).putExtra("name", "hefzStep")
                .putStringArrayListExtra("PlayList", lesson);
        Main main = open(intent);
        shownPage(main);
        MainActivityView view = main.getMainView();
        String[] steps = app.getResources().getStringArray(R.array.reader_hefz_steps);
        // The step footer shows, starting at the first step name.
        assertEquals(View.VISIBLE, view.getHefzStepFooter_lnl().getVisibility());
        assertEquals(steps[0], view.getCurrentStep_txt().getText().toString());

        // Step 0 downloads the sura's audio, the steps hidden meanwhile, and recites the whole
        // lesson; a second press stops it.
        new File(Util.getAudioDirectory("Minshawy"), "001.mp3").delete();
        // Every media source reports 60000 ms duration and 0 ms preparation delay, so playback can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        View play = main.findViewById(R.id.main_hefzStep_playPause);
        // The shared server must be running for the download and is stopped in finally even if an
        // assert fails.
        StandInServer server = StandInServer.shared();
        try {
            play.performClick();
            // The footer is hidden while the download runs.
            assertEquals(View.GONE, view.getHefzStepFooter_lnl().getVisibility());
            // Robolectric does not run started services on its own, so the service the click
            // started is built and its start command run here.
            Robolectric.buildService(DownloadManagerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // Waits until the play button shows ic_pause_to_play.
            assertTrue(idleUntil(() -> shownIcon(view.getPlayPause_imgv()) == R.drawable.ic_pause_to_play));
        } finally {
            server.stop();
        }
        assertEquals(View.VISIBLE, view.getHefzStepFooter_lnl().getVisibility());
        assertNotNull(((App) main.getApplication()).mediaPlayerExecuter);
        // A second press stops the recitation, and the icon turns back.
        play.performClick();
        assertTrue(idleUntil(() -> shownIcon(view.getPlayPause_imgv()) == R.drawable.ic_play_to_pause));

        TextView next = main.findViewById(R.id.main_hefzStep_next);
        // On the first aye, four presses move from steps[0] to steps[4].
        for (int step = 1; step <= 4; step++) {
            next.performClick();
            assertEquals(steps[step], view.getCurrentStep_txt().getText().toString());
        }
        // The fifth press moves to aye index 1, which begins at steps[1], not steps[0].
        next.performClick(); // the second aye
        assertEquals(1, view.currentAyeIndex);
        assertEquals(steps[1], view.getCurrentStep_txt().getText().toString());
        // Four more presses reach steps[5] on the second aye.
        for (int step = 2; step <= 5; step++)
            next.performClick();
        assertEquals(steps[5], view.getCurrentStep_txt().getText().toString());
        // The next press ends the lesson: a toast shows, and the step count returns to 0.
        next.performClick();
        assertEquals(app.getString(R.string.reader_lesson_done), ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.getStepCount());
    }

    @Test
    public void practiceRecordsTheUsersVoice() throws Exception {
        putPageFonts(1, 2);
        // Each read fills the requested bytes with one value and returns the full size, so the
        // recorder always gets data.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                // The 5 ms pause slows the read loop so the file grows between idle checks.
                SystemClock.sleep(5);
                return sizeInBytes;
            }
        });
        JSONObject extra = new JSONObject().put("Range", "P1-P1").put("ShowPage", "P1-P1/true");
        // The "recorder" extra shows the recording bar.
        Intent intent = new Intent(app, Main.class).putExtra("extra", extra.toString()).putExtra("name", "practice")
                .putExtra("recorder", true).putExtra("bsh_sp_fromS", 1).putExtra("bsh_sp_toS", 1)
                .putExtra("bsh_sp_fromA", 1).putExtra("bsh_sp_toA", 7);
        Main main = open(intent);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_recorder_bar).getVisibility());
        AudioRecorder recorder = main.getMainView().audioRecorder;
        main.findViewById(R.id.main_recorder_record).performClick();
        assertTrue(recorder.isRecording());
        // A WAV header is 44 bytes, so a longer file holds recorded samples.
        assertTrue(idleUntil(() -> recorder.getFile().length() > 44));
        // The second click stops recording and finishes the file.
        main.findViewById(R.id.main_recorder_record).performClick();
        assertFalse(recorder.isRecording());
        File wav = recorder.getFile();
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            byte[] riff = new byte[4];
            in.readFully(riff);
            // A WAV file starts with the ASCII tag "RIFF".
            assertEquals("RIFF", new String(riff, "US-ASCII"));
            // Offset 40 holds the data chunk size, stored little-endian.
            in.seek(40);
            // RandomAccessFile reads big-endian, so the bytes are reversed.
            int dataSize = Integer.reverseBytes(in.readInt());
            assertTrue(dataSize > 0);
            // The file length must equal the 44-byte header plus the data size.
            assertEquals(44 + dataSize, in.length());
        }
    }

    @Test
    public void recorderAsksForTheMicrophoneFirst() throws Exception {
        putPageFonts(1, 2);
        // The grant made in setUp is taken back for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        JSONObject extra = new JSONObject().put("Range", "P1-P1").put("ShowPage", "P1-P1/true");
        Intent intent = new Intent(app, Main.class).putExtra("extra", extra.toString()).putExtra("name", "practice")
                .putExtra("recorder", true);
        Main main = open(intent);
        main.findViewById(R.id.main_recorder_record).performClick();
        // Recording asks for the microphone with AudioRecorder.REQUEST_RECORD instead of starting.
        assertEquals(AudioRecorder.REQUEST_RECORD, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(main.getMainView().audioRecorder.isRecording());
        // a request the user cancels comes back with no results
        main.onRequestPermissionsResult(AudioRecorder.REQUEST_RECORD, new String[0], new int[0]);
        assertFalse(main.getMainView().audioRecorder.isRecording());
    }

    @Test
    public void pageWithoutItsFontWaitsOfflineAndTellsTheUser() throws Exception {
        // Only page 1 has a font, and page 2's file is deleted in case an earlier test left it.
        putPageFonts(1);
        new File(Util.getFontsDirectory(), Constants.getFonts(2)).delete();
        // A null active network makes the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Main main = open(inventoryIntent(2));
        assertTrue(idleUntil(() -> app.getString(R.string.no_internet_connection).equals(ShadowToast.getTextOfLatestToast())));
        // Page 2 is item 1; its loader stays visible and its content stays gone.
        Page page = (Page) main.getMainView().viewPagerAdapter.getFragmentAt(1);
        assertEquals(View.VISIBLE, page.getPageView().getLoaderAnimation().getVisibility());
        assertEquals(View.GONE, page.getPageView().getRootLinear().getVisibility());
    }

    @Test
    public void pageFontIsFetchedFromTheServerWhenMissing() throws Exception {
        putPageFonts(1);
        // Pages 3 to 5 lose their fonts, so page 4 must fetch its own.
        for (int p = 3; p <= 5; p++)
            new File(Util.getFontsDirectory(), Constants.getFonts(p)).delete();
        StandInServer server = StandInServer.shared();
        try {
            Main main = open(inventoryIntent(4));
            Page page = shownPage(main);
            // The fetched font file is written and is not empty.
            assertTrue(new File(Util.getFontsDirectory(), Constants.getFonts(4)).length() > 0);
            assertEquals("سوره بقره", text(page, R.id.txtSure));
        } finally {
            server.stop();
        }
    }

    @Test
    public void loaderShowsWhetherTheServerCanBeReached() throws Exception {
        putPageFonts(1, 2);
        Main main = open(inventoryIntent(1));
        shownPage(main);
        // A jump to page 5, whose font is not here: the first page is let go.
        main.getMainView().mViewPager.setCurrentItem(4, false);
        idle();
        // Page 5 has no font, so its loader stays up and can show the network state.
        LottieAnimationView loader = ((Page) main.getMainView().viewPagerAdapter.getFragmentAt(4)).getPageView().getLoaderAnimation();
        LottieComposition noRoute = LottieCompositionFactory.fromRawResSync(app, R.raw.no_route).getValue();
        LottieComposition loading = LottieCompositionFactory.fromRawResSync(app, R.raw.loader).getValue();

        // With no server, the broadcast leads to the no_route animation.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(idleUntil(() -> loader.getComposition() == noRoute));
        StandInServer server = StandInServer.shared();
        try {
            // With the server up, the loader animation shows instead.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(idleUntil(() -> loader.getComposition() == loading));
        } finally {
            server.stop();
        }

        // A page turned by a finger, to page 6: the receiver shows on it, not on the page left.
        androidx.viewpager.widget.ViewPager pager = main.getMainView().mViewPager;
        // A fake drag of 70% of the pager width leftward turns forward to item 5, page 6.
        pager.beginFakeDrag();
        pager.fakeDragBy(-0.7f * pager.getWidth());
        pager.endFakeDrag();
        LottieAnimationView next = ((Page) main.getMainView().viewPagerAdapter.getFragmentAt(5)).getPageView().getLoaderAnimation();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver must now update the loader of page 6, not the one on page 5.
        assertTrue(idleUntil(() -> next.getComposition() == noRoute));
    }

    @Test
    public void goingOfflineWithTheAyeSheetOpenKeepsReading() throws Exception {
        putPageFonts(1, 2);
        Main main = open(inventoryIntent(1));
        Page page = shownPage(main);
        // The aye sheet is open when the network broadcast arrives.
        tapAye(page, "001003", true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LottieComposition noRoute = LottieCompositionFactory.fromRawResSync(app, R.raw.no_route).getValue();
        assertTrue(idleUntil(() -> page.getPageView().getLoaderAnimation().getComposition() == noRoute));
        // The activity must keep running after the loader changes.
        assertFalse(main.isFinishing());
    }

    @Test
    public void invalidPlayRangeIsRefused() throws Exception {
        putPageFonts(1, 2);
        Main main = open(inventoryIntent(2));
        shownPage(main);
        ir.drararia.hefzquran.ui.fragments.BshPlay play =
                (ir.drararia.hefzquran.ui.fragments.BshPlay) main.getMainView().getBshViewPagerAdapter().getFragmentAt(0);
        // The from sura, index 1, comes after the to sura, index 0, so the range is backwards.
        play.getBshPlayView().getFromsure().setSelection(1);
        play.getBshPlayView().getToSure().setSelection(0);
        // idle lets the spinner listeners, which run after layout, record the choices.
        idle();
        play.getBshPlayView().play.performClick();
        assertEquals(app.getString(R.string.invalidAyeRange), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFirstLowersTheSheetThenLeaves() throws Exception {
        putPageFonts(1, 2);
        Main main = open(inventoryIntent(1));
        shownPage(main);
        // The first back press lowers the sheet; 300 ms lets its animation finish.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(main.isFinishing());
        assertEquals(View.INVISIBLE, main.getMainView().bottom_sheetRootLayout.getVisibility());
        // With the sheet down, the next back press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private Intent inventoryIntent(int page) throws Exception {
        // As InventoryView and the inventory tabs open a page.
        JSONObject extra = new JSONObject().put("cp", page).put("Range", "P1-P604").put("ShowPage", "P1-P604/true");
        // "cp" and "vlp" both carry the page number, and the range covers all 604 pages.
        return new Intent(app, Main.class).putExtra("extra", extra.toString()).putExtra("name", "inventory")
                .putExtra("vlp", page);
    }

    private Main open(Intent intent) {
        // setup() runs create, start, resume and visible, so the views are attached before idle.
        controller = Robolectric.buildActivity(Main.class, intent).setup();
        idle();
        return controller.get();
    }

    /** The page fonts normally come from the server; a copy of the app's font stands in. */
    private void putPageFonts(int... pages) throws Exception {
        // mkdirs is called every time; it only creates what is missing.
        File dir = new File(Util.getFontsDirectory());
        dir.mkdirs();
        for (int page : pages) {
            // The same asset is copied under each page's font file name from Constants.getFonts.
            try (InputStream in = app.getAssets().open("fonts/samim.ttf");
                 OutputStream out = new FileOutputStream(new File(dir, Constants.getFonts(page)))) {
                in.transferTo(out);
            }
        }
    }

    private static int shownIcon(android.widget.ImageView view) {
        // The shadow tells which drawable resource the icon was created from, so tests can compare
        // resource ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** As the app does before a translation is first shown: its zip unzipped next to the databases. */
    private void unzip(InputStream in) throws Exception {
        // Each entry is written flat by its name into the translation directory.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                try (OutputStream out = new FileOutputStream(new File(Util.getTranslationDirectory(), e.getName()))) {
                    // transferTo on a ZipInputStream copies only the current entry, up to its end.
                    zip.transferTo(out);
                }
            }
        }
    }

    /** Runs what is due on the main thread, with a frame's time for layout. */
    private static void idle() {
        // 20 ms of looper time runs the due messages and gives a frame's time for layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Checks the condition after each idle for up to 20 seconds of real time; returns false on
     * timeout or interruption.
     */
    private static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean())
                return true;
            // SystemClock.sleep advances Robolectric's clock, and Thread.sleep gives background
            // threads real time to run.
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    private static androidx.fragment.app.Fragment waitForFragment(Main main) {
        MainActivityView view = main.getMainView();
        // Waits until the current item has both a fragment and its view.
        assertTrue(idleUntil(() -> view.viewPagerAdapter.getFragmentAt(view.mViewPager.getCurrentItem()) != null
                && view.viewPagerAdapter.getFragmentAt(view.mViewPager.getCurrentItem()).getView() != null));
        return view.viewPagerAdapter.getFragmentAt(view.mViewPager.getCurrentItem());
    }

    /** The page shown, once it is drawn. */
    private static Page shownPage(Main main) {
        MainActivityView view = main.getMainView();
        // A page counts as drawn once it has a presenter and its loader is GONE.
        assertTrue("page not drawn", idleUntil(() -> {
            Object f = view.viewPagerAdapter.getFragmentAt(view.mViewPager.getCurrentItem());
            return f instanceof Page && ((Page) f).presenter != null
                    && ((Page) f).getPageView().getLoaderAnimation().getVisibility() == View.GONE;
        }));
        Page page = (Page) view.viewPagerAdapter.getFragmentAt(view.mViewPager.getCurrentItem());
        View root = page.getView();
        // An exact 1080x1920 measure and layout give the text views real widths and line layouts
        // for touches.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return page;
    }

    private static String text(Page page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static TextView contentOf(Page page, String tag) {
        return page.getView().findViewWithTag(tag);
    }

    private static SpanPosModel ayeModel(Page page, String aId) {
        // The aye span's tag holds its SpanPosModel.
        return (SpanPosModel) ayeSpan(page, aId).getTag();
    }

    /** The last aye span over that aye: what is drawn on top. */
    private static MyClickableSpan ayeSpan(Page page, String aId) {
        MyClickableSpan found = null;
        // Page text is split over the content views "c0" to "c2"; views that are missing or plain
        // are skipped.
        for (int c = 0; c < 3; c++) {
            TextView tv = contentOf(page, "c" + c);
            if (tv == null || !(tv.getText() instanceof Spanned))
                continue;
            Spanned text = (Spanned) tv.getText();
            for (MyClickableSpan span : text.getSpans(0, text.length(), MyClickableSpan.class)) {
                SpanPosModel model = (SpanPosModel) span.getTag();
                // Among spans tagged with this aye, the last one found wins.
                if (model != null && aId.equals(model.A_id()))
                    found = span;
            }
            // If no tagged span was found in this view, the search goes on to the next one.
            if (found == null) {
                // Spans added after the tag (a tap) carry no model: take the last span over the aye.
                continue;
            }
            int start = text.getSpanStart(found);
            // Untagged spans added later, for example by a tap, overlap the aye's start; the last
            // span there is the one drawn on top.
            MyClickableSpan[] over = text.getSpans(start, start + 1, MyClickableSpan.class);
            return over[over.length - 1];
        }
        // Fails with the aye id if no view held a span for it.
        assertNotNull("no span for " + aId, found);
        return found;
    }

    private static boolean isShown(MyClickableSpan span) {
        TextPaint paint = new TextPaint();
        paint.setColor(0x12345678);
        // The span sets its colour on a fresh paint, so the result depends only on the span.
        span.updateDrawState(paint);
        // Hidden text is painted in the page's background colour.
        return paint.getColor() != pageBackground();
    }

    private static int pageBackground() {
        ir.drararia.hefzquran.model.Settings settings = new ir.drararia.hefzquran.model.Settings(RuntimeEnvironment.getApplication());
        // checkValues runs before the background colour is read.
        settings.checkValues();
        return settings.getLayout_colorBackground();
    }

    private static boolean hasGreen(TextView tv) {
        Spanned text = (Spanned) tv.getText();
        // Only an exact Color.GREEN background counts as the jump mark.
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class))
            if (span.getBackgroundColor() == android.graphics.Color.GREEN)
                return true;
        return false;
    }

    /** Touches the middle of the aye on the page: a tap, or a long press. */
    private static void tapAye(Page page, String aId, boolean longPress) {
        // The model's ContentPosition chooses the view, for example 1 gives "c1".
        SpanPosModel model = ayeModel(page, aId);
        TextView tv = contentOf(page, "c" + model.ContentPosition());
        touch(tv, ayeSpan(page, aId), longPress);
        // idle lets the click or long-press handlers run.
        idle();
    }

    /** A finger on the middle of the span in the text: a tap, or a long press. */
    public static void touch(TextView tv, Object span, boolean longPress) {
        touch(tv, span, longPress, null);
    }

    /** The same finger given to that activity (its window, at the text's place there), as a device gives it; null: to the text. */
    public static void touch(TextView tv, Object span, boolean longPress, Activity window) {
        Spanned text = (Spanned) tv.getText();
        // The touch aims at the middle character, for example offset 15 for a span from 10 to 20.
        int offset = (text.getSpanStart(span) + text.getSpanEnd(span)) / 2;
        Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(offset);
        int[] at = new int[2];
        // With a window given, the text's place in that window is added so the activity routes the
        // event to the text.
        if (window != null) tv.getLocationInWindow(at);
        // x is the character's horizontal position plus the left padding; y is the middle of its
        // line plus the top padding.
        float x = layout.getPrimaryHorizontal(offset) + tv.getTotalPaddingLeft() + at[0];
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + tv.getTotalPaddingTop() + at[1];
        // Events go through the activity's dispatchTouchEvent, or straight to the text when window
        // is null.
        Predicate<MotionEvent> finger = window != null ? window::dispatchTouchEvent : tv::dispatchTouchEvent;
        long t = SystemClock.uptimeMillis();
        finger.test(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 700 ms of looper time outlasts the long-press timeout, so the long press fires before
        // ACTION_UP.
        if (longPress)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // ACTION_UP reuses the down time t, so both events form one gesture.
        finger.test(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends View> T findFirst(View root, Class<T> type) {
        // A depth-first, pre-order search: the root is checked before its children, and null means
        // no match.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static View findButton(View root, String label) {
        // A view matches only if it is clickable and its text equals the label exactly.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText()) && root.isClickable())
            return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) root).getChildAt(i), label);
                if (found != null)
                    return found;
            }
        return null;
    }
}
