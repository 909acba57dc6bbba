package location;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public abstract class LocationSettings {
    /** Whether location is switched on in the device settings. */
    public static boolean isLocationEnabled(Context context) {
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }
}
