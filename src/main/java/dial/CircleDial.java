/*
 * Draws a circle of radius 750, scaled by resize and centred on the origin, with the layer's
 * paint.
 */
package dial;

import android.graphics.Canvas;
import layer.PaintLayer;

public class CircleDial extends PaintLayer {
    private float radius = 750f;

    public CircleDial(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        c.drawCircle(0, 0, radius, paint);
    }

    @Override public CircleDial resize(float width, float height) {
        super.updateSize(width, height);
        radius = (750f) * scaleFactor;
        return this;
    }
}
