/*
 * Tests the compass service against a simulated flat device, with a listener on the local binder
 * that records every heading and pause change the service reports. Headings follow the device's
 * turns, and a heading-shift preference applies at once. A pause survives a change of sampling
 * rate. A started service keeps a foreground notification that shows the heading until a hide
 * broadcast. Location tracking begins on a later start after an early bind and unbind. After each
 * step the service and main loopers are idled so posted work has reached the listener.
 */
package compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorvonix.compass.MainScreenSetup.idleServiceAndMain;
import static com.lorvonix.compass.MainScreenSetup.nextNotificationRound;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.service.CompassFreeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import java.util.ArrayList;

import location.LocationSourceFactory;

@RunWith(RobolectricTestRunner.class)
public class CompassServiceTest {
    private Application app;
    /**
     * Made fresh for each test; turnTo sets the orientation whose heading the service reports.
     */
    private MainScreenSetup.FlatDevice device;
    private ServiceController<CompassFreeService> controller;
    /**
     * JUnit makes a new test instance for each test, so the recorder's lists start empty every
     * time.
     */
    private final Listener listener = new Listener();

    /** Records what the service reports. */
    static class Listener implements CompassListener {
        final ArrayList<Float> headings = new ArrayList<>();
        final ArrayList<Boolean> paused = new ArrayList<>();

        @Override public void onHeadingChanged(float heading, float[] rawSensorValues) { headings.add(heading); }
        @Override public void onLocationsTracked(ArrayList<String> addressLines) { }
        @Override public void onSensorsAvailable() { }
        @Override public void onSensorsUnavailable() { }
        @Override public void onLocationUnavailable() { }
        @Override public void onLocationChanged(Location location) { }
        @Override public void onConnectionSuspended() { }
        @Override public void onCalibrationChanged(boolean calibrated, boolean accuracy) { }
        @Override public void onPausedChanged(boolean paused) { this.paused.add(paused); }

        /**
         * The latest heading; throws when none has been reported yet.
         */
        float last() { return headings.get(headings.size() - 1); }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device = new MainScreenSetup.FlatDevice(app);
        // Clears the factory's cached instance so a test never reuses a location source made by an
        // earlier test.
        ReflectionHelpers.setStaticField(LocationSourceFactory.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Unbinding and destroying stops the service, and the idle runs what that posts before the
        // next test.
        if (controller != null) controller.unbind().destroy();
        idleServiceAndMain();
    }

    private CompassService.LocalBinder bind() {
        // Only create is called, not startCommand, so the service is bound without being started.
        controller = Robolectric.buildService(CompassFreeService.class, CompassService.createIntent(app)).create();
        // onBind is called directly to get the local binder, which stands in for a client
        // connection.
        CompassService.LocalBinder binder = (CompassService.LocalBinder) controller.get().onBind(CompassService.createIntent(app));
        binder.addListener(listener);
        idleServiceAndMain();
        return binder;
    }

    @Test
    public void theOrientationSensorsHeadingReachesABoundListener() {
        CompassService.LocalBinder binder = bind();
        device.turnTo(90);
        assertEquals(90f, listener.last(), 0.5f);
        device.turnTo(200);
        assertEquals(200f, listener.last(), 0.5f);
        assertEquals(200f, binder.getHeading(), 0.5f);
    }

    @Test
    public void aHeadingShiftAppliesToTheHeadingAtOnce() {
        bind();
        device.turnTo(90);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_heading_shift", 10).commit();
        idleServiceAndMain();
        // The shift of 10 is added to the current 90, giving 100 without another turn.
        assertEquals(100f, listener.last(), 0.5f);
    }

    @Test
    public void aPausedCompassStaysPausedWhenTheSamplingRateChanges() {
        CompassService.LocalBinder binder = bind();
        binder.setPaused(true);
        idleServiceAndMain();
        assertTrue(listener.paused.get(listener.paused.size() - 1));
        // Rate "3" is written while paused, and the pause must hold, so the turn below adds no
        // heading.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_sensor_sampling_rate", "3").commit();
        idleServiceAndMain();
        int heard = listener.headings.size();
        device.turnTo(45);
        assertEquals(heard, listener.headings.size());
        binder.setPaused(false);
        idleServiceAndMain();
        assertFalse(listener.paused.get(listener.paused.size() - 1));
        // After unpausing, another turn to 45 is needed to produce a fresh heading.
        device.turnTo(45);
        assertEquals(45f, listener.last(), 0.5f);
    }

    @Test
    public void theServiceStartedByItsIntentShowsTheHeadingInItsNotificationUntilHidden() {
        Intent intent = CompassService.createIntent(app).putExtra("notification_bkg_color", 0xFF112233);
        // startCommand(0, 1) passes flags 0 and start id 1, starting the service so that it shows
        // notification 1.
        controller = Robolectric.buildService(CompassFreeService.class, intent).create().startCommand(0, 1);
        idleServiceAndMain();
        device.turnTo(90);
        nextNotificationRound();
        assertEquals(1, shadowOf(controller.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // After nextNotificationRound the 90 heading has reached the notification; its title reads
        // "90°" and its colour is the one from the start intent's extra.
        assertEquals("90°", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals(0xFF112233, notification.color);

        // the settings' colour broadcast recolours it, the hide broadcast ends it
        String pkg = app.getPackageName();
        // Both actions are prefixed with the package name and scoped to the app's own package, and
        // the colour extra uses the same key as the start intent.
        app.sendBroadcast(new Intent(pkg + ".ACTION_CHANGE_BACKGROUND_COLOR").setPackage(pkg).putExtra("notification_bkg_color", 0xFF445566));
        idleServiceAndMain();
        nextNotificationRound();
        notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(0xFF445566, notification.color);
        app.sendBroadcast(new Intent(pkg + ".ACTION_HIDE_NOTIFICATION").setPackage(pkg));
        idleServiceAndMain();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void aServiceStartedAgainWithItsClientStillConnectedTracksLocations() {
        // Fine location permission and an enabled location setting are both given before the
        // service starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        // bound and unbound before the client's connection is reported: it connects while
        // stopped, so no location source is made; the later start makes one on the connected client
        controller = Robolectric.buildService(CompassFreeService.class).create();
        CompassService.LocalBinder binder = (CompassService.LocalBinder) controller.get().onBind(CompassService.createIntent(app));
        idleServiceThread();
        controller.get().onUnbind(CompassService.createIntent(app));
        idleServiceThread();
        idleServiceAndMain();
        controller.withIntent(CompassService.createIntent(app)).startCommand(0, 1);
        idleServiceAndMain();
        assertEquals(1, shadowOf(controller.get()).getLastForegroundNotificationId());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setTime(System.currentTimeMillis());
        // The fix's wall-clock and elapsed-realtime stamps are both set to the current clocks.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        idleServiceAndMain();
        // The binder obtained before the unbind still reports the fix, so tracking runs for the
        // client that stayed connected.
        assertEquals(48.8584, binder.getLastLocation().getLatitude(), 1e-6);
    }

    private static void idleServiceThread() {
        // Idles every looper except the main one, running work on the service's own threads
        // without draining the main queue.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
    }
}
