/*
 * Draws a short radial line straight up from radius 413.333 to 431.666; resize scales the length
 * and the stroke width.
 */
package dial;

import android.graphics.Canvas;
import layer.PaintLayer;

public class LinePointer extends PaintLayer {
    private float startRadius = 413.333f;
    private float strokeWidth = 4f;
    private float endRadius = 431.666f;

    public LinePointer(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        c.drawLine(0, -startRadius, 0, -endRadius, this.paint);
    }

    @Override public LinePointer resize(float width, float height) {
        super.updateSize(width, height);
        startRadius = (413.333f) * scaleFactor;
        strokeWidth = (4) * scaleFactor;
        endRadius = (431.666f) * scaleFactor;
        // Storing the width in the field alone would not change drawing; the paint has to carry
        // it.
        this.paint.setStrokeWidth(strokeWidth);
        return this;
    }
}
