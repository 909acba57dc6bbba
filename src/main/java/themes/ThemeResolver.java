package themes;

import android.content.Context;

import com.lorvonix.compass.R;

/**
 * Maps the pref_theme key and the light/dark state to the app's theme styles. An unknown or
 * empty key gives the default theme.
 */
public final class ThemeResolver {
    private static ThemeResolver instance;

    private final Theme[] themes = {
            new Theme("blue", R.string.theme_blue, R.style.Theme_Compass, R.style.Theme_Compass_Dark,
                    R.style.Theme_Compass_Night),
            new Theme("green", R.string.theme_green, R.style.Theme_Compass_Green, R.style.Theme_Compass_Green_Dark,
                    R.style.Theme_Compass_Green_Night),
    };

    public static synchronized ThemeResolver get(Context context) {
        if (instance == null) {
            instance = new ThemeResolver();
        }
        return instance;
    }

    public String defaultKey() {
        return themes[0].key;
    }

    public Theme[] themes() {
        return themes;
    }

    private Theme find(String key) {
        for (Theme theme : themes) {
            if (theme.key.equals(key)) {
                return theme;
            }
        }
        return themes[0];
    }

    public int getThemeId(String key, boolean dark) {
        Theme theme = find(key);
        return dark ? theme.darkStyle : theme.lightStyle;
    }

    public int getForcedNightThemeId(String key, boolean dark) {
        Theme theme = find(key);
        return dark ? theme.nightStyle : theme.lightStyle;
    }

    public static final class Theme {
        public final String key;
        private final int label;
        private final int lightStyle;
        private final int darkStyle;
        private final int nightStyle;

        Theme(String key, int label, int lightStyle, int darkStyle, int nightStyle) {
            this.key = key;
            this.label = label;
            this.lightStyle = lightStyle;
            this.darkStyle = darkStyle;
            this.nightStyle = nightStyle;
        }

        public boolean isAvailable() {
            return true;
        }

        public int labelRes(Context context) {
            return label;
        }
    }
}
