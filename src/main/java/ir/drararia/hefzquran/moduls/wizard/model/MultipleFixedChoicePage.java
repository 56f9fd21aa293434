/*
 * Multiple-choice wizard page built on the single-choice page. It keeps the chosen options as a
 * list under the key "_" in mData, and completion is judged by the size of that list. The page
 * also remembers the fragment it last created and an integer answer status. Selections enter
 * through setValue, which replaces the list, or addValue, which appends one option. Both mark the
 * options as selected.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipleFixedChoicePage extends SingleFixedChoicePage {
    /**
     * Static, so one value is shared by every page instance.
     */
    public static boolean singleSelectMode = false;
    /**
     * Status codes for the status field. A new page starts as NOTANSWERED (0).
     */
    public final int CORRECT=1;
    public final int WRONG=2;
    public final int NOTANSWERED=0;
    /**
     * Null until createFragment() runs, then the most recently created fragment.
     */
    MultipleChoiceFragment fragment;
    private int status =NOTANSWERED;

    public MultipleFixedChoicePage(ModelCallbacks callbacks, String key, String title, String description, ArrayList<Option> options) {
        super(callbacks, key, title, description, options);
    }

    public MultipleFixedChoicePage(ModelCallbacks callbacks, String key, String title, ArrayList<Option> options) {
        this(callbacks, key, title, "", options);
    }

    public MultipleFixedChoicePage(ModelCallbacks callbacks, String key, String title, String description) {
        this(callbacks, key, title, description, new ArrayList<Option>());
    }

    public MultipleFixedChoicePage(ModelCallbacks callbacks, String key) {
        this(callbacks, key, key, "", new ArrayList<Option>());
    }


    public MultipleChoiceFragment getFragment() {
        return fragment;
    }

    @Override
    public Fragment createFragment() {
        fragment=MultipleChoiceFragment.create(getKey());
        return fragment;
    }



    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(mId,mTitle,mDescription, mData.getParcelableArrayList("_"), getKey()));
    }

    /**
     * True once at least one option has been stored under "_".
     */
    @Override
    public boolean isCompleted() {
        ArrayList<Option> selectionList = mData.getParcelableArrayList("_");
        return selectionList != null && selectionList.size() > 0;
    }

    /**
     * Needs at least count selections. With count 2 and one choice stored it returns false, and
     * with count 0 and an empty list it returns true.
     */
    @Override
    public boolean isCompleted(int count) {
        ArrayList<Option> selectionList = mData.getParcelableArrayList("_");
        return selectionList != null && selectionList.size() >= count;
    }

    /**
     * Adds to the existing options instead of replacing them.
     */
    @Override
    public MultipleFixedChoicePage setOptions(Option... options) {
        mOptions.addAll(Arrays.asList(options));
        return this;
    }

    public MultipleFixedChoicePage setOptions(List<Option> options) {
        mOptions.addAll(options);
        return this;
    }

    @Override
    public void addOption(Option option) {
        super.addOption(option);
    }

    /**
     * Marks the option selected, then appends it to the stored list. The list is created on the
     * first call. No duplicate check is made, so adding the same option twice stores it twice.
     */
    public void addValue(Option option)
    {
        option.setSelected(true);
        ArrayList<Option> selectionList = mData.getParcelableArrayList("_");

        if (selectionList != null) {
            selectionList.add(option);
            // Writes the list back under "_" so the stored selection always holds the appended
            // option.
            mData.putParcelableArrayList("_", selectionList);
        } else {
            selectionList=new ArrayList<Option>();
            selectionList.add(option);
            mData.putParcelableArrayList("_", selectionList);
        }
    }

    /**
     * Replaces the whole selection and marks each option in it selected. A null list throws
     * NullPointerException in the loop.
     */
    public MultipleFixedChoicePage setValue(ArrayList<Option> value) {
        for (Option i :
                value) {
            i.setSelected(true);
        }
        mData.putParcelableArrayList("_", value);
        return this;
    }

    /**
     * Returns null before anything has been selected.
     */
    public List<Option> getSelectedOptions() {
        return mData.getParcelableArrayList("_");
    }

    /**
     * Any int is accepted. The CORRECT, WRONG and NOTANSWERED values are not enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }
}
