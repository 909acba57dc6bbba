/*
 * Holds layout ids for data-bound screens; ACTIVITY_SIMPLE_LOCATION_PICKER and
 * simpleLocationPicker are one layout under two names.
 */
package app.location;

import com.lorvonix.compass.R;

public final class DataBindingIds {
    public static final int ACTIVITY_SIMPLE_LOCATION_PICKER = R.layout.activity_simple_location_picker;
    public static final int LOCATION_BOTTOMBAR = R.layout.location_bottombar;
    public static final int simpleLocationPicker = R.layout.activity_simple_location_picker;
}
