package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import apputils.AppSettingsLauncher;

/** The draw-over-other-apps permission: its check and its settings screen. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Before Android 6 the permission is granted at install. */
    public static boolean isOverlayPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the app's overlay settings, or its app settings when preferred or before Android 6. */
    public static void openPermissionSettings(Activity activity, boolean preferAppSettings) {
        if (preferAppSettings || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppSettingsLauncher.openAppSettings(activity);
        } else {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
