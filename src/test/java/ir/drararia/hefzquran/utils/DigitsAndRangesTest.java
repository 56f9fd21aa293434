/*
 * Plain JUnit tests, with no Robolectric, of Util's string helpers. They cover digit conversion,
 * prefix stripping of ranges, packing of six-digit aye ids, page range expansion, and the
 * repeating show/hide selection of list items.
 */
package ir.drararia.hefzquran.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/**
 * Digits typed in Persian, aye ids "SSSAAA", page ranges "P5-P7" and the show/hide cycles the
 * practice methods use.
 */
public class DigitsAndRangesTest {

    @Test
    public void persianAndArabicDigitsBecomeAscii() {
        assertEquals("0123456789", Util.toEnglish_nums("۰۱۲۳۴۵۶۷۸۹"));
        assertEquals("0123456789", Util.toEnglish_nums("٠١٢٣٤٥٦٧٨٩"));
        assertEquals("۶۰۴", Util.toPersian_nums("604"));
        // toInt trims the surrounding spaces and converts Persian digits before parsing.
        assertEquals(604, Util.toInt(" ۶۰۴ "));
        // clearRange removes the given text, whether it comes before or after the digits, and
        // converts any Persian digits left over, so "P۱۲" gives 12 and "2]" gives 2.
        assertEquals(12, Util.clearRange("P", "P۱۲"));
        assertEquals(12, Util.clearRange("صفحه", "صفحه 12"));
        assertEquals(2, Util.clearRange("]", "2]"));
        assertTrue(Util.isNull("  "));
        assertFalse(Util.isNull("0"));
        // A null input passes through as null.
        assertNull(Util.toEnglish_nums(null));
    }

    @Test
    public void ayeIdsAndPageRanges() {
        assertEquals(2, Util.calculateSureNumber("002255"));
        assertEquals(255, Util.calculateAyeNumber("002255"));
        // With a leading letter, the sura is still read as three digits: "A114006" gives 114.
        assertEquals(114, Util.calculateSureNumber("A114006"));
        assertEquals("002255", Util.makeSurAye(2, 255));
        assertArrayEquals(new int[]{5, 7}, Util.getStartEndPageRange("P5-P7"));
        // The range is expanded inclusively at both ends: P4-P6 gives three pages.
        assertArrayEquals(new int[]{4, 5, 6}, Util.getPagesFromRange("P4-P6"));
        assertArrayEquals(new String[]{"002001", "002005"}, Util.getStartEnd("A", "-", "A002001-A002005"));
        // The upper bound counts as inside the range (7 is in 5..7); one past it is outside.
        assertTrue(Util.checkRange(5, 7, 7));
        assertFalse(Util.checkRange(5, 7, 8));
        assertEquals(50, Util.getPageOffset("{\"Range\":\"P50-P60\",\"ShowPage\":\"P50-P60/true\"}"));
        // A null extra gives offset 0.
        assertEquals(0, Util.getPageOffset(null));
        // The sura number is padded to three digits and ".png" is appended.
        assertEquals("001.png", Util.makeSureNameResource(new StringBuilder("1")));
    }

    @Test
    public void showHideCyclesAndSlices() {
        // show 2, hide 1, over and over
        assertEquals(Arrays.asList("a", "b", "d", "e"), Util.getShowList(2, 1, Arrays.asList("a", "b", "c", "d", "e")));
        // Show 1, hide 2 over [10, 11, 12, 13]: keep 10, drop 11 and 12, keep 13.
        assertEquals(Arrays.asList(10, 13), Util.getIntShowList(1, 2, Arrays.asList(10, 11, 12, 13)));
        Integer[] lids = {1, 2, 3, 4, 5};
        // ScheduleUtil passes an inclusive end on even days and the length on odd days
        assertArrayEquals(new Integer[]{1, 2, 3}, Util.subArray(lids, 0, 2));
        assertArrayEquals(new Integer[]{4, 5}, Util.subArray(lids, 3, 5));
        // Counts the distinct values among the first five: {7, 5, 9} gives 3.
        assertEquals(3, Util.removeDuplicateElements(new int[]{7, 5, 7, 5, 9}, 5));
        assertEquals(3, Util.getRandom(1, 3, 5).size());
        // The second check needs both picks to be distinct and inside 10..20.
        assertEquals(2, Util.getRandom(10, 20, 2).stream().distinct().filter(p -> p >= 10 && p <= 20).count());
    }
}
