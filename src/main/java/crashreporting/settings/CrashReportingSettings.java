/*
 * Stores the crash-reporting consent as one boolean in a private preferences file opened through
 * the application context. Whether the key exists tells decided from undecided, and its value
 * tells given from denied.
 */
package crashreporting.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's stored crash-reporting consent decision.
 */
public final class CrashReportingSettings {
    private static final String KEY_CONSENT_GIVEN = "consent_given";
    private final SharedPreferences prefs;

    public CrashReportingSettings(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("crashReportingSettings", Context.MODE_PRIVATE);
    }

    public boolean isConsentDecided() {
        return prefs.contains(KEY_CONSENT_GIVEN);
    }

    public boolean isConsentGiven() {
        // An undecided user reads as false here.
        return prefs.getBoolean(KEY_CONSENT_GIVEN, false);
    }

    public void setConsentGiven(boolean consentGiven) {
        prefs.edit().putBoolean(KEY_CONSENT_GIVEN, consentGiven).apply();
    }
}
