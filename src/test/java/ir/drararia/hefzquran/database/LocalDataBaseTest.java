/*
 * Checks the queries the screens use against the shipped database, which is opened fresh before
 * each test. The tests cover sura names and page lookups, the word and layout tables and how aye
 * spans line up with page text, and bookmarks, highlights and tags. They also cover schedule and
 * lesson rows, and a translation database unpacked from the assets and opened with
 * FileDataBaseManager. Callback queries store their result in a one-element array read right after
 * the call, so the assertions rely on each callback having run before the call returns.
 */
package ir.drararia.hefzquran.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.drararia.hefzquran.database.local.LocalDataBase;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.database.translation.entity.TranslationEntity;
import ir.drararia.hefzquran.model.PageAyePositions;
import ir.drararia.hefzquran.model.PageModel;
import ir.drararia.hefzquran.model.TagRow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The queries the screens rest on, against the shipped SmartQuran.db3 as AssetDataBaseManager
 * copies and opens it.
 */
@RunWith(RobolectricTestRunner.class)

public class LocalDataBaseTest {

    private Application app;
    private AssetDataBaseManager mgr;
    private LocalDataBase db;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        mgr = new AssetDataBaseManager(app);
        db = mgr.getDB();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sureList() {
        assertTrue(app.getDatabasePath("SmartQuran.db3").exists());
        // A one-element array lets the lambda hand its result out, since a captured local must be
        // effectively final.
        List<String>[] names = new List[1];
        LocalDataQuery.getAllSure_str(mgr, result -> names[0] = (List<String>) result);
        assertEquals(114, names[0].size());
        assertEquals("فاتحه", names[0].get(0));
        assertEquals("ناس", names[0].get(113));
        assertEquals(286, db.sureDao().getSureTedadAye(2));
        assertEquals("بقره", LocalDataQuery.getSureNameAsPage(mgr, 3));
        // Sura 2, aye 5 lies on page 2.
        assertEquals(2, LocalDataQuery.getPageOfDialogJumpTosure(2, 5, mgr));
        // Juz 2 begins on page 22.
        assertEquals(22, LocalDataQuery.getJuzPageNumber(mgr, 2));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pageWordsAndLayout() {
        List<PageModel> words = db.words_tahaDao().getPageContent(2);
        assertEquals(2, (int) words.get(0).getW_type());
        assertEquals("001001,001007", LocalDataQuery.getPageAyeRange(mgr, 1));
        assertEquals(1, LocalDataQuery.getLayoutStructure(mgr, 2).get(0).getIs_in_first());
        // Each aye's span, read the way PagePresenter reads it, holds the glyphs of its words, and
        // widened by one more ("wsn"), its number.
        StringBuilder content = new StringBuilder();
        int line = 0;
        for (PageModel m : db.words_tahaDao().getPageContent(3)) {
            // A newline goes in only when the line number rises, never before the first word, so
            // the offsets match the page text.
            if (line != 0 && m.getW_line() > line) content.append('\n');
            line = m.getW_line();
            // Each glyph code becomes a single char; the cast keeps only the low 16 bits.
            content.append((char) (int) m.getW_unicode());
        }
        List<PageAyePositions>[] ayes = new List[1];
        LocalDataQuery.getCurrentPageAllAyesPositions(mgr, 3, result -> ayes[0] = (List<PageAyePositions>) result);
        assertEquals(11, ayes[0].size());
        for (PageAyePositions p : ayes[0]) {
            StringBuilder glyphs = new StringBuilder();
            for (PageModel m : db.words_tahaDao().getAyePosition(p.getA_id()))
                glyphs.append((char) (int) m.getW_unicode());
            // Spans run from start through endd plus one more for the aye number, and substring's
            // end is exclusive, hence endd + 2. Newlines are dropped because the aye's own glyph
            // list has none.
            assertEquals(glyphs.toString(), content.substring(p.getStart(), p.getEndd() + 2).replace("\n", ""));
        }
        assertEquals(Arrays.asList("إِنَّ", "الَّذِينَ"), db.words_tahaDao().getEbtedayeAye("002006", 1));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void bookmarksHighlightsAndTags() {
        // A bookmark on page 3 is added, found, removed, and then found missing.
        LocalDataQuery.insertNewPageBookMark(mgr, 3, 1, "بقره");
        assertTrue(LocalDataQuery.checkpageBookMark(mgr, 3));
        LocalDataQuery.deletePageMark(mgr, 3);
        assertFalse(LocalDataQuery.checkpageBookMark(mgr, 3));

        // As PageView stores a marked aye: span start and end, page, aye id and view tag.
        LocalDataQuery.insetHighLight(mgr, 10, 20, 3, null, "002006", "c0");
        HighLight h = LocalDataQuery.loadHighLights(mgr, 3).get(0);
        assertEquals("c0", h.getTv_tag());
        assertEquals("002006", h.getA_id());
        assertTrue(LocalDataQuery.checkAyeAlreadyMarked(mgr, 10, 20, 3));
        LocalDataQuery.deleteMarkedAye(mgr, 10, 20);
        assertFalse(LocalDataQuery.checkAyeAlreadyMarked(mgr, 10, 20, 3));

        // insertNewTag returns the new id, which is then used to link the aye and, later, to
        // delete the tag.
        int tag = LocalDataQuery.insertNewTag(mgr, new Tag("حفظ"));
        LocalDataQuery.insertAyeTag(mgr, "002006", tag);
        List<String>[] tags = new List[1];
        LocalDataQuery.fetchAyeTags(mgr, "002006", result -> tags[0] = (List<String>) result);
        assertEquals(Arrays.asList("حفظ"), tags[0]);
        TagRow row = LocalDataQuery.fetchTagAyeResult(mgr, tag).get(0);
        assertTrue(row.content.startsWith("إِنَّ الَّذِينَ كَفَرُوا"));
        db.tagDao().delete(tag);
        // Deleting the tag empties both the tag list and the aye's tag links.
        assertTrue(LocalDataQuery.loadTagIds(mgr).isEmpty());
        assertTrue(LocalDataQuery.fetchCurrentAyeTagsId(mgr, "002006").isEmpty());
    }

    @Test
    public void scheduleRows() {
        // A fixed epoch millisecond value, looked up again below by exactly the value stored.
        long day = 1600000000000L;
        // As ScheduleView stores a day's new lesson: (lesson, schedule, type 1).
        db.scheduleDao().add(new Schedule(1, day));
        db.schedule_dataDao().add(new Schedule_Data(1, 1, 1));
        Schedule_Data sd = db.schedule_dataDao().getScheduleDatasByTimeAndType(day, 1).get(0);
        assertEquals(1, (int) sd.getL_ID());
        assertEquals(1, sd.getS_ID());
        assertEquals(Arrays.asList("001001", "001002"), db.lessonDataDao().getLessonsA_IDs(new Integer[]{sd.getL_ID()}));
        // The overload that also takes page 2 returns 7 ids, against the 2 that lesson 1 gives on
        // its own.
        ArrayList<String> withPage = (ArrayList<String>) db.lessonDataDao().getLessonsA_IDs(new Integer[]{sd.getL_ID()}, new Integer[]{2});
        assertEquals(7, withPage.size());
        // The page table holds 604 rows.
        assertEquals(604, db.pageDataDao().getAllPageData().size());
    }

    @Test
    public void translationFile() throws Exception {
        // The translation ships zipped; its first entry is unpacked into the database folder under
        // its own name before it is opened.
        File dir = app.getDatabasePath("tr_makarem.db3").getParentFile();
        dir.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(app.getAssets().open("tr_makarem.zip"))) {
            ZipEntry e = zip.getNextEntry();
            try (FileOutputStream out = new FileOutputStream(new File(dir, e.getName()))) {
                byte[] b = new byte[8192];
                // read returns -1 at the end of the entry, which ends the copy loop.
                for (int n; (n = zip.read(b)) > 0; ) out.write(b, 0, n);
            }
        }
        FileDataBaseManager file = new FileDataBaseManager(app, "tr_makarem.db3");
        // Only the translation database is opened for this file; the interpretation one stays
        // null.
        assertNull(file.getmInterpretationDataBase());
        List<TranslationEntity> page1 = file.getmTranslationDataBase().translationDao().getTranslationInRange("001001", "001007");
        // The range 001001 to 001007 gives 7 rows, starting with 001001.
        assertEquals(7, page1.size());
        assertEquals("001001", page1.get(0).getA_id());
        assertTrue(file.getmTranslationDataBase().translationDao().getSize() > 0);
    }
}
