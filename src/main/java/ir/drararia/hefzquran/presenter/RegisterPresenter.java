/*
 * Drives registration: it builds a RegisterView, sends the mobile number and user name to the
 * register endpoint, posts the SMS verification code, stores a User locally and fetches the user's
 * info. Every network call is asynchronous through Retrofit instance 0. Outcomes reach the view
 * through its succeed and failed methods, or go raw to a ServerCallBack for loadInfo. The code and
 * info calls look up the user id from the stored "mobile" preference, so they rely on a local user
 * row matching that value.
 */
package ir.drararia.hefzquran.presenter;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.User;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.view.RegisterView;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;
import ir.drararia.hefzquran.webApi.Retrofit.callbacks.ServerCallBack;
import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter {

    @Inject
    AssetDataBaseManager dataBaseManager;
    private RegisterView view;


    private AppCompatActivity activity;

    public AssetDataBaseManager getDataBaseManager() {
        return this.dataBaseManager;
    }

    /**
     * The view is set up before dataBaseInjection runs, so dataBaseManager is still null while
     * init, setupListeners and applySettingChanges execute.
     */
    public RegisterPresenter(AppCompatActivity activity) {
        this.activity = activity;
        view = new RegisterView(activity, this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();

        dataBaseInjection();
    }

    public RegisterView getView() {
        return view;
    }

    /**
     * Sends name as the "username" field and mobile as the "mobile" field; a response with a body
     * leads to registerSucceed with the status message and full response, and every other outcome
     * leads to registerFailed.
     */
    public void Register(String mobile, String name) {

        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("username", name)
                .addFormDataPart("mobile", mobile)
                .build();
        RetrofitClient.getRetrofitInstance(0).getUserApi().registerUser(requestBody).enqueue(new Callback<CallBackResponse>() {
            @Override
            public void onResponse(Call<CallBackResponse> call, Response<CallBackResponse> response) {

                if (response == null) {
                    view.registerFailed();
                } else {
                    // When the body is null, the view is told through registerFailed.
                    if (response.body() != null) {
                        view.registerSucceed(response.body().getStatus().getMessage(), response);
                    } else {
                        view.registerFailed();
                    }
                }

            }

            @Override
            public void onFailure(Call<CallBackResponse> call, Throwable t) {
                view.registerFailed();
                // String.valueOf turns a null exception message into the text "null" for the log.
                Log.e("onFailure: ", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Fills the injected field first, then hands that manager to the component for its own
     * injection.
     */
    private void dataBaseInjection() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
    }

    /**
     * Sends the code with the user id resolved from the stored mobile number; the view gets the
     * full response on success or a message string on failure.
     */
    public void postSmsCode(String codeNumber) {
        String tmpUserId = LocalDataQuery.getUserIdAsPhone(dataBaseManager, App.getApplicationSharedPreferences().getString("mobile",""));

        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", codeNumber)
                .addFormDataPart("id", tmpUserId)
                .build();
        RetrofitClient.getRetrofitInstance(0).getUserApi().postSmsCode(requestBody).enqueue(new Callback<CallBackResponse>() {
            @Override
            public void onResponse(Call<CallBackResponse> call, Response<CallBackResponse> response) {
                // An answer without a body, such as a non-2xx one, goes to postSmsFailed.
                if (response.body() == null)
                    view.postSmsFailed(activity.getString(R.string.server_not_response));
                else
                    view.postSmsSucceed(response);
            }

            @Override
            public void onFailure(Call<CallBackResponse> call, Throwable t) {
                view.postSmsFailed(t.getMessage());
            }
        });
    }

    public void insertUser(User user) {
        dataBaseManager.getDB().userDao().insertNewUser(user);
    }

    /**
     * Posts the stored user's id to getUserInfo and passes the Response, or the Throwable on
     * failure, to serverCallBack.
     */
    public void loadInfo(ServerCallBack serverCallBack) {

        String tmpUserId = LocalDataQuery.getUserIdAsPhone(dataBaseManager, App.getApplicationSharedPreferences().getString("mobile",""));

        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", tmpUserId)
                .build();
        RetrofitClient.getRetrofitInstance(0).getUserApi().getUserInfo(requestBody).enqueue(new Callback<CallBackResponse>() {
            @Override
            public void onResponse(Call<CallBackResponse> call, Response<CallBackResponse> response) {
                serverCallBack.callback(response);
            }

            @Override
            public void onFailure(Call<CallBackResponse> call, Throwable t) {
                serverCallBack.callback(t);
            }
        });

    }
}
