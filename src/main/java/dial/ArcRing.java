/*
 * Draws two shapes around the origin: a pointer at the top that rises from the inner circle to
 * pointerRadius, and a thin band between the inner and outer circles at the bottom. restore undoes
 * the canvas rotation used for the second shape.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import layer.PaintLayer;

public class ArcRing extends PaintLayer {
    private float pointerRadius = 633f;
    private float outerRadius = 512f;
    private float innerRadius = 480f;

    public ArcRing(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        c.save();

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        RectF arc = new RectF();
        arc.set(-innerRadius, -innerRadius, innerRadius, innerRadius);
        path.arcTo(arc, 258.6f, 22.8f, true);
        path.lineTo(0, -pointerRadius);
        path.close();

        c.drawPath(path, this.paint);

        // Turning 180° puts the second shape, built with the same upward angles, at the bottom of
        // the dial.
        c.rotate(180);

        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.arcTo(arc, 258.6f, 22.8f, true);
        RectF arc2 = new RectF();
        arc2.set(-outerRadius, -outerRadius, outerRadius, outerRadius);
        // Without forceMoveTo, the path joins the inner arc's end to the outer arc at 278.2° and
        // sweeps back 16.4° to 261.8°, so close() seals a band segment.
        path.arcTo(arc2, 278.2f, -16.4f, false);
        path.close();

        c.drawPath(path, this.paint);

        c.restore();
    }

    @Override public ArcRing resize(float width, float height) {
        super.updateSize(width, height);
        innerRadius = (480f) * scaleFactor;
        outerRadius = (512f) * scaleFactor;
        pointerRadius = (633f) * scaleFactor;
        return this;
    }
}
