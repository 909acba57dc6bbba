/*
 * Builds location text for a content type by combining LocationFormatter output, address lines and
 * a link from LocationIntents. formatLocationLines picks the pieces for the type.
 * formatLocationDetails starts from that text and, for the all-details types, appends accuracy and
 * speed lines. typeGeo sets the coordinate layout and typeAlt the altitude layout, and both are
 * passed through unchanged.
 */
package app.location2;

import app.format.units.DistanceFormatter;
import app.location.AppStrings;
import app.location.LocationIntents;
import app.location.LocationTypes;
import app.resources.StringIds;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class LocationTextBuilder {
    /**
     * Each primary and secondary pair gives the same text, and a type that matches no branch
     * returns an empty string. All-details output is the coordinates with the altitude label, then
     * the address lines joined on one line when present, then the link inside the labelValueFormat
     * pattern.
     */
    @NonNull
    public static String formatLocationLines(@NonNull Context context, int type, @NonNull Location location,
                                             @Nullable ArrayList<String> placeMarkLines, int typeGeo, int typeAlt) {
        String result = "";

        String LINE_SEPARATOR = System.getProperty("line.separator");

        if (type == LocationTypes.allDetailsPrimary || type == LocationTypes.allDetailsSecondary) {
            result += LocationFormatter.formatLatLonWithAltitudeLabel(context, location, typeGeo, typeAlt) + LINE_SEPARATOR;

            // Without placemark lines the address line is left out, whereas the address-only types
            // below show the not-available text instead.
            if (placeMarkLines != null) {
                result += TextListUtils.joinWithCommas(context, placeMarkLines);
                result += LINE_SEPARATOR;
            }

            String url;
            url = LocationIntents.buildLink(location);
            result += String.format(context.getString(StringIds.labelValueFormat),
                    context.getString(AppStrings.linkLabel), url);
        } else if (type == LocationTypes.coordinatesWithAltitudePrimary || type == LocationTypes.coordinatesWithAltitudeSecondary) {
            result = LocationFormatter.formatLatLonWithAltitudeLabel(context, location, typeGeo, typeAlt);
        } else if (type == LocationTypes.coordinatesPrimary || type == LocationTypes.coordinatesSecondary) {
            result = LocationFormatter.formatLatLon(context, location, typeGeo);
        } else if (type == LocationTypes.altitudePrimary || type == LocationTypes.altitudeSecondary) {
            result = LocationFormatter.formatAltitudeWithLabel(context, location, typeAlt);
        } else if (type == LocationTypes.addressPrimary || type == LocationTypes.addressSecondary) {
            result = TextListUtils.joinWithCommas(context, placeMarkLines);
        } else if (type == LocationTypes.linkPrimary || type == LocationTypes.linkSecondary) {
            result = LocationIntents.buildLink(location);
        }

        return result;
    }

    /**
     * accuracyFormat is used as the accuracy unit type and intSpeedType is passed to
     * DistanceFormatter, and each of them gets an unavailable text as its fallback.
     */
    @NonNull
    public static String formatLocationDetails(@NonNull Context context, int type, @NonNull Location location,
                                               @Nullable ArrayList<String> placeMarkLines, int typeGeo, int typeAlt,
                                               int accuracyFormat, int intSpeedType) {
        String result = formatLocationLines(context, type, location, placeMarkLines, typeGeo, typeAlt);

        if (type == LocationTypes.allDetailsPrimary || type == LocationTypes.allDetailsSecondary) {
            String LINE_SEPARATOR = System.getProperty("line.separator");
            // A new line starts here because formatLocationLines ends with the link and adds no
            // separator after it.
            result += LINE_SEPARATOR;

            String accuracyText = LocationFormatter
                    .formatAccuracyWithUnit(context, location, context.getString(AppStrings.accuracyUnavailable), accuracyFormat);
            String accuracyNumber = String.format(context.getString(AppStrings.accuracyFormat),
                    accuracyText);
            result += accuracyNumber + LINE_SEPARATOR;

            // Speed stays null when the location has none, so DistanceFormatter receives null
            // rather than 0.
            Float speed = null;
            if (location.hasSpeed())
                speed = location.getSpeed();
            String speedData = DistanceFormatter
                    .formatWithUnit(context, speed, context.getString(AppStrings.speedUnavailable), intSpeedType);
            String speedText = String.format(context.getString(AppStrings.speedFormat),
                    speedData);
            result += speedText;
        }

        return result;
    }
}
