/*
 * Drives a CoordinateField under Robolectric through its numbered formats and its free-text mode,
 * setting either the value or the typed parts and then reading both back. Each test uses one field
 * instance, which carries the value across format switches, so each step depends on the state the
 * earlier calls left. The assertions pin down three things: how a decimal value splits into the
 * parts of each format, which hemisphere index marks south or west, and that a part outside its
 * limit leaves no latitude and sets the error flag.
 */
package app.geo.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoordinateFieldTest {
    private final CoordinateField field = new CoordinateField(RuntimeEnvironment.getApplication());

    @Test
    public void valueSurvivesEveryFormatAndTheFreeText() {
        field.setLatitude(-33.5);
        field.setLongitude(18.25);
        // Before any format is set, the seconds slot holds the signed whole degrees: -33 for
        // -33.5.
        assertEquals("-33", field.getLatSeconds());
        field.setFormat(4);
        // In format 4, -33.5 splits into 33 and 0.5 × 60 = 30 minutes, with hemisphere 1 for south
        // and 0 for the east longitude.
        assertEquals("33", field.getLatDegrees());
        assertEquals("30", field.getLatMinutes());
        assertEquals(1, field.getLatHemisphere());
        assertEquals(0, field.getLonHemisphere());
        field.setFormat(5);
        // Format 5 puts the fraction of 18.25 into the seconds slot as 0.25 × 60 = 15.
        assertEquals("15", field.getLonSeconds());
        field.setFormat(6);
        // refresh is called before the value is read back from the parts.
        field.refresh();
        assertEquals(-33.5, field.getLatitude(), 1e-9);
        assertEquals(18.25, field.getLongitude(), 1e-9);
        field.setFormat(100);
        assertEquals("-33.5, 18.25", field.getCoordinateText());
        // In free text the hemisphere letters give the signs: N keeps 12.5 positive and W makes
        // 7.25 negative. refresh then reads the text into the value.
        field.setCoordinateText("N12.5 W7.25");
        field.refresh();
        assertEquals(12.5, field.getLatitude(), 1e-9);
        assertEquals(-7.25, field.getLongitude(), 1e-9);
        field.setFormat(4);
        // Format 4 splits 7.25 into 7 and 0.25 × 60 = 15, with hemisphere 1 for west.
        assertEquals("7", field.getLonDegrees());
        assertEquals("15", field.getLonMinutes());
        assertEquals(1, field.getLonHemisphere());
    }

    @Test
    public void typedPartsAreCheckedAgainstTheirLimits() {
        field.setFormat(5);
        field.setLatMinutes("12");
        // In format 5 the seconds slot counts sixtieths, so 75 is over its limit. With 30 it gives
        // 12 + 30/60 = 12.5, which hemisphere 1 then negates.
        field.setLatSeconds("75");
        assertNull(field.getLatitude());
        assertTrue(field.hasLatError());
        field.setLatSeconds("30");
        field.setLatHemisphere(1);
        assertEquals(-12.5, field.getLatitude(), 1e-9);
        assertFalse(field.hasLatError());

        field.setFormat(3);
        // In format 3, seconds 90 with fraction 5 reads as 90.5, which is past the 90-degree
        // latitude limit.
        field.setLatSeconds("90");
        field.setLatFraction("5");
        assertNull(field.getLatitude());
        assertTrue(field.hasLatError());
    }

    @Test
    public void aHemisphereSwitchOrALoneMinusGivesTheValueAsTyped() {
        field.setFormat(6);
        // Format 6 joins the seconds slot and the fraction as 12.5.
        field.setLatSeconds("12");
        field.setLatFraction("5");
        assertEquals(12.5, field.getLatitude(), 1e-9);
        field.setLatHemisphere(1);
        assertEquals(-12.5, field.getLatitude(), 1e-9);

        // A lone minus is minus zero degrees: with the fraction 5 it gives -0.5, and no error.
        field.setFormat(3);
        field.setLatSeconds("-");
        assertEquals(-0.5, field.getLatitude(), 1e-9);
        assertFalse(field.hasLatError());
    }

    @Test
    public void unreadableOrOutOfRangeTextIsRefused() {
        field.setFormat(100);
        // 95.0 is outside the latitude range, so the text is refused: it gives an error message
        // and no latitude.
        field.setCoordinateText("95.0, 10.0");
        field.refresh();
        assertNull(field.getLatitude());
        assertTrue(field.hasErrorMessage());
        field.setCoordinateText("45.0, 10.0");
        field.refresh();
        assertEquals(45.0, field.getLatitude(), 1e-9);
        assertFalse(field.hasErrorMessage());
    }
}
