/*
 * Tracks the device location through LocationObtainer and, each time a location arrives or the
 * client connects, asks FetchAddressIntentService to turn it into address lines. The service
 * answers through AddressResultReceiver, whose callback stores the lines in addressLines and
 * passes them to every registered listener. A null location or a failed lookup clears
 * addressLines, and listeners hear of it only when it was non-null before. One shared instance is
 * reached through getInstance.
 */
package com.lorvonix.tools.location.model;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.l;

import java.util.ArrayList;
import java.util.Set;

public class LocationAndAddressObtainer extends LocationObtainer {

    private static LocationAndAddressObtainer instance = null;
    private Context appContext;
    /**
     * Null until a lookup succeeds, and set back to null when the location is unknown or a lookup
     * fails.
     */
    protected ArrayList<String> addressLines;
    protected AddressResultReceiver addressReceiver;

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // fetchAddress runs after the base handling, so it reads currentLocation as the base class
        // leaves it.
        fetchAddress();
    }

    protected LocationAndAddressObtainer(Context context, l parent, int updateInterval, int fastestInterval, int priority) {
        super(context, parent, updateInterval, fastestInterval, priority);
        // The receiver posts results to a handler on the main looper, so onReceiveResult and the
        // listener calls it makes run on the main thread.
        addressReceiver = new AddressResultReceiver(new Handler(context.getMainLooper()));
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call builds the object, passing 10000, 2000 and 2 to the base constructor;
     * later calls return that instance and ignore the context and parent they are given.
     */
    public synchronized static LocationAndAddressObtainer getInstance(Context context, l parent) {

        if (instance == null) {
            instance = new LocationAndAddressObtainer(context, parent, 10000, 2000, 2);
        }
        return instance;
    }

    public ArrayList<String> getAddressLines() {
        return addressLines;
    }

    private synchronized void notifyAddressListeners() {

        // The shared listener set is cast to AddressListener so each listener in it can be called
        // with onAddressChanged.
        for (AddressListener listener : (Set<AddressListener>) (Set) listeners) {
            listener.onAddressChanged(addressLines);
        }
    }

    public synchronized boolean addListener(LocationAndAddressObtainer.AddressListener listener) {

        // When the base call returns true, the new listener gets the current addressLines at once,
        // which is null if no lookup has finished yet.
        boolean shouldConnect = super.addLocationListener(listener);

        if (shouldConnect) {
            listener.onAddressChanged(addressLines);
        }

        return shouldConnect;
    }

    public synchronized boolean removeListener(AddressListener listener) {

        return super.removeLocationListener(listener);
    }

    /* Location Services */

    // Need to call when connected, in addition to default
    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        fetchAddress();
    }

    protected void fetchAddress() {

        if (currentLocation != null) {

            // Start service and update current location
            Intent intent = new Intent(appContext, FetchAddressIntentService.class);

            // The receiver and the location travel in the intent under these keys, so the service
            // knows what to look up and where to reply.
            intent.putExtra("com.lorvonix.tools.location.model.locationaddress.RECEIVER_DATA_EXTRA", addressReceiver);
            intent.putExtra("com.lorvonix.tools.location.model.locationaddress.LOCATION_DATA_EXTRA", currentLocation);
            appContext.startService(intent);
        } else {
            // Location is not known
            if (addressLines != null) {
                // Clearing only when the lines were non-null keeps listeners from being told about
                // null twice in a row.
                addressLines = null;

                notifyAddressListeners();
            }
        }
    }

    public static interface AddressListener extends LocationObtainer.Listener {

        public void onAddressChanged(ArrayList<String> addressLines);
    }

    class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // A result code of 0 takes the list stored under the result key; any other code clears
            // the lines, again notifying only on a change from non-null.
            if (resultCode == 0) {

                LocationAndAddressObtainer.this.addressLines = resultData.getStringArrayList("com.lorvonix.tools.location.model.locationaddress.RESULT_DATA_KEY");

                notifyAddressListeners();
            } else {

                if (LocationAndAddressObtainer.this.addressLines != null) {
                    LocationAndAddressObtainer.this.addressLines = null;

                    notifyAddressListeners();
                }
            }
        }
    }
}
