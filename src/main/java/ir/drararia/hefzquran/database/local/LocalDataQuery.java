/*
 * Wraps the app's local database in plain static helpers, so callers never deal with the DAO
 * objects directly. Each method asks the manager for the database through getDB(), picks one DAO,
 * runs a single query, insert or delete, and hands the result back. Some methods return the value
 * directly. Others pass it to an OnFetchComplete or FetchData callback, which is invoked before
 * the method returns, on the caller's own thread. No state is kept between calls, and calls need
 * no particular order, though some queries feed inputs to others, such as aye ids or page numbers.
 */
package ir.drararia.hefzquran.database.local;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Aye;
import ir.drararia.hefzquran.database.local.entities.AyeTag;
import ir.drararia.hefzquran.database.local.entities.BookMark;
import ir.drararia.hefzquran.database.local.entities.HighLight;
import ir.drararia.hefzquran.database.local.entities.LayoutStructure;
import ir.drararia.hefzquran.database.local.entities.Schedule;
import ir.drararia.hefzquran.database.local.entities.Schedule_Data;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.interfaces.FetchData;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.model.AyePositions;
import ir.drararia.hefzquran.model.PageModel;
import ir.drararia.hefzquran.model.TagRow;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract and given no fields or constructors, so it carries no state. Every method is
 * static and gets the database anew through assetDataBaseManager.getDB(), so the manager passed in
 * must already be able to return an open database.
 */
public abstract class LocalDataQuery {


    /**
     * Hands the page's content rows to fetchData.fetch synchronously. Nothing is returned, so the
     * caller must read the result inside fetch.
     */
    public static void fetchSinglePageDataFromDataBase(FetchData fetchData, int pageNumber, AssetDataBaseManager assetDataBaseManager) {
        fetchData.fetch(assetDataBaseManager.getDB().words_tahaDao().getPageContent(pageNumber));
    }


    /**
     * Gets an int array for the page, then returns what Util.removeDuplicateElements reports for
     * it. The whole array is passed with its own length, so every element takes part. The array
     * must not be null, because pageNums.length is read before the helper runs.
     */
    public static int getPageSize(int pageNumber, AssetDataBaseManager assetDataBaseManager) {
        int[] pageNums = assetDataBaseManager.getDB().words_tahaDao().getPageNum(pageNumber);
        return Util.removeDuplicateElements(pageNums, pageNums.length);
    }


    /**
     * @param assetDataBaseManager
     * @param startEndOfAye        start and end aye ids separated by "-"
     * @param onFetchComplete
     */
    public static void fetchStartEndMultiPagesMuliAye(AssetDataBaseManager assetDataBaseManager, String startEndOfAye, OnFetchComplete onFetchComplete) {
        // Util.getStartEnd receives the literal "A", the separator "-" and the caller's string,
        // unchanged. Indexes 0 and 1 are read next, so the result must hold at least two elements
        // or an ArrayIndexOutOfBoundsException is thrown.
        String pageText[] = Util.getStartEnd("A", "-", startEndOfAye);

        // The start and end pieces are passed as strings, in that order, to the page-range query.
        // The callback receives that query's result unchanged.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getPagesFromAyeRange(pageText[0], pageText[1]));
    }


