/*
 * Downloads one file over Retrofit into local storage and reports its progress by local broadcast.
 * Before starting the service, callers set the static fname, mode (DATABASE, AUDIO or FONT),
 * reciterInServer and reciterFolderName. onHandleIntent starts a thread that picks the server path
 * by mode, runs the call synchronously and streams the body to a file chosen by mode. About once a
 * second it broadcasts a Download with the progress so far, and after the last byte it sends one
 * with progress 100. The static request and fname are shared so that NetworkStateChangeReceiver
 * can cancel the call and delete the partial file.
 */
package ir.drararia.hefzquran.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;
import ir.drararia.hefzquran.webApi.Retrofit.api.DownloadApi;
import ir.drararia.hefzquran.webApi.downloadManager.models.Download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadManagerService extends IntentService {

    /**
     * Shared with NetworkStateChangeReceiver, which cancels it on disconnect; it holds the latest
     * call built by initDownload.
     */
    public static Call<ResponseBody> request;
    public static String fname;
    public static String reciterFolderName;
    public static String reciterInServer;
    /**
     * Each of the three switches on mode recognises only DATABASE, AUDIO and FONT.
     */
    public static String mode;

    public DownloadManagerService() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The download runs on its own thread, so onHandleIntent returns at once. fname is passed
        // through Util.toEnglish_nums first and becomes both the server file name and the local
        // one.
        new Thread(()-> initDownload(Util.toEnglish_nums(fname), mode)).start();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    private void initDownload(String url, String from) {

        DownloadApi downloaderApi = RetrofitClient.getRetrofitInstance(1).getDownloaderApi();

        //create the call for the requested file type

        switch (from) {
            case "DATABASE":
                request = downloaderApi.downloadTranslation("/data/Hefz/" + url);
                break;
            case "AUDIO":
                request = downloaderApi.getAudioDownloader("data/Hefz/" + reciterInServer + "/" + url);
                break;
            case "FONT":
                request = downloaderApi.getPageFontDownloader("data/Page/" + url);
                break;
        }

        try {
            // execute blocks this worker thread until the response arrives.
            Response<ResponseBody> response = request.execute();

            // try-with-resources closes the body whether or not copying succeeds.
            try (ResponseBody body = response.body()) {
            if (body != null) {
                // The flag is cleared before copying, so a stop left over from an earlier
                // cancelled download does not abort this one at its first chunk.
                Constants.stop = false;
                downloadFile(body, url);
            } else {
                Log.e("TAG", "null response: ");
            }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void downloadFile(ResponseBody body, String url) throws IOException {
        int count;
        byte[] data = new byte[1024 * 4];
        // This is the Content-Length of the response, and the progress division below needs it to
        // be positive.
        long fileSize = body.contentLength();
        InputStream inputStream = new BufferedInputStream(body.byteStream(), 1024 * 8);
        File file = null;
        switch (mode) {
            case "DATABASE":
                Util.getTranslationDirectory();
                file = new File(Util.getTranslationDirectory(), url);
                break;
            case "AUDIO":
                File dirFile = new File(Util.getAudioDirectory(reciterFolderName));
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                file = new File(Util.getAudioDirectory(reciterFolderName), url);
                break;
            case "FONT":
                new File(Util.getFontsDirectory()).mkdirs();
                // Font files are stored with .ttf in place of the server's .OPG suffix, so 12.OPG
                // is saved as 12.ttf.
                file = new File(Util.getFontsDirectory(), url.replace(".OPG", ".ttf"));
                break;
        }
        OutputStream outputStream = new FileOutputStream(file);
        try {

        long total = 0;
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        while ((count = inputStream.read(data)) != -1) {

            // NetworkStateChangeReceiver sets this flag on disconnect. The loop then quits without
            // the completion broadcast, leaving the partial file for that receiver to delete.
            if (Constants.stop) {
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return;
            }

            total += count;
            // Example: after 2,621,440 of 5,242,880 bytes, the current size rounds 2.5 MB up to 3,
            // the total is 5.0 MB and progress is 50.
            double currentFileSize_mb = Math.round(total / Math.pow(1024, 2));
            double totalFileSize_mb = fileSize/Math.pow(1024, 2);
            int progress = (int) ((total * 100) / fileSize);
            long currentTime = System.currentTimeMillis() - startTime;
            Download download = new Download();
            download.setTotalFileSize((int)totalFileSize_mb);

            // timeCount rises by one after each send, so updates go out when elapsed time passes
            // 1, 2, 3 seconds and so on, at most one per chunk read. Chunks in between build a
            // Download that is never sent.
            if (currentTime > 1000 * timeCount) {
                download.setCurrentFileSize((int) currentFileSize_mb);
                download.setProgress(progress);
                sendNotification(download);
                timeCount++;
            }
            outputStream.write(data, 0, count);
        }
        // This is reached only when the stream ends without a stop, so progress 100 is sent only
        // for a full read.
        onDownloadComplete();
        outputStream.flush();
        outputStream.close();
        inputStream.close();
        } catch (IOException e) {
            // A failed copy deletes the incomplete file before the error goes up to initDownload.
            file.delete();
            throw e;
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    private void sendNotification(Download download) {
        sendIntent(download, "download");
    }

    /**
     * The action tells receivers which kind of download this is, and
     * MyBroadCastDownloaderService's player branches act only on download_audio.
     * LocalBroadcastManager delivers only to receivers registered with it in this process.
     */
    private void sendIntent(Download download, String extra) {
        Intent intent = null;
        switch (mode){
            case "DATABASE":
                intent = new Intent("download_translation");
                break;
            case "AUDIO":
                intent = new Intent("download_audio");
                break;
            case "FONT":
                intent = new Intent("download_font");
                break;
        }

        intent.putExtra(extra, download);
        LocalBroadcastManager.getInstance(DownloadManagerService.this).sendBroadcast(intent);
    }

    private void onDownloadComplete() {
        Download download = new Download();
        // Receivers treat progress 100 as completion, and no sizes are set on this Download.
        download.setProgress(100);
        sendIntent(download, "download");
    }
}
