/*
 * Decides which screen should open to get notifications working, and opens it. getScreenToShow
 * first checks the platform level and the current grant, then a stored flag that records whether
 * the system dialog was ever requested. request acts on that answer and sets the flag just before
 * asking. The flag lives in app-private shared preferences, so it survives restarts.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import apputils.AppSettingsLauncher;

/**
 * Asks for the notifications permission where the system still shows its dialog; after a lasting
 * refusal it opens the app's settings, and when only the app's notifications are switched off, the
 * app's notification settings.
 */
public class NotificationsPermissionRequester {
    private static final String PREFS = "notificationsPermission";
    private static final String KEY_REQUESTED = "requested";
    private static final int REQUEST_CODE = 1;

    private final SharedPreferences preferences;

    public enum Screen {
        PermissionDialog, ApplicationSettings, ApplicationNotificationsSettings
    }

    public NotificationsPermissionRequester(Context context) {
        // The application context is used, so keeping the preferences does not keep an activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Screen getScreenToShow(Activity activity) {
        // Below Android 13 there is no runtime notifications permission, and once it is granted
        // nothing is left to ask, so in both cases only the app's notification settings can help.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
            return Screen.ApplicationNotificationsSettings;
        }
        // Once asked, the system dialog shows again only while a rationale is due.
        if (!preferences.getBoolean(KEY_REQUESTED, false)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            // On the first call the flag is false, so the dialog is shown. After one denial a
            // rationale is due and the dialog is offered again. After a further denial neither
            // holds, and the app settings follow.
            return Screen.PermissionDialog;
        }
        return Screen.ApplicationSettings;
    }

    public void request(Activity activity) {
        switch (getScreenToShow(activity)) {
            case PermissionDialog:
                // The flag is written before the request, so a dialog closed without an answer
                // still counts as asked on the next call.
                preferences.edit().putBoolean(KEY_REQUESTED, true).apply();
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
                break;
            case ApplicationNotificationsSettings:
                // ACTION_APP_NOTIFICATION_SETTINGS exists from Android 8; older systems get the
                // general app settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                    break;
                }
                AppSettingsLauncher.openAppSettings(activity);
                break;
            // Only ApplicationSettings reaches this branch.
            default:
                AppSettingsLauncher.openAppSettings(activity);
        }
    }
}
