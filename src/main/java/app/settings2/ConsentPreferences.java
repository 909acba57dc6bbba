package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the ads consent applies to this user (the consent form was required or
 * obtained), so that the ads settings offer to change it.
 */
public class ConsentPreferences {
    private final SharedPreferences prefs;

    public ConsentPreferences(Context context) {
        prefs = context.getSharedPreferences("prefsConsent", Context.MODE_PRIVATE);
    }

    public boolean getConsentApplies() {
        return prefs.getBoolean("consentApplies", false);
    }

    public void setConsentApplies(boolean applies) {
        prefs.edit().putBoolean("consentApplies", applies).apply();
    }
}
