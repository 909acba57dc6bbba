/*
 * Exposes the destination table through a content provider that accepts two URI shapes: the
 * directory .../destination and a single row .../destination/<id>. Each public entry point matches
 * the URI first. Query then reads through SQLiteQueryBuilder, while insert, update and delete
 * write to the helper's writable database and then notify observers of the request URI. The item
 * shape narrows the rows by adding an _id condition built from the URI's last path segment. All
 * work goes through the one database helper obtained in onCreate, so onCreate must run before any
 * other call.
 */
package com.lorvonix.compass.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import database.CompassDatabaseHelper;
import database.DestinationsQuery;

public class CompassProvider extends ContentProvider {

	/**
	 * Set once in onCreate and shared by every read and write below.
	 */
	private CompassDatabaseHelper dbHelper;

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int URI_MATCHER_DESTINATION_CODE_ITEM = 0;
	/**
	 * Both codes are zero, so the directory URI registers as code 0 and the item URI as 0 | (0 +
	 * 1) = 1, because + binds tighter than |. The switch cases below compute the same 0 and 1.
	 */
	private static final int URI_MATCHER_DESTINATION_CODE_DIR = 0;
	static {
		URI_MATCHER.addURI("com.lorvonix.compass.provider", "destination", URI_MATCHER_DESTINATION_CODE_DIR | URI_MATCHER_DESTINATION_CODE_ITEM);
		// The # wildcard matches only a numeric segment, so .../destination/abc gets no match and
		// every entry point throws for it.
		URI_MATCHER.addURI("com.lorvonix.compass.provider", "destination" + "/#", URI_MATCHER_DESTINATION_CODE_DIR | URI_MATCHER_DESTINATION_CODE_ITEM + 1);
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = CompassDatabaseHelper.getInstance(getContext());
		return true;
	}

	/**
	 * Deletes by the caller's selection alone or, for an item URI, by the row id combined with it.
	 * For example, .../destination/42 with selection "name=?" gives the clause "_id=42 and name=?"
	 * and keeps the caller's arguments.
	 */
	private int performDelete(String table, boolean deleteItem, Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		int rowCount = 0;

		if (!deleteItem) {
			// standard query -- table level Uri
			rowCount = db.delete(table, selection, selectionArgs);
		} else {
			// item query -- need to append id to selection
			String rowId = uri.getLastPathSegment();
			// With no caller selection the id clause stands alone, and null is passed as the
			// arguments since that clause has no placeholders.
			if (TextUtils.isEmpty(selection)) {
				rowCount = db.delete(table, BaseColumns._ID + "=" + rowId, null);
			} else {
				rowCount = db.delete(table, BaseColumns._ID + "=" + rowId + " and " + selection, selectionArgs);
			}
		}

		return rowCount;
	}

	/**
	 * Mirrors performDelete with the same id handling and clause building, but writes values into
	 * the matched rows and returns how many changed.
	 */
	private int performUpdate(String table, boolean updateItem, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		int rowCount = 0;

		if (!updateItem) {
			// standard query -- table level Uri
			// Update the table
			rowCount = db.update(table, values, selection, selectionArgs);
		} else {
			// item query -- need to append id to selection
			String rowId = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowCount = db.update(table, values, BaseColumns._ID + "=" + rowId, null);
			} else {
				rowCount = db.update(table, values, BaseColumns._ID + "=" + rowId + " and " + selection, selectionArgs);
			}

		}

