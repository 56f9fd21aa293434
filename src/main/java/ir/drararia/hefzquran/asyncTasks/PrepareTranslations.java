/*
 * Loads the active translations for one page in the background and hands them to the translation
 * view. The constructor shows the loader through runOnUiThread, so the task can be built on any
 * thread. A null result takes the failure path, which runs only while App.executeTask is false: it
 * shows an error toast, deletes the file named by Constants.MELFORMED_DB from the translation
 * directory, opens DownloaderActivity with vp_pos 0, and sets the flag so later failures skip all
 * of this.
 */
package ir.drararia.hefzquran.asyncTasks;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Trans_Intepre_model;
import ir.drararia.hefzquran.presenter.TranslationPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.List;

public class PrepareTranslations extends AsyncTask<Void, Void, List<Trans_Intepre_model>>
{
    private TranslationPresenter presenter;
    private int page;

    public PrepareTranslations(int page, TranslationPresenter presenter)
    {
        this.page = page;
        this.presenter = presenter;
        presenter.getTranslationView().activity.runOnUiThread(() -> presenter.getTranslationView().initializeLoader());
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected List<Trans_Intepre_model> doInBackground(Void... voids)
    {
        return presenter.loadActiveTranslationsCurrentPage(page);
    }

    @Override
    protected void onPostExecute(List<Trans_Intepre_model> result)
    {
        // On the null path the loader is left showing.
        List<Trans_Intepre_model> list = result;
        if (list!=null)
        {
            presenter.getTranslationView().setTranslationRecyclerAdapter(list);
            presenter.getTranslationView().activity.runOnUiThread(() -> presenter.getTranslationView().hideAndStopLoaderAnimation());
        }
        else
        {
            if (!App.executeTask)
            {
                Toasty.error(App.context, App.context.getString(R.string.database_melformed,
                        Constants.MELFORMED_DB_TITLE), Toast.LENGTH_LONG).show();
                Util.deleteZipFile(Util.getTranslationDirectory(), Constants.MELFORMED_DB);
                Intent i = new Intent(App.context.getApplicationContext(), DownloaderActivity.class);
                // Required because the activity is started from the application context rather
                // than from an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("vp_pos",0);
                App.context.getApplicationContext().startActivity(i);
                App.executeTask = true;
            }
        }
    }
}
