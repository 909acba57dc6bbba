/*
 * Collects the string ids of the destination screens: the rename dialog's title, message and
 * buttons, the picker title, the snackbar texts and action, the activate and deactivate labels,
 * the delete message, and the location prompts.
 */
package app.ids;

import com.lorvonix.compass.R;

public final class StringIds {
    public static final int RENAME_TITLE = R.string.destination_rename_title;
    public static final int RENAME_MESSAGE = R.string.destination_rename_message;
    public static final int RENAME_POSITIVE = R.string.destination_rename_positive;
    public static final int RENAME_NEGATIVE = R.string.destination_rename_negative;
    public static final int PICKER_TITLE = R.string.destination_picker_title;
    public static final int SNACKBAR_UPDATED = R.string.destination_snackbar_updated;
    public static final int SNACKBAR_ADDED = R.string.destination_snackbar_added;
    public static final int SNACKBAR_ACTION = R.string.destination_snackbar_action;
    public static final int DEACTIVATE = R.string.destination_deactivate;
    public static final int ACTIVATE = R.string.destination_activate;
    public static final int CURRENT_LOCATION_NAME = R.string.destination_current_location;
    public static final int DELETE_MESSAGE = R.string.destination_delete_message;
    /**
     * coordinatesPlaceholder and speedPlaceholder hold the same id, value_missing, so one string
     * shows for both and editing it changes both.
     */
    public static final int coordinatesPlaceholder = R.string.value_missing;
    public static final int speedPlaceholder = R.string.value_missing;
    public static final int enableLocationText = R.string.enable_location;
    public static final int permissionText = R.string.grant_location;
}
