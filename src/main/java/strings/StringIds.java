/*
 * Re-exports the string ids of the handwrite app id and the compass service class name.
 */
package strings;

import com.lorvonix.compass.R;

public final class StringIds {
    public static final int handwriteAppId = R.string.handwrite_app_id;
    public static final int service_class_name = R.string.compass_service_class;
}
