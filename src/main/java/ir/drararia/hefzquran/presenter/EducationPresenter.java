/*
 * Builds the education screen's view, runs its init, listener and settings steps in order and
 * returns it through getView; no data is loaded here.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.view.EducationView;

public class EducationPresenter {

    private EducationView view;


    public EducationPresenter(AppCompatActivity activity) {
        this.view = new EducationView(activity, this);
        this.view.init();
        this.view.setupListeners();
        this.view.applySettingChanges();
    }


    public EducationView getView() {
        return view;
    }

}
