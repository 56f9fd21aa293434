/*
 * Drives the main reading screen. The constructor creates the view and injects the asset database
 * manager. It then sets up the view, starts the sure-name load and the search-data load, and
 * configures the step footer. Most public methods pass a page, sure or aye number to
 * LocalDataQuery or a DAO with the shared manager and return the answer. Two loads run on worker
 * threads: the sure names and the search data. Adding a bookmark first derives the joz and sure
 * name from the page.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.mediaPlayer.controller.HefzStepController;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MainActivityView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenter implements IPresenter.IpresenterMain {
    private AppCompatActivity activity;
    /**
     * Static, so the last loaded sure list is shared by every MainPresenter instance;
     * LoadSureArrays replaces it.
     */
    private static List<String> arraysOfSure = new ArrayList<>();
    /**
     * Holds the index most recently stored by getRowPosition's callback; it starts at 0.
     */
    private int rowPosition = 0;

    @Inject
    public AssetDataBaseManager manager;


    private MainActivityView view;

    public MainPresenter(AppCompatActivity activity) {
        this.activity = activity;
        view = new MainActivityView(activity, this);
        // Injection comes before view.init and before the loads below, all of which read manager.
        injectDataBase();
        view.init();
        view.setupListeners();
        view.applySettingChanges();
        LoadSureArrays();
        loadSerchViewData();
        setStepValue();
    }

    public AssetDataBaseManager getDataBase() {
        return manager;
    }

    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(manager);
    }

    /**
     * Returns the first index whose string equals search. A match at index 0 and no match both
     * give 0. For example, ["1","2","3"] with "3" gives 2, and with "9" gives 0.
     */
    private int findAyeIndex(List<String> ayes, String search) {
        int count = 0;
        for (int i = 0; i < ayes.size(); i++) {
            if (ayes.get(i).equals(search)) {
                count = i;
                break;
            }
        }
        return count;
    }

    public int getRowPosition(int page, String search) {
        // Fetches the aye strings for the page and stores the position of search among them in
        // rowPosition, whose value is then returned.
        LocalDataQuery.getPageAyes(manager, page, result -> {
            rowPosition = findAyeIndex((List<String>) result, search);
        });

        return rowPosition;
    }

    private void setStepValue() {
        // The step count is shown only when the intent carries the hefzStep value, and it is read
        // from the stepCount extra. Otherwise the step footer is hidden.
        if (Util.getIntentValue(activity.getIntent(), "hefzStep")) {
            if (activity != null) {
                view.setStepCount(activity.getIntent().getExtras().getInt("stepCount"));
            } else {
                view.setStepCount(0);

            }
            // reset the controller instance so a fresh one is created next time
            HefzStepController.hefzStepController = null;
        } else {
            view.getHefzStepFooter_lnl().setVisibility(View.GONE);
        }
    }

    private void loadSerchViewData() {
        // The callback arrives on loadSearchViewData's worker thread, so the view update is posted
        // to the UI thread. It is skipped for an empty list.
        loadSearchViewData(results ->
                activity.runOnUiThread(() -> {
                    List list = (List) results;
                    if (list.size() > 0) {
                        view.loadSerachViewData(list);
                    }
                })
        );
    }

    public MainActivityView getView() {
        return view;
    }

    private void LoadSureArrays() {

        // The query runs off the UI thread. The callback stores the result in the static list
        // before passing it to view.loadSure.
        new Thread(() -> LocalDataQuery.getAllSure_str(manager, (OnFetchComplete) result -> {
            arraysOfSure = (List<String>) result;
            view.loadSure(arraysOfSure);
        })).start();

    }

    /**
     * Builds the strings "1" up to the sure's aye count, then calls complete on the caller's
     * thread. For example, 7 ayes give "1" to "7", and a count of 0 gives an empty list.
     */
    public void loadSureAllAyes(int sureNo, OnFetchComplete complete) {

        int ayeCount = LocalDataQuery.getSureAllAyesCount(sureNo, manager);
        List<String> values = new ArrayList<>();
        for (int i = 1; i <= ayeCount; i++) {
            values.add(String.valueOf(i));
        }

        complete.onCompleted(values);
    }

    public int getJumpsurePapge(int sureNo, int ayeNum) {

        return LocalDataQuery.getPageOfDialogJumpTosure(sureNo, ayeNum, manager);
    }

    public String fetchSureNameAsPage(int page) {
        return LocalDataQuery.getSureNameAsPage(manager, page);
    }

    public int fetchJozAsPage(int page) {
        return LocalDataQuery.getJozAsPage(manager, page);
    }

    /**
     * Looks up the joz and sure name for the page first, so both database reads happen before the
     * insert.
     */
    public void insertNewPageMark(int page) {

        int joz = fetchJozAsPage(page);
        String surename = fetchSureNameAsPage(page);

        LocalDataQuery.insertNewPageBookMark(manager, page, joz, surename);
    }

    public void deletePageMark(int page) {
        LocalDataQuery.deletePageMark(manager, page);
    }

    public boolean checkCurrentPageBookMarkStatus(int page) {
        return LocalDataQuery.checkpageBookMark(manager, page);
    }

    /**
     * Joins the returned strings with a space after each one. For example, ["a","b"] becomes "a b
     * " with a trailing space, and an empty result gives "".
     */
    public String getAyeAsIdToShare(String ayeId) {
        StringBuilder builder = new StringBuilder();


        LocalDataQuery.getAyeAsId(manager, ayeId, result -> {
            List<String> list = (List<String>) result;
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
                builder.append(" ");
            }
        });


        return builder.toString();
    }

    /**
     * Each call starts a new thread and delivers searchDao().loadAll() to the callback on that
     * thread.
     */
    public void loadSearchViewData(OnFetchComplete onFetchComplete) {
        new Thread(() -> onFetchComplete.onCompleted(manager.getDB().searchDao().loadAll())).start();
    }

    public int fetchPageOfAye(String name) {
        return LocalDataQuery.getAyePage(manager, name);
    }

    /**
     * Queries sureDao directly on the calling thread instead of going through LocalDataQuery.
     */
    public int getSurNoAsPage(int page) {
        return manager.getDB().sureDao().getSureNoAsPage(page);
    }
}
