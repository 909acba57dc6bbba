/*
 * Fixed int constants written as literals rather than taken from R; themeSettings through theme
 * run consecutively from 190 to 197, and activity stands apart at 3.
 */
package themes;

import com.lorvonix.compass.R;

public final class BR {
    public static final int activity = 3;
    public static final int themeSettings = 190;
    public static final int themeKey = 191;
    public static final int lightOrDark = 192;
    public static final int textColorPrimaryOverPrimary = 193;
    public static final int textColorSecondaryOverPrimary = 194;
    public static final int windowBackground = 195;
    public static final int swapColors = 196;
    public static final int theme = 197;
}
