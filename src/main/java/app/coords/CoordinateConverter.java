package app.coords;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes and reads a latitude and longitude pair as one line of text in decimal degrees, such as
 * "48.8584, 2.2945", "-33.9, 18.4" or "S33.9 E18.4".
 */
public final class CoordinateConverter {

    private static final String NUMBER = "(\\d{1,3}(?:\\.\\d+)?)";
    private static final Pattern PAIR = Pattern.compile(
            "\\s*([NS])?\\s*([+-])?" + NUMBER + "\\s*°?\\s*([NS])?\\s*[,;\\s]\\s*([EW])?\\s*([+-])?" + NUMBER
                    + "\\s*°?\\s*([EW])?\\s*", Pattern.CASE_INSENSITIVE);

    private CoordinateConverter() {
    }

    public static final class LatLonPair {
        private final double latitude;
        private final double longitude;

        LatLonPair(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double latitude() {
            return latitude;
        }

        public double longitude() {
            return longitude;
        }
    }

    /**
     * The pair with at most the given number of decimals, trailing zeros dropped.
     */
    public static String format(double latitude, double longitude, int decimals) {
        return decimal(latitude, decimals) + ", " + decimal(longitude, decimals);
    }

    private static String decimal(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Null unless the text is a pair with the latitude within ±90 and the longitude within ±180. A
     * hemisphere letter S or W, before or after the number, makes it negative.
     */
    public static LatLonPair parse(String text) {
        Matcher m = PAIR.matcher(text);
        if (!m.matches() || (m.group(1) != null && m.group(4) != null) || (m.group(5) != null && m.group(8) != null)
                || (m.group(2) != null && (m.group(1) != null || m.group(4) != null))
                || (m.group(6) != null && (m.group(5) != null || m.group(8) != null))) {
            return null;
        }
        double latitude = signed(m.group(2), m.group(3), m.group(1) != null ? m.group(1) : m.group(4), "S");
        double longitude = signed(m.group(6), m.group(7), m.group(5) != null ? m.group(5) : m.group(8), "W");
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return null;
        }
        return new LatLonPair(latitude, longitude);
    }

    private static double signed(String sign, String number, String hemisphere, String negative) {
        double value = Double.parseDouble(number);
        boolean minus = "-".equals(sign) || (hemisphere != null && hemisphere.toUpperCase(Locale.ROOT).equals(negative));
        return minus ? -value : value;
    }
}
