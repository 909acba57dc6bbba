/*
 * Stores calibration settings in one SharedPreferences file named "prefsInternal", reached through
 * a lazily created singleton. Each course scale is an optional float. A setter given null deletes
 * the key, and the getter then returns null instead of a number, so an unset scale stays distinct
 * from a stored 0.0.
 */
package app.calibration;

import android.content.Context;
import android.content.SharedPreferences;

public class CalibrationPrefs {
    private static CalibrationPrefs instance;
    private SharedPreferences prefs;

    private CalibrationPrefs(Context context) {
        // Uses the application context so the singleton does not hold on to the Activity that
        // first asked for it.
        this.prefs = context.getApplicationContext().getSharedPreferences("prefsInternal", 0);
    }

    /**
     * Synchronized so two concurrent first calls cannot both create an instance; once it exists,
     * the context passed by later callers is ignored.
     */
    public static synchronized CalibrationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CalibrationPrefs(context);
        }
        return instance;
    }

    public boolean isCalibrationFirstRunShown() {
        return this.prefs.getBoolean("calibrationFirstRunShown", false);
    }

    public Float getCourseScaleMagnetic() {
        // The contains check is what lets this return null for a missing key; the 0.0 default
        // passed to getFloat is never the result.
        if (this.prefs.contains("courseScaleMagnetic")) {
            return Float.valueOf(this.prefs.getFloat("courseScaleMagnetic", 0.0f));
        }
        return null;
    }

    public Float getCourseScaleTrue() {
        if (this.prefs.contains("courseScaleTrue")) {
            return Float.valueOf(this.prefs.getFloat("courseScaleTrue", 0.0f));
        }
        return null;
    }

    public void setCalibrationFirstRunShown(boolean shown) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("calibrationFirstRunShown", shown);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the change.
        editor.apply();
    }

    public void setCourseScaleMagnetic(Float scale) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (scale == null) {
            editor.remove("courseScaleMagnetic");
        } else {
            editor.putFloat("courseScaleMagnetic", scale.floatValue());
        }
        editor.apply();
    }

    public void setCourseScaleTrue(Float scale) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (scale == null) {
            editor.remove("courseScaleTrue");
        } else {
            editor.putFloat("courseScaleTrue", scale.floatValue());
        }
        editor.apply();
    }
}
