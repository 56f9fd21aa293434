/*
 * Holds the memorisation player's repeat and interrupt settings for a settings screen, loading
 * them from the application SharedPreferences when constructed and writing each change back at
 * once. MemoPlayerSettingsView is created last and is given this presenter. MemoPlayerPresenter
 * reads the same preference keys when it is constructed, so changes made here reach it the next
 * time one is built.
 */
package ir.drararia.hefzquran.presenter;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.MemoPlayerSettingsView;

import javax.inject.Inject;

public class MemoPlayerSettingsPresenter {

    private AppCompatActivity activity;
    private MemoPlayerSettingsView view;
    @Inject
    AssetDataBaseManager dbManager;
    private SharedPreferences prefs;
    private int segmentRepeat, ayeRepeat, rangeRepeat;
    private boolean hasInterrupt;

    public MemoPlayerSettingsPresenter(AppCompatActivity activity) {
        this.activity = activity;
        prefs = App.getApplicationSharedPreferences();
        segmentRepeat = prefs.getInt("segmentRepeat", 1);
        ayeRepeat = prefs.getInt("ayeRepeat", 1);
        rangeRepeat = prefs.getInt("rangeRepeat", 1);
        hasInterrupt = prefs.getBoolean("hasInterrupt", false);
        // The first call injects dbManager and the second passes that manager on, so it must come
        // after; both run before the view receives this presenter.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);

        view = new MemoPlayerSettingsView(activity, this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
    }

    public MemoPlayerSettingsView getView() {
        return view;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public int getSureId(String name) {
        return dbManager.getDB().sureDao().getSureId(name);
    }

    public int getSegmentRepeat() {
        return segmentRepeat;
    }

    public int getAyeRepeat() {
        return ayeRepeat;
    }

    public int getRangeRepeat() {
        return rangeRepeat;
    }

    public boolean isHasInterrupt() {
        return hasInterrupt;
    }

    /**
     * Each setter updates the field and stores the value with apply, which updates the in-memory
     * preferences at once and writes to disk in the background. No range check is done here.
     */
    public void setAyeRepeat(int ayeRepeat) {
        this.ayeRepeat = ayeRepeat;
        prefs.edit().putInt("ayeRepeat", ayeRepeat).apply();
    }

    public void setRangeRepeat(int rangeRepeat) {
        this.rangeRepeat = rangeRepeat;
        prefs.edit().putInt("rangeRepeat", rangeRepeat).apply();
    }

    public void setSegmentRepeat(int segmentRepeat) {
        this.segmentRepeat = segmentRepeat;
        prefs.edit().putInt("segmentRepeat", segmentRepeat).apply();
    }

    public void setHasInterrupt(boolean hasInterrupt) {
        this.hasInterrupt = hasInterrupt;
        prefs.edit().putBoolean("hasInterrupt", hasInterrupt).apply();
    }
}
