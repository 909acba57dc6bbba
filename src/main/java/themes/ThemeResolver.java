/*
 * Resolves a stored theme key to one of three style ids per theme: light, dark or night. All
 * lookups go through one shared instance from get, which scans a fixed table of themes by key; any
 * key not in the table, including null or empty, falls back to the table's first entry. The table
 * itself is handed out by themes(), so callers can list every theme together with its label string
 * id.
 */
package themes;

import android.content.Context;

import com.lorvonix.compass.R;

/**
 * Maps the pref_theme key and the light/dark state to the app's theme styles. An unknown or
 * empty key gives the default theme.
 */
public final class ThemeResolver {
    /**
     * Created lazily by get and kept for the life of the process; get is synchronized so two
     * threads cannot each build one.
     */
    private static ThemeResolver instance;

    /**
     * Order matters: entry 0 is the default for defaultKey and for every unmatched key, so moving
     * another entry to the front changes the fallback. Keys must be unique, since find returns the
     * first match and a later duplicate could never be chosen. Each row gives the key, the label
     * string id, then the light, dark and night style ids, in the order the Theme constructor
     * reads them.
     */
    private final Theme[] themes = {
            new Theme("blue", R.string.theme_blue, R.style.Theme_Compass, R.style.Theme_Compass_Dark,
                    R.style.Theme_Compass_Night),
            new Theme("green", R.string.theme_green, R.style.Theme_Compass_Green, R.style.Theme_Compass_Green_Dark,
                    R.style.Theme_Compass_Green_Night),
            new Theme("amber", R.string.theme_amber, R.style.Theme_Compass_Amber, R.style.Theme_Compass_Amber_Dark, R.style.Theme_Compass_Amber_Night),
            new Theme("apple", R.string.theme_apple, R.style.Theme_Compass_Apple, R.style.Theme_Compass_Apple_Dark, R.style.Theme_Compass_Apple_Night),
            new Theme("blue_alt", R.string.theme_blue_alt, R.style.Theme_Compass_BlueAlt, R.style.Theme_Compass_BlueAlt_Dark, R.style.Theme_Compass_BlueAlt_Night),
            new Theme("blue_gray", R.string.theme_blue_gray, R.style.Theme_Compass_BlueGray, R.style.Theme_Compass_BlueGray_Dark, R.style.Theme_Compass_BlueGray_Night),
            new Theme("brick", R.string.theme_brick, R.style.Theme_Compass_Brick, R.style.Theme_Compass_Brick_Dark, R.style.Theme_Compass_Brick_Night),
            new Theme("brown", R.string.theme_brown, R.style.Theme_Compass_Brown, R.style.Theme_Compass_Brown_Dark, R.style.Theme_Compass_Brown_Night),
            new Theme("cabbage", R.string.theme_cabbage, R.style.Theme_Compass_Cabbage, R.style.Theme_Compass_Cabbage_Dark, R.style.Theme_Compass_Cabbage_Night),
            new Theme("cat", R.string.theme_cat, R.style.Theme_Compass_Cat, R.style.Theme_Compass_Cat_Dark, R.style.Theme_Compass_Cat_Night),
            new Theme("coffee_with_milk", R.string.theme_coffee_with_milk, R.style.Theme_Compass_CoffeeWithMilk, R.style.Theme_Compass_CoffeeWithMilk_Dark, R.style.Theme_Compass_CoffeeWithMilk_Night),
            new Theme("cyan", R.string.theme_cyan, R.style.Theme_Compass_Cyan, R.style.Theme_Compass_Cyan_Dark, R.style.Theme_Compass_Cyan_Night),
            new Theme("dark_blue", R.string.theme_dark_blue, R.style.Theme_Compass_DarkBlue, R.style.Theme_Compass_DarkBlue_Dark, R.style.Theme_Compass_DarkBlue_Night),
            new Theme("dark_blue_gray", R.string.theme_dark_blue_gray, R.style.Theme_Compass_DarkBlueGray, R.style.Theme_Compass_DarkBlueGray_Dark, R.style.Theme_Compass_DarkBlueGray_Night),
            new Theme("dark_brick", R.string.theme_dark_brick, R.style.Theme_Compass_DarkBrick, R.style.Theme_Compass_DarkBrick_Dark, R.style.Theme_Compass_DarkBrick_Night),
            new Theme("dark_brown", R.string.theme_dark_brown, R.style.Theme_Compass_DarkBrown, R.style.Theme_Compass_DarkBrown_Dark, R.style.Theme_Compass_DarkBrown_Night),
            new Theme("dark_indigo", R.string.theme_dark_indigo, R.style.Theme_Compass_DarkIndigo, R.style.Theme_Compass_DarkIndigo_Dark, R.style.Theme_Compass_DarkIndigo_Night),
            new Theme("dark_red", R.string.theme_dark_red, R.style.Theme_Compass_DarkRed, R.style.Theme_Compass_DarkRed_Dark, R.style.Theme_Compass_DarkRed_Night),
            new Theme("deep_orange", R.string.theme_deep_orange, R.style.Theme_Compass_DeepOrange, R.style.Theme_Compass_DeepOrange_Dark, R.style.Theme_Compass_DeepOrange_Night),
            new Theme("deep_purple", R.string.theme_deep_purple, R.style.Theme_Compass_DeepPurple, R.style.Theme_Compass_DeepPurple_Dark, R.style.Theme_Compass_DeepPurple_Night),
            new Theme("ecru", R.string.theme_ecru, R.style.Theme_Compass_Ecru, R.style.Theme_Compass_Ecru_Dark, R.style.Theme_Compass_Ecru_Night),
            new Theme("gray", R.string.theme_gray, R.style.Theme_Compass_Gray, R.style.Theme_Compass_Gray_Dark, R.style.Theme_Compass_Gray_Night),
            new Theme("indigo", R.string.theme_indigo, R.style.Theme_Compass_Indigo, R.style.Theme_Compass_Indigo_Dark, R.style.Theme_Compass_Indigo_Night),
            new Theme("landscape", R.string.theme_landscape, R.style.Theme_Compass_Landscape, R.style.Theme_Compass_Landscape_Dark, R.style.Theme_Compass_Landscape_Night),
            new Theme("light_blue", R.string.theme_light_blue, R.style.Theme_Compass_LightBlue, R.style.Theme_Compass_LightBlue_Dark, R.style.Theme_Compass_LightBlue_Night),
            new Theme("light_blue_gray", R.string.theme_light_blue_gray, R.style.Theme_Compass_LightBlueGray, R.style.Theme_Compass_LightBlueGray_Dark, R.style.Theme_Compass_LightBlueGray_Night),
            new Theme("light_gray", R.string.theme_light_gray, R.style.Theme_Compass_LightGray, R.style.Theme_Compass_LightGray_Dark, R.style.Theme_Compass_LightGray_Night),
            new Theme("light_green", R.string.theme_light_green, R.style.Theme_Compass_LightGreen, R.style.Theme_Compass_LightGreen_Dark, R.style.Theme_Compass_LightGreen_Night),
            new Theme("light_moro", R.string.theme_light_moro, R.style.Theme_Compass_LightMoro, R.style.Theme_Compass_LightMoro_Dark, R.style.Theme_Compass_LightMoro_Night),
            new Theme("light_pink", R.string.theme_light_pink, R.style.Theme_Compass_LightPink, R.style.Theme_Compass_LightPink_Dark, R.style.Theme_Compass_LightPink_Night),
            new Theme("lime", R.string.theme_lime, R.style.Theme_Compass_Lime, R.style.Theme_Compass_Lime_Dark, R.style.Theme_Compass_Lime_Night),
            new Theme("moro", R.string.theme_moro, R.style.Theme_Compass_Moro, R.style.Theme_Compass_Moro_Dark, R.style.Theme_Compass_Moro_Night),
            new Theme("moro_alt", R.string.theme_moro_alt, R.style.Theme_Compass_MoroAlt, R.style.Theme_Compass_MoroAlt_Dark, R.style.Theme_Compass_MoroAlt_Night),
            new Theme("olive", R.string.theme_olive, R.style.Theme_Compass_Olive, R.style.Theme_Compass_Olive_Dark, R.style.Theme_Compass_Olive_Night),
            new Theme("orange", R.string.theme_orange, R.style.Theme_Compass_Orange, R.style.Theme_Compass_Orange_Dark, R.style.Theme_Compass_Orange_Night),
            new Theme("orange_alt", R.string.theme_orange_alt, R.style.Theme_Compass_OrangeAlt, R.style.Theme_Compass_OrangeAlt_Dark, R.style.Theme_Compass_OrangeAlt_Night),
            new Theme("pink", R.string.theme_pink, R.style.Theme_Compass_Pink, R.style.Theme_Compass_Pink_Dark, R.style.Theme_Compass_Pink_Night),
            new Theme("purple", R.string.theme_purple, R.style.Theme_Compass_Purple, R.style.Theme_Compass_Purple_Dark, R.style.Theme_Compass_Purple_Night),
            new Theme("red", R.string.theme_red, R.style.Theme_Compass_Red, R.style.Theme_Compass_Red_Dark, R.style.Theme_Compass_Red_Night),
            new Theme("teal", R.string.theme_teal, R.style.Theme_Compass_Teal, R.style.Theme_Compass_Teal_Dark, R.style.Theme_Compass_Teal_Night),
            new Theme("tit", R.string.theme_tit, R.style.Theme_Compass_Tit, R.style.Theme_Compass_Tit_Dark, R.style.Theme_Compass_Tit_Night),
            new Theme("watermelon", R.string.theme_watermelon, R.style.Theme_Compass_Watermelon, R.style.Theme_Compass_Watermelon_Dark, R.style.Theme_Compass_Watermelon_Night),
            new Theme("watermelon_alt", R.string.theme_watermelon_alt, R.style.Theme_Compass_WatermelonAlt, R.style.Theme_Compass_WatermelonAlt_Dark, R.style.Theme_Compass_WatermelonAlt_Night),
            new Theme("yellow", R.string.theme_yellow, R.style.Theme_Compass_Yellow, R.style.Theme_Compass_Yellow_Dark, R.style.Theme_Compass_Yellow_Night),
    };

