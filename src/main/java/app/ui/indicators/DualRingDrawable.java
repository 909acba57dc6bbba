/*
 * Draws an ArcPointer and a LinePointer straight onto the canvas on every call, with no bitmap
 * cache, so setter changes show on the next draw without recycling anything.
 */
package app.ui.indicators;

import android.graphics.Canvas;

import java.util.ResourceBundle;

import dial.ArcPointer;
import dial.LinePointer;

public class DualRingDrawable {
    private ArcPointer primaryRing;
    private LinePointer secondaryRing;

    public DualRingDrawable() {
        this.primaryRing = new ArcPointer(1600);
        this.secondaryRing = new LinePointer(1600);
    }

    private void drawLayers(Canvas c) {
        this.primaryRing.draw(c);
        this.secondaryRing.draw(c);
    }

    public DualRingDrawable drawRotated(Canvas c, float angle) {
        // save and restore keep the rotation about the current origin from affecting later drawing
        // on the same canvas.
        c.save();
        c.rotate(angle);
        drawLayers(c);
        c.restore();
        return this;
    }

    public DualRingDrawable setWidths(int no1, int no2) {
        // no2 colours the primary ring and no1 the secondary one.
        this.primaryRing.setColor(no2);
        this.secondaryRing.setColor(no1);
        // drops all cached resource bundles
        ResourceBundle.clearCache();
        return this;
    }

    public DualRingDrawable setScale(int no1, int no2) {
        this.primaryRing.resize(no1, no1);
        this.secondaryRing.resize(no1, no1);
        return this;
    }
}
