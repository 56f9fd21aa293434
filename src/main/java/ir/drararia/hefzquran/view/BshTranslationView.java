/*
 * Binds one translation button; clicking it starts `DownloaderActivity` with the extra `dataType`
 * set to "DataBase". `init` must run before `setUpListeners`, so that the button reference exists
 * when the listener is attached.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.presenter.BshTranslationPresenter;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;

public class BshTranslationView implements IView.IViewFragment , View.OnClickListener {
    private AppCompatActivity activity;
    private Button btn_Translation;
    private BshTranslationView view;
    private BshTranslationPresenter presenter;


    public BshTranslationView(AppCompatActivity activity, BshTranslationPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }


    @Override
    public void init(View view) {
        btn_Translation = view.findViewById(R.id.btn_translation);

    }

    public void setUpListeners() {
        btn_Translation.setOnClickListener(this);
    }

    @Override
    public void applySettingChanges() {

    }

    @Override
    public void onClick(View view) {
        // The clicked view is compared by identity with the button found in `init`, so any other
        // view is ignored.
        if(view==btn_Translation){
            Intent i = new Intent(activity.getApplicationContext(), DownloaderActivity.class);
            i.putExtra("dataType", "DataBase");
            activity.startActivity(i);
        }
    }

}
