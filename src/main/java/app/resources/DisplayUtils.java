/*
 * Reads from a Context: display metrics, a dp-to-pixel conversion, and whether a package is
 * installed.
 */
package app.resources;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, int dp) {
        // Multiplies by the display density and rounds to the nearest pixel; at density 2.75, 16
        // dp gives 44 px.
        return Math.round(dp * getMetrics(context).density);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
