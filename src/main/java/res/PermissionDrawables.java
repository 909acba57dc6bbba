/*
 * Re-exports the drawable id of the permission screen's illustration.
 */
package res;

import com.lorvonix.compass.R;

public final class PermissionDrawables {
    public static final int illustration = R.drawable.permission_illustration;
}
