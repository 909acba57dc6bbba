/*
 * Reports whether notifications can be shown by combining the runtime permission check with the
 * system's per-app notification switch.
 */
package status;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/** Whether this app may show notifications: the runtime permission (Android 13+) and the app's switch. */
public class NotificationsPermissionStatus {
    private final Context context;

    public NotificationsPermissionStatus(Context context) {
        // Keeping the application context means this object does not hold on to an activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public boolean isGranted() {
        // Below Android 13 the permission part counts as granted, so only the switch decides; from
        // 13 on both must hold.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED)
                && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
