/*
 * Gives three of the app's string resource ids names under this class; each constant is the
 * resource id itself.
 */
package common;

import com.lorvonix.compass.R;

public final class CommonStrings {
    public static final int permissionDescription = R.string.permission_notifications_description;
    public static final int appLabel = R.string.app_name;
    public static final int channelLabel = R.string.notification_channel_name;
}
