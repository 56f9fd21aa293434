/*
 * Creates the downloader screen's view, runs its init, listener setup and settings steps in that
 * order, and exposes the view through getView; it holds no data of its own.
 */
package ir.drararia.hefzquran.presenter;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.view.DownloaderView;

public class DownloaderPresenter {

    private AppCompatActivity activity;

    private DownloaderView view;


    public DownloaderPresenter(AppCompatActivity activity) {
        this.activity = activity;
        this.view = new DownloaderView(activity, this);
        this.view.init();
        this.view.setupListeners();
        this.view.applySettingChanges();
    }


    public DownloaderView getView() {
        return view;
    }

}
