package app.format;

import android.content.Context;

import java.text.DecimalFormatSymbols;

/**
 * Decimal separators: the one of the default format locale, which Location.convert writes, and the
 * one of the locale the app's resources are shown in.
 */
public final class DecimalSeparators {

    private DecimalSeparators() {
    }

    public static char getDefaultSeparator() {
        return DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }

    public static char getLocalSeparator(Context context) {
        return DecimalFormatSymbols.getInstance(context.getResources().getConfiguration().locale)
                .getDecimalSeparator();
    }
}
