/*
 * Shows an expandable list with one group per tag and, under each, the tagged ayas with their text
 * and a sura and aya label. The constructor fetches every tag's rows up front through
 * calcChildTags, keeping ayeTagList index-aligned with tagList; group and child counts both rely
 * on that alignment. Child binding looks up the sura name through the database DAO each time a row
 * is shown.
 */
package ir.drararia.hefzquran.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.TagRow;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TagMarkExpndRecyclerAdapter
        extends ExpandableRecyclerView.Adapter<TagMarkExpndRecyclerAdapter.ChildViewHolder, TagMarkExpndRecyclerAdapter.GroupViewHolder, String, String> {

    /**
     * Entry i holds the rows for tagList entry i; calcChildTags rebuilds the whole list.
     */
    public ArrayList<List<TagRow>> ayeTagList = new ArrayList<>();
    private Settings setting;
    private AssetDataBaseManager dataBaseManager;
    private List<Tag> tagList;

    public TagMarkExpndRecyclerAdapter(AssetDataBaseManager db, List<Tag> tags, Settings setting) {
        this.tagList = tags;
        // Uses the db argument, so it does not depend on dataBaseManager, which is only set
        // afterwards.
        calcChildTags(db);
        dataBaseManager = db;
        this.setting = setting;
    }

    @Override
    public int getGroupItemCount() {
        return tagList.size();
    }

    @Override
    public int getChildItemCount(int group) {
        // Needs calcChildTags to have run since tagList last changed, or this group has no entry.
        return ayeTagList.get(group).size();
    }

    @Override
    public String getGroupItem(int group) {
        return "group :" + group;
    }

    @Override
    public String getChildItem(int group, int child) {
        return "group: " + group + "item: " + child;
    }

    @Override
    protected GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_tag_row_parent, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    protected ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_tag_child_rows, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupIndex, int childIndex) {
        super.onBindChildViewHolder(holder, groupIndex, childIndex);
        TagRow tagModel = ayeTagList.get(groupIndex).get(childIndex);

        holder.childContent.setText(tagModel.content);

        // Util derives both the sura number, used for the name lookup, and the aya number from
        // a_id; the query runs on the thread that binds the row.
        String sureName = dataBaseManager.getDB().sureDao().getSureName(Util.calculateSureNumber(tagModel.a_id));
        String sure = App.context.getString(R.string.sure) + " " + sureName;
        String aye = App.context.getString(R.string.aye) + " " + Util.calculateAyeNumber(tagModel.a_id);
        // The label is padded with one space on each side.
        String detail = String.format(" %s %s ", sure, aye);
        holder.childStatus.setText(detail);
        ViewCompat.setLayoutDirection(holder.itemView, setting.getLayout_Direction());
    }


    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupIndex) {
        super.onBindGroupViewHolder(holder, groupIndex);

        // A group index beyond tagList hides the row instead of binding it.
        if (groupIndex < tagList.size()) {
            Tag tag = tagList.get(groupIndex);
            holder.tagName.setText(tag.getT_txt());
            ViewCompat.setLayoutDirection(holder.itemView, setting.getLayout_Direction());
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getChildItemViewType(int position, int index) {
        return 1;
    }

    public void calcChildTags(AssetDataBaseManager db) {
        // Clearing first keeps exactly one entry per tag; the fetches run one after another on the
        // calling thread, and the adapter is not notified here.
        ayeTagList.clear();
        for (Tag tag : tagList) {
            ayeTagList.add(LocalDataQuery.fetchTagAyeResult(db, tag.getT_id()));
        }
    }


    class GroupViewHolder extends RecyclerView.ViewHolder {


        private TextView tagName;

        GroupViewHolder(View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.tv_row_tag_name);

        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {


        private TextView childStatus, childContent;

        ChildViewHolder(View itemView) {
            super(itemView);
            childStatus = itemView.findViewById(R.id.item_status);
            childContent = itemView.findViewById(R.id.item_content);
        }
    }


}
