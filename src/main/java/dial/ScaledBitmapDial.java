/*
 * Bitmap dial that picks the resource drawn for a 500, 800 or 1600 base according to the layer
 * width.
 */
package dial;

import android.content.Context;
import res.ColumnIndexConstants;

public class ScaledBitmapDial extends BitmapDial {
    public ScaledBitmapDial(Context context, float size) {
        super(context, size);
    }

    @Override
    public ScaledBitmapDial resize(float width, float height) {
        super.setSize(width, height);
        // Example: width 640 picks the 800 variant, so scale becomes size / 800.
        if (width <= 500) {
            setResource(ColumnIndexConstants.baseline_edit_white_500, 500);
        } else if (width <= 800) {
            setResource(ColumnIndexConstants.baseline_edit_white_800, 800);
        } else {
            setResource(ColumnIndexConstants.baseline_edit_white_1600, 1600);
        }
        return this;
    }
}
