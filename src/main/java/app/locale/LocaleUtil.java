package app.locale;

import java.util.Locale;

public final class LocaleUtil {
    private LocaleUtil() {}

    /**
     * Whether the country of the locale measures in metric units; only the United States, Liberia
     * and Myanmar do not.
     */
    public static boolean usesMetricSystem(Locale locale) {
        String country = locale.getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country));
    }
}
