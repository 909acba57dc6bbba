/*
 * Stand-in for Google Play services' LocationServices (play-services-location): only the API
 * handle that a GoogleApiClient is built with. Locations come from the app's LocationSource.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
}
