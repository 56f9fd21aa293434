/*
 * Creates the ringing screen's AlarmView for the given activity and runs its init, then
 * setupListeners; getView exposes the view so the activity can stop it.
 */
package ir.drararia.alarm.activities.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.alarm.activities.view.AlarmView;

public class AlarmPresenter {

    private AlarmView view;
    private AppCompatActivity activity;

    public AlarmPresenter(AppCompatActivity activity) {
        this.activity = activity;
        view = new AlarmView(activity, this);
        view.init();
        view.setupListeners();
    }

    public AlarmView getView() {
        return view;
    }

}
