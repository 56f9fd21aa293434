/*
 * Lists tags as checkboxes, ticking those whose id is in tagIds, and reports each tick change to
 * the registered listener with the row's adapter position. The delete icon asks for confirmation
 * in a dialog, then removes the tag through the presenter's DAO and has the presenter reload from
 * the current models. The setters swap the lists without notifying the adapter.
 */
package ir.drararia.hefzquran.Adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Tag;
import ir.drararia.hefzquran.presenter.BshTagPresenter;
import ir.drararia.hefzquran.utils.Constants;

import java.util.List;

public class TagRecyclerAdapter extends RecyclerView.Adapter<TagRecyclerAdapter.MyViewHolder> {

    private List<Tag> models;
    /**
     * Ids of the tags shown ticked, checked against each tag's id on bind.
     */
    private List<Integer> tagIds;
    private BshTagPresenter presenter;
    private ItemCheckedChangeListener itemCheckedChangeListener;

    public TagRecyclerAdapter(List<Tag> models, List<Integer> commonTags, BshTagPresenter presenter) {
        this.models = models;
        tagIds = commonTags;
        this.presenter = presenter;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_tag_recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Tag model = models.get(position);
        holder.mCheckBoxl.setText(model.getT_txt());
        holder.mCheckBoxl.setTypeface(Constants.samimB);
        // Storing the id on the checkbox lets the listener read which tag changed from the view it
        // receives.
        holder.mCheckBoxl.setTag(model.getT_id());

        // The change listener is attached in the holder's constructor, so this call fires
        // onChecked whenever a recycled checkbox's state differs from the new one.
        holder.mCheckBoxl.setChecked(tagIds.contains(model.getT_id()));
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row.
        return super.getItemViewType(position);

    }

    @Override
    public long getItemId(int position) {
        // Returns the base value, so rows carry no stable ids.
        return super.getItemId(position);
    }

    public void setItemCheckedChangeListener(ItemCheckedChangeListener listener) {

        this.itemCheckedChangeListener = listener;
    }

    public List<Tag> getModels() {
        return models;
    }

    public void setModels(List<Tag> models) {
        this.models = models;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }


    public interface ItemCheckedChangeListener {

        void onChecked(View view, boolean isChecked, int pos);
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        private CheckBox mCheckBoxl;

        MyViewHolder(View itemView) {
            super(itemView);
            mCheckBoxl = itemView.findViewById(R.id.tag_recycler_row_chb);
            ImageView deleteTag = itemView.findViewById(R.id.iv_delete_tag);
            mCheckBoxl.setOnCheckedChangeListener(this);
            deleteTag.setOnClickListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // getAdapterPosition may be NO_POSITION (-1) while the row is detached or awaiting an
            // update.
            if (itemCheckedChangeListener != null)
                itemCheckedChangeListener.onChecked(compoundButton, b, getAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            // The dialog is built on the presenter's view activity, which must still be alive when
            // the icon is tapped.
            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getView().activity);

            View contentView = presenter.getView().activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
            ((TextView) contentView.findViewById(android.R.id.text1)).setText(presenter.getView().activity.getString(R.string.sure_delete_tag));
            ((TextView) contentView.findViewById(android.R.id.text1)).setTypeface(Constants.samim);
            builder.setView(contentView);
            builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                // The position is read when OK is pressed, not when the icon was tapped.
                presenter.dataBase.getDB().tagDao().delete(models.get(getLayoutPosition()).getT_id());
                presenter.loadTags(models);
            });

            // Not cancelable, so back or outside taps do not close it; only the two buttons do.
            builder.setCancelable(false);

            builder.show();
        }
    }
}
