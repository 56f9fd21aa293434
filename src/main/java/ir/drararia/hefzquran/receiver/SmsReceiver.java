/*
 * Watches incoming SMS while registration waits for its code. Message parts are joined and their
 * digits normalised, and only the first standalone five-digit run is used; a message without one
 * changes nothing.
 */
package ir.drararia.hefzquran.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.utils.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered while the registration screen waits for its SMS: takes the five-digit code out of an
 * incoming message and puts it in the code field, which sends it on. The expiry timer is stopped.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * The lookarounds reject runs inside longer numbers: "code 123456" matches nothing, while
     * "code 12345." yields 12345.
     */
    private static final Pattern CODE = Pattern.compile("(?<![0-9])[0-9]{5}(?![0-9])");

    private CountDownTimer timer;
    private TextView tv_timer;
    private AppCompatActivity activity;
    private EditText et_smsCode;
    private Button resend;

    public SmsReceiver(CountDownTimer timer, TextView tv_timer, AppCompatActivity activity, EditText et_smsCode, Button resend) {
        this.timer = timer;
        this.tv_timer = tv_timer;
        this.activity = activity;
        this.et_smsCode = et_smsCode;
        this.resend = resend;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // With no parsable messages the timer keeps running.
        if (messages == null) {
            return;
        }
        // A long SMS arrives as several parts, and joining them first keeps a code that spans two
        // parts whole.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        // Util.toEnglish_nums runs before matching because the pattern only accepts ASCII 0-9.
        Matcher matcher = CODE.matcher(Util.toEnglish_nums(body.toString()));
        if (matcher.find()) {
            timer.cancel();
            tv_timer.setText(activity.getString(R.string._00));
            resend.setVisibility(View.INVISIBLE);
            et_smsCode.setText(matcher.group());
        }
    }
}
