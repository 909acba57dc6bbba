package app.geo.input;

import app.location.AppStrings;
import app.location.FieldChange;
import app.location.BR;
import app.resources.StringIds;
import app.ui.DrawableUtils;
import app.location2.LocationFormatter;
import app.units.UnitConverter;
import app.format.DecimalSeparators;
import app.coords.CoordinateConverter;
import theme.ThemeDelegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.InputType;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Coordinate input field.
 * <p>
 * Format codes: 3 = signed decimal degrees, 4 = degrees/minutes/seconds,
 * 5 = degrees/decimal minutes, 6 = decimal degrees with hemisphere letter,
 * 100 = free coordinate text.
 */
public class CoordinateField extends ThemeDelegate {
    /**
     * Starts in signed decimal degrees; the part fields are always interpreted according to this
     * code.
     */
    private int format = 3;
    private int precision = 0;
    private String label;
    private String coordinateText;
    private String hint;
    private Integer icon;
    private int[] mask;

    private Double latitude;
    private Double longitude;
    /**
     * True while the value matches the current fields or text. Part setters clear it, and the
     * getters then rebuild the value.
     */
    private boolean latFresh;
    private boolean lonFresh;

    private String errorMessage;
    private String warning;
    // fields[part][0 = latitude, 1 = longitude]
    private String[][] fields = new String[4][2];
    /**
     * 0 selects N or E, 1 selects S or W.
     */
    private int[] hemisphereIndices = new int[2];
    private String[][] hemisphereLetters = new String[][] {{"N", "S"}, {"E", "W"}};
    private String[] errors = new String[2];
    private String degreeUnit;
    private String minuteUnit;
    private String secondUnit;
    private boolean enabled;

    public CoordinateField(Context context) {
        super(context);
        // These symbols are also the delimiters that buildValue writes and splitValue searches
        // for, and splitValue assumes each is one character long.
        degreeUnit = context.getString(AppStrings.degreeSymbol);
        minuteUnit = context.getString(AppStrings.minuteSymbol);
        secondUnit = context.getString(AppStrings.secondSymbol);
    }

    /**
     * Messages for one coordinate accumulate, separated by newlines. The flag change is announced
     * only when the first message arrives, the text change every time.
     */
    private void appendError(int index, String msg) {
        boolean first = errors[index] == null;

        if (first) {
            errors[index] = msg;
        } else {
            errors[index] += '\n' + msg;
        }

        if (index == 0) {
            notifyChange(FieldChange.latErrorText);
            if (first) {
                notifyChange(FieldChange.latErrorFlag);
            }
        } else {
            notifyChange(FieldChange.lonErrorText);
            if (first) {
                notifyChange(FieldChange.lonErrorFlag);
            }
        }
    }

    /**
     * Rebuilds the value from the part fields first, so the bounds apply to the combined number.
     * For example, in format 3, degrees 90 with fraction 5 passes the field check but gives 90.5
     * and fails the latitude maximum. An out-of-range value becomes null, and only the first
     * failing bound is reported.
     */
    private boolean checkRange(int index, double minimum, double maximum) {
        buildValue(index);

        if (index == 0) {
            if (latitude > maximum) {
                latitude = null;
                notifyChange(FieldChange.latitude);
                appendError(index, formatMessage(context.getString(AppStrings.latMaxError)));
                return false;
            }

            if (latitude < minimum) {
                latitude = null;
                notifyChange(FieldChange.latitude);
                appendError(index, formatMessage(context.getString(AppStrings.latMinError)));
                return false;
            }
        } else if (index == 1) {
            if (longitude > maximum) {
                longitude = null;
                notifyChange(FieldChange.longitude);
                appendError(index, formatMessage(context.getString(AppStrings.lonMaxError)));
                return false;
            }

            if (longitude < minimum) {
                longitude = null;
                notifyChange(FieldChange.longitude);
                appendError(index, formatMessage(context.getString(AppStrings.lonMinError)));
                return false;
            }
        }

        return true;
    }

