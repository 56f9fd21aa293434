/*
 * Shows a page of quiz settings (a difficulty seek bar, a question-count seek bar and three check
 * boxes) and keeps them in the Bundle returned by the page's getData(). onAttach stores the host
 * activity as a PageFragmentCallbacks, and onCreate uses it to find the AzmoonSettingPage for the
 * key in the arguments. onCreateView fills the widgets from that Bundle. onViewCreated then adds
 * listeners that write each change back under the same key and call notifyDataChanged on the page.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xw.repo.BubbleSeekBar;

import ir.drararia.hefzquran.Azmoon.AzmoonSettingPage;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.moduls.wizard.ui.PageFragmentCallbacks;
import ir.drararia.hefzquran.ui.App;

public class AzmoonSettingsFragment extends Fragment {

    /**
     * Argument key under which both factory methods store the page key that onCreate reads back.
     */
    private static final String ARG_KEY = "key";

    /**
     * The page whose data Bundle holds every value this fragment reads and writes; it is set in
     * onCreate and used by all the listeners.
     */
    private AzmoonSettingPage mPage;

    /**
     * Build the fragment through this method or newInstance; onCreate calls getArguments() without
     * a null check, so a fragment built with the bare constructor fails there.
     */
    public static AzmoonSettingsFragment create(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        AzmoonSettingsFragment fragment = new AzmoonSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the key goes into the arguments, the same way as in create.
     */
    public static AzmoonSettingsFragment newInstance(String key, String operator) {
        AzmoonSettingsFragment fragment = new AzmoonSettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    public AzmoonSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mCallbacks is already set when it is used on the next
        // line.
        String key = getArguments().getString(ARG_KEY);
        mPage = (AzmoonSettingPage) mCallbacks.onGetPage(key);
        prefs = App.getApplicationSharedPreferences();
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private PageFragmentCallbacks mCallbacks;
    public BubbleSeekBar difficultyLevel_bsb, qNum_bsb;
    public CheckBox hasTime_chbx, hasNegativePoint_chbx, isAzmoonSaved_chbx;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.azmoon_fragment_settings, container, false);
        // Turns the whole layout 180 degrees around its vertical axis; BookMarkTabInventory does
        // the same to its view.
        rootView.setRotationY(180);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(mPage.getTitle());


        difficultyLevel_bsb = rootView.findViewById(R.id.difficultyLevel_bsb);
        // Defaults apply only when the Bundle has no value yet: difficulty 50, 10 questions, timer
        // on, negative points off, quiz not saved. The listeners are added later, in
        // onViewCreated, so setting these values here writes nothing back and sends no
        // notification.
        difficultyLevel_bsb.setProgress(mPage.getData().getInt("diffLevel", 50));
        qNum_bsb = rootView.findViewById(R.id.questionsNumber_bsb);
        qNum_bsb.setProgress(mPage.getData().getInt("qNum", 10));
        hasTime_chbx = rootView.findViewById(R.id.hasTime_chbx);
        hasTime_chbx.setChecked(mPage.getData().getBoolean("hasTime", true));
        hasNegativePoint_chbx = rootView.findViewById(R.id.hasNegativePoint_chbx);
        hasNegativePoint_chbx.setChecked(mPage.getData().getBoolean("hasNegativePoint", false));
        isAzmoonSaved_chbx = rootView.findViewById(R.id.isAzmoonSaved_chbx);
        isAzmoonSaved_chbx.setChecked(mPage.getData().getBoolean("isAzmoonSaved", false));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks the interface here so that a wrong host fails at attach time, not later in
        // onCreate.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        mCallbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each change stores the new value in the page Bundle and then calls notifyDataChanged, so
        // whoever listens to the page sees the Bundle already updated.
        difficultyLevel_bsb.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                mPage.getData().putInt("diffLevel", i);
                mPage.notifyDataChanged();
            }

            // Lifting the finger and the end of the movement store the same value again, so the
            // last position is saved even if no progress-change event came for it.
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                mPage.getData().putInt("diffLevel", i);
                mPage.notifyDataChanged();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                mPage.getData().putInt("diffLevel", i);
                mPage.notifyDataChanged();
            }
        });

        // Same pattern as the difficulty bar, but under the qNum key.
        qNum_bsb.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                mPage.getData().putInt("qNum", i);
                mPage.notifyDataChanged();
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                mPage.getData().putInt("qNum", i);
                mPage.notifyDataChanged();
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                mPage.getData().putInt("qNum", i);
                mPage.notifyDataChanged();
            }
        });

        // The three check boxes store their checked state as booleans under keys that match the
        // defaults read in onCreateView.
        hasTime_chbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPage.getData().putBoolean("hasTime", b);
                mPage.notifyDataChanged();
            }
        });

        hasNegativePoint_chbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPage.getData().putBoolean("hasNegativePoint", b);
                mPage.notifyDataChanged();
            }
        });

        isAzmoonSaved_chbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mPage.getData().putBoolean("isAzmoonSaved", b);
                mPage.notifyDataChanged();
            }
        });


    }
}
