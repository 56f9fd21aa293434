/*
 * Builds one four-option multiple-choice Question per createQuestion call from random database
 * lookups over SurAye identifiers, pages and sure ids. The three characters of type pick one
 * createQuestionXX generator. The generator fills the shared fields qAye, answer, wrongAnswer and
 * the SurAye fields or lists, and createQuestion then turns them into option texts and page
 * strings. notAllowedSurAye and notAllowedPages persist between calls, so each generator that adds
 * to them steers what later questions may pick, and createQuestionET1 trims notAllowedSurAye back
 * down. Only the argument constructor injects dbManager and creates random, so it must be used
 * before createQuestion.
 */
package ir.drararia.hefzquran.Azmoon;

import android.util.Log;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Question;
import ir.drararia.hefzquran.model.WordModel;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.AzmoonActivity;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.inject.Inject;

public class QuestionCreator {
    /**
     * Word count shown in a leading snippet (makeShortString mode 0, makeTwoPartAye) and used as
     * the offset when a middle slice must avoid those leading words.
     */
    private final static int tedadKalameEbtedayeAye = 3;
    /**
     * Word count shown in a trailing snippet (makeShortString mode 1, makeTwoPartAye) and used to
     * keep a middle slice clear of the final words.
     */
    private final static int tedadKalameEntehayeAye = 3;
    /**
     * Width of the middle window that makeShortString(aye, from, to) and makeJayeKhaliQAye cut
     * from an aye; callers pass k to k + this - 1.
     */
    private final static int tedadKalameVasateAye = 4;
    /**
     * Created only in the argument constructor; every generator and createQuestion draw from it.
     */
    private Random random;
    /**
     * Filled by injectDataBase in the argument constructor; the default constructor leaves it
     * unset, so no DB-backed method works on such an instance.
     */
    @Inject
    AssetDataBaseManager dbManager;
    private String type;
    private int answerId;
    /**
     * Exclusion list handed to the random SurAye queries; generators append chosen ids so repeats
     * are avoided, and the list survives across createQuestion calls.
     */
    private List<String> notAllowedSurAye;
    private List<Integer> notAllowedSureId;
    private List<Integer> notAllowedPages;
    private String qAye, answer;
    private String surat;
    private String[] wrongAnswer, wrongAnswerSurAye;
    private String qSurAye = "", answerSurAye = "";
    /**
     * SurAyes behind multi-item options: answerSurayes for the correct option, wrongSurayes[i] for
     * wrong option i; createQuestion reads them for page strings when the single-id fields are
     * empty, and createQuestion never clears them.
     */
    private List<String> answerSurayes = new ArrayList<>(), wrongSurayes[] = new List[3];
    /**
     * The two SurAyes shown by createQuestionTT2, read for the question pages when qSurAye is
     * empty.
     */
    private String[] qSurAyes = new String[2];
    private String fromSurAye, toSurAye;
    private int fromPage, toPage, fromSureId, toSureId;


    /**
     * Leaves random, dbManager and type unset, so only the argument constructor yields an instance
     * that createQuestion can run on.
     */
    QuestionCreator() {
        notAllowedSurAye = new Vector<>();
        notAllowedPages = new Vector<>();
        for (int i = 0; i < 3; i++)
            wrongSurayes[i] = new ArrayList<>();
        wrongAnswer = new String[3];
        wrongAnswerSurAye = new String[3];

    }

    QuestionCreator(String type, String fromSurAye, String toSurAye, int fromPage, int toPage, int fromSureId, int toSureId, List<String> notAllowedSurAye, List<Integer> notAllowedPages) {
        setType(type);

        // Injects this object's fields first and then the manager's own dependencies, so dbManager
        // is non-null before the second call uses it.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        this.fromSurAye = fromSurAye;
        this.toSurAye = toSurAye;

        // Copies into a fresh Vector, so the exclusions added while generating never change the
        // caller's list; a null or empty argument just leaves it empty.
        this.notAllowedSurAye = new Vector<>();
        if (notAllowedSurAye != null && notAllowedSurAye.size() != 0)
            this.notAllowedSurAye.addAll(notAllowedSurAye);
        random = new Random();
        wrongAnswer = new String[3];
        wrongAnswerSurAye = new String[3];
        for (int i = 0; i < 3; i++)
            wrongSurayes[i] = new ArrayList<>();
        this.notAllowedPages = new Vector<>();
        if (notAllowedPages != null && notAllowedPages.size() != 0)
            this.notAllowedPages.addAll(notAllowedPages);
        this.fromPage = fromPage;
        this.toPage = toPage;
        this.fromSureId = fromSureId;
        this.toSureId = toSureId;
    }

    public List<String> getNotAllowedSurAye() {
        return notAllowedSurAye;
    }

    public List<Integer> getNotAllowedSureId() {
        return notAllowedSureId;
    }

    public void setNotAllowedSureId(List<Integer> notAllowedSureId) {
        this.notAllowedSureId = notAllowedSureId;
    }

    /**
     * Renders an aye as a short option text: mode 0 gives its leading words, mode 1 its trailing
     * words, and any other mode gives the placeholder.
     */
    private String makeShortString(int type, String aye) {
        String res;
        switch (type) {
            case 0:
                // With more words than the limit, only the first three are kept and "..." is
                // appended; with three or fewer, every returned word is shown with no ellipsis.
                List<String> wordsE = dbManager.getDB().words_tahaDao().getEbtedayeAye(aye, tedadKalameEbtedayeAye);
                if (wordsE.size() > tedadKalameEbtedayeAye) {
                    StringBuilder sb = new StringBuilder("");
                    for (int i = 0; i < tedadKalameEbtedayeAye; i++)
                        sb.append(wordsE.get(i)).append(" ");
                    sb.append("...");
                    res = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder("");
                    for (int i = 0; i < wordsE.size(); i++)
                        sb.append(wordsE.get(i)).append(" ");
                    res = sb.toString();
                }
                break;

            case 1:
                // The list is walked from the last index to the first, so its order is reversed in
                // the output, with "..." prepended only when more than three words came back.
                List<String> wordsR = dbManager.getDB().words_tahaDao().getEntehayeAye(aye, tedadKalameEntehayeAye);
                if (wordsR.size() > tedadKalameEntehayeAye) {
                    StringBuilder sb = new StringBuilder("...");
                    for (int i = tedadKalameEntehayeAye - 1; i >= 0; i--)
                        sb.append(wordsR.get(i)).append(" ");
                    res = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder("");
                    for (int i = wordsR.size() - 1; i >= 0; i--)
                        sb.append(wordsR.get(i)).append(" ");
                    res = sb.toString();
                }
                break;

            default:
                res = "";
        }
        // An empty result (no words returned) is replaced by the fixed placeholder so an option is
        // never blank.
        if (res.equals("") || res.equals(" "))
            res = "؟";
        return res;
    }

