/*
 * Builds, for one page, a list of rows that pairs each aye with the text of every active
 * translation and interpretation database. The active entries come from shared preferences as
 * indices into two string-array resources: one gives database file names and the other gives
 * display titles. Each selected file is opened in turn, and its rows for the page's aye range are
 * merged by position into models. setValue fills each row's aye text, numbers and surah name from
 * the asset database, which is injected again on every load.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.FileDataBaseManager;
import ir.drararia.hefzquran.database.Interpretation.entity.InterpretationEntity;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.translation.entity.TranslationEntity;
import ir.drararia.hefzquran.model.InterpretationModel;
import ir.drararia.hefzquran.model.Trans_Intepre_model;
import ir.drararia.hefzquran.model.TranslationModel;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.TranslationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TranslationPresenter {
    /**
     * Replaced for each active database inside the loop, so after a load it holds the last one
     * opened.
     */
    FileDataBaseManager dataBase;
    @Inject
    public AssetDataBaseManager localDb;
    private AppCompatActivity activity;
    private TranslationView view;
    private int currentTranslationPagePosition;
    private int position;
    /**
     * Created once and returned by reference. Rows are added to it but never removed here, so it
     * lasts as long as the presenter.
     */
    private List<Trans_Intepre_model> models = new ArrayList<>();


    public TranslationPresenter(AppCompatActivity activity, View view, int currentTranslationPagePosition) {
        this.activity = activity;
        this.currentTranslationPagePosition = currentTranslationPagePosition;
        position = currentTranslationPagePosition;
        this.view = new TranslationView(activity, view, this, currentTranslationPagePosition);
        this.view.init(view);
        this.view.setUpListeners();
    }

    public TranslationView getTranslationView() {
        return view;
    }

    public int getPossition() {
        return currentTranslationPagePosition;
    }

    private void injectLocalDb() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(localDb);
    }

    public List<Trans_Intepre_model> loadActiveTranslationsCurrentPage(int page) {

        // Injection happens here rather than in the constructor, so localDb stays null until the
        // first load.
        injectLocalDb();

        // A null set means nothing is active. That leads to the info message below, and models is
        // returned as it stands.
        Set<String> set = App.getApplicationSharedPreferences().getStringSet("actives", null);
        String[] localization = activity.getResources().getStringArray(R.array.MTarjomeNames);
        String[] localization_name = activity.getResources().getStringArray(R.array.MTranslationTitles);
        // The result is split on commas: element 0 is the range start and element 1 the range end,
        // used for every database.
        String sureAyehPage = LocalDataQuery.getPageAyeRange(localDb, page);
        boolean first = true;
        if (set != null) {
            // The iteration order of a preferences string set is not fixed by this code. That
            // order decides which database counts as first and the order of entries within each
            // row.
            for (String s : set) {
                // Each entry is trimmed and parsed as an index into both arrays. For s = " 2" the
                // file is localization[2] + ".db3" and the title is localization_name[2]. A
                // non-numeric entry throws NumberFormatException.
                String name = localization[Integer.parseInt(s.trim())] + ".db3";
                // The current file name and title are stored in global constants before the
                // database is opened.
                Constants.MELFORMED_DB = name;
                Constants.MELFORMED_DB_TITLE = localization_name[Integer.parseInt(s.trim())];
                dataBase = new FileDataBaseManager(activity, name);
                int i = 0;
                // The database kind is chosen by a substring of its file name: "tr" is read as
                // translations and "tf" as interpretations.
                if (name.contains("tr")) {
                    for (TranslationEntity item : getTranslationOfRange(Util.splitMethod(",", sureAyehPage)[0], Util.splitMethod(",", sureAyehPage)[1])) {
                        // The first database appends one new row per entity. Later databases add
                        // to the existing row at index i and append only past the end. If the
                        // first yields 3 entities and the second yields 5, rows 0 to 2 are shared
                        // and rows 3 and 4 are new.
                        if (first || i >= models.size())
                            models.add(new Trans_Intepre_model());
                        TranslationModel tModel = new TranslationModel();
                        tModel.setTranslationEntity(item);
                        // Stripping ".db3" and looking the name up again recovers the parsed
                        // index, or an earlier index that holds the same name.
                        tModel.setTr_name(localization_name[Arrays.asList(localization).indexOf(name.replace(".db3", ""))]);
                        models.get(i)
                                .addTranslations(tModel);
                        setValue(i, null, item);
                        i++;
                    }
                }
                if (name.contains("tf")) {
                    i = 0;
                    for (InterpretationEntity item : getInterpretationsOfRange(Util.splitMethod(",", sureAyehPage)[0], Util.splitMethod(",", sureAyehPage)[1])) {
                        if (first || i >= models.size())
                            models.add(new Trans_Intepre_model());
                        InterpretationModel iModel = new InterpretationModel();
                        iModel.setInterpretationEntity(item);
                        iModel.setTf_name(localization_name[Arrays.asList(localization).indexOf(name.replace(".db3", ""))]);
                        models.get(i)
                                .addInterpretations(iModel);
                        setValue(i, item, null);
                        i++;
                    }
                }
                // Cleared after the first database whatever its kind, so later ones merge into the
                // rows it created.
                first = false;
            }
        } else {
            view.showMessageInfo(activity.getString(R.string.no_active_translation));
        }


        return models;
    }


    /**
     * Each call site passes exactly one non-null entity. The aye text, aye number, surah number
     * and surah name all come from the interpretation's t_start or the translation's a_id, through
     * Util's helpers.
     */
    private void setValue(int i, InterpretationEntity interpretationEntity, TranslationEntity translationEntity) {
        if (interpretationEntity != null) {
            models.get(i).setAyeContent(LocalDataQuery.searchAye(localDb, interpretationEntity.getT_start()));
            models.get(i).setAyeNo(Util.calculateAyeNumber(interpretationEntity.getT_start()));
            models.get(i).setSureNo(Util.calculateSureNumber(interpretationEntity.getT_start()));
            models.get(i).setSureName(LocalDataQuery.getSureName(Util.calculateSureNumber(interpretationEntity.getT_start()), localDb));
        }
        if (translationEntity != null) {
            models.get(i).setAyeContent(LocalDataQuery.searchAye(localDb, translationEntity.getA_id()));
            models.get(i).setAyeNo(Util.calculateAyeNumber(translationEntity.getA_id()));
            models.get(i).setSureNo(Util.calculateSureNumber(translationEntity.getA_id()));
            models.get(i).setSureName(LocalDataQuery.getSureName(Util.calculateSureNumber(translationEntity.getA_id()), localDb));
        }
    }

    private List<TranslationEntity> getTranslationOfRange(String start, String end) throws RuntimeException {
        return dataBase.getmTranslationDataBase().translationDao().getTranslationInRange(start, end);
    }

    private List<InterpretationEntity> getInterpretationsOfRange(String start, String end) {
        return dataBase.getmInterpretationDataBase().interpretationDao().getInterpretationRange(start, end);
    }

}
