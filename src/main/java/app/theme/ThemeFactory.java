/*
 * Turns two stored preference values, a string theme key and an integer light/dark code, into a
 * new AppTheme subclass instance that carries the matching Brightness. createTheme resolves the
 * code through brightnessFor before it picks the subclass by key, and a bad value in either input
 * throws IllegalStateException. The object has no fields, so the one instance in INSTANCE can be
 * shared by any caller.
 */
package app.theme;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeFactory {
    public static final ThemeFactory INSTANCE = new ThemeFactory();

    private ThemeFactory() {
    }

    // Maps the stored light/dark preference value to a brightness
    private AppTheme.Brightness brightnessFor(int i) {
        // Only 0, 1 and 2 are accepted; any other stored value, such as 3 or -1, reaches the throw
        // below, so corrupt preference data fails at once instead of falling back to a default.
        if (i == 0) {
            return AppTheme.Brightness.AUTO;
        }
        if (i == 1) {
            return AppTheme.Brightness.LIGHT;
        }
        if (i == 2) {
            return AppTheme.Brightness.DARK;
        }
        throw new IllegalStateException("Illegal theme light or dark value: " + i);
    }

    /**
     * Returns a new object on each call. Brightness is resolved first, so createTheme("red", 5)
     * throws for the brightness before the key is looked at. The key match is exact and
     * case-sensitive: createTheme("dark_blue", 2) gives a DarkBlueTheme with DARK, while
     * "Dark_Blue" or "" reaches the default branch.
     */
    public final AppTheme createTheme(String themePreferenceValue, int brightnessValue) {
        Intrinsics.checkNotNullParameter(themePreferenceValue, "themePreferenceValue");
        AppTheme.Brightness brightnessFor = brightnessFor(brightnessValue);
        switch (themePreferenceValue) {
            case "amber":
                return new AppTheme.AmberTheme(brightnessFor);
            case "apple":
                return new AppTheme.AppleTheme(brightnessFor);
            case "blue":
                return new AppTheme.BlueTheme(brightnessFor);
            case "blue_alt":
                return new AppTheme.BlueAltTheme(brightnessFor);
            case "blue_gray":
                return new AppTheme.BlueGrayTheme(brightnessFor);
            case "brick":
                return new AppTheme.BrickTheme(brightnessFor);
            case "brown":
                return new AppTheme.BrownTheme(brightnessFor);
            case "cabbage":
                return new AppTheme.CabbageTheme(brightnessFor);
            case "cat":
                return new AppTheme.CatTheme(brightnessFor);
            case "coffee_with_milk":
                return new AppTheme.CoffeeWithMilkTheme(brightnessFor);
            case "cyan":
                return new AppTheme.CyanTheme(brightnessFor);
            case "dark_blue":
                return new AppTheme.DarkBlueTheme(brightnessFor);
            case "dark_blue_gray":
                return new AppTheme.DarkBlueGrayTheme(brightnessFor);
            case "dark_brick":
                return new AppTheme.DarkBrickTheme(brightnessFor);
            case "dark_brown":
                return new AppTheme.DarkBrownTheme(brightnessFor);
            case "dark_indigo":
                return new AppTheme.DarkIndigoTheme(brightnessFor);
            case "dark_red":
                return new AppTheme.DarkRedTheme(brightnessFor);
            case "deep_orange":
                return new AppTheme.DeepOrangeTheme(brightnessFor);
            case "deep_purple":
                return new AppTheme.DeepPurpleTheme(brightnessFor);
            case "ecru":
                return new AppTheme.EcruTheme(brightnessFor);
            case "gray":
                return new AppTheme.GrayTheme(brightnessFor);
            case "green":
                return new AppTheme.GreenTheme(brightnessFor);
            case "indigo":
                return new AppTheme.IndigoTheme(brightnessFor);
            case "landscape":
                return new AppTheme.LandscapeTheme(brightnessFor);
            case "light_blue":
                return new AppTheme.LightBlueTheme(brightnessFor);
            case "light_blue_gray":
                return new AppTheme.LightBlueGrayTheme(brightnessFor);
            case "light_gray":
                return new AppTheme.LightGrayTheme(brightnessFor);
            case "light_green":
                return new AppTheme.LightGreenTheme(brightnessFor);
            case "light_moro":
                return new AppTheme.LightMoroTheme(brightnessFor);
            case "light_pink":
                return new AppTheme.LightPinkTheme(brightnessFor);
            case "lime":
                return new AppTheme.LimeTheme(brightnessFor);
            case "moro":
                return new AppTheme.MoroTheme(brightnessFor);
            case "moro_alt":
                return new AppTheme.MoroAltTheme(brightnessFor);
            case "olive":
                return new AppTheme.OliveTheme(brightnessFor);
            case "orange":
                return new AppTheme.OrangeTheme(brightnessFor);
            case "orange_alt":
                return new AppTheme.OrangeAltTheme(brightnessFor);
            case "pink":
                return new AppTheme.PinkTheme(brightnessFor);
            case "purple":
                return new AppTheme.PurpleTheme(brightnessFor);
            case "red":
                return new AppTheme.RedTheme(brightnessFor);
            case "teal":
                return new AppTheme.TealTheme(brightnessFor);
            case "tit":
                return new AppTheme.TitTheme(brightnessFor);
            case "watermelon":
                return new AppTheme.WatermelonTheme(brightnessFor);
            case "watermelon_alt":
                return new AppTheme.WatermelonAltTheme(brightnessFor);
            case "yellow":
                return new AppTheme.YellowTheme(brightnessFor);
            // Any key not listed above lands here; adding a theme means adding both a nested
            // AppTheme subclass and a case here, or its stored key will throw.
            default:
                throw new IllegalStateException("Illegal theme value: " + themePreferenceValue);
        }
    }
}
