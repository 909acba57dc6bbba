package layer;

import android.graphics.Paint;

/**
 * A layer drawn with one paint, whose colour the owner sets.
 */
public abstract class PaintLayer extends Layer {
    protected Paint paint;

    public PaintLayer(float width, float height) {
        super(width, height);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(false);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
