/*
 * Re-exports layout ids for the main content, the compass location bottom bar, the app bar with
 * its two sub-bar variants, and the end-side navigation drawer.
 */
package res;

import com.lorvonix.compass.R;

public final class LayoutIds {
    public static final int content_main = R.layout.content_main;
    public static final int compass_location_bottombar = R.layout.compass_location_bottombar;
    public static final int app_bar_sub_bar = R.layout.app_bar_sub_bar;
    public static final int app_bar_embedded_sub_bar = R.layout.app_bar_embedded_sub_bar;
    public static final int app_bar_main = R.layout.app_bar_main;
    public static final int nav_drawer_end = R.layout.nav_drawer_end;
}
