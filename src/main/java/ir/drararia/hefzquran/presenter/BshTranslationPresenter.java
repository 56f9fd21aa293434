/*
 * Creates the translation bottom sheet's view and runs its init, listener and settings steps on
 * the given root view. It injects no database and holds no data.
 */
package ir.drararia.hefzquran.presenter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.view.BshTranslationView;

public class BshTranslationPresenter {

    private BshTranslationView view;
    private AppCompatActivity activity;


    public BshTranslationPresenter(AppCompatActivity activity, View rootView) {
        super();
        this.activity = activity;
        this.view = new BshTranslationView(activity, this);

        this.view.init(rootView);
        this.view.setUpListeners();
        this.view.applySettingChanges();
    }
}
