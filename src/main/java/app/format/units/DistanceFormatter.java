/*
 * Turns an optional float into display text: formatValue converts it with UnitConverter for unit
 * code i and formats the number, and formatWithUnit joins that text with the label unitLabel picks
 * for the same code. Both return the caller's fallback string when the float is null.
 */
package app.format.units;

import android.content.Context;

import app.location.AppStrings;
import app.units.UnitConverter;

public abstract class DistanceFormatter {
    public static String formatValue(Context ctx, Float f, String str, int i) {
        String str2 = null;
        if (f != null) {
            float converted = UnitConverter.convert(f, i);
            // Values below 100 use the locale's decimal format resource; from 100 up the value is
            // rounded to a whole number, e.g. 1234.6 becomes "1235".
            String format_modifier_string = converted < 100.0f ? String.format(ctx.getResources().getConfiguration().locale, ctx.getString(AppStrings.decimalValueFormat), converted) : String.valueOf(Math.round(converted));
            if (format_modifier_string != null) {
                str2 = format_modifier_string;
            }
        }
        if (str2 == null) {
            return str;
        }
        return str2;
    }

    public static String formatWithUnit(Context ctx, Float f, String str, int i) {
        // A null fallback here means a null result can only come from a null f, which then selects
        // str.
        String formatValue = formatValue(ctx, f, null, i);
        if (formatValue != null) {
            Object[] args = new Object[]{formatValue, unitLabel(ctx, i)};
            return String.format(ctx.getString(AppStrings.valueWithUnitFormat), args);
        }
        return str;
    }

    public static String unitLabel(Context ctx, int unit) {
        // Codes 0 and 1 have their own labels; every other code shares the third.
        if (unit == 0) {
            return ctx.getString(AppStrings.firstUnitLabel);
        }
        if (unit == 1) {
            return ctx.getString(AppStrings.secondUnitLabel);
        }
        return ctx.getString(AppStrings.otherUnitLabel);
    }
}
