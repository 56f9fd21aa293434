/*
 * Sets up the schedule screen. It keeps the activity, injects the database manager, and then
 * builds a ScheduleView, which it initialises, wires with listeners and updates with the saved
 * settings; getView exposes that view.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.ScheduleView;

import javax.inject.Inject;

public class SchedulePresenter {
    @Inject
    public AssetDataBaseManager dataBaseManager;
    private ScheduleView view;
    private AppCompatActivity activity;


    public SchedulePresenter(AppCompatActivity activity) {

        this.activity = activity;

        // Runs before ScheduleView is created, so dataBaseManager is already set while the view
        // initialises.
        injectDataBase();

        view = new ScheduleView(activity, this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
    }

    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
    }

    public ScheduleView getView() {
        return view;
    }
}
