package compasssettings

import android.os.Bundle
import app.settings.SettingsFragment
import com.lorvonix.compass.R

/**
 * The settings of the free (ad-supported) edition: the app's settings and the way to the ads
 * settings.
 */
class FreeSettingsFragment : SettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        addPreferencesFromResource(R.xml.preferences_free)
    }
}
