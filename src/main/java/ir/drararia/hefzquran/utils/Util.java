/*
 * Static helpers shared across the app. Page ranges are written "P<start>-P<end>" and aye ids as
 * six digits, the sure and then the aye. The parsers accept Persian digits by running
 * toEnglish_nums before Integer.parseInt. The reader is driven by an "extra" JSON whose Range and
 * Show… values the parseMethods tables turn into Method lists. Audio and fonts live under the
 * hefzQuran folder of external storage, translations in the app's databases folder. The language
 * setting lives in the "shp" preferences and takes effect through setupLanguageUtil and doRestart.
 */
package ir.drararia.hefzquran.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.PageData;
import ir.drararia.hefzquran.interfaces.OnProcessCompleted;
import ir.drararia.hefzquran.model.Method;
import ir.drararia.hefzquran.model.PageModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;

/**
 * Static helpers shared by every screen: digits and ranges, the reader's "extra" JSON, files and
 * folders on storage, language and window setup.
 */
public class Util {

    /** Receives the methods parsed from one Show… value of the reader's extra JSON. */
    public interface MethodsCallback {
        void onParsed(List<Method> methods);
    }

    /**
     * Receives the single int result of pageOfWord.
     */
    public interface IntCallback {
        void onResult(int value);
    }

    /**
     * Fixed name of the archive that zip writes inside the given folder, replacing any earlier one
     * there.
     */
    private static final String BACKUP_ZIP = "HefzQuranBackup.zip";

    /**
     * Package-private, so Constants and Permissions in this package can reach the application
     * context without a Context parameter.
     */
    static Context appContext() {
        return App.context;
    }

    /**
     * The "shp" preferences file holds the "language" key that is read and written below.
     */
    private static SharedPreferences prefs() {
        return appContext().getSharedPreferences("shp", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- digits and numbers

    /** Persian and Arabic-Indic digits become ASCII digits. */
    public static String toEnglish_nums(String s) {
        // Null comes back as null, and every other character is copied unchanged.
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            // Both digit blocks are contiguous, so the distance from the block's zero is the
            // digit: U+06F3 minus U+06F0 is 3, giving '3'.
            if (c >= '\u06F0' && c <= '\u06F9') sb.append((char) ('0' + c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669') sb.append((char) ('0' + c - '\u0660'));
            else sb.append(c);
        }
        return sb.toString();
    }

    /** ASCII digits become Persian digits. */
    public static String toPersian_nums(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray())
            sb.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + c - '0') : c);
        return sb.toString();
    }

    public static int toInt(String s) {
        // Persian or Arabic-Indic digits and surrounding spaces are accepted. Any other character,
        // an empty string or null ends in an exception.
        return Integer.parseInt(toEnglish_nums(s).trim());
    }

    public static int toInt(EditText editText) {
        return toInt(editText.getText().toString());
    }

    public static boolean isNull(String s) {
        // Text made only of whitespace counts as empty.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNull(EditText editText) {
        return isNull(editText.getText().toString());
    }

    public static String getChar(int unicode) {
        // Character.toChars gives a surrogate pair for code points above U+FFFF, so those come
        // back as two chars.
        return new String(Character.toChars(unicode));
    }

    // ---------------------------------------------------------------- aye ids and page ranges

    /** "SSSAAA" gives SSS and AAA. */
    public static int calculateSureNumber(String a_id) {
        // Only the last six characters are read, so a prefix is ignored: "A002005" gives sure 2
        // here and aye 5 in calculateAyeNumber. An id with fewer than six characters throws.
        String id = toEnglish_nums(a_id).trim();
        return Integer.parseInt(id.substring(id.length() - 6, id.length() - 3));
    }

    public static int calculateAyeNumber(String a_id) {
        String id = toEnglish_nums(a_id).trim();
        return Integer.parseInt(id.substring(id.length() - 3));
    }

