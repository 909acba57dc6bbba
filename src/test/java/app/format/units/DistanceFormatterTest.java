/*
 * Tests formatWithUnit, which formats a speed in metres per second in the unit given by an index:
 * 0 for km/h, 1 for mph, 2 for knots. A null speed gives the fallback text.
 */
package app.format.units;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DistanceFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void speedIsConvertedToTheUnitAndRoundedFromOneHundred() {
        assertEquals("36.0 km/h", DistanceFormatter.formatWithUnit(context, 10f, "n/a", 0));
        // 10 m/s × 3.6 = 36.0 km/h keeps one decimal; 50 m/s gives 180, which is at least 100 and
        // so has none.
        assertEquals("180 km/h", DistanceFormatter.formatWithUnit(context, 50f, "n/a", 0));
        // 10 m/s is 22.37 mph, shown as 22.4, and 19.44 knots, shown as 19.4.
        assertEquals("22.4 mph", DistanceFormatter.formatWithUnit(context, 10f, "n/a", 1));
        assertEquals("19.4 kn", DistanceFormatter.formatWithUnit(context, 10f, "n/a", 2));
        assertEquals("n/a", DistanceFormatter.formatWithUnit(context, null, "n/a", 0));
    }
}
