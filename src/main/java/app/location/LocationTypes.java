/*
 * Pairs each detail of the location with two menu item ids, Primary for copying and Secondary for
 * sharing. The details are all details, coordinates with and without altitude, altitude, address
 * and link.
 */
package app.location;

import com.lorvonix.compass.R;

public final class LocationTypes {
    public static final int allDetailsPrimary = R.id.copy_all;
    public static final int allDetailsSecondary = R.id.share_all;
    public static final int coordinatesWithAltitudePrimary = R.id.copy_lat_lng_alt;
    public static final int coordinatesWithAltitudeSecondary = R.id.share_lat_lng_alt;
    public static final int coordinatesPrimary = R.id.copy_lat_lng;
    public static final int coordinatesSecondary = R.id.share_lat_lng;
    public static final int altitudePrimary = R.id.copy_alt;
    public static final int altitudeSecondary = R.id.share_alt;
    public static final int addressPrimary = R.id.copy_address;
    public static final int addressSecondary = R.id.share_address;
    /**
     * The link pair points at the plus-code copy and share items.
     */
    public static final int linkPrimary = R.id.copy_plus_code;
    public static final int linkSecondary = R.id.share_plus_code;
}
