/*
 * Builds and posts one ongoing media-style notification with id 1, so each call replaces the
 * previous one. Its previous, play and next actions broadcast to MediaNotificationController. The
 * media session and style are static and shared between calls. createNotification rebuilds the
 * session on the API check, and cancelNotifications clears both and cancels every notification of
 * the app.
 */
package ir.drararia.hefzquran.mediaPlayer.controller;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ir.drararia.hefzquran.R;
import ir.drararia.hefzquran.mediaPlayer.TrackSelector;
import ir.drararia.hefzquran.mediaPlayer.service.MediaNotificationController;
import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.ui.activities.Main;
import ir.drararia.hefzquran.utils.Util;

import java.io.IOException;

public class NotificationUtil {

    public static final String CHANNEL_ID = "channel1";
    private static MediaSessionCompat mediaSessionCompat;
    private static NotificationCompat.Style style;

    public static void createNotification(Context context, int playbackStatus, TrackSelector trackSelector, int position) {

        // The large icon comes from the reciter art asset named in the stored preferences. A read
        // failure leaves the notification without a large icon.
        String reciterArt = App.getApplicationSharedPreferences().getString("reciterArt", "menshavi");
        Bitmap icon;
        try {
            icon = Util.getBitmapFromAsset(context, "arts/reciter/" + reciterArt + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
            icon = null;
        }
        int small_icon = R.mipmap.ic_launcher;
        if (Build.VERSION.SDK_INT >= 20)
            small_icon = R.drawable.ic_music_note;

        PendingIntent pendingIntent_previous = null;
        int pendingIntent_previous_icon = 0;
        // Previous is offered only when the selector is not at position 0. Otherwise the action
        // keeps icon 0 and a null intent.
        if (trackSelector.getPosition() != 0) {
            Intent intent_previous = new Intent(context, MediaNotificationController.class);
            intent_previous.setAction("action_previous");
            // All the broadcasts use request code 0, but their different actions make the intents
            // distinct, so each gets its own PendingIntent.
            pendingIntent_previous = PendingIntent.getBroadcast(context, 0, intent_previous, PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                pendingIntent_previous_icon = R.drawable.ic_skip_previous_black;
            else
                pendingIntent_previous_icon = android.R.drawable.ic_media_previous;
        }

        Intent intent_play = new Intent(context, MediaNotificationController.class);
        intent_play.setAction("action_play");
        PendingIntent pendingIntent_play = PendingIntent.getBroadcast(context, 0, intent_play, PendingIntent.FLAG_UPDATE_CURRENT);


        PendingIntent pendingIntent_next = null;
        int pendingIntent_next_icon = 0;
        // Next is offered only when the selector's position differs from the given position. For
        // example, position 4 with the selector at 4 gives no next action.
        if (trackSelector.getPosition() != position) {
            Intent intent_next = new Intent(context, MediaNotificationController.class);
            intent_next.setAction("action_next");
            pendingIntent_next = PendingIntent.getBroadcast(context, 0, intent_next, PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                pendingIntent_next_icon = R.drawable.ic_skip_next_black;
            else
                pendingIntent_next_icon = android.R.drawable.ic_media_next;
        }

        Intent intent_pause = new Intent(context, MediaNotificationController.class);
        intent_pause.setAction("action_pause");
        // Used only as the MediaStyle cancel button intent.
        PendingIntent pendingIntent_pause = PendingIntent.getBroadcast(context, 0, intent_pause, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Util.isGreaterThanApi26()) {
            // The old session is released before a new one replaces it, so only one is held at a
            // time.
            if (mediaSessionCompat != null)
                mediaSessionCompat.release();
            mediaSessionCompat = new MediaSessionCompat(context, "tag");
            MediaMetadata mm = new MediaMetadata.Builder().putLong(MediaMetadata.METADATA_KEY_DURATION, -1).build();
            mediaSessionCompat.setMetadata(MediaMetadataCompat.fromMediaMetadata(mm));
        }
        // With no session, style keeps its earlier value, which is null after cancelNotifications
        // or before any session exists.
        if (mediaSessionCompat != null)
            style = new androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(0, 1, 2)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(pendingIntent_pause)
                    .setMediaSession(mediaSessionCompat.getSessionToken());

        Intent intent = new Intent(context.getApplicationContext(), Main.class);
        // Brings the existing Main to the front instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, 0);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(small_icon)
                .setContentTitle(Util.toPersian_nums(trackSelector.getTitle()))
                .setContentText(trackSelector.getReciter())
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(contentIntent)
                .setStyle(style)
                .setLargeIcon(icon)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .addAction(pendingIntent_previous_icon, context.getString(R.string.prev), pendingIntent_previous)
                .addAction(playbackStatus, context.getString(R.string.play), pendingIntent_play)
                .addAction(pendingIntent_next_icon, context.getString(R.string.next), pendingIntent_next)
                .setOngoing(true)
                .setAutoCancel(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        Notification notification = notificationBuilder.build();
        // Sets the built notification to ongoing and not clearable by the user.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(1, notification);
    }

    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification of the app, not only id 1.
        notificationManager.cancelAll();
        style = null;
        if (mediaSessionCompat != null)
            mediaSessionCompat.release();
        // Set to null so the next createNotification does not release this session a second time.
        mediaSessionCompat = null;
    }

}
