package format;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Locale;

import app.geomagnetic.Angles;

/** Numbers of the main screen's texts, in the user's locale. */
public abstract class NumberFormatting {

    /** An angle in degrees as a whole number of the unit: 0 degrees, 1 NATO mils, 2 mils, 3 gradians. */
    public static String formatFloat(Float degrees, int format) {
        switch (format) {
            case 1:
                return String.valueOf(Angles.toNatoMils(degrees));
            case 2:
                return String.valueOf(Angles.toMils(degrees));
            case 3:
                return String.valueOf(Angles.toGradians(degrees));
            default:
                return String.format(Locale.getDefault(), "%.0f°", degrees);
        }
    }

    /** A value with at most one decimal, in the locale of the context's configuration. */
    public static String formatDouble(Context context, Double value) {
        NumberFormat format = NumberFormat.getNumberInstance(context.getResources().getConfiguration().getLocales().get(0));
        format.setMaximumFractionDigits(1);
        return format.format(value);
    }
}
