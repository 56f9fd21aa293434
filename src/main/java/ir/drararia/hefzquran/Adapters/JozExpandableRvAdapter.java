/*
 * Lists the juz as expandable groups whose children are the hizb entries of each juz, shown with a
 * short verse excerpt, sura and verse number, page and a small pie chart. The constructor starts a
 * background thread that asks LocalDataQuery for the hizb list of each juz and appends each result
 * to the static AllJozHizb. Child counts read that list, so a group shows no children until its
 * entry has arrived. Each child row is tagged with its page and each group row with its group
 * index, and clicks report these through the two listener interfaces.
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

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.model.HizbOfJoz;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JozExpandableRvAdapter extends ExpandableRecyclerView.Adapter<JozExpandableRvAdapter.ChildViewHolder, JozExpandableRvAdapter.ParentViewHolder, String, String> {
    /**
     * Static, so every adapter shares it; this class only appends to it, one list per callback, in
     * the order the callbacks run.
     */
    public static ArrayList<List<HizbOfJoz>> AllJozHizb = new ArrayList<>();
    @Inject
    Settings setting;
    private List<Integer> allJoz;
    private ItemClickListener mClickListener;
    private OnChildItemClicked mChildClicked;
    /**
     * Scratch values for the child being bound; each onBindChildViewHolder overwrites them.
     */
    int page;
    String aye;
    int sure;
    private AssetDataBaseManager dataBaseManager;

    public JozExpandableRvAdapter(List<Integer> jozNumbers, AssetDataBaseManager dataBaseManager) {
        // Injection comes first, since setting is read on the next line.
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
        this.allJoz = jozNumbers;
        this.dataBaseManager = dataBaseManager;
        // The load runs off the calling thread, so the constructor returns before any hizb list
        // exists.
        Thread t = new Thread(() -> calcChilds(allJoz));
        t.start();
    }


    /**
     * With 30 juz numbers in allJoz this returns 29.
     */
    @Override
    public int getGroupItemCount() {
        // One less than the list size, as the groups are numbered from 0 to this count inclusive.
        return allJoz.size() - 1;
    }

    @Override
    public int getChildItemCount(int group) {
        // Zero if the background load has not yet added this group's list.
        return group < AllJozHizb.size() ? AllJozHizb.get(group).size() : 0;
    }

    @Override
    public String getGroupItem(int group) {
        // Group and child items are only labels; rows are filled from allJoz and AllJozHizb, not
        // from these.
        return "group :" + group;
    }

    @Override
    public String getChildItem(int group, int item) {
        return "group: " + group + "item: " + item;
    }


    @NonNull
    @Override
    protected ParentViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_joz_parent_row, parent, false);
        return new ParentViewHolder(view);
    }

    @NonNull
    @Override
    protected ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int child) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_joz_child_row, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull ParentViewHolder holder, int group) {
        super.onBindGroupViewHolder(holder, group);

        //set position in root tag
        holder.root.setTag(group);

        // Even groups get the light colour and odd ones the dark, giving alternate stripes.
        if (group % 2 == 0)
            holder.root.setBackgroundColor(App.context.getResources().getColor(R.color.light_row_primary));
        else
            holder.root.setBackgroundColor(App.context.getResources().getColor(R.color.dark_row_primary));
        Util.animate(holder.itemView, 500);
        int juzNumber = allJoz.get(group);
        // %S upper-cases its argument; for a number with a leading space such as " 5" the text is
        // unchanged.
        holder.hizbName.setText(String.format("%s%S", App.context.getResources().getString(R.string.joz), " " + juzNumber));
        // The page shown is the juz's page number from LocalDataQuery, looked up on each bind.
        holder.jpage.setText(String.valueOf(LocalDataQuery.getJuzPageNumber(dataBaseManager, juzNumber)));

        // Groups switch to Samim for fa or ar, as children below do.
        if (Util.getCurrentLanguage().equals("fa") || Util.getCurrentLanguage().equals("ar")) {
            holder.jpage.setTypeface(Constants.samim);
            holder.hizbName.setTypeface(Constants.samim);
        }

        // Direction is set again on every bind so recycled rows follow the current setting.
        ViewCompat.setLayoutDirection(holder.itemView, setting.getLayout_Direction());
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder holder, int group, int child) {
        super.onBindChildViewHolder(holder, group, child);
        // The child's data is read by group index; getChildItemCount reports zero children until
        // that group's list is present.
        page = AllJozHizb.get(group).get(child).getPage();
        aye = AllJozHizb.get(group).get(child).getA_id();
        sure = AllJozHizb.get(group).get(child).getS_id();

        //set page in root tag
        holder.rootRelativeJoz.setTag(page);
        //apply animations by sub child position
        animateAsPosition(holder, child);

        // Shows at most seven words and adds "..." only when there are more: ten words give seven
        // plus "...", and exactly seven give no ellipsis.
        LocalDataQuery.getAyeAsId(dataBaseManager, aye, result -> {
            List<String> ayes = (List<String>) result;
            StringBuilder ayeContent = new StringBuilder();
            for (int i = 0; i < Math.min(7, ayes.size()); i++) {
                ayeContent.append(ayes.get(i));
                ayeContent.append(" ");
            }
            if (ayes.size() > 7) {
                ayeContent.append("...");
            }
            holder.item_ayeContent.setText(ayeContent.toString());
        });

        Util.animate(holder.rootRelativeJoz, 500);

        holder.page.setText(String.valueOf(page));
        // The verse label after the sura name is a fixed literal rather than a string resource.
        holder.item_sureAye.setText(String.format("%s%s", App.context.getResources().getString(R.string.sure) + " " + LocalDataQuery.getSureNameAsId(dataBaseManager, sure), "، آیه " + Util.calculateAyeNumber(aye)));

        if (Util.getCurrentLanguage().equals("fa") || Util.getCurrentLanguage().equals("ar")) {
            holder.item_ayeContent.setTypeface(Constants.samim);
            holder.item_sureAye.setTypeface(Constants.samim);
            holder.page.setTypeface(Constants.samim);
        }

        ViewCompat.setLayoutDirection(holder.itemView, setting.getLayout_Direction());

    }

    /**
     * Picks the pie slices from the child position, repeating every four. Positions 0 and 4 draw
     * one full slice in the selected colour, and 1 and 5 split 150 previous to 50 selected.
     * Positions 2 and 6 split 100 to 100 starting at -270, and 3 and 7 split 50 to 150 starting at
     * -180. Each case totals 200, so the shares are quarters of the circle. Positions above 7 add
     * no data.
     */
    private void animateAsPosition(@NonNull ChildViewHolder holder, int position) {
        AnimatedPieViewConfig config = new AnimatedPieViewConfig();
        config.canTouch(false);

        if (position == 0 || position == 4) {
            config.addData(new SimplePieInfo(200, App.context.getResources().getColor(R.color.step_pager_selected_tab_color)));
            config.startAngle(0);

        } else if (position == 1 || position == 5) {
            config.addData(new SimplePieInfo(150, App.context.getResources().getColor(R.color.step_pager_previous_tab_color)));
            config.addData(new SimplePieInfo(50, App.context.getResources().getColor(R.color.step_pager_selected_tab_color)));
            config.startAngle(0);

        } else if (position == 2 || position == 6) {
            config.addData(new SimplePieInfo(100, App.context.getResources().getColor(R.color.step_pager_previous_tab_color)));
            config.addData(new SimplePieInfo(100, App.context.getResources().getColor(R.color.step_pager_selected_tab_color)));
            config.startAngle(-270);

        } else if (position == 3 || position == 7) {
            config.startAngle(-180);
            config.addData(new SimplePieInfo(50, App.context.getResources().getColor(R.color.step_pager_previous_tab_color)));
            config.addData(new SimplePieInfo(150, App.context.getResources().getColor(R.color.step_pager_selected_tab_color)));

        }


        config.duration(1000);
        config.drawText(false);
        config.strokeMode(false);

        holder.animatedPieView.applyConfig(config);
        holder.animatedPieView.start();
    }

    /**
     * Group row holder; clicks on the name, the page or the row itself all go to onClick.
     */
    class ParentViewHolder extends ExpandableRecyclerView.GroupViewHolder implements View.OnClickListener {

        private TextView hizbName;
        private LinearLayout root;
        private TextView jpage;
        private ImageView arrow;

        private ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            hizbName = itemView.findViewById(R.id.hizb);
            root = itemView.findViewById(R.id.rootViewParent);
            ViewCompat.setLayoutDirection(root, setting.getLayout_Direction());
            jpage = itemView.findViewById(R.id.jpage);
            arrow = itemView.findViewById(R.id.plus);

            hizbName.setOnClickListener(this);
            jpage.setOnClickListener(this);
            root.setOnClickListener(this);
        }

        /**
         * The holder keeps no expanded state: it always reports collapsed and ignores setExpanded,
         * so the arrow moves only through expand and collapse.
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

        /**
         * Turns the arrow half a turn about its centre; setFillAfter keeps it at the final angle
         * after the animation ends.
         */
        private void animateExpand() {
            RotateAnimation rotate =
                    new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrow.startAnimation(rotate);
        }

        private void animateCollapse() {
            RotateAnimation rotate =
                    new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrow.startAnimation(rotate);
        }

        @Override
        public void onClick(View v) {
            // A click on root passes root itself, a click on its children passes their parent,
            // root; either way the listener gets the row tagged with the group.
            LinearLayout temp = v == root ? root : (LinearLayout) v.getParent();
            // Nothing is reported while no parent listener is set.
            if (mClickListener != null) {
                mClickListener.onItemClick(temp, getAdapterPosition());
            }

        }
    }

    /**
     * Child row holder; its four clickable views all report the page through onClick.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView item_ayeContent;
        private TextView item_sureAye;
        private TextView page;
        private LinearLayout rootRelativeJoz;
        private AnimatedPieView animatedPieView;

        private ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            item_ayeContent = itemView.findViewById(R.id.item_ayeContent);
            item_sureAye = itemView.findViewById(R.id.item_sureAye);
            page = itemView.findViewById(R.id.jpage);
            rootRelativeJoz = itemView.findViewById(R.id.rootLinearJoz);
            animatedPieView = itemView.findViewById(R.id.pieView);

            page.setOnClickListener(this);
            item_sureAye.setOnClickListener(this);
            item_ayeContent.setOnClickListener(this);
            rootRelativeJoz.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            //root linear layout holding the page tag
            View root = v == rootRelativeJoz ? v : (View) v.getParent();
            if (root.getTag() == null)
                root = (View) root.getParent();
            if (mChildClicked != null) {
                // The tag is the page set in onBindChildViewHolder, parsed back to an int.
                mChildClicked.onItemClick(Integer.parseInt(root.getTag().toString().trim()));
            }
        }
    }

    /**
     * Listeners can be set or replaced at any time; each click checks for null before calling.
     */
    public void setOnParentClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public void setOnChildClickListener(OnChildItemClicked listener) {
        mChildClicked = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnChildItemClicked {
        void onItemClick(int page);
    }

    /**
     * Queries juz numbers 1 to allJoz.size() by counting, not the values held in allJoz, and
     * appends each result as its callback runs.
     */
    private void calcChilds(List<Integer> allJoz) {
        for (int i = 0; i < allJoz.size(); i++) {
            LocalDataQuery.getHizbOfCurrentJoz(dataBaseManager, (i + 1), result -> {
                AllJozHizb.add((List<HizbOfJoz>) result);
            });
        }
    }


    /**
     * Every child row uses the same view type.
     */
    @Override
    public int getChildItemViewType(int group, int item) {
        return 1;
    }


}
