/*
 * Backs a surah-inventory tab. The constructor injects the asset database and builds the view
 * around the given root View. It then fills two lists, juz numbers and page numbers, each on a
 * background thread, and hands each finished list to the view on the UI thread. Every other public
 * method is a one-line lookup by surah, aye or page number that goes to the injected database
 * through LocalDataQuery or a DAO, so none of them works until injection has run.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.Adapters.RvAdapter;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.SureTabInventoryView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SureTabInventoryPresenter implements IPresenter.ISureTabInventory {
    @Inject
    public AssetDataBaseManager dataBaseLocal;
    AppCompatActivity activity;
    SureTabInventoryView view;
    private List<Integer> juzs;

    public SureTabInventoryPresenter(View view, AppCompatActivity activity) {
        this.activity = activity;
        // Injection comes first because the view built next receives this presenter, and any
        // lookup it makes reads dataBaseLocal. The second call injects the database manager's own
        // fields.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseLocal);
        this.view = new SureTabInventoryView(view, activity, this);
        this.view.init(view);
        this.view.applySettingChanges();
        // Both setups return at once, so the two lists can reach the view in either order and
        // after the constructor has returned.
        setupJuzAdapter();
        setupPageAdapter();
    }

    /**
     * Runs the DAO query on the calling thread and returns its result directly.
     */
    public int getSureNo(int aye_number) {
        return dataBaseLocal.getDB().sureDao().getSureNoAsPage(aye_number);
    }

    private void setupJuzAdapter() {
        Thread thread = new Thread(() -> {
            juzs = makeJuzes();
            // The adapter is attached to the view on the main thread, so only the finished list
            // crosses over from the worker thread.
            activity.runOnUiThread(() -> {
                view.setupRv_juz(new RvAdapter(juzs));
            });
        });
        thread.start();
    }

    private void setupPageAdapter() {
        Thread thread = new Thread(() -> {
            List<Integer> pages = makePages();
            activity.runOnUiThread(() -> {
                view.setupRv_page(new RvAdapter(pages));
            });
        });
        thread.start();
    }

    private List<Integer> makeJuzes() {
        List<Integer> list = new ArrayList<>();
        Thread t = new Thread(() -> {
            int id = 1;
            // id starts at 1 and rises once per pass, so entry i holds i + 1 and the list runs 1
            // through 30.
            for (int i = 0; i < 30; i++) {
                list.add(id);
                id++;
            }
        });
        t.start();
        // wait until the list is filled before handing it to the adapter
        try {
            t.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the flag is restored and the list is returned without
            // waiting for the filler thread to finish.
            Thread.currentThread().interrupt();
        }
        return list;
    }

    private List<Integer> makePages() {
        List<Integer> list = new ArrayList<>();
        Thread t = new Thread(() -> {
            int id = 1;
            // Same pattern as makeJuzes, giving 604 entries that run 1 through 604.
            for (int i = 0; i < 604; i++) {
                list.add(id);
                id++;
            }
        });
        t.start();
        // wait until the list is filled before handing it to the adapter
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return list;
    }

    /**
     * Returns the same object as getView.
     */
    public SureTabInventoryView getSureTabInventoryView() {
        return view;
    }

    public String getSureName(int x) {
        return LocalDataQuery.getSureInPersianAlphabet(dataBaseLocal, x);
    }

    public Integer getSureLocation(int x) {
        return LocalDataQuery.getsureLocation(dataBaseLocal, x);
    }

    public Integer getSurejoz(int i) {
        return LocalDataQuery.getJozOfCurrentSure(dataBaseLocal, i);
    }

    public int getSureAyeCount(int sureNO) {
        return LocalDataQuery.getSureAllAyesCount(sureNO, dataBaseLocal);
    }

    public String getSureMohtava(int sureNO) {
        return LocalDataQuery.getSureMohtava(dataBaseLocal, sureNO);
    }

    public String getSureRevayat(int sureItem) {
        return LocalDataQuery.getSureRevayat(dataBaseLocal, sureItem);
    }

    public String getSureOtherN(int sureNO) {
        return LocalDataQuery.getSureOtherN(dataBaseLocal, sureNO);
    }

    public String getBefore(int sureNO) {
        return LocalDataQuery.getBeforeSure(dataBaseLocal, sureNO);
    }

    public String getAfter(int sureNO) {
        return LocalDataQuery.getAfterSure(dataBaseLocal, sureNO);
    }

    public SureTabInventoryView getView() {
        return view;
    }
}
