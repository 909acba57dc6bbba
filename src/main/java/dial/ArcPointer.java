/*
 * Draws a pointer wedge at the top of the dial: an arc on the pointer circle that closes into a
 * point further out, with both radii scaled by resize.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import layer.PaintLayer;

public class ArcPointer extends PaintLayer {
    private float pointerRadius = 413.333f;
    private float pointerLength = 450f;

    public ArcPointer(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        RectF arc = new RectF();
        arc.set(-pointerRadius, -pointerRadius, pointerRadius, pointerRadius);
        // The 22.8° sweep from 258.6° ends at 281.4°, so it is symmetric about 270°, which points
        // straight up from the origin on the canvas.
        path.arcTo(arc, 258.6f, 22.8f, true);
        // The tip at pointerLength lies beyond the arc, so close() joins it back to the arc start
        // and forms the point.
        path.lineTo(0, -pointerLength);
        path.close();
        c.drawPath(path, this.paint);
    }

    @Override public ArcPointer resize(float width, float height) {
        super.updateSize(width, height);
        pointerRadius = (413.333f) * scaleFactor;
        pointerLength = (450) * scaleFactor;
        return this;
    }
}
