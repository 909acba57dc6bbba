/*
 * Holds the view ids of the drawer layout and its left and right drawers.
 */
package app.res;

import com.lorvonix.compass.R;

public final class ViewIds {
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int left_drawer = R.id.left_drawer;
    public static final int right_drawer = R.id.right_drawer;
}
