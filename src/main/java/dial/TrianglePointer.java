/*
 * Draws a filled triangle pointing up from the origin, with its base across the layer and its tip
 * at baseRadius.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Path;
import layer.PaintLayer;

public class TrianglePointer extends PaintLayer {
    private float baseRadius = 750f;
    private float baseWidth = 60f;

    public TrianglePointer(float size) {
        super(size, size);
    }

    @Override
    public void draw(Canvas c) {
        // The base sits half the layer size above the origin and is not scaled, while the width
        // and the tip follow scaleFactor.
        float baseY = -size / 2;

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(-baseWidth / 2, baseY);
        path.lineTo(baseWidth / 2, baseY);
        path.lineTo(0, -baseRadius);
        path.close();

        c.drawPath(path, this.paint);
    }

    @Override public TrianglePointer resize(float width, float height) {
        super.updateSize(width, height);
        baseRadius = (750f) * scaleFactor;
        baseWidth = (60) * scaleFactor;
        return this;
    }
}
