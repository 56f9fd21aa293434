/*
 * Builds a randomized Azmoon from a set of question-type codes and parallel per-range bounds
 * (sura-aya strings, pages, sura ids, juz). The constructor stores the ranges and splits the
 * requested count into easy, medium and hard quotas. createAzmoon runs run on a worker thread; run
 * groups the codes by first letter and calls createQuestions per quota, falling back to another
 * group on a shortfall. createQuestions picks range and type at random, filters them through
 * removeInvalidTypes, removeMInvalidTypeFromMahfuzat and validateTypes, then lets createQ keep or
 * reject the question, sharing the current pick through fields.
 */
package ir.drararia.hefzquran.Azmoon;

import android.util.Log;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.entities.Question;
import ir.drararia.hefzquran.ui.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

public class AzmoonCreator {

    @Inject
    AssetDataBaseManager dbManager;

    /**
     * Quotas set by findEachDifficultyLevelsQNumber; together they are either zero or five times
     * qNum / 5.
     */
    private int easyCount, mediumCount, hardCount;
    /**
     * Difficulty codes passed to removeInvalidTypes and createQuestions to choose which type
     * filters apply.
     */
    private final int EASY = 0, MEDIUM = 1, HARD = 2;

    /**
     * Parallel per-range bounds: index i of each array, including fromSurAye and toSurAye,
     * describes the same range, so all need the length of fromSurAye, which sizes choosenTypes.
     */
    private int[] fromPage, toPage, fromJuz, toJuz, fromSureId, toSureId;
    private String[] fromSurAye, toSurAye;
    private ArrayList<String> types;
    /**
     * Static, so each full constructor call replaces these for every instance; the package-visible
     * static getters below read them.
     */
    private static int[] toPageMahfuzat, fromPageMahfuzat;
    private static String[] fromSurayeMahfuzat, toSurayeMahfuzat;

    /**
     * Indexed by a code's position in the qTypes of the current createQuestions call, holding what
     * earlier questions of that code excluded; reallocated by each such call.
     */
    private ArrayList<String>[] notAllowedSurAye;
    private ArrayList<Integer>[] notAllowedPages;
    /**
     * Indexed by range: choosenTypes holds the codes still allowed there, usedTypes the codes
     * already picked there.
     */
    ArrayList<String>[] choosenTypes, usedTypes;
    private Random random;
    private Azmoon azmoon;
    private int qNum;
    /**
     * The current pick, set by createQuestions and read by validateTypes and createQ.
     */
    private int rangeIndex, qTypeIndex;
    private boolean successful;
    private int time, difficulty;

    /**
     * True while the current pick is a repeat made after every allowed code was used; cleared on
     * the next pass.
     */
    private boolean isTekrariType = false;

    /**
     * countEN1 and countEN2 count EN1 and EN2 picks over all ranges and calls and are never reset.
     */
    int notAllowedSurayeIndex = 0, countEN1 = 0, countEN2 = 0;

    public AzmoonCreator() {
    }

    /**
     * Both qNum and difficulty are assigned before findEachDifficultyLevelsQNumber runs, because
     * it reads them.
     */
    public AzmoonCreator(ArrayList<String> fromSurAye, ArrayList<String> toSurAye, int difficulty, Set<String> types, String[] fromSurayeMahfuzat, String[] toSurayeMahfuzat, int[] fromPageMahfuzat, int[] toPageMahfuzat, int[] fromPage, int[] toPage, int[] fromSureId, int[] toSureId, int[] fromJuz, int[] toJuz, int qNum) {
        this.qNum = qNum;
        // This injection must come first, because the next line hands the just-set dbManager to
        // the component for its own injection.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        // Copied into a list so run can sort it; the set's iteration order does not matter.
        this.types = new ArrayList<>(types);
        this.fromSurAye = fromSurAye.toArray(new String[0]);
        this.toSurAye = toSurAye.toArray(new String[0]);
        this.fromPage = fromPage;
        this.toPage = toPage;
        this.fromSureId = fromSureId;
        this.toSureId = toSureId;
        this.fromJuz = fromJuz;
        this.toJuz = toJuz;

        AzmoonCreator.fromPageMahfuzat = fromPageMahfuzat;
        AzmoonCreator.toPageMahfuzat = toPageMahfuzat;
        AzmoonCreator.fromSurayeMahfuzat = fromSurayeMahfuzat;
        AzmoonCreator.toSurayeMahfuzat = toSurayeMahfuzat;

        this.random = new Random();
        this.azmoon = new Azmoon();
        this.difficulty = difficulty;

        findEachDifficultyLevelsQNumber();
        Log.d("easyCount ; ", String.valueOf(easyCount));
        Log.d("mCount ; ", String.valueOf(mediumCount));
        Log.d("hCount ; ", String.valueOf(hardCount));
    }

