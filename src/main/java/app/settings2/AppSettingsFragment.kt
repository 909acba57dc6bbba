/*
 * Shows the app's settings screen from a preference XML resource and keeps its locale and theme
 * lists in step with the available data. After the base onCreate has inflated the preferences, the
 * locale and theme lists are filled and their summaries set. NumberPicker and Theme preferences
 * open their own picker dialog or activity; the others use the default dialog. While the fragment
 * is resumed it listens to the default shared preferences, and a locale change refreshes the
 * locale summary and sends an in-process broadcast. The companion seeds default values before the
 * screen is used.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.insets.applyPaddingFlags
import app.resources.BoolIds
import app.resources.DeviceUtil
import app.resources.StringIds
import app.config.AutoThemeResolver
import com.lorvonix.tools.settings.NumberPickerPreference
import com.lorvonix.tools.themes.settings.preference.ThemePreference
import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity
import localization.LocaleRepository
import localization.LocaleTag
import numberpicker.NumberPickerDialogFragment
import org.koin.android.ext.android.inject
import queue.QueueRepository
import themes.ThemeResolver
import java.util.Locale

open class AppSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {


    companion object SettingsDefaults {

        fun initDefaults(context: Context) {
            // With readAgain set to true, the XML defaults are read again on every call, but keys
            // that already have a value are not overwritten.
            PreferenceManager.setDefaultValues(context, BoolIds.preferencesXml, true)

            val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            val defaultPrefsEditor = defaultPrefs.edit()

            val autoThemeResolver = AutoThemeResolver(context)

            // init defaults
            if (!defaultPrefs.contains("pref_theme")) {
                // Each key is written only when it is absent, so a value the user already chose
                // survives every later call.
                defaultPrefsEditor.putString(
                    "pref_theme", ThemeResolver.get(context).defaultKey()
                )
            }
            if (!defaultPrefs.contains("pref_theme_ld")) {
                // defaults() is called again for each missing key rather than once and cached.
                defaultPrefsEditor.putInt("pref_theme_ld", autoThemeResolver.defaults().lightOrDark)
            }
            if (!defaultPrefs.contains("pref_theme_wnd_bkg")) {
                defaultPrefsEditor.putInt(
                    "pref_theme_wnd_bkg", autoThemeResolver.defaults().windowBackground
                )
            }
            if (!defaultPrefs.contains("pref_theme_mv_swap_colors")) {
                defaultPrefsEditor.putBoolean(
                    "pref_theme_mv_swap_colors", autoThemeResolver.defaults().mvSwapColors
                )
            }

            // commit
            if (DeviceUtil.supportsApply()) {
                // apply() writes to disk in the background, while commit() blocks until the write
                // finishes.
                defaultPrefsEditor.apply()
            } else {
                @Suppress("DEPRECATION")
                defaultPrefsEditor.commit()
            }

        }

    }


    //
    // +------------------+
    // | Injected         |
    // +------------------+
    //

    protected val preferenceRepository: Lazy<QueueRepository> = inject<QueueRepository>()



    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val args = arguments
        // With no arguments the activity title is left as it is.
        if (args != null) {
            // apply custom settings screen title
            if (args.containsKey("com.lorvonix.tools.settings.SettingsFragment.ARG_PREFERENCE_SCREEN_TITLE")) {
                requireActivity().title = args.getString("com.lorvonix.tools.settings.SettingsFragment.ARG_PREFERENCE_SCREEN_TITLE")
            } else {
                requireActivity().title = getString(StringIds.defaultScreenTitle)
            }
        }

        setPreferencesFromResource(BoolIds.preferencesXml, rootKey)

    }



    protected fun updateLocaleSummary() {
        val pref = findPreference<ListPreference>("pref_locale") ?: return
        // The value "auto" means follow the device locale, so the summary is that locale's display
        // name, then a line break, then the auto-locale text; trimIndent strips the raw string's
        // surrounding blank lines and leaves only that single leading newline.
        val summary = if (pref.value == "auto") {
            val localeTag = LocaleTag(Locale.getDefault().language, Locale.getDefault().country)
            LocaleRepository.instance.find(localeTag.tag()).displayName +
                    """
                    
                    ${getString(StringIds.autoLocaleSummary)}
                    """.trimIndent()
        } else {
            pref.entry as String
        }
        pref.summary = summary
    }

    protected fun populateLocaleEntries() {
        val pref = findPreference<ListPreference>("pref_locale") ?: return
        val supportedLocales = LocaleRepository.instance.all()
        // Sorts the list in place, so the order of the entries follows how the locale items
        // compare.
        supportedLocales.sort()

        // One extra slot is kept for "auto" at index 0; for example, with three locales both
        // arrays have length 4 and locale i sits at index i + 1.
        val entries = Array<CharSequence>(supportedLocales.size + 1) { "" }
        val entryValues = Array<CharSequence>(supportedLocales.size + 1) { "" }

        entries[0] = getString(StringIds.autoLocaleLabel)
        entryValues[0] = "auto"

        for (i in supportedLocales.indices) {
            entries[i + 1] = supportedLocales[i].displayName
            entryValues[i + 1] = supportedLocales[i].tag
        }

        pref.entries = entries
        pref.entryValues = entryValues
    }

    protected fun populateThemeEntries() {
        val pref = findPreference<ListPreference>("pref_theme") ?: return

        val context = context
        val appThemes = ThemeResolver.get(context).themes()

        // prepare arrays
        val entries = Array<CharSequence>(appThemes.size) { "" }
        val entryValues = Array<CharSequence>(appThemes.size) { "" }


        for (i in appThemes.indices) {
            // Unavailable themes keep their key but get an empty label, so entries and entryValues
            // stay index-aligned with the theme list.
            if (appThemes[i].isAvailable())
                entries[i] = getString(appThemes[i].labelRes(context))
            else
                entries[i] = ""

            entryValues[i] = appThemes[i].key
        }

        pref.entries = entries
        pref.entryValues = entryValues
    }

    private fun syncThemeSummary() {
        val pref = findPreference<ListPreference>("pref_theme") ?: return
        // entry is the label whose value matches the stored value, so the summary shows the
        // selected theme's name.
        pref.summary = pref.entry
    }

    // Modify dialogs
    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is NumberPickerPreference) {
            val f = NumberPickerDialogFragment.newInstance(
                preference, preference.minValue, preference.maxValue, preference.value
            )
            // The target fragment lets the dialog send the chosen number back to this fragment.
            f.setTargetFragment(this, 0)
            f.show(requireFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG")
        } else if (preference is ThemePreference) {
            // Theme preferences open a full activity instead of a dialog.
            requireContext().startActivity(
                ThemePreferenceActivity.createIntent(
                    context, preference
                )
            )
        } else {
            // not one of our dialogs - delegate somewhere else
            super.onDisplayPreferenceDialog(preference)
        }
    }

    private fun broadcastLocaleChange(sharedPreferences: SharedPreferences, key: String?) {
        val intent = Intent("com.lorvonix.tools.localization.intent.action.LOCALE_CHANGED")
        intent.putExtra(
            "pref_locale",
            sharedPreferences.getString(key, "auto")
        )

        // LocalBroadcastManager delivers the intent only to receivers in this process.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        populateLocaleEntries()
        populateThemeEntries()

        syncThemeSummary()
        updateLocaleSummary()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        /*
         * Apply window insets as padding to the list.
         */
        listView.clipToPadding = false
        // Only left, right and bottom insets are applied, so the top of the list gets no inset
        // padding.
        listView.applyPaddingFlags(left = true, right = true, bottom = true)


        return view
    }



    override fun onPause() {
        super.onPause()
        // Unregistering here matches the registration in onResume, so the listener is active only
        // while the fragment is resumed.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }


    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Locale changed
        if (key == "pref_locale") {
            updateLocaleSummary()
            broadcastLocaleChange(sharedPreferences, key)
        }
    }

}
