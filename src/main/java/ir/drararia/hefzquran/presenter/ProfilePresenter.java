/*
 * Drives the profile screen: it builds a ProfileView, sends the edited names and an optional
 * avatar file to the user API, and fetches the user's info from the server. The signed-in user is
 * found in the local database through the "mobile" value in the app's shared preferences. The same
 * three text fields update both the local User row and the remote record. Server answers reach the
 * view as a notice plus a progress dismissal, or, for loadInfo, go raw to the caller's callback.
 */
package ir.drararia.hefzquran.presenter;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import ir.drararia.hefzquran.R;

import ir.drararia.hefzquran.database.AssetDataBaseManager;
import ir.drararia.hefzquran.database.local.LocalDataQuery;
import ir.drararia.hefzquran.database.local.entities.User;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Profile;
import ir.drararia.hefzquran.utils.FileUtils;
import ir.drararia.hefzquran.view.ProfileView;
import ir.drararia.hefzquran.webApi.Retrofit.RetrofitClient;
import ir.drararia.hefzquran.webApi.Retrofit.callbacks.ServerCallBack;
import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter {
    @Inject
    public AssetDataBaseManager dataBaseManager;
    private ProfileView view;
    /**
     * Set only when the picked image resolves to a file; otherwise it keeps the value from an
     * earlier call, or null if none was ever set.
     */
    private MultipartBody.Part imagePart;
    private AppCompatActivity appCompatActivity;

    /**
     * Injection runs first, so dataBaseManager is set before the view is built; the view is then
     * set up in the order init, setupListeners, applySettingChanges.
     */
    public ProfilePresenter(AppCompatActivity appCompatActivity) {
        injectDataBase();
        this.appCompatActivity = appCompatActivity;
        view = new ProfileView(appCompatActivity, this);
        view.init();
        view.setupListeners();
        view.applySettingChanges();
    }

    public void updateProfileInfo(EditText userFirstName, EditText userFamilyName, EditText userNickName) {
        view.showProgress();
        String tmpUserId = LocalDataQuery.getUserIdAsPhone(dataBaseManager, App.getApplicationSharedPreferences().getString("mobile",""));
        User tmpUser = getUserAsPhone();
        // Both the id and the local User must be found; if either is missing, no request is sent
        // and the spinner is closed.
        if (tmpUserId == null || tmpUser == null) {
            view.dismissProgress();
            return;
        }

        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), tmpUserId);
        RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), userFirstName.getText().toString());
        RequestBody family = RequestBody.create(MediaType.parse("multipart/form-data"), userFamilyName.getText().toString());
        RequestBody username = RequestBody.create(MediaType.parse("multipart/form-data"), userNickName.getText().toString());

        // The local row is rewritten through insertNewUser before the request goes out, so it
        // keeps the new names whatever the server answers.
        tmpUser.setName(userFirstName.getText().toString());
        tmpUser.setFamily(userFamilyName.getText().toString());
        tmpUser.setUserName(userNickName.getText().toString());
        dataBaseManager.getDB().userDao().insertNewUser(tmpUser);

        // The cast requires the presenter's activity to be a Profile; the "avatar" part takes its
        // file name from getImageAvatart.
        File userAvatar = FileUtils.getFile(appCompatActivity, ((Profile) appCompatActivity).getImage_uri());
        if (userAvatar != null) {
            RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), userAvatar);
            imagePart = MultipartBody.Part.createFormData("avatar", ((Profile) appCompatActivity).getImageAvatart().getName(), filePart);
        }

        // First and family names are joined by one space, e.g. "A" and "B" give "A B". Only a
        // successful update stores this value.
        final String fullName = userFirstName.getText().toString() + " " + userFamilyName.getText().toString();

        // Runs asynchronously on Retrofit instance 0; every callback path below closes the
        // spinner.
        RetrofitClient.getRetrofitInstance(0).getUserApi().updateProfileInfo(id, name, family, username, imagePart).enqueue(new Callback<CallBackResponse>() {
            @Override
            public void onResponse(Call<CallBackResponse> call, Response<CallBackResponse> response) {
                // A false status code notifies with level 0. A true code notifies with level 2,
                // saves the full name and caches the returned avatar.
                if (response.body() == null) {
                    view.notifyUser(appCompatActivity.getString(R.string.server_not_response), 0);
                    view.dismissProgress();
                    return;
                }
                if (!response.body().getStatus().getCode()) {
                    view.notifyUser(response.body().getStatus().getMessage(), 0);
                    view.dismissProgress();
                } else {
                    view.notifyUser(response.body().getStatus().getMessage(), 2);
                    view.dismissProgress();
                    App.getApplicationShpEditor().putString("user_full_name", fullName).apply();
                    view.cacheProfileAvatar(response.body().getData().getAvatar());
                }
            }

            @Override
            public void onFailure(Call<CallBackResponse> call, Throwable t) {
                view.notifyUser(t.getMessage(), 0);
                view.dismissProgress();
            }
        });

    }

    /**
     * Posts the stored user's id and hands the raw Response, or the Throwable on failure, to
     * finishCallback; when no id is found, no request is made and the callback is never called.
     */
    public void loadInfo(ServerCallBack finishCallback) {

        String tmpUserId = LocalDataQuery.getUserIdAsPhone(dataBaseManager, App.getApplicationSharedPreferences().getString("mobile",""));

        if (tmpUserId != null) {
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("id", tmpUserId)
                    .build();
            RetrofitClient.getRetrofitInstance(0).getUserApi().getUserInfo(requestBody).enqueue(new Callback<CallBackResponse>() {
                @Override
                public void onResponse(Call<CallBackResponse> call, Response<CallBackResponse> response) {
                    finishCallback.callback(response);
                }

                @Override
                public void onFailure(Call<CallBackResponse> call, Throwable t) {
                    finishCallback.callback(t);
                }
            });
        }
    }

    public ProfileView getView() {
        return view;
    }

    /**
     * Fills this object's injected field first, then passes that manager to the component for its
     * own injection; the second call depends on the field the first one set.
     */
    private void injectDataBase() {
        App.getAssetDatabaseComponent().injectDataBase(this);
        App.getAssetDatabaseComponent().inject(dataBaseManager);
    }

    /**
     * Finds the local User whose phone matches the stored "mobile" preference, with an empty
     * string as the default key.
     */
    public User getUserAsPhone() {
        return dataBaseManager.getDB().userDao().getUserAsPhone(App.getApplicationSharedPreferences().getString("mobile", ""));
    }
}
