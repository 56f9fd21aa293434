// Stand-in for ExpandableRecyclerView (ayalma.ir.expandablerecyclerview): a vertical RecyclerView
// whose adapter shows groups, each followed by its children while expanded. A click on a group
// row opens or closes it; a click on a child row goes to the child click listener. The groups are
// numbered 0 to getGroupItemCount() inclusive, as the app's adapters count them.
package ayalma.ir.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's groups and children out as one flat list, and gives the view a vertical
 * LinearLayoutManager when none is set. The adapter keeps each group's open state in a
 * SparseBooleanArray. getItemCount sums one row per group plus its children while the group is
 * open. getItemViewType and onBindViewHolder turn a position back into a group and child through
 * locate, walking the groups in the same order. Group rows use the view type Integer.MIN_VALUE, so
 * child view types must differ from it. A group click flips the state, reports the child rows
 * inserted or removed after that row, then updates the holder.
 */
public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        this(context, null);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }

    public interface OnChildItemClickedListener {
        void onChildItemClicked(int group, int child);
    }

    public static abstract class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void expand();

        public abstract void collapse();

        public abstract void setExpanded(boolean expanded);

        public abstract boolean isExpanded();
    }

    public static abstract class Adapter<CVH extends RecyclerView.ViewHolder, GVH extends RecyclerView.ViewHolder, C, G>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int GROUP_TYPE = Integer.MIN_VALUE;
        private final SparseBooleanArray expanded = new SparseBooleanArray();
        private OnChildItemClickedListener onChildItemClickedListener;

        public abstract int getGroupItemCount();

        public abstract int getChildItemCount(int group);

        public abstract G getGroupItem(int group);

        public abstract C getChildItem(int group, int child);

        protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

        protected abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

        public int getChildItemViewType(int group, int child) {
            return 0;
        }

        public void setOnChildItemClickedListener(OnChildItemClickedListener listener) {
            onChildItemClickedListener = listener;
        }

        /**
         * Makes the group row open or close its group on a click.
         */
        public void onBindGroupViewHolder(GVH holder, int group) {
            if (holder instanceof GroupViewHolder) ((GroupViewHolder) holder).setExpanded(expanded.get(group));
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) toggle(holder, position, locate(position)[0]);
            });
        }

        /**
         * Sends clicks on the child row to the child click listener, when one is set.
         */
        public void onBindChildViewHolder(CVH holder, int group, int child) {
            if (onChildItemClickedListener == null) return;
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onChildItemClickedListener == null) return;
                int[] at = locate(position);
                onChildItemClickedListener.onChildItemClicked(at[0], at[1]);
            });
        }

        private void toggle(RecyclerView.ViewHolder holder, int position, int group) {
            int children = getChildItemCount(group);
            boolean open = !expanded.get(group);
            expanded.put(group, open);
            if (open) notifyItemRangeInserted(position + 1, children);
            else notifyItemRangeRemoved(position + 1, children);
            if (holder instanceof GroupViewHolder) {
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                groupHolder.setExpanded(open);
                if (open) groupHolder.expand();
                else groupHolder.collapse();
            }
        }

        /**
         * The group and child at a list position; the child is -1 for the group row itself.
         */
        private int[] locate(int position) {
            for (int group = 0; group <= getGroupItemCount(); group++) {
                if (position == 0) return new int[]{group, -1};
                position--;
                if (expanded.get(group)) {
                    int children = getChildItemCount(group);
                    if (position < children) return new int[]{group, position};
                    position -= children;
                }
            }
            throw new IndexOutOfBoundsException("No row at this position");
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (int group = 0; group <= getGroupItemCount(); group++)
                count += 1 + (expanded.get(group) ? getChildItemCount(group) : 0);
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            return at[1] < 0 ? GROUP_TYPE : getChildItemViewType(at[0], at[1]);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == GROUP_TYPE ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            if (at[1] < 0) onBindGroupViewHolder((GVH) holder, at[0]);
            else onBindChildViewHolder((CVH) holder, at[0], at[1]);
        }
    }
}
