package com.lorvonix.tools.themes.settings.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.lorvonix.compass.R

/**
 * The theme setting: it holds the pref_theme key like a list, but the settings screen opens
 * ThemePreferenceActivity for it. The values below tell that screen what to offer; each
 * availability is a bit mask of the values the user may pick (bit n for value n).
 */
class ThemePreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {
    var gridColumnCount = 2
    var hasPreview = false
    var previewClass: String? = null
    var previewHeaderPosition = 1
    var themeUpdateDelay = 1000
    var lightOrDarkAvailability = 0b111
    var windowBackgroundAvailability = 0b1111
    var mainViewPrefsAvailability = 1

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ThemePreference)
        hasPreview = a.getBoolean(R.styleable.ThemePreference_hasPreview, false)
        previewClass = a.getString(R.styleable.ThemePreference_previewClass)
        a.recycle()
    }
}
