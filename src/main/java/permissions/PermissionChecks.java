/*
 * Checks location access and accepts either fine or coarse location, so a user who granted only
 * approximate location still counts as having permission; a null context gives false instead of
 * throwing.
 */
package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public abstract class PermissionChecks {
    /** Whether fine or coarse location is granted; false without a context. */
    public static boolean hasLocationPermission(Context context) {
        return context != null
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }
}
