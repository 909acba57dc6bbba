/*
 * Caches up to four dial layers in a CachedBitmapDrawable bitmap: the triangle pointer and tinted
 * bitmap dial are drawn only when showHalo and showDot are set, and both flags start false. Layers
 * are painted halo, circle, ring, then dot, so the dot lies on top. Every setter calls
 * recycleBitmap, so the next draw re-renders with the new state.
 */
package app.ui.indicators;

import android.content.Context;
import android.graphics.Canvas;

import dial.CircleDial;
import dial.RingDial;
import dial.TintedScaledBitmapDial;
import dial.TrianglePointer;

public class MultiRingDrawable extends CachedBitmapDrawable {
    private TrianglePointer haloRing;
    private CircleDial midRing;
    private RingDial outerRing;
    private TintedScaledBitmapDial dotRing;
    private boolean showDot;
    private boolean showHalo;

    public MultiRingDrawable(Context context, float dotSize) {
        this.haloRing = new TrianglePointer(1600);
        this.midRing = new CircleDial(1600);
        this.outerRing = new RingDial(1600);
        this.dotRing = new TintedScaledBitmapDial(context, dotSize);
    }

    @Override
    public CachedBitmapDrawable drawContent(Canvas c) {
        if (showHalo) {
            haloRing.draw(c);
        }
        midRing.draw(c);
        outerRing.draw(c);
        if (showDot) {
            dotRing.draw(c);
        }
        return this;
    }

    @Override
    public CachedBitmapDrawable setSize(int newSize) {
        super.setSize(newSize);
        haloRing.resize(newSize, newSize);
        midRing.resize(newSize, newSize);
        outerRing.resize(newSize, newSize);
        dotRing.resize(newSize, newSize);
        return this;
    }

    public MultiRingDrawable setRingSizes(int no1, int no2, int no3, boolean bb) {
        // no1 colours the halo whatever bb is.
        this.haloRing.setColor(no1);
        // bb swaps the colours no2 and no3 between the mid and outer rings; the dot always takes the outer
        // ring's colour.
        if (bb) {
            this.midRing.setColor(no3);
            this.outerRing.setColor(no2);
            this.dotRing.setTint(no2);
            recycleBitmap();
        } else {
            this.midRing.setColor(no2);
            this.outerRing.setColor(no3);
            this.dotRing.setTint(no3);
            recycleBitmap();
        }
        return this;
    }

    public MultiRingDrawable setShowHalo(boolean newShow) {
        // The bitmap is dropped even when the flag is unchanged.
        this.showHalo = newShow;
        recycleBitmap();
        return this;
    }

    public MultiRingDrawable setShowDot(boolean newShow) {
        this.showDot = newShow;
        recycleBitmap();
        return this;
    }
}
