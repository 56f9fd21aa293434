/*
 * Drives a RecyclerView of downloadable items whose kind is set by typePosition: 0 for databases
 * named in R.array.MTarjomeNames, 1 for audio files of reciterFileName, and 2 for fonts. Each row
 * binds one DownloadStatus and checks the disk to hide its download controls when the item is
 * already present. For kind 0 it shows a switch whose on positions are kept as strings in shared
 * preferences under "actives". A long press enters selection mode through updateHeader, which
 * shows the checkboxes. provideAllDataToDownload marks every item that is missing, and makeQueue
 * moves the marked items into DownloadRecyclerFragment.downloadQueue.
 */
package ir.drararia.hefzquran.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.FileDataBaseManager;
import ir.drararia.hefzquran.interfaces.OnFetchComplete;
import ir.drararia.hefzquran.interfaces.OnItemClickListener;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.fragments.DownloadRecyclerFragment;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.downloadManager.models.DownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("NotifyDataSetChanged")
public class DownloadManagerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hideChecks = false;
    /**
     * Static, so all instances share one set. Each constructor reloads it from preferences. It
     * stays null until the preferences hold a set or a switch is first toggled.
     */
    private static Set<String> activeItems;
    private List<DownloadStatus> mDownloadStatuses = new ArrayList<>();
    private OnItemClickListener mListener;
    private int typePosition;
    private LinearLayoutManager linearLayoutManager;
    private Activity activity;
    private String reciterFileName;

    public DownloadManagerRecyclerViewAdapter(Activity activity, int typePosition, LinearLayoutManager linearLayoutManager, String reciterFileName) {
        activeItems = getActives();
        this.typePosition = typePosition;
        this.linearLayoutManager = linearLayoutManager;
        this.activity = activity;
        this.reciterFileName = reciterFileName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Copies the statuses into this adapter's own list but does not notify, so the caller must
     * refresh the view after calling it.
     */
    public void setData(List<DownloadStatus> statuses) {
        mDownloadStatuses.clear();
        mDownloadStatuses.addAll(statuses);
    }

    public void scrollToPosition(int position) {
        linearLayoutManager.scrollToPosition(position);
    }

    /**
     * Clears the shared queue first, then adds each selected item and resets its flag. Each call
     * therefore replaces the queue with the current selection and leaves no item selected.
     */
    public void makeQueue() {
        DownloadRecyclerFragment.downloadQueue.clear();
        for (DownloadStatus downloadStatus : mDownloadStatuses) {
            if (downloadStatus.isSelection()) {
                downloadStatus.setSelection(false);
                DownloadRecyclerFragment.downloadQueue.add(downloadStatus);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_download, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDataAsType((AppViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mDownloadStatuses.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void bindDataAsType(AppViewHolder viewHolder, int position) {
        DownloadStatus status = mDownloadStatuses.get(position);
        viewHolder.tvName.setText(status.getName());
        // Checkboxes are visible while hideChecks is true, which is the selection mode that
        // updateHeader(true) turns on. The branches below hide them again for items already on
        // disk.
        viewHolder.checkBox.setVisibility(hideChecks ? View.VISIBLE : View.GONE);
        viewHolder.checkBox.setChecked(status.isSelection());

        switch (typePosition) {
            case 0:
                viewHolder.rl_bottom.setVisibility(View.GONE);
                // The row position indexes R.array.MTarjomeNames directly, so the status list must
                // follow the same order and be no longer than that array.
                if (Util.checkExistDb(App.context.getResources().getStringArray(R.array.MTarjomeNames)[position])) {
                    viewHolder.btnActivate.setVisibility(View.VISIBLE);
                    viewHolder.btnDownload.setVisibility(View.INVISIBLE);
                    viewHolder.checkBox.setVisibility(View.GONE);
                    if (activeItems != null) {
                        // Active state is matched by position string: row 2 counts as active when
                        // the set contains "2", and then the switch label reads active.
                        viewHolder.btnActivate.setChecked(Util.contains(activeItems, String.valueOf(position)));
                        viewHolder.btnActivate.setText(Util.contains(activeItems, String.valueOf(position)) ?
                                App.getContext().getString(R.string.active) : App.getContext().getString(R.string.inactive));
                    }
                } else {
                    viewHolder.btnActivate.setVisibility(View.INVISIBLE);
                    viewHolder.btnDownload.setVisibility(View.VISIBLE);
                }
                viewHolder.ivIcon.setImageResource(R.drawable.ic_quran);
                break;
            case 1:
                // Audio numbers are zero-padded to three digits, so position 4 checks for "005".
                if (Util.AudioExist(reciterFileName, String.format("%03d", position + 1))) {
                    viewHolder.btnDownload.setVisibility(View.GONE);
                    viewHolder.btnActivate.setVisibility(View.GONE);
                    viewHolder.rl_bottom.setVisibility(View.GONE);
                    viewHolder.checkBox.setVisibility(View.GONE);
                }
                viewHolder.ivIcon.setImageResource(R.drawable.audio);
                break;
            case 2:
                // Font numbers are not padded, so position 4 checks for "5".
                if (Util.FontExist(String.valueOf(position + 1))) {
                    viewHolder.checkBox.setVisibility(View.GONE);
                    viewHolder.btnDownload.setVisibility(View.GONE);
                    viewHolder.btnActivate.setVisibility(View.GONE);
                    viewHolder.rl_bottom.setVisibility(View.GONE);
                }
                viewHolder.ivIcon.setImageResource(R.drawable.font_dl);
                break;
        }
        Bind(viewHolder, position, status);
    }

    private void Bind(final AppViewHolder viewHolder, final int position, final DownloadStatus status) {
        viewHolder.tvDownloadPerSize.setText(status.getDownloadPerSize());
        viewHolder.progressBar.setProgress(status.getProgress());
        // A status whose button text equals the resume string brings the download button back,
        // even if the type branch above hid it.
        if (status.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume))) {
            viewHolder.btnDownload.setVisibility(View.VISIBLE);
        }
        viewHolder.btnDownload.setText(status.getButtonText());
        // Does nothing without a listener. Before handing the click on, it creates the audio
        // directory for the first reciter folder if that folder is missing, then shows the
        // progress area.
        viewHolder.btnDownload.setOnClickListener(view -> {
            if (mListener != null) {
                if (status.getReciterFolderName().length > 0) {
                    File file = new File(Util.getAudioDirectory(status.getReciterFolderName()[0]));
                    if (!file.exists()) file.mkdirs();
                }

                mListener.onItemClick(view, position, status);
                viewHolder.rl_bottom.setVisibility(View.VISIBLE);
            }
        });
        // Ticking a box stores the row position and the new selection on the status itself, which
        // is where makeQueue later reads it.
        viewHolder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            status.setPosition(position);
            status.setSelection(b);
        });

    }

    private Set<String> getActives() {
        // The stored set is copied because the set that SharedPreferences returns should not be
        // changed in place.
        Set<String> saved = App.getApplicationSharedPreferences().getStringSet("actives", null);
        return saved == null ? null : new HashSet<>(saved);
    }

    /**
     * Selects every item that is not yet on disk and deselects those that are, using the same
     * existence checks and numbering as binding. It does not notify, so the caller must refresh
     * the view afterwards.
     */
    public void provideAllDataToDownload() {
        for (DownloadStatus item : mDownloadStatuses) {
            switch (typePosition) {
                case 0:
                    if (Util.checkExistDb(App.context.getResources().getStringArray(R.array.MTarjomeNames)[mDownloadStatuses.indexOf(item)])) {
                        item.setSelection(false);
                    } else item.setSelection(true);
                    break;
                case 1:
                    if (Util.AudioExist(reciterFileName, String.format("%03d", mDownloadStatuses.indexOf(item) + 1))) {
                        item.setSelection(false);
                    } else item.setSelection(true);
                    break;
                case 2:
                    if (Util.FontExist(String.valueOf(mDownloadStatuses.indexOf(item) + 1))) {
                        item.setSelection(false);
                    } else item.setSelection(true);
                    break;
            }

        }
    }

    /**
     * true enters selection mode: it shows the _relative_toolbar and the queue list and hides the
     * title and the icon. notifyDataSetChanged rebinds every row so the checkboxes follow the new
     * mode.
     */
    public void updateHeader(boolean hideChecks) {
        this.hideChecks = hideChecks;
        activity.findViewById(R.id._relative_toolbar).setVisibility(this.hideChecks ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.toolbarTitle).setVisibility(this.hideChecks ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.toolbarIcon).setVisibility(this.hideChecks ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.linear_queueListDownload).setVisibility(hideChecks ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    /**
     * @param db_name   name of database to check in
     * @param callBacks callback when records has been loaded
     */
    private void fetchRecordSize(String db_name, FileDataBaseManager fileDataBaseManager, OnFetchComplete callBacks) {
        // check in if translation or interpretation database and fetch data from it
        callBacks.onCompleted(db_name.contains("tf") ? fileDataBaseManager.getmInterpretationDataBase().interpretationDao().getSize()
                : fileDataBaseManager.getmTranslationDataBase().translationDao().getSize());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // only reuses a holder for the same position.
        return position;
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        private TextView tvName;
        public ImageView ivIcon;
        public Button btnDownload;
        public ProgressBar progressBar;
        public TextView tvDownloadPerSize;
        private SwitchCompat btnActivate;
        private LinearLayout rl_bottom;
        private CheckBox checkBox;

        private AppViewHolder(View itemView) {
            super(itemView);
            init();
        }

        private void init() {
            // Forces the item to right-to-left whatever the app's direction is.
            ViewCompat.setLayoutDirection(itemView.findViewById(R.id._relative_item_download), ViewCompat.LAYOUT_DIRECTION_RTL);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            btnDownload = itemView.findViewById(R.id.btnDownload);
            tvDownloadPerSize = itemView.findViewById(R.id.tvDownloadPerSize);
            progressBar = itemView.findViewById(R.id.progressBar);
            btnActivate = itemView.findViewById(R.id.btn_activate);
            rl_bottom = itemView.findViewById(R.id.rl_bottom);
            checkBox = itemView.findViewById(R.id.chb_dl);

            // The database name is the array entry at the holder's layout position plus ".db3".
            // Checking the switch opens that database and counts its records. fetchRecordSize
            // calls back synchronously, so the exception thrown inside the lambda reaches the
            // catch below.
            btnActivate.setOnCheckedChangeListener((compoundButton, checked) -> {
                String name = activity.getResources().getStringArray(R.array.MTarjomeNames)[getLayoutPosition()] + ".db3"; //Get name Db  to active
                // Created on first toggle, because getActives returns null when nothing has been
                // saved.
                if (activeItems == null) {
                    activeItems = new HashSet<>();
                }
                if (checked) {
                    try {
                        FileDataBaseManager fileDataBaseManager = new FileDataBaseManager(activity, name);
                        fetchRecordSize(name, fileDataBaseManager, record_size -> {
                            if (((int) record_size) == 0) {
                                // an empty database is treated as malformed: throw so it gets removed below
                                throw new SQLiteDatabaseCorruptException();
                            }
                            Log.i("TAG", "init: database initialized successfully , data length :" + record_size);
                            // The position is recorded as active only after a nonzero record count
                            // has been confirmed.
                            activeItems.add(String.valueOf(getLayoutPosition()));
                            btnActivate.setText(App.getContext().getString(R.string.active));
                        });
                    } catch (SQLiteDatabaseCorruptException e){
                        e.printStackTrace();
                        // On failure the database file is deleted and the switch is swapped for a
                        // download button, so the user can fetch the file again.
                        App.context.deleteDatabase(name);
                        btnActivate.setVisibility(View.GONE);
                        btnDownload.setVisibility(View.VISIBLE);
                        btnDownload.setText(itemView.getContext().getString(R.string.not_download));
                        Toasty.error(App.context, App.context.getString(R.string.database_melforme_err)).show();
                        // Posted: binding an active row runs this listener while the list lays out.
                        itemView.post(() -> notifyDataSetChanged());
                    }
                } else {
                    // Unchecking removes only this row's position and touches no database.
                    activeItems.remove(String.valueOf(getLayoutPosition()));
                    btnActivate.setText(App.getContext().getString(R.string.inactive));
                }
                // Saves a copy of the set after every toggle, including a failed activation, so
                // the preferences always match activeItems.
                App.getApplicationShpEditor().putStringSet("actives", new HashSet<>(activeItems)).apply();
            });
            itemView.setOnLongClickListener(this);
        }



        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean onLongClick(View view) {
            // Selection mode opens only for audio and font lists, not for kind 0. Returning true
            // consumes the long press in every case.
            if (view == itemView && typePosition != 0) {
                updateHeader(true);
            }
            return true;
        }
    }
}
