/*
 * Holds the layout id of one item in the destination drawer's list.
 */
package app.ids;

import com.lorvonix.compass.R;

public final class LayoutIds {
    public static final int DRAWER_DESTINATION_LIST_ITEM = R.layout.drawer_destination_list_item;
}
