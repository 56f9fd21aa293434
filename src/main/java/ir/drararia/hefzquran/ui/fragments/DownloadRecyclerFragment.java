/*
 * Shows one category of downloadable files in a RecyclerView and runs their downloads in two ways;
 * the category (translations, one reciter's audio, or fonts) comes from the "pos" argument.
 * Tapping a row starts or pauses one download through DownloadManager, and a DownloadCallback
 * keeps that row's DownloadStatus and visible view holder up to date. The queue and select-all
 * buttons fill the shared static downloadQueue through the adapter, show a ProgressDialog and pass
 * the head item to DownloadManagerService through static fields, listening for results with a
 * local broadcast receiver. Order matters: application is set in onCreateView, the adapter and
 * data in onViewCreated, and they are attached in onActivityCreated.
 */
package ir.drararia.hefzquran.ui.fragments;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.squareup.picasso.Picasso;

import ir.drararia.downloader.CallBack;
import ir.drararia.downloader.DownloadException;
import ir.drararia.downloader.DownloadInfo;
import ir.drararia.downloader.DownloadManager;
import ir.drararia.downloader.DownloadRequest;
import ir.drararia.hefzquran.Adapters.DownloadManagerRecyclerViewAdapter;
import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.interfaces.OnItemClickListener;
import ir.drararia.hefzquran.receiver.MyBroadCastDownloaderService;
import ir.drararia.hefzquran.service.DownloadManagerService;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.DownloaderActivity;
import ir.drararia.hefzquran.ui.customview.CircleImageView;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.DataSource;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.downloadManager.models.DownloadStatus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

/**
 * A fragment representing a list of Items.
 */
