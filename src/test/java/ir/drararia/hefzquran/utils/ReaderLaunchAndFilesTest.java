/*
 * Robolectric tests of three Util paths. The first is the intent gotoQuranActivityForPlay builds
 * for a hefz step: it targets Main and carries boolean flags, the play list and a JSON extra
 * holding the range and what to show. The second is the file names under which downloaded audio,
 * page fonts and translation databases are found. The third is the zip, delete and unzip cycle
 * that saves and restores the three database files.
 */
package ir.drararia.hefzquran.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The hefz-step launch of the reader (what HomeworkActivity and the dashboard start), and the
 * backup archive that settings writes and restores.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderLaunchAndFilesTest {

    @Test
    public void hefzStepOpensTheReaderOnTheLessonPages() throws Exception {
        // A bare Activity to launch from; its shadow records the intents it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> ayes = new ArrayList<>(Arrays.asList("002001", "002005"));
        // Lesson pages 2 to 3 in hefzStep mode.
        Util.gotoQuranActivityForPlay(activity, ayes, 2, 3, "hefzStep");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("ir.drararia.hefzquran.ui.activities.Main", intent.getComponent().getClassName());
        // The mode arrives as a boolean extra: hefzStep is set and practice is not.
        assertTrue(Util.getIntentValue(intent, "hefzStep"));
        assertFalse(Util.getIntentValue(intent, "practice"));
        assertEquals(ayes, intent.getStringArrayListExtra("PlayList"));
        // Page.java shows pager position p as page p + offset
        String extra = intent.getStringExtra("extra");
        // The offset equals the start page, so pager position 0 shows page 2.
        assertEquals(2, Util.getPageOffset(extra));
        org.json.JSONObject json = new org.json.JSONObject(extra);
        assertArrayEquals(new int[]{2, 3}, Util.getStartEndPageRange(json.getString("Range")));
        // ShowPage covers the whole lesson range and shows it. Since there is no ShowAye key,
        // getJsonValue gives null for it.
        assertEquals("P2-P3/true", Util.getJsonValue("ShowPage", json));
        assertEquals(null, Util.getJsonValue("ShowAye", json));
    }

    @Test
    public void downloadedAudioAndPageFontsAreFoundByTheNamesTheirCallersBuild() throws Exception {
        // A one-byte file is enough, because AudioExist is checked only by name inside the
        // reciter's folder.
        File audio = new File(Util.getAudioDirectory("Minshawy"), "002.mp3");
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[]{1});
        // the download list formats the sura number with the device's locale
        assertTrue(Util.AudioExist("Minshawy", String.format(new java.util.Locale("fa"), "%03d", 2)));
        assertFalse(Util.AudioExist("Minshawy", "003"));
        // deleteAudio takes the full file name, while AudioExist takes the bare sura number.
        Util.deleteAudio("002.mp3", "Minshawy");
        assertFalse(Util.AudioExist("Minshawy", "002"));

        // FontDownloader saves data/Page/12.OPG as <fonts>/12.ttf, which the page then loads
        assertNull(Util.checkExistFile(Constants.getFonts(12)));
        // The file name is the font constant with ".ttf" stripped and then added again; this is
        // the name that FontExist("12") and checkExistFile both find.
        File font = new File(Util.getFontsDirectory(), Util.clearStringRange(".ttf", Constants.getFonts(12)) + ".ttf");
        font.getParentFile().mkdirs();
        Files.write(font.toPath(), new byte[]{1});
        assertTrue(Util.FontExist("12"));
        assertEquals(font.getAbsolutePath(), Util.checkExistFile(Constants.getFonts(12)));
    }

    @Test
    public void backupArchiveRoundTrip() throws Exception {
        // A temporary folder stands for the databases folder: the main file, its shm file and its
        // WAL file are all written there.
        File folder = Files.createTempDirectory("backup").toFile();
        Files.write(new File(folder, Constants.DATABASE_NAME).toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, Constants.DATABASE_SHM).toPath(), new byte[]{4});
        Files.write(new File(folder, Constants.DATABASE_WAL).toPath(), new byte[]{5, 6});
        String[] names = {Constants.DATABASE_NAME, Constants.DATABASE_SHM, Constants.DATABASE_WAL};
        // One-element arrays let the callback lambdas record their outcome for the asserts below.
        boolean[] zipped = new boolean[1];
        // zip writes a single archive into the same folder it reads from.
        Util.zip(names, ok -> zipped[0] = ok, folder.getAbsolutePath());
        assertTrue(zipped[0]);
        // The originals are removed, so the WAL bytes checked after unzipping can only have come
        // from the archive.
        Util.deleteFiles(names, folder.getAbsolutePath());
        assertFalse(new File(folder, Constants.DATABASE_NAME).exists());

        // Exactly one .zip must exist in the folder.
        File[] archives = folder.listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, archives.length);
        // SettingPresenter.restoreUserData reads the outcome right after the call
        boolean[] unzipped = new boolean[1];
        // The outcome is read right after the call, so the callback has to be invoked before unZip
        // returns.
        Util.unZip(archives[0].getAbsolutePath(), ok -> unzipped[0] = ok);
        assertTrue(unzipped[0]);
        assertArrayEquals(new byte[]{5, 6}, Files.readAllBytes(new File(folder, Constants.DATABASE_WAL).toPath()));

        // BasicView's first run: tr_makarem.zip unzipped into the databases folder is found by name
        assertFalse(Util.checkExistDb("tr_test"));
        Files.write(new File(folder, "tr_test.db3").toPath(), new byte[]{7});
        Util.zip(new String[]{"tr_test.db3"}, ok -> { }, folder.getAbsolutePath());
        File zip = new File(Util.getTranslationDirectory(), "tr_test.zip");
        assertTrue(archives[0].renameTo(zip));
        // This overload takes a folder and a file name and extracts into that folder.
        Util.unZip(Util.getTranslationDirectory(), "tr_test.zip", ok -> assertTrue(ok));
        Util.deleteZipFile(Util.getTranslationDirectory(), "tr_test.zip");
        // checkExistDb finds the database by its bare name, without ".db3".
        assertTrue(Util.checkExistDb("tr_test"));
        // deleteZipFile removes the archive once it has been extracted.
        assertFalse(zip.exists());
    }
}