    static String[] getFromSurayeMahfuzat() {
        return fromSurayeMahfuzat;
    }

    static String[] getToSurayeMahfuzat() {
        return toSurayeMahfuzat;
    }

    static String getFromSurayeMahfuzat(int index) {
        return fromSurayeMahfuzat[index];
    }

    static String getToSurayeMahfuzat(int index) {
        return toSurayeMahfuzat[index];
    }

    static int[] getFromPageMahfuzat() {
        return fromPageMahfuzat;
    }

    static int[] getToPageMahfuzat() {
        return toPageMahfuzat;
    }

    /**
     * Turns difficulty into five slots split among easy, medium and hard, then multiplies each by
     * qNum / 5, so a remainder is dropped and qNum under 5 gives zeros. With difficulty 50, sum is
     * 10 and the first q with q(q+1)/2 above 10 is 5: easy 4 - 4 = 0, medium 4 - 0 = 4, hard 5 - 4
     * = 1, and qNum 20 gives 0, 16 and 4. Difficulty 0 gives 5, 0, 0 and difficulty 100 gives 0,
     * 0, 5; a sum above 20 matches no q and leaves all zero.
     */
    private void findEachDifficultyLevelsQNumber() {
        easyCount = 0;
        mediumCount = 0;
        hardCount = 0;

        int sum = (100 - difficulty) / 5;
        int q = 1;

        while (q <= 6) {
            if ((q * (q + 1)) / 2 > sum) {
                easyCount = (q - 1) - (((q * (q + 1)) / 2) - 1 - sum);
                mediumCount = (q - 1) - (sum - (q * (q - 1)) / 2);
                hardCount = q + (4 - 2 * (q - 1));
                break;
            }
            q++;
        }
        easyCount = (easyCount * (qNum / 5));
        mediumCount = (mediumCount * (qNum / 5));
        hardCount = (hardCount * (qNum / 5));
    }

    /**
     * Applies mahfuzat limits to every range's list: MT2 goes when no mahfuzat range spans three
     * or more pages, and MS2 to MS5 go when the page total is under four. The total counts only
     * ranges up to and including the first with three or more pages: ranges of 2 then 5 pages give
     * 7, while a first range of 3 pages stops it at 3. The page arrays must be at least as long as
     * fromSurayeMahfuzat.
     */
    private void removeMInvalidTypeFromMahfuzat(ArrayList<String>[] typesOfRanges) {
        // find whether any mahfuzat has at least 3 pages
        int mahfuzatPageSum = 0;
        int i;
        for (i = 0; i < getFromSurayeMahfuzat().length; i++) {
            mahfuzatPageSum += getToPageMahfuzat()[i] - getFromPageMahfuzat()[i] + 1;
            if (getToPageMahfuzat()[i] - getFromPageMahfuzat()[i] + 1 >= 3)
                break;
        }
        // i reaches the length only when the loop never broke.
        if (i == getFromSurayeMahfuzat().length) {
            for (ArrayList<String> typesOfRange : typesOfRanges) {
                typesOfRange.remove("MT2");
            }
        }
        if (mahfuzatPageSum < 4) {
            for (ArrayList<String> typesOfRange : typesOfRanges) {
                typesOfRange.remove("MS2");
                typesOfRange.remove("MS3");
                typesOfRange.remove("MS4");
                typesOfRange.remove("MS5");
            }
        }
    }

