/*
 * Draws a centre tick with one shorter tick 2° to each side, all running inward from radius
 * 413.333; resize scales the lengths and the stroke width.
 */
package dial;

import android.graphics.Canvas;
import layer.PaintLayer;

public class TickMarks extends PaintLayer {
    private float majorEnd = 395f;
    private float strokeWidth = 4;
    private float minorEnd = 404.166f;
    private float innerRadius = 413.333f;

    public TickMarks(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        c.save();
        // majorEnd is smaller than innerRadius, so the tick points toward the centre and is 18.333
        // long, against 9.167 for the side ticks.
        c.drawLine(0, -innerRadius, 0, -majorEnd, this.paint);
        // Steps back 2° and draws, returns to 0°, then turns forward and draws at +2°.
        c.rotate(-2);
        for (int i = 0; i < 1; i++) {
            c.drawLine(0, -innerRadius, 0, -minorEnd, this.paint);
            c.rotate(2);
        }
        for (int i = 0; i < 1; i++) {
            c.rotate(2);
            c.drawLine(0, -innerRadius, 0, -minorEnd, this.paint);
        }
        c.restore();
    }

    @Override public TickMarks resize(float width, float height) {
        super.updateSize(width, height);
        innerRadius = (413.333f) * scaleFactor;
        strokeWidth = (4) * scaleFactor;
        majorEnd = (395) * scaleFactor;
        minorEnd = (404.166f) * scaleFactor;
        this.paint.setStrokeWidth(strokeWidth);
        return this;
    }
}
