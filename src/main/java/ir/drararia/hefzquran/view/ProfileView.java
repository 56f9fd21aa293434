/*
 * Runs the profile screen. The constructor injects Settings. init binds the widgets and calls
 * loadUserInfo, which shows a progress dialog and asks the presenter for the profile. On server
 * success the fields are filled, the local user record is updated and saved, and the avatar is
 * loaded from cache and then from the network. On failure the stored user fills the fields
 * instead. onClick sends avatar taps to an image picker (after the storage permission), update to
 * the presenter, back to finish, and logout to deleting the user and restarting. The callbacks all
 * dismiss the shared progressDialog field, so showProgress has to run before them.
 */
package ir.drararia.hefzquran.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.User;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.ProfilePresenter;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.customview.CircleImageView;
import ir.drararia.hefzquran.utils.Constants;
import ir.drararia.hefzquran.utils.Permissions;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.Retrofit.ServerResponseHandler;
import ir.drararia.hefzquran.webApi.Retrofit.callbacks.ResponseCallBack;
import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import javax.inject.Inject;

import retrofit2.Response;

public class ProfileView implements IView.IViewActivity, View.OnClickListener {
    AppCompatActivity activity;
    CircleImageView image_avatar;
    EditText et_family, et_name, et_user;
    /**
     * Injected by ProfileView_MembersInjector, which assigns the field directly, so it cannot be
     * private; it is null until the constructor's inject call.
     */
    @Inject Settings settings;
    private Button update;
    TextView tv_mobile_value;
    private TextView logOut;
    /**
     * Null until showProgress runs, and replaced by a new dialog on each showProgress call; every
     * dismiss acts on the most recent one.
     */
    ProgressDialog progressDialog;
    ProfilePresenter presenter;

    public ProfileView(AppCompatActivity activity, ProfilePresenter profilePresenter) {
        this.activity = activity;
        this.presenter = profilePresenter;
        // Injection has to come first, because settings is still null before it and the next line
        // would fail.
        App.getSettingComponent().injectSetting(this);
        settings.checkValues();
    }

