/*
 * Lists media categories. Each row shows its label and a nested RecyclerView driven by an
 * EducateChildRvAdapter capped at 5 videos. Each row also has a "more" link that opens
 * EducationVideoDetailList with the category name, media id and user id. The user id and settings
 * given to this adapter are passed on to every child adapter.
 */
package ir.drararia.hefzquran.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.model.media.Media;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.EducationVideoDetailList;

import java.util.List;

public class EducationRvAdapter extends RecyclerView.Adapter<EducationRvAdapter.VH> {
    private List<Media> data;
    private Settings setting;
    private String user_id;

    public EducationRvAdapter(List<Media> data, String user_id, Settings setting) {
        this.data = data;
        this.setting = setting;
        this.user_id = user_id;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.education_item, parent, false);
        return new VH(v);

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Media media = data.get(position);
        holder.label.setText(media.label);
        // A new child adapter is made on every bind, so the nested list always matches the media
        // now shown; each row shows at most 5 videos.
        holder.recyclerView.setAdapter(new EducateChildRvAdapter(R.layout.education_child_item,
                5,
                media.data,
                user_id,
                setting));
        // The label area's direction follows setting, so it matches the app's chosen layout
        // direction.
        ViewCompat.setLayoutDirection(holder.label_cat, setting.getLayout_Direction());
        holder.more.setOnClickListener(v -> {
            Intent intent = new Intent(App.context, EducationVideoDetailList.class);
            // The name passed on is the label text set just above from media.label.
            intent.putExtra("cat_name", holder.label.getText().toString());
            intent.putExtra("media_id", media.id);
            intent.putExtra("user_id", user_id);
            // The intent is built on App.context, with the new-task flag added, though it is
            // started from the clicked view's context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        });

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView more, label;
        private LinearLayout label_cat;

        public VH(@NonNull View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
            more = (TextView) itemView.findViewById(R.id.more_);
            label = (TextView) itemView.findViewById(R.id.label_);
            label_cat = (LinearLayout) itemView.findViewById(R.id.label_cat);
        }
    }
}
