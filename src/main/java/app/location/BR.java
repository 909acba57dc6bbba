/*
 * Maps each name a layout expression reads to the int that is announced when that property
 * changes. A bound expression refreshes only when the announced number equals its constant here,
 * or equals _all.
 */
package app.location;

/**
 * Data-binding ids of the location picker's binding: its variables activity and viewModel, and the
 * properties of app.geo.input.CoordinateField it observes, with the numbers CoordinateField announces
 * them under (app.location.FieldChange).
 */
public final class BR {
    /**
     * _all, 0, is the id data binding treats as every property at once, so announcing it refreshes
     * each bound expression.
     */
    public static final int _all = 0;
    public static final int coordinateText = 201;
    public static final int formatIndex = 204;
    public static final int formatUnit = 205;
    public static final int latHemisphereLetters = 206;
    public static final int hint = 207;
    public static final int icon = 208;
    public static final int iconTint = 209;
    /**
     * latImeOptions shares 210 with FieldChange.imeOptions, just as localeSeparator 224 matches
     * locale, hasMask 236 matches mask and hasErrorMessage 238 matches messageFlag.
     */
    public static final int latImeOptions = 210;
    public static final int inputType = 211;
    public static final int label = 212;
    public static final int latDegrees = 213;
    /**
     * hasLatError is 214, the number CoordinateField announces as FieldChange.latErrorFlag; the
     * names differ, and only the numbers have to agree.
     */
    public static final int hasLatError = 214;
    public static final int latError = 215;
    public static final int latFieldCount = 216;
    public static final int latFormatCode = 217;
    public static final int latFraction = 218;
    public static final int latHemisphere = 219;
    public static final int latMinutes = 220;
    public static final int latSeconds = 221;
    public static final int latUnit = 222;
    public static final int localeSeparator = 224;
    public static final int lonDegrees = 225;
    public static final int hasLonError = 226;
    public static final int lonError = 227;
    public static final int lonFieldCount = 228;
    public static final int lonFormatCode = 229;
    public static final int lonFraction = 230;
    public static final int lonHemisphere = 231;
    public static final int lonMinutes = 232;
    public static final int lonSeconds = 233;
    public static final int hasMask = 236;
    public static final int hasErrorMessage = 238;
    public static final int errorMessage = 239;
    public static final int precision = 241;
    public static final int hasWarning = 243;
    public static final int warning = 244;
    public static final int iconDrawable = 250;
    public static final int labelColor = 251;
    public static final int unknownFormat = 252;
    public static final int placeholder = 253;
    public static final int alpha = 254;
    public static final int usesHemisphereField = 255;
    public static final int usesHemisphereFormat = 256;
    public static final int hintColor = 257;
    public static final int degreeUnit = 258;
    public static final int usesSecondaryFormat = 259;
    public static final int textColor = 260;
    public static final int lonHemisphereLetters = 261;
    /**
     * 262 and 263 sit above every property id in this class, so the two variables never share a
     * number with an observed property.
     */
    public static final int activity = 262;
    public static final int viewModel = 263;

    /**
     * A private constructor with no callers here, so the class only holds constants.
     */
    private BR() {
    }
}
