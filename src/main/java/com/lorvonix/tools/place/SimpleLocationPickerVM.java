/*
 * Backs a data-bound location entry form in which the user types a coordinate either as split text
 * fields in one of four layouts (modes 3 to 6) or as a plus code (mode 100). The view model keeps
 * those fields in step with a numeric latitude and longitude. Editing a text part only marks the
 * number stale. validateCoordinate or validatePlusCodeInput later checks the parts, assembles them
 * into text for CoordinateParser, and stores either the number or an error message. Going the
 * other way, setting a number or switching mode re-splits it with CoordinateFormatter into the
 * current layout's parts, or re-encodes the plus code. Changes are reported through
 * notifyPropertyChanged with LocationKeys so bound views refresh, and reading a stale latitude or
 * longitude runs validation first.
 */
package com.lorvonix.tools.place;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.InputType;

import androidx.databinding.Bindable;

import com.lorvonix.tools.location.LocationKeys;
import com.lorvonix.tools.location.R;
import com.lorvonix.tools.location.format.CoordinateFormatter;
import com.lorvonix.tools.location.parser.CoordinateParser;
import com.lorvonix.tools.text.StringUtils;
import com.lorvonix.tools.themes.ThemedVM;
import com.lorvonix.tools.ui.DrawableHelper;
import com.lorvonix.tools.util.ObjectUtils;

/**
 * The context and notifyPropertyChanged used throughout are not declared in this class and come
 * from ThemedVM or its ancestors.
 */
public class SimpleLocationPickerVM extends ThemedVM {

    // 3..6 are the coordinate input formats, 100 is the plus code input
    private int mode = 3;
    private int selection = 0;

    // indexed as [part][coordinate], coordinate 0 is latitude and 1 is longitude
    private String[][] coordinateParts = new String[4][2];
    /**
     * Per coordinate, 0 selects the first label of the matching hemisphereLabels row (N or E) and
     * 1 selects the second (S or W); mode 3 ignores it because the sign carries the direction
     * there.
     */
    private int[] hemisphereIndices = new int[2];
    private String[][] hemisphereLabels = { { "N", "S" }, { "E", "W" } };
    /**
     * Null means no valid value: either nothing was entered, or the last validation rejected the
     * parts.
     */
    private Double latitude;
    private Double longitude;
    /**
     * False once any latitude part or the hemisphere was edited after the number was last derived;
     * getLatitude then re-validates before answering.
     */
    private boolean hasLatitude;
    private boolean hasLongitude;
    /**
     * One message per coordinate, with several failed checks joined by newlines; null means no
     * error.
     */
    private String[] fieldErrors = new String[2];

    private String name;
    private String nameError;

    private String query;

    private String degreeSymbol;
    private String minuteSymbol;
    private String secondSymbol;
    private String plusCode;
    private boolean showPlusCode;
    private String plusCodeError;

    private Integer iconResId;
    private int[] iconColors;

    /**
     * The symbols are cached once because the same strings are used both to build text in
     * formatCoordinate and to find slice boundaries in splitCoordinate.
     */
    public SimpleLocationPickerVM(Context context) {
        super(context);

        degreeSymbol = context.getString(R.string.location_degree_sybmol);
        minuteSymbol = context.getString(R.string.location_minute_sybmol);
        secondSymbol = context.getString(R.string.location_second_sybmol);
    }

    /**
     * Switches the input mode. It does nothing if the mode is unchanged, so rebinding the same
     * format index causes no work.
     */
    public void resolveColor(int mode) {
        if (this.mode == mode)
            return;

        // Validation must run while the old mode is still set, because the parts are read
        // according to the old layout; otherwise typed text would be committed under the wrong
        // layout and could be lost.
        if (this.mode != 100) {
            validateCoordinate(0);
            validateCoordinate(1);
        } else {
            validatePlusCodeInput();
        }

        // From here on the layout-dependent getters answer for the new mode, so every such key is
        // notified before the fields are refilled.
        this.mode = mode;

        notifyPropertyChanged(LocationKeys.formatIndex);
        notifyPropertyChanged(LocationKeys.degreeSymbol);
        notifyPropertyChanged(LocationKeys.primarySymbol);
        notifyPropertyChanged(LocationKeys.formattedValue);
        notifyPropertyChanged(LocationKeys.formatSymbol);
        notifyPropertyChanged(LocationKeys.degreesOnly);
        notifyPropertyChanged(LocationKeys.degreesMinutes);
        notifyPropertyChanged(LocationKeys.hasSymbols);
        notifyPropertyChanged(LocationKeys.minuteFieldCount);
        notifyPropertyChanged(LocationKeys.degreeFieldCount);
        notifyPropertyChanged(LocationKeys.symbolIndex);
        notifyPropertyChanged(LocationKeys.inputType);
        notifyPropertyChanged(LocationKeys.decimalFieldCount);
        notifyPropertyChanged(LocationKeys.labelIndex);
        notifyPropertyChanged(LocationKeys.latDegrees);
        notifyPropertyChanged(LocationKeys.latMinutes);
        notifyPropertyChanged(LocationKeys.latSeconds);
        notifyPropertyChanged(LocationKeys.latFraction);
        notifyPropertyChanged(LocationKeys.lngDegrees);
        notifyPropertyChanged(LocationKeys.lngMinutes);
        notifyPropertyChanged(LocationKeys.lngSeconds);
        notifyPropertyChanged(LocationKeys.lngFraction);
        notifyPropertyChanged(LocationKeys.plusCodeMode);
        notifyPropertyChanged(LocationKeys.plusCode);

        // Refills the new layout from the numbers just committed; a null coordinate leaves its
        // fields empty.
        if (this.mode != 100) {
            splitCoordinate(0);
            splitCoordinate(1);
        } else {
            encodePlusCode();
        }
    }