    /**
     * Removes from range i's list the codes of difficulty d the range cannot support: EN1 and EN2
     * need an end sura id above the start, MT2 needs three pages, and hard codes are checked
     * against sura ids, juz, page count and an aya count.
     */
    private void removeInvalidTypes(ArrayList<String> typesOfRange, int i, int d) {
        switch (d) {
            case EASY:
                if (fromSureId[i] >= toSureId[i]) {
                    typesOfRange.remove("EN1");
                    typesOfRange.remove("EN2");
                }
                break;
            case MEDIUM:
                if (toPage[i] - fromPage[i] + 1 < 3) {
                    typesOfRange.remove("MT2");
                }
                break;
            case HARD:
                if (fromSureId[i] >= toSureId[i]) {
                    typesOfRange.remove("HN1");
                }
                if (fromJuz[i] == toJuz[i]) {
                    typesOfRange.remove("HN2");
                }
                if (fromPage[i] == toPage[i]) {
                    typesOfRange.remove("HS3");
                }
                if ((toPage[i] - fromPage[i] + 1) < 4) {
                    typesOfRange.remove("HS1");
                    typesOfRange.remove("HS2");
                    typesOfRange.remove("HE5");
                    typesOfRange.remove("HE6");
                    typesOfRange.remove("HE7");
                    typesOfRange.remove("HE8");
                }
                // Only hard filtering queries the database here; a count under 12 between the
                // range's bounds removes five more hard codes.
                if (dbManager.getDB().searchDao().getTedadAyeBetween(fromSurAye[i], toSurAye[i]) < 12) {
                    typesOfRange.remove("HN1");
                    typesOfRange.remove("HN2");
                    typesOfRange.remove("HS3");
                    typesOfRange.remove("HS4");
                    typesOfRange.remove("HS5");
                }
                break;
        }
    }

    /**
     * Moves up to n randomly picked elements from the argument into the result, shrinking the
     * argument by each one taken; an empty argument gives an empty result.
     */
    private ArrayList<String> getRandomElements(ArrayList<String> arrayList, int n) {
        Random rand = new Random();
        ArrayList<String> result = new ArrayList<>();

        while (arrayList.size() > 0 && result.size() < n) {
            int rnd = rand.nextInt(arrayList.size());
            while (result.contains(arrayList.get(rnd)))
                rnd = rand.nextInt(arrayList.size());
            result.add(arrayList.get(rnd));
            arrayList.remove(rnd);
        }
        return result;
    }

