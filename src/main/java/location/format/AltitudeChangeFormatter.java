/*
 * Builds short localized strings for a change in altitude between two fixes. The signed difference
 * becomes an arrow prefix plus a magnitude. formatDistance then picks a unit system, converts the
 * value and chooses whole-number, decimal or large whole-number output, with a unit label from
 * LocationFormatter.
 */
package location.format;

import app.location.AppStrings;

import app.location2.LocationFormatter;

import app.units.NumberRounding;

import app.units.UnitConverter;

import android.content.Context;
import android.location.Location;

public abstract class AltitudeChangeFormatter {
    public static String formatAltitudeChange(Context context, int unit, Location location, Location location2) {
        double altitude;
        // No text is produced unless both fixes exist and both carry altitude.
        if (location2 == null || location == null || !location2.hasAltitude() || !location.hasAltitude()) {
            return null;
        }
        String prefix = "= ";
        // Example: going from 120 to 95 gives a difference of -25, so the prefix is "↓ " and the
        // magnitude 25; an equal pair keeps "= " with 0.
        if (location2.getAltitude() - location.getAltitude() < 0.0d) {
            prefix = "↓ ";
            altitude = -(location2.getAltitude() - location.getAltitude());
        } else if (location2.getAltitude() - location.getAltitude() > 0.0d) {
            prefix = "↑ ";
            altitude = location2.getAltitude() - location.getAltitude();
        } else {
            altitude = location2.getAltitude() - location.getAltitude();
        }
        return prefix + formatDistance(context, unit, altitude);
    }

    public static String formatDistance(Context context, int unit, double altitude) {
        int unitSystem;
        // Unit 2 maps to system 0, and units 3 and 4 map to system 1. Any other code is used as
        // the system itself, so unit 0 stays 0 and unit 1 stays 1.
        if (unit != 3) {
            if (unit == 2) {
                unitSystem = 0;
            } else if (unit != 4) {
                unitSystem = unit;
            } else {
                unitSystem = 1;
            }
        } else {
            unitSystem = 1;
        }
        double converted = UnitConverter.convert(altitude, unitSystem);
        if (unitSystem == 0) {
            // Example for system 0: a converted 850 prints "850" with label 0, and 25000 prints
            // the decimal-format kilometre value with label 2. From 100000 up, the kilometre value
            // is cut to a whole number.
            if (converted < 1000.0d) {
                return String.format(context.getResources().getConfiguration().locale, "%d", Long.valueOf((long) converted)) + " " + LocationFormatter.formatDistanceUnit(context, 0);
            }
            if (converted < 100000.0d) {
                return String.format(context.getResources().getConfiguration().locale, context.getString(AppStrings.decimal_format), Double.valueOf(NumberRounding.toKilometers(converted))) + " " + LocationFormatter.formatDistanceUnit(context, 2);
            }
            return String.format(context.getResources().getConfiguration().locale, "%d", Long.valueOf((long) NumberRounding.toKilometers(converted))) + " " + LocationFormatter.formatDistanceUnit(context, 2);
        }
        // Units 1 and 3 take this branch with mile labels; unit 4 falls through to the nautical
        // branch below.
        if (unitSystem == 1 && (unit == 3 || unit == 1)) {
            if (converted < 5280.0d) {
                return String.format(context.getResources().getConfiguration().locale, "%d", Long.valueOf((long) converted)) + " " + LocationFormatter.formatDistanceUnit(context, 1);
            }
            if (converted < 528000.0d) {
                return String.format(context.getResources().getConfiguration().locale, context.getString(AppStrings.decimal_format), Double.valueOf(NumberRounding.toMiles(altitude))) + " " + LocationFormatter.formatDistanceUnit(context, 3);
            }
            return String.format(context.getResources().getConfiguration().locale, "%d", Long.valueOf((long) NumberRounding.toMiles(altitude))) + " " + LocationFormatter.formatDistanceUnit(context, 3);
        }
        if (unitSystem == 1) {
            if (converted < 6076.12d) {
                return String.format(context.getResources().getConfiguration().locale, "%d", Long.valueOf((long) converted)) + " " + LocationFormatter.formatDistanceUnit(context, 1);
            }
            if (converted < 607612.0d) {
                return String.format(context.getResources().getConfiguration().locale, context.getString(AppStrings.decimal_format), Double.valueOf(NumberRounding.toNauticalMiles(altitude))) + " " + LocationFormatter.formatDistanceUnit(context, 4);
            }
            return String.format(context.getResources().getConfiguration().locale, "%d", Long.valueOf((long) NumberRounding.toNauticalMiles(altitude))) + " " + LocationFormatter.formatDistanceUnit(context, 4);
        }
        // Reached when the mapped system is neither 0 nor 1, for example unit 5, so the caller
        // gets null.
        return null;
    }
}