    @Override
    public void init() {
        initToolbar();
        TextView tv_name = activity.findViewById(R.id.tv_name);
        TextView tv_family = activity.findViewById(R.id.tv_family);
        TextView tv_user = activity.findViewById(R.id.tv_user);
        TextView tv_phone = activity.findViewById(R.id.tv_phone);
        logOut=activity.findViewById(R.id.logOut);
        tv_mobile_value = activity.findViewById(R.id.tv_mobile);
        update = activity.findViewById(R.id.update);
        image_avatar = activity.findViewById(R.id.imageAvatar);
        et_name = activity.findViewById(R.id.et_name);
        et_family = activity.findViewById(R.id.et_family);
        et_user = activity.findViewById(R.id.et_username);
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_person, 0);
        tv_family.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_person, 0);
        tv_user.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_person, 0);
        tv_phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_phone_android, 0);
        // Called last because its callbacks write into the EditTexts and TextView found above.
        loadUserInfo();
    }

    private void initToolbar() {
        TextView title = activity.findViewById(R.id.toolbarTitle);
        title.setText(activity.getResources().getString(R.string.profile));
        activity.findViewById(R.id.toolbarBack).setOnClickListener(this);
        ImageView toolbarIcon = activity.findViewById(R.id.toolbarIcon);
        Picasso.get().load(R.drawable.ic_baseline_person).into(toolbarIcon);
    }

    private void loadUserInfo() {
        showProgress();
        // The presenter delivers the raw response here; ServerResponseHandler picks onSuccess or
        // onFailure and also receives the current progress dialog.
        presenter.loadInfo(profileResponse -> {
            ServerResponseHandler.handle(profileResponse, new ResponseCallBack() {
                @Override
                public void onSuccess(Response<CallBackResponse> response) {
                    et_user.setText(response.body().getData().getUsername());
                    et_name.setText(response.body().getData().getFirst_name());
                    et_family.setText(response.body().getData().getLast_name());
                    tv_mobile_value.setText(response.body().getData().getMobile());
                    // The stored user is fetched again and overwritten with the server values,
                    // then re-inserted through the DAO to keep the local copy current.
                    User user = presenter.getUserAsPhone();
                    user.setName(response.body().getData().getFirst_name());
                    user.setFamily(response.body().getData().getLast_name());
                    user.setUserName(response.body().getData().getUsername());
                    // The server sends a relative avatar path, so the same USER_SERVICES prefix is
                    // added here and in cacheProfileAvatar.
                    user.setImageUrl(Constants.USER_SERVICES + response.body().getData().getAvatar());
                    presenter.dataBaseManager.getDB().userDao().insertNewUser(user);
                    // The progress dialog is dismissed inside cacheProfileAvatar's callbacks, once
                    // the image load settles.
                    cacheProfileAvatar(response.body().getData().getAvatar());
                }

                @Override
                public void onFailure(Throwable t) {
                    // Fall back to the locally stored user
                    User user = presenter.getUserAsPhone();
                    // With no local user there is nothing to show, so the method returns before
                    // touching the fields.
                    if (user == null) {
                        notifyUser(activity.getString(R.string.suer_not_found_404), 0);
                        return;
                    } else if (user.getName() == null && user.getFamily() == null) {
                        notifyUser(activity.getString(R.string.incomplete_profile), 0);
                    }
                    et_user.setText(user.getUserName());
                    et_name.setText(user.getName());
                    et_family.setText(user.getFamily());
                    tv_mobile_value.setText(user.getMobile());
                    // NetworkPolicy.OFFLINE makes Picasso read only its cache, so no request is
                    // made while offline; the placeholder is shown meanwhile.
                    Picasso.get().load(user.getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.user_photo).into(image_avatar);
                    App.getApplicationShpEditor().putString("avatarUrl", user.getImageUrl()).apply();
                    // Java string concatenation turns a null part into the text "null", e.g. name
                    // "Ali" with a null family stores "Ali null".
                    App.getApplicationShpEditor().putString("userName", user.getName() + " " + user.getFamily()).apply();
                    progressDialog.dismiss();
                }
            }, progressDialog);
        });
    }

    @Override
    public void setupListeners() {
        image_avatar.setOnClickListener(this);
        update.setOnClickListener(this);
        logOut.setOnClickListener(this);
    }

    @Override
    public void applySettingChanges() {
        // Direction 0 is ViewCompat's left-to-right value; any other value turns the back arrow
        // 180 degrees to face the right-to-left way.
        activity.findViewById(R.id.toolbarBack).setRotation(settings.getLayout_Direction() == 0 ? 0f : 180f);
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.toolbar), settings.getLayout_Direction());
    }

    @Override
    public void notifyUser(String message, int id) {
        // Ids 0, 1 and 2 select error, info and success toasts; any other id shows nothing.
        switch (id) {
            case 0:
                Toasty.error(activity, message).show();
                break;
            case 1:
                Toasty.info(activity, message).show();
                break;
            case 2:
                Toasty.success(activity, message).show();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Widgets are matched by reference to the fields set in init; the toolbar back button has
        // no field, so it is matched by id below.
        if (v == image_avatar) {
            if (!Permissions.readExternalStorageGranted()) {
                // The result of the request arrives in the activity under request code 20; the
                // picker opens only on a later tap once permission is granted.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 20);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back to the activity's result handler with request code
                // 10.
                activity.startActivityForResult(intent, 10);
            }
        } else if (v == update) {
            if (!Util.checkNetWork(activity)) {
                notifyUser(activity.getString(R.string.need_connection_to_update), 0);
            } else if (checkNullFields()) {
                notifyUser(activity.getResources().getString(R.string.nullFeildError), 0);
            } else {
                // The EditText widgets themselves are passed, so the presenter reads their text.
                presenter.updateProfileInfo(et_name, et_family, et_user);
            }
        } else if (v.getId() == R.id.toolbarBack) {
            activity.finish();
            // Runs after finish so the closing screen fades out instead of using the default
            // transition.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (v == logOut) {
            // Logout removes the local user and clears the registration flag and stored mobile
            // before the restart, so the restarted app finds no logged-in user.
            User user = presenter.getUserAsPhone();
            presenter.dataBaseManager.getDB().userDao().delete(user);
            App.getApplicationShpEditor().putBoolean("user_registered", false).apply();
            App.getApplicationShpEditor().putString("mobile",null).apply();
            notifyUser(activity.getString(R.string.loged_out), 1);
            showProgress();
            // Restart the app shortly after logging out
            new Handler().postDelayed(() -> {
                progressDialog.dismiss();
                Util.doRestart(activity);
            }, 3000);
        }
    }

    // True only when all three fields are empty
    private boolean checkNullFields() {
        return Util.isNull(et_user.getText().toString()) && Util.isNull(et_family.getText().toString()) && Util.isNull(et_name.getText().toString());
    }


    public CircleImageView getImage_avatar() {
        return image_avatar;
    }


    /**
     * Each call builds a new non-cancelable dialog, so the user cannot dismiss it by tapping back
     * or outside it.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.sc_gen_progress));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }


    /**
     * url is the relative avatar path from the server. The first attempt reads only Picasso's
     * cache. On a cache miss, the second attempt goes to the network and falls back to the header
     * drawable. Each outcome dismisses the progress dialog, and a final failure also shows the
     * exception message.
     */
    public void cacheProfileAvatar(String url) {
        // Try the cached avatar first, then load it from the network
        Picasso.get().load(Constants.USER_SERVICES + url).networkPolicy(NetworkPolicy.OFFLINE).into(image_avatar, new Callback() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(Constants.USER_SERVICES + url).error(R.drawable.header).into(image_avatar, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                        notifyUser(e.getMessage(), 0);
                    }
                });
            }
        });
    }
}
