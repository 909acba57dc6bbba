/*
 * Checks LocationFormatter's text for coordinates, altitude and accuracy at fixed points, with the
 * Robolectric application as context. Coordinates are formatted by a type index from 0 to 6, and
 * altitude and accuracy by a unit argument. The decimal separator comes from the context's locale.
 */
package app.location2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Location at(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void eachCoordinateFormatPlacesUnitsDigitsAndHemisphere() {
        Location l = at(48.85837, -2.294481);
        // For the latitude, 0.85837 × 60 = 51.5022 gives 51.502', and 0.5022 × 60 = 30.13 gives
        // 30.1". Types 4 to 6 move the hemisphere letter in front, and type 3 replaces it with a
        // sign.
        String[] expected = {
                "48°51'30.1\"N, 2°17'40.1\"W",
                "48°51.502'N, 2°17.668'W",
                "48.85837°N, 2.29448°W",
                "+48.85837, -2.29448",
                "N48°51'30.1\", W2°17'40.1\"",
                "N48°51.502', W2°17.668'",
                "N48.85837°, W2.29448°"};
        // Each array index is the type argument for that expectation.
        for (int type = 0; type < expected.length; type++) {
            assertEquals("type " + type, expected[type], LocationFormatter.formatLatLon(context, l, type));
        }
        // Whole values are padded to the format's digits; zero counts as north and east.
        assertEquals("0.00000°N, 12.00000°E", LocationFormatter.formatLatLon(context, at(0, 12), 2));
    }

    @Test
    public void decimalSeparatorFollowsTheContextLocale() {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // A German configuration context swaps the decimal point for a comma.
        config.setLocale(Locale.GERMANY);
        Context german = context.createConfigurationContext(config);
        assertEquals("48,85837°N", LocationFormatter.formatLatitude(german, at(48.85837, 0), 2));
    }

    @Test
    public void altitudeAndAccuracyAreConvertedForImperialTypesAndSignedByText() {
        Location l = at(1, 1);
        // A location with no altitude gives an empty string.
        assertEquals("", LocationFormatter.formatAltitudeWithUnit(context, l, 0));
        l.setAltitude(-12.6);
        // Below zero, the magnitude is rounded to whole metres and the sign becomes text: 12.6
        // gives 13 and 0.7 gives 1.
        assertEquals("13 m below sea level", LocationFormatter.formatAltitudeWithUnit(context, l, 0));
        l.setAltitude(-0.7);
        assertEquals("1 m below sea level", LocationFormatter.formatAltitudeWithUnit(context, l, 0));
        l.setAltitude(100);
        // With unit 1, 100 m × 3.28084 ≈ 328.08 ft, shown as 328.
        assertEquals("328 ft above sea level", LocationFormatter.formatAltitudeWithUnit(context, l, 1));
        Location high = at(48.85837, -2.294481);
        high.setAltitude(100);
        // With type 2 and a last argument of 3, the altitude is appended in feet after the
        // coordinates, without the sea-level label.
        assertEquals("48.85837°N, 2.29448°W, 328 ft", LocationFormatter.formatLatLonWithAltitudeLabel(context, high, 2, 3));

        // With no accuracy set, the fallback string is returned unchanged.
        assertEquals("none", LocationFormatter.formatAccuracyWithUnit(context, l, "none", 0));
        l.setAccuracy(2.44f);
        // Metres keep one decimal, so 2.44 gives 2.4. Feet are whole, so 5 m × 3.28084 ≈ 16.4
        // gives 16.
        assertEquals("2.4 m", LocationFormatter.formatAccuracyWithUnit(context, l, "none", 0));
        l.setAccuracy(5f);
        assertEquals("16 ft", LocationFormatter.formatAccuracyWithUnit(context, l, "none", 1));
    }
}
