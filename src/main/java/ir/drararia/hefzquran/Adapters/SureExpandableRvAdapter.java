/*
 * Binds the sura list to an expandable list: each group row shows one Sure, and its children are
 * the JozOfSure entries (juz and starting page) loaded for that sura. The constructor starts a
 * background thread that builds the static child lists, and group and child binding both find a
 * sura's children by its number. Taps on the name or the maki_madani icon go to the registered
 * click listener with the tapped view, whose tag holds the sura number. filter rebuilds allSure in
 * place from the full copy in arrayList and hands the result to a callback.
 */
package ir.drararia.hefzquran.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import com.squareup.picasso.Picasso;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.Sure;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.model.JozOfSure;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SureExpandableRvAdapter extends ExpandableRecyclerView.Adapter<SureExpandableRvAdapter.ChildViewHolder, SureExpandableRvAdapter.GroupViewHolder, String, String> {
    /**
     * Static, so it is shared by every instance of this adapter and outlives any one of them.
     * Entry i holds the children of sura i + 1; a group finds its entry by its sura's number, so
     * a filtered list still shows the right children.
     */
    public static volatile ArrayList<List<JozOfSure>> AllSureChilds = new ArrayList<>();
    /**
     * The caller's list itself, not a copy: filter clears and refills it, so the list passed to
     * the constructor changes with every filter.
     */
    public List<Sure> allSure;
    private Settings setting;
    /**
     * Full copy of the suras taken at construction; filter always rebuilds allSure from it, so it
     * must not be cleared.
     */
    private ArrayList<Sure> arrayList;
    private AssetDataBaseManager dataBaseManager;

    /**
     * The child load starts before the list is stored; the thread walks the same list object that
     * becomes allSure, issuing one query per entry.
     */
    public SureExpandableRvAdapter(List<Sure> allSure, AssetDataBaseManager db, Settings setting) {
        dataBaseManager = db;
        this.setting = setting;
        setting.checkValues();
        calcChilds(allSure);
        this.allSure = allSure;
        arrayList = new ArrayList<>();
        arrayList.addAll(this.allSure);
    }


    @Override
    public int getGroupItemCount() {
        // One less than the list size, as the groups are numbered from 0 to this count inclusive.
        return allSure.size() - 1;
    }

    @Override
    public int getChildItemCount(int group) {
        // Zero if the background load has not yet replaced the children's list.
        int sure = allSure.get(group).getS_id() - 1;
        // Example: the group for sura 2 reads entry 1; while only one list is loaded, 1 is not
        // below a size of 1 and the count is 0.
        return sure < AllSureChilds.size() ? AllSureChilds.get(sure).size() : 0;
    }

    @Override
    public String getGroupItem(int group) {
        // Placeholder values; the bind methods read allSure and AllSureChilds directly and never
        // use these strings.
        return "group :" + group;
    }

    @Override
    public String getChildItem(int group, int child) {
        return "group: " + group + "item: " + child;
    }


    @Override
    protected GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_sure_parent_rows, parent, false);
        return new GroupViewHolder(view);
    }


    @Override
    protected ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_sure_child_rows, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int index) {
        super.onBindGroupViewHolder(holder, index);

        Sure sure = allSure.get(index);
        // Shading follows the row's position in the current list, so after filtering a sura's
        // shade may change.
        highlightRow(holder, index);
        setValueAsLanguage(holder, sure);

        // A location of 1 picks the makkah drawable; every other value, including 0, picks
        // madinah.
        Picasso.get()
                .load(sure.getS_location() == 1 ? R.drawable.makkah : R.drawable.madinah)
                .into(holder.maki_madani);
        // This runs on every bind, so a row animates again each time it is recycled into view.
        Util.animate(holder.itemView, 400);
    }

    /**
     * The icon's background gets the same shade as the row so the two blend.
     */
    private void highlightRow(GroupViewHolder holder, int index) {
        if (index % 2 == 0) {
            holder.root.setBackgroundColor(App.context.getResources().getColor(R.color.light_row_primary));
            holder.maki_madani.setBackgroundColor(App.context.getResources().getColor(R.color.light_row_primary));
        } else {
            holder.root.setBackgroundColor(App.context.getResources().getColor(R.color.dark_row_primary));
            holder.maki_madani.setBackgroundColor(App.context.getResources().getColor(R.color.dark_row_primary));
        }
    }


    /**
     * Only fa, en and ar set the name; fa and ar also switch the three text views to the samim
     * typeface, while en keeps the layout's typeface.
     */
    private void setValueAsLanguage(GroupViewHolder holder, Sure sure) {
        switch (Util.getCurrentLanguage()) {
            case "fa":
                // %S upper-cases the name, which only changes scripts that have case, such as the
                // English names; for sura 2 the text starts with "2- ".
                holder.sureName.setText(String.format("%s%S", sure.getS_id() + "- ", sure.getS_nameFA()));
                holder.sureName.setTypeface(Constants.samim);

                holder.ayeCount.setTypeface(Constants.samim);
                holder.page.setTypeface(Constants.samim);
                break;
            case "en":
                holder.sureName.setText(String.format("%s%S", sure.getS_id() + "- ", sure.getS_nameEN()));
                break;
            case "ar":
                holder.sureName.setText(String.format("%s%S", sure.getS_id() + "- ", sure.getS_nameAR()));
                holder.sureName.setTypeface(Constants.samim);
                holder.ayeCount.setTypeface(Constants.samim);
                holder.page.setTypeface(Constants.samim);
                break;
        }
        // The click listeners read these tags from the view they receive to tell which sura was
        // tapped.
        holder.sureName.setTag(sure.getS_id());
        holder.maki_madani.setTag(sure.getS_id());
        holder.ayeCount.setText(String.format("%s %s", sure.getS_tedadAye(), holder.itemView.getContext().getString(R.string.aye)));
        // Example: a first page of 50 shows as "(50)".
        holder.page.setText(String.format("(%s)", sure.getS_firstPage()));
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupIndex, int childIndex) {
        super.onBindChildViewHolder(holder, groupIndex, childIndex);
        // Indexed by sura number minus 1, like getChildItemCount, which reports no children for
        // this sura until its entry exists.
        List<JozOfSure> childs = AllSureChilds.get(allSure.get(groupIndex).getS_id() - 1);
        int juz = childs.get(childIndex).getA_juz();
        int page = childs.get(childIndex).getStart();
        // Example: juz 3 starting at page 42 gives "جزء3 - ص42".
        String detail = String.format("%s%s%s%s", "جزء", juz, " - ص", page);
        holder.name.setText(detail);
    }

    @Override
    public int getChildItemViewType(int position, int index) {
        // Every child uses the same view type and layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when a filter shifts it.
        return position;
    }


    private ItemClickListener mClickListener;
    private ItemLongClickLisntener mLongClickListener;

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickLisntener itemLongClickListener) {
        this.mLongClickListener = itemLongClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }


    public interface ItemLongClickLisntener {
        void onItemLongClick(View view);
    }

    /**
     * Layout direction is read from setting once, when the holder is made, so a later settings
     * change only reaches newly created rows.
     */
    class GroupViewHolder extends ExpandableRecyclerView.GroupViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView plus, maki_madani;
        private TextView sureName, ayeCount, page;
        private LinearLayout root;

        private GroupViewHolder(View itemView) {
            super(itemView);
            sureName = itemView.findViewById(R.id.parent_sname);
            maki_madani = itemView.findViewById(R.id.mki_mdni);
            ayeCount = itemView.findViewById(R.id.parent_sureAyeCount);
            page = itemView.findViewById(R.id.parent_pageNo);
            root = itemView.findViewById(R.id.rootViewParent);
            ViewCompat.setLayoutDirection(root, setting.getLayout_Direction());
            plus = itemView.findViewById(R.id.plus);
            // The page and aya count take no taps; only the name and the maki_madani icon forward
            // clicks.
            page.setOnClickListener(null);
            ayeCount.setOnClickListener(null);
            sureName.setOnClickListener(this);
            sureName.setOnLongClickListener(this);
            maki_madani.setOnClickListener(this);
        }

        /**
         * Always reports collapsed and ignores setExpanded; expand and collapse only rotate the
         * plus icon.
         */
        @Override
        public boolean isExpanded() {
            return false;
        }

        @Override
        public void setExpanded(boolean expanded) {

        }

        @Override
        public void expand() {
            animateExpand();
        }

        @Override
        public void collapse() {
            animateCollapse();
        }

        private void animateExpand() {
            // Turns the icon half a turn about its centre; setFillAfter keeps the end angle after
            // the 300 duration so the icon stays flipped.
            RotateAnimation rotate =
                    new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            plus.startAnimation(rotate);
        }

        private void animateCollapse() {
            // Reverses the turn, from 180 back to 360, restoring the starting look.
            RotateAnimation rotate =
                    new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            plus.startAnimation(rotate);
        }

        @Override
        public void onClick(View v) {
            // The tapped view is passed on unchanged, carrying the sura number in its tag.
            if (mClickListener != null) mClickListener.onItemClick(v);
        }

        @Override
        public boolean onLongClick(View view) {
            // The long-tapped name's parent must be a LinearLayout, or the cast fails; that
            // parent, not the name, goes to the listener.
            LinearLayout linearLayout = (LinearLayout) view.getParent();
            if (mLongClickListener != null) mLongClickListener.onItemLongClick(linearLayout);


            // Returning true consumes the long press, so no click follows it.
            return true;
        }


    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        private ChildViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }

    private void calcChilds(final List<Sure> data) {
        // Each sura number is i + 1, because suras are numbered from 1. The lists are gathered on
        // a background thread and replace the shared ones once complete.
        new Thread(() -> {
            ArrayList<List<JozOfSure>> childs = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // The callback's result is cast to List<JozOfSure>, and lists are appended in the
                // order the callbacks arrive.
                LocalDataQuery.getJozsOfCurrentSure(dataBaseManager, i + 1, o -> {
                    List<JozOfSure> jozsOfCurrentSure = (List<JozOfSure>) o;
                    childs.add(jozsOfCurrentSure);
                });
            }
            // The field is volatile, so the UI thread sees the new reference once it is assigned.
            AllSureChilds = childs;

        }).start();

    }

    /**
     * Each Persian name passes through Util.replace and is checked for charText as a plain,
     * case-sensitive substring; names in other languages are not searched.
     */
    public void filter(String charText, OnFetchComplete fetchComplete) {
        allSure.clear();
        if (charText.length() == 0) {
            allSure.addAll(arrayList);
        } else {
            for (Sure sure : arrayList) {
                if (Util.replace(sure.getS_nameFA()).contains(charText)) {
                    allSure.add(sure);
                }
            }
        }

        // The callback receives allSure itself; this method does not notify the adapter of the
        // change.
        fetchComplete.onCompleted(allSure);
    }


}
