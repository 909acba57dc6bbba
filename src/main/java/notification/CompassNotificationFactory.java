/*
 * Makes sure the compass channel exists, at low importance and without a badge, and returns a new
 * notification model for it. Outside the notification package this is the only way to get a
 * CompassNotification, because its constructor is package-private.
 */
package notification;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorvonix.compass.R;

public abstract class CompassNotificationFactory {
    /** Creates the notification's channel, if not there yet, and a new notification on it. */
    public static CompassNotification create(Context context) {
        // Creating a channel that already exists makes no second channel, so this can run on every
        // call.
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CompassNotification.CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(context.getString(R.string.notification_channel_name))
                        .setShowBadge(false)
                        .build());
        return new CompassNotification(context);
    }
}
