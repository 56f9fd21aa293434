/*
 * Download screen that shows its content only when a network check passes. Otherwise it shows a
 * connection-lost layout whose retry button repeats the check and builds the screen on success.
 * The DownloaderPresenter is created only together with the content layout, so presenter stays
 * null while offline. Other code reaches the presenter's view through getDownloaderView, and back
 * navigation clears the reciter fields and the shared download queue.
 */
package ir.drararia.hefzquran.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.DownloaderPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.view.DownloaderView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DownloaderActivity extends AppCompatActivity {


    private DownloaderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.requestFullScreenActivity(this);
        ((App) getApplication()).activity = DownloaderActivity.this;

        if (Util.checkNetWork(this)) {
            setContentView(R.layout.activity_education_list);
            setContentView(R.layout.activity_app_list);
            presenter = new DownloaderPresenter(DownloaderActivity.this);
        } else {
            setContentView(R.layout.connection_lost_layout);
            Button button = findViewById(R.id.try_to_connect);
            // A failed retry keeps the offline layout, and the button can be pressed again.
            button.setOnClickListener(view -> {
                if (Util.checkNetWork(DownloaderActivity.this)) {
                    setContentView(R.layout.activity_app_list);
                    presenter = new DownloaderPresenter(DownloaderActivity.this);
                }

            });
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Dereferences presenter, so it may be called only after the content layout was built. Called
     * while offline, it throws NullPointerException.
     */
    public DownloaderView getDownloaderView() {
        return presenter.getView();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Offline the screen was never built.
        if (presenter == null) return;
        // Clears the reciter art and title on the presenter's view and removes the redirect extra
        // from this activity's own Intent.
        presenter.getView().reciterArt = null;
        if (getIntent().hasExtra("redirect")) {
            getIntent().removeExtra("redirect");
        }


        presenter.getView().reciterTitle = null;
        // downloadQueue is a static field of DownloadRecyclerFragment, shared across instances. It
        // is emptied.
        if (DownloadRecyclerFragment.downloadQueue!= null){
            DownloadRecyclerFragment.downloadQueue.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).activity = null;

    }
}
