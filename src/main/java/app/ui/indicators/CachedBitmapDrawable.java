/*
 * Caches a subclass's drawContent output in a square ARGB bitmap and stamps it onto a canvas
 * centred on the canvas origin. The bitmap is rendered lazily by the next draw or drawRotated
 * after recycleBitmap, so subclasses call recycleBitmap whenever their look changes. A positive
 * size must be set before the first draw, since Bitmap.createBitmap rejects zero dimensions.
 */
package app.ui.indicators;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class CachedBitmapDrawable {

	private Bitmap bitmap;
	protected Paint paint;
	protected int size;
	private float offset;

	public CachedBitmapDrawable() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		this.paint.setDither(false);
	}

	private void renderBitmap() {
		this.bitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);
		// render the content to a bitmap
		Canvas canvas = new Canvas(this.bitmap);
		canvas.translate(-this.offset, -this.offset);
		drawContent(canvas);
	}

	public CachedBitmapDrawable recycleBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		return this;
	}

	public abstract CachedBitmapDrawable drawContent(Canvas c);


	public CachedBitmapDrawable draw(Canvas c) {
		if (bitmap == null) {
			renderBitmap();
		}

		Matrix matrix = new Matrix();
		// The scale is 1 while the bitmap matches size; setSize keeps the old bitmap, so a
		// 100-pixel bitmap drawn after setSize(200) is stretched by 2.
		matrix.postScale((float) this.size/bitmap.getWidth(), (float) this.size/bitmap.getHeight());
		matrix.postTranslate(offset, offset);
		c.drawBitmap(this.bitmap, matrix, this.paint);
		return this;
	}

	public CachedBitmapDrawable drawRotated(Canvas c, float angle){
		if (bitmap == null) {
			renderBitmap();
		}
		Matrix matrix = new Matrix();
		matrix.postScale(size/(float) bitmap.getWidth(), size/ (float) bitmap.getHeight());
		matrix.postTranslate(offset, offset);
		// Rotation comes last, about the canvas origin, where the bitmap's centre sits after the
		// translate.
		matrix.postRotate(angle);
		c.drawBitmap(this.bitmap, matrix, this.paint);
		return this;
	}

	public CachedBitmapDrawable setSize(int newSize) {
		if (size != newSize) {
			this.size = newSize;
			// For size 200 the offset is -100: renderBitmap shifts content by +100 to centre it in
			// the bitmap, and drawing shifts the bitmap back by -100.
			this.offset = -size/2f;
		}
		return this;
	}
}
