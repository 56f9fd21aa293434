/*
 * Builds a Retrofit client for one backend chosen by an ApiMode.Api value. Gson converts JSON
 * bodies, and OkHttp limits connect and read waits to six seconds each. The getters then create
 * DownloadApi, UserApi or MediaApi proxies bound to that client's base URL.
 */
package ir.drararia.hefzquran.webApi.Retrofit;

import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.webApi.ApiMode;
import ir.drararia.hefzquran.webApi.Retrofit.api.DownloadApi;
import ir.drararia.hefzquran.webApi.Retrofit.api.MediaApi;
import ir.drararia.hefzquran.webApi.Retrofit.api.UserApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private Retrofit retrofit;
    private static RetrofitClient instance = null;
    private String Url;


    private RetrofitClient(int api) {
        // User selects Constants.USER_SERVICES and Application selects Constants.BASE_URL; any
        // other value leaves Url unset before it is passed to baseUrl.
        switch (api){
            case ApiMode.Api.User:
                Url = Constants.USER_SERVICES;
                break;
            case ApiMode.Api.Application:
                Url = Constants.BASE_URL;
                break;
        }

        // Connect and read each time out after 6 seconds, so a stalled response ends in a timeout
        // error delivered to the caller's failure callback.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(6, TimeUnit.SECONDS)
                .connectTimeout(6, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(Url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Each call builds a new client; retrofit belongs to the instance, so its getters use the
     * client built for its own api.
     */
    public static synchronized RetrofitClient getRetrofitInstance(int api) {
        return new RetrofitClient(api);
    }

    public DownloadApi getDownloaderApi() {
        return retrofit.create(DownloadApi.class);
    }

    public UserApi getUserApi() {
        return retrofit.create(UserApi.class);
    }

    public MediaApi getMediaApi() {
        return retrofit.create(MediaApi.class);
    }
}
