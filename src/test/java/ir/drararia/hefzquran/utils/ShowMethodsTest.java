/*
 * Feeds comma-separated Show values through Util.splitMethod and one of the four inputMethod
 * parsers. It collects the Method ids the callback delivers and compares them, in order, with the
 * ids expected for each value shape.
 */
package ir.drararia.hefzquran.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ir.drararia.hefzquran.model.Method;

/**
 * The reader's Show… values, as PracticeView, HomeworkActivity and AlarmReceiver write them, map
 * to the method ids PagePresenter's handlers switch on; the sign says show (/true) or hide.
 */
public class ShowMethodsTest {

    /**
     * Gives the four Util inputMethod static methods one common shape, so ids() can run any of
     * them.
     */
    private interface Parser {
        void parse(String[] parts, Util.MethodsCallback callback);
    }

    /**
     * Splits the value on commas, lets the parser deliver Method lists through its callback, and
     * appends each list in the order it arrives. The ids come back in that same order.
     */
    private static int[] ids(Parser parser, String value) {
        List<Method> out = new ArrayList<>();
        parser.parse(Util.splitMethod(",", value), out::addAll);
        int[] ids = new int[out.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = out.get(i).getMethodId();
        return ids;
    }

    @Test
    public void showPageValuesOfEveryProducer() {
        Parser p = Util::inputMethodShowPage;
        assertArrayEquals(new int[]{1}, ids(p, "P1-P604/true"));
        assertArrayEquals(new int[]{-1}, ids(p, "P-review/false"));
        // Two entries give two ids in order: the hidden range gives -1, then the F2 form gives 3.
        assertArrayEquals(new int[]{-1, 3}, ids(p, "P5-P7/false,P5-P7/F2/true"));
        assertArrayEquals(new int[]{-1, 2}, ids(p, "P5-P7/false,P5-P7/rpf3/true"));
        // Spaces around the comma don't change the result.
        assertArrayEquals(new int[]{-1, 4}, ids(p, "P5-P7/false , P5-P7/DFD3/DFD1/true"));
        assertArrayEquals(new int[]{-1, 5}, ids(p, "P5-P7/false,P9-P9/L2/true"));
        assertArrayEquals(new int[]{-1, 6}, ids(p, "P5-P7/false,P5-P7/rpl2/true"));
        assertArrayEquals(new int[]{-1, 7}, ids(p, "P5-P7/false , P5-P7/DLD3/DLD1/true"));
        // the value reaches the handler whole; it strips the suffix itself
        List<Method> out = new ArrayList<>();
        Util.inputMethodShowPage(Util.splitMethod(",", "P5-P7/false , P5-P7/DFD3/DFD1/true"), out::addAll);
        assertEquals("P5-P7/DFD3/DFD1/true", out.get(1).getValue());
        // Worked example: stripping "/true" leaves "P5-P7/DFD3/DFD1". Splitting on "/" gives part
        // 1 "DFD3", and clearRange strips "DFD" from it to give 3.
        assertEquals(3, Util.clearRange("DFD", Util.splitMethod("/", Util.clearStringRange("/true", out.get(1).getValue()))[1]));
    }

    @Test
    public void showAyeValuesOfEveryProducer() {
        Parser p = Util::inputMethodShowAye;
        assertArrayEquals(new int[]{4}, ids(p, "4/true"));
        assertArrayEquals(new int[]{5}, ids(p, "P5-P7/3/true"));
        assertArrayEquals(new int[]{6}, ids(p, "P5-P7/D3/D5/true"));
        assertArrayEquals(new int[]{7}, ids(p, "P5-P7/ff4/true"));
        assertArrayEquals(new int[]{8}, ids(p, "P5-P7/fdf2/fdf1/true"));
        assertArrayEquals(new int[]{9}, ids(p, "P5-P7/sf4/true"));
        assertArrayEquals(new int[]{10}, ids(p, "P5-P7/ll4/true"));
        assertArrayEquals(new int[]{11}, ids(p, "P5-P7/ldl3/ldl1/true"));
        assertArrayEquals(new int[]{12}, ids(p, "P5-P7/sl4/true"));
        // The reservation form with /false maps to -13.
        assertArrayEquals(new int[]{-13}, ids(p, "P12-P13/reservation/false"));
        // A single hidden aye id maps to -1.
        assertArrayEquals(new int[]{-1}, ids(p, "A002005/false"));
        // digits typed on a Persian keyboard
        assertArrayEquals(new int[]{9}, ids(p, "P5-P7/sf۴/true"));
    }

    @Test
    public void wordPageNumberAndAyeNumberValues() {
        Parser w = Util::inputMethodShowWord;
        assertArrayEquals(new int[]{3}, ids(w, "P5-P7/F2/true"));
        assertArrayEquals(new int[]{2}, ids(w, "P5-P7/L2/true"));
        assertArrayEquals(new int[]{-1}, ids(w, "W5250/false"));
        // A word range written as A1-F2 maps to 6.
        assertArrayEquals(new int[]{6}, ids(w, "P5-P7/A1-F2/true"));

        Parser n = Util::inputMethodShowPageNo;
        assertArrayEquals(new int[]{2}, ids(n, "P5-P7/random2/true"));
        assertArrayEquals(new int[]{3}, ids(n, "P5-P7/just6/true"));
        // A value with no /true or /false suffix still maps to an id, here 4.
        assertArrayEquals(new int[]{4}, ids(n, "P1-P3/sRhR[2&5]"));
        assertArrayEquals(new int[]{-1}, ids(n, "P1-P3/false"));

        Parser a = Util::inputMethodAyeNo;
        assertArrayEquals(new int[]{2}, ids(a, "P5-P7/R4/true"));
        assertArrayEquals(new int[]{-3}, ids(a, "P5-P7/D1/D4/false"));
        assertArrayEquals(new int[]{-4}, ids(a, "P5-P7/s7/false"));
        // A bare range with /true maps to id 1.
        assertArrayEquals(new int[]{1}, ids(a, "P5-P7/true"));
    }
}
