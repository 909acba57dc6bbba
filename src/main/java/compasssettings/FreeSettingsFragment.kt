package compasssettings

import app.settings.SettingsFragment

/**
 * The settings of the free (ad-supported) edition.
 */
class FreeSettingsFragment : SettingsFragment()
