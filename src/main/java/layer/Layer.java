package layer;

import android.graphics.Canvas;

/**
 * A dial layer drawn around the canvas origin. Its geometry is given for a 1600-unit box and is
 * scaled by size / 1600 whenever the layer is resized.
 */
public abstract class Layer {
    protected float size;
    protected float scaleFactor;

    public Layer(float width, float height) {
        updateSize(width, height);
    }

    protected void updateSize(float width, float height) {
        size = Math.min(width, height);
        scaleFactor = size / 1600f;
    }

    public abstract void draw(Canvas c);

    public abstract Layer resize(float width, float height);
}
