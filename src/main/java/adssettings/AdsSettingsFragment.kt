package adssettings

import app.settings2.AppSettingsFragment

/**
 * The ads settings screen.
 */
class AdsSettingsFragment : AppSettingsFragment()
