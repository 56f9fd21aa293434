package ir.drararia.hefzquran.moduls.wizard.model;

import java.util.Collections;
import java.util.List;

/**
 * Represents an item of the review step.
 * <p>
 * A ReviewItem is created from the data returned using
 * {@link ir.drararia.hefzquran.moduls.wizard.model.Page#getReviewItems(java.util.ArrayList)}.
 * <p>
 * Each ReviewItem can hold several elements:
 * <ul>
 * <li>
 * The <i>page key</i> that owns the data.
 * </li>
 * <li>
 * The <i>title</i> of the item.
 * </li>
 * <li>
 * The <i>description</i> of the item.
 * </li>
 * <li>
 * A <i>weight</i>.
 * </li>
 * <li>
 * The value for this item is a <i>list of options</i>.
 * </li>
 * </ul>
 */
public class ReviewItem { 

    public static final int DEFAULT_WEIGHT = 0;

    private String mTitle;
    private String mDescription;
    
    private String mId;
    private List<Option> mOptions;

    private String mPageKey;

    private int mWeight = DEFAULT_WEIGHT;
    

    /**
     * Without an explicit weight, the item takes DEFAULT_WEIGHT, which is 0.
     */
    public ReviewItem(String id,String title, String description, List<Option> options, String pageKey) {
        this(id,title,description, options, pageKey, DEFAULT_WEIGHT);
    }

    public ReviewItem(String id, String title, String description, List<Option> options, String pageKey, int weight) {
        mId = id;
        mTitle = title;
        mDescription = description;
        mOptions = options;
        mPageKey = pageKey;
        mWeight = weight;
    }

    public ReviewItem(String id,String title, List<Option> options, String pageKey, int weight) {
        this(id,title,"", options, pageKey, weight);
    }

    /**
     * The id doubles as the title and the description is empty.
     */
    public ReviewItem(String id,List<Option> options, String pageKey, int weight) {
        this(id,id,"", options, pageKey, weight);
    }

     /**
      * A single option is wrapped in an immutable one-element list, so adding to getmOptions()
      * throws. A null option gives a list holding one null.
      */
     public ReviewItem(String id, Option opt, String pageKey, int weight) {
        this(id,id,"", Collections.singletonList(opt), pageKey, weight);
    }

    public ReviewItem(String id, String title, String description, Option opt, String pageKey) {
        this(id,title,description, Collections.singletonList(opt), pageKey);
    }
    
    public ReviewItem(String id, Option opt, String pageKey) {
        this(id,id,"", Collections.singletonList(opt), pageKey);
    }

    /**
     * Returns the stored list itself, so changes show through to every holder.
     */
    public List<Option> getmOptions() {
        return mOptions;
    }

    public String getPageKey() {
        return mPageKey;
    }

    public void setPageKey(String mPageKey) {
        this.mPageKey = mPageKey;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getId() {
        return mId;
    }

    public String getDescription() {
        return mDescription;
    }
}
