/*
 * Holds one reassignable int literal and one final id read from R.color.
 */
package app.resources;

import com.lorvonix.compass.R;

public abstract class TextIds {
    public static int text1 = 2131099737;
    public static final int notification_background = R.color.notification_background;
}
