/*
 * Wizard page allowing several option choices where each option can lead to its own child pages.
 * Options come from the branches registered with addBranch, not from the option list handed to the
 * constructor. Selections are stored under the key "_" in mData. flattenCurrentPageSequence uses
 * them to splice in the child pages of every selected branch. Because the selection reshapes the
 * sequence, data changes also fire onPageTreeChanged.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.moduls.wizard.ui.MultipleChoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MultipleBranchPage extends MultipleFixedChoicePage {
    private List<Branch> mBranches = new ArrayList<>();

    public MultipleBranchPage(ModelCallbacks callbacks, String key, String title, String description, ArrayList<Option> options) {
        super(callbacks, key, title, description, options);
    }

    public MultipleBranchPage(ModelCallbacks callbacks, String key, String title, String description) {
        this(callbacks, key, title, description, new ArrayList<Option>());
    }

    public MultipleBranchPage(ModelCallbacks callbacks, String key) {
        this(callbacks, key, key, "", new ArrayList<Option>());
    }



    /**
     * Depth-first search. This page's own key is checked first, then each branch's child list in
     * the order the branches were added. The first match wins, and null means no page in this
     * subtree has the key.
     */
    @Override
    public Page findByKey(String key) {
        if (getKey().equals(key)) {
            return this;
        }

        for (Branch branch : mBranches) {
            Page found = branch.childPageList.findByKey(key);
            if (found != null) {
                return found;
            }
        }

        return null;
    }



    /**
     * The page adds itself first, then visits branches in their added order. For each branch it
     * scans the selection list for an option with the same text. With branches A and B and
     * selection [B, A], A's children still come before B's. If two selected options share one
     * text, that branch's pages are added twice.
     */
    @Override
    public void flattenCurrentPageSequence(ArrayList<Page> dest) {

        super.flattenCurrentPageSequence(dest);
        for (Branch branch : mBranches) {
            List<Option> selectionList = mData.getParcelableArrayList("_");
            if (selectionList != null) {
                for (Option x : selectionList) {
                    if (branch.option.getText().equals(x.getText())) {
                        branch.childPageList.flattenCurrentPageSequence(dest);
                    }
                }
            }
        }
    }

    /**
     * Each child page's parent key becomes the option's text. findByKey and flattening later
     * locate the branch by that text.
     */
    public void addBranch(Option option, Page... childPages) {
        PageList childPageList = new PageList(childPages);
        for (Page childPage : childPageList) {
            childPage.setParentKey(option.getText());
        }
        mBranches.add(new Branch(option, childPageList));
    }

    @Override
    public Fragment createFragment() {
        return MultipleChoiceFragment.create(getKey());
    }

    /**
     * Reads from the branch list, so the valid positions run from 0 to getOptionCount() - 1.
     * Options passed to the constructor are not counted.
     */
    @Override
    public Option getOptionAt(int position) {
        return mBranches.get(position).option;
    }

    @Override
    public int getOptionCount() {
        return mBranches.size();
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(mId, mTitle, mDescription, mData.getParcelableArrayList("_"), getKey()));
    }

    @Override
    public boolean isCompleted() {
        ArrayList<Option> selectionList = mData.getParcelableArrayList("_");
        return selectionList != null && selectionList.size() > 0;
    }

    /**
     * The tree-change callback fires before the superclass notification. A new selection can add
     * or remove branch child pages from the flattened sequence.
     */
    @Override
    public void notifyDataChanged() {
        mCallbacks.onPageTreeChanged();
        super.notifyDataChanged();
    }

    /**
     * Stores the list as given, without the setSelected step the superclass version applies to
     * each option.
     */
    @Override
    public MultipleBranchPage setValue(ArrayList<Option> value) {
        mData.putParcelableArrayList("_", value);
        return this;
    }

    @Override
    public MultipleBranchPage setRequired(boolean required) {
        super.setRequired(required);
        return this;
    }

    /**
     * Links one option to the child pages shown when that option is selected.
     */
    private static class Branch {
        public Option option;
        PageList childPageList;

        private Branch(Option option, PageList childPageList) {
            this.option = option;
            this.childPageList = childPageList;
        }
    }
}
