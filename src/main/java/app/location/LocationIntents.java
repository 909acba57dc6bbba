package app.location;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import java.util.Locale;

/**
 * Builds geo: links and the intents that open a location in a map app.
 */
public final class LocationIntents {
    private LocationIntents() {
    }

    private static String geoUri(double latitude, double longitude) {
        return String.format(Locale.US, "geo:%.6f,%.6f", latitude, longitude);
    }

    /**
     * A link to the location, as a geo: URI.
     */
    public static String buildLink(Location location) {
        return geoUri(location.getLatitude(), location.getLongitude());
    }

    /**
     * A view intent for the location, with a pin labelled with the name when there is one.
     */
    public static Intent createLocationIntent(double latitude, double longitude, String name) {
        String query = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        if (name != null && !name.isEmpty()) {
            query += "(" + name + ")";
        }
        Uri uri = Uri.parse(geoUri(latitude, longitude) + "?q=" + Uri.encode(query));
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
