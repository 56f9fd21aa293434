package ir.drararia.downloader;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files on a shared pool of threads, each file split into ranges fetched side by side.
 * Downloads are known by a tag: a paused or failed one is resumed by calling download again with
 * the same tag, from the bytes it already has. A finished download is forgotten.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final Map<String, DownloadTask> mTasks = new HashMap<>();
    private DownloadConfiguration mConfig;
    private ExecutorService mExecutor;
    private Handler mHandler;

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public void init(Context context, DownloadConfiguration config) {
        mConfig = config;
        mExecutor = Executors.newFixedThreadPool(Math.max(1, config.getMaxThreadNum()));
        mHandler = new Handler(context.getMainLooper());
    }

    public synchronized void download(DownloadRequest request, String tag, CallBack callBack) {
        DownloadTask task = mTasks.get(tag);
        if (task == null) {
            task = new DownloadTask(this, request, tag);
            mTasks.put(tag, task);
        }
        task.start(callBack);
    }

    public synchronized void pause(String tag) {
        DownloadTask task = mTasks.get(tag);
        if (task != null) {
            task.pause();
        }
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : new ArrayList<>(mTasks.values())) {
            task.pause();
        }
    }

    public synchronized DownloadInfo getDownloadInfo(String tag) {
        DownloadTask task = mTasks.get(tag);
        return task == null ? null : task.info;
    }

    synchronized void remove(String tag) {
        mTasks.remove(tag);
    }

    int getThreadNum() {
        return Math.max(1, mConfig.getThreadNum());
    }

    void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
