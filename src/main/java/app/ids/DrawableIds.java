/*
 * Gives readable names to the drawables of the destination icons: active and inactive markers, the
 * current-location picture and the default destination's picture.
 */
package app.ids;

import com.lorvonix.compass.R;

public final class DrawableIds {
    public static final int ICON_ACTIVE = R.drawable.ic_destination_active;
    public static final int ICON_INACTIVE = R.drawable.ic_destination_inactive;
    public static final int ICON_CURRENT_LOCATION = R.drawable.destination_icon_1;
    public static final int ICON_DEFAULT_DESTINATION = R.drawable.destination_icon_0;
}
