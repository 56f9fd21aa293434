package ir.drararia.hefzquran.utils;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.webApi.downloadManager.models.DownloadStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Rows of the download manager's tabs: translations, a reciter's sura audio files and page fonts,
 * each with the server URL it is fetched from.
 */
public class DataSource {

    private static final int SURE_COUNT = 114;
    private static final int PAGE_COUNT = 604;
    private static DataSource instance;

    @Inject
    AssetDataBaseManager dataBase;

    private DataSource() {
        App.getAssetDatabaseComponent().injectDataBase(this);
    }

    public static synchronized DataSource getInstance() {
        if (instance == null) {
            instance = new DataSource();
        }
        return instance;
    }

    /**
     * One row per MTarjomeNames entry, in the array's order: the adapter indexes the array by row.
     */
    public List<DownloadStatus> getTranslationsData() {
        String[] names = App.context.getResources().getStringArray(R.array.MTarjomeNames);
        String[] titles = App.context.getResources().getStringArray(R.array.MTranslationTitles);
        List<DownloadStatus> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String fileName = names[i] + ".zip";
            list.add(new DownloadStatus(titles[i], fileName, Constants.BASE_URL + "data/Hefz/" + fileName));
        }
        return list;
    }

    /**
     * Row i is sura i + 1, saved as "001.mp3" .. "114.mp3" in the reciter's folder.
     */
    public List<DownloadStatus> getAudioData(String reciterFolder, String reciterInServer) {
        List<String> sureNames = dataBase.getDB().sureDao().getAllSureNames();
        List<DownloadStatus> list = new ArrayList<>();
        for (int i = 0; i < SURE_COUNT; i++) {
            String fileName = String.format(Locale.US, "%03d.mp3", i + 1);
            String name = i < sureNames.size() ? sureNames.get(i) : String.valueOf(i + 1);
            list.add(new DownloadStatus(name, fileName, Constants.BASE_URL + "data/Hefz/" + reciterInServer + "/" + fileName, reciterFolder));
        }
        return list;
    }

    /**
     * Row i is page i + 1, fetched as "<page>.OPG" and saved as "<page>.ttf".
     */
    public List<DownloadStatus> getFontsData() {
        String page = App.context.getString(R.string.page);
        List<DownloadStatus> list = new ArrayList<>();
        for (int i = 1; i <= PAGE_COUNT; i++) {
            list.add(new DownloadStatus(page + " " + Util.toPersian_nums(String.valueOf(i)), i + ".ttf", Constants.BASE_URL + "data/Page/" + i + ".OPG"));
        }
        return list;
    }
}
