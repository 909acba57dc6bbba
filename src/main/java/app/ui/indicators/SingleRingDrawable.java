/*
 * Caches one TickDial in a CachedBitmapDrawable bitmap; colour and mode changes drop the cached
 * bitmap so the next draw re-renders the dial, and setSize resizes it with the drawable.
 */
package app.ui.indicators;

import android.graphics.Canvas;

import dial.TickDial;

public class SingleRingDrawable extends CachedBitmapDrawable {
    private TickDial ring;

    public SingleRingDrawable() {
        this.ring = new TickDial(1600);
    }

    @Override
    public CachedBitmapDrawable drawContent(Canvas c) {
        this.ring.draw(c);
        return this;
    }

    @Override
    public CachedBitmapDrawable setSize(int newSize) {
        super.setSize(newSize);
        this.ring.resize(newSize, newSize);
        return this;
    }

    public SingleRingDrawable setRingSizes(int no1, int no2, boolean bb) {
        // bb picks no1 as the ring colour, otherwise no2.
        if (bb) {
            this.ring.setColor(no1);
        } else {
            this.ring.setColor(no2);
        }
        recycleBitmap();
        return this;
    }

    public SingleRingDrawable setRingWidth(int newWidth) {
        // The value goes to the dial's setMode, then the bitmap is dropped so the change appears.
        this.ring.setMode(newWidth);
        recycleBitmap();
        return this;
    }
}
