package compass;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.geomagnetic.Angles;
import app.location2.TextListUtils;
import app.settings.UnitPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import format.HeadingFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import location.LocationSettings;
import location.LocationSource;
import location.LocationSourceFactory;
import location.StateMonitor;

import notification.CompassNotification;
import notification.CompassNotificationFactory;

import res.IntegerIds;

import sensor.orientation.OrientationSensor;
import sensor.orientation.OrientationSensorFactory;
import sensor.orientation.SensorBase;

/**
 * Runs on the service's background looper, so arg1 commands are processed one at a time. Listener
 * callbacks are reposted to the main thread. started covers sensors, the location client and
 * preference listeners. A shown notification always implies started.
 */
public final class CompassHandler extends Handler implements SensorBase.SensorUpdateListener, LocationSource.Listener, SharedPreferences.OnSharedPreferenceChangeListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, StateMonitor.Listener {
    /* Commands sent in arg1 of handler messages */
    static final int SET_NOTIFICATION_COLOR = 1;
    static final int INIT_SERVICE = 2;
    static final int INIT_HIDE_NOTIFICATION = 3;
    static final int PAUSE_STATE_CHANGE = 4;
    static final int INIT_BOUND = 5;

    /* Location and sensor sources */
    protected LocationSource locationSource;
    protected OrientationSensor sensors;

    /* Private data */
    private CompassService service;
    private CompassNotification notifier;
    private boolean started;
    private GoogleApiClient googleClient;
    private StateMonitor preferenceListener;
    private int samplingRate;
    private boolean notificationShown = false;
    private boolean notificationPosted;
    private boolean sensorsPending = false;
    private int notificationFlags = 0;

    /* Stores the delay between notification updates. */
    private int delayMs;

    /* Stores a reference to the UI handler. */
    private Handler uiHandler;

    public CompassHandler(Looper looper, CompassService service) {
        super(looper);

        // remember service reference
        this.service = service;

        // store UI handler reference
        uiHandler = new Handler(this.service.getMainLooper());

        // set delay milliseconds from service resources
        delayMs = this.service.getResources().getInteger(IntegerIds.notification_update_delay);

        // create client
        googleClient = new GoogleApiClient.Builder(this.service)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
    }

    /* Allows UI updates if notification is shown. */
    private Runnable updateRunnable = new Runnable() {
	    @Override
	    public void run() {
		// we need to check if we've been shut off without a
		// notification to end our thread
		if(notificationShown) {
		    // update notification content
		    refreshNotification();

		    // schedule next update
		    postDelayed(updateRunnable, delayMs);
		}
	    }
	};

