/*
 * Converts bearings in degrees to NATO mils, mils and gradians, turns a magnetic bearing into a
 * true one using the declination at a location and the current time, and measures a
 * three-component vector.
 */
package app.geomagnetic;

import android.hardware.GeomagneticField;
import android.location.Location;

import app.math.AngleUtils;

public abstract class Angles {
    public static int toNatoMils(float degrees) {
        // Rounding can reach a full circle, so % wraps it: 90 gives 1600, while 359.99 rounds to
        // 6400 and becomes 0.
        return Math.round((degrees * 6400.0f) / 360.0f) % 6400;
    }

    public static int toMils(float degrees) {
        return Math.round((degrees * 6000.0f) / 360.0f) % 6000;
    }

    public static int toGradians(float degrees) {
        return Math.round((degrees * 400.0f) / 360.0f) % 400;
    }

    public static float toTrueBearing(float degrees, Location location) {
        return AngleUtils.normalize(degrees + new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis()).getDeclination(), 360.0f);
    }

    /**
     * Needs at least three values, and any beyond the third are ignored; for example, {3, 4, 0}
     * gives 5.
     */
    public static double vectorLength(float[] values) {
        return Math.sqrt(((double) values[0] * values[0]) + ((double) values[1] * values[1]) + ((double) values[2] * values[2]));
    }
}
