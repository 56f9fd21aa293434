/*
 * Shows the list of reciters inside a fragment. The constructor takes the activity from the
 * presenter and injects Settings. init binds the layout, fills the RecyclerView with every reciter
 * read from the local database, and adds a text watcher that filters the adapter on each edit.
 * applySettingChanges refreshes the settings and applies their layout direction to the top bar.
 */
package ir.drararia.hefzquran.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.drararia.hefzquran.Adapters.ReciterAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.ReciterPresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;

import java.util.List;

import javax.inject.Inject;

public class ReciterView implements IView.IViewFragment {
    private ReciterPresenter presenter;
    private RecyclerView rv_reciters;
    @Inject Settings setting;
    private ConstraintLayout topper;
    private AppCompatActivity activity;
    private EditText et_search;
    private ReciterAdapter adapter;

    public ReciterView(ReciterPresenter presenter) {
        this.presenter = presenter;
        this.activity = presenter.getActivity();
        App.getSettingComponent().injectSetting(this);
    }

    @Override
    public void init(View root) {
        topper = root.findViewById(R.id.topper);
        rv_reciters = root.findViewById(R.id.rv_reciter);
        // The adapter has to exist before the watcher is added, since each text change calls
        // adapter.filterReciter.
        initRecycler();
        et_search = root.findViewById(R.id.outlinedTextField);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on every edit, so clearing the box passes an
                // empty string.
                adapter.filterReciter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void applySettingChanges() {
        // Values are refreshed first so the direction read next reflects the current settings.
        setting.checkValues();
        ViewCompat.setLayoutDirection(topper, setting.getLayout_Direction());
    }

    private void initRecycler() {
        // The DAO call runs on the calling thread and returns all rows at once as a raw List.
        List reciters = presenter.getDataBase().getDB().reciterDao().fetchAll();
        // The cast needs the host activity to be a DownloaderActivity; any other host throws
        // ClassCastException here.
        adapter = new ReciterAdapter((DownloaderActivity) activity, reciters, setting);
        // Toasts the row count as text, e.g. 12 reciters show "12".
        Toast.makeText(activity.getApplication(), reciters.size() + "", Toast.LENGTH_SHORT).show();
        rv_reciters.setAdapter(adapter);
    }
}
