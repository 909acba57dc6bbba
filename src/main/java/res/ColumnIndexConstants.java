/*
 * Re-exports the app's drawable ids as constants: a label icon, the edit and brightness icons in
 * 500, 800 and 1600 variants, and the fab_active and fab_inactive drawables.
 */
package res;

import com.lorvonix.compass.R;

public final class ColumnIndexConstants {
    public static final int label_icon = R.drawable.label_icon;
    public static final int baseline_edit_white_500 = R.drawable.baseline_edit_white_500;
    public static final int baseline_edit_white_800 = R.drawable.baseline_edit_white_800;
    public static final int baseline_edit_white_1600 = R.drawable.baseline_edit_white_1600;
    public static final int brightness_7_white_500 = R.drawable.brightness_7_white_500;
    public static final int brightness_7_white_800 = R.drawable.brightness_7_white_800;
    public static final int brightness_7_white_1600 = R.drawable.brightness_7_white_1600;
    public static final int fabActive = R.drawable.fab_active;
    public static final int fabInactive = R.drawable.fab_inactive;
}
