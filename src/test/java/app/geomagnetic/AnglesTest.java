/*
 * Checks the declination correction of magnetic bearings at two real places, and the conversion of
 * a heading in degrees to other angle units and text forms. Angles does the numeric work.
 * HeadingFormatter turns a heading into text in three ways: by a unit index, as a quadrant
 * bearing, or as a cardinal letter.
 */
package app.geomagnetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import format.HeadingFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnglesTest {
    /**
     * Only the position is set on the fix, since the tests vary nothing else.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void trueBearingAddsTheLocalDeclinationAndWrapsAround() {
        // Iceland lies well west of magnetic north (declination about -10 degrees), Greenwich
        // within a few degrees of it.
        Location reykjavik = at(64.13, -21.9);
        float east = Angles.toTrueBearing(100f, reykjavik);
        assertTrue("true bearing " + east, east > 80f && east < 95f);
        // 3 degrees magnetic plus a declination near -10 falls below zero and wraps round to about
        // 353.
        float north = Angles.toTrueBearing(3f, reykjavik);
        assertTrue("wrapped bearing " + north, north > 340f && north < 360f);
        // Near Greenwich the true bearing stays within 4 degrees of the magnetic one.
        assertEquals(100f, Angles.toTrueBearing(100f, at(51.48, 0.0)), 4f);
    }

    @Test
    public void headingsConvertToEachAngleUnit() {
        // A right angle is a quarter of each full circle. Circles of 6400 NATO mils, 6000 mils and
        // 400 gradians give 1600, 1500 and 100.
        assertEquals(1600, Angles.toNatoMils(90f));
        assertEquals(1500, Angles.toMils(90f));
        assertEquals(100, Angles.toGradians(90f));
        // a full turn wraps to 0
        assertEquals(0, Angles.toNatoMils(359.99f));
        assertEquals("90°", HeadingFormatter.formatHeading(90f, 0));
        assertEquals("1600 mil", HeadingFormatter.formatHeading(90f, 1));
        assertEquals("1500 mil", HeadingFormatter.formatHeading(90f, 2));
        assertEquals("100 gon", HeadingFormatter.formatHeading(90f, 3));
        // 359.7 rounds to 360, so it shows as 0°.
        assertEquals("0°", HeadingFormatter.formatHeading(359.7f, 0));
        // The quadrant form measures from north or south toward east or west: 100 is 80 short of
        // south, and 330 is 30 west of north.
        assertEquals("S 80° E", HeadingFormatter.formatAngle(100f));
        assertEquals("N 30° W", HeadingFormatter.formatAngle(330f));
        assertEquals("N", HeadingFormatter.formatCardinal(350f));
    }
}
