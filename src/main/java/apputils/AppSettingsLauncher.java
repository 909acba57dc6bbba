/*
 * Opens this app's details screen in the system settings, naming the app with a package: URI built
 * from the activity's own package name.
 */
package apputils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system settings screen of this app. */
public final class AppSettingsLauncher {
    private AppSettingsLauncher() {
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