    public static String makeSurAye(int sure, int aye) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale: (2, 5) gives "002005".
        // A number above 999 takes more than three digits, so the id no longer has six.
        return String.format(Locale.ENGLISH, "%03d%03d", sure, aye);
    }

    /** Asset file under arts/surah/ holding the header art of the sure whose id is given. */
    public static String makeSureNameResource(CharSequence sureId) {
        // The id may use Persian digits; "12" gives "012.png".
        return String.format(Locale.ENGLISH, "%03d.png", toInt(sureId.toString()));
    }

    public static boolean checkRange(int start, int end, int value) {
        // Both bounds are inclusive.
        return value >= start && value <= end;
    }

    /** Drops prefix and reads the number left: ("P", "P12") gives 12. */
    public static int clearRange(String prefix, String s) {
        // replace removes every occurrence of prefix, not only a leading one.
        return toInt(s.replace(prefix, ""));
    }

    public static String clearStringRange(String remove, String s) {
        return s.replace(remove, "");
    }

    /** Splits on sep and trims every part. */
    public static String[] splitMethod(String sep, String s) {
        // Pattern.quote makes sep literal, so "." or "|" split as plain characters. String.split
        // drops trailing empty parts, so "a,b," gives two parts.
        String[] parts = s.split(Pattern.quote(sep));
        for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
        return parts;
    }

    public static ArrayList<String> splitWithChar(char c, String s) {
        // Returns a mutable ArrayList copy of the parts.
        return new ArrayList<>(Arrays.asList(splitMethod(String.valueOf(c), s)));
    }

    /** "P5-P7" gives {5, 7}. */
    public static int[] getStartEndPageRange(String range) {
        // A range without "-" has no second part and throws. The digits may be Persian.
        String[] pages = splitMethod("-", range);
        return new int[]{clearRange("P", pages[0]), clearRange("P", pages[1])};
    }

    /** Every page of "P4-P8", in order. */
    public static int[] getPagesFromRange(String range) {
        int[] startEnd = getStartEndPageRange(range);
        // Math.max(0, ...) turns a reversed range such as "P8-P4" into an empty array; "P4-P8"
        // gives 5 pages.
        int[] pages = new int[Math.max(0, startEnd[1] - startEnd[0] + 1)];
        for (int i = 0; i < pages.length; i++) pages[i] = startEnd[0] + i;
        return pages;
    }

    /** "A002001-A002005" gives {"002001", "002005"}. */
    public static String[] getStartEnd(String prefix, String sep, String s) {
        String[] parts = splitMethod(sep, s);
        // Every occurrence of prefix is removed, then each part is trimmed again.
        for (int i = 0; i < parts.length; i++) parts[i] = clearStringRange(prefix, parts[i]).trim();
        return parts;
    }

    /** First page of the extra JSON's Range, 0 when there is none. */
    public static int getPageOffset(String extra) {
        try {
            // A null extra or a missing Range key gives a null range and so 0. Invalid JSON is
            // caught below and also gives 0.
            String range = extra == null ? null : getJsonValue("Range", new JSONObject(extra));
            return isNull(range) ? 0 : getStartEndPageRange(range)[0];
        } catch (JSONException e) {
            return 0;
        }
    }

    public static String getJsonValue(String key, JSONObject jsonObject) throws JSONException {
        // has is checked first, so a missing key gives null instead of a JSONException.
        return jsonObject.has(key) ? jsonObject.getString(key) : null;
    }

    /** True when the intent's "name" extra is mode ("practice", "hefzStep", "inventory"). */
    public static boolean getIntentValue(Intent intent, String mode) {
        // A null intent or a missing "name" extra gives false, since mode.equals(null) is false.
        return intent != null && mode.equals(intent.getStringExtra("name"));
    }

    /** Keeps the items whose index falls in the first show places of every show + hide. */
    public static List<String> getShowList(int show, int hide, List<String> items) {
        List<String> list = new ArrayList<>();
        // Example: show 2 and hide 1 over indexes 0..5 keep 0, 1, 3 and 4. show + hide must be
        // positive, since zero makes the modulo throw.
        for (int i = 0; i < items.size(); i++) if (i % (show + hide) < show) list.add(items.get(i));
        return list;
    }

    public static List<Integer> getIntShowList(int show, int hide, List<Integer> items) {
        List<Integer> list = new ArrayList<>();
        // Same selection as getShowList, for Integer items.
        for (int i = 0; i < items.size(); i++) if (i % (show + hide) < show) list.add(items.get(i));
        return list;
    }

    /** n different numbers from min..max (fewer when the range is smaller). */
    public static List<Integer> getRandom(int min, int max, int n) {
        // The whole range is built before shuffling, so the work grows with max - min. A min above
        // max gives an empty list.
        List<Integer> all = new ArrayList<>();
        for (int i = min; i <= max; i++) all.add(i);
        Collections.shuffle(all, new Random());
        // The clamp makes a negative n give an empty list and a large n the whole shuffled range.
        // The copy is separate from all.
        return new ArrayList<>(all.subList(0, Math.max(0, Math.min(n, all.size()))));
    }

    // ---------------------------------------------------------------- the reader's Show… methods

    /*
     * Each comma part of a Show… value becomes a Method holding the part as written and an id:
     * positive for a part ending in "/true" (or with no suffix), negative for "/false". The token
     * after the page range picks the id.
     */
    private static final String N = "\\d+";

    /**
     * Each table row is {kind, regex, id}. Rows of kind "" are tested against the whole value when
     * it has no "/"; rows of kind "/" are tested against the token after the first "/". A later
     * matching row overrides an earlier one, and a one-token part that matches no row keeps
     * plainId. Example with the ShowPage table: "P5-P7/F3/false" has sign -1 and value "P5-P7/F3",
     * and token "F3" fits the F-digits row, so its Method gets -3. A plain "P5-P7" gets 1.
     */
    private static void parseMethods(String[] parts, String[][] table, int plainId, MethodsCallback callback) {
        List<Method> methods = new ArrayList<>();
        for (String raw : parts) {
            String part = raw.trim();
            if (part.isEmpty()) continue;
            int sign = part.endsWith("/false") ? -1 : 1;
            // Digits are made ASCII before matching because \d in these patterns matches only
            // ASCII digits. The anchored pattern removes only a trailing /true or /false.
            String value = toEnglish_nums(part.replaceAll("/(true|false)$", ""));
            // Tokens after the second are not examined: in "P1-P3/DFD3/DFD5" only "DFD3" picks the
            // id.
            String[] tokens = value.split("/");
            int id = 0;
            if (tokens.length == 1) {
                id = plainId;
                for (String[] row : table)
                    if (row[0].equals("") && value.matches(row[1])) id = Integer.parseInt(row[2]);
            } else {
                for (String[] row : table)
                    if (row[0].equals("/") && tokens[1].matches(row[1])) id = Integer.parseInt(row[2]);
            }
            // Parts left at id 0 are dropped. That happens to a two-token part that matches no "/"
            // row, and to a one-token part that matches nothing while plainId is 0.
            if (id != 0) methods.add(new Method(part, sign * id));
        }
        // The callback runs once, on the calling thread, even when the list is empty.
        callback.onParsed(methods);
    }

    /** P1-P604 or P-review → 1, /rpf → 2, /F → 3, /DFD…/DFD… → 4, /L → 5, /rpl → 6, /DLD…/DLD… → 7. */
    public static void inputMethodShowPage(String[] parts, MethodsCallback callback) {
        // This table has no "" rows, so every one-token part, "P-review" included, takes plainId
        // 1.
        parseMethods(parts, new String[][]{{"/", "rpf" + N, "2"}, {"/", "F" + N, "3"}, {"/", "DFD" + N, "4"},
                {"/", "L" + N, "5"}, {"/", "rpl" + N, "6"}, {"/", "DLD" + N, "7"}}, 1, callback);
    }

    /**
     * A&lt;a_id&gt; → 1, a bare count → 4 (intent "randoms"), /&lt;aye&gt; → 5, /D…/D… → 6, /ff → 7,
     * /fdf…/fdf… → 8, /sf → 9, /ll → 10, /ldl…/ldl… → 11, /sl → 12, /reservation → 13.
     */
    public static void inputMethodShowAye(String[] parts, MethodsCallback callback) {
        // matches needs the whole value to fit, so "A2005" matches only the first row and "12"
        // only the second. With plainId 0, any other single token is dropped.
        parseMethods(parts, new String[][]{{"", "A" + N, "1"}, {"", N, "4"}, {"/", N, "5"}, {"/", "D" + N, "6"},
                {"/", "ff" + N, "7"}, {"/", "fdf" + N, "8"}, {"/", "sf" + N, "9"}, {"/", "ll" + N, "10"},
                {"/", "ldl" + N, "11"}, {"/", "sl" + N, "12"}, {"/", "reservation", "13"}}, 0, callback);
    }

    /** W&lt;w_id&gt; → 1, /L → 2, /F → 3, /A…-F… → 6. */
    public static void inputMethodShowWord(String[] parts, MethodsCallback callback) {
        // The last row needs both halves in one token, as in "A3-F2".
        parseMethods(parts, new String[][]{{"", "W" + N, "1"}, {"/", "L" + N, "2"}, {"/", "F" + N, "3"},
                {"/", "A" + N + "-F" + N, "6"}}, 0, callback);
    }

    /** P1-P604 → 1, /random → 2, /just → 3, /sRhR[show&amp;hide] → 4. */
    public static void inputMethodShowPageNo(String[] parts, MethodsCallback callback) {
        // The brackets are escaped in the pattern, so the token is written with them literally, as
        // in "sRhR[3&2]".
        parseMethods(parts, new String[][]{{"/", "random" + N, "2"}, {"/", "just" + N, "3"},
                {"/", "sRhR\\[" + N + "&" + N + "\\]", "4"}}, 1, callback);
    }

    /** P1-P604 → 1, /R → 2 (intent "randoms"), /D…/D… → 3, /s → 4. */
    public static void inputMethodAyeNo(String[] parts, MethodsCallback callback) {
        // Every part with no second token gets plainId 1.
        parseMethods(parts, new String[][]{{"/", "R" + N, "2"}, {"/", "D" + N, "3"}, {"/", "s" + N, "4"}}, 1, callback);
    }

    /** Page of a word (its aye's page), handed to the callback; 0 when the word is unknown. */
    public static void pageOfWord(int w_id, AssetDataBaseManager dataBase, IntCallback callback) {
        // Only the first returned row is used. The query runs on the calling thread before the
        // callback.
        List<PageModel> word = dataBase.getDB().words_tahaDao().getRandomWordPosition(w_id);
        callback.onResult(word.isEmpty() ? 0 : word.get(0).getA_page());
    }

    /**
     * Runs of consecutive memorised pages as aye ranges: [0] the first aye of each run's first
     * page, [1] the last aye of its last page.
     */
    public static ArrayList<String>[] calcMahfuzatRanges(AssetDataBaseManager dataBase, List<Integer> pages) {
        // The TreeSet sorts the pages and drops duplicates. Example: pages 5, 3, 4, 9, 4 give the
        // runs 3..5 and 9..9. from then holds the first aye of pages 3 and 9, and to holds the
        // last aye of pages 5 and 9.
        List<Integer> sorted = new ArrayList<>(new TreeSet<>(pages));
        ArrayList<String> from = new ArrayList<>(), to = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            // The inner while moves i to the last page of the run, and the outer loop's i++ then
            // starts the next run.
            int start = sorted.get(i);
            while (i + 1 < sorted.size() && sorted.get(i + 1) == sorted.get(i) + 1) i++;
            from.add(dataBase.getDB().AyeDao().getFirstSurAyeInPage(start));
            to.add(dataBase.getDB().AyeDao().getLastSurAyeInPage(sorted.get(i)));
        }
        // Java can't create a generic array directly, so a raw array is cast, which is why the
        // warning is suppressed.
        @SuppressWarnings("unchecked")
        ArrayList<String>[] ranges = new ArrayList[]{from, to};
        return ranges;
    }

    /** Opens the reader on pages startPage..endPage to play the ayes (hefz step). */
    public static void gotoQuranActivityForPlay(Activity activity, ArrayList<String> ayeIds, int startPage, int endPage, String mode) throws JSONException {
        // Example: pages 5 and 7 give Range "P5-P7" and ShowPage "P5-P7/true", which
        // inputMethodShowPage reads as id 1.
        String range = "P" + startPage + "-" + "P" + endPage;
        JSONObject extra = new JSONObject();
        extra.put("Range", range);
        extra.put("ShowPage", range + "/true");
        Intent intent = new Intent(activity.getApplicationContext(), Main.class);
        intent.putExtra("extra", extra.toString());
        intent.putStringArrayListExtra("PlayList", ayeIds);
        intent.putExtra("name", mode);
        activity.startActivity(intent);
        // Called right after startActivity, so the fade replaces the default transition for this
        // launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // ---------------------------------------------------------------- lists and strings

    public static boolean contains(String[] array, String value) {
        // Compares with equals; null is found only when the array holds null.
        return Arrays.asList(array).contains(value);
    }

    public static boolean contains(Collection<?> collection, Object value) {
        return collection.contains(value);
    }

    /** Whether one of the pages is the given page number. */
    public static boolean contains(List<PageData> pages, Integer page) {
        // A null page gives false whatever the list holds.
        for (PageData data : pages) if (page != null && data.getPd_page() == page) return true;
        return false;
    }

    public static ArrayList<Integer> arrayToList(Integer[] array) {
        // A new ArrayList, so adding or removing items leaves the array alone.
        return new ArrayList<>(Arrays.asList(array));
    }

    public static List<Integer> arrToList(int[] array) {
        List<Integer> list = new ArrayList<>();
        for (int i : array) list.add(i);
        return list;
    }

    /** from..to, both inclusive; to is clamped to the last index. */
    public static Integer[] subArray(Integer[] array, int from, int to) {
        // Example: length 5, from 2 and to 10 clamp end to 4 and return indices 2..4. A from past
        // the end gives an empty array, and a negative from throws.
        int end = Math.min(to, array.length - 1);
        return end < from ? new Integer[0] : Arrays.copyOfRange(array, from, end + 1);
    }

    /** Sorts the first n values and moves the distinct ones to the front; returns their count. */
    public static int removeDuplicateElements(int[] array, int n) {
        // Example: {3, 1, 3, 2} with n 4 sorts to {1, 2, 3, 3}. j stops at 2, so 3 is returned and
        // the front is {1, 2, 3}. Slots from the returned count up to n - 1 keep stale values, and
        // slots from n on are left untouched.
        if (n == 0) return 0;
        Arrays.sort(array, 0, n);
        int j = 0;
        for (int i = 1; i < n; i++) if (array[i] != array[j]) array[++j] = array[i];
        return j + 1;
    }

    public static String concatPages(List<Integer> pages) {
        // Comma-separated page numbers: [3, 5] gives "3,5" and an empty list gives "".
        return join(",", pages);
    }

    public static String concatStrings(List<String> list, String sep) {
        return joinStr(sep, list);
    }

    public static String join(String sep, List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        // sep goes before every item but the first, because only then is the builder non-empty. A
        // null item is written as "null".
        for (Integer i : list) sb.append(sb.length() > 0 ? sep : "").append(i);
        return sb.toString();
    }

    public static String joinStr(String sep, List<String> list) {
        return String.join(sep, list);
    }

    /** Arabic yeh and kaf become Persian ones and diacritics go, so typed names match. */
    public static String replace(String s) {
        // U+064A and U+0649 both become U+06CC, and U+0643 becomes U+06A9. Then the harakat
        // U+064B..U+0652 and the superscript alef U+0670 are removed.
        return s.replace('\u064A', '\u06CC').replace('\u0649', '\u06CC').replace('\u0643', '\u06A9')
                .replaceAll("[\u064B-\u0652\u0670]", "");
    }

    public static String replace_fa_to_ar(String s) {
        // Only yeh and kaf go back. Removed diacritics and the U+0649 form aren't restored, so
        // replace followed by this call doesn't give the text back.
        return s.replace('\u06CC', '\u064A').replace('\u06A9', '\u0643');
    }

    public static void logString(String tag, String msg) {
        // Logs at error level whatever the message is.
        Log.e(tag, msg);
    }

    // ---------------------------------------------------------------- files and folders

    private static String hefzQuranDirectory() {
        // The folder on the external storage root under which audio and fonts are kept.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hefzQuran";
    }

    /** Folder of a reciter's sure files, ending in "/". */
    public static String getAudioDirectory(String reciterFolder) {
        return hefzQuranDirectory() + "/audios/" + reciterFolder + "/";
    }

    public static String getFontsDirectory() {
        // Unlike the audio folder, this path has no trailing "/", so callers join it with new
        // File(dir, name).
        return hefzQuranDirectory() + "/fonts";
    }

    /** The databases folder, where the translation databases are opened by name; ends in "/". */
    public static String getTranslationDirectory() {
        // The folder of the main database file, created when missing before its path is returned.
        File dir = appContext().getDatabasePath(Constants.DATABASE_NAME).getParentFile();
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** sure3 is "001".."114" (in ASCII or Persian digits, as String.format gives it). */
    public static boolean AudioExist(String reciterFolder, String sure3) {
        // toEnglish_nums turns a Persian-digit name into the ASCII form, such as "012", that the
        // files are saved under.
        return new File(getAudioDirectory(reciterFolder) + toEnglish_nums(sure3) + ".mp3").exists();
    }

    public static boolean FontExist(String page) {
        // The page string may hold Persian digits; "12" looks for 12.ttf in the fonts folder, and
        // a string that isn't a number throws.
        return new File(getFontsDirectory(), Constants.getFonts(toInt(page))).exists();
    }

    /** Path of the font file if it is on storage, else null. */
    public static String checkExistFile(String fontName) {
        File file = new File(getFontsDirectory(), fontName);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static boolean checkExistDb(String name) {
        // name comes without an extension; ".db3" is appended.
        return new File(getTranslationDirectory() + name + ".db3").exists();
    }

    public static void deleteAudio(String fileName, String reciterFolder) {
        new File(getAudioDirectory(reciterFolder), fileName).delete();
    }

    public static void deleteFiles(String path) {
        // Children are deleted first because File.delete removes only empty folders. For a plain
        // file or a missing path, listFiles gives null and only the final delete runs.
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteFiles(child.getAbsolutePath());
        file.delete();
    }

    public static void deleteFiles(String[] names, String folder) {
        // Each name is resolved inside folder; a missing file is skipped without error.
        for (String name : names) new File(folder, name).delete();
    }

    public static void deleteZipFile(String dir, String name) {
        new File(dir, name).delete();
    }

    /** Extracts dir/zipName into dir, then calls back with the outcome. */
    public static void unZip(String dir, String zipName, OnProcessCompleted onProcessCompleted) {
        // Runs on the calling thread. The outcome is extract's result: false on an I/O error or
        // when an entry points outside dir.
        onProcessCompleted.onComplete(extract(new File(dir, zipName), new File(dir)));
    }

    /** Extracts the zip into its own folder, then calls back (on this thread) with the outcome. */
    public static void unZip(String zipPath, OnProcessCompleted onProcessCompleted) {
        File zip = new File(zipPath);
        onProcessCompleted.onComplete(extract(zip, zip.getAbsoluteFile().getParentFile()));
    }

    private static boolean extract(File zip, File dir) {
        // try-with-resources closes the stream whether or not extraction finishes.
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
            String root = dir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                // An entry whose canonical path leaves dir, such as "../x", ends the extraction
                // with false, and files already written stay. The trailing separator in root stops
                // a sibling folder like "dir2" from passing the prefix test.
                if (!out.getCanonicalPath().startsWith(root)) return false;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries can arrive without entries for their folders, so the parent is created
                // for each file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // ZipInputStream.read stops at the end of the current entry, so each file gets
                    // only its own bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Packs the named files of folder into folder/HefzQuranBackup.zip. */
    public static void zip(String[] names, OnProcessCompleted onProcessCompleted, String folder) {
        // The archive is written afresh on each call. Names that don't exist in folder are
        // skipped, and entries are stored under their bare names.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(folder, BACKUP_ZIP)))) {
            byte[] buffer = new byte[8192];
            for (String name : names) {
                File file = new File(folder, name);
                if (!file.exists()) continue;
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            onProcessCompleted.onComplete(false);
            return;
        }
        // Success is reported only after the try has closed the stream, which finishes the
        // archive.
        onProcessCompleted.onComplete(true);
    }

    public static Bitmap getBitmapFromAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            // BitmapFactory gives null instead of throwing when the data isn't an image. An asset
            // that can't be opened throws IOException.
            return BitmapFactory.decodeStream(in);
        }
    }

    public static String loadJSONFromAsset(String name) {
        try (InputStream in = appContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The asset's bytes are decoded as UTF-8; a missing asset gives null.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- device and screen

    public static boolean checkNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that isn't connected each
        // give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isGreaterThanApi26() {
        // API 26 is Android O.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isLandScape() {
        return appContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Example: 10 dp at density 2 gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Text size (sp) at which the widest line of a page, 17 em in the page fonts, fills the width. */
    public static float calcFontSize(Activity activity, int page, Typeface typeface) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Landscape takes the longer side and portrait the shorter, so the width follows the
        // orientation even when the metrics report the other axis.
        int width = isLandScape() ? Math.max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels, dm.heightPixels);
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(100);
        // em is the width of "M" as a fraction of the text size, measured at size 100. A zero
        // width falls back to 1 so the division below stays finite. Example: an "M" 50 px wide
        // gives em 0.5, and with a width of 1080 px and scaledDensity 3 the result is 1080 × 0.92
        // / 8.5 / 3 ≈ 39 sp.
        float em = paint.measureText("M") > 0 ? paint.measureText("M") / 100f : 1f;
        return (width * 0.92f) / (17f * em) / dm.scaledDensity;
    }

    /** Line-spacing multiplier that spreads the 15 lines of a page over its height. */
    public static float calcLineSpace(Activity activity, int page, Typeface typeface, float fontSize, String text) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // A landscape page is taller than the screen and scrolls.
        float pageHeight = Math.max(dm.widthPixels, dm.heightPixels) * (isLandScape() ? 1.4f : 1f);
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(fontSize * dm.scaledDensity);
        float lineHeight = paint.getFontSpacing();
        // The 15 lines share 78% of the page height. Example: a portrait height of 2000 px and a
        // line height of 100 px give 2000 × 0.78 / 1500 = 1.04. A zero line height gives 1.
        return lineHeight > 0 ? (pageHeight * 0.78f) / (15f * lineHeight) : 1f;
    }

    public static void animate(View view, int duration) {
        // Fades the view in from fully transparent over duration milliseconds.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static Drawable getDrawable(Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }

    public static void setSpinnerHandleColor(Spinner spinner) {
        // A spinner without a background is left alone. SRC_ATOP paints the accent colour only
        // over the background's drawn pixels.
        if (spinner.getBackground() != null)
            spinner.getBackground().setColorFilter(ContextCompat.getColor(spinner.getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setTabTypeFace(Context context, Typeface typeface, TabLayout tabs) {
        // Walks TabLayout's child views: child 0 is taken as the strip of tabs, and every TextView
        // directly inside a tab gets the typeface. With no child 0, nothing happens.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++)
                if (tab.getChildAt(j) instanceof TextView) ((TextView) tab.getChildAt(j)).setTypeface(typeface);
        }
    }

    /** Fills the shared toolbar (toolbarTitle, toolbarIcon) and makes toolbarBack go back. */
    public static void initToolbar(int titleRes, int iconRes, AppCompatActivity activity) {
        // Each part is optional, so a screen whose toolbar lacks one of them still works.
        TextView title = activity.findViewById(R.id.toolbarTitle);
        ImageView icon = activity.findViewById(R.id.toolbarIcon);
        View back = activity.findViewById(R.id.toolbarBack);
        if (title != null) {
            title.setText(titleRes);
            title.setTypeface(Constants.samim);
        }
        if (icon != null) icon.setImageResource(iconRes);
        // Back runs the activity's onBackPressed, the same path as the system back key.
        if (back != null) back.setOnClickListener(v -> activity.onBackPressed());
    }

    /** No title and full screen; call before setContentView. */
    public static void requestFullScreenActivity(Activity activity) {
        // AppCompat activities drop the title through supportRequestWindowFeature; other
        // activities use the platform call.
        if (activity instanceof AppCompatActivity)
            ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        else
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // ---------------------------------------------------------------- language and restart

    public static String getCurrentLanguage() {
        // Defaults to "fa" when nothing has been saved.
        return prefs().getString("language", "fa");
    }

    public static void setLanguageShpEditor(String language) {
        // commit writes synchronously, so the choice is stored before a doRestart ends the
        // process.
        prefs().edit().putString("language", language).commit();
    }

    /** Applies the language of the "language" setting: an activity's before super.onCreate, the application's as it starts. */
    public static void setupLanguageUtil(Context context) {
        // The saved code becomes both the locale and the layout direction, so an "fa" setting lays
        // views out right to left.
        Locale locale = new Locale(getCurrentLanguage());
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** Relaunches the app a moment later and ends this process. */
    public static void doRestart(Context context) {
        // With no launch intent, only the process is ended.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_CANCEL_CURRENT drops any earlier pending intent under request code 123456
            // before this one is made. FLAG_IMMUTABLE keeps the receiver from changing it.
            PendingIntent pending = PendingIntent.getActivity(context, 123456, launch,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC fires 100 ms later by the wall clock without waking a sleeping device.
            // AlarmManager holds the alarm, so it outlives this process.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pending);
        }
        // Ends the process at once, so nothing after a doRestart call runs.
        Process.killProcess(Process.myPid());
    }
}
