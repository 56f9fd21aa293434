/*
 * Lists reciters in a RecyclerView inside DownloaderActivity, showing each one's asset avatar,
 * Persian name, downloaded-file count out of 114 and a delete icon that appears only when the
 * reciter's audio folder exists. Tapping a name swaps a DownloadRecyclerFragment into
 * dl_container, passing that reciter's details, and relabels the activity's second tab. Tapping
 * delete asks for confirmation, deletes the folder's files and rebinds the row so its count and
 * icon are read again from disk. filterReciter narrows the shown list in place by name, and the
 * shared Settings gives every row its layout direction.
 */
package ir.drararia.hefzquran.Adapters;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.Reciter;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;
import ir.drararia.hefzquran.ui.customview.CircleImageView;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.utils.Util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ReciterAdapter extends RecyclerView.Adapter<ReciterAdapter.ViewHolder> {

    DownloaderActivity activity;
    /**
     * Pool that filterReciter adds to on every call and never clears, so a reciter hidden by one
     * filter can come back under a wider one.
     */
    List<Reciter> tempList = new ArrayList<>();
    /**
     * The caller's own list, which filterReciter clears and refills in place.
     */
    private List<Reciter> reciterData;
    private Settings setting;

    public ReciterAdapter(DownloaderActivity activity, List<Reciter> reciterData, Settings setting) {
        this.reciterData = reciterData;
        this.setting = setting;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_item_reciter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final Reciter currentReciter = reciterData.get(position);
        final String artPath = "file:///android_asset/arts/reciter/" + currentReciter.getR_img() + ".jpg";
        final File reciterD = new File(Util.getAudioDirectory(currentReciter.getR_folder()));

        holder.reciterTitle.setText(currentReciter.getR_nameFA());
        // Rows are reused, so the reciter and its folder ride on the views' tags for onClick to
        // read, rather than being captured by position.
        holder.reciterTitle.setTag(currentReciter);
        holder.delete.setTag(currentReciter.getR_folder());
        holder.status.setText(calcReciterStatus(currentReciter.getR_folder()));
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the folder
        // exists.
        holder.delete.setVisibility(reciterD.exists() ? View.VISIBLE : View.INVISIBLE);

        try {
            URLEncoder.encode(artPath, "UTF-8");
            Picasso.get().load(artPath).placeholder(R.drawable.add_avatar).into(holder.reciterAvatar);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return reciterData.size();
    }

    /**
     * pos is the adapter position at click time; notifyItemChanged makes onBindViewHolder
     * recompute the status text and delete visibility after the files are removed.
     */
    private void showDeleteDialog(final String folder,final int pos) {
        new android.app.AlertDialog.Builder(activity)
                .setTitle(R.string.delete_all_audios)
                .setMessage(R.string.sure_to_delete_all_reciter_audios)
                .setNegativeButton(R.string.خیر, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.بله, (dialog, which) -> {
                    Util.deleteFiles(Util.getAudioDirectory(folder));
                    notifyItemChanged(pos);
                }).show();
    }

    /**
     * Counts every entry in the reciter's folder, whatever its type, against 114: a folder with 37
     * entries gives "37/114", while a missing path or a plain file gives "0/114".
     */
    private String calcReciterStatus(String filename) {
        File reciterD = new File(Util.getAudioDirectory(filename));
        if (reciterD.exists() && reciterD.isDirectory())
            return new File(Util.getAudioDirectory(filename)).list().length + "/114";
        return "0/114";
    }

    /**
     * Copies the current list into tempList, empties reciterData, then re-adds from tempList every
     * reciter whose Persian name contains the text; the contains check stops the entries that
     * tempList holds more than once from repeating.
     */
    public void filterReciter(String context) {
        tempList.addAll(reciterData);
        reciterData.clear();
        // An empty query puts back every distinct reciter held in tempList.
        if (context.length() == 0) {
            for (Reciter r: tempList)
                if (!reciterData.contains(r)) reciterData.add(r);
        } else
            for (Reciter r: tempList)
                if (r.getR_nameFA().contains(context))
                    if (!reciterData.contains(r)) reciterData.add(r);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView reciterAvatar;
        private TextView reciterTitle;
        private ImageView delete;
        private TextView status;
        private ImageView voice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            init(itemView);
        }

        private void init(View v) {
            reciterAvatar = (CircleImageView) v.findViewById(R.id.reciter_avatar);
            reciterTitle = (TextView) v.findViewById(R.id.reciter_title);
            delete = (ImageView) v.findViewById(R.id.delete);
            status = (TextView) v.findViewById(R.id.status);
            voice = (ImageView) v.findViewById(R.id.example_voice);

            // checkValues runs before the direction is read, so each row is laid out with the
            // setting's current direction.
            setting.checkValues();
            ViewCompat.setLayoutDirection(v, setting.getLayout_Direction());

            reciterTitle.setOnClickListener(this);
            delete.setOnClickListener(this);
            status.setOnClickListener(this);
            voice.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Views are compared by identity; clicks on status and voice match neither branch.
            if (v == reciterTitle) {
                Reciter reciter = (Reciter) v.getTag();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                Bundle bundle = new Bundle();
                bundle.putInt("pos", 1);
                bundle.putString("art", reciter.getR_img());
                bundle.putString("title", reciter.getR_nameFA());
                bundle.putString("reciterFileName", reciter.getR_folder());
                // Keeps the last path segment of the reciter URL; since split drops trailing empty
                // strings, both ".../abc" and ".../abc/" give "abc".
                String[] s = reciter.getR_url().split("/");
                bundle.putString("reciterInServer", s[s.length - 1]);

                Fragment frg = new DownloadRecyclerFragment();
                frg.setArguments(bundle);
                fragmentTransaction.replace(R.id.dl_container, frg);
                fragmentTransaction.commit();
                // Tab index 1 is relabeled to match the fragment just committed.
                activity.getDownloaderView().getTabLayout().getTabAt(1).setText(activity.getString(R.string.audios));
            } else if (v == delete) {
                showDeleteDialog((String) v.getTag(), getAdapterPosition());
            }
        }
    }
}