    /**
     * Build the double value from the strings
     */
    private void buildValue(int index) {

        // Slots per format: fields[3] is always the digits after the decimal separator, and
        // fields[2] is the whole number just before it. Format 5 puts its leading number in
        // fields[1], and format 4 puts its leading numbers in fields[0] and fields[1]. Empty slots
        // count as 0, so an empty fraction becomes the separator plus "0".
        String minutesValue = TextUtils.isEmpty(fields[3][index])
                ? DecimalSeparators.getLocalSeparator(context) + "0"
                : DecimalSeparators.getLocalSeparator(context) + fields[3][index];
        String secondsValue = TextUtils.isEmpty(fields[0][index])
                ? "0"
                : fields[0][index];
        String fractionValue = TextUtils.isEmpty(fields[1][index])
                ? "0"
                : fields[1][index];
        String degreeValue = TextUtils.isEmpty(fields[2][index])
                ? "0"
                : fields[2][index];

        String coordinate = null;
        // Example with '.' as separator: in format 3, fields "-12" and "5" give "-12.5". In format
        // 4 with hemisphere index 1 and parts 12, 34, 56 and 7, the text is "S" + "12" + degree +
        // "34" + minute + "56.7" + second.
        if (format == 3) {
            coordinate = degreeValue + minutesValue;
        } else if (format == 6) {
            coordinate = hemisphereLetters[index][hemisphereIndices[index]]
                    + degreeValue + minutesValue + degreeUnit;
        } else if (format == 5) {
            coordinate = hemisphereLetters[index][hemisphereIndices[index]]
                    + fractionValue + degreeUnit + degreeValue + minutesValue + minuteUnit;
        } else if (format == 4) {
            coordinate = hemisphereLetters[index][hemisphereIndices[index]]
                    + secondsValue + degreeUnit + fractionValue + minuteUnit
                    + degreeValue + minutesValue + secondUnit;
        }

        // Setting the fresh flag here stops the getters from validating again until a part field
        // changes.
        if (index == 0) {
            latitude = UnitConverter.parseValue(context, coordinate, format);
            latFresh = true;
            notifyChange(FieldChange.latitude);
        } else {
            longitude = UnitConverter.parseValue(context, coordinate, format);
            lonFresh = true;
            notifyChange(FieldChange.longitude);
        }
    }

    /**
     * Parses coordinate text to latitude and longitude.
     */
    private void parseCoordinates() {
        // Empty text yields 0, 0 rather than null.
        if (TextUtils.isEmpty(coordinateText)) {
            latitude = 0.0;
            longitude = 0.0;
        } else {
            CoordinateConverter.LatLonPair latLonPair = CoordinateConverter.parse(coordinateText);
            latitude = latLonPair.latitude();
            longitude = latLonPair.longitude();
        }
        latFresh = true;
        lonFresh = true;
        notifyChange(FieldChange.latitude);
        notifyChange(FieldChange.longitude);
    }

