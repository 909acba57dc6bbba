/*
 * Holds the menu resource id of the destination menu.
 */
package app.ids;

import com.lorvonix.compass.R;

public final class MenuRes {
    public static final int DESTINATION_MENU = R.menu.destination_menu;
}
