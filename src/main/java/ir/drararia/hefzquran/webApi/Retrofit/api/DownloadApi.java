/*
 * Download endpoints that take the file URL at call time through @Url. The @Streaming ones hand
 * over the body unbuffered, while getDownloader reads the whole body into memory first.
 */
package ir.drararia.hefzquran.webApi.Retrofit.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming @GET
    Call<ResponseBody> getPageFontDownloader(@Url String fileUrl);

    @GET
    Call<ResponseBody> getDownloader(@Url String fileUrl);

    @Streaming @GET
    Call<ResponseBody> getAudioDownloader(@Url String fileUrl);

    @Streaming @GET
    Call<ResponseBody> downloadTranslation(@Url String fileUrl);

}
