/*
 * Re-exports the enable-location and grant-location string ids under location-state names.
 */
package resources;

import com.lorvonix.compass.R;

public final class Strings {
    public static final int locationNotEnabled = R.string.enable_location;
    public static final int locationNotAllowed = R.string.grant_location;
}
