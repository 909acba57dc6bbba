/*
 * Renders three stacked dial layers into the cached bitmap of CachedBitmapDrawable, painting
 * outer, middle, then inner so the inner layer ends on top. Colour and mode setters drop the
 * cached bitmap so the next draw repaints it, and setSize keeps every layer at the drawable's
 * square size.
 */
package app.ui.indicators;

import android.graphics.Canvas;

import dial.ArcRing;
import dial.CompassRose;
import dial.TripleArcRing;

public class ArcDrawable extends CachedBitmapDrawable {
    private CompassRose arcInner;
    private TripleArcRing arcMiddle;
    private ArcRing arcOuter;

    public ArcDrawable(){
        this.arcOuter = new ArcRing(1600);
        this.arcMiddle = new TripleArcRing(1600);
        this.arcInner = new CompassRose(1600);
    }
    @Override
    public CachedBitmapDrawable drawContent(Canvas c) {
        this.arcOuter.draw(c);
        this.arcMiddle.draw(c);
        this.arcInner.draw(c);
        return this;
    }

    @Override
    public CachedBitmapDrawable setSize(int newSize) {
        super.setSize(newSize);
        this.arcOuter.resize(newSize, newSize);
        this.arcMiddle.resize(newSize, newSize);
        this.arcInner.resize(newSize, newSize);
        return this;
    }

    /**
     * no4 always colours the outer ring; bb picks no5 or no6 for the middle ring and swaps no1 and
     * no2 in the inner layer's colours.
     */
    public ArcDrawable configure(int no1, int no2, int no3, int no4, int no5, int no6, boolean bb) {
        this.arcOuter.setColor(no4);
        if (bb) {
            this.arcMiddle.setColor(no5);
            this.arcInner.setColors(no2, no1, no3);
        } else {
            this.arcMiddle.setColor(no6);
            this.arcInner.setColors(no1, no2, no3);
        }
        recycleBitmap();
        return this;
    }

    public ArcDrawable setStrokeWidth(int newWidth) {
        this.arcInner.setMode(newWidth);
        recycleBitmap();
        return this;
    }

}
