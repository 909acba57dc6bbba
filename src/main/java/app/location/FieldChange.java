/*
 * Gives each observable property of the coordinate field the int it is announced with. A binding
 * that listens for a number redraws only the expressions tied to that same number.
 */
package app.location;

/**
 * Property ids that app.geo.input.CoordinateField announces through notifyChange, one for each
 * property the location picker's binding observes (kept apart from the main screen's ids).
 */
public final class FieldChange {
    /**
     * Every id in this class is distinct, so a new property needs an unused number; reusing one
     * would refresh two properties together on each change.
     */
    public static final int coordinateText = 201;
    public static final int enabled = 202;
    public static final int format = 203;
    public static final int formatIndex = 204;
    public static final int formatUnit = 205;
    public static final int hemisphereLetters = 206;
    public static final int hint = 207;
    public static final int icon = 208;
    // announced with the icon: the binding redraws the icon's picture on it
    public static final int iconDrawable = 250;
    public static final int imeOptions = 210;
    public static final int inputType = 211;
    public static final int label = 212;
    public static final int latDegrees = 213;
    /**
     * BR names these two numbers hasLatError (214) and latError (215), and it names lonErrorFlag
     * and lonErrorText below hasLonError (226) and lonError (227).
     */
    public static final int latErrorFlag = 214;
    public static final int latErrorText = 215;
    public static final int latFieldCount = 216;
    public static final int latFormat = 217;
    public static final int latFraction = 218;
    public static final int latHemisphere = 219;
    public static final int latMinutes = 220;
    public static final int latSeconds = 221;
    public static final int latUnit = 222;
    public static final int latitude = 223;
    /**
     * locale, 224, is the number BR calls localeSeparator.
     */
    public static final int locale = 224;
    public static final int lonDegrees = 225;
    public static final int lonErrorFlag = 226;
    public static final int lonErrorText = 227;
    public static final int lonFieldCount = 228;
    public static final int lonFormat = 229;
    public static final int lonFraction = 230;
    public static final int lonHemisphere = 231;
    public static final int lonMinutes = 232;
    public static final int lonSeconds = 233;
    public static final int lonUnit = 234;
    public static final int longitude = 235;
    /**
     * mask and the message and warning flags reach BR as hasMask 236, hasErrorMessage 238 and
     * hasWarning 243.
     */
    public static final int mask = 236;
    public static final int maskFields = 237;
    public static final int messageFlag = 238;
    public static final int messageText = 239;
    public static final int minuteLabel = 240;
    public static final int precision = 241;
    public static final int secondLabel = 242;
    public static final int warningFlag = 243;
    public static final int warningText = 244;

    /**
     * Private and unused here, so the class serves only as a holder of ids.
     */
    private FieldChange() {
    }
}