    /**
     * The work runs on a new thread, but join keeps the caller blocked until it ends; an
     * interrupted wait prints the stack trace and returns whatever questions exist. azmoon is made
     * once in the constructor, so a second call adds to the same object.
     */
    public synchronized Azmoon createAzmoon() {
        Thread t = new Thread(this::run);
        t.start();
        try {
            t.join();

        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        Log.d("types : ", types.toString());
        Log.d("easyCount : ", String.valueOf(easyCount));
        Log.d("mediumCount : ", String.valueOf(mediumCount));
        Log.d("hardCount : ", String.valueOf(hardCount));

        // Questions arrive quota by quota, easy then medium then hard, so this shuffle mixes
        // difficulties.
        azmoon.shuffleQuestions();
        return azmoon;
    }

    /**
     * Builds one question of qType for range i with the exclusion lists at notAllowedSurayeIndex
     * and returns whether it was kept.
     */
    private boolean createQ(String qType, int i, int notAllowedSurayeIndex) {
        QuestionCreator questionCreator = new QuestionCreator(qType, fromSurAye[i], toSurAye[i], fromPage[i], toPage[i], fromSureId[i], toSureId[i], notAllowedSurAye[notAllowedSurayeIndex], notAllowedPages[notAllowedSurayeIndex]);
        Question q = questionCreator.createQuestion();
        // Any empty option, or one containing ؟, rejects the question and leaves all state
        // unchanged.
        if (q.getOp1().equals("") || q.getOp2().equals("") || q.getOp3().equals("") ||
                q.getOp4().equals("") || q.getOp1().contains("؟") || q.getOp2().contains("؟") ||
                q.getOp3().contains("؟") || q.getOp4().contains("؟")) {
            return false;
        }
        azmoon.addQuestion(q);
        // The creator's exclusions are copied back so later questions of this code avoid them; the
        // sura-aya list is replaced only when it already holds entries, the page list whenever the
        // creator reports any.
        if (this.notAllowedSurAye[notAllowedSurayeIndex] != null && this.notAllowedSurAye[notAllowedSurayeIndex].size() != 0) {
            this.notAllowedSurAye[notAllowedSurayeIndex].clear();
            this.notAllowedSurAye[notAllowedSurayeIndex].addAll(questionCreator.getNotAllowedSurAye());
        }
        if (!questionCreator.getNotAllowedPages().isEmpty()) {
            this.notAllowedPages[notAllowedSurayeIndex].clear();
            this.notAllowedPages[notAllowedSurayeIndex].addAll(questionCreator.getNotAllowedPages());
        }
        return true;
    }

    /**
     * Sorting places codes in E, H, M order so each group is a run scanned by first letter; a code
     * with another first letter sorting before M stops the scan there and leaves the following
     * groups empty.
     */
    private void run() {
        Collections.sort(types);
        ArrayList<String> etypes = new ArrayList<>(), mtypes = new ArrayList<>(), htypes = new ArrayList<>();

        int i = 0;
        while (i < types.size() && types.get(i).charAt(0) == 'E') {
            i++;
        }
        if (i >= 1) {
            etypes = new ArrayList<>(types.subList(0, i));
        }

        int j = i;
        while (j < types.size() && types.get(j).charAt(0) == 'H') {
            j++;
        }
        if (j >= i + 1) {
            htypes = new ArrayList<>(types.subList(i, j));
        }

        int k = j;
        while (k < types.size() && types.get(k).charAt(0) == 'M') {
            k++;
        }
        if (k >= j + 1) {
            mtypes = new ArrayList<>(types.subList(j, k));
        }

        // Sized by the easy group, but createQuestions reallocates both arrays on each call with a
        // non-empty type list.
        notAllowedSurAye = new ArrayList[etypes.size()];
        notAllowedPages = new ArrayList[etypes.size()];
        for (int m = 0; m < notAllowedSurAye.length; m++) {
            notAllowedSurAye[m] = new ArrayList<>();
            notAllowedPages[m] = new ArrayList<>();
        }

        //set choosen Types
        choosenTypes = new ArrayList[fromSurAye.length];
        // One slot per range; createQuestions fills both arrays.
        usedTypes = new ArrayList[fromSurAye.length];

        int createdQNum = 0;
        // Each quota is tried in its own group, and a shortfall is retried once in another (easy
        // and hard fall back to medium, medium to easy); the fallback's count is ignored, so the
        // result can hold fewer than the quotas' total.
        createdQNum = createQuestions(easyCount, etypes, EASY);
        if (createdQNum < easyCount) {
            createQuestions(easyCount - createdQNum, mtypes, MEDIUM);
        }

        createdQNum = createQuestions(mediumCount, mtypes, MEDIUM);
        if (createdQNum < mediumCount) {
            createQuestions(mediumCount - createdQNum, etypes, EASY);
        }

        createdQNum = createQuestions(hardCount, htypes, HARD);
        if (createdQNum < hardCount) {
            createQuestions(hardCount - createdQNum, mtypes, MEDIUM);
        }
    }

    /**
     * Adds up to count questions from qTypes and returns how many were added, stopping early once
     * every range's list is empty. An empty qTypes returns 0 without touching shared state. Each
     * call starts new exclusion and choice lists, so those are not carried over from earlier
     * calls.
     */
    private int createQuestions(int count, ArrayList<String> qTypes, int difficulty) {
        if (qTypes.isEmpty()) {
            return 0;
        }
        notAllowedSurAye = new ArrayList[qTypes.size()];
        notAllowedPages = new ArrayList[qTypes.size()];
        for (int j = 0; j < notAllowedSurAye.length; j++) {
            notAllowedSurAye[j] = new ArrayList<>();
            notAllowedPages[j] = new ArrayList<>();
        }

        //set CaredTypes And removeInvalidTypes
        for (int k = 0; k < choosenTypes.length; k++) {
            choosenTypes[k] = new ArrayList<>();
            usedTypes[k] = new ArrayList<>();
            choosenTypes[k].addAll(qTypes);
            removeInvalidTypes(choosenTypes[k], k, difficulty);
        }

        // remove invalid Types for mahfuzat
        if (difficulty == MEDIUM) {
            removeMInvalidTypeFromMahfuzat(choosenTypes);
        }

        int qNO = 0;
        while (qNO < count) {
            int emptyIndex = 0;
            for (; emptyIndex < choosenTypes.length; emptyIndex++) {
                if (!choosenTypes[emptyIndex].isEmpty()) {
                    break;
                }
            }
            if (emptyIndex == choosenTypes.length) {
                return qNO;
            }
            int typeIndex = 0;
            // Finds the first range that still has an allowed code unused there; if none exists,
            // every allowed code was used at least once and the branch below allows a repeat.
            for (; typeIndex < choosenTypes.length && usedTypes[typeIndex].containsAll(choosenTypes[typeIndex]); typeIndex++) {

            }
            String qType = null;
            if (typeIndex == choosenTypes.length) {
                rangeIndex = random.nextInt(choosenTypes.length);
                while (choosenTypes[rangeIndex].isEmpty()) {
                    rangeIndex = random.nextInt(choosenTypes.length);
                }
                qTypeIndex = random.nextInt(choosenTypes[rangeIndex].size());
                qType = choosenTypes[rangeIndex].get(qTypeIndex);
                // One occurrence is removed because the code is added back to usedTypes after the
                // choice.
                usedTypes[rangeIndex].remove(qType);
                isTekrariType = true;
            }
            if (!isTekrariType) {
                // Retries random range and code until it finds one unused in its range; one exists
                // because the scan above stopped before the end.
                rangeIndex = random.nextInt(choosenTypes.length);
                while (choosenTypes[rangeIndex].isEmpty()) {
                    rangeIndex = random.nextInt(choosenTypes.length);
                }
                qTypeIndex = random.nextInt(choosenTypes[rangeIndex].size());
                while (usedTypes[rangeIndex].contains(choosenTypes[rangeIndex].get(qTypeIndex))) {
                    rangeIndex = random.nextInt(choosenTypes.length);
                    while (choosenTypes[rangeIndex].isEmpty()) {
                        rangeIndex = random.nextInt(choosenTypes.length);
                    }
                    qTypeIndex = random.nextInt(choosenTypes[rangeIndex].size());
                }
                qType = choosenTypes[rangeIndex].get(qTypeIndex);
            } else isTekrariType = false;
            usedTypes[rangeIndex].add(qType);

            // The code's position in qTypes selects its exclusion lists, which all ranges share.
            notAllowedSurayeIndex = qTypes.indexOf(qType);

            // When validateTypes reports the code unusable for this range, this pass builds
            // nothing and counts nothing.
            if (validateTypes(qType)) // tedade suraye kafi nabashad
                continue;

            successful = createQ(qType, rangeIndex, notAllowedSurayeIndex);
            if (successful) {
                qNO++;
            } else {
                // A failed build drops the code at qTypeIndex from this range when that index is
                // still valid, so the loop shrinks toward the empty-lists exit.
                if (qTypeIndex < choosenTypes[rangeIndex].size()) {
                    choosenTypes[rangeIndex].remove(qTypeIndex);
                }
            }
        }
        return qNO;
    }

    /**
     * Returns true when qType cannot serve the range at rangeIndex, usually also removing it at
     * qTypeIndex; it reads rangeIndex, qTypeIndex and notAllowedSurayeIndex as set by
     * createQuestions.
     */
    private boolean validateTypes(String qType) {
        // tedade suraye kafi nabashad
        switch (qType.charAt(0)) {
            case 'E': {
                if (qType.equals("EN1")) {
                    countEN1++;
                } else if (qType.equals("EN2")) {
                    countEN2++;
                }
                // The test is equality with the range's sura id span: for sura ids 2 to 5 the span
                // is 3, so the pick that brings the shared EN1 total to 3 is dropped instead of
                // built.
                if (countEN1 == toSureId[rangeIndex] - fromSureId[rangeIndex] && qType.equals("EN1")) {
                    choosenTypes[rangeIndex].remove(qTypeIndex);
                    return true;
                }
                if (countEN2 == toSureId[rangeIndex] - fromSureId[rangeIndex] && qType.equals("EN2")) {
                    choosenTypes[rangeIndex].remove(qTypeIndex);
                    return true;
                }
                break;
            }

            case 'M': {
                // tedade safheye kafi nabashad
                if (qType.equals("MS2") || qType.equals("MS3") || qType.equals("MS4") || qType.equals("MS5")) {
                    // MS2 to MS5 are dropped when the page query returns 0 for this range and
                    // code's excluded pages.
                    if (dbManager.getDB().AyeDao().getRandomPage(fromPage[rangeIndex], toPage[rangeIndex], notAllowedPages[notAllowedSurayeIndex]) == 0) {
                        choosenTypes[rangeIndex].remove(qTypeIndex);
                        return true;
                    }
                }

                // Also dropped when excluded pages already equal the range's page count.
                if (notAllowedPages[notAllowedSurayeIndex].size() == (toPage[rangeIndex] - fromPage[rangeIndex] + 1) && (qType.equals("MS2") || qType.equals("MS3") || qType.equals("MS4") || qType.equals("MS5"))) {
                    choosenTypes[rangeIndex].remove(qTypeIndex);
                    return true;
                }
                break;
            }
            case 'H': {
                if (qType.equals("HS3")) {
                    // HS3 asks for a page with at least 6 ayas while passing the sura-aya
                    // exclusions; a result of 0 drops it.
                    if (dbManager.getDB().posDao().getRandomPageWithAtLeastNAye(fromPage[rangeIndex], toPage[rangeIndex], 6, notAllowedSurAye[notAllowedSurayeIndex]) == 0) {
                        // An empty or missing list has nothing to remove, so the code is only
                        // reported unusable.
                        if (choosenTypes[rangeIndex] == null || choosenTypes[rangeIndex].size() == 0) {
                            return true;
                        }
                        choosenTypes[rangeIndex].remove(qTypeIndex);
                        return true;
                    }
                }
                //at least 4 surAyes are needed
                if (qType.equals("HE9")) {
                    // The word count passed is QuestionCreator's start and end word counts plus
                    // one.
                    if (dbManager.getDB().AyeDao().getSurAyes(fromSurAye[rangeIndex], toSurAye[rangeIndex], notAllowedSurAye[notAllowedSurayeIndex], QuestionCreator.getTedadKalameEbtedayeAye() + QuestionCreator.getTedadKalameEntehayeAye() + 1).size() < 4) {
                        if (choosenTypes[rangeIndex] == null || choosenTypes[rangeIndex].size() == 0) {
                            return true;
                        }
                        choosenTypes[rangeIndex].remove(qTypeIndex);
                        return true;
                    }
                }
                //at least 6 even surAyes are needed
                if (qType.equals("HS4")) {
                    // Fewer than 6 results for flag 0 drop HS4; HS5 below uses flag 1 with the
                    // same limit.
                    if (dbManager.getDB().searchDao().getNEvenOrOddSurAye(fromSurAye[rangeIndex], toSurAye[rangeIndex], 6, 0, notAllowedSurAye[notAllowedSurayeIndex]).size() < 6) {
                        if (choosenTypes[rangeIndex] == null || choosenTypes[rangeIndex].size() == 0)
                            return true;
                        //Check to ensure index isn't equal or greater than given size
                        if (qTypeIndex < choosenTypes[rangeIndex].size())
                            choosenTypes[rangeIndex].remove(qTypeIndex);
                        return true;
                    }
                }
                //at least 6 odd surAyes are needed
                if (qType.equals("HS5")) {
                    if (dbManager.getDB().searchDao().getNEvenOrOddSurAye(fromSurAye[rangeIndex], toSurAye[rangeIndex], 6, 1, notAllowedSurAye[notAllowedSurayeIndex]).size() < 6) {
                        if (choosenTypes[rangeIndex] == null || choosenTypes[rangeIndex].size() == 0)
                            return true;
                        choosenTypes[rangeIndex].remove(qTypeIndex);
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
}
