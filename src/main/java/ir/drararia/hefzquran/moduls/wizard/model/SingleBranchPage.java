/*
 * A single-choice page where each choice can lead to its own list of follow-up pages. Each Branch
 * pairs a copied Option with a PageList. The option stored under key "_" in mData picks, by
 * matching option text, which branch's pages join the flattened sequence. Option indexing and
 * counting go through the branches, not the inherited list, and a data change reports a tree
 * change first.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.moduls.wizard.ui.SingleChoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class SingleBranchPage extends SingleFixedChoicePage {
    private List<Branch> mBranches = new ArrayList<>();

    /**
     * Creates a new instance.
     */
    public SingleBranchPage(ModelCallbacks callbacks, String id, String title, String description, ArrayList<Option> arrayList) {
        super(callbacks, id, title, description,arrayList);
        // Runs after the mBranches initializer, and the override below turns each option into a
        // branch with no child pages.
        setOptions(arrayList.toArray(new Option[0]));
    }

    public SingleBranchPage(ModelCallbacks callbacks, String id, String title, String description) {
        this(callbacks,id,title,description,new ArrayList<Option>());
    }

    public SingleBranchPage(ModelCallbacks callbacks, String id) {
        this(callbacks,id,id,"",new ArrayList<Option>());
    }

    @Override
    public Page findByKey(String key) {
        if (getKey().equals(key)) {
            return this;
        }
        for (Branch branch : mBranches) {
            // Branches are searched in insertion order, so if a key appears in several branches
            // the first one found is returned.
            Page found = branch.childPageList.findByKey(key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void flattenCurrentPageSequence(ArrayList<Page> dest) {
        super.flattenCurrentPageSequence(dest);
        for (Branch branch : mBranches) {
            // With branches "A" and "B" and a stored option whose text is "B", dest gets this page
            // and then B's pages. With nothing stored, no text equals null and only this page is
            // added.
            Option optionSel = mData.getParcelable("_");
            String selected = optionSel!=null? optionSel.getText():null;
            if(branch.option.getText().equals(selected)){
                branch.childPageList.flattenCurrentPageSequence(dest);
                return;
            }
        }
    }

    @Override
    public SingleBranchPage setOptions(Option... options) {
        for (Option option : options) {
            mBranches.add(new Branch(option, new PageList()));
        }
        return this;
    }

    public SingleBranchPage addBranch(Option option, Page... childPages) {
        PageList childPageList = new PageList(childPages);
        for (Page childPage : childPageList) {
            // Child pages take the option text as their parent key, not this page's key.
            childPage.setParentKey(option.getText() );
        }

        mBranches.add(new Branch(option, childPageList));
        return this;
    }

    public SingleBranchPage addBranch(Option option) {
        mBranches.add(new Branch(option, new PageList()));
        return this;
    }

    @Override
    public Fragment createFragment() {
        return SingleChoiceFragment.create(getKey());
    }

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
        // If nothing has been chosen, the stored option is null and the ReviewItem wraps a single
        // null.
        dest.add(new ReviewItem(getId(),getTitle(), getmDescription(),(Option) mData.getParcelable("_"), getKey()));
    }

    @Override
    public boolean isCompleted() {
        return (((Option) mData.getParcelable("_")) != null);
    }

    @Override
    public void notifyDataChanged() {
        // Picking another option can change which child pages are flattened, so the tree change is
        // reported before the inherited notification.
        mCallbacks.onPageTreeChanged();
        super.notifyDataChanged();
    }

    @Override
    public SingleBranchPage setValue(Option option) {
        mData.putParcelable("_", option);
        return this;
    }

    @Override
    public SingleBranchPage setRequired(boolean required) {
        super.setRequired(required);
        return (SingleBranchPage) this;
    }



    private static class Branch {
        public Option option;
        PageList childPageList;

        private Branch(Option option, PageList childPageList) {
            this.option = new Option(option);
            this.childPageList = childPageList;
        }
    }
}