    /**
     * The context argument is not used; every call returns the same instance whatever context is
     * passed.
     */
    public static synchronized ThemeResolver get(Context context) {
        if (instance == null) {
            instance = new ThemeResolver();
        }
        return instance;
    }

    /**
     * Returns the key of the first table entry, which with this table is blue.
     */
    public String defaultKey() {
        return themes[0].key;
    }

    /**
     * Returns the table itself rather than a copy, so a caller that writes into the array changes
     * what find sees.
     */
    public Theme[] themes() {
        return themes;
    }

    /**
     * Linear scan comparing each key with equals; a null argument matches nothing because
     * equals(null) is false, so it gets the default just as an unknown key does.
     */
    private Theme find(String key) {
        for (Theme theme : themes) {
            if (theme.key.equals(key)) {
                return theme;
            }
        }
        return themes[0];
    }

    /**
     * With dark true this picks the Dark style, otherwise the light one: getThemeId("green", true)
     * gives Theme_Compass_Green_Dark, and getThemeId("nope", false) falls back to Theme_Compass.
     */
    public int getThemeId(String key, boolean dark) {
        Theme theme = find(key);
        return dark ? theme.darkStyle : theme.lightStyle;
    }

    /**
     * Same lookup as getThemeId, but the dark case takes the Night style:
     * getForcedNightThemeId("green", true) gives Theme_Compass_Green_Night, while with dark false
     * both methods return the same light style.
     */
    public int getForcedNightThemeId(String key, boolean dark) {
        Theme theme = find(key);
        return dark ? theme.nightStyle : theme.lightStyle;
    }

    /**
     * One row of the table; only the key is public, and the label and style ids are read through
     * labelRes and the two resolver methods.
     */
    public static final class Theme {
        /**
         * The value find compares against the key it is given.
         */
        public final String key;
        private final int label;
        private final int lightStyle;
        private final int darkStyle;
        private final int nightStyle;

        /**
         * Package-private, so Theme rows can only be built inside this package, as in the table
         * above.
         */
        Theme(String key, int label, int lightStyle, int darkStyle, int nightStyle) {
            this.key = key;
            this.label = label;
            this.lightStyle = lightStyle;
            this.darkStyle = darkStyle;
            this.nightStyle = nightStyle;
        }

        /**
         * Returns true for every theme, so a caller filtering on it keeps the whole table.
         */
        public boolean isAvailable() {
            return true;
        }

        /**
         * Ignores the context and returns the stored string resource id, not the text; the caller
         * has to look the string up.
         */
        public int labelRes(Context context) {
            return label;
        }
    }
}
