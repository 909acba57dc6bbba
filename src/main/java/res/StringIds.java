/*
 * Re-exports string ids for the ad unit and placement, the compass service class name, empty and
 * missing-value texts, the location prompts, the fab states and both north titles.
 */
package res;

import com.lorvonix.compass.R;

public final class StringIds {
    public static final int ad_view_unit_main_activity = R.string.ad_view_unit_main_activity;
    public static final int ad_view_placement_id_main = R.string.ad_view_placement_id_main;
    public static final int compass_service_class = R.string.compass_service_class;
    public static final int noValue = R.string.value_missing;
    /**
     * noValue, accuracyFormat and speedPlaceholder all point at value_missing, so editing that one
     * string changes what all three show.
     */
    public static final int accuracyFormat = R.string.value_missing;
    public static final int speedPlaceholder = R.string.value_missing;
    public static final int emptyList = R.string.list_empty;
    public static final int noLocation = R.string.no_location;
    public static final int activated = R.string.fab_activated;
    public static final int deactivated = R.string.fab_deactivated;
    public static final int enableLocation = R.string.enable_location;
    public static final int grantPermission = R.string.grant_location;
    public static final int compass_title_north = R.string.compass_title_north;
    public static final int compass_title_true_north = R.string.compass_title_true_north;
}
