package localization

import java.util.Locale

/** A language tag built from a language and a country, such as "en-GB". */
class LocaleTag(private val language: String, private val country: String) {
    fun tag(): String = if (country.isEmpty()) language else "$language-$country"
}

/** The languages that the app's texts are written in. */
class LocaleRepository private constructor() {

    class SupportedLocale(val tag: String) : Comparable<SupportedLocale> {
        val displayName: String
            get() = Locale.forLanguageTag(tag).let { it.getDisplayName(it) }

        override fun compareTo(other: SupportedLocale) = displayName.compareTo(other.displayName)
    }

    fun all(): MutableList<SupportedLocale> = mutableListOf(SupportedLocale("en"))

    /** The supported locale with this tag, else the one of its language, else the tag's own. */
    fun find(tag: String): SupportedLocale {
        val language = Locale.forLanguageTag(tag).language
        return all().firstOrNull { it.tag == tag } ?: all().firstOrNull { it.tag == language }
            ?: SupportedLocale(tag)
    }

    companion object {
        val instance = LocaleRepository()
    }
}
