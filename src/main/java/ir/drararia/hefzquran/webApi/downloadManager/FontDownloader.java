/*
 * Fetches a page font from /data/Page/<name>.OPG through the Application client's non-streaming
 * download endpoint. A worker thread then copies the body to hefzQuran/fonts/<name>.ttf on
 * external storage and reports the result through OnDownloadCompleted. When the write-permission
 * check fails or the body is null, it only logs. On a network failure it only shows a toast, so
 * the completion callback is not called in either of those cases.
 */
package ir.drararia.hefzquran.webApi.downloadManager;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import ir.drararia.hefzquran.interfaces.OnDownloadCompleted;
import ir.drararia.hefzquran.utils.Permissions;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.ApiMode;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class FontDownloader {
    private Context mContext;

    @Singleton
    public FontDownloader(Context context) {
        mContext = context;
    }

    /**
     * Creates the fonts folder and any missing parents under the external storage root; the result
     * of mkdirs is not checked, so a failure only shows up when the file is opened.
     */
    private void makeApplicationPrivatePackageNameDirectory() {
        String path = Environment.getExternalStorageDirectory().toString() + "/hefzQuran/fonts";

        File folders = new File(path);
        if (!folders.exists()) {
            folders.mkdirs();
        }
    }

    /**
     * Runs on a worker thread and calls back there. It writes pageName.ttf, truncating any
     * existing file, and after an IOException while copying deletes the partial file and calls
     * back with false.
     */
    private void writeFiletoExternalStorage(ResponseBody body, String pageName, OnDownloadCompleted onDownloadCompleted) {
        try {
            // The folder must exist before FileOutputStream opens the file; otherwise opening
            // throws and the inner catch reports false.
            makeApplicationPrivatePackageNameDirectory();
            String path = Environment.getExternalStorageDirectory().toString() + "/hefzQuran/fonts";
            File futureStudioIconFile = new File(path, pageName + ".ttf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte body
                // takes reads of 4096, 4096 and 1808.
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                onDownloadCompleted.onComplete(true);

            } catch (IOException e) {
                e.printStackTrace();
                futureStudioIconFile.delete();
                onDownloadCompleted.onComplete(false);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    public void startDownloadFont(final String fontName, OnDownloadCompleted onDownloadCompleted) {
        RetrofitClient.getRetrofitInstance(ApiMode.Api.Application).getDownloaderApi()
                .getDownloader("/data/Page/" + fontName + ".OPG")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (Permissions.writeExternalStorageGranted() && response.body() != null) {
                            // The disk copy runs on its own thread instead of the Retrofit
                            // callback thread; the lambda forwards isSuccess unchanged.
                            new Thread(() -> writeFiletoExternalStorage(response.body(), fontName, isSuccess -> {
                                onDownloadCompleted.onComplete(isSuccess);
                            })).start();
                        } else  {
                            Util.logString("error","response is null or permission not granted !");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(mContext, "filed !" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