    /**
     * Cuts words from..to of an aye, where from is 1-based since from == 1 means no leading
     * ellipsis. Example: with 10 words, from=4 and to=7 give "... w w w w ..." and from=1, to=4
     * give "w w w w ...".
     */
    private String makeShortString(String aye, int from, int to) {
        List<String> words = dbManager.getDB().words_tahaDao().getVasateAye(aye, from, to);
        int n = dbManager.getDB().words_tahaDao().getTedadWords(aye);
        // The DAO list is walked backwards as in the trailing-snippet case; the trailing "..." is
        // dropped only when to reaches the total word count n.
        StringBuilder sb = new StringBuilder((from == 1) ? "" : "...");
        for (int i = words.size() - 1; i >= 0; i--) {
            sb.append(words.get(i)).append(" ");
        }
        String res = sb.toString();
        if (to != n)
            res += "...";
        if (res.equals("") || res.equals(" "))
            res = "؟";
        return res;
    }

    /**
     * Joins a leading and a trailing snippet around "...". When isWrong is true, both come from
     * aye itself. Otherwise the leading words of aye are joined to the trailing words of a
     * different random SurAye, and that SurAye is recorded in answerSurayes.
     */
    private String makeTwoPartAye(boolean isWrong, String aye) {
        Log.d("surAye : ", aye);
        String res;
        if (isWrong) {
            List<String> wordsEbteda = dbManager.getDB().words_tahaDao().getEbtedayeAye(aye, tedadKalameEbtedayeAye);
            List<String> wordsEntha = dbManager.getDB().words_tahaDao().getEntehayeAye(aye, tedadKalameEntehayeAye);
            Log.d("wordsEbteda  : ", wordsEbteda.toString());
            Log.d("wordsEnteha : ", wordsEntha.toString());
            StringBuilder EbtedaYS = new StringBuilder("");
            // These loops index exactly three words regardless of list size, so a wrong aye must
            // yield at least three leading and three trailing words.
            for (int i = 0; i < tedadKalameEbtedayeAye; i++) {
                EbtedaYS.append(wordsEbteda.get(i)).append(" ");
            }
            EbtedaYS.append("...");
            StringBuilder EnthYS = new StringBuilder("");
            for (int i = tedadKalameEntehayeAye - 1; i >= 0; i--) {
                EnthYS.append(wordsEntha.get(i)).append(" ");
            }
            res = EbtedaYS.toString() + EnthYS.toString();
        } else {
            String temp;
            temp = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);
            // Recorded so the correct option's page string also covers the SurAye that supplied
            // its second half.
            answerSurayes.add(temp);
            List<String> wordsEbteda = dbManager.getDB().words_tahaDao().getEbtedayeAye(aye, tedadKalameEbtedayeAye);
            List<String> wordsEntha = dbManager.getDB().words_tahaDao().getEntehayeAye(temp, tedadKalameEntehayeAye);
            StringBuilder EbtedaYS = new StringBuilder("");
            for (int i = 0; i < wordsEbteda.size(); i++) {
                EbtedaYS.append(wordsEbteda.get(i)).append(" ");
            }
            EbtedaYS.append("...");
            StringBuilder EnthYS = new StringBuilder("");
            for (int i = wordsEntha.size() - 1; i >= 0; i--) {
                EnthYS.append(wordsEntha.get(i)).append(" ");
            }
            res = EbtedaYS.toString() + EnthYS.toString();
        }
        return res;
    }

    /**
     * Renders three SurAyes as leading snippets joined by " - ". Mode 0 picks a
     * consecutive-forward chain by SurAye order, and mode 1 picks one per shifted page window. The
     * correct set (isWrong false) gets two positions swapped, while each wrong set stays in
     * ascending order.
     */
    private String concatThreeAyeTartibi(boolean isWrong, int mode) {
        StringBuilder StringBuilder = new StringBuilder();
        String[] ayes = new String[3];
        switch (mode) {
            case 0:
                if (isWrong) {
                    // Wrong sets come from a random saved segment in AzmoonCreator instead of this
                    // question's range.
                    int temp = random.nextInt(AzmoonCreator.getToSurayeMahfuzat().length);
                    notAllowedSurAye.add(AzmoonCreator.getToSurayeMahfuzat(temp));
                    // Excluding the segment's last SurAye and its predecessor leaves room for two
                    // more picks after ayes[0].
                    notAllowedSurAye.add(dbManager.getDB().searchDao().getNPrevSurAye(notAllowedSurAye.get(notAllowedSurAye.size() - 1), 1));

                    ayes[0] = dbManager.getDB().searchDao().getRandomSurAye(AzmoonCreator.getFromSurayeMahfuzat(temp), AzmoonCreator.getToSurayeMahfuzat(temp), notAllowedSurAye);

                    // Each pass removes the latest exclusion and picks the next SurAye after the
                    // previous one. The first pass frees the predecessor, so ayes[1] still cannot
                    // be the last SurAye, and the second pass frees the last SurAye for ayes[2].
                    for (int i = 0; i < 2; i++) {
                        notAllowedSurAye.remove(notAllowedSurAye.get(notAllowedSurAye.size() - 1));
                        ayes[i + 1] = dbManager.getDB().searchDao().getRandomSurAye(dbManager.getDB().searchDao().getNNextSurAye(ayes[i], 1), AzmoonCreator.getToSurayeMahfuzat(temp), notAllowedSurAye);
                    }
                } else {
                    // Same chain as the wrong branch, but over this question's
                    // fromSurAye..toSurAye range.
                    notAllowedSurAye.add(toSurAye);
                    notAllowedSurAye.add(dbManager.getDB().searchDao().getNPrevSurAye(notAllowedSurAye.get(notAllowedSurAye.size() - 1), 1));

                    ayes[0] = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);

                    for (int i = 0; i < 2; i++) {
                        notAllowedSurAye.remove(notAllowedSurAye.get(notAllowedSurAye.size() - 1));
                        ayes[i + 1] = dbManager.getDB().searchDao().getRandomSurAye(dbManager.getDB().searchDao().getNNextSurAye(ayes[i], 1), toSurAye, notAllowedSurAye);
                    }
                    //jabejayi j.t
                    int r1, r2;
                    // Redraws until the two indexes differ, so exactly two of the three positions
                    // trade places and the order is always broken.
                    do {
                        r1 = random.nextInt(3);
                        r2 = random.nextInt(3);
                    } while (r1 == r2);
                    String temp1 = ayes[r1];
                    ayes[r1] = ayes[r2];
                    ayes[r2] = temp1;
                }
                break;
            case 1:
                if (isWrong) {
                    // Wrong page-mode sets use the page bounds of a random saved segment.
                    int temp1 = random.nextInt(AzmoonCreator.getFromSurayeMahfuzat().length);
                    int start = AzmoonCreator.getFromPageMahfuzat()[temp1];
                    int end = AzmoonCreator.getToPageMahfuzat()[temp1];
                    // Window i spans start+i to end-(2-i); for pages 10..20 the windows are
                    // 10..18, 11..19 and 12..20, and adding each pick to the exclusion keeps the
                    // three distinct.
                    for (int i = 0; i < 3; i++) {
                        ayes[i] = dbManager.getDB().AyeDao().getRandomSurAye(start + i, end - (2 - i), notAllowedSurAye);
                        notAllowedSurAye.add(ayes[i]);
                    }
                    // The three picks are excluded only while drawing, then dropped again so they
                    // don't constrain later questions.
                    notAllowedSurAye.removeAll(Arrays.asList(ayes));
                    // Plain string sort puts the identifiers in ascending order before display.
                    Arrays.sort(ayes);
                } else {
                    for (int i = 0; i < 3; i++) {
                        ayes[i] = dbManager.getDB().AyeDao().getRandomSurAye(fromPage + i, toPage - (2 - i), notAllowedSurAye);
                        notAllowedSurAye.add(ayes[i]);
                    }
                    notAllowedSurAye.removeAll(Arrays.asList(ayes));
                    Arrays.sort(ayes);
                    //jabejayi j.t
                    int r1, r2;
                    do {
                        r1 = random.nextInt(3);
                        r2 = random.nextInt(3);
                    } while (r1 == r2);
                    String temp = ayes[r1];
                    ayes[r1] = ayes[r2];
                    ayes[r2] = temp;
                }
                break;
        }
        // The chosen SurAyes are kept for page strings: the correct set goes to answerSurayes, and
        // a wrong set fills the first wrongSurayes slot that is still empty.
        if (!isWrong)
            answerSurayes.addAll(Arrays.asList(ayes));
        else {
            if (wrongSurayes[0].isEmpty())
                wrongSurayes[0].addAll(Arrays.asList(ayes));
            else if (wrongSurayes[1].isEmpty())
                wrongSurayes[1].addAll(Arrays.asList(ayes));
            else if (wrongSurayes[2].isEmpty())
                wrongSurayes[2].addAll(Arrays.asList(ayes));
        }
        for (int i = 0; i < 3; i++) {
            StringBuilder.append(makeShortString(0, ayes[i]));
            if (i != 2)
                StringBuilder.append(" - ");
        }
        return StringBuilder.toString();
    }

    /**
     * Builds a "what is n steps before/after" question. Arrangement 0 asks for the n-th previous
     * SurAye and arrangement 1 for the n-th next. Mode picks a leading (0) or trailing (1) snippet
     * for the options, and n sets where the wrong answers come from (see below).
     */
    private void createQuestionET1(int n, int arrangement, int mode) {
        switch (arrangement) {
            case 0:
                // Excludes the SurAyes that getNNextSurAyes returns for fromSurAye and n before
                // qSurAye is picked; getNPrevSurAye(qSurAye, n) then gives the answer.
                notAllowedSurAye.addAll(dbManager.getDB().searchDao().getNNextSurAyes(fromSurAye, n));
                qSurAye = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);
                answerSurAye = dbManager.getDB().searchDao().getNPrevSurAye(qSurAye, n);
                break;
            case 1:
                // Mirror of arrangement 0: excludes the SurAyes that getNPreSurAyes returns for
                // toSurAye and n, and the answer is the n-th next.
                notAllowedSurAye.addAll(dbManager.getDB().searchDao().getNPreSurAyes(toSurAye, n));
                qSurAye = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);
                answerSurAye = dbManager.getDB().searchDao().getNNextSurAye(qSurAye, n);
                break;
        }

        // The question always shows qSurAye's leading words, while the options use the chosen
        // mode.
        qAye = makeShortString(0, qSurAye);
        answer = makeShortString(mode, answerSurAye);

        notAllowedSurAye.add(qSurAye);
        notAllowedSurAye.add(answerSurAye);

        // createQuestion passes n=1 for 'E', 2 for 'M' and 3 for 'H'. The wrong-answer pool is the
        // fixed full bounds for 1, a random AzmoonCreator segment for 2 and this question's own
        // range for 3.
        switch (n) {
            case 1:
                wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes("001001", "114006", notAllowedSurAye, 3).toArray(new String[3]);
                break;
            case 2:
                int p = random.nextInt(AzmoonCreator.getFromSurayeMahfuzat().length);
                wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes(AzmoonCreator.getFromSurayeMahfuzat(p), AzmoonCreator.getToSurayeMahfuzat(p), notAllowedSurAye, 3).toArray(new String[3]);
                break;
            case 3:
                wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes(fromSurAye, toSurAye, notAllowedSurAye, 3).toArray(new String[3]);
                break;

        }
        // Drops answerSurAye, then trims from the front until one entry is left. Example: [a, b,
        // e1, e2, q, ans] becomes [q], so only qSurAye stays excluded after this call.
        notAllowedSurAye.remove(notAllowedSurAye.size() - 1);
        while (notAllowedSurAye.size() > 1) {
            notAllowedSurAye.remove(0);
        }

        for (int i = 0; i < 3; i++) {
            wrongAnswer[i] = makeShortString(mode, wrongAnswerSurAye[i]);
        }
    }

    /**
     * Builds a "first/last SurAye of this page" question from a word window of a random SurAye in
     * the page range. isFirst 0 asks for the page's first SurAye and 1 for its last. needEdge
     * picks a leading (0) or trailing (1) snippet for the options.
     */
    private void createQuestionET2(int needEdge, int isFirst) {

        boolean edgeWord = false;
        boolean FirstOrLastWordIsEdgeWord = false;
        int n;

        // Retries only when the pick has fewer than 7 words and is itself the page's first/last
        // SurAye. So whenever FirstOrLastWordIsEdgeWord ends true, n is at least 7.
        do {
            qSurAye = dbManager.getDB().AyeDao().getRandomSurAye(fromPage, toPage, notAllowedSurAye);
            n = dbManager.getDB().words_tahaDao().getTedadWords(qSurAye);
            edgeWord = n < 7;

            if (isFirst == 0)
                FirstOrLastWordIsEdgeWord = qSurAye.equals(dbManager.getDB().AyeDao().getFirstSurAyeInPage(qSurAye));
            else if (isFirst == 1)
                FirstOrLastWordIsEdgeWord = qSurAye.equals(dbManager.getDB().AyeDao().getLastSurAyeInPage(qSurAye));

        } while (edgeWord && FirstOrLastWordIsEdgeWord);

        notAllowedSurAye.add(qSurAye);

        if (isFirst == 0)
            answerSurAye = dbManager.getDB().AyeDao().getFirstSurAyeInPage(qSurAye);
        else if (isFirst == 1)
            answerSurAye = dbManager.getDB().AyeDao().getLastSurAyeInPage(qSurAye);
        // When the question SurAye is itself the answer, it was already excluded above.
        if (!FirstOrLastWordIsEdgeWord)
            notAllowedSurAye.add(answerSurAye);

        answer = makeShortString(needEdge, answerSurAye);

        // Question and answer are the same aye here, so the shown window is placed clear of the
        // snippet that the answer option shows.
        if (FirstOrLastWordIsEdgeWord) {
            int k;
            switch (needEdge) {
                case 0:
                    // k ranges over 4..n-3, so the window starts after the three leading words;
                    // for n=10, nextInt(4)+4 gives 4..7 and the window ends by word 10.
                    k = random.nextInt(n - tedadKalameEbtedayeAye - tedadKalameVasateAye + 1) + tedadKalameEbtedayeAye + 1;
                    break;
                case 1:
                    // k ranges over 1..n-6, so the window ends at or before n-3 and never shows
                    // the three trailing words; for n=10, k is 1..4 and the window ends by word 7.
                    k = random.nextInt(n - tedadKalameEntehayeAye - tedadKalameVasateAye + 1) + 1;
                    break;
                default:
                    k = 1;

            }
            qAye = makeShortString(qSurAye, k, k + tedadKalameVasateAye - 1);
        } else {
            // A short aye of four or fewer words is shown whole; otherwise a random four-word
            // window starts at 1..n-3.
            if (edgeWord) {
                if (n <= 4)
                    qAye = makeShortString(qSurAye, 1, n);
                else {
                    int k = random.nextInt(n - tedadKalameVasateAye + 1) + 1;
                    qAye = makeShortString(qSurAye, k, k + tedadKalameVasateAye - 1);
                }
            } else {
                int k = random.nextInt(n - tedadKalameVasateAye + 1) + 1;
                qAye = makeShortString(qSurAye, k, k + tedadKalameVasateAye - 1);
            }
        }

        // Wrong answers come from the SurAye range, not the page range, skipping everything
        // excluded so far.
        wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes(fromSurAye, toSurAye, notAllowedSurAye, 3).toArray(new String[3]);
        for (int i = 0; i < 3; i++)
            wrongAnswer[i] = makeShortString(needEdge, wrongAnswerSurAye[i]);

    }

    /**
     * Builds a question whose answer is the leading (mode 0) or trailing (mode 1) snippet of the
     * same aye that the question shows a middle window of.
     */
    private void createQuestionET3(int mode) {
        int k;
        switch (mode) {
            case 0:
                qSurAye = dbManager.getDB().AyeDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye, 7);
                int n = dbManager.getDB().words_tahaDao().getTedadWords(qSurAye);
                // Same window rule as createQuestionET2; nextInt needs n of at least 7, and for
                // n=7 the bound is 1, so k=4 and the window is words 4..7.
                k = random.nextInt(n - tedadKalameEbtedayeAye - tedadKalameVasateAye + 1) + tedadKalameEbtedayeAye + 1;
                break;
            case 1:
                qSurAye = dbManager.getDB().AyeDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye, 7);
                n = dbManager.getDB().words_tahaDao().getTedadWords(qSurAye);
                k = random.nextInt(n - tedadKalameEntehayeAye - tedadKalameVasateAye + 1) + 1;
                break;
            default:
                k = 1;

        }
        qAye = makeShortString(qSurAye, k, k + tedadKalameVasateAye - 1);
        answer = makeShortString(mode, qSurAye);

        // The aye is excluded only after its snippets are built; the wrong answers then come from
        // the full fixed bounds.
        notAllowedSurAye.add(qSurAye);

        wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes("001001", "114006", notAllowedSurAye, 3).toArray(new String[3]);
        for (int i = 0; i < 3; i++)
            wrongAnswer[i] = makeShortString(mode, wrongAnswerSurAye[i]);
    }

    /**
     * The question has no snippet of its own. The correct option mixes one aye's start with
     * another's end via makeTwoPartAye(false), and each wrong option shows the start and end of a
     * single aye.
     */
    private void createQuestionET4() {
        String ManshaeAye;
        ManshaeAye = dbManager.getDB().AyeDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye, 7);
        notAllowedSurAye.add(ManshaeAye);
        answerSurayes.add(ManshaeAye);

        // answerSurAye stays unset here, so createQuestion takes the answer pages from
        // answerSurayes, which holds both SurAyes behind the mixed option.
        answer = makeTwoPartAye(false, ManshaeAye);

        wrongAnswerSurAye = dbManager.getDB().AyeDao().getRandomSurAyes(fromSurAye, toSurAye, notAllowedSurAye, 7, 3).toArray(new String[3]);
        for (int i = 0; i < 3; i++)
            wrongAnswer[i] = makeTwoPartAye(true, wrongAnswerSurAye[i]);
    }

    /**
     * createQuestion has already reset wrongAnswer to "", so += yields just the generated text.
     */
    private void createQuestionTT1(int type) {
        answer = concatThreeAyeTartibi(false, type);
        // Each wrong call files its SurAyes into the next empty wrongSurayes slot, so three calls
        // fill slots 0, 1 and 2 while those lists start empty.
        for (int i = 0; i < 3; i++)
            wrongAnswer[i] += concatThreeAyeTartibi(true, type);
    }

    /**
     * Shows two SurAyes of one sure and asks for a number derived from the DAO count between them.
     */
    private void createQuestionTT2() {
        qSurAyes[0] = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye);
        int sureId = dbManager.getDB().AyeDao().getSureId(qSurAyes[0]);
        // If qSurAyes[0] is not the sure's last aye (its aye id differs from the sure's aye
        // count), the partner is taken after it; otherwise before it. The earlier SurAye is always
        // passed first to getTedadAyeBetween.
        if (dbManager.getDB().AyeDao().getAyeId(qSurAyes[0]) != dbManager.getDB().sureDao().getSureTedadAye(sureId)) {
            qSurAyes[1] = dbManager.getDB().AyeDao().getNextRandomSurAyeInSure(qSurAyes[0], sureId);
            answer = String.valueOf(dbManager.getDB().searchDao().getTedadAyeBetween(qSurAyes[0], qSurAyes[1]) - 2);
        } else {
            qSurAyes[1] = dbManager.getDB().AyeDao().getPreRandomSurAyeInSure(qSurAyes[0], sureId);
            answer = String.valueOf(dbManager.getDB().searchDao().getTedadAyeBetween(qSurAyes[1], qSurAyes[0]) - 2);
        }
        qAye += makeShortString(0, qSurAyes[0]);
        qAye += " - ";
        qAye += makeShortString(0, qSurAyes[1]);

        // Wrong numbers are drawn from 0..4 and must differ from the answer and from each other;
        // for answer 2 they come from {0, 1, 3, 4}.
        Vector<Integer> v = new Vector<>();
        v.add(Integer.parseInt(answer));
        int r;
        for (int i = 0; i < 3; i++) {
            do {
                r = random.nextInt(5);
            } while (v.contains(r));
            v.add(r);
            wrongAnswer[i] = String.valueOf(r);
        }
    }

    /**
     * Builds a fill-in-the-blank question; makeJayeKhaliQAye sets answer to the blanked word as a
     * side effect, so it must run before the wrong words are drawn.
     */
    private void createQuestionJT1() {
        qSurAye = dbManager.getDB().AyeDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye, 4);
        qAye = makeJayeKhaliQAye(qSurAye);
        notAllowedSurAye.add(qSurAye);
        answerSurAye = qSurAye;

        // wrongAnswerSurAye takes the source id of each random word, so createQuestion computes a
        // single page per wrong option.
        WordModel[] words = dbManager.getDB().words_tahaDao().getRandomWords("001001", "114006", answer, 3).toArray(new WordModel[3]);
        for (int i = 0; i < 3; i++) {
            wrongAnswer[i] = words[i].getW_text();
            wrongAnswerSurAye[i] = words[i].getA_id();
        }
    }

    /**
     * Asks for the sure before (type 0) or after (type 1) a random sure id. The id is drawn into
     * from+1..to for type 0 and from..to-1 for type 1; with from=2 and to=5 that is 3..5 or 2..4.
     */
    private void createQuestionNT1(int type) {
        List<String> temp = new Vector<>();
        int qSureId;
        do {
            qSureId = random.nextInt(toSureId - fromSureId) + 1 + fromSureId - type;
        } while (notAllowedPages.contains(qSureId));
        // notAllowedPages holds sure ids here as well as pages; the pick and its neighbour are
        // added so later draws skip them.
        notAllowedPages.add(qSureId);
        switch (type) {
            case 0:
                notAllowedPages.add(qSureId - 1);
                temp = dbManager.getDB().sureDao().get2PreSureNames(qSureId);
                // Wrong names come from the fixed id bounds 2..114, minus every id in
                // notAllowedPages.
                wrongAnswer = dbManager.getDB().sureDao().getRandomSureNames1(2, 114, notAllowedPages, 3).toArray(new String[3]);
                break;
            case 1:
                notAllowedPages.add(qSureId + 1);
                temp = dbManager.getDB().sureDao().get2NextSureNames(qSureId);
                wrongAnswer = dbManager.getDB().sureDao().getRandomSureNames1(1, 113, notAllowedPages, 3).toArray(new String[3]);
                break;
        }
        // The first returned name goes into the question text's "_____" placeholder and the second
        // becomes the answer.
        setSurat(getSurat().replace("_____", temp.get(0)));
        answer = temp.get(1);
    }

    /**
     * Shows a leading snippet and asks for the sure name (type 0) or a label plus the juz number
     * (type 1).
     */
    private void createQuestionNT2(int type) {

        qSurAye = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);

        notAllowedSurAye.add(qSurAye);
        qAye = makeShortString(0, qSurAye);
        switch (type) {
            case 0:
                answer = dbManager.getDB().sureDao().getSureName(qSurAye);
                List<String> notAllowedSupraNames = new Vector<>();
                notAllowedSupraNames.add(answer);
                wrongAnswer = dbManager.getDB().sureDao().getRandomSureNames2(1, 114, notAllowedSupraNames, 3).toArray(new String[3]);
                break;

            case 1:
                answer += "جزء ";
                int juz = dbManager.getDB().AyeDao().getJuzId(qSurAye);
                answer += juz;
                int r;
                // Each wrong juz is drawn from 1..30 and redrawn only when it equals the answer's
                // juz.
                for (int i = 0; i < 3; i++) {
                    do {
                        r = random.nextInt(30) + 1;
                    } while (r == juz);
                    wrongAnswer[i] += "جزء ";
                    wrongAnswer[i] += r;
                }
                break;
        }
    }

    /**
     * Builds three-SurAye options around a random sure (type 0) or juz (type 1), where the correct
     * option holds exactly one SurAye from outside that sure or juz.
     */
    private void createQuestionNT3(int type) {

        List<String> lst = new ArrayList<>();

        switch (type) {
            case 0:
                int sureId = dbManager.getDB().sureDao().getRandomSureId(fromSureId, toSureId, 6);
                String sureName = dbManager.getDB().sureDao().getSureNameAsId(sureId);
                setSurat(getSurat().replace("_____", sureName));

                lst.addAll(dbManager.getDB().AyeDao().getNSurAyeFromSure(sureId, 2, fromSurAye, toSurAye));
                // Excludes one of the two inside SurAyes before the wrong sets are drawn.
                notAllowedSurAye.add(lst.get(0));

                lst.add(dbManager.getDB().AyeDao().getSurAyeOutOfSure(fromSurAye, toSurAye, sureId));
                answerSurayes.addAll(lst);
                // concatThreeAye removes an element from lst, so answerSurayes was filled first
                // and still holds all three.
                answer = concatThreeAye(lst);

                for (int i = 0; i < 3; i++) {
                    lst.clear();
                    // Each wrong option is three SurAyes from inside the sure; the exclusion added
                    // after rendering comes from the two left in lst.
                    lst.addAll(dbManager.getDB().AyeDao().getNSurAyeFromSure(sureId, 3, fromSurAye, toSurAye, notAllowedSurAye));
                    wrongSurayes[i].addAll(lst);
                    wrongAnswer[i] = concatThreeAye(lst);
                    notAllowedSurAye.add(lst.get(0));
                }
                break;
            case 1:
                int juz = dbManager.getDB().AyeDao().getRandomJuz(fromSurAye, toSurAye);
                setSurat(getSurat().replace("_____", String.valueOf(juz)));

                // Here the outside SurAye comes first, so lst.get(1) is an inside one that gets
                // excluded.
                lst.add(dbManager.getDB().AyeDao().getSurAyeOutOfJuz(fromSurAye, toSurAye, juz));
                lst.addAll(dbManager.getDB().AyeDao().getNSurAyeFromJuz(juz, 2, fromSurAye, toSurAye));
                notAllowedSurAye.add(lst.get(1));
                answerSurayes.addAll(lst);
                answer = concatThreeAye(lst);

                for (int i = 0; i < 3; i++) {
                    lst.clear();
                    lst.addAll(dbManager.getDB().AyeDao().getNSurAyeFromJuz(juz, 3, fromSurAye, toSurAye, notAllowedSurAye));
                    wrongSurayes[i].addAll(lst);
                    // One random member of each wrong set is excluded before rendering, so the
                    // next wrong set differs.
                    notAllowedSurAye.add(lst.get(random.nextInt(lst.size())));
                    wrongAnswer[i] = concatThreeAye(lst);
                }
                break;
        }


    }

    /**
     * Asks for the aye id and sure name of a shown snippet; each option is built as label, aye id,
     * label, sure name.
     */
    private void createQuestionST1() {
        qSurAye = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye);

        qAye = makeShortString(0, qSurAye);
        answer += "آیه ";
        answer += dbManager.getDB().AyeDao().getAyeId(qSurAye);
        answer += " سوره ";
        answer += dbManager.getDB().sureDao().getSureName(qSurAye);
        answerSurAye = qSurAye;
        notAllowedSurAye.add(answerSurAye);

        // Wrong SurAyes come from the full fixed bounds, minus the answer.
        wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes("001001", "114006", notAllowedSurAye, 3).toArray(new String[3]);
        for (int i = 0; i < 3; i++) {
            wrongAnswer[i] += "آیه ";
            wrongAnswer[i] += dbManager.getDB().AyeDao().getAyeId(wrongAnswerSurAye[i]);
            wrongAnswer[i] += " سوره ";
            wrongAnswer[i] += dbManager.getDB().sureDao().getSureName(wrongAnswerSurAye[i]);

        }
    }

    /**
     * Fills the aye id and sure name of a random SurAye into the text and asks for its leading
     * words.
     */
    private void createQuestionST2() {
        qSurAye = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);
        answerSurAye = qSurAye;
        answer = makeShortString(0, qSurAye);
        // The first "_____" becomes "*" so the next replace fills only that slot with the aye id,
        // leaving the second "_____" for the sure name.
        setSurat(getSurat().replaceFirst("_____", "*"));
        setSurat(getSurat().replace("*", String.valueOf(dbManager.getDB().AyeDao().getAyeId(qSurAye))));
        setSurat(getSurat().replace("_____", dbManager.getDB().sureDao().getSureName(qSurAye)));
        notAllowedSurAye.add(qSurAye);

        // Wrong snippets come from a random AzmoonCreator segment.
        int n = random.nextInt(AzmoonCreator.getFromSurayeMahfuzat().length);
        wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes(AzmoonCreator.getFromSurayeMahfuzat(n), AzmoonCreator.getToSurayeMahfuzat(n), notAllowedSurAye, 3).toArray(new String[3]);
        for (int i = 0; i < 3; i++)
            wrongAnswer[i] = makeShortString(0, wrongAnswerSurAye[i]);
    }

    /**
     * Names a random page and asks for its first (isFirst 0) or last (1) SurAye as a leading
     * (needEdge 0) or trailing (1) snippet.
     */
    private void createQuestionST3(int isFirst, int needEdge) {
        int page = dbManager.getDB().AyeDao().getRandomPage(fromPage, toPage, notAllowedPages);
        notAllowedPages.add(page);
        setSurat(getSurat().replace("_____", String.valueOf(page)));

        if (isFirst == 0)
            answerSurAye = dbManager.getDB().AyeDao().getFirstSurAyeInPage(page);
        else if (isFirst == 1)
            answerSurAye = dbManager.getDB().AyeDao().getLastSurAyeInPage(page);
        // The wrong draw excludes only the answer, not the shared notAllowedSurAye.
        List<String> notAll = new Vector<>();
        notAll.add(answerSurAye);
        answer = makeShortString(needEdge, answerSurAye);

        int n = random.nextInt(AzmoonCreator.getFromSurayeMahfuzat().length);
        wrongAnswerSurAye = dbManager.getDB().searchDao().getRandomSurAyes(AzmoonCreator.getFromSurayeMahfuzat(n), AzmoonCreator.getToSurayeMahfuzat(n), notAll, 3).toArray(new String[3]);
        for (int i = 0; i < 3; i++)
            wrongAnswer[i] = makeShortString(needEdge, wrongAnswerSurAye[i]);
    }

    /**
     * Asks which page a SurAye is on. needEdge 0 names it by aye id and sure in the text, and 1
     * shows its leading snippet as qAye.
     */
    private void createQuestionST4(int needEdge) {
        qSurAye = dbManager.getDB().searchDao().getRandomSurAye(fromSurAye, toSurAye, notAllowedSurAye);
        answerSurAye = qSurAye;
        answer += "صفحه ";
        int answerPage = dbManager.getDB().AyeDao().getPage(answerSurAye);
        answer += answerPage;
        List<Integer> temp = new ArrayList<>();
        temp.add(answerPage);
        switch (needEdge) {
            case 0:
                String sureName = dbManager.getDB().sureDao().getSureName(qSurAye);
                int ayeId = dbManager.getDB().AyeDao().getAyeId(qSurAye);
                setSurat(getSurat().replaceFirst("_____", "*"));
                setSurat(getSurat().replace("*", String.valueOf(ayeId)));
                setSurat(getSurat().replace("_____", sureName));
                break;
            case 1:
                qAye = makeShortString(0, qSurAye);
                break;
        }

        // Three other pages in fromPage..toPage, skipping the answer's page, each prefixed with
        // the page label.
        Integer[] wrongPgae = dbManager.getDB().AyeDao().getRandomPages(fromPage, toPage, temp, 3).toArray(new Integer[3]);
        for (int i = 0; i < 3; i++) {
            wrongAnswer[i] += "صفحه ";
            wrongAnswer[i] += wrongPgae[i];
        }
    }

    /**
     * Asks for the set of three SurAyes where one is not on the named page; the page is drawn with
     * at least 3 * 2 items so inside SurAyes remain for the wrong sets.
     */
    private void createQuestionST5() {
        int page = dbManager.getDB().posDao().getRandomPageWithAtLeastNAye(fromPage, toPage, 3 * 2, notAllowedSurAye);
        setSurat(getSurat().replace("_____", String.valueOf(page)));

        // Two inside SurAyes plus one outside form the correct option; answerSurayes is filled
        // before concatThreeAye removes an element.
        List<String> lst = new Vector<>(dbManager.getDB().AyeDao().getNSurAyeFromPage(page, 2, fromSurAye, toSurAye));
        lst.add(dbManager.getDB().AyeDao().getSurAyeOutOfPage(fromSurAye, toSurAye, page));
        answerSurayes.addAll(lst);
        answer = concatThreeAye(lst);
        notAllowedSurAye.add(lst.get(random.nextInt(lst.size())));

        for (int i = 0; i < 3; i++) {
            lst.clear();
            // Each wrong set is three SurAyes from the page; excluding one random member each
            // round makes the sets differ.
            lst.addAll(dbManager.getDB().AyeDao().getNSurAyeFromPage(page, 3, fromSurAye, toSurAye, notAllowedSurAye));
            wrongSurayes[i].addAll(lst);
            notAllowedSurAye.add(lst.get(random.nextInt(lst.size())));
            wrongAnswer[i] = concatThreeAye(lst);
        }
    }

    /**
     * The correct option is three SurAyes with the isZosj parity; each wrong option mixes k of
     * that parity with 3-k of the other.
     */
    private void createQuestionST6(int isZosj) {

        List<String> lst = new ArrayList<>(dbManager.getDB().searchDao().getNEvenOrOddSurAye(fromSurAye, toSurAye, 3, isZosj, notAllowedSurAye));
        answerSurayes.addAll(lst);
        notAllowedSurAye.add(lst.get(random.nextInt(lst.size())));
        answer = concatThreeAye(lst);

        int isZosj2 = (isZosj == 0) ? 1 : 0;
        for (int i = 0; i < 3; i++) {
            lst.clear();
            // k is 1 or 2, so every wrong set has at least one of each parity, and the shuffle
            // hides the split.
            int k = random.nextInt(2) + 1;
            lst.addAll(dbManager.getDB().searchDao().getNEvenOrOddSurAye(fromSurAye, toSurAye, k, isZosj, notAllowedSurAye));
            notAllowedSurAye.add(lst.get(random.nextInt(lst.size())));
            lst.addAll(dbManager.getDB().searchDao().getNEvenOrOddSurAye(fromSurAye, toSurAye, 3 - k, isZosj2));
            Collections.shuffle(lst);
            wrongSurayes[i].addAll(lst);
            wrongAnswer[i] = concatThreeAye(lst);
        }
        // Of the four exclusions this method added (one for the answer, three in the loop), the
        // last three are removed, leaving only the answer-set exclusion.
        notAllowedSurAye.remove(notAllowedSurAye.size() - 1);
        notAllowedSurAye.remove(notAllowedSurAye.size() - 1);
        notAllowedSurAye.remove(notAllowedSurAye.size() - 1);
    }

    /**
     * Renders list items as leading snippets joined by " - ", with a random item first. The item
     * is removed from lst, so callers must copy the list beforehand if they need it whole.
     */
    private String concatThreeAye(List<String> lst) {
        StringBuilder StringBuilder = new StringBuilder();
        int k = random.nextInt(lst.size());
        String p = lst.get(k);
        StringBuilder.append(makeShortString(0, p)).append(" - ");
        lst.remove(k);

        for (int i = 0; i < lst.size(); i++) {
            StringBuilder.append(makeShortString(0, lst.get(i)));
            // The separator is skipped after index 1, which matches the two items left from a
            // three-item list: "p - a - b".
            if (i != 2 - 1)
                StringBuilder.append(" - ");
        }


        return StringBuilder.toString();
    }

    /**
     * Picks a four-word window starting at 1..n-3, so the aye needs at least four words. It blanks
     * one word at window index 1..size-1, stores that word in answer, and adds ellipses where the
     * window doesn't reach the aye's ends.
     */
    private String makeJayeKhaliQAye(String aye) {
        int n = dbManager.getDB().words_tahaDao().getTedadWords(aye);
        int i = random.nextInt(n - tedadKalameVasateAye + 1) + 1;
        List<String> words = dbManager.getDB().words_tahaDao().getVasateAye(aye, i, i + tedadKalameVasateAye - 1);
        String res;
        StringBuilder StringBuilder = new StringBuilder("");
        int r = random.nextInt(words.size() - 1) + 1;
        String prefix = (i == 1) ? "" : "...";
        // Walks the DAO list from last to first; at the blank, j is decremented so the blanked
        // word is skipped. Example with indexes 3,2,1,0 and r=2: w3, ___, w1, w0.
        for (int j = words.size() - 1; j >= 0; j--) {
            if (j == r) {
                StringBuilder.append(" ___ ").append(" ");
                answer = words.get(j);
                j--;
            }
            StringBuilder.append(words.get(j)).append(" ");
        }
        res = prefix + StringBuilder.toString() + ((n == (i + tedadKalameVasateAye - 1)) ? "" : "...");
        return res;
    }

    /**
     * Resets the per-question fields, runs the generator chosen by type, then stores the answer at
     * a random position among four options with matching page strings. qSurAye, answerSurAye and
     * the SurAye lists are not reset here.
     */
    Question createQuestion() {
        qAye = "";
        answer = "";
        // Position 0..3 of the correct option; the three wrong answers fill the other slots in
        // order.
        answerId = random.nextInt(4);
        for (int i = 0; i < 3; i++) {
            wrongAnswer[i] = "";
            wrongAnswerSurAye[i] = "";
        }

        // The question template may contain "_____" placeholders that some generators replace.
        setSurat(AzmoonActivity.typesList.getQText(type));
        // Dispatch uses type's first character ('H', 'E', 'M'), then its second, then a digit. An
        // unmatched code leaves the fields as reset here.
        switch (type.charAt(0)) {
            case 'H':
                switch (type.charAt(1)) {
                    case 'E':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionET1(3, 1, 0);
                                break;
                            case '2':
                                createQuestionET1(3, 0, 0);
                                break;
                            case '3':
                                createQuestionET1(3, 1, 1);
                                break;
                            case '4':
                                createQuestionET1(3, 0, 1);
                                break;
                            case '5':
                                createQuestionET2(0, 0);
                                break;
                            case '6':
                                createQuestionET2(0, 1);
                                break;
                            case '7':
                                createQuestionET2(1, 0);
                                break;
                            case '8':
                                createQuestionET2(1, 1);
                                break;
                            case '9':
                                createQuestionET4();
                                break;
                        }
                        break;
                    case 'N':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionNT3(0);
                                break;
                            case '2':
                                createQuestionNT3(1);
                                break;
                        }
                        break;
                    case 'S':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionST4(0);
                                break;
                            case '2':
                                createQuestionST4(1);
                                break;
                            case '3':
                                createQuestionST5();
                                break;
                            case '4':
                                createQuestionST6(0);
                                break;
                            case '5':
                                createQuestionST6(1);
                                break;
                        }
                        break;
                }
                break;
            case 'E':
                switch (type.charAt(1)) {
                    case 'E':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionET1(1, 1, 0);
                                break;
                            case '2':
                                createQuestionET1(1, 0, 0);
                                break;
                            case '3':
                                createQuestionET1(1, 1, 1);
                                break;
                            case '4':
                                createQuestionET1(1, 0, 1);
                                break;
                            case '5':
                                createQuestionET3(0);
                                break;
                            case '6':
                                createQuestionET3(1);
                                break;
                        }
                        break;
                    case 'J':
                        createQuestionJT1();
                        break;
                    case 'N':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionNT1(0);
                                break;
                            case '2':
                                createQuestionNT1(1);
                                break;
                            case '3':
                                createQuestionNT2(0);
                                break;
                            case '4':
                                createQuestionNT2(1);
                                break;
                        }
                        break;
                    case 'S':
                        createQuestionST1();
                        break;
                }
                break;
            case 'M'://mahfuzat

                switch (type.charAt(1)) {
                    case 'E':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionET1(2, 1, 0);
                                break;
                            case '2':
                                createQuestionET1(2, 0, 0);
                                break;
                            case '3':
                                createQuestionET1(2, 1, 1);
                                break;
                            case '4':
                                createQuestionET1(2, 0, 1);
                                break;
                        }
                        break;
                    case 'S':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionST2();
                                break;
                            case '2':
                                createQuestionST3(0, 0);
                                break;
                            case '3':
                                createQuestionST3(0, 1);
                                break;
                            case '4':
                                createQuestionST3(1, 0);
                                break;
                            case '5':
                                createQuestionST3(1, 1);
                                break;
                        }

                        break;
                    case 'T':
                        switch (type.charAt(2)) {
                            case '1':
                                createQuestionTT1(0);
                                break;
                            case '2':
                                createQuestionTT1(1);
                                break;
                            case '3':
                                createQuestionTT2();
                                break;
                        }
                        break;
                }
                break;
        }

        Option[] options = new Option[4];
        for (int i = 0, j = 0; i < 4; i++)
            if (answerId == i)
                options[i] = new Option(answer, false, true);
            else {
                options[i] = new Option(wrongAnswer[j], false, false);
                j++;
            }

        // The generated snippet goes on a new line under the template text.
        surat = surat + "\n" + qAye;
        Question q = new Question();
        // A single question SurAye gives one page; otherwise the pages of the qSurAyes pair are
        // used.
        if (qSurAye != null && !qSurAye.equals(""))
            q.setPages(Util.concatPages(Collections.singletonList(dbManager.getDB().AyeDao().getPage(qSurAye))));
        else
            q.setPages(Util.concatPages(dbManager.getDB().AyeDao().getPages(Arrays.asList(qSurAyes))));

        String answerPages;
        // Multi-item correct options leave answerSurAye empty, so their pages come from
        // answerSurayes.
        if (answerSurAye != null && !answerSurAye.equals(""))
            answerPages = Util.concatPages(Collections.singletonList(dbManager.getDB().AyeDao().getPage(answerSurAye)));
        else
            answerPages = Util.concatPages(dbManager.getDB().AyeDao().getPages(answerSurayes));

        String[] others = new String[3];
        // An empty first wrong id means the generator used wrongSurayes lists, so each wrong
        // option's pages come from its list.
        if (wrongAnswerSurAye[0] == null || wrongAnswerSurAye[0].isEmpty())
            for (int i = 0; i < 3; i++)
                others[i] = Util.concatPages(dbManager.getDB().AyeDao().getPages(wrongSurayes[i]));
        else
            for (int i = 0; i < 3; i++)
                others[i] = Util.concatPages(Collections.singletonList(dbManager.getDB().AyeDao().getPage(wrongAnswerSurAye[i])));

        // Wrong answers keep their order around the answer. For answerId=2: op1=wrong0,
        // op2=wrong1, op3=answer, op4=wrong2, with the page strings placed the same way.
        switch (answerId) {
            case 0:
                q.setOp1(answer);
                q.setOp2(wrongAnswer[0]);
                q.setOp3(wrongAnswer[1]);
                q.setOp4(wrongAnswer[2]);

                q.setOp1_pages(answerPages);
                q.setOp2_pages(others[0]);
                q.setOp3_pages(others[1]);
                q.setOp4_pages(others[2]);
                break;
            case 1:
                q.setOp1(wrongAnswer[0]);
                q.setOp2(answer);
                q.setOp3(wrongAnswer[1]);
                q.setOp4(wrongAnswer[2]);

                q.setOp1_pages(others[0]);
                q.setOp2_pages(answerPages);
                q.setOp3_pages(others[1]);
                q.setOp4_pages(others[2]);
                break;
            case 2:
                q.setOp1(wrongAnswer[0]);
                q.setOp2(wrongAnswer[1]);
                q.setOp3(answer);
                q.setOp4(wrongAnswer[2]);

                q.setOp1_pages(others[0]);
                q.setOp2_pages(others[1]);
                q.setOp3_pages(answerPages);
                q.setOp4_pages(others[2]);
                break;
            case 3:
                q.setOp1(wrongAnswer[0]);
                q.setOp2(wrongAnswer[1]);
                q.setOp3(wrongAnswer[2]);
                q.setOp4(answer);

                q.setOp1_pages(others[0]);
                q.setOp2_pages(others[1]);
                q.setOp3_pages(others[2]);
                q.setOp4_pages(answerPages);
                break;
        }
        q.setAnswer_id(answerId);
        q.setText(surat);
        // A new question starts with -1 stored as its selected id.
        q.setSelected_id(-1);
        return q;
    }


    String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    }

    public String getSurat() {
        return surat;
    }

    private void setSurat(String surat) {
        this.surat = surat;
    }


    public String getqAye() {
        return qAye;
    }

    /**
     * index must be 0..2, matching the three wrong answers.
     */
    public String getWrongAnswer(int index) {
        return wrongAnswer[index];
    }

    public int getAnswerId() {
        return answerId;
    }


    public String getAnswer() {
        return answer;
    }

    /**
     * Appends to the same list that createQuestionNT1 also fills with sure ids and
     * createQuestionST3 with pages.
     */
    public void addNotAllowedPages(List<Integer> pages) {
        this.notAllowedPages.addAll(pages);
    }

    public List<Integer> getNotAllowedPages() {
        return notAllowedPages;
    }

    public static int getTedadKalameEbtedayeAye() {
        return tedadKalameEbtedayeAye;
    }

    public static int getTedadKalameEntehayeAye() {
        return tedadKalameEntehayeAye;
    }

}
