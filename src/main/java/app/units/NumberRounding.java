package app.units;

/**
 * Converts lengths given in metres to the larger or imperial units the app shows.
 */
public final class NumberRounding {

    private static final double FEET_PER_METRE = 1 / 0.3048;

    private NumberRounding() {
    }

    /** Metres to feet. */
    public static float convertAccuracy(float metres) {
        return (float) (metres * FEET_PER_METRE);
    }

    /** Metres to feet. */
    public static double convertAltitude(double metres) {
        return metres * FEET_PER_METRE;
    }

    /** Feet to metres: the inverse of convertAltitude. */
    public static double fromDisplay(double feet) {
        return feet / FEET_PER_METRE;
    }

    public static double toKilometers(double metres) {
        return metres / 1000.0;
    }

    public static double toMiles(double metres) {
        return metres / 1609.344;
    }

    public static double toNauticalMiles(double metres) {
        return metres / 1852.0;
    }
}
