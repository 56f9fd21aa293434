/*
 * A page that offers a fixed list of options, of which one is chosen. The chosen Option is kept as
 * a parcelable under key "_" in mData, and both completion and the review item read only that
 * entry. The selected flags on the options in mOptions are separate state, read by
 * getOptionSelected and getSelectedOption. Options can be appended or edited in place, and the
 * setters return the page for chaining.
 */
package ir.drararia.hefzquran.moduls.wizard.model;

import androidx.fragment.app.Fragment;

import ir.drararia.hefzquran.moduls.wizard.ui.SingleChoiceFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class SingleFixedChoicePage extends Page {
    ArrayList<Option> mOptions;

    /**
     * Creates a new instance.
     */
    public SingleFixedChoicePage(ModelCallbacks callbacks, String id, String title, String description, ArrayList<Option> options) {
        super(callbacks, id, title, description);
        // Keeps the caller's list itself, so later changes to that list show up in this page.
        this.mOptions = options;
    }

    public SingleFixedChoicePage(ModelCallbacks callbacks, String id, String title, String description) {
        super(callbacks, id, title, description);
        mOptions = new ArrayList<>();
    }

    public SingleFixedChoicePage(ModelCallbacks callbacks, String id) {
        super(callbacks, id, id, "");
        mOptions = new ArrayList<>();
    }

    @Override
    public Fragment createFragment() {
        return SingleChoiceFragment.create(getKey());
    }

    public Option getOptionAt(int position) {
        return mOptions.get(position);
    }
    public void setOptionAt(int position,Option opt) {
        // A position at or past the end is ignored, while a negative one makes ArrayList.get
        // throw.
        if(mOptions.size() <= position )
            return;
        // Edits the stored option in place instead of replacing it, so its value and title stay as
        // they were and every holder of that object sees the change.
        Option op = mOptions.get(position);
        op.setSelected(opt.isSelected());
        op.setTrue(opt.isTrue());
        op.setText(opt.getText());
    }

    public Option[] getOptions() {
        return mOptions.toArray(new Option[0]);
    }

    public Option getOptionSelected(){
        for(Option opt:mOptions){
            if (opt.isSelected()){
                return  opt;
            }
        }
        return null;
    }

    public int getOptionCount() {
        return mOptions.size();
    }

    /**
     * Same search as getOptionSelected: returns the first option whose selected flag is set, or
     * null.
     */
    public Option getSelectedOption(){
        for (Option o:mOptions){
            if(o.isSelected())
                return o;
        }
        return null;
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        dest.add(new ReviewItem(mId,mTitle, mDescription,(Option) mData.getParcelable("_"), getKey()));
    }

    @Override
    public boolean isCompleted() {
        return (((Option) mData.getParcelable("_")) != null);
    }

    public SingleFixedChoicePage setValue(Option option) {
        mData.putParcelable("_", option);
        return this;
    }

    public SingleFixedChoicePage setValue(int i) {
        // Stores the page's own option object, a branch's on a branch page; i must be a valid index.
        mData.putParcelable("_", getOptionAt(i));
        return this;
    }

    public SingleFixedChoicePage setOptions(Option... options) {
        // Appends to the current options, so calling this twice keeps both sets.
        mOptions.addAll(Arrays.asList(options));
        return this;
    }

    @Override
    public SingleFixedChoicePage setRequired(boolean required) {
        super.setRequired(required);
        return (SingleFixedChoicePage) this;
    }

    public void addOption(Option option){
        mOptions.add(option);
    }
}
