/*
 * Shows one wizard page's options as a single-choice list and keeps the chosen option in the
 * page's data bundle under the "_" key. onAttach stores the host callbacks. onCreate uses them to
 * look up the page by its argument key and copy its options. onCreateView builds the list and
 * then, in a posted task, restores the stored choice. When Page.isKeyCompared is set, that task
 * colours the chosen row green or red, or marks the true options yellow if nothing was stored;
 * otherwise it checks a selected, stored or default option and saves it back.
 */
package ir.drararia.hefzquran.moduls.wizard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.Adapters.ChoiceFragmentListAdapter;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.SingleFixedChoicePage;
import ir.drararia.hefzquran.ui.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * A fragment that displays a list of options to a user, allowing them to make a single choice on
 * some issue.
 * <p/>
 * The hosting activity must implement {@link PageFragmentCallbacks} (see {@link #onAttach(Activity)}).
 */
public class SingleChoiceFragment extends ListFragment {
    /**
     * Bundle key under which create stores the page key that onCreate reads back.
     */
    private static final String ARG_KEY = "key";
    @Inject
    Settings setting;
    /**
     * Set by the check in onCreateView; it ends true only if each option's selected flag equals
     * its true flag.
     */
    boolean isCorrect = false;
    private PageFragmentCallbacks mCallbacks;
    private String mKey;
    private Page mPage;
    private List<Option> mOptions;
    private ArrayAdapter<Option> mListAdapter;
    private TextView titleView;
    private TextView descView;
    SingleFixedChoicePage fixedChoicePage;
    private ListView listView;


    /**
     * Passes the page key through the fragment arguments rather than a constructor, so it is
     * available again in onCreate.
     */
    public static SingleChoiceFragment create(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mKey = args.getString(ARG_KEY);
        // Relies on onAttach having already stored mCallbacks. The cast below throws
        // ClassCastException if the page is not a SingleFixedChoicePage.
        mPage = mCallbacks.onGetPage(mKey);
        fixedChoicePage =(SingleFixedChoicePage) mPage;

        mOptions = new ArrayList<Option>();
        for (int i = 0; i < fixedChoicePage.getOptionCount(); i++) {
            mOptions.add(fixedChoicePage.getOptionAt(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before the adapter below is built, since the adapter receives
        // setting.
        App.getSettingComponent().injectSetting(this);
        View rootView = inflater.inflate(R.layout.wizard_fragment_page, container, false);
        rootView.setRotationY(180);
        titleView = (TextView) rootView.findViewById(android.R.id.title);
        titleView.setText(mPage.getTitle());
        descView = (TextView) rootView.findViewById(R.id.description);
        descView.setText(mPage.getmDescription());

        listView = ((ListView) rootView.findViewById(android.R.id.list));
        setListAdapter(mListAdapter =
                new ChoiceFragmentListAdapter(getContext(),
                        R.layout.wizard_list_item_single_choice,
                        mOptions, setting));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Posting to the handler's queue runs the restore after onCreateView returns, once the
        // list has its adapter and can produce row views.
        new Handler().post(() -> {
            Option selected = mPage.getData().getParcelable("_");
            if (Page.isKeyCompared) {
                int i;
                for (i = 0; i < mOptions.size(); i++) {
                    // When no option is stored, selected is null and no text equals null, so the
                    // loop ends with i equal to the size.
                    if (mOptions.get(i).getText().equals(selected != null ? selected.getText() : null)) {
                        listView.setItemChecked(i, true);
                        mOptions.get(i).setSelected(true);
                        isCorrect = true;
                        for (Option option : mOptions) {
                            // Example: options A (true) and B (false) with A chosen gives true for
                            // both checks, so the row turns green; choosing B gives red.
                            isCorrect = isCorrect && option.isSelected() == option.isTrue();
                        }
                        View vv = getViewByPosition(i, listView);
                        vv.setBackgroundColor(isCorrect ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));
                        break;
                    }
                }
                // Nothing was chosen: highlight the correct options
                if (i == mOptions.size())
                    for (int k = 0; k < mOptions.size(); k++) {
                        if (mOptions.get(k).isTrue()) {
                            View vv = getViewByPosition(k, listView);
                            vv.setBackgroundColor(getResources().getColor(R.color.yellow));
                        }
                    }
            } else {
                Integer defaultI = null;
                int i;
                for (i = 0; i < mOptions.size(); i++) {
                    // A row matches if it is already flagged selected, or if its text equals the
                    // stored option's text. The first match wins and is written back.
                    if (mOptions.get(i).isSelected() || mOptions.get(i).getText().equals(selected != null ? selected.getText() : null)) {
                        listView.setItemChecked(i, true);
                        mOptions.get(i).setSelected(true);
                        mPage.getData().putParcelable("_", mOptions.get(i));
                        _notify();
                        break;
                    }
                    // Only rows before the first match are checked for the default, because the
                    // loop breaks on a match.
                    if (mOptions.get(i).isDefault()) defaultI = i;
                }
                // The default option is only used when no option matched
                if (i < mOptions.size()) defaultI = null;
                if (defaultI != null) {
                    listView.setItemChecked(defaultI, true);
                    mPage.getData().putParcelable("_", mOptions.get(defaultI));
                    _notify();
                }
            }
        });

        return rootView;
    }

    /**
     * Throttles page notifications to one per second. Example: with lastUpdate 5000, a call at
     * 5800 does nothing, while a call at 6001 notifies and stores 6001.
     */
    private void _notify() {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if ((mPage.lastUpdate + 1000L) < currentTimeMillis) {
            mPage.notifyDataChanged();
            mPage.setLastUpdate(currentTimeMillis);
        }
    }

    /**
     * Returns the live child view for a visible row. For an off-screen position, it builds a new
     * view from the adapter that is not part of the list.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        // Example: first visible position 3 with 5 children gives last position 7, and pos 5 maps
        // to child index 2.
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        mCallbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no reference to the activity it has left.
        mCallbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clears every flag first so that only the clicked option stays selected;
        // notifyDataSetChanged then redraws the rows from these flags.
        for (Option option : mOptions) {
            option.setSelected(false);
        }
        Option option = mOptions.get(position);
        option.setSelected(true);
        mListAdapter.notifyDataSetChanged();

        mPage.getData().putParcelable("_", option);
        // Notifies directly, without the one-second throttle in _notify.
        mPage.notifyDataChanged();
    }

}
