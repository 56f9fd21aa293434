/*
 * Serves the playback bottom sheet: the constructor builds its view, injects the asset database,
 * sets the view up and then pushes the list of sura names into it. Later the view asks for verse
 * numbers, verse ranges, page numbers and audio file names, which the presenter answers through
 * LocalDataQuery or the DAOs. Media rows come from a different DAO for each reciter id, read from
 * shared preferences on every fetch. A preference change therefore applies to the next fetch
 * without recreating the presenter.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.BshPlayView;

import java.util.List;

import javax.inject.Inject;

public class BshPlayPresenter implements IPresenter.BshPresenter {

    @Inject
    AssetDataBaseManager dataBase;

    private AppCompatActivity activity;

    private BshPlayView view;

    /**
     * Scratch slot filled by the getSuresAyeNumbers callback and read back by loadAllAyes; it
     * keeps its last value between calls.
     */
    private List<Integer> SureAyes;


    public BshPlayPresenter(AppCompatActivity activity, View rootView) {
        super();

        this.activity = activity;
        this.view = new BshPlayView(this.activity, this, rootView);

        //DI DataBase
        App.getAssetDatabaseComponent().injectDataBase(this);
        // Uses the field just filled by injectDataBase, so these two lines must stay in this
        // order.
        App.getAssetDatabaseComponent().inject(dataBase);

        this.view.init(rootView);
        this.view.setupListeners();
        this.view.applySettingChanges();

        // Runs last, after the view is initialised, and fills it from the DAO while still inside
        // the constructor.
        getData();
    }


    private void getData() {

        this.loadAllSure(result -> {
            List sures = (List) result;
            view.prepareSures(sures);
        });
    }


    public BshPlayView getView() {
        return view;
    }

    private void loadAllSure(OnFetchComplete onFetchComplete) {
        // The DAO is queried on the calling thread and its result goes straight to the callback,
        // so the callback finishes before this method returns.
        onFetchComplete.onCompleted(dataBase.getDB().sureDao().getAllSureNames());
    }

    public List<Integer> loadAllAyes(int sureId) {
        // Returns SureAyes as set by the callback by the time getSuresAyeNumbers returns.
        LocalDataQuery.getSuresAyeNumbers(dataBase, sureId, result -> SureAyes = (List<Integer>) result);
        return SureAyes;
    }

    public void fetchMediaPlayerData(String fromAyeId, String toAyeId, OnFetchComplete onFetchComplete) {
        // The reciter id defaults to 1 when unset; any id other than 1, 2 or 3 falls to the
        // default branch, and the callback receives null.
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);

        Object fetchedPlayData = null;

        switch (reciterId) {
            case 1:
                fetchedPlayData = dataBase.getDB().mediaData_menshawiDao().fetchMediaplayerData(fromAyeId, toAyeId);
                break;
            case 2:
                fetchedPlayData = dataBase.getDB().mediaData_noainaDao().fetchMediaplayerData(fromAyeId, toAyeId);
                break;
            case 3:
                fetchedPlayData = dataBase.getDB().mediaData_parhizgarDao().fetchMediaplayerData(fromAyeId, toAyeId);
                break;
            default:
                break;
        }

        onFetchComplete.onCompleted(fetchedPlayData);
    }

    /**
     * Same reciter dispatch as the range overload, but for an explicit list of verse ids.
     */
    public void fetchMediaPlayerData(List<String> selectedaye_ids_AsStrings, OnFetchComplete onFetchComplete) {
        int reciterId = App.getApplicationSharedPreferences().getInt("reciterId", 1);

        Object fetchedPlayData = null;

        switch (reciterId) {
            case 1:
                fetchedPlayData = dataBase.getDB().mediaData_menshawiDao().fetchMediaplayerData(selectedaye_ids_AsStrings);
                break;
            case 2:
                fetchedPlayData = dataBase.getDB().mediaData_noainaDao().fetchMediaplayerData(selectedaye_ids_AsStrings);
                break;
            case 3:
                fetchedPlayData = dataBase.getDB().mediaData_parhizgarDao().fetchMediaplayerData(selectedaye_ids_AsStrings);
                break;
            default:
                break;
        }

        onFetchComplete.onCompleted(fetchedPlayData);
    }

    public void fetchAyeRange(String fromAye, String toAye, OnFetchComplete onFetchComplete) {
        onFetchComplete.onCompleted(LocalDataQuery.fetchAyeRange(dataBase, fromAye, toAye));
    }

    public int fetchPageOfAye(String ayeId) {
        return LocalDataQuery.getpageOfAye(dataBase, ayeId);
    }

    public AssetDataBaseManager getDataBase() {
        return dataBase;
    }

    public List<String> getFileNames(String startAyeID, String lastAyeId) {
        return LocalDataQuery.getFileNameInRange(dataBase, startAyeID, lastAyeId);
    }

    public List<String> getFileNames(List<String> aye_ids) {
        return LocalDataQuery.getFileNamesOfA_IDs(dataBase, aye_ids);
    }

    public int getSureLastAyeNumber(int sureNumber) {
        return dataBase.getDB().sureDao().getSureTedadAye(sureNumber);
    }
}
