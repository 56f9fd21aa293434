/*
 * Drives a two-step phone registration screen: the first page collects a name and mobile number,
 * checks them and asks the presenter to register, and a successful reply flips to a second page
 * where a five-digit SMS code is typed or received. The presenter reports back through
 * registerSucceed, registerFailed, postSmsSucceed and postSmsFailed. These hide the progress
 * spinner, swap the login button's handler between registration and code submission, and write
 * login flags to shared preferences. init must run before setupListeners, applySettingChanges or
 * any callback, because it looks up every widget and builds the sixty-second timer they use.
 */
package ir.drararia.hefzquran.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import es.dmoral.toasty.Toasty;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.database.local.entities.User;
import ir.drararia.hefzquran.model.Settings;
import ir.drararia.hefzquran.presenter.RegisterPresenter;
import ir.drararia.hefzquran.receiver.SmsReceiver;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.BasicActivity;
import ir.drararia.hefzquran.utils.Permissions;
import ir.drararia.hefzquran.utils.Util;
import ir.drararia.hefzquran.webApi.Retrofit.model.CallBackResponse;

import javax.inject.Inject;

import retrofit2.Response;

public class RegisterView implements IView.IViewActivity, View.OnClickListener {
    private EditText userName, phoneNo;
    private ViewFlipper viewFlipper;
    private AppCompatActivity activity;
    private Button login;
    private LinearLayout constraintLayout;
    private RegisterPresenter presenter;
    private EditText et_smsCode;
    private CheckBox keepMeSignIn;
    private CheckBox privacy;
    /**
     * Counts page flips after a successful registration; it stops at 1, so a later success from
     * resend does not flip back to the first page.
     */
    private int counter = 0;
    private ProgressBar circleProgress;
    private Button resend;
    private TextView tv_timer, skip, lawAndPrivacy;
    /**
     * Built in init and started on each successful registration; it is also handed to the SMS
     * receiver.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null until the first successful registration; after that it holds the one receiver currently
     * registered with the activity.
     */
    private SmsReceiver smsReceiver;
    @Inject
    Settings setting;
    /**
     * onClick Listener for user when manually sending the sms code
     */
    private View.OnClickListener smsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the spinner until a postSms callback hides it; the code is trimmed here,
            // unlike the automatic submit in setupListeners.
            circleProgress.setVisibility(View.VISIBLE);
            presenter.postSmsCode(et_smsCode.getText().toString().trim());
        }
    };
    private boolean validate;

    /**
     * setting stays null until injectSetting assigns it, so injection has to come before
     * checkValues.
     */
    public RegisterView(AppCompatActivity activity, RegisterPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        App.getSettingComponent().injectSetting(this);
        setting.checkValues();
    }

    /**
     * Puts the code-submit handler back on the login button so the user can try the code again.
     */
    public void postSmsFailed(String error) {
        notifyUser(error, 0);
        login.setOnClickListener(smsListener);
        circleProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * A false status code means the code was rejected and only the spinner is hidden. On
     * acceptance the timer stops, "user_registered" is always stored, and "user_login" is stored
     * only when keep-me-signed-in is checked.
     */
    public void postSmsSucceed(Response<CallBackResponse> callBackResponse) {
        if (!callBackResponse.body().getStatus().getCode()) {
            circleProgress.setVisibility(View.INVISIBLE);
            notifyUser(callBackResponse.body().getStatus().getMessage(), 0);
        } else {
            countDownTimer.cancel();
            notifyUser(callBackResponse.body().getStatus().getMessage(), 2);
            if (keepMeSignIn.isChecked()) {
                App.getApplicationShpEditor().putBoolean("user_login", true).apply();
            }
            circleProgress.setVisibility(View.INVISIBLE);
            App.getApplicationShpEditor().putBoolean("user_registered", true).apply();
        }


    }

    @Override
    public void init() {
        lawAndPrivacy = activity.findViewById(R.id.law);
        ViewCompat.setLayoutDirection(lawAndPrivacy, setting.getLayout_Direction());
        lawAndPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ViewCompat.setLayoutDirection(lawAndPrivacy, setting.getLayout_Direction());

        userName = (EditText) activity.findViewById(R.id.userName);
        phoneNo = (EditText) activity.findViewById(R.id.phone);
        keepMeSignIn = (CheckBox) activity.findViewById(R.id.keepSigned);
        privacy = (CheckBox) activity.findViewById(R.id.privacy);
        viewFlipper = (ViewFlipper) activity.findViewById(R.id.fliper);
        login = (Button) activity.findViewById(R.id.signup);
        constraintLayout = activity.findViewById(R.id.profile_constraint_root);
        et_smsCode = (EditText) activity.findViewById(R.id.et_smsCode);
        tv_timer = (TextView) activity.findViewById(R.id.tv_timer);
        skip = (TextView) activity.findViewById(R.id.skip);
        ViewCompat.setLayoutDirection(skip, setting.getLayout_Direction());
        circleProgress = activity.findViewById(R.id.circleProgress);

        userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_person, 0);
        phoneNo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_phone_android, 0);
        login.setBackgroundResource(R.drawable.register_btn_selector);
        et_smsCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_textsms, 0);
        et_smsCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_av_timer, 0);
        resend = (Button) activity.findViewById(R.id.resendSms);
        resend.setBackgroundResource(R.drawable.register_btn_selector);

        // Counts down sixty seconds in one-second ticks; when it ends it shows the resend button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // For example, 45300 ms left gives 45, which formats to "00:45", and 7 gives
                // "00:07". The string then goes through Util.toEnglish_nums.
                tv_timer.setText(Util.toEnglish_nums(String.format("%s%02d", "00:", millisUntilFinished / 1000)));


            }

            public void onFinish() {
                tv_timer.setText(activity.getString(R.string._00));
                notifyUser(activity.getString(R.string.sms_code_time_expired), 0);
                resend.setVisibility(View.VISIBLE);

            }
        };
    }

    @Override
    public void setupListeners() {
        login.setOnClickListener(this::onClick);

        resend.setOnClickListener(this::onClick);
        skip.setOnClickListener(this::onClick);
        lawAndPrivacy.setOnClickListener(this::onClick);
        et_smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts automatically whenever the text reaches exactly five characters, so
                // deleting and retyping the fifth digit posts the code again.
                if (s.length() == 5) {
                    circleProgress.setVisibility(View.VISIBLE);
                    presenter.postSmsCode(s.toString());
                }
            }
        });
    }

    /**
     * Gives the registration widgets the configured layout direction; the fields must already be
     * assigned by init.
     */
    @Override
    public void applySettingChanges() {
        ViewCompat.setLayoutDirection(activity.findViewById(R.id.reg_linear), setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(phoneNo, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(userName, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(keepMeSignIn, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(privacy, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(skip, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(et_smsCode, setting.getLayout_Direction());
        ViewCompat.setLayoutDirection(tv_timer, setting.getLayout_Direction());
    }

    @Override
    public void notifyUser(String msg, int all) {
        switch (all) {
            case 0:
                Toasty.error(activity, msg).show();
                break;
            case 1:
                Toasty.info(activity, msg).show();
                break;
            case 2:
                Toasty.success(activity, msg).show();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The login button checks in this order: network, then both fields non-empty, then the
        // privacy checkbox, then the phone format. Each failure shows its own error toast.
        if (v == login) {
            if (Util.checkNetWork(activity)) {
                if (checkValidate() && privacy.isChecked()) {
                    if (validPhone()) {
                        register();
                    } else {
                        notifyUser("شماره موبایل وارد شده معتبر نیست !", 0);
                    }
                } else if (checkValidate() && !privacy.isChecked()) {
                    notifyUser(activity.getResources().getString(R.string.not_agree), 0);
                } else {
                    notifyUser(activity.getResources().getString(R.string.check_your_inputs), 0);
                }
            } else {
                notifyUser(activity.getString(R.string.no_internet_connection), 0);
            }

        } else if (v == skip) {
            activity.startActivity(new Intent(activity.getApplicationContext(), BasicActivity.class));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            App.getApplicationShpEditor().putBoolean("user_skipped", true).apply();
        } else if (v == resend) {
            register();
        } else if (v == lawAndPrivacy) {
            privacyAndLaws();
        }
    }

    private void privacyAndLaws() {
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/law/"));
        activity.startActivity(browser);
    }

    private boolean validPhone() {
        // "09123456789" passes (11 characters starting with "09"); "9123456789" fails. The text is
        // not trimmed here, so surrounding spaces make the check fail.
        return phoneNo.getText().toString().startsWith("09") && phoneNo.getText().toString().length() == 11;
    }

    /**
     * Registration goes ahead only when the SMS-receive permission is already held; otherwise this
     * call just requests the permission and does not register.
     */
    private void register() {
        if (!Permissions.check_request_receive_sms())
            Permissions.request_receive_sms(activity);
        else {
            do_register_user();
        }
    }

    public void do_register_user() {
        circleProgress.setVisibility(View.VISIBLE);
        presenter.Register(phoneNo.getText().toString(), userName.getText().toString());
    }

    /**
     * Puts the registration handler back on the login button so the user can submit again.
     */
    public void registerFailed() {
        notifyUser(activity.getString(R.string.server_not_response), 0);
        login.setOnClickListener(this::onClick);
        circleProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Null data in the body means the server declined the registration. The resend button is
     * hidden in both branches until the timer finishes again.
     */
    public void registerSucceed(String message, Response<CallBackResponse> response) {
        resend.setVisibility(View.INVISIBLE);
        if (response.body().getData() == null) {
            notifyUser(response.body().getStatus().getMessage(), 0);
            circleProgress.setVisibility(View.INVISIBLE);
        } else {
            // The trimmed mobile is saved to preferences, and a User with the server's id is
            // handed to the presenter for local storage.
            App.getApplicationShpEditor().putString("mobile", phoneNo.getText().toString().trim()).apply();
            User user = new User();
            user.setMobile(phoneNo.getText().toString().trim());
            user.setId(response.body().getData().getId());
            presenter.insertUser(user);
            // The page flips only after the first success; later successes from resend keep the
            // SMS page showing.
            if (counter == 0) {
                handleView();
                counter++;
            }
            login.setOnClickListener(smsListener);
            notifyUser(message, 2);
            circleProgress.setVisibility(View.INVISIBLE);
            countDownTimer.start();
            // The previous receiver is unregistered first, so only one receiver listens at a time.
            if (smsReceiver != null) {
                activity.unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SmsReceiver(countDownTimer, tv_timer, activity, et_smsCode, resend);
            IntentFilter intentFilter = new IntentFilter();
            // The receiver listens for incoming-SMS broadcasts and is given the timer, timer text,
            // code field and resend button.
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            activity.registerReceiver(smsReceiver, intentFilter);
        }


    }

    /**
     * Toggles between the two pages. Going to the SMS page relabels the button and hides the
     * privacy checkbox; going back reverses both. The animations are set after the switch, so they
     * apply to later flips.
     */
    private void handleView() {
        if (viewFlipper.getDisplayedChild() == 0) {
            viewFlipper.setDisplayedChild(1);
            login.setText(activity.getResources().getString(R.string.log_in));
            privacy.setVisibility(View.INVISIBLE);

        } else {
            viewFlipper.setDisplayedChild(0);
            login.setText(activity.getResources().getString(R.string.getSmsCode));
            privacy.setVisibility(View.VISIBLE);
        }
        viewFlipper.setInAnimation(activity, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(activity, android.R.anim.slide_out_right);
    }

    /**
     * Both fields are checked before combining the results, so each empty field gets its own error
     * marker instead of stopping at the first.
     */
    private boolean checkValidate() {
        Boolean valid1, valid2;
        valid1 = validateField(phoneNo);
        valid2 = validateField(userName);
        return valid1 && valid2;
    }

    /**
     * When Util.isNull accepts the text, the field gets an error marker and false is returned.
     */
    private boolean validateField(EditText editText) {
        if (Util.isNull(editText.getText().toString())) {
            editText.setError(activity.getResources().getString(R.string.thisFeildCantbeNull));
            return false;
        } else return true;
    }

    /**
     * Returns null until the first successful registration creates a receiver.
     */
    public SmsReceiver getSmsReceiver() {
        return smsReceiver;
    }
}
