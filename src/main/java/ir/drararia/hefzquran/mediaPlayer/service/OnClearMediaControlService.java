package ir.drararia.hefzquran.mediaPlayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ir.drararia.hefzquran.mediaPlayer.asyncTasks.MediaPlayerExecuter;
import ir.drararia.hefzquran.mediaPlayer.controller.NotificationUtil;

/**
 * Runs while the recitation plays. When the user clears the app from the recent tasks, the
 * playback notification is removed and the player stopped.
 */
public class OnClearMediaControlService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationUtil.cancelNotifications(this);
        MediaPlayerExecuter.stopMediaPlayer();
        stopSelf();
    }
}