    private void dispatchHeading(final float heading, final float[] rawSensorValues) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterated on the main thread. Collected listeners are skipped here, not removed.
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onHeadingChanged(heading, rawSensorValues);
                    }
                }
            }
        });
    }

    private void dispatchLocations(final ArrayList<String> locations) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onLocationsTracked(locations);
                    }
                }
            }
        });
    }

    private void dispatchConnectionSuspended() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onConnectionSuspended();
                    }
                }
            }
        });
    }

    private void dispatchCalibration(final boolean calibrated, final boolean accuracy) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onCalibrationChanged(calibrated, accuracy);
                    }
                }
            }
        });
    }

    private void dispatchLocationChanged(final Location location) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onLocationChanged(location);
                    }
                }
            }
        });
    }

    private void dispatchLocationUnavailable() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onLocationUnavailable();
                    }
                }
            }
        });
    }

    private void dispatchPaused(final boolean paused) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onPausedChanged(paused);
                    }
                }
            }
        });
    }

    private void dispatchSensorsUnavailable() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onSensorsUnavailable();
                    }
                }
            }
        });
    }

    private void dispatchSensorsAvailable() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<WeakReference<CompassListener>> clients = service.clients;
                Iterator<WeakReference<CompassListener>> i = clients.iterator();

                while(i.hasNext()) {
                    CompassListener curr = i.next().get();
                    if(curr != null) {
                        curr.onSensorsAvailable();
                    }
                }
            }
        });
    }

    /* Triggered when the sensors have produced data. */
    @Override
    public void onUpdate(float heading, float[] rawSensorValues) {
        dispatchHeading(heading, rawSensorValues);
    }

    @Override
    public void onSensorsUnavailable() {
        dispatchSensorsUnavailable();
    }

    @Override
    public void onSensorsAvailable() {
        dispatchSensorsAvailable();
    }

    /* Triggered when our location listener receives location updates. */
    @Override
    public void onLocationsTracked(ArrayList<String> locations) {
        // update the current locations
        dispatchLocations(locations);
    }

    /**
     * Handles the commands sent by the service.
     * */
    @Override
    public void handleMessage(Message message) {
        if(message.arg1 == SET_NOTIFICATION_COLOR) {
            // The color may arrive before any notification exists. The service has already saved
            // it, and INIT_SERVICE applies it later.
            if(notifier != null) {
                notifier.setBackgroundColor(message.arg2);
            }
        } else if(message.arg1 == INIT_SERVICE) {
            // start everything
            startSensors();

            // show notification
            showNotification();

            // set our wanted color
            notifier.setBackgroundColor(message.arg2);
        } else if(message.arg1 == INIT_HIDE_NOTIFICATION) {
            // only hide notification
            hideNotification();

            // Sensors keep running while a client is bound, even with the notification hidden.
            if(!service.isBound()) {
                // teardown
                stopSensors();
            }
        } else if(message.arg1 == PAUSE_STATE_CHANGE) {
            if(sensors != null) {
                // arg2 is 1 when a pause was requested
                if(message.arg2 == 1) sensors.pause();

                else sensors.resume();
            }
        } else if(message.arg1 == INIT_BOUND) {
            // if we're bound, process until unbound
            if(service.isBound()) {
                // start everything
                startSensors();

                // change sampling rate if something is displayed
                if(notificationShown) applySamplingRate();
            }

            // if we aren't showing a notification...
            else if(!notificationShown) {
                // tear everything down
                stopSensors();
            }

            else {
                // Here the notification is shown, which implies startSensors ran, so sensors is
                // not null.
                if(!sensors.isPaused()) {
                    applySamplingRate();
                }
            }
        }
    }

    /**
     * A helper method that sets the sensor delay depending on whether a
     * client is bound to the service.
     * */
    private void applySamplingRate() {
        // A no-op until sensors exist. Bound clients get the user's rate, and the background falls
        // back to SENSOR_DELAY_NORMAL.
        if(started) {
            // if we're actively requesting data...
            if(service.isBound()) {
                // configure the sensors (if not already) to new delay
                sensors.setSensorDelay(samplingRate);
            }

            // in the background, keep it less engaging...
            else sensors.setSensorDelay(SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Creates the location source once the Google API client is connected.
     * */
    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(Bundle connectionHint) {
        // The connection can complete after stopSensors. started is then false and no location
        // source is created.
        if(started) {
            // The listener added here is removed in stopSensors.
            if(locationSource != null) locationSource.removeListener(this);
            locationSource = LocationSourceFactory.get(service, googleClient);
            locationSource.addListener(this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        dispatchConnectionSuspended();
    }

    /**
     * Triggered when the sensor calibration state changes.
     * */
    @Override
    public void onCalibrationChanged(final boolean calibrated, final boolean accuracy) {
        dispatchCalibration(calibrated, accuracy);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        dispatchLocationUnavailable();
    }

    @Override
    public void onLocationChanged(final Location location) {
        dispatchLocationChanged(location);
    }

    @Override
    public void onStateChanged(boolean paused) {
        // if showing notification...
        if(notificationShown) {
            // update the on/pause state
            notifier.setState(paused);
        }

        dispatchPaused(paused);
    }

    /**
     * Purpose: Trigger updates to text and notification when any shared
     * preference has been changed.
     * */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // if we're showing the notification and shifting to true heading...
        if(notificationShown && key.equals("pref_true_heading_primary")) {
            // apply it without having to restart everything
            UnitPreferences prefs = new UnitPreferences(service);
            notifier.setTrueHeadingPrimary(prefs.isTrueHeadingPrimary());
        }

        // if the preference change was for the sampling rate...
        else if(key.equals("pref_sensor_sampling_rate")) {
            // get sampling rate from user preferences
            UnitPreferences up = new UnitPreferences(service);
            int newRate = up.getSamplingRate();

            // if a change has occurred, reset our listeners
            if(newRate != samplingRate) {
                // remember the new sampling rate
                samplingRate = newRate;

                // apply only if something is bound
                if(service.isBound()) {
                    applySamplingRate();
                }
            }
        }

        // otherwise, if the heading shift key...
        else if(key.equals("pref_heading_shift")) {
            // we're only doing this if we're tracking
            if(started) {
                UnitPreferences up = new UnitPreferences(service);

                // get shift from preferences
                sensors.setDeclination(up.getHeadingShift());

                // dispatch updates with new declination
                dispatchHeading(sensors.getAzimuth(), sensors.getGeomagnetic());
            }
        }

        // otherwise, if the notification priority key...
        else if(key.equals("pref_notification_priority")) {
            // we're only doing this when we have a notification
            if(notificationShown) {
                UnitPreferences up = new UnitPreferences(service);

                // apply with new priority
                notifier.setPriority(up.getNotificationPriority());
            }
        }
    }

    /**
     * Purpose: Begin listening for sensor events.
     * */
    private void startSensors() {
        // if we're already tracking, never mind...
        if(started) return;

        // at this point, we will be tracking.
        started = true;

        // begin listening to state changes from the Google API client
        googleClient.connect();

        // begin listening for sensor events
        sensors = OrientationSensorFactory.get(service);

        // create preference helper
        UnitPreferences up = new UnitPreferences(service);
        // samplingRate must be read first because applySamplingRate uses it. started is already
        // true, so the rate is applied.
        samplingRate = up.getSamplingRate();
        applySamplingRate();
        sensors.setDeclination(up.getHeadingShift());
        sensors.addListener(this);

        // A client still connected from an earlier start reports no connection again
        if(googleClient.isConnected()) onConnected(null);

        // listen for state changes
        preferenceListener = new StateMonitor(service);
        preferenceListener.register(this);

        // begin monitoring for preference changes
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
        // Unregistered in stopSensors along with the state monitor.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Purpose: Stop listening for sensor events.
     * */
    private void stopSensors() {
        // if not tracking now, we won't be after this...
        if(started) {
            // set up because we shouldn't be tracking after this
            started = false;

            // stop sensors
            sensors.removeListener(this);
            // Once cleared, the public getters return null.
            sensors = null;

            // stop location updates
            if(locationSource != null) {
                locationSource.removeListener(this);
                locationSource = null;
            }
            preferenceListener.unregister();
            preferenceListener = null;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Purpose: Show a notification if none is currently showing.
     * */
    private void showNotification() {
        if(!notificationShown) {
            // create intent using the application's context
            Intent intent = new Intent(service.getPackageName() + ".ACTION_SHOWING_NOTIFICATION");
            intent.setPackage(service.getPackageName());

            // send broadcast
            service.sendBroadcast(intent);

            // create notification builder
            notifier = CompassNotificationFactory.create(service);
            UnitPreferences up = new UnitPreferences(service);

            // set true heading state
            notifier.setTrueHeadingPrimary(up.isTrueHeadingPrimary());

            // set notification priority
            notifier.setPriority(up.getNotificationPriority());

            // Set before the runnable is posted because the runnable checks it.
            notificationShown = true;

            // if we aren't running UI handlers...
            if(!sensorsPending) {
                // start notification updates
                sensorsPending = true;
                // The first refresh runs right away on this thread, and later ones every delayMs.
                post(updateRunnable);
            }
        }
    }

    private void hideNotification() {
        if(notificationShown) {
            // create intent using the application's context
            Intent intent = new Intent(service.getPackageName() + ".ACTION_HIDING_NOTIFICATION");
            intent.setPackage(service.getPackageName());

            // send broadcast
            service.sendBroadcast(intent);

            notificationShown = false;

            // stop handling updates for UI
            removeCallbacks(updateRunnable);

            // background service, dismiss notification
            service.stopForeground(true);
            notificationPosted = false;

            // tell the runnable below to begin creating notifications again
            sensorsPending = false;
        }
    }

    /**
     * Purpose: Update the notification details.
     * */
    private void refreshNotification() {
        // make sure notification can and should be updated
        if(updateSensorData()) {
            // Android rejects a location foreground service type when neither location permission
            // is granted, so that type is added only with a permission.
            boolean acl = (ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED);
            boolean afl = (ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED);

            // get correct service flags
            int flags;
            if(acl || afl) flags = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
            else flags = ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;

            // create new notification if necessary (flag changed, not posted, etc.)
            if(!notificationPosted || notificationFlags != flags) {
                ServiceCompat.startForeground(service, 1, notifier.build(), flags);
                notificationFlags = flags;
                notificationPosted = true;
            }

            // otherwise, update existing notification
            else {
                // display notification and post it
                NotificationManager nm = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
                // Updates in place without re-declaring the foreground type.
                nm.notify(1, notifier.build());
            }
        }
    }

    /**
     * Purpose: Update the notification details from background service.
     *
     * @return true if a notification should be dispatched, false otherwise.
     * */
    private boolean updateSensorData() {
        // current azimuth
        float magHeading = sensors.getAzimuth();

        // locations from the location source
        ArrayList<String> locations = null;

        // if the Google API is connected and so is location...
        if(googleClient.isConnected() && locationSource != null) {
            // retrieve tracked locations
            locations = locationSource.getLocations();
        }

        // The notifier gets the magnetic heading. The true bearing below only affects the text.
        notifier.setHeading(magHeading);

        // update notification
        UnitPreferences up = new UnitPreferences(service);

        // using correct heading value
        notifier.setHeadingText(HeadingFormatter.formatHeading(magHeading, up.getUnits()));

        // get magnetic values and calculate intensity
        float[] g = sensors.getGeomagnetic();
        if(g != null) {
            // Intensity is the length of the geomagnetic vector. For example, (30, 0, 40) gives
            // 50.
            notifier.setIntensityText(HeadingFormatter.formatIntensity(service, Angles.vectorLength(g)));
        }

        else notifier.setIntensityText(null);

        // if we have permission for fine location...
        if(ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
           LocationSettings.isLocationEnabled(service)) {
            String locationStr = null;

            // if we have locations...
            if(locations != null) {
                // create location string
                locationStr = TextListUtils.joinWithCommas(service, locations);
            }

            // update location text
            notifier.setLocationText(locationStr);

            // get the last location if connected
            Location loc = null;

            if(googleClient.isConnected() && locationSource != null) {
                // get last location
                loc = locationSource.getLastLocation();
            }

            // found last location?
            if(loc != null) {
                // calculate a true bearing
                magHeading = Angles.toTrueBearing(magHeading, loc);

                // update notification text
                notifier.setTrueHeadingText(HeadingFormatter.formatHeading(magHeading, up.getUnits()));
            }

            else notifier.setTrueHeadingText(null);

            // pass location along
            notifier.setLocation(loc);
        }

        else {
            notifier.setLocationText(null);
            notifier.setLocation(null);
            notifier.setTrueHeadingText(null);
        }

        notifier.setState(sensors.isPaused());

        // Only a changed notifier is worth re-posting, so refreshNotification skips unchanged
        // rounds.
        return notifier.hasChanged();
    }

    public ArrayList<String> getLocations() {
        if(locationSource != null) return locationSource.getLocations();
        else return null;
    }

    public float[] getRawSensorValues() {
        if(sensors != null) return sensors.getGeomagnetic();
        else return null;
    }

    public Float getHeading() {
        if(sensors != null) return sensors.getAzimuth();
        else return null;
    }

    public Location getLastLocation() {
        return (locationSource != null) ? locationSource.getLastLocation() : null;
    }

    public Boolean getPaused() {
        return (sensors != null) ? sensors.isPaused() : null;
    }

    public boolean isShowingNotification() {
        return this.notificationShown;
    }
}
