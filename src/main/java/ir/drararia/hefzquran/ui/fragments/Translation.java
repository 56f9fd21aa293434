/*
 * A pager fragment for the translation of one page. onCreate reads the pager position from its
 * arguments and the page offset from the activity's "extra" JSON. onCreateView builds a
 * TranslationPresenter and starts PrepareTranslations for page position + offset. onResume
 * re-applies the reader settings to the presenter's view.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.asyncTasks.PrepareTranslations;
import ir.drararia.hefzquran.presenter.TranslationPresenter;
import ir.drararia.hefzquran.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translation of one Quran page: the pager's item in translation mode. Like Page, the page shown
 * is the pager position plus the first page of the intent's Range.
 */
public class Translation extends Fragment {

    /**
     * The position is kept in the arguments Bundle, which the fragment keeps when it is recreated,
     * and onCreate reads it back from there.
     */
    public static Fragment getInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        Translation translation = new Translation();
        translation.setArguments(bundle);
        return translation;
    }

    public int position;
    public int offset;
    public TranslationPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("pos");
        try {
            // Example: Range "P5-P7" gives offset 5, so pager position 2 shows page 7. A
            // JSONException leaves offset at 0.
            offset = Util.getStartEndPageRange(new JSONObject(getActivity().getIntent().getExtras().getString("extra")).getString("Range"))[0];
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reader_fragment_translation, container, false);
        // The pager is mirrored for right-to-left paging, so each item mirrors back.
        root.setRotationY(180f);
        // The presenter is given the pager position, while the task is given the real page number.
        presenter = new TranslationPresenter((AppCompatActivity) getActivity(), root, position);
        new PrepareTranslations(position + offset, presenter).execute();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so settings changed on another screen take effect
        // here.
        presenter.getTranslationView().applySettingChanges();
    }

    public TranslationPresenter getPresenter() {
        return presenter;
    }
}
