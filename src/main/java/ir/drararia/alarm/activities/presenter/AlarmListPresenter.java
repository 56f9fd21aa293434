/*
 * Wires the alarm-list screen. The constructor injects the database manager, then builds
 * AlarmListView and runs init, setupListeners and applySettingChanges in that order. The view
 * reads dataBaseManager during init, so injection must come first.
 */
package ir.drararia.alarm.activities.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.alarm.activities.view.AlarmListView;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.ui.App;

import javax.inject.Inject;

public class AlarmListPresenter {

    @Inject public AssetDataBaseManager dataBaseManager;
    private AlarmListView view;
    private AppCompatActivity activity;

    public AlarmListPresenter(AppCompatActivity activity){
        this.activity = activity;
        injectDataBase();
        view = new AlarmListView(activity,this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
    }

    private void injectDataBase(){
        App.getAssetDatabaseComponent().injectDataBase(this);
        // Also injects the manager's own fields once it has been assigned.
        App.getAssetDatabaseComponent().inject(dataBaseManager);
    }


    public AlarmListView getView() {
        return view;
    }
}
