package adssettings

import ads.consent.RevokeConsentForm
import android.os.Bundle
import androidx.preference.Preference
import app.settings2.AppSettingsFragment
import app.settings2.ConsentPreferences
import com.lorvonix.compass.R

/**
 * The ads settings screen: where the ads consent applies, the user can change it (elsewhere the
 * entry shows disabled); the consent form is shown through the task queue.
 */
class AdsSettingsFragment : AppSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_ads, rootKey)

        val consentPref = findPreference<Preference>("pref_ads_consent")!!
        consentPref.isEnabled = ConsentPreferences(requireContext()).getConsentApplies()
        consentPref.setOnPreferenceClickListener {
            val queue = preferenceRepository.value
            queue.enqueue(RevokeConsentForm(queue) { })
            true
        }
    }
}
