/*
 * Base for layers that paint a bitmap resource centred on the origin, scaled so that its design
 * size baseSize fills the layer size. setResource must run before draw, since it supplies both the
 * resource and the divisor of scale.
 */
package dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import layer.Layer;

public abstract class BitmapDial extends Layer {
    protected Context context;
    protected Paint paint;
    protected int resourceId;
    protected int baseSize;
    protected float scale;

    public BitmapDial(Context context, float size) {
        super(size, size);
        // Holding the application context keeps the layer from retaining a shorter-lived context.
        this.context = context.getApplicationContext();
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(false);
    }

    private void updateScale() {
        // Example: size 1200 with baseSize 1600 gives scale 0.75.
        scale = size / baseSize;
    }

    @Override
    public void draw(Canvas c) {
        // The bitmap is decoded again on each draw and recycled right after, so none is held
        // between frames.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        Matrix matrix = new Matrix();
        // Center the bitmap on the origin.
        matrix.postTranslate(-((float) bitmap.getWidth()) / 2, -((float) bitmap.getHeight()) / 2);
        // Scaling after the translation scales about the origin, so the bitmap stays centred.
        matrix.postScale(scale, scale);
        c.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();
    }

    public BitmapDial setResource(int resourceId, int baseSize) {
        this.resourceId = resourceId;
        this.baseSize = baseSize;
        updateScale();
        return this;
    }

    public BitmapDial setSize(float width, float height) {
        // updateSize runs first so that updateScale reads the new size.
        super.updateSize(width, height);
        updateScale();
        return this;
    }
}
