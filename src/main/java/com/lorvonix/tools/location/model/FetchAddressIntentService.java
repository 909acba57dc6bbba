package com.lorvonix.tools.location.model;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
public class FetchAddressIntentService extends IntentService {
    /**
     * Reassigned from each intent in onHandleIntent. sendError and sendResult reply to the
     * receiver of the intent being handled.
     */
    protected ResultReceiver resultReceiver;
    private final String logTag = "FetchAddressIntentServi";

    /**
     * This constructor is required, and calls the super IntentService(String)
     * constructor with the name for a worker thread.
     */
    public FetchAddressIntentService() {
        super("FetchAddress");
    }

    /**
     * Adds toAdd only when it is non-null and not already contained in any fragment. Returns
     * whether it was added.
     */
    private boolean addIfAbsent(ArrayList addressFragments, String toAdd) {
        if (toAdd == null) {
            return false;
        }

        if (!containsSubstring(addressFragments, toAdd)) {
            addressFragments.add(toAdd);
            return true;
        }
        return false;
    }

    /**
     * This is a substring match, not equality. With the fragment "12 Main St, Springfield", the
     * value "Main St" counts as present and is skipped.
     */
    private boolean containsSubstring(ArrayList addressFragments, String toAdd) {
        for (int i=0; i<addressFragments.size(); ++i) {
            String fragment = (String)addressFragments.get(i);
            if (fragment.contains(toAdd)) {
                return true;
            }
        }
        return false;
    }

    private ArrayList buildAddressLines(Address address) {
        ArrayList addressFragments = new ArrayList();
        for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addressFragments.add(address.getAddressLine(i));
        }

        // The call order sets the line order: street parts first, then postal code, locality and
        // wider areas. Each part is skipped when an earlier fragment already contains it.
        addIfAbsent(addressFragments, address.getThoroughfare());
        addIfAbsent(addressFragments, address.getSubThoroughfare());
        addIfAbsent(addressFragments, address.getFeatureName());
        addIfAbsent(addressFragments, address.getPremises());

        addIfAbsent(addressFragments, address.getPostalCode());
        addIfAbsent(addressFragments, address.getLocality());
        addIfAbsent(addressFragments, address.getSubLocality());
        addIfAbsent(addressFragments, address.getAdminArea());
        addIfAbsent(addressFragments, address.getSubAdminArea());
        addIfAbsent(addressFragments, address.getCountryName());

        return addressFragments;
    }

    /**
     * The single message is wrapped in a list so that errors and results use the same key and
     * value type.
     */
    private void sendError(int resultCode, String message) {
        Bundle bundle = new Bundle();
        ArrayList messageList = new ArrayList();
        messageList.add(message);
        bundle.putStringArrayList(
                "com.lorvonix.tools.location.model.locationaddress.RESULT_DATA_KEY", messageList);
        resultReceiver.send(resultCode, bundle);
    }

    private void sendResult(int resultCode, ArrayList addressFragments) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(
                "com.lorvonix.tools.location.model.locationaddress.RESULT_DATA_KEY", addressFragments);
        resultReceiver.send(resultCode, bundle);
    }

    /**
     * Tries to get the location address using a Geocoder. If successful, sends an address to a
     * result receiver. If unsuccessful, sends an error message instead.
     *
     * This service calls this method from the default worker thread with the intent that started
     * the service. When this method returns, the service automatically stops.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String errorMessage = "";
        // The current configuration's locale is passed so that address text matches the UI
        // language.
        Geocoder geocoder = new Geocoder(this, getResources().getConfiguration().locale);
// Get the location passed to this service through an extra.
        Location location = intent.getParcelableExtra(
                "com.lorvonix.tools.location.model.locationaddress.LOCATION_DATA_EXTRA");
        resultReceiver = intent.getParcelableExtra("com.lorvonix.tools.location.model.locationaddress.RECEIVER_DATA_EXTRA");
        List<Address> addresses = null;

        try {
            // Only one match is requested, and only addresses.get(0) is used below.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
// Get just a single address.
                    1);
        } catch (IOException ioException) {
// Catch network or other I/O problems.
            errorMessage = "Service not available.";
            Log.e(logTag, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
// Catch invalid latitude or longitude values.
            errorMessage = "Invalid latitude or longitude used";
            Log.e(logTag, errorMessage + ". " +
                            "Latitude = " + location.getLatitude() +
                            ", Longitude = " +
                            location.getLongitude(), illegalArgumentException);
        }

// Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // An exception above has already set its own message. This only fills in the case of
            // an empty result.
            if (errorMessage.isEmpty()) {
                errorMessage = "No address found.";
                Log.e(logTag, errorMessage);
            }
            // Code 1 carries a one-element message list. Code 0 carries the address fragments
            // under the same key.
            sendError(1, errorMessage);
        } else {
            sendResult(0, buildAddressLines(addresses.get(0)));
        }
    }
}
