/*
 * Builds and edits the play list for a memorisation player from timing rows for the a_ids in the
 * launching Intent, and hands it to MemoPlayerView together with one MediaPlayer. fetchData loads
 * rows for the stored reciter, sorts them, keeps an unexpanded copy in initData, and setPlayList
 * expands data by the segment, aye and range repeat counts read from SharedPreferences. Each
 * repeat change is stored back to preferences and then either rebuilds data from initData or, for
 * the range count, trims or appends whole blocks. Other methods route timing reads and writes to
 * the DAO picked by reciterId.
 */
package ir.drararia.hefzquran.presenter;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.model.MemoPlayerModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.MemoPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MemoPlayerPresenter {

    private MediaPlayer mediaPlayer;
    private MemoPlayerView view;
    private AppCompatActivity activity;
    private List<MemoPlayerModel> data;
    private List<MemoPlayerModel> initData;
    /**
     * Keeps the first t_segments string seen per model object, keyed by identity. initData holds
     * the same objects that setPlayList mutates, so without restoring from this map each rebuild
     * would repeat already repeated segments.
     */
    private final Map<MemoPlayerModel, String> initSegments = new IdentityHashMap<>();
    @Inject
    AssetDataBaseManager dbManager;
    /**
     * Each count defaults to 1 when nothing is stored; a count of 1 or less leaves that level
     * unexpanded.
     */
    private int segmentRepeat, ayeRepeat, rangeRepeat;
    private ArrayList<String> a_ids;
    private SharedPreferences prefs;
    private boolean hasInterrupt;

    public MemoPlayerPresenter(AppCompatActivity activity) {
        this.activity = activity;
        // The manager must be injected into this object before the second call can pass it on, and
        // both must finish before fetchData uses dbManager.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dbManager);
        prefs = App.getApplicationSharedPreferences();
        segmentRepeat = prefs.getInt("segmentRepeat", 1);
        ayeRepeat = prefs.getInt("ayeRepeat", 1);
        rangeRepeat = prefs.getInt("rangeRepeat", 1);
        hasInterrupt = prefs.getBoolean("hasInterrupt", false);
        // Without an "a_ids" extra nothing is fetched, data stays null and hasData returns false.
        // fetchData runs before the MediaPlayer and view are created.
        if (this.activity.getIntent().hasExtra("a_ids")) {
            Bundle bundle = activity.getIntent().getExtras();
            a_ids = bundle.getStringArrayList("a_ids");
            fetchData();
        }
        mediaPlayer = new MediaPlayer();
        view = new MemoPlayerView(activity, this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
    }

    /**
     * The callback runs synchronously here; initData is copied after sorting by a_id but before
     * setPlayList grows data, so it stays the unexpanded baseline.
     */
    public void fetchData() {
        fetchMemoPlayerData(a_ids, models -> {
            data = (List<MemoPlayerModel>) models;
            Collections.sort(data, (o1, o2) -> o1.getA_id().compareTo(o2.getA_id()));
            initData = new ArrayList<>(data);
            setPlayList();
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public List<MemoPlayerModel> getData() {
        return data;
    }

    public void setData(List<MemoPlayerModel> data) {
        this.data = data;
    }

    public AssetDataBaseManager getDataBase() {
        return dbManager;
    }

    public MemoPlayerView getView() {
        return view;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public boolean hasData() {
        return data != null && data.size() != 0;
    }

    /**
     * Reads the stored preference rather than the field, so a value written by
     * MemoPlayerSettingsPresenter under the same key is seen.
     */
    public boolean isHasInterrupt() {
        return prefs.getBoolean("hasInterrupt", false);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setHasInterrupt(boolean hasInterrupt) {
        this.hasInterrupt = hasInterrupt;
        prefs.edit().putBoolean("hasInterrupt", hasInterrupt).apply();
    }

    /**
     * MediaPlayerExecuter.dataIndex is a position in the expanded list, so each repeated copy has
     * its own index.
     */
    public MemoPlayerModel getCurrentData() {
        return data.get(MediaPlayerExecuter.dataIndex);
    }

    public String getSureName(String suId) {
        return dbManager.getDB().sureDao().getSureName(suId);
    }

    /**
     * Restores original segments, then repeats segments within each aye, then each aye, then the
     * whole list. With [A,B,C] and all counts 2, segments "s1,s2" become four entries and the list
     * becomes [A,A,B,B,C,C], then twelve entries.
     */
    public void setPlayList() {
        for (MemoPlayerModel model : data) {
            if (!initSegments.containsKey(model)) {
                initSegments.put(model, model.getT_segments());
            }
            model.setT_segments(initSegments.get(model));
        }
        if (segmentRepeat > 1) {
            for (MemoPlayerModel model : data) {
                if (model.getT_segments() != null) {
                    List<String> segments = new ArrayList<>(Arrays.asList(model.getT_segments().split(",")));
                    // Each insert shifts the current segment right, so stepping by segmentRepeat
                    // lands on the next original. For "a,b" with count 3: i=0 gives [a',a',a,b],
                    // i=3 gives [a',a',a,b',b',b]. Inserted copies pass through
                    // Util.toEnglish_nums; originals stay as read.
                    for (int i = 0; i < segments.size(); i += segmentRepeat) {
                        String number = Util.toEnglish_nums(segments.get(i));
                        for (int j = 0; j < segmentRepeat - 1; j++) {
                            segments.add(i, number);
                        }
                    }
                    model.setT_segments(Util.joinStr(",", segments));
                }
            }
        }
        if (ayeRepeat > 1) {
            // The same object is inserted before itself, so copies share its t_segments. For [A,B]
            // with count 3: i=0 gives [A,A,A,B], i=3 gives [A,A,A,B,B,B].
            for (int i = 0; i < data.size(); i += ayeRepeat) {
                MemoPlayerModel model = data.get(i);
                for (int j = 0; j < ayeRepeat - 1; j++) {
                    data.add(i, model);
                }
            }
        }
        if (rangeRepeat > 1) {
            List<MemoPlayerModel> range = new ArrayList<>();
            for (int i = 0; i < rangeRepeat; i++) {
                range.addAll(data);
            }
            data = new ArrayList<>(range);
        }
    }

    /**
     * The callback fires only for reciterId 1, 2 or 3; for any other id it is never called and
     * data is left as it was.
     */
    private void fetchMemoPlayerData(List<String> a_ids, OnFetchComplete fetchComplete) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        switch (reciterId) {
            case 3:
                fetchComplete.onCompleted(dbManager.getDB().parhizgar_timingDao().fetchMemoPlayerData(a_ids));
                break;
            case 1:
                fetchComplete.onCompleted(dbManager.getDB().menshawi_timingDao().fetchMemoPlayerData(a_ids));
                break;
            case 2:
                fetchComplete.onCompleted(dbManager.getDB().noaina_timingDao().fetchMemoPlayerData(a_ids));
                break;
        }
    }

    public int getRangeRepeat() {
        return rangeRepeat;
    }

    /**
     * These setters neither store the value in preferences nor rebuild data, unlike the increase
     * and decrease methods.
     */
    public void setRangeRepeat(int rangeRepeat) {
        this.rangeRepeat = rangeRepeat;
    }

    public int getAyeRepeat() {
        return ayeRepeat;
    }

    public void setAyeRepeat(int ayeRepeat) {
        this.ayeRepeat = ayeRepeat;
    }

    public int getSegmentRepeat() {
        return segmentRepeat;
    }

    public void setSegmentRepeat(int segmentRepeat) {
        this.segmentRepeat = segmentRepeat;
    }

    /**
     * Rebuilds from initData instead of expanding data again, so fetchData must have run. The
     * clear also empties the old list object for anyone holding the reference from getData.
     */
    public int increaseSegmentRepeat() {
        segmentRepeat++;
        prefs.edit().putInt("segmentRepeat", segmentRepeat).apply();
        data.clear();
        data = new ArrayList<>(initData);
        setPlayList();
        return segmentRepeat;
    }

    /**
     * Stops at 1 and returns the unchanged count.
     */
    public int decreaseSegmentRepeat() {
        if (segmentRepeat > 1) {
            segmentRepeat -= 1;
            prefs.edit().putInt("segmentRepeat", segmentRepeat).apply();
            data.clear();
            data = new ArrayList<>(initData);
            setPlayList();
        }
        return segmentRepeat;
    }

    public int decreaseAyeRepeat() {
        if (ayeRepeat > 1) {
            ayeRepeat -= 1;
            prefs.edit().putInt("ayeRepeat", ayeRepeat).apply();
            data.clear();
            data = new ArrayList<>(initData);
            setPlayList();
        }
        return ayeRepeat;
    }

    public int increaseAyeRepeat() {
        ayeRepeat++;
        prefs.edit().putInt("ayeRepeat", ayeRepeat).apply();
        data.clear();
        data = new ArrayList<>(initData);
        setPlayList();
        return ayeRepeat;
    }

    /**
     * Drops one trailing block of initData.size() * ayeRepeat entries instead of rebuilding: with
     * 3 ayes, ayeRepeat 2 and rangeRepeat 3, data shrinks from 18 to 12.
     */
    public int decreaseRangeRepeat() {
        if (rangeRepeat > 1) {
            rangeRepeat -= 1;
            prefs.edit().putInt("rangeRepeat", rangeRepeat).apply();
            int newListSize = data.size() - initData.size() * Math.max(ayeRepeat, 1);
            for (int i = data.size() - 1; i >= newListSize; i--) {
                data.remove(i);
            }
        }
        return rangeRepeat;
    }

    /**
     * Appends one more copy of the first range instead of rebuilding.
     */
    public int increaseRangeRepeat() {
        rangeRepeat++;
        prefs.edit().putInt("rangeRepeat", rangeRepeat).apply();
        // The first block holds initData.size() * ayeRepeat entries; with 3 ayes and ayeRepeat 2,
        // 12 entries grow to 18.
        data.addAll(new ArrayList<>(data.subList(0, initData.size() * Math.max(ayeRepeat, 1))));
        return rangeRepeat;
    }

    /**
     * Reads straight from the reciter's table, not from the expanded copies in data; an unknown
     * reciterId gives null.
     */
    public String getTSegments(String a_id) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        switch (reciterId) {
            case 3:
                return dbManager.getDB().parhizgar_timingDao().getTSegments(a_id);
            case 1:
                return dbManager.getDB().menshawi_timingDao().getTSegments(a_id);
            case 2:
                return dbManager.getDB().noaina_timingDao().getTSegments(a_id);
            default:
                return null;
        }
    }

    public String getMarkPositions(String a_id) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        switch (reciterId) {
            case 3:
                return dbManager.getDB().parhizgar_timingDao().getMarkPositions(a_id);
            case 1:
                return dbManager.getDB().menshawi_timingDao().getMarkPositions(a_id);
            case 2:
                return dbManager.getDB().noaina_timingDao().getMarkPositions(a_id);
            default:
                return null;
        }
    }

    /**
     * Only the current reciter's table is written, and data and initSegments are left untouched,
     * so the play list keeps its old segments until fetched again.
     */
    public void updateTSegments(String a_id, String segment) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        switch (reciterId) {
            case 3:
                dbManager.getDB().parhizgar_timingDao().update_tSegments(segment, a_id);
                break;
            case 1:
                dbManager.getDB().menshawi_timingDao().update_tSegments(segment, a_id);
                break;
            case 2:
                dbManager.getDB().noaina_timingDao().update_tSegments(segment, a_id);
                break;
        }
    }

    /**
     * Same routing and DAO query as getTSegments; returns the raw comma-separated string or null.
     */
    public String getTSegmentsStr(String a_id) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        switch (reciterId) {
            case 3:
                return dbManager.getDB().parhizgar_timingDao().getTSegments(a_id);
            case 1:
                return dbManager.getDB().menshawi_timingDao().getTSegments(a_id);
            case 2:
                return dbManager.getDB().noaina_timingDao().getTSegments(a_id);
            default:
                return null;
        }
    }

    /**
     * For a reciterId other than 1, 2 or 3 nothing is written.
     */
    public void updateMarkPositions(String a_id, String markPositions) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);
        switch (reciterId) {
            case 3:
                dbManager.getDB().parhizgar_timingDao().update_markPositions(markPositions, a_id);
                break;
            case 1:
                dbManager.getDB().menshawi_timingDao().update_markPositions(markPositions, a_id);
                break;
            case 2:
                dbManager.getDB().noaina_timingDao().update_markPositions(markPositions, a_id);
                break;
        }
    }

    public ArrayList<String> getA_ids() {
        return a_ids;
    }
}
