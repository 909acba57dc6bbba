/*
 * Coordinate-format choice for the settings screen that previews its effect. Each setValue stores
 * the value through ListPreference, then formats a fixed sample location using the value as an
 * integer format code, and keeps that text for getSummary to return when no explicit summary is
 * set. The title and dialog title fall back to a default string when none is given.
 */
package com.lorvonix.tools.location.settings;

import app.location.AppStrings;

import app.location2.LocationFormatter;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class LocationCoordinatesFormatPreference extends ListPreference {
    private String coordinatesSummary;
    public LocationCoordinatesFormatPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LocationCoordinatesFormatPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LocationCoordinatesFormatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationCoordinatesFormatPreference(Context context) {
        super(context);
    }

    /**
     * Builds the fallback summary: the value of getEntry(), a line break, then a fixed sample location
     * in the chosen format, so each choice shows its own output.
     */
    private void updateSummary(String newValue) {
        Context context = getContext();
        String summaryPrefix = (String)getEntry();
        Location location = new Location("artificial");
        location.setLatitude(-33.85694885253906);
        location.setLongitude(151.2145538330078);

        String lineSeparator = System.getProperty("line.separator");
        int numberFormat;
        try {
            // Entry values must be integer strings. "2" becomes format 2, while null or "abc"
            // makes parseInt throw, and that is rethrown as a RuntimeException out of setValue.
            numberFormat = Integer.parseInt(newValue);
        } catch (Exception ex) {
            throw new RuntimeException("Illegal preference value for coordinates format.");
        }

        String latLonStr = LocationFormatter.formatLatLon(context,
                location, numberFormat);

        coordinatesSummary = summaryPrefix + lineSeparator
                + String.format(getContext().getString(AppStrings.coordinatesFormat), latLonStr);
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        // The computed sample summary is used only when the base class returns null. It stays null
        // until setValue has run.
        if (summary != null) {
            return summary;
        }
        return coordinatesSummary;
    }

    @Override
    public CharSequence getTitle() {
        // Returns the title set on the preference, or the default summary string when none is set;
        // getDialogTitle below follows the same rule.
        CharSequence summary = super.getTitle();
        if (summary != null) {
            return summary;
        }
        return getContext().getString(AppStrings.defaultSummary);
    }

    @Override
    public CharSequence getDialogTitle() {
        CharSequence summary = super.getDialogTitle();
        if (summary != null) {
            return summary;
        }
        return getContext().getString(AppStrings.defaultSummary);
    }

    @Override
    public void setValue(String value) {
        // This must run before updateSummary, because getEntry there looks up the label for the
        // stored value; in the reverse order the summary would carry the previous choice's label.
        super.setValue(value);
        updateSummary(value);
    }
}
