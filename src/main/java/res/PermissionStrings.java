/*
 * Re-exports the notifications permission screen's string ids: title, confirm and cancel labels,
 * an app label format, and the texts for each step through the settings.
 */
package res;

import com.lorvonix.compass.R;

public final class PermissionStrings {
    public static final int confirm = R.string.permission_confirm;
    public static final int cancel = R.string.permission_cancel;
    public static final int title = R.string.permission_notifications_title;
    public static final int stepTapButton = R.string.permission_step_tap_button;
    public static final int stepNotificationsSettings = R.string.permission_step_notifications_settings;
    public static final int appLabelFormat = R.string.permission_app_label_format;
    public static final int stepAppSettings = R.string.permission_step_app_settings;
    public static final int stepFinal = R.string.permission_step_final;
}
