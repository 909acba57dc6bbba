/*
 * Runs one end-to-end Robolectric test of the destinations list in the main screen's end drawer,
 * over a simulated GPS fix and a granted fine-location permission. Before each test, the location
 * source and database helper singletons are cleared so that fresh ones are built for this
 * application. Progress is checked two ways: rows() reads the provider's table and drawer() reads
 * the RecyclerView. Both render each row as its name, a star if active, and ";", and most steps
 * await until the two strings match. The helpers drive the UI: drawerAction for the drawer's
 * toolbar menu, rowMenu and popupItem for a row's popup, answer for tagged dialogs, and pick for
 * replying to the picker activity. They all read the activity field, so they work only after the
 * test assigns it.
 */
package app.destinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.main.MainActivityChild;

import database.CompassDatabaseHelper;
import location.LocationSourceFactory;
import navigation.CompassHeadingModel;
import provider.DestinationsContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class DestinationAdapterTest {
    private Application app;
    private LocationManager locationManager;
    private MainActivityChild activity;

    /** A GPS fix at the Eiffel tower, true north on, and the app's compass service answering the screen's bind. */
    @Before
    public void startWithALocation() {
        // The location source and the database helper are process-wide singletons: start from fresh ones in this test's app
        ReflectionHelpers.setStaticField(LocationSourceFactory.class, "instance", null);
        // With the static instance nulled, the next use builds a new helper against this test's
        // application.
        ReflectionHelpers.setStaticField(CompassDatabaseHelper.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the setting is in place before the screen is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_true_heading_primary", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and the permission granted before any screen starts, so the
        // screen's location code finds both in place.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location(48.8584, 2.2945));
        // Bound here, before the test builds the activity, so that the screen's bind finds the
        // service.
        MainScreenSetup.bindCompassService(app);
    }

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
        // The helper is dropped after the test as well, so a later test opens its own database
        // without these rows.
        ReflectionHelpers.setStaticField(CompassDatabaseHelper.class, "instance", null);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until the condition holds: the provider's handlers and the list's loader work on threads of their own. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Same polling as in the ads test: 10 ms looper steps, failing with "timed out" after
            // 5 seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The provider's rows in their order, the active one marked with a star. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        // No sort order is given, so rows come in the provider's default order; try-with-resources
        // closes the cursor.
        try (Cursor c = app.getContentResolver().query(DestinationsContract.CONTENT_URI, new String[]{"name", "is_active"}, null, null, null)) {
            while (c.moveToNext()) {
                // For example, two rows with the second active give "Current location;Louvre*;".
                rows.append(c.getString(0)).append(c.getInt(1) > 0 ? "*" : "").append(';');
            }
        }
        return rows.toString();
    }

    private RecyclerView list() {
        return activity.getBinding().toolbarBinding.recyclerView;
    }

    private static TextView text(View row) {
        // In a row, the first child is a ViewGroup whose child at index 2 is the name's TextView.
        return (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(2);
    }

    private static String name(View row) {
        return text(row).getText().toString();
    }

    /** The drawer's rows as the list shows them, the active one marked with a star. */
    private String drawer() {
        StringBuilder names = new StringBuilder();
        // Only rows attached as children of the RecyclerView are read, so this matches rows() only
        // while every row is laid out.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            // The star comes from the LocationCursor the adapter stored as the tag of the row's
            // menu button, not from the table.
            names.append(name(row)).append(((LocationCursor) row.findViewById(R.id.destination_menu).getTag()).isActive() ? "*" : "").append(';');
        }
        return names.toString();
    }

    private View row(String name) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (name(list().getChildAt(i)).equals(name)) {
                return list().getChildAt(i);
            }
        }
        // The failure message lists the drawer's rows to show what was there instead.
        throw new AssertionError(name + " not in " + drawer());
    }

    private void answer(String tag, int button) {
        // Dialog fragments are added by a transaction that runs later on the looper, so the helper
        // waits for the tag before clicking.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) ((DialogFragment) dialog).requireDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker the adapter started, with what SimpleLocationPickerActivity returns. */
    private Intent pick(int requestCode, String name, double latitude, double longitude) {
        // Takes the next startActivityForResult and checks its request code: 100 when adding, 101
        // when editing.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        // The icon extra is copied from the request, defaulting to 0, so the result carries back
        // whatever icon the adapter sent.
        Intent result = new Intent().putExtra("locationName", name).putExtra("latitude", latitude)
                .putExtra("longitude", longitude).putExtra("iconResId", picker.intent.getIntExtra("iconResId", 0));
        // Delivers onActivityResult to the activity; the request intent is returned so callers can
        // check what was sent to the picker.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        return picker.intent;
    }

    private void drawerAction(int id) {
        activity.getBinding().toolbarBinding.toolbar.getMenu().performIdentifierAction(id, 0);
        // Idling runs whatever the menu action posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with this id in the popup shown last. */
    private void popupItem(int id) {
        // Idling first lets the click that opened the popup finish, so getLatestPopupWindow
        // returns that popup.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            // A submenu's list starts with its title as a header, which holds no item
            if (items.getItemAtPosition(i) instanceof MenuItem && ((MenuItem) items.getItemAtPosition(i)).getItemId() == id) {
                // Clicking through the ListView sends the click to the menu item, as a tap would.
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row of the popup carries the id, for example if the wrong submenu is
        // open.
        throw new AssertionError("no menu item " + id);
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView found, or null; a view that is not a
        // ViewGroup ends its branch.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void rowMenu(String name, int... ids) {
        // Opens the row's popup; each id then taps one item in the latest popup, so a submenu's
        // item follows its parent's id.
        row(name).findViewById(R.id.destination_menu).performClick();
        for (int id : ids) {
            popupItem(id);
        }
    }

    @Test
    public void savesAddsActivatesEditsDeletesCopiesAndSharesDestinationsInTheEndDrawer() {
        // The controller is kept so the screen can be recreated at the end.
        ActivityController<MainActivityChild> screen = Robolectric.buildActivity(MainActivityChild.class).setup();
        activity = screen.get();
        MainScreenSetup.denyCrashReportingConsent(activity);
        CompassHeadingModel model = activity.getViewModel();
        // Waits until the view model holds the simulated fix before the drawer actions that use
        // it.
        await(() -> model.getLocation() != null);
        activity.openEndDrawer();

        // The current location saved: one active row
        drawerAction(R.id.action_save_current_location);
        // Saving the current location gives one row, active, in both the table and the drawer.
        await(() -> "Current location*;".equals(rows()) && rows().equals(drawer()));

        // A destination added through the picker under the same name: the clash asks, "rename" opens the picker again
        drawerAction(R.id.action_add_destination);
        // Reusing an existing name raises the destinationUpdateRename question; its negative
        // button reopens the picker with the old name in locationName.
        pick(100, "Current location", 48.8606, 2.3376);
        answer("destinationUpdateRename", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Current location", pick(100, "Louvre", 48.8606, 2.3376).getStringExtra("locationName"));
        // The new row Louvre becomes active, and the first row loses its star.
        await(() -> "Current location;Louvre*;".equals(rows()) && rows().equals(drawer()));

        // Moved, the current location saved again under its name: "update" rewrites its row and makes it active
        shadowOf(locationManager).simulateLocation(location(48.8530, 2.3499));
        // Waits for the new fix, compared exactly with the simulated latitude.
        await(() -> model.getLocation().getLatitude() == 48.8530);
        drawerAction(R.id.action_save_current_location);
        // In this question the positive button is update, which rewrites the existing row and
        // makes it the active one.
        answer("destinationBacktrackUpdateRename", DialogInterface.BUTTON_POSITIVE);
        await(() -> "Current location*;Louvre;".equals(rows()) && rows().equals(drawer()));
        try (Cursor c = app.getContentResolver().query(DestinationsContract.CONTENT_URI, new String[]{"latitude"}, "name=?", new String[]{"Current location"}, null)) {
            assertTrue(c.moveToFirst());
            // A delta of 0 asks for the exact stored latitude.
            assertEquals(48.8530, c.getDouble(0), 0);
        }

        // Louvre made active from its row: the only active one, its bearing and distance on the dial
        ((ViewGroup) row("Louvre")).getChildAt(0).performClick();
        await(() -> "Current location;Louvre*;".equals(rows()) && "Louvre".equals(model.getSourceName()));
        assertFalse(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.END));
        Location here = model.getLocation();
        Location louvre = location(48.8606, 2.3376);
        // bearingTo returns -180 to 180 degrees; adding 360 and taking the remainder maps it into
        // 0 to 360, for example -30 to 330.
        float bearing = (here.bearingTo(louvre) + 360) % 360;
        Object dial = activity.getBinding().contentMain.contentBinding.compassUnit;
        // The dial's fields are read by reflection once its azimuth has been set.
        await(() -> ReflectionHelpers.getField(dial, "destinationAzimuth") != null);
        // The dial's azimuth must match the computed bearing within 0.01 degrees.
        assertEquals(bearing, (Float) ReflectionHelpers.getField(dial, "destinationAzimuth"), 0.01f);
        assertEquals("Louvre", ReflectionHelpers.getField(dial, "destinationName"));
        assertEquals("1.2 km", ReflectionHelpers.getField(dial, "destinationDistance"));
        assertEquals(R.drawable.destination_icon_0, (int) (Integer) ReflectionHelpers.getField(dial, "destinationIcon"));

        // Louvre edited through its menu and the picker
        activity.openEndDrawer();
        rowMenu("Louvre", R.id.destination_edit);
        // The edit picker uses request code 101, and its answer renames and moves Louvre.
        pick(101, "Louvre Museum", 48.8611, 2.3358);
        await(() -> "Current location;Louvre Museum*;".equals(rows()) && rows().equals(drawer()));
        // The active row's name stands out in an opaque colour
        assertEquals(0xFF, Color.alpha(text(row("Louvre Museum")).getCurrentTextColor()));

        // The other deleted through its menu, after the question
        rowMenu("Current location", R.id.destination_delete);
        // The positive button confirms the deletion.
        answer("destinationDelete", DialogInterface.BUTTON_POSITIVE);
        await(() -> "Louvre Museum*;".equals(rows()) && rows().equals(drawer()));

        // Its text copied and shared
        rowMenu("Louvre Museum", R.id.destination_copy_text, R.id.copy_all);
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text holds a geo URI with six decimals of the edited coordinates.
        assertTrue(copied, copied.contains("geo:48.861100,2.335800"));
        rowMenu("Louvre Museum", R.id.destination_share_text, R.id.share_all);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent whose text equals the copied text.
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // A question still open when the screen is made anew (a rotation) is not asked there, where its row is not known
        rowMenu("Louvre Museum", R.id.destination_delete);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("destinationDelete") != null);
        // Recreating the screen stands for a rotation while the delete question is open.
        activity = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The question is gone after recreation and the row is still there, so nothing was
        // deleted.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("destinationDelete"));
        assertEquals("Louvre Museum*;", rows());
    }
}
