/*
 * Shows one wizard page as a choice list, either flat options or super options whose rows each
 * hold a radio group, and keeps the page's data bundle entry "_" in step with the user's picks.
 * onCreate looks up the page through the host set in onAttach and copies its options. onCreateView
 * builds both adapters but attaches only the one matching the page type. A posted task then either
 * restores earlier choices or, when Page.isKeyCompared is set, disables the list and colors rows
 * against the true answers. Clicks reach onListItemClick for flat lists and on2DListClick from the
 * 2D adapter; both rewrite "_" and notify the page.
 */
package ir.drararia.hefzquran.moduls.wizard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.Adapters.ChoiceFragmentList2DAdapter;
import ir.drararia.hefzquran.moduls.wizard.model.Adapters.ChoiceFragmentListAdapter;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixed2DChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.MultipleFixedChoicePage;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.SuperOption;
import ir.drararia.hefzquran.ui.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MultipleChoiceFragment extends ListFragment implements   ChoiceFragmentList2DAdapter.OnListItem2DClick{
    /**
     * Argument bundle key under which create stores the page key that onCreate reads back.
     */
    private static final String ARG_KEY = "key";

    private PageFragmentCallbacks mCallbacks;
    private String mKey;
    private Page mPage;

    /**
     * Set in onCreate only when the page's runtime class is exactly MultipleFixed2DChoicePage, so
     * a subclass would not count; it selects the adapter, the restore path and the coloring rule.
     */
    private boolean is2D=false;
    private TextView titleView;
    private TextView descView;
    private ListView listView ;

    /**
     * onCreate fills only one of these two lists, according to the page type; the other stays
     * empty but still backs its unattached adapter.
     */
    private List<Option> mOptions;
    private List<SuperOption> mSuperOptions;

    private ChoiceFragmentListAdapter mListAdapter;

    private ChoiceFragmentList2DAdapter mList2DAdapter;




    /**
     * After onCreate exactly one of the two typed page references is non-null; onListItemClick,
     * its status updates and getStatus all go through fixedChoicePage.
     */
    MultipleFixedChoicePage fixedChoicePage ;

    MultipleFixed2DChoicePage fixedChoice2DPage;

    /**
     * Factory that carries the page key in the fragment arguments, which the framework keeps when
     * it recreates the fragment.
     */
    public static MultipleChoiceFragment create(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by App.getSettingComponent().injectSetting in onCreateView, before the adapters that
     * receive it are constructed.
     */
    @Inject
    Settings setting;
    public MultipleChoiceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
            mKey = args.getString(ARG_KEY);
        // mCallbacks comes from onAttach, which the framework runs before onCreate; without
        // arguments mKey stays null and null is passed to onGetPage.
        mPage = mCallbacks.onGetPage(mKey);


        is2D = (mPage.getClass() == MultipleFixed2DChoicePage.class);


        // A page of any other type fails the cast with ClassCastException.
        if(is2D)
            fixedChoice2DPage = (MultipleFixed2DChoicePage) mPage;
        else
            fixedChoicePage = (MultipleFixedChoicePage) mPage;



        mOptions = new ArrayList<Option>();
        mSuperOptions = new ArrayList<SuperOption>();

        // The branch tests fixedChoicePage rather than is2D; either way, only one of the two
        // option lists gets entries.
        if (fixedChoicePage != null)
            for (int i = 0; i < fixedChoicePage.getOptionCount(); i++)
                mOptions.add(fixedChoicePage.getOptionAt(i));
        else
            for (int i = 0; i < fixedChoice2DPage.getSuperOptionCount(); i++)
                mSuperOptions.add(fixedChoice2DPage.getSuperOptionAt(i));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wizard_fragment_page, container, false);
        // Injection has to come before the adapter constructors below, which take the setting
        // field as an argument.
        App.getSettingComponent().injectSetting(this);
        rootView.setRotationY(180);
        titleView = ((TextView) rootView.findViewById(android.R.id.title));
        titleView.setText(mPage.getTitle());
        descView = ((TextView) rootView.findViewById(R.id.description));
        descView.setText(mPage.getmDescription());

        listView = (ListView) rootView.findViewById(android.R.id.list);
        mListAdapter = new ChoiceFragmentListAdapter(
                getContext(), R.layout.wizard_list_item_multiple_choice,
                mOptions, setting);
        mList2DAdapter = new ChoiceFragmentList2DAdapter(
                getContext(), R.layout.wizard_multiple2d_item,
                mSuperOptions,setting);
        mList2DAdapter.setOnListItem2DClick(this);

        // Both adapters are built on every call, but only the one matching is2D is attached, to
        // the ListFragment and to the ListView directly.
        setListAdapter(is2D ? mList2DAdapter : mListAdapter);
        listView.setAdapter(is2D ? mList2DAdapter : mListAdapter);
        // Multiple-choice mode lets setItemChecked mark several rows; onListItemClick enforces
        // single selection itself when MultipleFixedChoicePage.singleSelectMode is set.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Posted so it runs after the current pass, once the list has row views to check and
        // color; the saved "_" list may be null on first display, which checkIn accepts.
        new Handler().post(() -> {
            ArrayList<Option> selectedOptionList = mPage.getData().getParcelableArrayList("_");
            if (is2D) {

                if (Page.isKeyCompared) {
                    listView.setEnabled(false);
                    // Each row is one super option: green when its selections match the true
                    // flags, red when marked wrongly, yellow when left unmarked.
                    for (int row = 0; row < mSuperOptions.size(); row++) {
                        boolean isCorrect = true;
                        boolean hasMarked = false;
                        for (Option option : mSuperOptions.get(row).getMultiOptions()) {
                            if (option.isSelected() != option.isTrue())
                                isCorrect = false;
                            if (option.isSelected())
                                hasMarked = true;
                        }
                        int color = isCorrect ? R.color.green : (hasMarked ? R.color.red : R.color.yellow);
                        getViewByPosition(row, listView).setBackgroundColor(App.context.getResources().getColor(color));
                    }

                } else {
                    // per super option keep the selected option, otherwise fall back to its default one
                    ArrayList<Option> selected = new ArrayList<>();
                    for (SuperOption superOption : mSuperOptions) {
                        // Example: for options [A, B default, C] with none selected or saved, the
                        // loop reaches i = 2 with defaultValueIndex = 1 and adds B; if A was
                        // saved, A is added at i = 0 and the loop stops. A super option with no
                        // match and no default, or with no options at all, adds nothing.
                        Integer defaultValueIndex = null;
                        for (int i = 0; i < superOption.getMultiOptions().size(); i++) {
                            if (superOption.getMultiOptions().get(i).isSelected() || checkIn(superOption.getMultiOptions().get(i).getValue(), selectedOptionList)) {
                                selected.add(superOption.getMultiOptions().get(i));
                                break;
                            }
                            if (superOption.getMultiOptions().get(i).isDefault())
                                defaultValueIndex = i;

                            if (i == superOption.getMultiOptions().size() - 1) {
                                if (defaultValueIndex != null)
                                    selected.add(superOption.getMultiOptions().get(defaultValueIndex));
                                break;
                            }
                        }
                    }
                    // The rebuilt list replaces whatever "_" held; _notify rate-limits the page
                    // notification that follows.
                    mPage.getData().putParcelableArrayList("_", selected);
                    _notify();
                }
            } else {

                if (Page.isKeyCompared) {
                    boolean isCorrect = true;
                    boolean hasMarked = false;
                    // correctPosition ends as the index of the last true option and wrongPosition
                    // as the index of the last option that is selected but false; each stays 0
                    // when no option qualifies. Example: true option at 1, user picked 2, so
                    // isCorrect is false, hasMarked is true, row 2 is checked and red and row 1 is
                    // green.
                    int correctPosition = 0;
                    int wrongPosition = 0;
                    int position = 0;
                    for (Option option : mOptions) {
                        // After the first mismatch isCorrect stays false for the rest of the loop.
                        if (isCorrect && option.isSelected() == option.isTrue())
                            isCorrect = true;
                        else
                            isCorrect = false;
                        if (option.isSelected())
                            hasMarked = true;
                        if (option.isTrue())
                            correctPosition = position;
                        else if (option.isSelected())
                            wrongPosition = position;
                        position++;
                    }
                    listView.setEnabled(false);

                    if (isCorrect) {
                        listView.setItemChecked(correctPosition, true);
                        getViewByPosition(correctPosition, listView).setBackgroundColor(App.context.getResources().getColor(R.color.green));
                    } else if (hasMarked) {
                        listView.setItemChecked(wrongPosition, true);
                        getViewByPosition(wrongPosition, listView).setBackgroundColor(App.context.getResources().getColor(R.color.red));
                       getViewByPosition(correctPosition, listView).setBackgroundColor(App.context.getResources().getColor(R.color.green));
                    } else {
                       // Nothing marked: only the right answer's row is colored, in yellow.
                       getViewByPosition(correctPosition, listView).setBackgroundColor(App.context.getResources().getColor(R.color.yellow));
                    }
                } else {

                    // Restores checks from each option's own selected flag or from a saved "_"
                    // entry with the same value, then stores the matching options as the new "_"
                    // list.
                    ArrayList<Option> selected = new ArrayList<>();
                    for (int i = 0; i < mOptions.size(); i++)
                        if (mOptions.get(i).isSelected() || checkIn(mOptions.get(i).getValue(), selectedOptionList)) {
                            listView.setItemChecked(i, true);
                            selected.add(mOptions.get(i));
                        }
                    mPage.getData().putParcelableArrayList("_", selected);
                    _notify();
                }
            }


        });

        return rootView;
    }

    /**
     * Matches by value string against the saved options; a null list gives false.
     */
    private boolean checkIn(String value, ArrayList<Option> opt) {
        if (opt != null)
            for (Option option : opt) {
                if (option.getValue().equals(value))
                    return true;
            }
        return false;
    }

    /**
     * Notifies the page at most once per second: with lastUpdate at 5000 ms, a call at 5800 is
     * skipped and a call at 6001 notifies and moves lastUpdate to 6001.
     */
    private void _notify() {
        final long currentUpdateStamp = Calendar.getInstance().getTimeInMillis();
        if (mPage.lastUpdate + 1000 < currentUpdateStamp) {
            mPage.notifyDataChanged();
            mPage.setLastUpdate(currentUpdateStamp);
        }
    }

    /**
     * On-screen rows map to a child by their offset from the first visible position, e.g. first
     * visible 3 with 5 children covers 3 to 7 and position 5 is child 2; any other position gets a
     * new view from the adapter that is not attached to the list.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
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

        // onCreate depends on the mCallbacks reference set here.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        mCallbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPage = mCallbacks.onGetPage(mKey);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Single-select: the clicked row becomes selected only if it was not already, and every
        // other row is cleared, so clicking the selected row leaves nothing chosen; status becomes
        // 1 for a true option and 2 for a false one. Otherwise only the clicked option is toggled.
        if(MultipleFixedChoicePage.singleSelectMode) {
            int _position = 0;
            for (Option option : mOptions) {
                option.setSelected(_position == position && !option.isSelected());
                if(option.isSelected()) {
                    if (option.isTrue())
                    fixedChoicePage.setStatus(1);
                    else  fixedChoicePage.setStatus(2);
                }
                l.setItemChecked(_position, option.isSelected());
                _position++;
            }
        }else {
            Option option = mOptions.get(position);
            option.setSelected(!option.isSelected());
        }

        ArrayList<Option> selected = new ArrayList<>();
        for (Option option : mOptions) {
            if (option.isSelected())
                selected.add(option);
        }
        // An empty selection resets the status to 0, whichever mode was used.
        if(selected.size() == 0){

            fixedChoicePage.setStatus(0);
        }
        mListAdapter.notifyDataSetChanged();

        // Unlike the restore path, a click notifies the page at once, bypassing the one-second
        // limit in _notify.
        mPage.getData().putParcelableArrayList("_", selected);
        mPage.notifyDataChanged();
    }

    /**
     * The 2D adapter passes either a row LinearLayout whose child at index 1 is a RadioGroup
     * tagged with an Option, or a RadioButton tagged with its Option inside that group.
     */
    @Override
    public void on2DListClick(View view, final int position) {


        ArrayList<Option> selectedOptions = mPage.getData().getParcelableArrayList("_");
        Option option_ = null;
        if (view.getClass() == LinearLayout.class) {
            RadioGroup rg = (RadioGroup) ((LinearLayout) view).getChildAt(1);
            if (rg.getTag() != null) {
                option_ = (Option) rg.getTag();

            }
        } else {
            option_ = (Option) view.getTag();
        }
        Option[] options;
        RadioGroup radioGroup;
        if (view.getClass() == LinearLayout.class)
            radioGroup = ((RadioGroup) ((LinearLayout) view).getChildAt(1));
        else radioGroup = (RadioGroup) view.getParent();
        // Every option in the clicked group is cleared here and removed from the saved list below,
        // so each super option keeps at most one entry.
        options = new Option[radioGroup.getChildCount()];
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            Option option = (Option) radioButton.getTag();
            option.setSelected(false);
            options[i] = option;
        }
        if (selectedOptions == null)
            selectedOptions = new ArrayList<>();
        // The clicked option is compared by reference; if it was already in the list it is not
        // added back, so clicking the chosen option again deselects it.
        boolean add = true;
        for (Option selected : selectedOptions) {
            if (option_ == selected) {
                add = false;
                break;
            }

        }
        selectedOptions.removeAll(Arrays.asList(options));
        if (add)
            if (option_ != null) {//add selected item
                option_.setSelected(true);
                selectedOptions.add((option_));
            }
        // Sorting by option text makes the stored order independent of click order.
        Collections.sort(selectedOptions, (o1, o2) -> o1.getText().compareTo(o2.getText()));
        mPage.getData().putParcelableArrayList("_", selectedOptions);
        mPage.notifyDataChanged();

        mList2DAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the flat page's status, which onListItemClick sets to 0 for no selection, 1 for a true
     * pick and 2 for a false one.
     */
    public int getStatus(){
        return fixedChoicePage.getStatus();
    }
}