public class DownloadRecyclerFragment extends Fragment implements
        OnItemClickListener<DownloadStatus> {

    /**
     * Category codes; the "pos" argument and tabPosition are compared with them to pick the data
     * set, the directory and the service mode.
     */
    public static final int DATABASE = 0;
    public static final int AUDIO = 1;
    public static final int FONT = 2;
    public LinearLayoutManager linearLayoutManager;
    public App application;
    public DownloadManagerRecyclerViewAdapter mAdapter;
    public ProgressDialog progress;
    /**
     * Formats megabyte values with exactly two decimals for getDownloadPerSize.
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    RecyclerView recyclerView;
    private int position;
    /**
     * Static, so every instance shares it; startDownload branches on it rather than on this
     * fragment's own position field.
     */
    public static int tabPosition;
    /**
     * Static queue shared across instances; the queue and select-all handlers read its size after
     * mAdapter.makeQueue() and pass its head to startDownload.
     */
    public static Queue<DownloadStatus> downloadQueue = new LinkedList<>();
    private List<DownloadStatus> mDownloadStatuses;
    private File mDownloadDir;
    /**
     * Reciter folder name from the arguments; it must be read before getFileTypeDir, because the
     * AUDIO directory is built from it.
     */
    private String reciterFN;
    /**
     * The receiver and manager of the current local broadcast registration; registerReceiver
     * replaces them, and both stay null until the first registration, which onDestroy checks.
     */
    MyBroadCastDownloaderService broadcastReceiver;
    LocalBroadcastManager bManager;

    @Inject
    AssetDataBaseManager dataBaseManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills dataBaseManager in this fragment first, then hands that same instance to the
        // component for its own members, so the two calls must stay in this order.
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
        // The "pos" value fixes the category for the whole lifecycle; the arguments must be
        // present here.
        position = getArguments().getInt("pos");

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses application, which onCreateView has already set by this point.
        init(view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        if (getArguments() != null) {
            reciterFN = getArguments().getString("reciterFileName");
            String reciterInServer = getArguments().getString("reciterInServer");
            // Comes after the reciterFN read because the AUDIO directory depends on it.
            mDownloadDir = new File(getFileTypeDir(position));
            mAdapter = new DownloadManagerRecyclerViewAdapter(application.activity, position, linearLayoutManager, reciterFN);
            // Takes the row data from DataSource by category; the AUDIO list depends on the
            // reciter's folder name and server name.
            switch (position) {
                case DownloadRecyclerFragment.DATABASE:
                    mDownloadStatuses = DataSource.getInstance().getTranslationsData();
                    break;
                case DownloadRecyclerFragment.AUDIO:
                    mDownloadStatuses = DataSource.getInstance().getAudioData(reciterFN, reciterInServer);
                    break;
                case DownloadRecyclerFragment.FONT:
                    mDownloadStatuses = DataSource.getInstance().getFontsData();
                    break;
            }

            ((ImageView) application.activity.findViewById(R.id.toolbarBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In selection mode (hideChecks true), back leaves that mode by restoring the
                    // title and hiding the selection toolbar and queue controls; otherwise back
                    // closes the activity.
                    if (mAdapter.hideChecks) {
                        mAdapter.hideChecks = false;
                        application.activity.findViewById(R.id._relative_toolbar).setVisibility(View.GONE);
                        application.activity.findViewById(R.id.toolbarTitle).setVisibility(View.VISIBLE);
                        application.activity.findViewById(R.id.toolbarIcon).setVisibility(View.GONE);
                        application.activity.findViewById(R.id.linear_queueListDownload).setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        (application.activity).finish();
                    }
                }
            });
            mAdapter.setOnItemClickListener(this);
            // Restores downloads the DownloadManager singleton still tracks, so a reopened list
            // shows their progress, size text and status 4, the same code onDownloadPaused sets.
            for (DownloadStatus status : mDownloadStatuses) {
                DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(status.getUrl());
                if (downloadInfo != null) {
                    status.setProgress(downloadInfo.getProgress());
                    status.setDownloadPerSize(getDownloadPerSize(downloadInfo.getFinished(), downloadInfo.getLength()));
                    status.setStatus(4);
                }
            }

            if (application.activity != null) {
                application.activity.findViewById(R.id.linear_queueListDownload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // makeQueue builds the queue from the adapter's selection; the size check
                        // then reads the static downloadQueue and starts nothing when it is empty.
                        mAdapter.makeQueue();
                        if (downloadQueue.size() == 0) {
                            ((DownloaderActivity) getActivity()).getDownloaderView().notifyUser(getString(R.string.err_empty_queue), 0);
                            return;
                        }
                        // The dialog has to exist before startDownload, which sets its message.
                        initProgress();
                        // peek leaves the head in the queue; only that one item is started here.
                        startDownload(downloadQueue.peek());
                    }
                });
                application.activity.findViewById(R.id.select_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks every row for download first, then builds and checks the queue the
                        // same way the queue button does.
                        mAdapter.provideAllDataToDownload();
                        mAdapter.makeQueue();
                        if (downloadQueue.size() == 0) {
                            ((DownloaderActivity) getActivity()).getDownloaderView().notifyUser(getString(R.string.err_empty_queue), 0);

                            return;
                        }
                        initProgress();
                        startDownload(downloadQueue.peek());
                    }
                });
            }
        }
    }

    /**
     * Fills the header: for AUDIO it shows the title and the reciter image named by the arguments,
     * over themed vector drawables; for the other categories the header is hidden.
     */
    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        FrameLayout root = view.findViewById(R.id.fr_root);
        LinearLayout topper = view.findViewById(R.id.ll_topper);
        if (position == DownloadRecyclerFragment.AUDIO) {
            TextView tvTiltle = view.findViewById(R.id.tv_title);
            String title = getArguments().getString("title");
            tvTiltle.setText((title));
            CircleImageView imageView = view.findViewById(R.id.civ_reciter);
            String art = getArguments().getString("art");
            String url_art = "file:///android_asset/arts/reciter/" + art + ".jpg";
            try {
                URLEncoder.encode(url_art, "UTF-8");
                // Picasso shows the add_avatar placeholder until the asset image has loaded.
                Picasso.get().load(url_art).placeholder(R.drawable.add_avatar).into(imageView);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Both drawables are built through VectorDrawableCompat with the application's theme.
            VectorDrawableCompat d = VectorDrawableCompat.create(application.getResources(), R.drawable.reciter_voices_toper, application.getTheme());
            root.setForeground(VectorDrawableCompat.create(application.getResources(), R.drawable.activity_border, application.getTheme()));
            topper.setBackground(d);


        } else {
            topper.setVisibility(View.GONE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here because onViewCreated, init and the click handlers all reach the activity
        // through application.activity.
        application = ((App) getActivity().getApplication());
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);


        return view;
    }


    /**
     * Builds a horizontal progress dialog for queued downloads. Its cancel button deletes the
     * partial audio named by DownloadManagerService.fname, disables the manifest receiver,
     * unregisters the local receiver, cancels the service request, sets Constants.stop and
     * refreshes the list.
     */
    public void initProgress() {
        progress = new ProgressDialog(application.activity);
        progress.setMessage("در حال دانلود ... ");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setButton(application.activity.getResources().getString(R.string.cancel), (dialog, which) -> {
                    Util.deleteAudio(DownloadManagerService.fname, reciterFN);
                    stopBroadCasting();
                    unRegisterReceiver();
                    DownloadManagerService.request.cancel();
                    Constants.stop = true;
                    progress.dismiss();
                    mAdapter.notifyDataSetChanged();
                }
        );
        progress.setIndeterminate(false);
        // Back presses and outside taps do not close the dialog, so the cancel button is the only
        // way out.
        progress.setCancelable(false);
        progress.show();
    }

    /**
     * Sets up DownloadManagerService through its static fields for the current tabPosition,
     * registers a local receiver for the matching action and starts the service. initProgress must
     * run first because the dialog message is written here. If tabPosition matches no category, no
     * receiver is registered and the message is null.
     */
    public void startDownload(DownloadStatus status) {

        Intent myIntent = null;
        String message = null;
        Log.e("TAG", "startDownload: " + application.activity);
        if (tabPosition == DownloadRecyclerFragment.FONT) {
            registerReceiver("download_font");
            // The file name is the last path segment of the URL; for example, "a/b/c.ttf" gives
            // "c.ttf".
            String[] s = status.getUrl().split("/");
            DownloadManagerService.fname = s[s.length - 1];
            message = application.activity.getString(R.string.downloading_page_, status.getName());
            DownloadManagerService.mode = "FONT";

        } else if (tabPosition == DownloadRecyclerFragment.AUDIO) {
            registerReceiver("download_audio");
            // Util.toInt turns the first three characters of the file name into the number passed
            // to LocalDataQuery, which returns the name shown in the message.
            String sureName = LocalDataQuery.getSureName(Util.toInt(status.getFileName().substring(0, 3)), dataBaseManager);
            message = application.activity.getString(R.string.downloading_autiod, sureName);
            DownloadManagerService.mode = "AUDIO";
            DownloadManagerService.fname = status.getFileName();
            DownloadManagerService.reciterFolderName = reciterFN;
            DownloadManagerService.reciterInServer = getArguments().getString("reciterInServer");


        } else if (tabPosition == DownloadRecyclerFragment.DATABASE) {
            registerReceiver("download_translation");
            message = application.activity.getString(R.string.downloading_tr_, status.getName());
            DownloadManagerService.mode = "DATABASE";
            DownloadManagerService.fname = status.getFileName();

        }
        progress.setMessage(message);
        // The static fields above are set before startService, so they are in place when the
        // service starts.
        myIntent = new Intent(application.activity, DownloadManagerService.class);
        application.activity.startService(myIntent);

    }

    /**
     * Disables the MyBroadCastDownloaderService component through PackageManager. DONT_KILL_APP
     * keeps the running process alive, and the disabled state persists until the component is
     * enabled again.
     */
    private void stopBroadCasting() {
        PackageManager pm = application.activity.getPackageManager();
        ComponentName componentName = new ComponentName(application.activity, MyBroadCastDownloaderService.class);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
    /**
     * Needs an earlier registerReceiver call, because bManager and broadcastReceiver are null
     * until then.
     */
    public void unRegisterReceiver() {
        bManager.unregisterReceiver(broadcastReceiver);
    }
    /**
     * The parameter is used as the broadcast action. Any earlier receiver is unregistered first so
     * that only one listens at a time, and the new receiver is given this fragment so it can call
     * back into it.
     */
    public void registerReceiver(String filename) {

        if (bManager != null && broadcastReceiver != null) {
            bManager.unregisterReceiver(broadcastReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(filename);
        bManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastReceiver = new MyBroadCastDownloaderService(this);
        bManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mAdapter and mDownloadStatuses are built in onViewCreated, which runs before this
        // method.
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setData(mDownloadStatuses);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        // Both are still null when no download was started through the queue or select-all path.
        if (bManager != null && broadcastReceiver != null) {
            bManager.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses every DownloadManager download whenever the fragment leaves the foreground.
        DownloadManager.getInstance().pauseAll();
    }

    /**
     * Maps a category code to its storage directory; AUDIO uses reciterFN, and an unknown code
     * returns null.
     */
    private String getFileTypeDir(int fileType) {
        String typeDir = null;
        switch (fileType) {
            case DownloadRecyclerFragment.DATABASE:
                typeDir = Util.getTranslationDirectory();
                break;
            case DownloadRecyclerFragment.AUDIO:
                typeDir = Util.getAudioDirectory(reciterFN);
                break;
            case DownloadRecyclerFragment.FONT:
                typeDir = Util.getFontsDirectory();
                break;
        }
        return typeDir;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from their DownloadStatus objects, which callbacks may have changed
        // while the fragment was paused.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int pos, DownloadStatus downloadStatus) {


        // Status 3 (set by onConnected and onProgress) or 1 (set by onConnecting) marks an active
        // download, so a tap pauses it; any other status starts or resumes the download.
        if (downloadStatus.getStatus() == 3 || downloadStatus.getStatus() == 1) {
            pause(downloadStatus.getUrl());
        } else {
            download(pos, downloadStatus.getUrl(), downloadStatus);
        }
    }


    /**
     * Saves the file under the status's file name in mDownloadDir; the callback is bound to this
     * row's position and status object so its events update the right row.
     */
    private void download(int position, String url, DownloadStatus downloadStatus) {

        DownloadRequest request = new DownloadRequest.Builder().setName(downloadStatus.getFileName()).setUri(downloadStatus.getUrl()).setFolder(mDownloadDir).build();
        DownloadManager.getInstance().download(request, url, new DownloadCallback(position, downloadStatus));
    }

    /**
     * Lists the directory on the calling thread, then extracts on a background thread. Each file
     * whose name contains ".zip" is extracted into the translation directory, and the archive is
     * deleted only when extraction reports success.
     */
    private void unzipFilesAndDelete(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        // listFiles() gives null when the directory does not exist
        if (files == null) {
            return;
        }
        new Thread(() -> {
            for (File file : files) {
                if (file.getName().contains(".zip")) {
                    Util.unZip(Util.getTranslationDirectory(), file.getName(), isSuccessful -> {
                        if (isSuccessful) {
                            Util.deleteZipFile(Util.getTranslationDirectory(), file.getName());
                        }
                    });
                }
            }
        }).start();
    }


    private void pause(String url) {
        DownloadManager.getInstance().pause(url);
    }

    /**
     * Returns null for a row that is not laid out, so callers check isCurrentListViewItemVisible
     * first.
     */
    private DownloadManagerRecyclerViewAdapter.AppViewHolder getViewHolder(int position) {
        return (DownloadManagerRecyclerViewAdapter.AppViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
    }

    /**
     * Inclusive range check: with first 2 and last 7, position 5 is visible and 8 is not. With no
     * visible rows both ends are -1 (NO_POSITION), so no valid position matches.
     */
    private boolean isCurrentListViewItemVisible(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        return firstVisibleItemPosition <= position && position <= lastVisibleItemPosition;
    }

    /**
     * Converts bytes to megabytes with two decimals; for example, 5242880 of 10485760 gives
     * "5.00M/10.00M".
     */
    private String getDownloadPerSize(long downloaded, long total) {
        return DF.format(downloaded / (1024 * 1024.0f)) + "M" + "/" + DF.format(total / (1024 * 1024.0f)) + "M";
    }

    /**
     * Links one DownloadManager download to its row. Each event first writes the new status code,
     * progress or size into the shared DownloadStatus, then changes the view holder only if the
     * row is on screen, so the model stays correct for rows that are off screen.
     */
    class DownloadCallback implements CallBack {

        private DownloadStatus mDownloadStatus;
        private int mPosition;

        private DownloadCallback(int position, DownloadStatus downloadStatus) {
            this.mDownloadStatus = downloadStatus;
            this.mPosition = position;
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onConnecting() {
            // Status 1 is one of the two codes onItemClick treats as an active download.
            mDownloadStatus.setStatus(1);
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                // The button is forced visible only when its text is the resume label; otherwise
                // the layout keeps its visibility as it is.
                if (mDownloadStatus.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume)))
                    holder.btnDownload.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            }
        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            // onConnected and onProgress both set status 3.
            mDownloadStatus.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onProgress(long finished, long total, int progress) {

            String size = getDownloadPerSize(finished, total);
            // The model is updated before the visibility check, so rows that are off screen still
            // keep their current progress.
            mDownloadStatus.setProgress(progress);
            mDownloadStatus.setDownloadPerSize(size);
            mDownloadStatus.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                holder.tvDownloadPerSize.setText(size);
                holder.progressBar.setProgress(progress);
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                if (mDownloadStatus.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume)))
                    holder.btnDownload.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCompleted() {
            // Status 6 marks completion; a visible row swaps its progress bar and size text for
            // the icon.
            mDownloadStatus.setStatus(6);
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                if (mDownloadStatus.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume)))
                    holder.btnDownload.setVisibility(View.VISIBLE);
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                holder.tvDownloadPerSize.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.ivIcon.setVisibility(View.VISIBLE);
            }
            // After every completed download, all archives in the translation directory are
            // extracted and removed in the background, and then the whole list is refreshed.
            unzipFilesAndDelete(Util.getTranslationDirectory());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDownloadPaused() {
            // Status 4 is also the code onViewCreated restores for downloads the manager still
            // tracks.
            mDownloadStatus.setStatus(4);
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
                if (mDownloadStatus.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume)))
                    holder.btnDownload.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDownloadCanceled() {
            // Status 0 and an empty size text reset the row to its starting state.
            mDownloadStatus.setStatus(0);
            mDownloadStatus.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                holder.tvDownloadPerSize.setText("");
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                if (mDownloadStatus.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume)))
                    holder.btnDownload.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailed(DownloadException e) {
            // A failure sets status 5 and clears the size text; the exception is only printed.
            mDownloadStatus.setStatus(5);
            mDownloadStatus.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                DownloadManagerRecyclerViewAdapter.AppViewHolder holder = getViewHolder(mPosition);
                holder.itemView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                holder.tvDownloadPerSize.setText("");
                holder.btnDownload.setText(mDownloadStatus.getButtonText());
                if (mDownloadStatus.getButtonText().equalsIgnoreCase(App.context.getString(R.string.resume)))
                    holder.btnDownload.setVisibility(View.VISIBLE);
            }
            e.printStackTrace();
        }

    }
}
