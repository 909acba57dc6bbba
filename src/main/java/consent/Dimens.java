/*
 * Holds one dimension resource id, the consent dialog's margin, as a constant.
 */
package consent;

import com.lorvonix.compass.R;

public final class Dimens {
    public static final int dialogMargin = R.dimen.consent_dialog_margin;
}