    /**
     * Split double value to strings
     */
    private void splitValue(int index) {
        // The slicing below relies on the formatter output: a one-character hemisphere letter
        // first in formats 4 to 6, single-character unit symbols, and the locale decimal separator
        // being present.
        String fmtStr;
        Location loc = new Location("");
        String decimal = String.valueOf(DecimalSeparators.getLocalSeparator(context));
        // All parts and the hemisphere are reset first. A null value therefore leaves empty
        // fields, and slots the new format does not use stay null.
        fields[0][index] = null;
        fields[1][index] = null;
        fields[2][index] = null;
        fields[3][index] = null;
        hemisphereIndices[index] = 0;
        clearError(index);
        clearMessage();

        if (index == 0) {
            if (latitude == null) {
                notifyChange(FieldChange.latDegrees);
                notifyChange(FieldChange.latMinutes);
                notifyChange(FieldChange.latSeconds);
                notifyChange(FieldChange.latFraction);
                notifyChange(FieldChange.latHemisphere);
                return;
            }

            loc.setLatitude(latitude);
            fmtStr = LocationFormatter.formatLatitude(context, loc, format);
        } else {
            if (longitude == null) {
                notifyChange(FieldChange.lonDegrees);
                notifyChange(FieldChange.lonMinutes);
                notifyChange(FieldChange.lonSeconds);
                notifyChange(FieldChange.lonFraction);
                notifyChange(FieldChange.lonHemisphere);
                return;
            }

            loc.setLongitude(longitude);
            fmtStr = LocationFormatter.formatLongitude(context, loc, format);
        }

        // Example with '.' as separator: "+12.5" gives fields[2] "12" and fields[3] "5". A leading
        // plus is dropped while a minus sign stays in the whole-number part.
        if (format == 3) {
            fields[2][index] = fmtStr
                    .substring(0, fmtStr.indexOf(decimal)).replaceAll("^\\+", "");
            fields[3][index] = fmtStr
                    .substring(fmtStr.indexOf(decimal) + 1);
        } else if (format == 6) {
            // Only the second letter (S or W) selects index 1; any other first character counts as
            // N or E.
            if (fmtStr.substring(0, 1).equals(hemisphereLetters[index][1])) {
                hemisphereIndices[index] = 1;
            } else {
                hemisphereIndices[index] = 0;
            }

            fields[2][index] = fmtStr.substring(1, fmtStr.indexOf(decimal));
            fields[3][index] = fmtStr.substring(
                    fmtStr.indexOf(decimal) + 1, fmtStr.indexOf(degreeUnit));
        } else if (format == 5) {
            if (fmtStr.substring(0, 1).equals(hemisphereLetters[index][1])) {
                hemisphereIndices[index] = 1;
            } else {
                hemisphereIndices[index] = 0;
            }

            fields[1][index] = fmtStr.substring(
                    1, fmtStr.indexOf(degreeUnit));
            fields[2][index] = fmtStr.substring(fmtStr.indexOf(degreeUnit) + 1,
                    fmtStr.indexOf(decimal));
            fields[3][index] = fmtStr.substring(
                    fmtStr.indexOf(decimal) + 1, fmtStr.indexOf(minuteUnit));
        } else if (format == 4) {
            if (fmtStr.substring(0, 1).equals(hemisphereLetters[index][1])) {
                hemisphereIndices[index] = 1;
            } else {
                hemisphereIndices[index] = 0;
            }

            // Example with units °, ' and ": "S12°34'56.7"" gives fields[0] "12", fields[1] "34",
            // fields[2] "56" and fields[3] "7".
            fields[0][index] = fmtStr.substring(
                    1, fmtStr.indexOf(degreeUnit));
            fields[1][index] = fmtStr.substring(
                    fmtStr.indexOf(degreeUnit) + 1, fmtStr.indexOf(minuteUnit));
            fields[2][index] = fmtStr.substring(
                    fmtStr.indexOf(minuteUnit) + 1, fmtStr.indexOf(decimal));
            fields[3][index] = fmtStr.substring(
                    fmtStr.indexOf(decimal) + 1, fmtStr.indexOf(secondUnit));
        }

        if (index == 0) {
            notifyChange(FieldChange.latDegrees);
            notifyChange(FieldChange.latMinutes);
            notifyChange(FieldChange.latSeconds);
            notifyChange(FieldChange.latFraction);
            notifyChange(FieldChange.latHemisphere);
        } else {
            notifyChange(FieldChange.lonDegrees);
            notifyChange(FieldChange.lonMinutes);
            notifyChange(FieldChange.lonSeconds);
            notifyChange(FieldChange.lonFraction);
            notifyChange(FieldChange.lonHemisphere);
        }
    }

    /**
     * Creates a coordinate string from latitude and longitude
     */
    private void combineCoordinates() {
        // Text exists only when both values are set; if either is null the free text becomes null.
        if (latitude != null && longitude != null) {
            coordinateText = CoordinateConverter.format(
                    latitude,
                    longitude,
                    11
            );
        } else {
            coordinateText = null;
        }
        // Errors from the structured fields are cleared along with the message once the text is
        // rebuilt.
        clearErrors();
        notifyChange(FieldChange.coordinateText);
    }

    /**
     * Check minimum for a specific field
     *
     * @param fieldIndex index of the field to check
     * @param minimum    minimum value
     * @param message    error message
     */
    private boolean checkMinimum(int index, int fieldIndex, int minimum, String message) {
        // Null or whitespace-only fields pass, so an empty slot is never an error by itself.
        if (fields[fieldIndex][index] != null
                && !fields[fieldIndex][index].replaceAll("\\s", "").equals("")
                && parsePart(fields[fieldIndex][index]) < minimum) {
            appendError(index, message);
            return false;
        }

        return true;
    }

