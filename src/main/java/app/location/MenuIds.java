/*
 * Holds the menu resource id of the simple location picker.
 */
package app.location;

import com.lorvonix.compass.R;

public final class MenuIds {
    public static final int simpleLocationPicker = R.menu.simple_location_picker;
}
