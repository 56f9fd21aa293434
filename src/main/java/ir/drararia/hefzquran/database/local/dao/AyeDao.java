/*
 * Declares lookups over aye rows keyed by page, sure and juz numbers. Ayes are passed and returned
 * as String ids, while page, sure and juz are int numbers. Many lookups are overloaded to take
 * either a number or an aye id as the anchor. Several methods take a list of Strings or Integers
 * (trash, ayeTrash, exclusive) alongside a range and a count, and return lists of ids or numbers.
 */
package ir.drararia.hefzquran.database.local.dao;

import ir.drararia.hefzquran.database.local.entities.Aye;
import ir.drararia.hefzquran.model.HizbOfJoz;
import ir.drararia.hefzquran.model.JozOfSure;
import ir.drararia.hefzquran.model.LessonDataModel;
import ir.drararia.hefzquran.model.PageModel;

import java.util.List;

public interface AyeDao {

    int getPage(String ayeID);

    int getSureId(String ayeId);

    int getJuzId(String ayeId);

    String getFirstSurAyeInJuz(int juzNo);

    String getFirstSurAyeInJuz(String ayeId);

    String getLastSurAyeInJuz(int juzNo);

    String getLastSurAyeInJuz(String ayeId);

    int getA_jozFromPage(int pageNo);

    String getFirstSurAyeInSure(int sureNo);

    String getLastSurAyeInSure(int sureNo);

    String getFirstSurAyeInPage(int pageNo);

    String getFirstSurAyeInPage(String ayeId);

    String getLastSurAyeInPage(int pageNo);

    String getLastSurAyeInPage(String ayeId);

    String getFirstSurAyeInNNextPage(String ayeId, int count);

    List<String> getSurAyesInPage(String ayeId);

    /**
     * Unlike the String overload above, this one takes an int page plus a list of String ids.
     */
    List<String> getSurAyesInPage(int pageNo, List<String> ayeTrash);

    List<String> getSurAyesInNNextPage(String ayeId, int count);

    List<String> getSurAyesInNPrePage(String ayeId, int count);

    List<String> getpageLastAyes(int pageNo, int count);

    List<Aye> getSureAllAyes(int sureId);

    List<Integer> getcurrentSureAllAyeNumbers(int sureId);

    String getSurAyeOutOfJuz(String startAye, String endAye, int juzNo);

    String getSurAyeOutOfPage(String startAye, String endAye, int pageNo);

    String getSurAyeOutOfSure(String startAye, String endAye, int sureNo);

    int getJuzPageNo(int juzNo);

    int getSurePageNo(int sureNo);

    List<String> getSurAyes(String startAye, String endAye, List<String> trash, int tedad);

    List<JozOfSure> getSuerJozs(int sureNo);

    List<HizbOfJoz> getJozHizb(int juzNo);

    List<String> getMiddleAyes(String start, String end);

    String getNextRandomSurAyeInSure(String a_id, int sureNo);

    String getPreRandomSurAyeInSure(String a_id, int sureNo);

    /**
     * The random lookups differ mainly by arguments: String aye bounds or int page bounds, with or
     * without a trash list, a count or an int limit.
     */
    List<String> getRandomSurAyes(String startAye, String endAye, List<String> trash, int countValue, int limit);

    String getRandomSurAye(String startAye, String endAye, List<String> trash, int limit);

    List<Aye> fetchAyeRange(String startAye, String endAye);

    List<PageModel> getAyeAtRange(String startAye, String endAye);

    List<PageModel> getAyeUnicodeAtRange(String startAye, String endAye);

    String getRandomSurAye(int startPage, int endPage, List<String> trash);

    String getRandomSurAye(String startAye, String endAye, List<String> trash);

    int getRandomSure(String startAye, String endAye);

    int getRandomJuz(int startJuz, int endJuz, List<Integer> trash);

    int getRandomJuz(String startAye, String endAye);

    int getRandomPage(int startPage, int endPage);

    int getRandomPage(int startPage, int endPage, List<Integer> trash);

    List<Integer> getRandomPages(int startPage, int endPage, List<Integer> trash, int count);

    List<LessonDataModel> getLessonData(int start, int end);

    List<String> getNSurAyeFromPage(int pageNo, int count, String start, String end);

    List<String> getNSurAyeFromPage(int pageNo, int count, String start, String end, List<String> exclusive);

    List<String> getNSurAyeFromSure(int sureNo, int count, String start, String end);

    List<String> getNSurAyeFromSure(int sureNo, int count, String start, String end, List<String> exclusive);

    List<String> getNSurAyeFromJuz(int juzNo, int count, String start, String end);

    List<String> getNSurAyeFromJuz(int juzNo, int count, String start, String end, List<String> exclusive);

    List<String> fetchRandoms(int start, int end, int count);

    /**
     * Pages come in as an Integer array here, while getPages below takes a List of String ids and
     * returns Integer page numbers.
     */
    List<String> getA_IDsInPages(Integer[] pages);

    int getAyeId(String ayeId);

    String getPageAyeRange(int pageNo);

    List<String> getPageAyes(int pageNo);

    List<String> getPageFirstAyes(int pageNo, int count);

    /**
     * Unlike most methods here, both the sure and the aye number are passed as Strings.
     */
    int getPageNumOfSpecialAyeFromSpecialSure(String sureNo, String ayeNo);

    List<String> getPageTedadAyes(int pageNo);

    List<Integer> getPages(List<String> ayeIds);

    List<Integer> getPagesFromAyeRange(String startAye, String endAye);

    List<String> getSpecialAye(int sureNo, String ayeNo);

    /**
     * Takes sure and aye as ints, unlike getPageNumOfSpecialAyeFromSpecialSure, which takes both
     * as Strings.
     */
    int pageOfJumpDialogSure(int sureNo, int ayeNo);
}
