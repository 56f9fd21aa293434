/*
 * Connects the tag bottom sheet to the local database. It builds and sets up the view and loads
 * tag rows into a list that the view's recycler adapter shows. It also links or unlinks a verse
 * and a tag, using the verse in a BottomSheetData and the tag id held on a CheckBox.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.model.BottomSheetData;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.BshTagView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BshTagPresenter {

    //Data
    @Inject
    public AssetDataBaseManager dataBase;

    //view
    private BshTagView view;
    //for comunication
    private AppCompatActivity activity;


    public BshTagPresenter(AppCompatActivity activity, View rootView) {
        super();
        this.activity = activity;
        this.view = new BshTagView(activity, this);


        App.getAssetDatabaseComponent().injectDataBase(this);
        // Depends on dataBase having just been injected by the previous line.
        App.getAssetDatabaseComponent().inject(dataBase);

        this.view.init(rootView);
        this.view.setUpListeners();
        this.view.applySettingChanges();
    }


    public BshTagView getView() {
        return view;
    }

    public void loadTags(List coloredTagsData) {
        LocalDataQuery.loadTags(dataBase, result -> {
            // Clears and refills the caller's list in place, so an adapter holding the same list
            // reference shows the new rows once notified.
            coloredTagsData.clear();
            coloredTagsData.addAll((List) result);
            getView().getTagRecyclerAdapter().notifyDataSetChanged();
        });
    }

    public ArrayList<Integer> loadTagIds() {
        return LocalDataQuery.loadTagIds(dataBase);
    }


    public void insertAyeTag(BottomSheetData bottomSheetData, View v) {
        CheckBox select = (CheckBox) v;
        // v must be a CheckBox whose tag prints as an integer; whitespace is trimmed, and any
        // other text throws NumberFormatException. For example, a tag of " 5 " links the verse to
        // tag 5.
        LocalDataQuery.insertAyeTag(dataBase, bottomSheetData.getModel().A_id(), Integer.parseInt(select.getTag().toString().trim()));
    }

    public void deleteAyeTag(BottomSheetData bottomSheetData, View v) {
        CheckBox select = (CheckBox) v;
        LocalDataQuery.deleteAyeTag(dataBase, bottomSheetData.getModel().A_id(), Integer.parseInt(select.getTag().toString().trim()));
    }
}
