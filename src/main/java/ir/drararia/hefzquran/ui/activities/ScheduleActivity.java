/*
 * Hosts a schedule wizard whose model and view sit behind a SchedulePresenter. The presenter is
 * created in onCreate, and every wizard callback, from model lookup to page edits and tree
 * changes, is forwarded to the presenter's view or its mWizardModel. The model's state is saved
 * under the "model" key in onSaveInstanceState and loaded back in onCreate when the activity is
 * recreated.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.ModelCallbacks;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.ui.PageFragmentCallbacks;
import ir.drararia.hefzquran.moduls.wizard.ui.ReviewFragment;
import ir.drararia.hefzquran.presenter.SchedulePresenter;
import ir.drararia.hefzquran.utils.Util;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScheduleActivity extends AppCompatActivity implements PageFragmentCallbacks, ReviewFragment.Callbacks, ModelCallbacks {

    private SchedulePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.requestFullScreenActivity(this);
        setContentView(R.layout.wizard_activity_main);
        Util.setupLanguageUtil(this);

        // The presenter must exist before any callback or lifecycle method below, since each one
        // dereferences it.
        presenter = new SchedulePresenter(this);

        // Runs only on recreation; a fresh start keeps whatever model the presenter's view set up.
        if (savedInstanceState != null)
            presenter.getView().mWizardModel.load(savedInstanceState.getBundle("model"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's own onDestroy runs after the activity's super call.
        presenter.getView().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "model" key that onCreate reads back.
        outState.putBundle("model", presenter.getView().mWizardModel.save());
    }

    @Override
    public AbstractWizardModel onGetModel() {
        return presenter.getView().mWizardModel;
    }

    @Override
    public void onEditScreenAfterReview(String pageKey) {
        presenter.getView().onEditScreenAfterReview(pageKey);
    }

    @Override
    public Page onGetPage(String key) {
        return presenter.getView().mWizardModel.findByKey(key);
    }

    @Override
    public void onPageDataChanged(Page page) {
        presenter.getView().onPageDataChanged(page);
    }

    @Override
    public void onPageTreeChanged() {
        presenter.getView().onPageTreeChanged();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
