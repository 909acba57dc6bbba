/*
 * Holds the view ids of a screen's app bar layout, toolbar and scroll view.
 */
package app.location;

import com.lorvonix.compass.R;

public final class IdRes {
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int toolbar = R.id.toolbar;
    public static final int scroll_view = R.id.scroll_view;
}
