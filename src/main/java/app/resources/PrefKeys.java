package app.resources;

/**
 * Data-binding property and variable ids. activity and controller are the variables of the bottom
 * sheet layouts; the theme ids are announced by theme.ThemeDelegate, and those the main screen's
 * bindings observe keep the numbers they check (accentColor 145, swapColors 159,
 * windowBackgroundColor 17).
 */
public final class PrefKeys {
    public static final int activity = 3;
    public static final int windowBackgroundColor = 17;
    public static final int accentColor = 145;
    public static final int swapColors = 159;
    public static final int controller = 160;
    public static final int nightModeValue = 162;
    public static final int textPrimaryColor = 163;
    public static final int textSecondaryColor = 164;
    public static final int hintColor = 165;
    public static final int iconColor = 166;
    public static final int primaryAlpha = 167;
    public static final int secondaryAlpha = 168;
    public static final int checkedColor = 169;
    public static final int dark = 170;

    private PrefKeys() {
    }
}
