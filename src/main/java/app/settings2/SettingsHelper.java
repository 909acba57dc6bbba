package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Access to the app's default preferences, where the settings screen stores its values.
 */
public class SettingsHelper {
    protected final SharedPreferences prefs;

    public SettingsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
