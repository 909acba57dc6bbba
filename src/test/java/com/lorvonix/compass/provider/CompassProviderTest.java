/*
 * Tests the destinations content provider end to end through ContentResolver, as any client would
 * call it. setUp registers the provider under its authority and empties the table. The insert and
 * count helpers then cover the round trip and the projection, MIME types for both URI forms, and
 * rejection of bad columns and URIs. They also check how an item URI combines with a selection,
 * and that a batch applies in order and as a unit. After each test the database helper's singleton
 * is cleared so rows cannot leak between tests.
 */
package com.lorvonix.compass.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import database.CompassDatabaseHelper;
import database.DestinationsQuery;
import provider.DestinationsContract;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompassProviderTest {
    private static final Uri URI = DestinationsContract.CONTENT_URI;
    private ContentResolver resolver;

    /** The database helper is a process-wide singleton: later tests open their own database, without these rows. */
    @After
    public void dropDatabase() {
        // The static field is reached by its name "instance" through reflection, so renaming it in
        // the helper breaks this teardown only at run time.
        ReflectionHelpers.setStaticField(CompassDatabaseHelper.class, "instance", null);
    }

    @Before
    public void setUp() {
        // Creating the provider with this authority registers it with Robolectric's resolver, so
        // every call on URI below is routed to it.
        Robolectric.buildContentProvider(CompassProvider.class).create("com.lorvonix.compass.provider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Deleting with a null selection on the directory URI clears every row, so counts in each
        // test start from zero.
        resolver.delete(URI, null, null);
    }

    /**
     * Every column is given a value, with altitude allowed to be null so callers can check a
     * missing altitude. The new id is read back by querying the URI insert returns, which only
     * works if that URI points at the single new row.
     */
    private long insert(String name, boolean active, Double altitude) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("is_active", active);
        values.put("icon", "pin");
        values.put("latitude", 48.5);
        values.put("longitude", -2.25);
        values.put("altitude", altitude);
        values.put("created", 1L);
        values.put("last_used", 1L);
        try (Cursor c = resolver.query(resolver.insert(URI, values), new String[]{"_id"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    /**
     * A null selection counts every row; otherwise the string is passed as a raw SQL WHERE clause
     * with no arguments.
     */
    private int count(String selection) {
        try (Cursor c = resolver.query(URI, null, selection, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void insertedRowIsQueriedByDirectoryAndItemUriWithAllColumns() {
        long id = insert("Home", true, null);
        insert("Work", false, 12.5);
        assertEquals(2, count(null));
        // The projection is the full column list from DestinationsQuery, so this also proves each
        // listed column exists.
        try (Cursor c = resolver.query(ContentUris.withAppendedId(URI, id), DestinationsQuery.getColumns(), null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("Home", c.getString(c.getColumnIndexOrThrow("name")));
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("is_active")));
            assertEquals(48.5, c.getDouble(c.getColumnIndexOrThrow("latitude")), 0);
            // Inserting a null Double stores SQL NULL, which comes back as null rather than 0.
            assertTrue(c.isNull(c.getColumnIndexOrThrow("altitude")));
        }
        // The directory and item URIs report distinct MIME types, with cursor.dir and cursor.item
        // prefixes respectively.
        assertEquals("vnd.android.cursor.dir/destinations_view", resolver.getType(URI));
        assertEquals("vnd.android.cursor.item/destination_view", resolver.getType(ContentUris.withAppendedId(URI, id)));
    }

    @Test
    public void unknownColumnsAndUrisAreRejected() {
        try {
            // The projection contains a column the provider does not expose, which it must refuse
            // before querying.
            resolver.query(URI, new String[]{"name", "password"}, null, null, null);
            fail("unknown column accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Inserts are only accepted on the directory URI; an item URI such as .../3 is
            // refused.
            resolver.insert(ContentUris.withAppendedId(URI, 3), new ContentValues());
            fail("insert on an item uri accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            resolver.delete(Uri.parse("content://com.lorvonix.compass.provider/other"), null, null);
            fail("unknown uri accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void itemUpdateAndDeleteTouchOnlyThatRowAndHonourTheSelection() {
        long home = insert("Home", false, null);
        insert("Work", false, null);
        ContentValues values = new ContentValues();
        values.put("is_active", true);
        Uri homeUri = ContentUris.withAppendedId(URI, home);
        // On an item URI the id and the selection both apply. Home's id with name=Work matches no
        // row, so 0 rows change.
        assertEquals(0, resolver.update(homeUri, values, "name=?", new String[]{"Work"}));
        assertEquals(1, resolver.update(homeUri, values, null, null));
        // Exactly one active row shows the item update touched Home only, not Work.
        assertEquals(1, count("is_active=1"));
        assertEquals(0, resolver.delete(homeUri, "name=?", new String[]{"Work"}));
        assertEquals(1, resolver.delete(homeUri, null, null));
        assertEquals(1, count(null));
        assertEquals(0, count("name='Home'"));
    }

    @Test
    public void batchAppliesInOrderAndRollsBackWhenAnOperationFails() throws Exception {
        long home = insert("Home", true, null);
        long work = insert("Work", false, null);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The directory update first clears is_active on every row, and the item update then sets
        // it on Work. The reverse order would leave Work inactive.
        ops.add(ContentProviderOperation.newUpdate(URI).withValue("is_active", false).build());
        ops.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(URI, work)).withValue("is_active", true).build());
        assertEquals(2, resolver.applyBatch("com.lorvonix.compass.provider", ops).length);
        assertEquals(1, count("is_active=1 AND _id=" + work));
        // Only one active row in total proves the first operation cleared Home before Work was
        // set.
        assertEquals(1, count("is_active=1"));

        ArrayList<ContentProviderOperation> failing = new ArrayList<>();
        failing.add(ContentProviderOperation.newDelete(URI).build());
        // The delete succeeds, but the update names a missing column, so the batch fails after a
        // destructive step.
        failing.add(ContentProviderOperation.newUpdate(URI).withValue("no_such_column", 1).build());
        try {
            resolver.applyBatch("com.lorvonix.compass.provider", failing);
            fail("failing batch applied");
        } catch (SQLiteException | OperationApplicationException expected) {
        }
        // Both rows surviving shows the earlier delete was rolled back with the failed update.
        assertEquals(2, count(null));
        assertFalse(count("_id=" + home) == 0);
    }
}
