/*
 * Draws a short arc of tick marks at the top of the dial: one longer centre tick with tickCount
 * shorter ticks on each side. The spacing, 360/tickAngle degrees, depends on the mode and the
 * size, as in the compass scale. resize scales the radii and the stroke width.
 */
package dial;

import android.graphics.Canvas;
import layer.PaintLayer;

public class TickDial extends PaintLayer {
    private float majorRadius = 465;
    private float outerRadius = 480;
    private float innerRadius = 450;
    private float strokeWidth = 4;
    private int mode = 0;
    private int tickCount = 10;
    private int tickAngle = 360;

    public TickDial(float size) {
        super(size, size);
        paint.setStrokeWidth(4);
    }

    private void updateTicks() {
        // Groups of five at size 800 or less and ten above it, with a matching tickAngle for each
        // mode; any other mode keeps the previous tickAngle.
        if (size <= 800) {
            tickCount = 5;
        } else {
            tickCount = 10;
        }

        if (mode == 0) {
            if (size <= 800) {
                tickAngle = 180;
            } else {
                tickAngle = 360;
            }
        } else if (mode == 1) {
            if (size <= 800) {
                tickAngle = 160;
            } else {
                tickAngle = 320;
            }
        } else if (mode == 2) {
            if (size <= 800) {
                tickAngle = 150;
            } else {
                tickAngle = 300;
            }
        } else if (mode == 3) {
            if (size <= 800) {
                tickAngle = 200;
            } else {
                tickAngle = 400;
            }
        }
    }

    @Override
    public void draw(Canvas c) {
        float delta = 360.0f / (float) tickAngle;
        // Start angle: tickCount spacings back from the top.
        float angle = -(float) tickCount * 360.0f / (float) tickAngle;
        c.save();
        // The centre tick starts at innerRadius, 30 units inside outerRadius, while the side ticks
        // are 15 long.
        c.drawLine(0, -innerRadius, 0, -outerRadius, paint);
        c.rotate(angle);
        // Example: tickCount 10 and tickAngle 360 give 1° steps; this loop draws at -10° through
        // -1° and ends back at 0°.
        for (int i = 0; i < tickCount; i++) {
            c.drawLine(0, -majorRadius, 0, -outerRadius, paint);
            c.rotate(delta);
        }
        // Turning before drawing skips 0° and places the right-hand ticks at 1° through 10°.
        for (int i = 0; i < tickCount; i++) {
            c.rotate(delta);
            c.drawLine(0, -majorRadius, 0, -outerRadius, paint);
        }
        c.restore();
    }

    @Override
    public TickDial resize(float width, float height) {
        super.updateSize(width, height);
        outerRadius = 480 * scaleFactor;
        innerRadius = 450 * scaleFactor;
        majorRadius = 465 * scaleFactor;
        strokeWidth = 4 * scaleFactor;
        this.paint.setStrokeWidth(strokeWidth);
        updateTicks();
        return this;
    }

    public TickDial setMode(int mode) {
        this.mode = mode;
        updateTicks();
        return this;
    }
}
