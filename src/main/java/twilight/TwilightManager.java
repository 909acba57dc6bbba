/*
 * Decides whether it is night right now. isNight first asks lastKnownLocation for the newest fix
 * it may read; with a fix it computes the sun's altitude for the current time at that place, and
 * without one it falls back to a fixed clock window.
 */
package twilight;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;

/**
 * Tells whether it is night now: from sunrise and sunset at the last known location when the app
 * may read it, else night is 22:00 to 6:00.
 */
public final class TwilightManager {
    private static TwilightManager instance;
    /**
     * Always the application context, as getInstance is the only caller of the constructor, so the
     * shared instance holds no activity.
     */
    private final Context context;

    private TwilightManager(Context context) {
        this.context = context;
    }

    public static synchronized TwilightManager getInstance(Context context) {
        if (instance == null) {
            instance = new TwilightManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isNight() {
        Location location = lastKnownLocation();
        if (location == null) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Local hour check: hours 5 and 22 count as night, 6 and 21 as day.
            return hour < 6 || hour >= 22;
        }
        return isNight(System.currentTimeMillis(), location.getLatitude(), location.getLongitude());
    }

    private Location lastKnownLocation() {
        // Without coarse location permission no provider is asked, and isNight uses the clock
        // fallback.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps whichever of the network and GPS fixes has the later timestamp; a provider
                // that throws is skipped so the other can still supply one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (IllegalArgumentException | SecurityException e) {
                // provider missing or not allowed
            }
        }
        return best;
    }

    // Sun below the horizon (altitude under -0.833 degrees) at the given time and place
    static boolean isNight(long time, double latitude, double longitude) {
        // Dividing milliseconds by 86400000 gives days since the Unix epoch, and subtracting
        // 10957.5 moves the origin, so a time of 946728000000 ms gives days 0.
        double days = (time / 86400000.0) - 10957.5; // days since J2000.0
        double meanAnomaly = Math.toRadians(357.5291 + 0.98560028 * days);
        double center = Math.toRadians(1.9148) * Math.sin(meanAnomaly)
                + Math.toRadians(0.02) * Math.sin(2 * meanAnomaly);
        double eclipticLongitude = meanAnomaly + center + Math.toRadians(102.9372) + Math.PI;
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(Math.toRadians(23.44)));
        double rightAscension = Math.atan2(Math.sin(eclipticLongitude) * Math.cos(Math.toRadians(23.44)),
                Math.cos(eclipticLongitude));
        double siderealTime = Math.toRadians(280.16 + 360.9856235 * days) + Math.toRadians(longitude);
        // The hour angle is local sidereal time, with east longitude added, minus the sun's right
        // ascension; the altitude then follows from latitude, declination and that angle.
        double hourAngle = siderealTime - rightAscension;
        double lat = Math.toRadians(latitude);
        double altitude = Math.asin(Math.sin(lat) * Math.sin(declination)
                + Math.cos(lat) * Math.cos(declination) * Math.cos(hourAngle));
        return altitude < Math.toRadians(-0.833);
    }
}
