/*
 * Checks the text LocationTextBuilder produces for each menu variant from LocationTypes and for
 * the full details variant, using one fixed location with a 35 m altitude. The arguments after the
 * address pick the coordinate format and the unit.
 */
package app.location2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.Location;

import app.location.LocationTypes;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTextBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The details text separates its lines with the JVM's line separator, so the expectation is
     * built the same way.
     */
    private static final String NL = System.getProperty("line.separator");

    private static Location location() {
        Location location = new Location("");
        location.setLatitude(48.85837);
        location.setLongitude(-2.294481);
        location.setAltitude(35);
        return location;
    }

    @Test
    public void eachMenuVariantGivesItsLines() {
        ArrayList<String> address = new ArrayList<>(Arrays.asList("1 Main St", "Paris"));
        // Format 2 gives degrees with five decimals and hemisphere letters.
        assertEquals("48.85837°N, 2.29448°W",
                LocationTextBuilder.formatLocationLines(context, LocationTypes.coordinatesSecondary, location(), address, 2, 0));
        assertEquals("48.85837°N, 2.29448°W, 35 m",
                LocationTextBuilder.formatLocationLines(context, LocationTypes.coordinatesWithAltitudePrimary, location(), address, 2, 0));
        // Unit 1 converts the 35 m: 35 × 3.28084 ≈ 114.8, shown as 115 ft.
        assertEquals("115 ft",
                LocationTextBuilder.formatLocationLines(context, LocationTypes.altitudeSecondary, location(), address, 2, 1));
        // Address lines join with ", " on one line.
        assertEquals("1 Main St, Paris",
                LocationTextBuilder.formatLocationLines(context, LocationTypes.addressPrimary, location(), address, 2, 0));
        // A null address list gives "Not available" rather than an empty string.
        assertEquals("Not available",
                LocationTextBuilder.formatLocationLines(context, LocationTypes.addressSecondary, location(), null, 2, 0));
        // Type 0 matches no variant and gives an empty string.
        assertEquals("", LocationTextBuilder.formatLocationLines(context, 0, location(), address, 2, 0));
    }

    @Test
    public void allDetailsAddAddressLinkAccuracyAndSpeed() {
        Location l = location();
        l.setSpeed(10f);
        // Format 3 gives signed degrees, and the link uses six decimals. Accuracy is unknown
        // because it was never set, and 10 m/s × 3.6 gives 36.0 km/h.
        assertEquals("+48.85837, -2.29448, 35 m" + NL + "1 Main St" + NL + "Link: geo:48.858370,-2.294481" + NL
                        + "Accuracy: unknown" + NL + "Speed: 36.0 km/h",
                LocationTextBuilder.formatLocationDetails(context, LocationTypes.allDetailsPrimary, l,
                        new ArrayList<>(Arrays.asList("1 Main St")), 3, 0, 0, 0));
    }
}
