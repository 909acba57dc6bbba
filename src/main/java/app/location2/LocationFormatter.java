/*
 * Turns Android Location data into display text for coordinates, altitude, accuracy and distance
 * units. formatCoordinate builds the numeric part of a latitude or longitude from an int type, and
 * formatLatitude and formatLongitude add the N/S or E/W letter. The combined formatters join these
 * parts with commas or line separators and add altitude only when the location has one. Altitude
 * and accuracy formatters take their own type and convert the value through NumberRounding for
 * types 1, 3 and 4. Text patterns and units come from AppStrings through the Context.
 */
package app.location2;

import app.format.DecimalSeparators;
import app.location.AppStrings;
import app.units.NumberRounding;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LocationFormatter {
    /**
     * The type picks the layout: 3 gives signed plain degrees, 2 and 6 give degrees with °, and 1
     * and 5 give degrees and minutes. Every other value gives degrees, minutes and seconds. The
     * fraction is then cut to 5, 3 or 1 digits, not rounded, and padded with zeros to exactly that
     * many digits.
     */
    @NonNull
    private static String formatCoordinate(@NonNull Context context, double value, int type) {
        String formatted;
        String units;
        int maxFacDigits;
        int decPos;
        switch (type) {
            case 3:
                formatted = Location.convert(value, Location.FORMAT_DEGREES);
                units = "";
                maxFacDigits = 5;
                break;
            case 2:
            case 6:
                formatted = Location.convert(value, Location.FORMAT_DEGREES);
                units = "°";
                maxFacDigits = 5;
                break;
            case 1:
            case 5:
                formatted = Location.convert(value, Location.FORMAT_MINUTES);
                formatted = formatted.replaceFirst(":", "°");
                units = "'";
                maxFacDigits = 3;
                break;
            default:
                formatted = Location.convert(value, Location.FORMAT_SECONDS);
                // convert rounds the seconds to five decimals, so 59.999999 comes as "60": carried
                // into the minutes, and 60 minutes into the degrees ("37:47:60" is "37:48:0").
                String[] dms = formatted.split(":");
                if (dms[2].equals("60")) {
                    // For example, "-37:59:60" gives minutes 60, degrees 37 + 1 = 38 and minutes
                    // 0, so the result is "-38:0:0". The sign is rebuilt from value because
                    // Math.abs drops it.
                    int minutes = Integer.parseInt(dms[1]) + 1;
                    formatted = (value < 0 ? "-" : "") + (Math.abs(Integer.parseInt(dms[0])) + minutes / 60) + ":" + minutes % 60 + ":0";
                }
                formatted = formatted.replaceFirst(":", "°");
                formatted = formatted.replaceFirst(":", "'");
                units = "\"";
                maxFacDigits = 1;
                break;
        }
        int currFacDigits;
        char decSep;
        char localDecSep;
        // decPos marks where the fraction starts; when there is no separator it is set to the end
        // of the text, so the fraction counts as empty.
        decPos = formatted.indexOf(decSep = DecimalSeparators.getDefaultSeparator());
        if (decPos == -1 || decPos > formatted.length())
            decPos = formatted.length();
        // Truncation keeps at most maxFacDigits digits after the separator. For example,
        // "37°47.12345" has decPos 5, is cut at 5 + 3 + 1 = 9 and becomes "37°47.123".
        if (maxFacDigits == 0)
            formatted = formatted.substring(0, decPos);
        else if (decPos + maxFacDigits + 1 < formatted.length())
            formatted = formatted.substring(0, decPos + maxFacDigits + 1);
        // Padding adds the separator first when the text has none, then adds zeros up to
        // maxFacDigits. For example, "38°0'0" becomes "38°0'0.0" and degrees "12.5" become
        // "12.50000".
        if (maxFacDigits > 0) {
            if (decPos + 1 < formatted.length())
                currFacDigits = formatted.substring(decPos + 1).length();
            else
                currFacDigits = 0;
            if (currFacDigits == 0)
                formatted += decSep;
            for (int i = 0; i < maxFacDigits - currFacDigits; i++)
                formatted += "0";
        }
        // The separator is swapped only after padding, so a separator appended above is localized
        // as well.
        if ((localDecSep = DecimalSeparators.getLocalSeparator(context)) != decSep)
            formatted = formatted.replace(decSep, localDecSep);
        formatted += units;
        // Type 3 shows an explicit sign instead of a hemisphere letter.
        switch (type) {
            case 3:
                if (!formatted.substring(0, 1).equals("-") && !formatted.substring(0, 1).equals("+"))
                    formatted = "+" + formatted;
                break;
            // Other types drop the sign, because formatLatitude and formatLongitude show it as a
            // hemisphere letter taken from the raw value.
            default:
                if (formatted.substring(0, 1).equals("-") || formatted.substring(0, 1).equals("+"))
                    formatted = formatted.substring(1);
                break;
        }
        return formatted;
    }

    /**
     * Passes null as the fallback to formatAccuracy so that a missing accuracy can be told apart,
     * and returns nullValue only in that case. Types 0 and 2 get the metric unit text and every
     * other type gets the imperial one, both inside the valueWithUnit pattern.
     */
    @Nullable
    public static String formatAccuracyWithUnit(@NonNull Context context, @Nullable Location location, @Nullable String nullValue, int type) {
        String accuracyValue = formatAccuracy(context, location, null, type);

        if (accuracyValue != null) {
            switch (type) {
                case 0:
                case 2:
                    nullValue = String.format(context.getString(AppStrings.valueWithUnit), accuracyValue, context.getString(AppStrings.unitMetric));
                    break;
                default:
                    nullValue = String.format(context.getString(AppStrings.valueWithUnit), accuracyValue, context.getString(AppStrings.unitImperial));
                    break;
            }
        }
        return nullValue;
    }

    @Nullable
    public static String formatAccuracy(@NonNull Context context, @Nullable Location location, @Nullable String nullValue, int type) {
        // A null location or a location without accuracy returns nullValue, and only types 1, 3
        // and 4 convert the value.
        if (location != null && location.hasAccuracy()) {
            float accuracyValue = location.getAccuracy();
            switch (type) {
                case 1:
                case 3:
                case 4:
                    accuracyValue = NumberRounding.convertAccuracy(accuracyValue);
                    break;
            }
            // Values above 3 are shown whole and smaller ones with one decimal in the default
            // locale: 12.6 gives "13", 2.46 gives "2.5" and 3.0 gives "3.0".
            if (accuracyValue > 3.0f) {
                return String.valueOf(Math.round(accuracyValue));
            } else {
                return String.format("%1$.1f", accuracyValue);
            }

        }
        return nullValue;
    }

    /**
     * The coordinates in the given format, or nullValue without a location.
     */
    @Nullable
    public static String formatCoordinates(@NonNull Context context, @Nullable Location location, @Nullable String nullValue, int type) {
        return location != null ? formatLatLon(context, location, type) : nullValue;
    }

    /**
     * Joins the magnitude and a unit text that carries the direction, so -12.4 with type 0 gives
     * "12" followed by the below-metric text. The result is empty without altitude.
     */
    @NonNull
    public static String formatAltitudeWithUnit(@NonNull Context context, @NonNull Location location, int type) {
        String result = "";

        if (location.hasAltitude()) {
            result = formatAbsAltitude(context, location, type);
            result += " ";
            result += formatAltitudeUnit(context, location, type);
        }

        return result;
    }

    @NonNull
    public static String formatAltitudeUnit(@NonNull Context context, @NonNull Location location, int type) {
        String result = "";

        if (location.hasAltitude()) {
            // Rounded in the shown unit like formatAbsAltitude, so the text matches the magnitude.
            int altitude = (int) Math.round(type == 1 || type == 3 || type == 4 ? NumberRounding.convertAltitude(location.getAltitude()) : location.getAltitude());
            switch (type) {
                case 1:
                case 3:
                case 4:
                    // For example, -0.4 rounds to 0 and gets the above text, matching the shown
                    // "0".
                    if (altitude >= 0)
                        result = context.getResources().getString(AppStrings.altitudeAboveImperial);
                    else
                        result = context.getResources().getString(AppStrings.altitudeBelowImperial);
                    break;
                default:
                    if (altitude >= 0)
                        result = context.getResources().getString(AppStrings.altitudeAboveMetric);
                    else
                        result = context.getResources().getString(AppStrings.altitudeBelowMetric);
                    break;
            }
        }

        return result;
    }

    @NonNull
    public static String formatAbsAltitude(@NonNull Context context, @NonNull Location location, int type) {
        String result = "";

        if (location.hasAltitude()) {
            double altitude = location.getAltitude();

            switch (type) {
                case 1:
                case 3:
                case 4:
                    altitude = NumberRounding.convertAltitude(altitude);
                    break;
            }
            // Math.round gives a long, so the text has no decimals. The sign is dropped here, and
            // formatAltitudeUnit expresses it instead.
            result = String.valueOf(Math.abs(Math.round(altitude)));
        }

        return result;
    }

    @NonNull
    public static String formatAltitude(@NonNull Context context, @NonNull Location location, int type) {
        String result = "";

        if (location.hasAltitude()) {
            double altitude = location.getAltitude();
            switch (type) {
                case 1:
                case 3:
                case 4:
                    altitude = NumberRounding.convertAltitude(altitude);
                    break;
            }
            // Keeps the sign, so -12.6 gives "-13".
            result = String.valueOf(Math.round(altitude));
        }

        return result;
    }

    /**
     * Unlike formatAltitudeWithUnit, the number keeps its sign and the label is only the unit,
     * imperial for types 1, 3 and 4.
     */
    @NonNull
    public static String formatAltitudeWithLabel(@NonNull Context context, @NonNull Location location, int type) {
        String result = "";

        if (location.hasAltitude()) {
            result = formatAltitude(context, location, type);

            switch (type) {
                case 1:
                case 3:
                case 4:
                    result += " " + context.getResources().getString(AppStrings.unitImperial);
                    break;
                default:
                    result += " " + context.getResources().getString(AppStrings.unitMetric);
                    break;
            }
        }

        return result;
    }

    /**
     * Maps units 0 to 4 to their unit strings, and any other value throws
     * IllegalArgumentException, so callers must stay in that range.
     */
    @NonNull
    public static String formatDistanceUnit(@NonNull Context context, int unit) {
        switch (unit) {
            case 0:
                return context.getString(AppStrings.unitMetric);
            case 1:
                return context.getString(AppStrings.unitImperial);
            case 2:
                return context.getString(AppStrings.distanceUnitType2);
            case 3:
                return context.getString(AppStrings.distanceUnitType3);
            case 4:
                return context.getString(AppStrings.distanceUnitType4);
            default:
                throw new IllegalArgumentException("Wrong distance unit = " + unit + ".");
        }
    }

    @NonNull
    public static String formatLatLon(@NonNull Context context, @NonNull Location location, int type) {
        String result = formatLatitude(context, location, type) + ", " + formatLongitude(context, location, type);

        return result;
    }

    @NonNull
    public static String formatLatLonWithAltitude(@NonNull Context context, @NonNull Location location, int gpsType, int altType) {
        String result = formatLatLon(context, location, gpsType);

        // The check keeps a trailing ", " out of the text, because formatAltitudeWithUnit returns
        // an empty string when there is no altitude.
        if (location.hasAltitude()) {
            result += ", " + formatAltitudeWithUnit(context, location, altType);
        }

        return result;
    }

    @NonNull
    public static String formatLatLonAltMultiline(@NonNull Context context, @NonNull Location location, int gpsType, int altType) {
        String result;

        String LINE_SEPARATOR = System.getProperty("line.separator");

        result = formatLatLonMultiline(context, location, gpsType);

        if (location.hasAltitude())
            result += LINE_SEPARATOR + formatAltitudeWithUnit(context, location, altType);

        return result;
    }

    @NonNull
    public static String formatLatLonMultiline(@NonNull Context context, @NonNull Location location, int type) {
        String result;

        String LINE_SEPARATOR = System.getProperty("line.separator");

        result = formatLatitude(context, location, type) + LINE_SEPARATOR
                + formatLongitude(context, location, type);

        return result;
    }

    @NonNull
    public static String formatLatLonWithAltitudeLabel(@NonNull Context context, @NonNull Location location, int type, int typeAlt) {
        String result = formatLatLon(context, location, type);

        // This is the same check as in formatLatLonWithAltitude, but it adds the unit label
        // instead of the above or below text.
        if (location.hasAltitude())
            result += ", " + formatAltitudeWithLabel(context, location, typeAlt);

        return result;
    }

    @NonNull
    public static String formatLatitude(@NonNull Context context, @NonNull Location location, int type) {
        double value = location.getLatitude();

        String latitude = formatCoordinate(context, value, type);

        String poleSymbol;

        switch (type) {
            case 3:
                poleSymbol = "";
                break;
            default:
                // The equator, value 0, counts as N.
                poleSymbol = value >= 0.0 ? "N" : "S";
                break;
        }

        // Types 0, 1 and 2 put the letter after the number and all other types put it before. Type
        // 3 has no letter because its sign comes from formatCoordinate. For example, -33.5 gives
        // "33.50000°S" with type 2 and "S33.50000°" with type 6.
        switch (type) {
            case 0:
            case 1:
            case 2:
                return latitude + poleSymbol;
            default:
                return poleSymbol + latitude;
        }
    }

    @NonNull
    public static String formatLongitude(@NonNull Context context, @NonNull Location location, int type) {
        double value = location.getLongitude();

        String longitude = formatCoordinate(context, value, type);

        String poleSymbol;

        switch (type) {
            case 3:
                poleSymbol = "";
                break;
            default:
                // The prime meridian, value 0, counts as E, and the letter placement follows
                // formatLatitude.
                poleSymbol = value >= 0.0 ? "E" : "W";
                break;
        }

        switch (type) {
            case 0:
            case 1:
            case 2:
                return longitude + poleSymbol;
            default:
                return poleSymbol + longitude;
        }
    }
}
