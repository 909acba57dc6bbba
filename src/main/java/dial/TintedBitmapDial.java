/*
 * Bitmap dial whose paint multiplies each pixel by a tint colour.
 */
package dial;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public abstract class TintedBitmapDial extends BitmapDial {
    public TintedBitmapDial(Context context, float size) {
        super(context, size);
    }

    public void setTint(int color) {
        // The filter stays on the paint and applies to every later draw until it is replaced.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }
}
