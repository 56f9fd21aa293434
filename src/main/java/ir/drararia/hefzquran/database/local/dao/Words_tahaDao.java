/*
 * Declares the read queries over the word-layout table and its ayes. They cover whole pages,
 * single glyphs, the first and last words of an aye, line numbers, counts, slices of an aye's
 * text, tagged ayes and random words. An aye is named either by sure and aye number or by its a_id
 * string, and a word by its w_id.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.model.PageAyePositions;
import ir.drararia.hefzquran.model.PageModel;
import ir.drararia.hefzquran.model.TagRow;
import ir.drararia.hefzquran.model.WordModel;

import java.util.List;

public interface Words_tahaDao {

    List<PageModel> getPageContent(int pageNo);

    int[] getPageNum(int pageNo);

    PageModel getFirstPosition(int pageNo);

    PageModel getFirstAyePosition(int sureNo, int ayeNo);

    /**
     * Takes ayeNo first and sureNo second, the reverse of getFirstAyePosition.
     */
    PageModel getLastAyePosition(int ayeNo, int sureNo);

    /**
     * ayeNo comes before sureNo here too, as in getAye_W_line and getLastWordPosition.
     */
    int getAyeLenght(int ayeNo, int sureNo);

    int getAye_W_line(int ayeNo, int sureNo);

    int getAyeMax_W_line(String a_id);

    int getAyeMin_W_line(String a_id);

    int getWordAyeline(int w_id);

    int getPageAyeCount(int pageNo);

    int getWord_line(int w_id);

    PageModel getLastWordPosition(int ayeNo, int sureNo);

    PageModel getFirstWordPosition(int sureNo, int ayeNo);

    List<PageModel> getRandomWordPosition(int w_id);

    List<PageModel> getwordInRange(int startWord, int endWord);

    List<PageModel> getAyePosition(String a_id);

    int getPageSureCount(int pageNo);

    List<String> getAyeAsId(String a_id);

    List<PageModel> getCurrentAyePositions(String w_id);

    List<PageAyePositions> getCurrentPageAllAyesLastPositions(int pageNo);

    List<Integer> getAyefW_ids(int count, String a_id);

    List<Integer> getAyeLW_ids(int count, String a_id);

    List<Integer> getCurrentPageAyeNumbersW_ids(int pageNo);

    int getSingleAyeNumberW_id(String pattern, int pageNo);

    List<TagRow> fetAyeOfTag(int t_id);

    List<String> getAye(String a_id);

    List<String> getEbtedayeAye(String a_id, int count);

    List<String> getEntehayeAye(String a_id, int count);

    List<String> getVasateAye(String a_id, int from, int to);

    int getTedadWords(String a_id);

    List<WordModel> getRandomWords(String startAye, String endAye, String exceptWord, int count);
}
