package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads the compass settings from the default shared preferences. List preferences store their
 * values as strings; each getter turns the stored value into the number its callers use.
 */
public class UnitPreferences {
    public static final String KEY_TRUE_HEADING_PRIMARY = "pref_true_heading_primary";
    /** "0" fastest to "3" normal, the SensorManager delays. */
    public static final String KEY_SENSOR_SAMPLING_RATE = "pref_sensor_sampling_rate";
    /** An int in degrees, added to every heading. */
    public static final String KEY_HEADING_SHIFT = "pref_heading_shift";
    /** "-2" to "2", the notification priorities. */
    public static final String KEY_NOTIFICATION_PRIORITY = "pref_notification_priority";
    /** "0" degrees, "1" NATO mils (6400), "2" mils (6000), "3" gradians. */
    public static final String KEY_HEADING_MAIN_UNIT = "pref_heading_main_unit";
    /** "metric" or "imperial". */
    public static final String KEY_UNIT_SYSTEM = "pref_unit_system";
    /** "0" to "6", the coordinate formats of app.location2.LocationFormatter. */
    public static final String KEY_COORDINATES_FORMAT = "pref_coordinates_format";

    private final SharedPreferences preferences;

    public UnitPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isTrueHeadingPrimary() {
        return preferences.getBoolean(KEY_TRUE_HEADING_PRIMARY, false);
    }

    public int getSamplingRate() {
        return Integer.parseInt(preferences.getString(KEY_SENSOR_SAMPLING_RATE, "1"));
    }

    public int getHeadingShift() {
        return preferences.getInt(KEY_HEADING_SHIFT, 0);
    }

    public int getNotificationPriority() {
        return Integer.parseInt(preferences.getString(KEY_NOTIFICATION_PRIORITY, "0"));
    }

    public int getUnits() {
        return Integer.parseInt(preferences.getString(KEY_HEADING_MAIN_UNIT, "0"));
    }

    /** 0 metric, 1 imperial, the unit types of the distance and altitude formatters. */
    public int getUnitSystem() {
        return "imperial".equals(preferences.getString(KEY_UNIT_SYSTEM, "metric")) ? 1 : 0;
    }

    public int getCoordinateFormat() {
        return Integer.parseInt(preferences.getString(KEY_COORDINATES_FORMAT, "0"));
    }
}
