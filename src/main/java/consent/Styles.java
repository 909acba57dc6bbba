/*
 * Holds the resource id of the ConsentDialog style as a constant.
 */
package consent;

import com.lorvonix.compass.R;

public final class Styles {
    public static final int consentDialog = R.style.ConsentDialog;
}
