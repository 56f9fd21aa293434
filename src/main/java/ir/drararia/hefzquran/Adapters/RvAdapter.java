/*
 * Binds a list of integers to rows of the inventory_recycler_juz_rows layout, showing each number
 * as text, with the samim typeface when the current language is fa or ar. A click on a row's root
 * frame goes to the optional ItemClickListener with the row's adapter position, so the caller maps
 * that position back through getModels.
 */
package ir.drararia.hefzquran.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;

import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {

    /**
     * The caller's list; getModels returns this same reference.
     */
    private List<Integer> models;
    private ItemClickListener mClickListener;

    public RvAdapter(List<Integer> models) {
        this.models = models;
    }

    public List<Integer> getModels() {
        return models;
    }

    @NonNull
    @Override
    public RvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inventory_recycler_juz_rows, parent, false);

        RvAdapter.ViewHolder holder = new RvAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RvAdapter.ViewHolder holder, int position) {
        Integer cur = models.get(position);
        holder.num.setText(String.valueOf(cur));
        // Rows are recycled, and only fa and ar set the typeface, so a reused row keeps whatever
        // typeface it was given before.
        if (Util.getCurrentLanguage().equals("fa") || Util.getCurrentLanguage().equals("ar"))
            holder.num.setTypeface(Constants.samim);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private FrameLayout rootRow;
        private TextView num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rootRow = (FrameLayout) itemView.findViewById(R.id.rootRow);
            num = (TextView) itemView.findViewById(R.id.cur);

            rootRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks before setClickListener is called are ignored; the position is read at click
            // time, not captured at bind.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
