/*
 * Draws three pointers at 90°, 180° and 270° around the origin, each an arc on radius 512 closed
 * to a tip at 633.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import layer.PaintLayer;

public class TripleArcRing extends PaintLayer {
    private float pointerRadius = 633f;
    private float radius = 512f;

    public TripleArcRing(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        c.save();
        for (int i = 0; i < 3; i++) {
            // Turning before drawing places the first pointer at 90°, so the top slot stays empty;
            // restore undoes the 270° total.
            c.rotate(90);

            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            RectF arc = new RectF();
            arc.set(-radius, -radius, radius, radius);
            // The 16.4° sweep from 261.8° is centred on 270°, the upward direction before
            // rotation.
            path.arcTo(arc, 261.8f, 16.4f, true);
            path.lineTo(0, -pointerRadius);
            path.close();

            c.drawPath(path, this.paint);
        }
        c.restore();
    }

    @Override public TripleArcRing resize(float width, float height) {
        super.updateSize(width, height);
        radius = 512f * scaleFactor;
        pointerRadius = 633f * scaleFactor;
        return this;
    }
}
