/*
 * Draws a stroked ring around the origin; resize scales its radius and stroke width.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Paint;
import layer.PaintLayer;

public class RingDial extends PaintLayer {
    private float radius = 480f;
    private float strokeWidth = 66.666f;

    public RingDial(float size) {
        super(size, size);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas c) {
        c.drawCircle(0, 0, radius, paint);
    }

    @Override public RingDial resize(float width, float height) {
        super.updateSize(width, height);
        // The stroke is centred on the radius, so at scaleFactor 1 the band spans 446.667 ±
        // 33.333, about 413.3 to 480.
        radius = (446.667f) * scaleFactor;
        strokeWidth = (66.666f) * scaleFactor;
        this.paint.setStrokeWidth(strokeWidth);
        return this;
    }
}