    public static void fetchStartEndSinglePageSingleAye(String startEndOfAye, AssetDataBaseManager assetDataBaseManager, OnFetchComplete onFetchComplete) {
        // The same input string is used twice. Util.calculateAyeNumber derives a number from it,
        // and that number goes to the DAO as a String next to the original string, so both must
        // describe the same aye.
        int ayeNo = Util.calculateAyeNumber(startEndOfAye);
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getPageNumOfSpecialAyeFromSpecialSure(String.valueOf(ayeNo), startEndOfAye));
    }


    /**
     * Returns the DAO's PageModel for the page directly, with no callback. Whatever the query
     * yields, including no row, reaches the caller as is.
     */
    public static PageModel getFirstPosition(AssetDataBaseManager assetDataBaseManager, int pageNum) {

        return assetDataBaseManager.getDB().words_tahaDao().getFirstPosition(pageNum);
    }


    /**
     * Argument order is sure then aye here (sureNo, AyeNo), which is the reverse of
     * getLastAyePosition and getLastWords. Swapping them still compiles but queries a different
     * aye.
     */
    public static void getFirstAyePosition(AssetDataBaseManager assetDataBaseManager, int sureNo, int AyeNo, OnFetchComplete onFetchComplete) {
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getFirstAyePosition(sureNo, AyeNo));
    }


    /**
     * Takes aye then sure (AyeNo, SureNo), which is the opposite of getFirstAyePosition. Callers
     * must keep this order.
     */
    public static PageModel getLastAyePosition(AssetDataBaseManager assetDataBaseManager, int AyeNo, int SureNo) {
        return assetDataBaseManager.getDB().words_tahaDao().getLastAyePosition(AyeNo, SureNo);
    }


    public static int getAyeLenght(AssetDataBaseManager assetDataBaseManager, int AyeNo, int SureNo) {
        // Returns the DAO count directly. Arguments go in aye, sure order.
        return assetDataBaseManager.getDB().words_tahaDao().getAyeLenght(AyeNo, SureNo);
    }


    public static int getAye_W_line(AssetDataBaseManager assetDataBaseManager, int AyeNo, int SureNo) {
        // Subtracts 2 from the line value the DAO returns. For example, 5 becomes 3. A DAO value
        // below 2 gives a negative result, which callers must be ready for.
        return assetDataBaseManager.getDB().words_tahaDao().getAye_W_line(AyeNo, SureNo) - 2;
    }

    /**
     * @return number of lines the aye spans beyond its first line
     */
    public static int getAyeInner_W_line(AssetDataBaseManager assetDataBaseManager, String currentAyeId) {
        // Runs two separate queries for the same aye id, one for the highest line and one for the
        // lowest. The difference between them is returned.
        int maxLine = assetDataBaseManager.getDB().words_tahaDao().getAyeMax_W_line(currentAyeId);
        int minLine = assetDataBaseManager.getDB().words_tahaDao().getAyeMin_W_line(currentAyeId);
        return maxLine - minLine;
    }

    /**
     * Passes curId and nextId to getMiddleAyes in that order. The callback receives the ayes the
     * DAO finds between them.
     */
    public static void getMiddleAyeRange(AssetDataBaseManager assetDataBaseManager,  String curId,  String nextId,OnFetchComplete onDataFetchListener){
    onDataFetchListener.onCompleted(assetDataBaseManager.getDB().AyeDao().getMiddleAyes(curId,nextId));
}


    /**
     * The parameter is a word number, not an aye id. It is passed straight to getWordAyeline and
     * the int result is returned unchanged.
     */
    public static int getcurrentNextAyeInner_W_line(AssetDataBaseManager assetDataBaseManager, int WordNo) {
        return assetDataBaseManager.getDB().words_tahaDao().getWordAyeline(WordNo);
    }

    /**
     * Returns the DAO's aye count for the page directly.
     */
    public static int getPageAyeCount(AssetDataBaseManager assetDataBaseManager, int pageNum) {
        return assetDataBaseManager.getDB().words_tahaDao().getPageAyeCount(pageNum);
    }

    /**
     * Looks up the line that holds the given word number.
     */
    public static int getWord_line(AssetDataBaseManager assetDataBaseManager, int WordNo) {
        return assetDataBaseManager.getDB().words_tahaDao().getWord_line(WordNo);
    }


    /**
     * Order here is aye then sure (AyeNo, SureNo), matching getLastAyePosition. getFirstWords
     * below uses the reverse.
     */
    public static void getLastWords(AssetDataBaseManager assetDataBaseManager, int AyeNo, int SureNo, OnFetchComplete onDataFetchListener) {
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getLastWordPosition(AyeNo, SureNo));
    }

    /**
     * Order here is sure then aye (sureNo, ayeNo), the opposite of getLastWords. Mixing the two
     * queries the wrong aye.
     */
    public static void getFirstWords(AssetDataBaseManager assetDataBaseManager, int sureNo, int ayeNo, OnFetchComplete onDataFetchListener) {
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getFirstWordPosition(sureNo, ayeNo));
    }

    /**
     * Looks up word positions for the given word number. The name says random, but no randomness
     * happens here; the DAO query decides which rows come back.
     */
    public static void getRandomWords(AssetDataBaseManager assetDataBaseManager, int wordNo, OnFetchComplete onDataFetchListener) {
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getRandomWordPosition(wordNo));
    }

    /**
     * Filters on both page and sure, so a page holding more than one sure yields only the chosen
     * sure's rows.
     */
    public static void getPageLastAye(AssetDataBaseManager assetDataBaseManager, int pageNum, int sureNumber, OnFetchComplete onDataFetchListener) {
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().AyeDao().getpageLastAyes(pageNum, sureNumber));
    }

    /**
     * Same filter as getPageLastAye, with page and sure in that order, but it runs the first-aye
     * query instead.
     */
    public static void getPageFirstAye(AssetDataBaseManager assetDataBaseManager, int pageNum, int sureNumber, OnFetchComplete onDataFetchListener) {
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().AyeDao().getPageFirstAyes(pageNum, sureNumber));
    }

    /**
     * Word numbers go to the DAO as start then end. The callback receives whatever range the DAO
     * query covers.
     */
    public static void getWordsInRange(int startWord, int endWord, AssetDataBaseManager assetDataBaseManager, OnFetchComplete onDataFetchListener) {
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getwordInRange(startWord, endWord));
    }


    /**
     * Passes the positions of the given aye to the callback.
     */
    public static void getAyePositions(AssetDataBaseManager assetDataBaseManager, String s_a_n, OnFetchComplete onDataFetchListener) {
        // The aye key goes to the DAO as a String.
        onDataFetchListener.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getAyePosition(s_a_n));
    }


    /**
     * @return half of the page's sure count
     */
    public static int checkDataStructure(AssetDataBaseManager assetDataBaseManager, int pageNum) {

        // Uses integer division, so the result rounds down. Three sures on a page give 1, one sure
        // gives 0, and zero sures give 0.
        return assetDataBaseManager.getDB().words_tahaDao().getPageSureCount(pageNum) / 2;

    }


    /**
     * @return page number of the given joz
     */
    public static int getJuzPageNumber(AssetDataBaseManager assetDataBaseManager, int jozNumber) {
        // Returns the DAO's page for the joz number directly.
        return assetDataBaseManager.getDB().AyeDao().getJuzPageNo(jozNumber);
    }


    /**
     * @return page number of the given sure
     */
    public static int getSurePageNumber(AssetDataBaseManager assetDataBaseManager, int sureNumber) {
        // Returns the DAO's page for the sure number directly.
        return assetDataBaseManager.getDB().AyeDao().getSurePageNo(sureNumber);
    }


    /**
     * Returns the layout rows for the page directly, with no callback, so this query runs on the
     * caller's thread.
     */
    public static List<LayoutStructure> getLayoutStructure(AssetDataBaseManager assetDataBaseManager, int pageNumber) {
        return assetDataBaseManager.getDB().lstructDao().getLayoutStruct(pageNumber);
    }


    /**
     * Loads every sure row with no filter and passes the list to the callback.
     */
    public static void getAllSure(AssetDataBaseManager assetDataBaseManager, OnFetchComplete onDataFetchLis) {
        onDataFetchLis.onCompleted(assetDataBaseManager.getDB().sureDao().getAllSure());
    }


    /**
     * Loads all sures through a separate DAO query. The callback receives that query's result
     * unchanged.
     */
    public static void getAllSure_str(AssetDataBaseManager assetDataBaseManager, OnFetchComplete onDataFetchLis) {
        onDataFetchLis.onCompleted(assetDataBaseManager.getDB().sureDao().getAllSure_str());
    }


    /**
     * Passes the sure number to getSuerJozs and hands the result to the callback.
     */
    public static void getJozsOfCurrentSure(AssetDataBaseManager assetDataBaseManager, int sureNumber, OnFetchComplete onDataFetchLis) {
        onDataFetchLis.onCompleted(assetDataBaseManager.getDB().AyeDao().getSuerJozs(sureNumber));
    }


    /**
     * Passes the joz number to getJozHizb and hands the result to the callback.
     */
    public static void getHizbOfCurrentJoz(AssetDataBaseManager assetDataBaseManager, int jozNumber, OnFetchComplete onDataFetchLis) {
        onDataFetchLis.onCompleted(assetDataBaseManager.getDB().AyeDao().getJozHizb(jozNumber));
    }


    /**
     * The aye id is a String key. The callback gets the word rows the DAO returns for it.
     */
    public static void getAyeAsId(AssetDataBaseManager assetDataBaseManager, String currentAyeId, OnFetchComplete onDataFetchLis) {
        onDataFetchLis.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getAyeAsId(currentAyeId));
    }


    /**
     * Takes an int sure number and returns the DAO's String.
     */
    public static String getSureNameAsId(AssetDataBaseManager assetDataBaseManager, int currentSureNumber) {
        return assetDataBaseManager.getDB().sureDao().getSureNameAsId(currentSureNumber);
    }


    /**
     * @return current aye position
     */
    public static int getAyeTvPosAsId(AssetDataBaseManager assetDataBaseManager, String currentAyeId) {
        // Reads from posDao, which is separate from the word tables used elsewhere.
        return assetDataBaseManager.getDB().posDao().getAyeTvPosAsId(currentAyeId);
    }


    /**
     * @return current word position
     */
    public static int getWordTvPosition(AssetDataBaseManager assetDataBaseManager, int currentAyeId) {
        // The parameter is named currentAyeId but is an int passed to wordPosDao.getWordTvPosAsId.
        // The value must be the id that query expects, not the String aye ids used by
        // getAyeTvPosAsId.
        return assetDataBaseManager.getDB().wordPosDao().getWordTvPosAsId(currentAyeId);
    }


    public static void getPageSureFirstPositions(AssetDataBaseManager assetDataBaseManager, int pageNo, OnFetchComplete onDataFetchLis) {
        // Single-page form. getPagesSureFirstPositions covers a range of pages.
        onDataFetchLis.onCompleted(assetDataBaseManager.getDB().lstructDao().getPageSurePositions(pageNo));
    }


    public static void getPagesSureFirstPositions(AssetDataBaseManager assetDataBaseManager, int startPageNumber, int endPageNumber, OnFetchComplete onFetchComplete) {
        // Pages go to the DAO as start then end. The callback receives the rows for the range.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().lstructDao().getPagesSurePositions(startPageNumber, endPageNumber));

    }


    public static void getCurrentAyePosition(AssetDataBaseManager assetDataBaseManager, String currentWordId, OnFetchComplete onFetchComplete) {

        // The word id is a String here, while getCurrentWordPosition takes an int. Callers must
        // pass the type each query expects.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getCurrentAyePositions(currentWordId));


    }


    /**
     * @return sheet_position
     */
    public static int getCurrentWordPosition(AssetDataBaseManager assetDataBaseManager, int currentWordId) {
        // Reads from sheetDao with an int word id and returns the DAO's int.
        return assetDataBaseManager.getDB().sheetDao().getCurrentWordPosition(currentWordId);
    }


    public static void getCurrentPageAllAyesPositions(AssetDataBaseManager assetDataBaseManager, int pageNo, OnFetchComplete onFetchComplete) {
        // Reads from AyePosDao, not from the word table that getCurrentPageAllAyesLastPositions
        // uses.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyePosDao().getCurrentPageAllAyesPositions(pageNo));


    }


    public static void getReservedListAyesPositions(AssetDataBaseManager assetDataBaseManager, List<String> ayeNos, OnFetchComplete onFetchComplete) {
        // Passes the caller's list of aye ids as a whole to one query. The callback receives the
        // positions the DAO finds for them.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyePosDao().getReservedListAyesPositions(ayeNos));


    }


    public static void getCurrentPageAllAyesLastPositions(AssetDataBaseManager assetDataBaseManager, int pageNo, OnFetchComplete onFetchComplete) {
        // Same page argument as getCurrentPageAllAyesPositions, but it queries words_tahaDao. The
        // two results come from different tables.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getCurrentPageAllAyesLastPositions(pageNo));


    }


    /**
     * Overload that adds a sure filter and returns the list directly. The other overload has no
     * sure filter and reports through a callback.
     */
    public static List<String> getPageAyes(AssetDataBaseManager assetDataBaseManager, int pageNo, String sureNo) {
        return assetDataBaseManager.getDB().AyeDao().getSpecialAye(pageNo, sureNo);


    }

    /**
     * Runs the same getPageAyes query as getCurrentPageAllA_ids, so the two give the same result
     * for the same page.
     */
    public static void getPageAyes(AssetDataBaseManager assetDataBaseManager, int pageNo, OnFetchComplete onFetchComplete) {
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getPageAyes(pageNo));


    }

    /**
     * Takes the same page and sure arguments as getAyeLastW_ids. One list is meant to pair with
     * the other.
     */
    public static List<Integer> getAyeFirstW_ids(AssetDataBaseManager assetDataBaseManager, int pageNo, String sureNo) {
        return assetDataBaseManager.getDB().words_tahaDao().getAyefW_ids(pageNo, sureNo);


    }

    /**
     * Returns the DAO's id list directly, with the same arguments as getAyeFirstW_ids.
     */
    public static List<Integer> getAyeLastW_ids(AssetDataBaseManager assetDataBaseManager, int pageNo, String sureNo) {
        return assetDataBaseManager.getDB().words_tahaDao().getAyeLW_ids(pageNo, sureNo);


    }


    public static void getCurrentPageAyeNumbersW_ids(AssetDataBaseManager assetDataBaseManager, int pageNo, OnFetchComplete onFetchComplete) {
        // Takes only the page number. The callback receives the DAO rows unchanged.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getCurrentPageAyeNumbersW_ids(pageNo));


    }


    public static int getSingleAyeNumberW_id(String wordPosition, int currentWordId, AssetDataBaseManager assetDataBaseManager) {
        // The arguments go to the DAO in the order wordPosition, currentWordId.
        return assetDataBaseManager.getDB().words_tahaDao().getSingleAyeNumberW_id(wordPosition, currentWordId);

    }


    /**
     * @return number of ayes in the sure
     */
    public static int getSureAllAyesCount(int sureNumber, AssetDataBaseManager assetDataBaseManager) {

        // Returns the DAO's aye count for the sure directly.
        return assetDataBaseManager.getDB().sureDao().getSureTedadAye(sureNumber);
    }


    /**
     * @return page of the sure and aye chosen in the jump dialog
     */
    public static int getPageOfDialogJumpTosure(int sureNumber, int AyeNo, AssetDataBaseManager assetDataBaseManager) {
        // Sure comes before aye here. The result is the page from pageOfJumpDialogSure.
        return assetDataBaseManager.getDB().AyeDao().pageOfJumpDialogSure(sureNumber, AyeNo);
    }

    public static String getSureName(int sureNumber, AssetDataBaseManager assetDataBaseManager) {
        // Returns the DAO's String for the sure number.
        return assetDataBaseManager.getDB().sureDao().getSureName(sureNumber);
    }


    /**
     * The method takes page, sure, aye, but the HighLight constructor is called with aye, page,
     * sure. Keep that mapping when changing either signature.
     */
    public static void insetHighLight(AssetDataBaseManager assetDataBaseManager, int pageNum,int sureNumber, int ayeNumber, Integer colorValue, String markedAyeText, String bookMarkTitle) {
        assetDataBaseManager.getDB().highLightDao().insert(new HighLight(ayeNumber,pageNum,sureNumber,colorValue,markedAyeText,bookMarkTitle));

    }
    /**
     * Varargs overload: all given HighLight objects go to a single insert call.
     */
    public static void insetHighLight(AssetDataBaseManager assetDataBaseManager, HighLight... highLights) {
        assetDataBaseManager.getDB().highLightDao().insert(highLights);

    }


    /**
     * Returns the highlights saved for the page directly.
     */
    public static List<HighLight> loadHighLights(AssetDataBaseManager assetDataBaseManager, int pageNum) {
        return assetDataBaseManager.getDB().highLightDao().loadHighLights(pageNum);
    }


    public static boolean checkAyeAlreadyMarked(AssetDataBaseManager assetDataBaseManager, int pageNum, int ayeNumber, int sureNumber) {
        // True only when the DAO returns a row for this page, aye and sure. A missing row (null)
        // gives false.
        return assetDataBaseManager.getDB().highLightDao().findBookMarkAye(pageNum, ayeNumber, sureNumber) != null;

    }

    public static boolean checkAyeIsTaged(AssetDataBaseManager assetDataBaseManager, int pageNum, int ayeNum, int sureNum, String tag) {
        // Same check as checkAyeAlreadyMarked, with the tag as an extra match condition.
        return assetDataBaseManager.getDB().highLightDao().findBookMarkAye(pageNum, ayeNum, sureNum,tag) != null;

    }
    public static void deleteMarkedAye(AssetDataBaseManager assetDataBaseManager, int pageNum, int ayeNum) {
        // Only page and aye number are passed, with no sure. Any rows the DAO matches on those two
        // values are removed.
        assetDataBaseManager.getDB().highLightDao().deleteRow(pageNum, ayeNum);

    }


    public static void deleteMarkedAye(AssetDataBaseManager assetDataBaseManager, int pageNum, int ayeNum, String tag) {
        // Adds the tag to the match, so rows for the same page and aye with other tags are left
        // alone.
        assetDataBaseManager.getDB().highLightDao().deleteRow(pageNum, ayeNum,tag);

    }

    public static void insertNewPageBookMark(AssetDataBaseManager assetDataBaseManager, int pageNum, int sureName, String pageTitle) {
        // The parameter named sureName is an int. It is stored as the second BookMark constructor
        // argument, between page number and title.
        assetDataBaseManager.getDB().bookMarkDao().insert(new BookMark( pageNum,sureName, pageTitle));

    }

    public static String getSureNameAsPage(AssetDataBaseManager assetDataBaseManager, int pageNum) {
        // Looks up the sure name by page through sureDao.
        return assetDataBaseManager.getDB().sureDao().getSureNAmeAsPage(pageNum);
    }


    public static int getJozAsPage(AssetDataBaseManager assetDataBaseManager, int pageNumber) {
        // Looks up the joz by page, also through sureDao.
        return assetDataBaseManager.getDB().sureDao().getJozAsPage(pageNumber);
    }


    public static boolean checkpageBookMark(AssetDataBaseManager assetDataBaseManager, int pageNum) {
        // True only when the DAO returns a bookmark row for the page. A null result gives false.
        return assetDataBaseManager.getDB().bookMarkDao().checkPageBookMark(pageNum) != null;

    }

    public static void deletePageMark(AssetDataBaseManager assetDataBaseManager, int pageNum) {
        // Deletes the bookmark by page number alone.
        assetDataBaseManager.getDB().bookMarkDao().deletePageBm(pageNum);

    }


    public static void loadBookMarkData(AssetDataBaseManager assetDataBaseManager, OnFetchComplete onFetchComplete) {
        // Loads the whole bookmark table with no filter and hands it to the callback.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().bookMarkDao().loadTableData());


    }


    public static void loadAyeMarkData(AssetDataBaseManager assetDataBaseManager, OnFetchComplete onFetchComplete) {
        // Same as loadBookMarkData, but for the highlight table.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().highLightDao().loadTableData());


    }

    public static void removePageBookmarkItem(AssetDataBaseManager assetDataBaseManager, int pageNumber, String pageTitle, int pageSureName) {
        // Argument order is page, title, sure, matching the DAO's removeItem.
        assetDataBaseManager.getDB().bookMarkDao().removeItem(pageNumber, pageTitle, pageSureName);

    }

    public static void removeAyeBookmarkItem(AssetDataBaseManager assetDataBaseManager, int sureNumber, int ayeNumber, int pageNumber) {
        // Argument order is sure, aye, page, which differs from deleteMarkedAye's page-first
        // order.
        assetDataBaseManager.getDB().highLightDao().removeItem(sureNumber, ayeNumber, pageNumber);

    }

    public static void getCurrentPageAllA_ids(AssetDataBaseManager assetDataBaseManager, int pageNum, OnFetchComplete onFetchComplete) {
        // Runs the same AyeDao().getPageAyes query as the callback overload of getPageAyes.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getPageAyes(pageNum));
    }

    public static String searchAye(AssetDataBaseManager assetDataBaseManager, String search) {
        // Passes the search string to the DAO and returns its single String result.
        return assetDataBaseManager.getDB().searchDao().getAye(search);
    }

    public static int getAyeNo(AssetDataBaseManager assetDataBaseManager, String ayeNumber) {
        // Turns an aye number given as a String into the int id the DAO returns.
        return assetDataBaseManager.getDB().AyeDao().getAyeId(ayeNumber);
    }

    public static int getSureNo(AssetDataBaseManager assetDataBaseManager, String sureName) {
        // Looks up a sure id from the sure's name.
        return assetDataBaseManager.getDB().AyeDao().getSureId(sureName);
    }

    public static String getSureInPersianAlphabet(AssetDataBaseManager assetDataBaseManager, int sureNumber) {
        // Returns the DAO's String for the sure number unchanged.
        return assetDataBaseManager.getDB().sureDao().getSure_sname_meaningFa(sureNumber);
    }


    public static Integer getsureLocation(AssetDataBaseManager assetDataBaseManager, int sureNumber) {
        // Returns a boxed Integer, so a null from the DAO reaches the caller. Unboxing it into an
        // int would throw.
        return assetDataBaseManager.getDB().sureDao().getSure_location(sureNumber);
    }

    public static Integer getJozOfCurrentSure(AssetDataBaseManager assetDataBaseManager, int sureNumber) {
        // Also returns a boxed Integer and may pass a null through, as getsureLocation does.
        return assetDataBaseManager.getDB().sureDao().getsureJoz(sureNumber);
    }

    public static void fetchCurrentAyeTags(AssetDataBaseManager assetDataBaseManager, String currentAyeNo,OnFetchComplete onFetchComplete) {
        // The callback receives the tags linked to the aye id.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().ayeTagDao().findAllTagCurrentAye(currentAyeNo));
    }
    public static List<Integer> fetchCurrentAyeTagsId(AssetDataBaseManager assetDataBaseManager, String currentAyeNo) {
       // Returns only the tag ids for the aye, as a list, directly.
       return assetDataBaseManager.getDB().ayeTagDao().findAllCurrentAyeTagIds(currentAyeNo);
    }

    public static int insertNewTag(AssetDataBaseManager assetDataBaseManager, Tag tag) {
      // Narrows the numeric result of insert to int. Values beyond Integer.MAX_VALUE would wrap
      // around.
      return (int) assetDataBaseManager.getDB().tagDao().insert(tag);
    }

    public static void insertAyeTag(AssetDataBaseManager assetDataBaseManager, String ayeNo, int tagKey) {
      // Creates one link row between the aye id and the tag key and inserts it.
      assetDataBaseManager.getDB().ayeTagDao().insert(new AyeTag(ayeNo, tagKey));
    }

    public static void loadTags(AssetDataBaseManager assetDataBaseManager, OnFetchComplete onFetchComplete) {
        // Loads all tags and hands them to the callback.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().tagDao().load());
    }

    public static ArrayList<Integer> loadTagIds(AssetDataBaseManager assetDataBaseManager) {
        // Casts the DAO's list to ArrayList. This throws ClassCastException if the DAO returns any
        // other List type.
        return (ArrayList<Integer>) assetDataBaseManager.getDB().tagDao().loadTagIds();
    }

    public static void deleteAyeTag(AssetDataBaseManager assetDataBaseManager, String currentAyeNo, int tagPrimaryKey) {
        // Deletes the link between one aye and one tag, matched by both values.
        assetDataBaseManager.getDB().ayeTagDao().delete(currentAyeNo,tagPrimaryKey);
    }

    public static int getAyePage(AssetDataBaseManager assetDataBaseManager, String ayeNo) {
        // Runs the same getPage query as getpageOfAye.
        return assetDataBaseManager.getDB().AyeDao().getPage(ayeNo);
    }

    public static AyePositions fetchAyeSpanInfo(AssetDataBaseManager assetDataBaseManager, String ayeNo) {
        // Returns the DAO's AyePositions for the aye directly.
        return assetDataBaseManager.getDB().AyePosDao().fetchAyeSpanInfo(ayeNo);
    }

    public static void getSuresAyes(AssetDataBaseManager assetDataBaseManager, int currentSure, OnFetchComplete onFetchComplete) {
        // Passes the sure number to getSureAllAyes and hands the result to the callback.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getSureAllAyes(currentSure));
    }

    public static void getSuresAyeNumbers(AssetDataBaseManager assetDataBaseManager, int currentSure, OnFetchComplete onFetchComplete) {
        // Passes the sure number to getcurrentSureAllAyeNumbers and hands the result to the
        // callback.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getcurrentSureAllAyeNumbers(currentSure));
    }

    public static List<Aye> fetchAyeRange(AssetDataBaseManager assetDataBaseManager, String startAye, String endAye) {
        // Aye ids go to the DAO as start then end, and the Aye list is returned directly.
        return  assetDataBaseManager.getDB().AyeDao().fetchAyeRange(startAye, endAye);
    }

    public static void generateLessons(AssetDataBaseManager assetDataBaseManager, int sureNo, int currentStartAyeNo, OnFetchComplete onFetchComplete) {
        // The sure and starting aye go to getLessonData. The callback receives the DAO's result.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getLessonData(sureNo,currentStartAyeNo));
    }

    public static String getSureMohtava(AssetDataBaseManager assetDataBaseManager, int sureNo) {
        // Returns the DAO's String for the sure id.
        return assetDataBaseManager.getDB().sureDao().getSureMohtavaAsS_Id(sureNo);
    }

    public static String getSureRevayat(AssetDataBaseManager assetDataBaseManager, int sureNo) {
        // Returns the DAO's String for the sure id.
        return assetDataBaseManager.getDB().sureDao().getSureRevayatAsS_Id(sureNo);
    }

    public static String getSureOtherN(AssetDataBaseManager assetDataBaseManager, int sureNo) {
        // Returns the DAO's String for the sure id.
        return assetDataBaseManager.getDB().sureDao().getSureOtherNAsS_Id(sureNo);
    }

    public static String getBeforeSure(AssetDataBaseManager assetDataBaseManager, int sureNo) {
        // Returns the DAO's String for the sure number.
        return assetDataBaseManager.getDB().sureDao().getBeforeSure(sureNo);
    }

    public static String getAfterSure(AssetDataBaseManager assetDataBaseManager, int sureNo) {
        // Returns the DAO's String for the sure number.
        return assetDataBaseManager.getDB().sureDao().getAfterSure(sureNo);
    }

    public static int getpageOfAye(AssetDataBaseManager assetDataBaseManager, String ayeNo) {
        // Same query as getAyePage, and it returns the same value.
        return assetDataBaseManager.getDB().AyeDao().getPage(ayeNo);
    }

    public static String getPageAyeRange(AssetDataBaseManager assetDataBaseManager, int pageNo) {
        // Returns the page's aye range as a single String from the DAO.
        return assetDataBaseManager.getDB().AyeDao().getPageAyeRange(pageNo);
    }

    public static List<String> getFileNameInRange(AssetDataBaseManager assetDataBaseManager, String startName, String endName) {
        // Passes two names as bounds to the timing DAO and returns the file names it finds.
        return assetDataBaseManager.getDB().menshawi_timingDao().getFileNames(startName,endName);
    }

    public static List<String> getFileNamesOfA_IDs(AssetDataBaseManager assetDataBaseManager, List<String> ayeNumbers) {
        // Overload of the DAO's getFileNames that takes a list of aye ids in place of two bounds.
        return  assetDataBaseManager.getDB().menshawi_timingDao().getFileNames(ayeNumbers);
    }

    public static void getLessonA_IDs(AssetDataBaseManager assetDataBaseManager, Integer[] lessonNumbers, OnFetchComplete onFetchComplete) {
        // Passes the whole Integer array to the DAO in one call.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().lessonDataDao().getLessonsA_IDs(lessonNumbers));
    }


    public static void getA_IDsInPages(AssetDataBaseManager assetDataBaseManager, Integer[] lessonNumbers, OnFetchComplete onFetchComplete) {
        // The array is named lessonNumbers here too, but it goes to AyeDao().getA_IDsInPages.
        // Callers must pass whatever that query expects.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getA_IDsInPages(lessonNumbers));
    }


    public static String getUserIdAsPhone(AssetDataBaseManager assetDataBaseManager, String phone) {
        // Returns the DAO's String user id for the phone value.
        return assetDataBaseManager.getDB().userDao().getUserIdAsPhone(phone);
    }

    public static void addSchedule(AssetDataBaseManager assetDataBaseManager, int targetSureNo ,long timeInMillis,OnFetchComplete onFetchComplete) {
         // Inserts the Schedule built from the sure number and the time in milliseconds.
         assetDataBaseManager.getDB().scheduleDao().add(new Schedule(targetSureNo,timeInMillis));
         // The callback runs only after the insert returns and always gets null, so it carries no
         // result. If the insert throws, the callback never runs.
         onFetchComplete.onCompleted(null);
    }

    public static void addScheduleData(AssetDataBaseManager assetDataBaseManager, int schedule_id,int cur_sureNo,int startAye,OnFetchComplete onFetchComplete) {
        // Inserts one Schedule_Data row for the schedule id, sure and starting aye.
        assetDataBaseManager.getDB().schedule_dataDao().add(new Schedule_Data(schedule_id,cur_sureNo,startAye));
        // Same completion rule as addSchedule: null is passed, and the callback only runs after a
        // successful insert.
        onFetchComplete.onCompleted(null);
    }

    public static void fetchAyeTags(AssetDataBaseManager assetDataBaseManager, String ayeNo,OnFetchComplete onFetchComplete) {
        // Goes through tagDao, whereas fetchCurrentAyeTags goes through ayeTagDao. The two may
        // return different row types for the same aye.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().tagDao().fetchAyeTags(ayeNo));
    }
    public static List<TagRow> fetchTagAyeResult(AssetDataBaseManager assetDataBaseManager,int primaryKey) {
        // Returns the DAO's TagRow list for the tag key directly.
        return assetDataBaseManager.getDB().words_tahaDao().fetAyeOfTag(primaryKey);
    }


    public static void concatAye(AssetDataBaseManager assetDataBaseManager,String currentAyeNo,OnFetchComplete onFetchComplete){
        // The callback receives the word rows from getAye for the aye id. Any joining of them
        // happens outside this method.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().words_tahaDao().getAye(currentAyeNo));
    }

    public static void getFirstAyeInPage(AssetDataBaseManager assetDataBaseManager,int currentPage,OnFetchComplete onFetchComplete) {

        // Passes the page to getFirstSurAyeInPage and hands the result to the callback.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getFirstSurAyeInPage(currentPage));
    }

    public static void getLastAyeInPage(AssetDataBaseManager assetDataBaseManager,int currentPage,OnFetchComplete onFetchComplete) {

        // Mirror of getFirstAyeInPage that runs getLastSurAyeInPage.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().AyeDao().getLastSurAyeInPage(currentPage));
    }

    public static void getAllSharedPreferences(AssetDataBaseManager assetDataBaseManager , OnFetchComplete onFetchComplete) {
        // Loads all rows from the shared-preferences DAO and hands them to the callback.
        onFetchComplete.onCompleted(assetDataBaseManager.getDB().sharedPreferencesDao().getAll());

    }


}
