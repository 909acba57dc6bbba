package coordinates;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.format.DecimalSeparators;
import app.location.AppStrings;
import app.units.NumberRounding;

/**
 * Reads coordinates written in degrees and decimal minutes, with an optional altitude, as the
 * location picker pastes them, e.g. "N 48° 51.4' E 2° 21.1' 35 m".
 */
public final class UnitConverter {

    private static final String MINUTES = "(\\d{1,2}(?:[.,]\\d+)?)";
    private static final Pattern DEGREES_MINUTES = Pattern.compile(
            "\\s*([NS])\\s*(\\d{1,2})\\s*°\\s*" + MINUTES + "\\s*'?\\s*[,;]?\\s*([EW])\\s*(\\d{1,3})\\s*°\\s*"
                    + MINUTES + "\\s*'?\\s*(?:[,;]?\\s*(-?\\d+(?:[.,]\\d+)?)\\s*([a-z]+))?\\s*",
            Pattern.CASE_INSENSITIVE);

    /** The parts of a pasted location; degrees carry a leading minus in the south and west. */
    public static final class Parts {
        public final String latDeg;
        public final String latMin;
        public final String lonDeg;
        public final String lonMin;
        public final Double altValue;
        public final String altUnit;

        Parts(String latDeg, String latMin, String lonDeg, String lonMin, Double altValue, String altUnit) {
            this.latDeg = latDeg;
            this.latMin = latMin;
            this.lonDeg = lonDeg;
            this.lonMin = lonMin;
            this.altValue = altValue;
            this.altUnit = altUnit;
        }
    }

    private UnitConverter() {
    }

    public static int detectFormat(String text) {
        return app.units.UnitConverter.detectFormat(text);
    }

    /**
     * Null unless the text is a latitude and longitude in degrees and minutes.
     */
    public static Parts parse(String text) {
        Matcher m = DEGREES_MINUTES.matcher(text);
        if (!m.matches()) {
            return null;
        }
        String latSign = m.group(1).equalsIgnoreCase("S") ? "-" : "";
        String lonSign = m.group(4).equalsIgnoreCase("W") ? "-" : "";
        Double altitude = m.group(7) == null ? null : Double.valueOf(m.group(7).replace(',', '.'));
        return new Parts(latSign + m.group(2), m.group(3).replace(',', '.'), lonSign + m.group(5),
                m.group(6).replace(',', '.'), altitude, m.group(8));
    }

    /**
     * Degrees and minutes as signed decimal degrees; the minutes may use the local separator.
     */
    public static double toDecimal(Context context, String degrees, String minutes) {
        double value = Math.abs(Double.parseDouble(degrees))
                + Double.parseDouble(minutes.replace(DecimalSeparators.getLocalSeparator(context), '.')) / 60;
        return degrees.startsWith("-") ? -value : value;
    }

    /**
     * An altitude in metres, from feet when the unit is the app's feet unit.
     */
    public static double toMeters(Context context, double value, String unit) {
        return context.getString(AppStrings.unitImperial).equalsIgnoreCase(unit) ? NumberRounding.fromDisplay(value) : value;
    }
}