    /**
     * Maps modes 3..6 to indices 0..3 and plus-code mode to 4; setFormatIndex does the inverse, so
     * for example index 2 selects mode 5.
     */
    @Bindable
    public int getFormatIndex() {
        if (mode == 100) {
            return 4;
        }

        return mode - 3;
    }

    public void setFormatIndex(int value) {
        if (value != 4) {
            resolveColor(value + 3);
        } else {
            resolveColor(100);
        }
    }

    @Bindable
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        if (ObjectUtils.areEqual(this.query, query))
            return;

        this.query = query;

        notifyPropertyChanged(LocationKeys.query);
    }

    /**
     * Turns the current parts of one coordinate into the text layout of the active mode, parses
     * it, and stores the result as the number. Empty parts count as "0", so a partly filled form
     * still parses.
     */
    private void formatCoordinate(int coordinate) {
        String nanoseconds = "";

        // The fraction is always written after the locale's decimal separator. An empty fraction
        // becomes "0", so a mode 3 whole part of -33 gives -33.0 when the separator is a dot.
        if (StringUtils.isEmpty(this.coordinateParts[3][coordinate]))
            nanoseconds = StringUtils.getDecimalSeparator(context) + "0";
        else
            nanoseconds = StringUtils.getDecimalSeparator(context) + this.coordinateParts[3][coordinate];

        String degrees = "0";

        if (!StringUtils.isEmpty(this.coordinateParts[0][coordinate]))
            degrees = this.coordinateParts[0][coordinate];

        String minutes = "0";

        if (!StringUtils.isEmpty(this.coordinateParts[1][coordinate]))
            minutes = this.coordinateParts[1][coordinate];

        String seconds = "0";

        if (!StringUtils.isEmpty(this.coordinateParts[2][coordinate]))
            seconds = this.coordinateParts[2][coordinate];

        String formatedValue = null;

        // Layouts by mode: 3 is a signed whole number and fraction; 6 is hemisphere, whole,
        // fraction and degree symbol; 5 adds a degree part before a minutes value with the minute
        // symbol; 4 is full degrees, minutes and seconds. Part 2 always holds the whole number
        // that comes right before the fraction.
        if (mode == 3)
            formatedValue = seconds + nanoseconds;
        else if (mode == 6)
            formatedValue = hemisphereLabels[coordinate][hemisphereIndices[coordinate]] + seconds + nanoseconds + degreeSymbol;
        else if (mode == 5)
            formatedValue = hemisphereLabels[coordinate][hemisphereIndices[coordinate]] + minutes + degreeSymbol + seconds + nanoseconds + minuteSymbol;
        else if (mode == 4)
            formatedValue = hemisphereLabels[coordinate][hemisphereIndices[coordinate]] + degrees + degreeSymbol + minutes + minuteSymbol + seconds + nanoseconds + secondSymbol;

        // The has flag is set even if the parser returns null, so the value counts as derived from
        // the current parts either way.
        if (coordinate == 0) {
            this.latitude = CoordinateParser.parse(context, formatedValue, mode);
            hasLatitude = true;

            notifyPropertyChanged(LocationKeys.latitude);
        } else {
            this.longitude = CoordinateParser.parse(context, formatedValue, mode);
            hasLongitude = true;

            notifyPropertyChanged(LocationKeys.longitude);
        }
    }

    /**
     * Sets both coordinates from the plus code text and marks both as derived.
     */
    private void decodePlusCode() {
        // An empty plus code gives 0.0 for both coordinates rather than null.
        if (StringUtils.isEmpty(this.plusCode)) {
            this.latitude = 0.0;
            this.longitude = 0.0;
        } else {
            // The decoded result's a() value becomes the latitude and its b() value the longitude.
            com.google.c.a_2.a_3 decoded = com.google.c.a_2.a(this.plusCode);

            this.latitude = decoded.a();
            this.longitude = decoded.b();
        }

        hasLatitude = true;
        hasLongitude = true;

        notifyPropertyChanged(LocationKeys.latitude);
        notifyPropertyChanged(LocationKeys.longitude);
    }

    /**
     * Inverse of formatCoordinate: formats the number in the active layout and cuts the text back
     * into parts at the separator and symbol positions. The +1 offsets step over exactly one
     * character, so the separator and symbols are expected to be one character long.
     */
    private void splitCoordinate(int coordinate) {
        Location location = new Location("");
        String nanoseconds = String.valueOf(StringUtils.getDecimalSeparator(context));
        String formatedValue = null;

        // All parts, the hemisphere and both error kinds are reset first, so fields the new layout
        // does not use stay empty and errors from earlier input disappear.
        this.coordinateParts[0][coordinate] = null;
        this.coordinateParts[1][coordinate] = null;
        this.coordinateParts[2][coordinate] = null;
        this.coordinateParts[3][coordinate] = null;
        hemisphereIndices[coordinate] = 0;
        clearFieldError(coordinate);
        clearPlusCodeError();

        // For a null coordinate, the cleared fields are still notified so the views show them
        // empty.
        if (coordinate == 0) {
            if (latitude == null) {
                notifyPropertyChanged(LocationKeys.latDegrees);
                notifyPropertyChanged(LocationKeys.latMinutes);
                notifyPropertyChanged(LocationKeys.latSeconds);
                notifyPropertyChanged(LocationKeys.latFraction);
                notifyPropertyChanged(LocationKeys.latHemisphere);
                return;
            }

            location.setLatitude(latitude);

            formatedValue = CoordinateFormatter.formatLatitude(context, location, mode);
        } else {
            if (longitude == null) {
                notifyPropertyChanged(LocationKeys.lngDegrees);
                notifyPropertyChanged(LocationKeys.lngMinutes);
                notifyPropertyChanged(LocationKeys.lngSeconds);
                notifyPropertyChanged(LocationKeys.lngFraction);
                notifyPropertyChanged(LocationKeys.lngHemisphere);
                return;
            }

            location.setLongitude(longitude);

            formatedValue = CoordinateFormatter.formatLongitude(context, location, mode);
        }

        // A leading plus sign is dropped. For a formatted value of +12.5 with a dot separator,
        // part 2 becomes 12 and part 3 becomes 5.
        if (mode == 3) {
            this.coordinateParts[2][coordinate] = formatedValue.substring(0, formatedValue.indexOf(nanoseconds)).replaceAll("^\\+", "");
            this.coordinateParts[3][coordinate] = formatedValue.substring(formatedValue.indexOf(nanoseconds) + 1);
        } else if (mode == 6) {
            // Only a first character equal to S (or W for longitude) selects index 1; any other
            // first character falls back to index 0.
            if (formatedValue.substring(0, 1).equals(hemisphereLabels[coordinate][1]))
                hemisphereIndices[coordinate] = 1;
            else
                hemisphereIndices[coordinate] = 0;

            // The hemisphere letter at index 0 is skipped, and the fraction ends at the degree
            // symbol.
            this.coordinateParts[2][coordinate] = formatedValue.substring(1, formatedValue.indexOf(nanoseconds));
            this.coordinateParts[3][coordinate] = formatedValue.substring(formatedValue.indexOf(nanoseconds) + 1, formatedValue.indexOf(degreeSymbol));
        } else if (mode == 5) {
            if (formatedValue.substring(0, 1).equals(hemisphereLabels[coordinate][1]))
                hemisphereIndices[coordinate] = 1;
            else
                hemisphereIndices[coordinate] = 0;

            // Part 1 runs up to the degree symbol, part 2 from there to the separator, and the
            // fraction up to the minute symbol.
            this.coordinateParts[1][coordinate] = formatedValue.substring(1, formatedValue.indexOf(degreeSymbol));
            this.coordinateParts[2][coordinate] = formatedValue.substring(formatedValue.indexOf(degreeSymbol) + 1, formatedValue.indexOf(nanoseconds));
            this.coordinateParts[3][coordinate] = formatedValue.substring(formatedValue.indexOf(nanoseconds) + 1, formatedValue.indexOf(minuteSymbol));
        } else if (mode == 4) {
            if (formatedValue.substring(0, 1).equals(hemisphereLabels[coordinate][1]))
                hemisphereIndices[coordinate] = 1;
            else
                hemisphereIndices[coordinate] = 0;

            // Splits at the degree symbol, the minute symbol, the separator and the second symbol,
            // in that order.
            this.coordinateParts[0][coordinate] = formatedValue.substring(1, formatedValue.indexOf(degreeSymbol));
            this.coordinateParts[1][coordinate] = formatedValue.substring(formatedValue.indexOf(degreeSymbol) + 1, formatedValue.indexOf(minuteSymbol));
            this.coordinateParts[2][coordinate] = formatedValue.substring(formatedValue.indexOf(minuteSymbol) + 1, formatedValue.indexOf(nanoseconds));
            this.coordinateParts[3][coordinate] = formatedValue.substring(formatedValue.indexOf(nanoseconds) + 1, formatedValue.indexOf(secondSymbol));
        }

        if (coordinate == 0) {
            notifyPropertyChanged(LocationKeys.latDegrees);
            notifyPropertyChanged(LocationKeys.latMinutes);
            notifyPropertyChanged(LocationKeys.latSeconds);
            notifyPropertyChanged(LocationKeys.latFraction);
            notifyPropertyChanged(LocationKeys.latHemisphere);
        } else {
            notifyPropertyChanged(LocationKeys.lngDegrees);
            notifyPropertyChanged(LocationKeys.lngMinutes);
            notifyPropertyChanged(LocationKeys.lngSeconds);
            notifyPropertyChanged(LocationKeys.lngFraction);
            notifyPropertyChanged(LocationKeys.lngHemisphere);
        }
    }

    /**
     * With both coordinates present, the plus code is rebuilt by the static call from them and 11;
     * otherwise it is cleared. Old errors are dropped either way, since they described the
     * previous input.
     */
    private void encodePlusCode() {
        if (latitude != null && longitude != null)
            plusCode = com.google.c.a_2.a(latitude.doubleValue(), longitude.doubleValue(), 11);
        else
            plusCode = null;

        clearPlusCodeFields();

        notifyPropertyChanged(LocationKeys.plusCode);
    }

    private void clearPlusCodeFields() {
        clearPlusCodeError();
        clearFieldError(0);
        clearFieldError(1);
    }

    /**
     * Reading while stale commits the typed parts first, so a binding that reads the latitude
     * always sees the result of validating the current fields.
     */
    @Bindable
    public Double getLatitude() {
        if (!hasLatitude) {
            if (mode != 100) {
                validateCoordinate(0);
            } else {
                validatePlusCodeInput();
            }
        }

        return latitude;
    }

    /**
     * A value set from outside counts as current, so the has flag is set before the fields are
     * refilled; splitCoordinate also clears any old field error.
     */
    public void setLatitude(Double value) {
        if (ObjectUtils.areEqual(this.latitude, value))
            return;

        this.hasLatitude = true;
        this.latitude = value;

        notifyPropertyChanged(LocationKeys.latitude);

        // Keeps the visible input in step with the new number, either as split parts or as a plus
        // code.
        if (mode != 100) {
            splitCoordinate(0);
        } else {
            encodePlusCode();
        }
    }

    @Bindable
    public Double getLongitude() {
        if (!hasLongitude) {
            if (mode != 100) {
                validateCoordinate(1);
            } else {
                validatePlusCodeInput();
            }
        }

        return longitude;
    }

    public void setLongitude(Double value) {
        if (ObjectUtils.areEqual(this.longitude, value))
            return;

        this.hasLongitude = true;
        this.longitude = value;

        notifyPropertyChanged(LocationKeys.longitude);

        if (mode != 100) {
            splitCoordinate(1);
        } else {
            encodePlusCode();
        }
    }

    @Bindable
    public String getLatDegrees() {
        return this.coordinateParts[0][0];
    }

    /**
     * Part setters here and below only store the text and mark the coordinate stale; the number
     * and errors stay as they are until the next validation or getter read.
     */
    public void setLatDegrees(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[0][0], value))
            return;

        hasLatitude = false;
        this.coordinateParts[0][0] = value;

        notifyPropertyChanged(LocationKeys.latDegrees);
    }

    @Bindable
    public String getLatMinutes() {
        return this.coordinateParts[1][0];
    }

    public void setLatMinutes(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[1][0], value))
            return;

        hasLatitude = false;
        this.coordinateParts[1][0] = value;

        notifyPropertyChanged(LocationKeys.latMinutes);
    }

    @Bindable
    public String getLatSeconds() {
        return this.coordinateParts[2][0];
    }

    public void setLatSeconds(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[2][0], value))
            return;

        hasLatitude = false;
        this.coordinateParts[2][0] = value;

        notifyPropertyChanged(LocationKeys.latSeconds);
    }

    @Bindable
    public String getLatFraction() {
        return this.coordinateParts[3][0];
    }

    public void setLatFraction(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[3][0], value))
            return;

        hasLatitude = false;
        this.coordinateParts[3][0] = value;

        notifyPropertyChanged(LocationKeys.latFraction);
    }

    @Bindable
    public String getLngDegrees() {
        return this.coordinateParts[0][1];
    }

    public void setLngDegrees(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[0][1], value))
            return;

        hasLongitude = false;
        this.coordinateParts[0][1] = value;

        notifyPropertyChanged(LocationKeys.lngDegrees);
    }

    @Bindable
    public String getLngMinutes() {
        return this.coordinateParts[1][1];
    }

    public void setLngMinutes(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[1][1], value))
            return;

        hasLongitude = false;
        this.coordinateParts[1][1] = value;

        notifyPropertyChanged(LocationKeys.lngMinutes);
    }

    @Bindable
    public String getLngSeconds() {
        return this.coordinateParts[2][1];
    }

    public void setLngSeconds(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[2][1], value))
            return;

        hasLongitude = false;
        this.coordinateParts[2][1] = value;

        notifyPropertyChanged(LocationKeys.lngSeconds);
    }

    @Bindable
    public String getLngFraction() {
        return this.coordinateParts[3][1];
    }

    public void setLngFraction(String value) {
        if (ObjectUtils.areEqual(this.coordinateParts[3][1], value))
            return;

        hasLongitude = false;
        this.coordinateParts[3][1] = value;

        notifyPropertyChanged(LocationKeys.lngFraction);
    }

    @Bindable
    public String getDegreeSymbol() {
        return degreeSymbol;
    }

    /**
     * In mode 4 the symbol after the first whole field is the minute symbol; in the other modes it
     * is the degree symbol.
     */
    @Bindable
    public String getPrimarySymbol() {
        return mode == 4 ? minuteSymbol : degreeSymbol;
    }

    /**
     * Returns the locale's decimal separator, which the views show between the whole part and the
     * fraction.
     */
    @Bindable
    public String getFormattedValue() {
        return String.valueOf(StringUtils.getDecimalSeparator(context));
    }

    /**
     * The unit symbol that follows the fraction in formatCoordinate: degree for mode 6, minute for
     * mode 5, second for mode 4, and none for the plain signed mode 3.
     */
    @Bindable
    public String getFormatSymbol() {
        if (mode == 3)
            return null;

        return mode == 6 ?
                degreeSymbol :
                (mode == 5 ? minuteSymbol : secondSymbol);
    }

    /**
     * True only in mode 4, the only layout that fills part 0.
     */
    @Bindable
    public boolean isDegreesOnly() {
        return mode == 100 ? false : (mode == 4);
    }

    /**
     * True in modes 4 and 5, the layouts that fill part 1.
     */
    @Bindable
    public boolean isDegreesMinutes() {
        return mode == 100 ? false : mode == 4 || mode == 5;
    }

    /**
     * True for the hemisphere layouts 4, 5 and 6; the signed mode 3 and plus-code mode have no
     * labels or symbols.
     */
    @Bindable
    public boolean hasSymbols() {
        return mode == 100 ? false : mode != 3;
    }

    @Bindable
    public int getLatHemisphere() {
        return hemisphereIndices[0];
    }

    /**
     * Changing the hemisphere changes the sign of the result, so it marks the latitude stale just
     * as a text part does.
     */
    public void setLatHemisphere(int value) {
        if (hemisphereIndices[0] == value)
            return;

        hasLatitude = false;
        hemisphereIndices[0] = value;

        notifyPropertyChanged(LocationKeys.latHemisphere);
    }

    @Bindable
    public int getLngHemisphere() {
        return hemisphereIndices[1];
    }

    public void setLngHemisphere(int value) {
        if (hemisphereIndices[1] == value)
            return;

        hasLongitude = false;
        hemisphereIndices[1] = value;

        notifyPropertyChanged(LocationKeys.lngHemisphere);
    }

    @Bindable
    public String[] getLatHemisphereLabels() {
        return hemisphereLabels[0];
    }

    @Bindable
    public String[] getLngHemisphereLabels() {
        return hemisphereLabels[1];
    }

    @Bindable
    public int getMinuteFieldCount() {
        return mode == 5 ? 3 : 2;
    }

    @Bindable
    public int getDegreeFieldCount() {
        return mode == 3 ? 4 : (mode == 6 ? 3 : 2);
    }

    @Bindable
    public int getSymbolIndex() {
        return mode == 4 ? 1 : (mode == 5 ? 3 : 5);
    }

    /**
     * Only mode 3 allows a sign in the input, because that is the one layout where the sign
     * carries the hemisphere.
     */
    @Bindable
    public int getInputType() {
        return mode == 3 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED : InputType.TYPE_CLASS_NUMBER;
    }

    @Bindable
    public int getDecimalFieldCount() {
        return mode == 3 ? 3 : 2;
    }

    @Bindable
    public int getLabelIndex() {
        return mode == 4 ? 1 : (mode == 5 ? 2 : 3);
    }

    @Bindable
    public boolean hasLatError() {
        return fieldErrors[0] != null;
    }

    @Bindable
    public boolean hasPlusCodeError() {
        return plusCodeError != null;
    }

    @Bindable
    public boolean hasLngError() {
        return fieldErrors[1] != null;
    }

    @Bindable
    public String getLatError() {
        return fieldErrors[0];
    }

    @Bindable
    public String getLngError() {
        return fieldErrors[1];
    }

    @Bindable
    public String getPlusCodeError() {
        return plusCodeError;
    }

    /**
     * Does nothing in plus-code mode, where the coordinates come from validatePlusCodeInput
     * instead.
     */
    public void recomputeLatitude() {
        if (mode != 100) {
            validateCoordinate(0);
        }
    }

    public void recomputeLongitude() {
        if (mode != 100) {
            validateCoordinate(1);
        }
    }

    /**
     * Does nothing outside plus-code mode. Text that CoordinateParser.detectFormat does not report
     * as format 100 clears both coordinates and sets an error; empty text is not treated as an
     * error.
     */
    public void validatePlusCodeInput() {
        if (mode != 100) return;

        int validationResult = CoordinateParser.detectFormat(plusCode);

        // The has flags are cleared along with the values, so later getter reads keep
        // re-validating until the text is accepted.
        if (validationResult != 100 && !StringUtils.isEmpty(plusCode)) {
            latitude = null;
            hasLatitude = false;

            longitude = null;
            hasLongitude = false;

            notifyPropertyChanged(LocationKeys.latitude);
            notifyPropertyChanged(LocationKeys.longitude);

            setPlusCodeError(context.getString(R.string.location_picker_error_plus_code));
        } else {
            // Empty or recognised text is decoded, so empty text ends up as 0.0, 0.0 with no
            // error.
            decodePlusCode();

            clearPlusCodeError();
        }
    }

    /**
     * Checks each part of one coordinate against its limits for the active layout, then, if every
     * check passed, builds the number and checks the full range.
     */
    private void validateCoordinate(int coordinate) {
        // Cleared first because setFieldError appends to any existing message, and old messages
        // must not pile up across runs.
        clearFieldError(coordinate);

        int max;
        int min;
        boolean degreesValid = true;
        boolean minutesValid = true;
        boolean secondsValid = true;

        // Latitude is bounded to ±90 degrees and longitude to ±180 degrees.
        if (coordinate == 0) {
            max = 90;
            min = -90;
        } else {
            max = 180;
            min = -180;
        }

        // In mode 3 the signed whole part is checked against both bounds, so for example -91 fails
        // for latitude through checkMinPart.
        if (mode == 3) {
            degreesValid = checkMaxPart(coordinate, 2, max, formatError(String.format(context.getString(R.string.location_picker_error_lat_lng_degrees_value_less), max)));
            minutesValid = checkMinPart(coordinate, 2, min, formatError(String.format(context.getString(R.string.location_picker_error_lat_lng_degrees_value_greater), min)));
        } else if (mode == 6) {
            // Mode 6 has no sign, so only the upper bound applies; the hemisphere label supplies
            // the direction.
            degreesValid = checkMaxPart(coordinate, 2, max, formatError(String.format(context.getString(R.string.location_picker_error_lat_lng_degrees_value_less), max)));
        } else if (mode == 5) {
            // In mode 5 the whole degrees are in part 1 and the whole minutes in part 2, which may
            // not exceed 59.
            degreesValid = checkMaxPart(coordinate, 1, max, formatError(String.format(context.getString(R.string.location_picker_error_lat_lng_degrees_value_less), max)));
            minutesValid = checkMaxPart(coordinate, 2, 59, formatError(context.getString(R.string.location_picker_error_lat_lng_minutes_value_less)));
        } else if (mode == 4) {
            // Every failing check appends its own message, so degrees of 95 and minutes of 70 give
            // two newline-separated errors.
            degreesValid = checkMaxPart(coordinate, 0, max, formatError(String.format(context.getString(R.string.location_picker_error_lat_lng_degrees_value_less), max)));
            minutesValid = checkMaxPart(coordinate, 1, 59, formatError(context.getString(R.string.location_picker_error_lat_lng_minutes_value_less)));
            secondsValid = checkMaxPart(coordinate, 2, 59, formatError(context.getString(R.string.location_picker_error_lat_lng_seconds_value_less)));
        }

        // If any part fails, the number is dropped, but only when one was present, so no redundant
        // notification is sent.
        if (degreesValid && minutesValid && secondsValid) {
            checkRange(coordinate, min, max);
        } else if (coordinate == 0) {
            if (latitude != null) {
                latitude = null;
                hasLatitude = false;

                notifyPropertyChanged(LocationKeys.latitude);
            }
        } else {
            if (longitude != null) {
                longitude = null;
                hasLongitude = false;

                notifyPropertyChanged(LocationKeys.longitude);
            }
        }
    }

    /**
     * Commits whichever input the active mode uses. Call it before reading the result if the user
     * may still have uncommitted edits.
     */
    public void validateLocation() {
        if (mode == 100) {
            validatePlusCodeInput();
        } else {
            recomputeLatitude();
            recomputeLongitude();
        }
    }

    /**
     * Null or whitespace-only names are rejected. Both error keys are notified only when the
     * message actually changed.
     */
    public void validateName() {
        String oldError = nameError;
        nameError = null;

        if (name == null || name.replaceAll("\\s", "").equals("")) {
            nameError = formatError(context.getString(R.string.location_picker_error_name));
        }

        if (!ObjectUtils.areEqual(oldError, nameError)) {
            notifyPropertyChanged(LocationKeys.nameError);
            notifyPropertyChanged(LocationKeys.hasNameError);
        }
    }

    @Bindable
    public boolean hasNameError() {
        return nameError != null;
    }

    @Bindable
    public String getNameError() {
        return nameError;
    }

    /**
     * Wraps a message in the error_text_prefix format string; field errors arrive here already
     * wrapped, and plus code errors are wrapped in setPlusCodeError.
     */
    private String formatError(String error) {
        return String.format(context.getString(R.string.error_text_prefix), error);
    }

    /**
     * Field errors come only from this method or from the part checks. A value that passes every
     * part check can still fail here: in mode 6, a latitude of 90 with fraction 5 passes the part
     * check of 90 but exceeds 90 as a whole if the parser reads it as 90.5.
     */
    private boolean checkRange(int coordinate, double min, double max) {
        // Commits the parts into latitude or longitude first; the comparisons below read that
        // freshly parsed value.
        formatCoordinate(coordinate);

        if (coordinate == 0) {
            // Out-of-range values are set to null, and the message names the violated bound.
            if (this.latitude > max) {
                this.latitude = null;

                notifyPropertyChanged(LocationKeys.latitude);
                setFieldError(coordinate, formatError(context.getString(R.string.location_picker_error_lat_value_less)));
                return false;
            }

            if (this.latitude < min) {
                this.latitude = null;

                notifyPropertyChanged(LocationKeys.latitude);
                setFieldError(coordinate, formatError(context.getString(R.string.location_picker_error_lat_value_greater)));
                return false;
            }
        } else if (coordinate == 1) {
            if (this.longitude > max) {
                this.longitude = null;

                notifyPropertyChanged(LocationKeys.longitude);
                setFieldError(coordinate, formatError(context.getString(R.string.location_picker_error_lng_value_less)));
                return false;
            }

            if (this.longitude < min) {
                this.longitude = null;

                notifyPropertyChanged(LocationKeys.longitude);
                setFieldError(coordinate, formatError(context.getString(R.string.location_picker_error_lng_value_greater)));
                return false;
            }
        }

        return true;
    }

    /**
     * Null or whitespace-only text counts as valid. Otherwise Integer.parseInt gets the raw text,
     * so any non-digit other than a leading sign, including a surrounding space, fails the check
     * with the given error.
     */
    private boolean checkMaxPart(int coordinate, int part, int max, String error) {
        if (this.coordinateParts[part][coordinate] != null) {
            if (!this.coordinateParts[part][coordinate].replaceAll("\\s", "").equals("")) {
                try {
                    if (Integer.parseInt(this.coordinateParts[part][coordinate]) > max) {
                        setFieldError(coordinate, error);
                        return false;
                    }
                } catch (NumberFormatException e) {
                    setFieldError(coordinate, error);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Works like checkMaxPart with a lower bound: null or blank text passes, and text that does
     * not parse or is below min fails.
     */
    private boolean checkMinPart(int coordinate, int part, int min, String error) {
        if (this.coordinateParts[part][coordinate] != null) {
            if (!this.coordinateParts[part][coordinate].replaceAll("\\s", "").equals("")) {
                try {
                    if (Integer.parseInt(this.coordinateParts[part][coordinate]) < min) {
                        setFieldError(coordinate, error);
                        return false;
                    }
                } catch (NumberFormatException e) {
                    setFieldError(coordinate, error);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Multiple errors for one coordinate are joined with newlines. The has-error key is notified
     * only on the first error, because only then does its boolean change.
     */
    private void setFieldError(int coordinate, String error) {
        boolean previouslyFalse = this.fieldErrors[coordinate] == null;

        if (previouslyFalse)
            this.fieldErrors[coordinate] = error;
        else
            this.fieldErrors[coordinate] += "\n" + error;

        if (coordinate == 0) {
            notifyPropertyChanged(LocationKeys.latError);

            if (previouslyFalse)
                notifyPropertyChanged(LocationKeys.hasLatError);
        } else {
            notifyPropertyChanged(LocationKeys.lngError);

            if (previouslyFalse)
                notifyPropertyChanged(LocationKeys.hasLngError);
        }
    }

    /**
     * Replaces rather than appends, so only the latest plus code message is shown.
     */
    private void setPlusCodeError(String error) {
        plusCodeError = String.format(context.getString(R.string.error_text_prefix), error);

        notifyPropertyChanged(LocationKeys.plusCodeError);
        notifyPropertyChanged(LocationKeys.hasPlusCodeError);
    }

    /**
     * Does nothing when there is no error, which keeps repeated clears from triggering rebinds.
     */
    private void clearFieldError(int coordinate) {
        if (fieldErrors[coordinate] == null)
            return;

        fieldErrors[coordinate] = null;

        if (coordinate == 0) {
            notifyPropertyChanged(LocationKeys.latError);
            notifyPropertyChanged(LocationKeys.hasLatError);
        } else {
            notifyPropertyChanged(LocationKeys.lngError);
            notifyPropertyChanged(LocationKeys.hasLngError);
        }
    }

    private void clearPlusCodeError() {
        if (plusCodeError == null)
            return;

        plusCodeError = null;

        notifyPropertyChanged(LocationKeys.plusCodeError);
        notifyPropertyChanged(LocationKeys.hasPlusCodeError);
    }

    @Bindable
    public int getSelection() {
        return selection;
    }

    public void setSelection(int value) {
        if (this.selection == value)
            return;

        this.selection = value;

        notifyPropertyChanged(LocationKeys.selection);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String value) {
        if (ObjectUtils.areEqual(this.name, value))
            return;

        this.name = value;

        notifyPropertyChanged(LocationKeys.name);
    }

    @Bindable
    public boolean isShowPlusCode() {
        return showPlusCode;
    }

    public void setShowPlusCode(boolean value) {
        if (this.showPlusCode == value)
            return;

        this.showPlusCode = value;

        notifyPropertyChanged(LocationKeys.showPlusCode);
    }

    @Bindable
    public String getPlusCodeLabel() {
        return context.getString(R.string.plus_code);
    }

    @Bindable
    public String getPlusCode() {
        return plusCode;
    }

    /**
     * Only stores the text. The coordinates and has flags are unchanged until
     * validatePlusCodeInput runs, through validateLocation, a mode switch, or a stale getter read.
     */
    public void setPlusCode(String value) {
        if (ObjectUtils.areEqual(this.plusCode, value))
            return;

        this.plusCode = value;

        notifyPropertyChanged(LocationKeys.plusCode);
    }

    public boolean isPlusCodeMode() {
        return mode == 100;
    }

    @Bindable
    public Integer getIconResId() {
        return iconResId;
    }

    /**
     * Resolves the drawable on every read from the stored resource id; setIconResId notifies this
     * key together with the id.
     */
    @Bindable
    public Drawable getIcon() {
        if (iconResId == null)
            return null;

        return DrawableHelper.getDrawable(context, iconResId);
    }

    public void setIconResId(Integer value) {
        if (ObjectUtils.areEqual(this.iconResId, value))
            return;

        this.iconResId = value;

        notifyPropertyChanged(LocationKeys.iconResId);
        notifyPropertyChanged(LocationKeys.icon);
    }

    @Bindable
    public int[] getIconColors() {
        return iconColors;
    }

    /**
     * Stores the icon colors and notifies both the colors and hasIconColors, which is true
     * whenever the array is non-null.
     */
    public void resolveThemedColor(int[] value) {
        if (ObjectUtils.areEqual(this.iconColors, value))
            return;

        this.iconColors = value;

        notifyPropertyChanged(LocationKeys.iconColors);
        notifyPropertyChanged(LocationKeys.hasIconColors);
    }

    @Bindable
    public boolean hasIconColors() {
        return iconColors != null;
    }
}
