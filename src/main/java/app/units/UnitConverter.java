package app.units;

import android.content.Context;

import app.coords.CoordinateConverter;
import app.format.DecimalSeparators;
import app.location.AppStrings;

/**
 * Unit conversions for the formatters, and the parsing of one coordinate written in a
 * CoordinateField format.
 */
public final class UnitConverter {

    /** detectFormat's answer for text holding a latitude and longitude pair. */
    public static final int FORMAT_COORDINATE_TEXT = 100;

    private UnitConverter() {
    }

    /**
     * A length in metres in the unit system: 0 metres, 1 feet; any other system leaves it unchanged.
     */
    public static double convert(double metres, int unitSystem) {
        return unitSystem == 1 ? NumberRounding.convertAltitude(metres) : metres;
    }

    /**
     * A speed in metres per second in the speed unit: 0 km/h, 1 mph, any other knots.
     */
    public static float convert(float metresPerSecond, int speedUnit) {
        switch (speedUnit) {
            case 0:
                return metresPerSecond * 3.6f;
            case 1:
                return (float) (metresPerSecond * 3600 / 1609.344);
            default:
                return (float) (metresPerSecond * 3600 / 1852.0);
        }
    }

    /**
     * Reads one coordinate as CoordinateField builds it: format 3 "-12,5"; 6 "S12,5°"; 5 "S12°30,5'";
     * 4 "S12°30'30,5\"" (hemisphere letter S or W makes it negative; the separator is the local one).
     */
    public static double parseValue(Context context, String text, int format) {
        String value = text.trim();
        String units = context.getString(AppStrings.degreeSymbol) + context.getString(AppStrings.minuteSymbol)
                + context.getString(AppStrings.secondSymbol);
        double sign = 1;
        if (format != 3 && !value.isEmpty() && Character.isLetter(value.charAt(0))) {
            char hemisphere = Character.toUpperCase(value.charAt(0));
            sign = hemisphere == 'S' || hemisphere == 'W' ? -1 : 1;
            value = value.substring(1);
        }
        if (value.startsWith("-")) {
            sign = -sign;
            value = value.substring(1);
        }
        value = value.replace(DecimalSeparators.getLocalSeparator(context), '.');
        double result = 0;
        double scale = 1;
        StringBuilder part = new StringBuilder();
        for (int i = 0; i <= value.length(); i++) {
            if (i == value.length() || units.indexOf(value.charAt(i)) >= 0) {
                if (part.length() > 0) {
                    result += Double.parseDouble(part.toString()) / scale;
                    scale *= 60;
                    part.setLength(0);
                }
            } else {
                part.append(value.charAt(i));
            }
        }
        return sign * result;
    }

    /**
     * FORMAT_COORDINATE_TEXT when the text is a latitude and longitude pair in range, else -1.
     */
    public static int detectFormat(String text) {
        return text != null && CoordinateConverter.parse(text) != null ? FORMAT_COORDINATE_TEXT : -1;
    }
}
