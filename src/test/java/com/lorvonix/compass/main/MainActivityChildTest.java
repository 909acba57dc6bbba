/*
 * Drives the main screen under Robolectric with the app's own compass service bound, a simulated
 * flat device with accelerometer and magnetometer, and fine location granted and enabled. One long
 * test follows the heading through sensor turns, a GPS fix, true-north and unit settings picked up
 * on resume, pausing through the service's binder, and the notification started from the options
 * item and hidden again. Others check the drawer, dial card and bottom sheet, a rebind before any
 * reading, and the landscape toolbar. Setup rebuilds the per-process sensor and location
 * singletons before each test; teardown destroys the service and stops Koin.
 */
package com.lorvonix.compass.main;

import static org.junit.Assert.assertEquals;
import org.robolectric.annotation.Config;
import com.lorvonix.compass.app.CompassApplication;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationManager;
import android.util.TypedValue;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;
import static com.lorvonix.compass.MainScreenSetup.idleServiceAndMain;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import com.lorvonix.compass.compassunit.CompassUnit;
import com.lorvonix.compass.permission.notifications.NotificationsPermissionRequestActivity;
import com.lorvonix.compass.service.CompassFreeService;
import compass.CompassService;
import location.LocationSourceFactory;
import app.main.binding.AppBarSubBarBaseBinding;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.binding.DrawerMainBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class MainActivityChildTest {

    /**
     * Sends sensor events to the orientation sensor made fresh for this test.
     */
    private MainScreenSetup.FlatDevice device;
    /**
     * Kept so the test can run start commands on the service and destroy it at the end.
     */
    private ServiceController<CompassFreeService> service;
    /**
     * The same service's local binder, used to pause the compass and to ask whether its
     * notification is showing.
     */
    private CompassService.LocalBinder binder;

    /** The app's own compass service answers the screen's bind, as on a device. */
    @org.junit.Before
    public void bindCompassService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The orientation sensor and the location source are one per process: each test's
        // application gets new ones, on a device with both sensors and location granted.
        ReflectionHelpers.setStaticField(LocationSourceFactory.class, "instance", null);
        // Must come before the screen is built, so the new orientation sensor finds both
        // registered sensors.
        device = new MainScreenSetup.FlatDevice(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        // Makes binds to CompassFreeService receive this service's binder, so the screen's bind
        // succeeds.
        service = MainScreenSetup.bindCompassService(app);
        binder = (CompassService.LocalBinder) service.get().onBind(CompassService.createIntent(app));
    }

    @After
    public void stopKoin() {
        // Destroyed first and the loopers idled, so work the destroy posts runs while Koin is
        // still started.
        service.destroy();
        idleServiceAndMain();
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void theDialAndHeadingTextFollowTheSensorTheNorthAndUnitSettingsAndPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.ContentValues peak = new android.content.ContentValues();
        peak.put("name", "Peak"); peak.put("icon", "destination_icon_0"); peak.put("is_active", 1);
        peak.put("latitude", -37.7); peak.put("longitude", 145.1);
        // Inserted before the screen is built, so the active destination at (-37.7, 145.1) is
        // there when the screen loads its destinations.
        app.getContentResolver().insert(provider.DestinationsContract.CONTENT_URI, peak);
        ActivityController<MainActivityChild> controller = Robolectric.buildActivity(MainActivityChild.class).setup();
        DrawerMainBinding binding = controller.get().getBinding();
        CompassUnit dial = binding.contentMain.contentBinding.compassUnit;
        // The sub bar binding is a private field, read by reflection.
        AppBarSubBarBaseBinding subBar = ReflectionHelpers.getField(binding.contentMain, "appBarSubBarBinding");
        idleServiceAndMain();
        // Near Melbourne, where true north lies about 11 degrees east of magnetic north
        Location melbourne = new Location(LocationManager.GPS_PROVIDER);
        melbourne.setLatitude(-37.8);
        melbourne.setLongitude(145.0);
        melbourne.setAltitude(120);
        melbourne.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to listeners registered on the location manager; the
        // idle after it lets the screen handle it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(melbourne);
        idleServiceAndMain();
        // Declination for the same place at altitude 0 and the current time; each expected true
        // heading below is the magnetic one plus this, e.g. 200 + 11 = 211.
        float declination = new GeomagneticField(-37.8f, 145.0f, 0f, System.currentTimeMillis()).getDeclination();

        device.turnTo(90);
        // The 0.5° tolerance allows for what the orientation smoothing leaves after turnTo's
        // repeated readings.
        assertEquals(90f, dial.getAzimuth(), 0.5f);
        assertEquals("90°", subBar.speedView.getText().toString());
        // The expected "120" is the altitude the fix carries.
        assertEquals("120", subBar.accuracyView.getText().toString());
        // the course ring follows the magnetic heading, and the true one once true north is on
        assertEquals(90f, dial.getCourseScaleAzimuth(), 0.5f);
        device.turnTo(200);
        assertEquals(200f, dial.getAzimuth(), 0.5f);
        assertEquals("200°", subBar.speedView.getText().toString());

        // the destinations load on their own thread
        for (long end = System.currentTimeMillis() + 5000; ReflectionHelpers.getField(dial, "destinationAzimuth") == null && System.currentTimeMillis() < end; ) idleServiceAndMain();

        // Settings write true north and NATO mils; the screen takes them when it comes back.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_true_heading_primary", true).putString("pref_heading_main_unit", "1").commit();
        // Pause then resume makes the screen reread the preferences just committed.
        controller.pause().resume();
        idleServiceAndMain();
        assertEquals(200f + declination, dial.getAzimuth(), 0.5f);
        assertEquals(200f + declination, dial.getCourseScaleAzimuth(), 0.5f);
        // the active destination's arrow turns to its true bearing too
        Location target = new Location(melbourne);
        target.setLatitude(-37.7);
        target.setLongitude(145.1);
        // bearingTo gives -180 to 180; adding 360 and taking the remainder maps it to 0 to 360,
        // e.g. -10 becomes 350.
        assertEquals((melbourne.bearingTo(target) + 360f) % 360f, (Float) ReflectionHelpers.getField(dial, "destinationAzimuth"), 0.01f);
        // Under unit setting "1" a full turn is 6400 units, e.g. 211° × 6400 / 360 ≈ 3751; the
        // tolerance of 10 covers rounding and smoothing.
        assertEquals((200f + declination) * 6400f / 360f, Float.parseFloat(subBar.speedView.getText().toString()), 10f);

        // paused, the compass holds its heading
        binder.setPaused(true);
        idleServiceAndMain();
        device.turnTo(300);
        assertEquals(200f + declination, dial.getAzimuth(), 0.5f);
        binder.setPaused(false);
        idleServiceAndMain();
        // Turned again after unpausing so that fresh readings arrive, since the readings sent
        // while paused left the dial unchanged.
        device.turnTo(300);
        assertEquals(300f + declination, dial.getAzimuth(), 0.5f);

        // the options item asks for the notifications permission first, then starts the service's
        // notification in the theme's colour
        MainActivityChild activity = controller.get();
        Menu menu = binding.contentMain.toolbar.getMenu();
        // Clears recorded starts so the next one read is the start the notification item causes.
        shadowOf(app).clearStartedServices();
        menu.performIdentifierAction(R.id.action_show_notification, 0);
        // The item starts the permission request activity for a result before any service start.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NotificationsPermissionRequestActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission is granted before RESULT_OK is delivered, so the screen's result handling
        // finds it held and asks for the service.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        // Robolectric only records the start; running onStartCommand by hand makes the service
        // post its notification.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        idleServiceAndMain();
        // Foreground id 1 is the id then looked up in the notification manager.
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        String title = notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString();
        assertTrue(title, title.endsWith(" mil"));
        // The title ends in " mil", so its last 4 characters are cut before parsing the number.
        assertEquals((300f + declination) * 6400f / 360f, Float.parseFloat(title.substring(0, title.length() - 4)), 10f);
        TypedValue colour = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.notification_background_color, colour, true);
        // The notification's colour must equal the colour the screen's theme resolves for
        // notification_background_color.
        assertEquals(colour.data, notification.color);
        assertTrue(menu.findItem(R.id.action_show_notification).isChecked());
        // its heading follows the sensor
        device.turnTo(20);
        // Advances the service's loopers by 2 s, so the delayed update posts the new heading.
        MainScreenSetup.nextNotificationRound();
        notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        title = notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString();
        assertEquals((20f + declination) * 6400f / 360f, Float.parseFloat(title.substring(0, title.length() - 4)), 10f);

        // its Hide action removes it, and the item is unchecked
        notification.actions[0].actionIntent.send();
        idleServiceAndMain();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(menu.findItem(R.id.action_show_notification).isChecked());
        // shown again, the checked item hides it
        menu.performIdentifierAction(R.id.action_show_notification, 0);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        idleServiceAndMain();
        assertTrue(binder.isNotificationShowing());
        // A second tap on the now checked item hides the notification without any new service
        // start.
        menu.performIdentifierAction(R.id.action_show_notification, 0);
        idleServiceAndMain();
        assertFalse(binder.isNotificationShowing());

        // gradians take their unit word
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_heading_main_unit", "3").commit();
        controller.pause().resume();
        idleServiceAndMain();
        // Unit setting "3" shows the word "gradians" in the sub bar's private secondaryText view.
        assertEquals("gradians", ((TextView) ReflectionHelpers.getField(subBar, "secondaryText")).getText().toString());
    }

    @Test
    public void mainScreenShowsDrawerDialCardAndBottomSheet() {
        ActivityController<MainActivityChild> controller = Robolectric.buildActivity(MainActivityChild.class).setup();
        MainActivityChild activity = controller.get();
        DrawerMainBinding binding = activity.getBinding();

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertNotNull(drawer);
        assertNotNull(activity.findViewById(R.id.right_drawer));
        NavigationView navigation = activity.findViewById(R.id.left_drawer);
        Menu menu = navigation.getMenu();
        // 2000 and 2002 are plain item ids that the code gives the drawer menu, not resource ids.
        assertNotNull(menu.findItem(2000));
        assertNotNull(menu.findItem(2002));

        assertNotNull(binding.contentMain.contentBinding.compassUnit);
        assertTrue(binding.contentMain.contentBinding.cardView.isShown());
        // The card stands above the collapsed location sheet, and the buttons are written in the colour over primary
        int[] card = new int[2], sheetTop = new int[2];
        binding.contentMain.contentBinding.cardView.getLocationInWindow(card);
        binding.contentMain.locationBottomBarBinding.getRoot().getLocationInWindow(sheetTop);
        // The card's bottom edge, in window y coordinates, must lie at or above the top of the
        // collapsed sheet.
        assertTrue(card[1] + binding.contentMain.contentBinding.cardView.getHeight() <= sheetTop[1]);
        TypedValue overPrimary = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.textColorPrimaryOverPrimary, overPrimary, true);
        AppBarSubBarBaseBinding subBar = ReflectionHelpers.getField(binding.contentMain, "appBarSubBarBinding");
        // The location button's text colour must equal the theme's textColorPrimaryOverPrimary.
        assertEquals(overPrimary.data, subBar.locationButton.getCurrentTextColor());

        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_copy));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        // Without a location the save action stays hidden
        assertFalse(toolbar.getMenu().findItem(R.id.action_save_location).isVisible());
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(binding.contentMain.locationBottomBarBinding.getRoot());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        // Rebound before the sensor's first reading, the service hands the screen no raw values
        controller.pause();
        service.get().onUnbind(CompassService.createIntent(activity));
        idleServiceAndMain();
        controller.resume();
        service.get().onRebind(CompassService.createIntent(activity));
        idleServiceAndMain();
        // No sensor event is sent in this test, so after the unbind and rebind the dial must still
        // read exactly 0.
        assertEquals(0f, binding.contentMain.contentBinding.compassUnit.getAzimuth(), 0f);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheToolbarShowsEachHeadingUnderItsLabel() {
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        // The embedded sub bar binding is a private field of the content binding, read by
        // reflection.
        app.main.binding.CompassDetailBinding bar = ReflectionHelpers.getField(activity.getBinding().contentMain, "embeddedSubBarBinding");
        device.turnTo(90);
        assertEquals("Magnetic north", bar.titleText.getText().toString());
        assertEquals(activity.getBinding().contentMain.contentBinding.compassUnit.getAzimuth(), Float.parseFloat(bar.unitText.getText().toString().replace("°", "")), 0.5f);
        // Equal left edges show each label and its value stacked in one column.
        assertEquals(left(bar.titleText), left(bar.unitText));
        assertEquals(left(bar.subtitleText), left(bar.valueText));
    }

    /**
     * Window coordinates, so views in different parents can be compared.
     */
    private static int left(android.view.View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[0];
    }
}
