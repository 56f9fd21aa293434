/*
 * Connects one translation page's widgets to its data: the constructor stores the activity, root
 * and presenter and at once fills setting from the app's setting component. init must then run,
 * because it looks up the recycler, loader and message views that all later methods use. The
 * loader methods and setTranslationRecyclerAdapter switch between a playing animation, the list
 * and a text message. applySettingChanges repaints with the current colours. The adapter is built
 * from the page's rows, the shared Settings and the presenter's localDb, so it reads the same
 * settings the view does.
 */
package ir.drararia.hefzquran.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.drararia.hefzquran.Adapters.FragmentTranslationRecyclerAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.Trans_Intepre_model;
import ir.drararia.hefzquran.presenter.TranslationPresenter;
import ir.drararia.hefzquran.ui.App;

import java.util.List;

import javax.inject.Inject;

/**
 * View of one translation page: the rows of the page's ayes with their active translations, a
 * loader while they are read, and a message when there is nothing to show.
 */
public class TranslationView implements IView.IViewFragment.TranslationFragmentView {

    /**
     * Set by the injection in the constructor, not by callers.
     */
    @Inject
    Settings setting;
    public AppCompatActivity activity;
    private TranslationPresenter presenter;
    private View root;
    private RecyclerView recycler;
    private LottieAnimationView loader;
    private TextView message;
    private FragmentTranslationRecyclerAdapter adapter;
    private int position;

    public TranslationView(AppCompatActivity activity, View root, TranslationPresenter presenter, int position) {
        this.activity = activity;
        this.root = root;
        this.presenter = presenter;
        this.position = position;
        // Injection runs before the constructor returns, so setting is already non-null when init
        // or applySettingChanges is called.
        App.getSettingComponent().injectSetting(this);
    }

    /**
     * Until this runs, recycler, loader and message are null, and every other method except the
     * getters would throw.
     */
    @Override
    public void init(View view) {
        recycler = view.findViewById(R.id.translation_recycler);
        loader = view.findViewById(R.id.translation_loader);
        message = view.findViewById(R.id.translation_message);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    public void setUpListeners() {
    }

    @Override
    public void applySettingChanges() {
        setting.checkValues();
        root.setBackgroundColor(setting.getLayout_colorBackground());
        message.setTextColor(setting.getTxtColor());
        // adapter stays null until the first data arrives; notifying it rebinds the rows so they
        // take the new colours from the shared Settings.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void initializeLoader() {
        // Any earlier message is hidden first so it does not show under the animation.
        message.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        loader.playAnimation();
    }

    public void hideAndStopLoaderAnimation() {
        loader.cancelAnimation();
        loader.setVisibility(View.GONE);
    }

    @Override
    public void setTranslationRecyclerAdapter(List<Trans_Intepre_model> data) {
        adapter = new FragmentTranslationRecyclerAdapter(activity, data, setting, presenter.localDb);
        recycler.setAdapter(adapter);
        // The visibility check keeps an already shown message from being replaced. A message that
        // was posted but has not run yet still reads as GONE here.
        if (data.isEmpty() && message.getVisibility() != View.VISIBLE)
            showMessageInfo(activity.getString(R.string.no_active_translation));
    }

    /**
     * May be called from the thread that reads the translations.
     */
    public void showMessageInfo(String text) {
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread(() -> {
            message.setText(text);
            message.setVisibility(View.VISIBLE);
        });
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public int getPosition() {
        return position;
    }
}
