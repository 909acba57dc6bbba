/*
 * Shares device location among any number of listeners. The first listener to be added starts
 * updates from every enabled provider except passive and replays the newest last-known fix;
 * removing the last listener stops the updates. Each fix is stored, passed to a copy of the
 * listener set, and sent to FetchAddressIntentService. The service replies through a
 * ResultReceiver on the main looper, and the reply's address lines are stored and passed to the
 * listeners. The instance lock guards only the set, and listeners are called outside the lock.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationListenerCompat;

import com.lorvonix.tools.location.model.FetchAddressIntentService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks the device location through Android's LocationManager while listeners are registered,
 * and the address lines of the last location through FetchAddressIntentService. Callbacks run on
 * the main thread.
 */
public class LocationSource implements LocationListenerCompat {
    public interface Listener {
        void onLocationChanged(Location location);

        void onLocationsTracked(ArrayList<String> addressLines);
    }

    /**
     * Minimum time between updates for each provider is 2 s. The distance threshold passed with it
     * is 0, so any movement qualifies.
     */
    private static final long MIN_TIME_MS = 2000;

    private final Context context;
    private final LocationManager locationManager;
    /**
     * An insertion-ordered set keeps a listener added twice only once and notifies listeners in
     * the order they were added.
     */
    private final Set<Listener> listeners = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Location lastLocation;
    private ArrayList<String> addressLines;

    LocationSource(Context context) {
        // Holds the application context, so this long-lived object keeps no activity alive.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The first listener starts the location updates. */
    public synchronized void addListener(Listener listener) {
        // Only the change from zero listeners to one requests updates. A duplicate add returns
        // false and changes nothing.
        if (listeners.add(listener) && listeners.size() == 1) {
            requestUpdates();
        }
    }

    /** Removing the last listener stops the location updates. */
    public synchronized void removeListener(Listener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            locationManager.removeUpdates(this);
        }
    }

    /** The address lines of the last location, or null while none are known. */
    public ArrayList<String> getLocations() {
        return addressLines;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        // Without fine or coarse permission, no update is requested. requestUpdates runs again
        // only after the set has emptied and then gained a listener.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider hands on the other providers' fixes, each a second time
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, this, Looper.getMainLooper());
            Location known = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the latest time across all providers; for example, a GPS fix at
            // t=100 and a network fix at t=250 keep the network fix.
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            // Replays the newest known fix at once, which also stores it and starts an address
            // lookup.
            onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        lastLocation = location;
        // Iterates over a copy taken under the lock, so a listener can add or remove listeners
        // from inside the callback.
        for (Listener listener : snapshot()) {
            listener.onLocationChanged(location);
        }
        fetchAddress(location);
    }

    private synchronized ArrayList<Listener> snapshot() {
        return new ArrayList<>(listeners);
    }

    private void fetchAddress(Location location) {
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        // The receiver posts to the main looper's handler, so addressLines is written and
        // listeners are called on the main thread.
        intent.putExtra("com.lorvonix.tools.location.model.locationaddress.RECEIVER_DATA_EXTRA", new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Code 0 carries the address lines, any other code an error message.
                addressLines = resultCode == 0
                        ? resultData.getStringArrayList("com.lorvonix.tools.location.model.locationaddress.RESULT_DATA_KEY")
                        : null;
                for (Listener listener : snapshot()) {
                    listener.onLocationsTracked(addressLines);
                }
            }
        });
        intent.putExtra("com.lorvonix.tools.location.model.locationaddress.LOCATION_DATA_EXTRA", location);
        // Every fix starts its own lookup, and each reply overwrites addressLines, so the stored
        // lines are those of whichever reply arrives last.
        context.startService(intent);
    }
}
