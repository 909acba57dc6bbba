/*
 * Caches a single ScaledBitmapDial, built from a context and bitmap size, in the
 * CachedBitmapDrawable bitmap; setSize resizes the dial to the square drawable size along with the
 * base class.
 */
package app.ui.indicators;

import android.content.Context;
import android.graphics.Canvas;

import dial.ScaledBitmapDial;

public class CircleDrawable extends CachedBitmapDrawable {
    private ScaledBitmapDial circle;

    public CircleDrawable(Context context, float bitmapSize) {
        this.circle = new ScaledBitmapDial(context, bitmapSize);
    }

    @Override
    public CachedBitmapDrawable drawContent(Canvas c) {
        this.circle.draw(c);
        return this;
    }

    @Override
    public CachedBitmapDrawable setSize(int newSize) {
        super.setSize(newSize);
        this.circle.resize(newSize, newSize);
        return this;
    }
}
