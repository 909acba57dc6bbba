/*
 * Holds theme attribute ids from the compass R class as constants, to be resolved against the
 * current theme; q holds the id of colorAccent.
 */
package attrs;

import com.lorvonix.compass.R;

public final class ThemeAttrs {
    public static final int windowBackgroundDark1 = R.attr.windowBackgroundDark1;
    public static final int windowBackgroundDark2 = R.attr.windowBackgroundDark2;
    public static final int dividerColor = R.attr.dividerColor;
    public static final int highlightColor = R.attr.highlightColor;
    public static final int notification_background_color = R.attr.notification_background_color;
    public static final int activeColor = R.attr.activeColor;
    public static final int q = R.attr.colorAccent;
}
