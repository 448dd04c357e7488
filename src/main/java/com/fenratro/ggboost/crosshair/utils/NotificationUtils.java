/*
 * Creating an instance registers the low-importance channel on API 26 and above.
 * getFpsNotification then builds a notification on that channel, which FpsService passes to
 * startForeground.
 */
package com.fenratro.ggboost.crosshair.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenratro.ggboost.R;

/**
 * Builds the notifications of the overlay services. The constructor creates their channel.
 */
public class NotificationUtils {

    /**
     * This id ties each notification to the channel made in the constructor, so both uses must
     * share the same value.
     */
    private static final String CHANNEL_ID = "fps_channel";

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
        // Channels exist from API 26; creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance keeps the notification silent, with no heads-up popup.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_fps), NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public Notification getFpsNotification() {
        // Below API 26 NotificationCompat ignores the channel id, so the same builder works on
        // every version. Ongoing means the user cannot swipe the notification away while the
        // service runs.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_fps))
                .setContentText(context.getString(R.string.notification_fps_big_message))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(context.getString(R.string.notification_fps_big_title))
                        .bigText(context.getString(R.string.notification_fps_big_message)))
                .setOngoing(true)
                .build();
    }
}
