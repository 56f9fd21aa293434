/*
 * Wizard page whose choices are SuperOptions rather than plain Options. The available SuperOptions
 * live in mSuperOptions, and the chosen ones are stored under the key "_" in mData. Completion
 * checks count that stored selection, and getReviewItems reports it for review.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipleFixed2DChoicePage extends Page {
    /**
     * Package-private list of the available choices. The constructors store the caller's list
     * itself, so setSuperOptions also adds to that list.
     */
    ArrayList<SuperOption> mSuperOptions;

    public MultipleFixed2DChoicePage(ModelCallbacks callbacks, String key, String title, String description, ArrayList<SuperOption> superOptions) {
        super(callbacks, key, title, description);
        mSuperOptions = superOptions;
    }

    public MultipleFixed2DChoicePage(ModelCallbacks callbacks, String key, String title, ArrayList<SuperOption> superOptions) {
        this(callbacks, key, title, "", superOptions);
        mSuperOptions = superOptions;
    }

    /**
     * Starts with an empty, mutable list so setSuperOptions can append to it.
     */
    public MultipleFixed2DChoicePage(ModelCallbacks callbacks, String key, String title, String description) {
        this(callbacks, key, title, description, new ArrayList<SuperOption>());
    }

    public MultipleFixed2DChoicePage(ModelCallbacks callbacks, String key) {
        this(callbacks, key, key, "", new ArrayList<SuperOption>());
    }

    @Override
    public Fragment createFragment() {
        return MultipleChoiceFragment.create(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(mId, mTitle, mDescription, mData.getParcelableArrayList("_"), getKey()));
    }

    /**
     * Completed only once a non-null selection holds at least one entry.
     */
    @Override
    public boolean isCompleted() {
        ArrayList<SuperOption> selectionList = mData.getParcelableArrayList("_");
        return selectionList != null && selectionList.size() > 0;
    }

    /**
     * Needs at least count selections. With count 3 and two chosen it returns false. With count 0
     * and an empty stored list it returns true. Nothing stored yet always gives false.
     */
    @Override
    public boolean isCompleted(int count) {
        ArrayList<SuperOption> selectionList = mData.getParcelableArrayList("_");
        return selectionList != null && selectionList.size() >= count;
    }

    /**
     * Appends to the existing choices rather than replacing them, so calling it twice with A and
     * then B leaves [A, B].
     */
    public MultipleFixed2DChoicePage setSuperOptions(SuperOption... superOptions) {
        mSuperOptions.addAll(Arrays.asList(superOptions));
        return this;
    }

    public MultipleFixed2DChoicePage setSuperOptions(List<SuperOption> superOptions) {
        mSuperOptions.addAll(superOptions);
        return this;
    }

    public int getSuperOptionCount() {
        return mSuperOptions.size();
    }

    /**
     * Positions outside 0 to getSuperOptionCount() - 1 throw from the list.
     */
    public SuperOption getSuperOptionAt(int position) {
        return mSuperOptions.get(position);
    }

    public MultipleFixed2DChoicePage setValue(ArrayList<SuperOption> value) {
        for (SuperOption i :
                value) {

        }

        // Stores the selection under the same "_" key that isCompleted and getSelectedSuperOptions
        // read.
        mData.putParcelableArrayList("_", value);
        return this;
    }

    /**
     * Returns null until setValue has been called.
     */
    public List<SuperOption> getSelectedSuperOptions() {
        return mData.getParcelableArrayList("_");
    }
}
