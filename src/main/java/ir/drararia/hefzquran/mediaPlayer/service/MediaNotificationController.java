package ir.drararia.hefzquran.mediaPlayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the playback notification's buttons (action_previous, action_play, action_next,
 * action_pause) and hands each to the running player, which listens for "action_controller" with
 * the button's action in the "action_name" extra.
 */
public class MediaNotificationController extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("action_controller")
                .setPackage(context.getPackageName())
                .putExtra("action_name", intent.getAction()));
    }
}
