/*
 * Re-exports the integer resource id that holds the notification update delay.
 */
package res;

import com.lorvonix.compass.R;

public final class IntegerIds {
    public static final int notification_update_delay = R.integer.notification_update_delay;
}
