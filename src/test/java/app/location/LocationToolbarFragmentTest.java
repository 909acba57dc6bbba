/*
 * Exercises the main screen's location bottom sheet and toolbar under Robolectric, using the app's
 * application class and a shadowed geocoder. Each test starts the screen with chosen permission
 * and location switches, feeds GPS fixes through the shadow LocationManager and runs the address
 * lookup service by hand. It then reads the sheet's views by their child positions. The tests
 * cover the coordinate formats, the copy and share variants picked from toolbar popups, the map
 * and save actions, and the permission and settings prompts. Setup clears the location source
 * singleton and binds the compass service before any screen starts, and teardown stops the global
 * Koin context.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import org.robolectric.annotation.Config;
import com.lorvonix.compass.app.CompassApplication;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.main.MainActivityChild;
import com.lorvonix.compass.settings.CompassFreeSettingsActivity;
import com.lorvonix.tools.location.model.FetchAddressIntentService;
import com.lorvonix.tools.location.model.FetchAddressIntentServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.alarms.AlarmIntegrationHelper;
import location.LocationSourceFactory;

/**
 * The geocoder shadow supplies the address the tests expect, which the sheet shows as the lines "1
 * Main St, Springfield" and "USA".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class, shadows = FetchAddressIntentServiceTest.OneAddressGeocoder.class)
public class LocationToolbarFragmentTest {

    /** The app's own compass service answers the screen's bind, as on a device. */
    @org.junit.Before
    public void bindCompassService() {
        // The location source is one per process; each test has its own application
        ReflectionHelpers.setStaticField(LocationSourceFactory.class, "instance", null);
        MainScreenSetup.bindCompassService(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopKoin() {
        // Koin's context is global to the JVM rather than to the test's application, so it is
        // stopped after every test.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree has none. It is used to reach the list inside a popup's content.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms and runs only the tasks due in that window.
        // Longer waits need a larger duration, as giveLocation uses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the toolbar action, then the popup's item at the given position. */
    private static void choose(Toolbar toolbar, int action, int position) {
        // The action opens a popup, and idling lets it show before the latest popup window is
        // read.
        toolbar.getMenu().performIdentifierAction(action, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        // performItemClick calls the list's item listener with the view, position and id, as a tap
        // would. Idling afterwards runs what the chosen item posted.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The main screen, with the permission granted or not and location switched on or off. */
    private static ActivityController<MainActivityChild> startScreen(boolean permitted, boolean locationOn) {
        // Without a grant the fine location permission stays denied for the screen.
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        shadowOf(locationManager()).setLocationEnabled(locationOn);
        // The GPS provider is always enabled, so between tests only the device-wide location
        // switch varies.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup takes the activity through its start-up lifecycle to visible. The idle then runs
        // the work the screen posted.
        ActivityController<MainActivityChild> controller = Robolectric.buildActivity(MainActivityChild.class).setup();
        idle();
        return controller;
    }

    /** The GPS provider reports a fix; the address lookup that it starts answers from the geocoder. */
    private static void giveLocation(double latitude, double longitude) {
        // Fixes come seconds apart, as the source asks for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The fix carries altitude 330 and accuracy 5, which the sheet and the copied text show as
        // "330 m" and "Accuracy: 5 m". No speed is set, hence "Speed: unknown".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(330);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent lookup;
        // Started services queue up in the shadow application. The loop discards the others until
        // it reaches the address lookup intent.
        do {
            lookup = shadowOf(app).getNextStartedService();
        } while (!lookup.getComponent().getClassName().equals(FetchAddressIntentService.class.getName()));
        // Robolectric does not run a started IntentService by itself. So the service is built from
        // the captured intent and its handler runs on the test thread, where the geocoder shadow
        // answers.
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup).create().handleIntent();
        idle();
        // One lookup for each fix
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            // This also drains the queue, so the next fix starts from an empty one.
            assertFalse(next.getComponent().getClassName().equals(FetchAddressIntentService.class.getName()));
        }
    }

    /** The location content of the bottom sheet (layout bottombar_content). */
    private static ViewGroup sheet(MainActivityChild activity) {
        // The bottom bar's root holds one container, and the location content is that container's
        // last child.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.getBinding().contentMain.locationBottomBarBinding.getRoot()).getChildAt(0);
        return (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
    }

    private static TextView detail(MainActivityChild activity, int index) {
        // In the sheet's fifth child, index 1 holds the altitude and index 3 the address, as the
        // assertions read them.
        return (TextView) ((ViewGroup) sheet(activity).getChildAt(4)).getChildAt(index);
    }

    /** The coordinates slot of the sheet. */
    private static TextView coordinates(MainActivityChild activity) {
        return (TextView) ((ViewGroup) sheet(activity).getChildAt(5)).getChildAt(0);
    }

    /** The package receivers that alarm integration helpers hold registered. */
    private static int registeredAlarmHelpers() {
        int helpers = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // A receiver counts when its class is nested directly in AlarmIntegrationHelper.
            helpers += receiver.getBroadcastReceiver().getClass().getEnclosingClass() == AlarmIntegrationHelper.class ? 1 : 0;
        }
        return helpers;
    }

    private static MainActivityChild screenWithLocation() {
        MainActivityChild activity = startScreen(true, true).get();
        giveLocation(48.8584, 2.2945);
        return activity;
    }

    @Test
    public void sheetShowsEachLocationInTheChosenFormatWithAltitudeAndAddress() {
        ActivityController<MainActivityChild> controller = startScreen(true, true);
        MainActivityChild activity = controller.get();
        android.view.Menu actions = ((Toolbar) activity.findViewById(R.id.location_toolbar)).getMenu();
        // Before the first fix there is nothing to copy, share or open in a map
        for (int action : new int[]{R.id.action_copy, R.id.action_share, R.id.action_open_map}) {
            // Each of the three actions stays hidden until a location exists.
            assertFalse(actions.findItem(action).isVisible());
        }
        // The sheet says that it waits for one
        TextView waiting = (TextView) sheet(activity).getChildAt(3);
        // The fourth child of the sheet is the waiting message, shown until the first fix.
        assertEquals(View.VISIBLE, waiting.getVisibility());
        assertEquals(activity.getString(R.string.label_location_wait), waiting.getText().toString());

        giveLocation(48.8584, 2.2945);
        assertEquals(View.GONE, waiting.getVisibility());
        // 48.8584 gives 48° and 0.8584 × 60 = 51.504'. The leftover 0.504 × 60 = 30.24" rounds to
        // 30.2". The east longitude 2.2945 gives 2°17'40.2" the same way.
        assertEquals("48°51'30.2\"N, 2°17'40.2\"E", coordinates(activity).getText().toString());
        assertEquals("330 m above sea level", detail(activity, 1).getText().toString());
        assertEquals("1 Main St, Springfield\nUSA", detail(activity, 3).getText().toString());
        for (int action : new int[]{R.id.action_copy, R.id.action_share, R.id.action_open_map}) {
            assertTrue(actions.findItem(action).isVisible());
        }
        // Seconds that round up to 60 carry into the minutes
        giveLocation(-37.8, 145.0);
        assertEquals("37°48'0.0\"S, 145°0'0.0\"E", coordinates(activity).getText().toString());

        // The coordinates format chosen in the settings applies to the next location
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pref_coordinates_format", "2").commit();
        // The format "2" written with commit above is read for this fix and gives degrees with
        // five decimals.
        giveLocation(48.8606, 2.3376);
        assertEquals("48.86060°N, 2.33760°E", coordinates(activity).getText().toString());

        // The bar opens the sheet, and a rotated screen shows it open with the location
        activity.findViewById(R.id.location_toolbar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity = controller.recreate().get();
        idle();
        // The recreated activity restores the expanded sheet and the last location without a new
        // fix.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.location_bottom_sheet)).getState());
        assertEquals("48.86060°N, 2.33760°E", coordinates(activity).getText().toString());
    }

    @Test
    public void copiesAndSharesEachVariantOfTheLocation() {
        MainActivityChild activity = screenWithLocation();
        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Popup position i of both the copy and the share action yields expected[i]. The order is
        // all details, coordinates with altitude, coordinates, altitude, address and the geo link.
        // Here the address joins its lines with ", " where the sheet uses a line break, and the
        // link has six decimals.
        String[] expected = {
                "48°51'30.2\"N, 2°17'40.2\"E, 330 m\n1 Main St, Springfield, USA\nLink: geo:48.858400,2.294500\nAccuracy: 5 m\nSpeed: unknown",
                "48°51'30.2\"N, 2°17'40.2\"E, 330 m",
                "48°51'30.2\"N, 2°17'40.2\"E",
                "330 m",
                "1 Main St, Springfield, USA",
                "geo:48.858400,2.294500"};
        for (int i = 0; i < expected.length; i++) {
            choose(toolbar, R.id.action_copy, i);
            assertEquals(expected[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(activity.getString(R.string.Compass_Toast_Copied), ShadowToast.getTextOfLatestToast());

            choose(toolbar, R.id.action_share, i);
            // Sharing starts a chooser whose wrapped EXTRA_INTENT carries the text.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(expected[i], shared.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void withoutAMapAppOpeningTheMapTellsSo() {
        MainActivityChild activity = screenWithLocation();
        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);

        // No activity is registered for the map intent in this test, so the screen shows its toast
        // and starts nothing.
        toolbar.getMenu().performIdentifierAction(R.id.action_open_map, 0);

        assertEquals(activity.getString(R.string.Location_Open_Toast), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void savingWhenTheStoringAppIsGoneOffersHelp() {
        ActivityController<MainActivityChild> controller = startScreen(true, true);
        giveLocation(48.8584, 2.2945);
        MainActivityChild activity = controller.get();
        Toolbar toolbar = activity.findViewById(R.id.location_toolbar);
        // A made-up storing app is registered as the resolver for the save-location action.
        Intent save = new Intent(AlarmIntegrationHelper.ACTION_SAVE_LOCATION);
        ResolveInfo storingApp = new ResolveInfo();
        storingApp.activityInfo = new ActivityInfo();
        storingApp.activityInfo.packageName = "org.example.places";
        storingApp.activityInfo.name = "org.example.places.Save";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(save, storingApp);
        // Back on the screen with a location, the save action shows while a storing app is there
        controller.pause().stop().restart().resume();
        idle();
        // After the stop and restart, the screen has checked again for a storing app and shows the
        // save action.
        assertTrue(toolbar.getMenu().findItem(R.id.action_save_location).isVisible());
        // The settings offer the alarm integration switch while a storing app is there; off, the screen offers no save, on again it does
        SwitchPreferenceCompat integrate = ((PreferenceFragmentCompat) Robolectric.buildActivity(CompassFreeSettingsActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.settings_container)).findPreference("pref_integrate_with_alarms");
        // The settings screen is built separately and its switch writes the setting that the main
        // screen reads on its next start. This first click turns integration off, as the hidden
        // save action after the restart shows.
        integrate.performClick();
        controller.pause().stop().restart().resume();
        idle();
        assertFalse(toolbar.getMenu().findItem(R.id.action_save_location).isVisible());
        // The count is taken while integration is off, for comparison after it is turned on again.
        int helpers = registeredAlarmHelpers();
        integrate.performClick();
        controller.pause().stop().restart().resume();
        idle();
        assertTrue(toolbar.getMenu().findItem(R.id.action_save_location).isVisible());
        // Each stop unregisters the helper that its start registered
        assertEquals(helpers, registeredAlarmHelpers());

        // With the storing app removed and checkActivities on, starting an unresolved activity
        // throws ActivityNotFoundException. The save action answers this with a snackbar that
        // carries a help action.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(save, "org.example.places");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        toolbar.getMenu().performIdentifierAction(R.id.action_save_location, 0);
        idle();

        View help = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.LocationStorage_Toast_Action), ((Button) help).getText().toString());
        help.performClick();
        idle();
        boolean shown = false;
        // Any shown dialog with the storage help message passes, whatever order the dialogs were
        // shown in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            shown |= message != null && activity.getString(R.string.LocationStorage_Dialog_Content).equals(message.getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void withoutPermissionTheSheetAsksForItThenForLocationSettings() {
        ActivityController<MainActivityChild> controller = startScreen(false, false);
        MainActivityChild activity = controller.get();
        // The sheet's third child is the action button, which names the missing step. Without
        // permission, the altitude detail is hidden.
        Button button = (Button) sheet(activity).getChildAt(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(activity.getString(R.string.grant_location), button.getText().toString());
        assertEquals(View.GONE, detail(activity, 1).getVisibility());

        button.performClick();
        // The tap requests fine location, and the result is then delivered by hand with request
        // code 1.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // A denial leaves the button asking for the permission.
        assertEquals(activity.getString(R.string.grant_location), button.getText().toString());

        // The grant is made in the shadow before the result arrives, so the screen's own
        // permission check agrees with the result. Location is still off, so the button turns to
        // enabling it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(activity.getString(R.string.enable_location), button.getText().toString());
        button.performClick();
        // With location off, the button opens the system location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
