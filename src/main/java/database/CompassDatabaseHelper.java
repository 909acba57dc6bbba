/*
 * Opens compass.db at version 1 through one shared helper, created lazily under the class lock. A
 * new database gets a single destination table with autoincrement ids, an is_active flag
 * defaulting to 0, required latitude and longitude, and optional name, icon, altitude, created and
 * last_used.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, which holds the saved destinations read and written by CompassProvider.
 */
public class CompassDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "compass.db";
	private static final int DATABASE_VERSION = 1;

	private static CompassDatabaseHelper instance;

	private CompassDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized CompassDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Taking the application context keeps the singleton from holding on to an activity.
			instance = new CompassDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE destination ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "is_active INTEGER NOT NULL DEFAULT 0, "
				+ "name TEXT, "
				+ "icon TEXT, "
				+ "latitude REAL NOT NULL, "
				+ "longitude REAL NOT NULL, "
				+ "altitude REAL, "
				+ "created INTEGER, "
				+ "last_used INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