    /**
     * Check maximum for a specific field
     *
     * @param fieldIndex index of the field to check
     * @param maximum    maximum value
     * @param message    error message
     */
    private boolean checkMaximum(int index, int fieldIndex, int maximum, String message) {
        if (fields[fieldIndex][index] != null
                && !fields[fieldIndex][index].replaceAll("\\s", "").equals("")
                && parsePart(fields[fieldIndex][index]) > maximum) {
            appendError(index, message);
            return false;
        }

        return true;
    }

    /**
     * Parses a part field without whitespace; text that is not a number gives NaN, which passes
     * both bound checks.
     */
    private static double parsePart(String text) {
        try {
            return Double.parseDouble(text.replaceAll("\\s", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Clear the error message for a coordinate
     *
     * @param index coordinate index
     */
    private void clearError(int index) {
        if (errors[index] == null) {
            return;
        }

        errors[index] = null;

        if (index == 0) {
            notifyChange(FieldChange.latErrorText);
            notifyChange(FieldChange.latErrorFlag);
        } else {
            notifyChange(FieldChange.lonErrorText);
            notifyChange(FieldChange.lonErrorFlag);
        }
    }

    /**
     * Clear the error message for the field
     */
    private void clearErrors() {
        clearMessage();
        clearError(0);
        clearError(1);
    }

    private void clearMessage() {
        if (errorMessage == null) {
            return;
        }

        errorMessage = null;
        notifyChange(FieldChange.messageText);
        notifyChange(FieldChange.messageFlag);
    }

    private String formatMessage(String msg) {
        return String.format(context.getString(StringIds.errorFormat), msg);
    }

    private void setMessage(String msg) {
        errorMessage = String.format(context.getString(StringIds.errorFormat), msg);
        notifyChange(FieldChange.messageText);
        notifyChange(FieldChange.messageFlag);
    }

    /**
     * Validate a single coordinate field
     */
    private void validateField(int index) {
        // Every check below runs even after one fails, so all limit messages for the coordinate
        // are collected.
        boolean c1 = true;
        boolean c2 = true;
        boolean c3 = true;

        // Cleared first because appendError concatenates, and old messages would otherwise pile up
        // across validations.
        clearError(index);

        int max;
        int min;

        if (index == 0) {
            max = 90;
            min = -90;
        } else {
            max = 180;
            min = -180;
        }

        // Format 3 carries a signed degree and checks both bounds. Format 6 checks only the
        // maximum, its sign coming from the hemisphere letter. The digits after the separator are
        // never limited here.
        if (format == 3) {
            c1 = checkMaximum(index, 2, max, formatMessage(String.format(
                    context.getString(AppStrings.maxDegreesError), max)));
            c2 = checkMinimum(index, 2, min, formatMessage(String.format(
                    context.getString(AppStrings.minDegreesError), min)));
        } else if (format == 6) {
            c1 = checkMaximum(index, 2, max, formatMessage(String.format(
                    context.getString(AppStrings.maxDegreesError), max)));
        } else if (format == 5) {
            c1 = checkMaximum(index, 1, max, formatMessage(String.format(
                    context.getString(AppStrings.maxDegreesError), max)));
            c2 = checkMaximum(index, 2, 59, formatMessage(
                    context.getString(AppStrings.minutesLimitError)));
        } else if (format == 4) {
            c1 = checkMaximum(index, 0, max, formatMessage(String.format(
                    context.getString(AppStrings.maxDegreesError), max)));
            c2 = checkMaximum(index, 1, 59, formatMessage(
                    context.getString(AppStrings.minutesLimitError)));
            c3 = checkMaximum(index, 2, 59, formatMessage(
                    context.getString(AppStrings.secondsLimitError)));
        }

        // The value is rebuilt and range-tested only when every field passed. Otherwise it is
        // dropped and marked stale, so the next getter validates again.
        if (c1 && c2 && c3) {
            checkRange(index, min, max);
        } else {
            // a field is out of range, so drop the value
            if (index == 0) {
                if (latitude != null) {
                    latitude = null;
                    latFresh = false;
                    notifyChange(FieldChange.latitude);
                }
            } else {
                if (longitude != null) {
                    longitude = null;
                    lonFresh = false;
                    notifyChange(FieldChange.longitude);
                }
            }
        }
    }

    /**
     * Sets the format for the coordinate.
     * <p>
     * When switching to/from the free text format (100):
     * <ul>
     *   <li>Switching to free text: Builds coordinate text from latitude and longitude</li>
     *   <li>Switching to structured format: Parses coordinate text to lat/lon and populates fields</li>
     * </ul>
     */
    public void setFormat(int value) {
        if (format == value) {
            return;
        }

        // Validation must run while format still holds the old code, because buildValue and the
        // range checks read the part fields by that code. Leaving free text must also happen
        // first, since recalculateFromText returns at once unless format is 100.
        if (format != 100) {
            validateField(0);
            validateField(1);
        } else {
            // Switching FROM free text: text is primary, recalculate lat/lon from current text
            recalculateFromText();
        }

        // From here on the fields are read under the new code, so splitValue below rebuilds them
        // from latitude and longitude instead of reusing parts typed for the old layout.
        format = value;

        // the format decides which fields, units and letters show, so every property is announced
        notifyChange(BR._all);
        notifyChange(FieldChange.formatUnit);
        notifyChange(FieldChange.latUnit);
        notifyChange(FieldChange.hemisphereLetters);
        notifyChange(FieldChange.lonUnit);
        notifyChange(FieldChange.formatIndex);
        notifyChange(FieldChange.minuteLabel);
        notifyChange(FieldChange.secondLabel);
        notifyChange(FieldChange.latFieldCount);
        notifyChange(FieldChange.lonFieldCount);
        notifyChange(FieldChange.inputType);
        notifyChange(FieldChange.imeOptions);
        notifyChange(FieldChange.locale);
        notifyChange(FieldChange.lonFormat);
        notifyChange(FieldChange.latDegrees);
        notifyChange(FieldChange.latMinutes);
        notifyChange(FieldChange.latSeconds);
        notifyChange(FieldChange.latFraction);
        notifyChange(FieldChange.lonDegrees);
        notifyChange(FieldChange.lonMinutes);
        notifyChange(FieldChange.lonSeconds);
        notifyChange(FieldChange.lonFraction);
        notifyChange(FieldChange.latFormat);
        notifyChange(FieldChange.coordinateText);

        if (format != 100) {
            // Switching TO structured format: populate fields from lat/lon
            splitValue(0);
            splitValue(1);
        } else {
            // Switching TO free text: build text from current lat/lon
            combineCoordinates();
        }
    }

    /**
     * Sets coordinate text for the free text format.
     */
    public void setCoordinateText(String coordinateText) {
        // Only stores the text; the fresh flags are untouched. refresh or recalculateFromText must
        // run before the getters reflect the new text.
        if (!Objects.equals(this.coordinateText, coordinateText)) {
            this.coordinateText = coordinateText;
            notifyChange(FieldChange.coordinateText);
        }
    }

    /**
     * Gets the latitude hemisphere: 0 = North, 1 = South.
     */
    public int getLatHemisphere() {
        return hemisphereIndices[0];
    }

    /**
     * Sets the latitude hemisphere: 0 = North, 1 = South.
     */
    public void setLatHemisphere(int hemisphere) {
        // Only 0 and 1 are valid, since buildValue uses this value to index hemisphereLetters. The
        // change marks the latitude stale.
        if (hemisphereIndices[0] != hemisphere) {
            latFresh = false;
            hemisphereIndices[0] = hemisphere;
            notifyChange(FieldChange.latHemisphere);
        }
    }

    /**
     * Gets the longitude hemisphere: 0 = East, 1 = West.
     */
    public int getLonHemisphere() {
        return hemisphereIndices[1];
    }

    /**
     * Sets the longitude hemisphere: 0 = East, 1 = West.
     */
    public void setLonHemisphere(int hemisphere) {
        // Same rule as the latitude hemisphere: only 0 or 1, and the longitude becomes stale.
        if (hemisphereIndices[1] != hemisphere) {
            lonFresh = false;
            hemisphereIndices[1] = hemisphere;
            notifyChange(FieldChange.lonHemisphere);
        }
    }

    public void refresh() {
        if (format == 100) {
            recalculateFromText();
        } else {
            refreshLat();
            refreshLon();
        }
    }

    /**
     * Recalculates latitude and longitude from the coordinate text in the free text format.
     */
    public void recalculateFromText() {
        if (format != 100) {
            return;
        }

        // Non-empty text that detectFormat reads as anything other than free text is rejected, and
        // both values are cleared. Empty text goes on to parseCoordinates and becomes 0, 0.
        if (UnitConverter.detectFormat(coordinateText) != 100
                && !TextUtils.isEmpty(coordinateText)) {
            latitude = null;
            latFresh = false;
            longitude = null;
            lonFresh = false;
            notifyChange(FieldChange.latitude);
            notifyChange(FieldChange.longitude);
            setMessage(context.getString(AppStrings.textFormatError));
        } else {
            parseCoordinates();
            clearMessage();
        }
    }

    /**
     * Refreshes the latitude from the fields.
     */
    public void refreshLat() {
        if (format != 100) {
            validateField(0);
        }
    }

    /**
     * Refreshes the longitude from the fields.
     */
    public void refreshLon() {
        if (format != 100) {
            validateField(1);
        }
    }

    /**
     * Updates warning state.
     */
    public void updateWarning() {
        String old = warning;

        // A null or whitespace-only label raises the warning. Notifications go out only when the
        // warning actually changes.
        if (label == null || label.replaceAll("\\s", "").equals("")) {
            warning = formatMessage(context.getString(AppStrings.labelMissingError));
        } else {
            warning = null;
        }

        if (!Objects.equals(old, warning)) {
            notifyChange(FieldChange.warningText);
            notifyChange(FieldChange.warningFlag);
        }
    }

    /**
     * Returns true if the field is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether the field is enabled.
     */
    public void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            notifyChange(FieldChange.enabled);
        }
    }

    /**
     * Sets the hint.
     */
    public void setHint(String value) {
        if (!Objects.equals(hint, value)) {
            hint = value;
            notifyChange(FieldChange.hint);
        }
    }

    /**
     * Returns the hint.
     */
    public String getHint() {
        return hint;
    }

    /**
     * Returns the icon resource id.
     */
    public Integer getIcon() {
        return icon;
    }

    /**
     * Returns the icon drawable.
     */
    public Drawable getIconDrawable() {
        if (icon == null) {
            return null;
        }
        return DrawableUtils.getDrawable(context, icon);
    }

    /**
     * Sets the icon resource id.
     */
    public void setIcon(Integer value) {
        if (!Objects.equals(icon, value)) {
            icon = value;
            notifyChange(FieldChange.icon);
            notifyChange(FieldChange.iconDrawable);
        }
    }

    /**
     * Returns the mask.
     */
    public int[] getMask() {
        return mask;
    }

    /**
     * Sets the mask.
     */
    public void setMask(int[] value) {
        if (!Objects.equals(mask, value)) {
            mask = value;
            notifyChange(FieldChange.mask);
            notifyChange(FieldChange.maskFields);
        }
    }

    /**
     * Returns the precision.
     */
    public int getPrecision() {
        return precision;
    }

    /**
     * Sets the precision.
     */
    public void setPrecision(int value) {
        if (precision != value) {
            precision = value;
            notifyChange(FieldChange.precision);
        }
    }

    /**
     * Returns the latitude degrees value.
     */
    public String getLatDegrees() {
        // fields[0] is the leading number, filled only in format 4.
        return fields[0][0];
    }

    /**
     * Sets the latitude degrees value.
     */
    public void setLatDegrees(String value) {
        if (!Objects.equals(fields[0][0], value)) {
            // Any part change marks the latitude stale, so the next getLatitude rebuilds and
            // validates it.
            latFresh = false;
            fields[0][0] = value;
            notifyChange(FieldChange.latDegrees);
        }
    }

    /**
     * Returns the longitude degrees value.
     */
    public String getLonDegrees() {
        return fields[0][1];
    }

    /**
     * Sets the longitude degrees value.
     */
    public void setLonDegrees(String value) {
        if (!Objects.equals(fields[0][1], value)) {
            lonFresh = false;
            fields[0][1] = value;
            notifyChange(FieldChange.lonDegrees);
        }
    }

    /**
     * Returns the latitude minutes value.
     */
    public String getLatMinutes() {
        // fields[1] holds the leading number in format 5 and the middle number in format 4.
        return fields[1][0];
    }

    /**
     * Sets the latitude minutes value.
     */
    public void setLatMinutes(String value) {
        if (!Objects.equals(fields[1][0], value)) {
            latFresh = false;
            fields[1][0] = value;
            notifyChange(FieldChange.latMinutes);
        }
    }

    /**
     * Returns the longitude minutes value.
     */
    public String getLonMinutes() {
        return fields[1][1];
    }

    /**
     * Sets the longitude minutes value.
     */
    public void setLonMinutes(String value) {
        if (!Objects.equals(fields[1][1], value)) {
            lonFresh = false;
            fields[1][1] = value;
            notifyChange(FieldChange.lonMinutes);
        }
    }

    /**
     * Returns the latitude seconds value.
     */
    public String getLatSeconds() {
        // fields[2] is the whole number just before the decimal separator in every structured
        // format.
        return fields[2][0];
    }

    /**
     * Sets the latitude seconds value.
     */
    public void setLatSeconds(String value) {
        if (!Objects.equals(fields[2][0], value)) {
            latFresh = false;
            fields[2][0] = value;
            notifyChange(FieldChange.latSeconds);
        }
    }

    /**
     * Returns the longitude seconds value.
     */
    public String getLonSeconds() {
        return fields[2][1];
    }

    /**
     * Sets the longitude seconds value.
     */
    public void setLonSeconds(String value) {
        if (!Objects.equals(fields[2][1], value)) {
            lonFresh = false;
            fields[2][1] = value;
            notifyChange(FieldChange.lonSeconds);
        }
    }

    /**
     * Returns the latitude fraction value.
     */
    public String getLatFraction() {
        // fields[3] holds the digits after the decimal separator.
        return fields[3][0];
    }

    /**
     * Sets the latitude fraction value.
     */
    public void setLatFraction(String value) {
        if (!Objects.equals(fields[3][0], value)) {
            latFresh = false;
            fields[3][0] = value;
            notifyChange(FieldChange.latFraction);
        }
    }

    /**
     * Returns the longitude fraction value.
     */
    public String getLonFraction() {
        return fields[3][1];
    }

    /**
     * Sets the longitude fraction value.
     */
    public void setLonFraction(String value) {
        if (!Objects.equals(fields[3][1], value)) {
            lonFresh = false;
            fields[3][1] = value;
            notifyChange(FieldChange.lonFraction);
        }
    }

    /**
     * Returns the latitude value.
     */
    public Double getLatitude() {
        // A stale value is recomputed on read: from the part fields in structured formats, from
        // the text in free text. Reading can therefore change errors and send change
        // notifications.
        if (!latFresh) {
            if (format != 100) {
                validateField(0);
            } else {
                recalculateFromText();
            }
        }
        return latitude;
    }

    /**
     * Sets the latitude value.
     */
    public void setLatitude(Double latitude) {
        // Setting a value marks it fresh and rewrites the other representation. splitValue also
        // clears this coordinate's error and the message, and combineCoordinates clears all
        // errors.
        if (!Objects.equals(this.latitude, latitude)) {
            latFresh = true;
            this.latitude = latitude;
            notifyChange(FieldChange.latitude);
            if (format != 100) {
                splitValue(0);
            } else {
                combineCoordinates();
            }
        }
    }

    /**
     * Returns the longitude value.
     */
    public Double getLongitude() {
        if (!lonFresh) {
            if (format != 100) {
                validateField(1);
            } else {
                recalculateFromText();
            }
        }
        return longitude;
    }

    /**
     * Sets the longitude value.
     */
    public void setLongitude(Double longitude) {
        if (!Objects.equals(this.longitude, longitude)) {
            lonFresh = true;
            this.longitude = longitude;
            notifyChange(FieldChange.longitude);
            if (format != 100) {
                splitValue(1);
            } else {
                combineCoordinates();
            }
        }
    }

    /**
     * Returns the label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label.
     */
    public void setLabel(String value) {
        if (!Objects.equals(label, value)) {
            label = value;
            notifyChange(FieldChange.label);
        }
    }

    /**
     * Returns the warning message for the field.
     */
    public String getWarning() {
        return warning;
    }

    /**
     * Returns the Latitude error.
     */
    public String getLatError() {
        return errors[0];
    }

    /**
     * Returns the Longitude error.
     */
    public String getLonError() {
        return errors[1];
    }

    /**
     * Returns the coordinate text.
     */
    public String getCoordinateText() {
        return coordinateText;
    }

    /**
     * Returns the Error message for the field.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the unit symbol that ends the value, or null in signed decimal format.
     */
    public String getFormatUnit() {
        if (format == 3) {
            return null;
        }
        if (format == 6) {
            return degreeUnit;
        }
        if (format == 5) {
            return minuteUnit;
        }
        // Format 4 ends in seconds.
        return secondUnit;
    }

    /**
     * Returns the unit symbol that follows the second field.
     */
    public String getLatUnit() {
        if (format == 4) {
            return minuteUnit;
        }
        return degreeUnit;
    }

    /**
     * Returns the degree unit symbol.
     */
    public String getDegreeUnit() {
        return degreeUnit;
    }

    /**
     * Returns the hemisphere letters for latitude (N and S).
     */
    public String[] getLatHemisphereLetters() {
        return hemisphereLetters[0];
    }

    /**
     * Returns the hemisphere letters for longitude (E and W).
     */
    public String[] getLonHemisphereLetters() {
        return hemisphereLetters[1];
    }

    /**
     * Returns the placeholder text.
     */
    public String getPlaceholder() {
        return context.getString(AppStrings.placeholder);
    }

    /**
     * Returns true if the field has an error message.
     */
    public boolean hasErrorMessage() {
        return errorMessage != null;
    }

    /**
     * Returns true if the field has a warning.
     */
    public boolean hasWarning() {
        return warning != null;
    }

    /**
     * Returns true if the field has a latitude error.
     */
    public boolean hasLatError() {
        return errors[0] != null;
    }

    /**
     * Returns true if the field has a longitude error.
     */
    public boolean hasLonError() {
        return errors[1] != null;
    }

    /**
     * Returns true if the free text format is selected.
     */
    public boolean isTextFormat() {
        return format == 100;
    }

    /**
     * Returns the format index for the current format (0-based).
     */
    public int getFormatIndex() {
        // Codes 3 to 6 map to 0 to 3, and free text maps to 4; setFormatIndex is the inverse.
        int index = format - 3;
        return format == 100 ? 4 : index;
    }

    /**
     * Sets the format index (0-based).
     */
    public void setFormatIndex(int index) {
        if (index != 4) {
            setFormat(index + 3);
        } else {
            setFormat(100);
        }
    }

    /**
     * Returns true if the field has a mask.
     */
    public boolean hasMask() {
        return mask != null;
    }

    /**
     * Returns true if the format uses a hemisphere field.
     */
    public boolean usesHemisphereField() {
        return format != 100 && format != 3;
    }

    /**
     * Returns true if the format uses the degrees field.
     */
    public boolean usesDegreesField() {
        // Only format 4 has the extra leading field fields[0].
        return format != 100 && format == 4;
    }

    /**
     * Returns true if the format uses the minutes field.
     */
    public boolean usesMinutesField() {
        // fields[1] is shown in formats 4 and 5.
        return format != 100 && (format == 4 || format == 5);
    }

    /**
     * Returns 3 in degree/decimal-minute format, else 2.
     */
    public int getLatFieldCount() {
        return format == 5 ? 3 : 2;
    }

    /**
     * Returns 3 in signed decimal format, else 2.
     */
    public int getLonFieldCount() {
        return format == 3 ? 3 : 2;
    }

    /**
     * Returns the input type: signed numbers in signed decimal format, plain numbers otherwise.
     */
    public int getInputType() {
        return format == 3
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                : InputType.TYPE_CLASS_NUMBER;
    }

    /**
     * Returns 4 in signed decimal format, 3 in hemisphere decimal format, else 2.
     */
    public int getLatImeOptions() {
        return format == 3
                ? 4
                : format == 6
                ? 3
                : 2;
    }

    /**
     * Returns 1 in degree/minute/second format, 2 in degree/decimal-minute format, else 3.
     */
    public int getLatFormatCode() {
        return format == 4
                ? 1
                : format == 5
                ? 2
                : 3;
    }

    /**
     * Returns 1 in degree/minute/second format, 3 in degree/decimal-minute format, else 5.
     */
    public int getLonFormatCode() {
        return format == 4
                ? 1
                : format == 5
                ? 3
                : 5;
    }

    /**
     * Returns the decimal separator.
     */
    public String getLocaleSeparator() {
        return String.valueOf(DecimalSeparators.getLocalSeparator(context));
    }
}
