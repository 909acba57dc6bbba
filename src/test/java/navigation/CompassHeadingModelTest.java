/*
 * Checks CompassHeadingModel as a data-binding Observable, with a callback that records each
 * property id the model announces. The heading is the raw value corrected by the declination of
 * the last location, unless true north is switched off. Passing the same location again announces
 * nothing. The heading becomes available once both the permission and location are enabled, not
 * after the permission alone.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompassHeadingModelTest {

    @Test
    public void headingTakesTheDeclinationOfTheLocationAndAnnouncesTheBoundIds() {
        CompassHeadingModel model = new CompassHeadingModel(RuntimeEnvironment.getApplication());
        final List<Integer> ids = new ArrayList<>();
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ids.add(propertyId);
            }
        });

        model.setRawHeading(90f);
        // With no location yet, the raw heading passes through unchanged.
        assertEquals(90f, model.getHeading(), 0f);
        assertTrue(ids.contains(112));

        // Declination near Melbourne is about 11 degrees east, so true north differs from magnetic.
        Location location = new Location("gps");
        location.setLatitude(-37.8);
        location.setLongitude(145.0);
        model.onLocationChanged(location);
        assertSame(location, model.getLocation());
        assertTrue(ids.contains(92));
        ids.clear();
        model.onLocationChanged(location);
        assertTrue(ids.isEmpty());

        model.setRawHeading(100f);
        assertTrue(ids.contains(157));
        // With a delta of 1, this requires the corrected heading to differ from 100 by more than
        // one degree.
        assertNotEquals(100f, model.getHeading(), 1f);
        model.setUseTrueNorth(false);
        assertTrue(ids.contains(158));
        // With true north off, the heading is exactly the raw 100, so the earlier difference came
        // from the location's declination.
        assertEquals(100f, model.getHeading(), 0f);

        ids.clear();
        model.setPermissionGranted(false);
        assertFalse(ids.contains(94));
        model.setPermissionGranted(true);
        assertTrue(ids.contains(94));
        assertFalse(model.isHeadingAvailable());
        model.setLocationEnabled(true);
        assertTrue(ids.contains(95));
        assertTrue(model.isHeadingAvailable());
    }
}
