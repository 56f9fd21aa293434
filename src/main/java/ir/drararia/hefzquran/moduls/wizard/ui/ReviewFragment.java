/*
 * Builds the wizard's review list from every page in the model's current page sequence and counts
 * how many items are correct, wrong or unanswered. It registers as a model listener in onAttach
 * and rebuilds the items on each page or tree change until onDetach unregisters it. ReviewAdapter
 * shows each item's chosen options and, when Page.isKeyCompared is set, colors its title; tapping
 * a row asks the host to reopen that item's page.
 */
package ir.drararia.hefzquran.moduls.wizard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.ListFragment;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.moduls.wizard.model.AbstractWizardModel;
import ir.drararia.hefzquran.moduls.wizard.model.ModelCallbacks;
import ir.drararia.hefzquran.moduls.wizard.model.Option;
import ir.drararia.hefzquran.moduls.wizard.model.Page;
import ir.drararia.hefzquran.moduls.wizard.model.ReviewItem;
import ir.drararia.hefzquran.ui.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReviewFragment extends ListFragment implements ModelCallbacks {

    private Callbacks mCallbacks;
    private AbstractWizardModel mWizardModel;
    private List<ReviewItem> mCurrentReviewItems;
    private ReviewAdapter mReviewAdapter;
    /**
     * Recomputed from zero in onPageDataChanged and read through the getters below; they are
     * filled whether or not answers are being compared.
     */
    private int notAnswers = 0;
    private int corrects = 0;
    private int wrongs = 0;


    @Inject
    Settings setting;


    public int getCorrects() {
        return corrects;
    }

    public int getNotAnswers() {
        return notAnswers;
    }

    public int getWrongs() {
        return wrongs;
    }

    public List<ReviewItem> getmCurrentReviewItems() {
        return mCurrentReviewItems;
    }

    /**
     * Host contract checked in onAttach: it supplies the model and handles a tap on a review row
     * by page key.
     */
    public interface Callbacks {
        AbstractWizardModel onGetModel();

        void onEditScreenAfterReview(String pageKey);
    }

    private class ReviewAdapter extends BaseAdapter {
        Settings setting;

        ReviewAdapter(Settings setting) {
            this.setting = setting;
        }

        @Override
        public Object getItem(int position) {
            return mCurrentReviewItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from each item's hashCode while hasStableIds reports true.
            return mCurrentReviewItems.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new row view is inflated on every call; convertView is not reused.
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.wizard_list_item_review, container, false);
            ViewCompat.setLayoutDirection(view, setting.getLayout_Direction());
            TextView t1, t2;
            StringBuilder sb = new StringBuilder();
            // Each non-null option adds its title, its text and a newline; a null or all-null
            // option list leaves the text empty, which is replaced by the withoutAnswer string.
            List<Option> ops = mCurrentReviewItems.get(position).getmOptions();
            if (ops != null)
                for (Option option : ops) {
                    if (option == null)
                        continue;
                    sb.append(option.getTitle());
                    sb.append(option.getText());
                    sb.append("\n");
                }
            String text = sb.toString();
            if(TextUtils.isEmpty(text.toString()))
                text = getString(R.string.withoutAnswer);

            t1 = view.findViewById(android.R.id.text1);
            t2 = view.findViewById(android.R.id.text2);
            t1.setText(mCurrentReviewItems.get(position).getTitle());

            t2.setText(text);


            // Here a row is green only if every non-null option's selected flag equals its true
            // flag, as the counters in onPageDataChanged also require. An unanswered
            // row is turned yellow.
            if (Page.isKeyCompared) {
                boolean isCorrect = true;
                if (ops != null)
                    for (Option option : ops) {
                        if (option == null )
                            continue;
                        if (isCorrect && option.isSelected() == option.isTrue())
                            isCorrect = true;
                        else
                            isCorrect = false;
                    }
                view.findViewById(android.R.id.text1).setBackgroundColor(isCorrect ? getResources().getColor(R.color.green) : getResources().getColor(R.color.red));
                if(text.equals(getString(R.string.withoutAnswer)))
                view.findViewById(android.R.id.text1).setBackgroundColor( getResources().getColor(R.color.yellow));
            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public int getCount() {
            return mCurrentReviewItems.size();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the adapter because the adapter keeps this Settings reference for
        // row layout direction.
        App.getSettingComponent().injectSetting(this);
        mReviewAdapter = new ReviewAdapter(setting);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wizard_fragment_page, container, false);
        rootView.setRotationY(180);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(R.string.review);
        ((TextView) rootView.findViewById(android.R.id.title)).setTextColor(getResources().getColor(R.color.review_green));
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);

        setListAdapter(mReviewAdapter);
        // Single choice mode lets one row appear checked at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof Callbacks)) {
            throw new ClassCastException("Activity must implement fragment's callbacks");
        }

        mCallbacks = (Callbacks) activity;

        // onAttach runs before onCreate, so the first rebuild happens while mReviewAdapter is
        // still null, which is why onPageDataChanged checks it.
        mWizardModel = mCallbacks.onGetModel();
        mWizardModel.registerListener(this);
        onPageTreeChanged();
    }

    @Override
    public void onPageTreeChanged() {
        // A tree change is handled as a full rebuild with no particular page.
        onPageDataChanged(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallbacks = null;
        mWizardModel.unregisterListener(this);
    }

    @Override
    public void onPageDataChanged(Page changedPage) {
        ArrayList<ReviewItem> reviewItems = new ArrayList<ReviewItem>();
        // Each page appends its own review items, which are then ordered by ascending weight.
        for (Page page : mWizardModel.getCurrentPageSequence()) {
            page.getReviewItems(reviewItems);
        }

        Collections.sort(reviewItems, (a, b) -> Integer.compare(a.getWeight(), b.getWeight()));

        mCurrentReviewItems = reviewItems;
        notAnswers = 0;
        corrects = 0;
        wrongs = 0;
        for(int i=0;i<mCurrentReviewItems.size(); i++){
            // A null option list counts as unanswered; otherwise the item is correct when every
            // non-null option's selected flag equals its true flag, so an empty list also counts
            // as correct. Example: options (selected, true) and (unselected, false) count as
            // correct; a single selected false option counts as wrong.
            List<Option> ops = mCurrentReviewItems.get(i).getmOptions();
            if(ops != null){

                boolean isCorrect = true;
                    for (Option option : ops) {
                        if (option == null )
                            continue;
                        if (isCorrect && option.isSelected() == option.isTrue())
                            isCorrect = true;
                        else {
                            isCorrect = false;
                            break;
                        }
                    }

                if(isCorrect)
                    corrects ++;
                else
                    wrongs ++;

            }else
                notAnswers ++;

        }

        if (mReviewAdapter != null)
            mReviewAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Position indexes mCurrentReviewItems, the same list the adapter displays.
        mCallbacks.onEditScreenAfterReview(mCurrentReviewItems.get(position).getPageKey());
    }
}