		return rowCount;
	}

	/*
	 * Inserts the row and returns the inserted row's id, or the insert result if that row is not found.
	 */
	private long insertAndGetId(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
		// SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails.
		long _id = db.insert(table, null, values);
		// Looks up the _id column of the row with that rowid; a rowid of -1 matches nothing, so a
		// failed insert returns -1.
		Cursor cursor = db.rawQuery("SELECT " + BaseColumns._ID + " FROM " + table + " WHERE rowid = ?;", new String[] { String.valueOf(_id) });
		if (cursor.moveToFirst()) {
			_id = cursor.getLong(0);
		}
		cursor.close();
		return _id;
	}

	@Override
	public String getType(Uri uri) {
		int code = URI_MATCHER.match(uri);
		// Code 0 is the directory URI and 1 a single row; an unmatched URI gives
		// UriMatcher.NO_MATCH (-1) and reaches the default branch.
		switch (code) {
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM:
				return "vnd.android.cursor.dir/destinations_view";
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM + 1:
				return "vnd.android.cursor.item/destination_view";
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int code = URI_MATCHER.match(uri);
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		switch (code) {
			// Only the directory URI accepts inserts; an item URI reaches the default branch and
			// throws. The returned Uri is the request URI plus the id, e.g. ".../destination/42".
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM: {
				long id = insertAndGetId(db, "destination", null, values);
				Uri insertedUri = ContentUris.withAppendedId(uri, id);
				// Observers are notified on the directory URI that was requested, not on the new
				// row's URI.
				getContext().getContentResolver().notifyChange(uri, null);
				return insertedUri;
			}
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		int code = URI_MATCHER.match(uri);
		// Marks the single-row URI so that the id filter is added after the switch.
		boolean item = false;
		switch (code) {
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM:
				// A null projection passes the check and selects all columns.
				checkProjection("destination", projection);
				qb.setTables("destination");
				break;
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM + 1:
				checkProjection("destination", projection);
				qb.setTables("destination");
				item = true;
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// SQLiteQueryBuilder ANDs this id condition with the caller's selection, so the result is
		// limited to rows with that _id.
		if (item) {
			// Set the ID
			qb.appendWhere(BaseColumns._ID + "=" + uri.getLastPathSegment());
		}

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// The cursor is then registered on the request URI, so the notifyChange calls made by
		// insert, update and delete for that URI can signal it.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

		// Set a notification Uri on our cursor
		c.setNotificationUri(getContext().getContentResolver(), uri);

		return c;
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// Each operation in the batch runs through this provider's own insert, update and delete
		// inside the transaction opened here. If any of them throws, setTransactionSuccessful is
		// skipped and endTransaction in the finally block rolls back the writes made on this
		// database.
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		db.beginTransaction();
		try {
			ContentProviderResult[] results = super.applyBatch(operations);
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	private void checkProjection(String tableName, String[] projection) {
		// Reject projections naming columns the table does not have
		final Set<String> available;
		// Only the destination table has a known column list; any other name leaves the set empty,
		// so any non-null projection fails for it.
		if ("destination".equals(tableName)) {
			available = new HashSet<>(Arrays.asList(DestinationsQuery.getColumns()));
		} else {
			available = new HashSet<>();
		}

		if (projection != null) {
			// Duplicate names in the projection collapse in the set, and the error message lists
			// both the requested and the available columns.
			final Set<String> requested = new HashSet<>(Arrays.asList(projection));
			if (!available.containsAll(requested)) {
				throw new IllegalArgumentException("Unknown columns in projection:\n" + "Required: " + requested.toString() + "\n" + "Found: "
						+ available.toString());
			}
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final int code = URI_MATCHER.match(uri);

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		int rowCount = 0;

		switch (code) {
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM:
				// Delete a destination
				rowCount = performDelete("destination", false, uri, selection, selectionArgs);
				break;
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM + 1:
				// Delete a destination
				rowCount = performDelete("destination", true, uri, selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Observers are notified even when no row matched and rowCount is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// If this is an id uri, just update the line
		final int code = URI_MATCHER.match(uri);

		int rowCount = 0;

		switch (code) {
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM:
				// Update the destination
				rowCount = performUpdate("destination", false, uri, values, selection, selectionArgs);
				break;
			case URI_MATCHER_DESTINATION_CODE_DIR + URI_MATCHER_DESTINATION_CODE_ITEM + 1:
				// Update the destination
				rowCount = performUpdate("destination", true, uri, values, selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// As in delete, the notification is sent whether or not any row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowCount;
	}

}
