package format;

import android.content.Context;
import android.location.Location;

import com.lorvonix.compass.R;

import java.util.Locale;

import app.geomagnetic.Angles;

/**
 * Texts of a heading given in degrees: in each angle unit, as a compass point, as a quadrant
 * angle, and of the magnetic field strength.
 */
public abstract class HeadingFormatter {
    private static final String[] CARDINALS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /** units: 0 degrees, 1 NATO mils (6400), 2 mils (6000), 3 gradians (400). */
    public static String formatHeading(float heading, int units) {
        switch (units) {
            case 1:
                return String.format(Locale.getDefault(), "%d mil", Angles.toNatoMils(heading));
            case 2:
                return String.format(Locale.getDefault(), "%d mil", Angles.toMils(heading));
            case 3:
                return String.format(Locale.getDefault(), "%d gon", Angles.toGradians(heading));
            default:
                return formatAzimuth(heading);
        }
    }

    /** The field strength in microtesla. */
    public static String formatIntensity(Context context, double intensity) {
        return context.getString(R.string.intensity_format, intensity);
    }

    /** The nearest of the eight compass points, e.g. 100 degrees gives "E". */
    public static String formatCardinal(Float heading) {
        return CARDINALS[Math.round(heading / 45f) % 8];
    }

    /** Whole degrees from north, e.g. "100°". */
    public static String formatAzimuth(Float heading) {
        return String.format(Locale.getDefault(), "%d°", Math.round(heading) % 360);
    }

    /** The angle from north or south towards east or west, e.g. 100 degrees gives "S 80° E". */
    public static String formatAngle(Float heading) {
        int degrees = Math.round(heading) % 360;
        String from = degrees <= 90 || degrees >= 270 ? "N" : "S";
        String to = degrees <= 180 ? "E" : "W";
        int angle = from.equals("N") ? (degrees >= 270 ? 360 - degrees : degrees) : Math.abs(180 - degrees);
        return String.format(Locale.getDefault(), "%s %d° %s", from, angle, to);
    }

    /** The azimuth with its compass point, e.g. "100° E". */
    public static String formatHeading(Float heading) {
        return formatAzimuth(heading) + " " + formatCardinal(heading);
    }

    /** The heading and, when known, the coordinates it was taken at. */
    public static String formatHeadingWithLocation(Float heading, Location location, String divider) {
        if (location == null) return formatHeading(heading);
        return formatHeading(heading) + divider
                + String.format(Locale.getDefault(), "%.5f, %.5f", location.getLatitude(), location.getLongitude());
    }
}
