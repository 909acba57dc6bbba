package app.location;

import com.lorvonix.compass.R;

public final class AppStrings {
    public static final int coordinatesFormat = R.string.pref_coordinates_format_example;
    public static final int defaultSummary = R.string.pref_coordinates_format_title;
    public static final int valueWithUnit = R.string.location_value_with_unit;
    public static final int unitMetric = R.string.unit_metres;
    public static final int unitImperial = R.string.unit_feet;
    public static final int altitudeAboveMetric = R.string.altitude_above_metric;
    public static final int altitudeBelowMetric = R.string.altitude_below_metric;
    public static final int altitudeAboveImperial = R.string.altitude_above_imperial;
    public static final int altitudeBelowImperial = R.string.altitude_below_imperial;
    public static final int distanceUnitType2 = R.string.unit_kilometres;
    public static final int distanceUnitType3 = R.string.unit_miles;
    public static final int distanceUnitType4 = R.string.unit_nautical_miles;
    public static final int linkLabel = R.string.location_link_label;
    public static final int accuracyFormat = R.string.location_accuracy_format;
    public static final int accuracyUnavailable = R.string.location_accuracy_unavailable;
    public static final int speedFormat = R.string.location_speed_format;
    public static final int speedUnavailable = R.string.location_speed_unavailable;
    public static final int notAvailable = R.string.location_not_available;
    public static final int decimalValueFormat = R.string.speed_decimal_format;
    public static final int valueWithUnitFormat = R.string.speed_value_with_unit;
    public static final int firstUnitLabel = R.string.unit_kilometres_per_hour;
    public static final int secondUnitLabel = R.string.unit_miles_per_hour;
    public static final int otherUnitLabel = R.string.unit_knots;
    public static final int decimal_format = R.string.distance_decimal_format;
    public static final int degreeSymbol = R.string.coordinate_degree_symbol;
    public static final int minuteSymbol = R.string.coordinate_minute_symbol;
    public static final int secondSymbol = R.string.coordinate_second_symbol;
    public static final int latMaxError = R.string.coordinate_lat_max_error;
    public static final int latMinError = R.string.coordinate_lat_min_error;
    public static final int lonMaxError = R.string.coordinate_lon_max_error;
    public static final int lonMinError = R.string.coordinate_lon_min_error;
    public static final int maxDegreesError = R.string.coordinate_max_degrees_error;
    public static final int minDegreesError = R.string.coordinate_min_degrees_error;
    public static final int minutesLimitError = R.string.coordinate_minutes_limit_error;
    public static final int secondsLimitError = R.string.coordinate_seconds_limit_error;
    public static final int textFormatError = R.string.coordinate_text_format_error;
    public static final int labelMissingError = R.string.coordinate_label_missing_error;
    public static final int placeholder = R.string.coordinate_placeholder;
    public static final int missingValue = R.string.value_missing;
    public static final int missingList = R.string.list_empty;
    public static final int noSatellites = R.string.no_satellites;
    public static final int precision_single = R.string.precision_single;
    public static final int precision_multiple = R.string.precision_multiple;
}
