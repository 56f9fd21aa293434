package ir.drararia.hefzquran.moduls.wizard.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * One step of a wizard. Its answers live in a Bundle (key "_" by convention of the page types);
 * the wizard model saves and restores these bundles by page key.
 */
public abstract class Page implements PageTreeNode {
    /** True while a filled-in exam is shown against its answer key. */
    public static boolean isKeyCompared = false;

    protected ModelCallbacks mCallbacks;
    protected Bundle mData = new Bundle();
    protected String mId;
    protected String mTitle;
    protected String mDescription;
    protected boolean mRequired = false;
    protected String mParentKey;
    public long lastUpdate;

    protected Page(ModelCallbacks callbacks, String id, String title, String description) {
        mCallbacks = callbacks;
        mId = id;
        mTitle = title;
        mDescription = description;
    }

    protected Page(ModelCallbacks callbacks, String title, String description) {
        this(callbacks, title, title, description);
    }

    public Bundle getData() {
        return mData;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public boolean isRequired() {
        return mRequired;
    }

    void setParentKey(String parentKey) {
        mParentKey = parentKey;
    }

    @Override
    public Page findByKey(String key) {
        return getKey().equals(key) ? this : null;
    }

    @Override
    public void flattenCurrentPageSequence(ArrayList<Page> dest) {
        dest.add(this);
    }

    public abstract Fragment createFragment();

    public String getKey() {
        return (mParentKey != null) ? mParentKey + ":" + mId : mId;
    }

    public abstract void getReviewItems(ArrayList<ReviewItem> dest);

    public boolean isCompleted() {
        return true;
    }

    /** Whether at least count answers are given; pages with several answers override it. */
    public boolean isCompleted(int count) {
        return isCompleted();
    }

    public void resetData(Bundle data) {
        mData = data;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        mCallbacks.onPageDataChanged(this);
    }

    public Page setRequired(boolean required) {
        mRequired = required;
        return this;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
