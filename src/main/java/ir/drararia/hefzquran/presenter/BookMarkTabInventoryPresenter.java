/*
 * Backs the bookmark inventory tab: it builds the tab's view, injects the asset database and
 * forwards load and remove requests to LocalDataQuery. The three load methods share one data
 * field. Each stores its query result there through the query callback, then hands that field to
 * the caller's OnFetchComplete.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.BookMarkTabInventoryView;

import javax.inject.Inject;

public class BookMarkTabInventoryPresenter {

    private BookMarkTabInventoryView view;

    /**
     * Holds the latest value stored by any of the three load callbacks; it starts as null.
     */
    private Object data = null;

    @Inject
    public AssetDataBaseManager dataBase;

    public BookMarkTabInventoryPresenter(AppCompatActivity activity, View rootView) {
        view = new BookMarkTabInventoryView(activity, rootView, this);
        // Runs before view.init and the listener setup, so dataBase is in place before those steps
        // run.
        injectDataBase();
        view.init(rootView);
        view.setUpListeners();
        view.applySettingChanges();

    }

    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBase);
    }

    public void loadDataBookMark(OnFetchComplete onFetchComplete) {
        LocalDataQuery.loadBookMarkData(dataBase, data -> {
            this.data = data;
        });
        // Reads the shared field once loadBookMarkData has returned, so the caller gets whatever
        // the callback stored by that point.
        onFetchComplete.onCompleted(data);
    }
    public void removeDragedItemOfListView(int aId, String sureName, int ayeNum) {
        LocalDataQuery.removePageBookmarkItem(dataBase, aId, sureName, ayeNum);
    }

    public void removeHDragedItemListView(int creator, int pId, int enmeId) {
        LocalDataQuery.removeAyeBookmarkItem(dataBase, creator, pId, enmeId);
    }

    public void loadAyeDataMarks(OnFetchComplete onFetchComplete) {
        LocalDataQuery.loadAyeMarkData(dataBase, data -> {
            this.data = data;
        });
        onFetchComplete.onCompleted(data);
    }

    public int getJuzPageNumber(int juz_id_These_are_ID_but_in_book_they_are_just_0_to_29) {
        return LocalDataQuery.getJuzPageNumber(dataBase, juz_id_These_are_ID_but_in_book_they_are_just_0_to_29);
    }

    public void loadTagDataMarks(OnFetchComplete onFetchComplete) {
        LocalDataQuery.loadTags(dataBase, data -> {
            this.data = data;
        });
        onFetchComplete.onCompleted(data);
    }

    public BookMarkTabInventoryView getBookMarkView() {
        return view;
    }
}
