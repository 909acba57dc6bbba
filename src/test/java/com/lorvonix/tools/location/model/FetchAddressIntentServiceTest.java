/*
 * Runs the address lookup service against a shadowed Geocoder that always returns one address. It
 * checks which lines come back through the ResultReceiver. The service receives a location and a
 * receiver as extras and is called synchronously through onHandleIntent. The expected list shows
 * that parts already contained in the full address line are dropped and only the remaining part is
 * sent.
 */
package com.lorvonix.tools.location.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FetchAddressIntentServiceTest.OneAddressGeocoder.class)
public class FetchAddressIntentServiceTest {
    /**
     * Extra and result keys are this prefix plus a suffix, and must match the keys the service
     * itself builds.
     */
    private static final String PREFIX = "com.lorvonix.tools.location.model.locationaddress.";

    /** A geocoder that knows one address: one full line plus its parts. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "1 Main St, Springfield");
            address.setThoroughfare("Main St");
            address.setLocality("Springfield");
            address.setCountryName("USA");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void addressLinesAreSentWithoutRepeatingTheParts() {
        // -1 is a sentinel: if the receiver is never called, the check for result code 0 fails.
        final int[] code = {-1};
        final ArrayList<String> lines = new ArrayList<>();
        // A ResultReceiver with a null handler runs onReceiveResult directly on the sending
        // thread, so results are captured before onHandleIntent returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                lines.addAll(data.getStringArrayList(PREFIX + "RESULT_DATA_KEY"));
            }
        };
        Location location = new Location("");
        location.setLatitude(39.8);
        location.setLongitude(-89.6);
        Intent intent = new Intent()
                .putExtra(PREFIX + "LOCATION_DATA_EXTRA", location)
                .putExtra(PREFIX + "RECEIVER_DATA_EXTRA", receiver);
        // The service is only created, then onHandleIntent is called directly so the work runs on
        // the test thread instead of a worker.
        FetchAddressIntentService service = Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().get();
        service.onHandleIntent(intent);
        assertEquals(0, code[0]);
        // "Main St" and "Springfield" already appear inside the full line and are left out, while
        // "USA" does not, so it follows the line.
        assertEquals(Arrays.asList("1 Main St, Springfield", "USA"), lines);
    }
}
