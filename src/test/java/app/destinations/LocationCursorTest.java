/*
 * Tests LocationCursor, a view of one position in a destinations cursor, against a real
 * CompassProvider registered under its authority. setUp empties the table and adds two rows: Home,
 * active with an altitude of 100, and Work, inactive with no altitude. rows() sorts by name, so
 * Home is at position 0 and Work at 1. setActive writes through handlers on a worker thread, so
 * each test polls activeNames until the table matches. After each test the database helper
 * singleton is dropped.
 */
package app.destinations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import com.lorvonix.compass.provider.CompassProvider;

import database.CompassDatabaseHelper;
import database.DestinationsQuery;
import provider.DestinationsContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocationCursorTest {
    private Application app;
    private ContentResolver resolver;

    /** The database helper is a process-wide singleton: later tests open their own database, without these rows. */
    @After
    public void dropDatabase() {
        ReflectionHelpers.setStaticField(CompassDatabaseHelper.class, "instance", null);
    }

    @Before
    public void setUp() {
        // Registering the provider lets the resolver route the contract's URI to it.
        Robolectric.buildContentProvider(CompassProvider.class).create("com.lorvonix.compass.provider");
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Starts from an empty table, whatever the database already holds.
        resolver.delete(DestinationsContract.CONTENT_URI, null, null);
        insert("Home", true, 100.0);
        insert("Work", false, null);
    }

    private void insert(String name, boolean active, Double altitude) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("is_active", active);
        values.put("icon", "pin");
        values.put("latitude", 10.0);
        values.put("longitude", 20.0);
        // A null altitude is stored as NULL, which the Work row uses to show a location without
        // altitude.
        values.put("altitude", altitude);
        resolver.insert(DestinationsContract.CONTENT_URI, values);
    }

    private Cursor rows() {
        // Sorted by name: Home at position 0, Work at 1.
        return resolver.query(DestinationsContract.CONTENT_URI, DestinationsQuery.getColumns(), null, null, "name");
    }

    private String activeNames() throws InterruptedException {
        StringBuilder names = new StringBuilder();
        try (Cursor c = resolver.query(DestinationsContract.CONTENT_URI, new String[]{"name"}, "is_active=1", null, "name")) {
            while (c.moveToNext()) {
                names.append(c.getString(0)).append(';');
            }
        }
        return names.toString();
    }

    /** The handlers write on their worker thread: wait until the table shows the expected state. */
    private void awaitActive(String expected) throws InterruptedException {
        // Up to 200 checks about 10 ms apart, roughly 2 seconds; idling lets posts to the main
        // looper run between checks.
        for (int i = 0; i < 200 && !expected.equals(activeNames()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final assertion reports the expected and actual names if the wait ran out.
        assertEquals(expected, activeNames());
    }

    @Test
    public void makingAnInactiveRowActiveDeactivatesTheOthersThroughTheProvider() throws Exception {
        try (Cursor cursor = rows()) {
            // Both wrappers share one cursor, each reading its own position.
            LocationCursor work = new LocationCursor(app, resolver, cursor, 1);
            LocationCursor home = new LocationCursor(app, resolver, cursor, 0);
            assertEquals("Work", work.getName());
            assertFalse(work.isActive());
            assertNull(work.getAltitude());
            assertFalse(work.getLocation().hasAltitude());
            assertEquals(100.0, home.getLocation().getAltitude(), 0);
            work.setActive(true);
        }
        // Only Work ends up active, so activating one row cleared Home.
        awaitActive("Work;");
    }

    @Test
    public void togglingTheActiveRowClearsOnlyIt() throws Exception {
        try (Cursor cursor = rows()) {
            LocationCursor home = new LocationCursor(app, resolver, cursor, 0);
            assertTrue(home.isActive());
            home.setActive(false);
            // isActive shows the new value at once, before the worker's write reaches the table.
            assertFalse(home.isActive());
        }
        // An empty string means no row is active.
        awaitActive("");
    }
}
