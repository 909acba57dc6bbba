/*
 * Pins the strings AltitudeChangeFormatter gives for altitude changes and distances. The int
 * argument picks the units: in these cases 0 and 2 give metres or kilometres, 1 and 3 give feet or
 * miles, and 4 gives nautical miles. A unit of 5, a missing altitude and a missing location each
 * give null.
 */
package location.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AltitudeChangeFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null argument leaves the altitude unset, so the Location reports no altitude at all rather
     * than zero.
     */
    private static Location altitude(Double metres) {
        Location location = new Location("");
        if (metres != null) {
            location.setAltitude(metres);
        }
        return location;
    }

    @Test
    public void changeShowsDirectionAndMagnitudeOnlyWhenBothAltitudesAreKnown() {
        assertEquals("↓ 25 m", AltitudeChangeFormatter.formatAltitudeChange(context, 0, altitude(120.0), altitude(95.0)));
        // Going from 95 m to 120 m is +25 m, and 25 / 0.3048 = 82.02 ft, so the string shows 82
        // with an up arrow.
        assertEquals("↑ 82 ft", AltitudeChangeFormatter.formatAltitudeChange(context, 1, altitude(95.0), altitude(120.0)));
        assertEquals("= 0 m", AltitudeChangeFormatter.formatAltitudeChange(context, 0, altitude(7.0), altitude(7.0)));
        assertNull(AltitudeChangeFormatter.formatAltitudeChange(context, 0, altitude(7.0), altitude(null)));
        assertNull(AltitudeChangeFormatter.formatAltitudeChange(context, 0, null, altitude(7.0)));
    }

    @Test
    public void distanceSwitchesToTheLargerUnitAtEachBand() {
        // 999.9 m stays in metres and drops its fraction rather than rounding to 1000 m; 1000 m =
        // 3280.84 ft likewise shows 3280.
        assertEquals("999 m", AltitudeChangeFormatter.formatDistance(context, 0, 999.9));
        assertEquals("1.5 km", AltitudeChangeFormatter.formatDistance(context, 2, 1500));
        assertEquals("150 km", AltitudeChangeFormatter.formatDistance(context, 0, 150000));
        assertEquals("3280 ft", AltitudeChangeFormatter.formatDistance(context, 1, 1000));
        assertEquals("1.2 mi", AltitudeChangeFormatter.formatDistance(context, 3, 2000));
        assertEquals("250 mi", AltitudeChangeFormatter.formatDistance(context, 1, 402336));
        // 2000 m = 1.0799 nmi shows as 1.1, so the one-decimal bands round, unlike the
        // whole-number bands.
        assertEquals("1.1 nmi", AltitudeChangeFormatter.formatDistance(context, 4, 2000));
        assertNull(AltitudeChangeFormatter.formatDistance(context, 5, 2000));
    }
}
