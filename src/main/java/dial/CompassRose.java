/*
 * Draws a full compass scale around the origin: a ring of radial ticks with numeric labels, then
 * eight point labels and the north and south marks. resize scales every length and picks fine or
 * coarse ticks by width. setMode and resize both call updateTicks, which sets how many ticks a
 * turn has and the label range. draw saves and restores the canvas, so its rotations don't reach
 * later layers.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Paint;
import layer.Layer;
import metrics.TickLengths;

public class CompassRose extends Layer {
    private int mode = 0;

    private int primaryColor;
    private float cardinalStart = 480;
    private int labelColor;
    private int secondaryColor;
    private float strokeWidth = 4;
    private float tickTextSize = 46;
    private float labelRadius = 650f;
    private float cardinalLabelRadius = 524;
    private float cardinalTextSize = 64;
    private float outerRadius = 750f;
    private float northEnd = 510;
    private float southEnd = 512;
    private float[] tickLengths = TickLengths.LARGE;
    /**
     * Ticks per full turn; neighbouring ticks are 360/tickAngle degrees apart.
     */
    private int tickAngle = 360;
    protected Paint paint;
    private int tickCount = 10;
    /**
     * Label value reached after a full turn; at each labelled tick the label advances by tickCount
     * * tickSpan / tickAngle.
     */
    private int tickSpan = 360;

    public CompassRose(float size) {
        super(size, size);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // Draw the compass point labels and the north and south marks.
    private void drawLabels(Canvas c) {
        // North
        paint.setColor(labelColor);
        // Each label is drawn at the top before the canvas turns 45° for the next one; draw's
        // restore undoes the seven turns.
        paint.setTextSize(cardinalTextSize);
        c.drawText("N", 0, -cardinalLabelRadius, paint);
        // The north and south marks run radially from cardinalStart out to northEnd and southEnd.
        c.drawLine(0, -cardinalStart, 0, -northEnd, paint);

        // Northeast
        c.rotate(45);
        paint.setColor(primaryColor);
        c.drawText("NE", 0, -cardinalLabelRadius, paint);

        // East
        c.rotate(45);
        paint.setColor(secondaryColor);
        c.drawText("E", 0, -cardinalLabelRadius, paint);

        // Southeast
        c.rotate(45);
        paint.setColor(primaryColor);
        c.drawText("SE", 0, -cardinalLabelRadius, paint);

        // South
        c.rotate(45);
        paint.setColor(secondaryColor);
        c.drawText("S", 0, -cardinalLabelRadius, paint);
        c.drawLine(0, -cardinalStart, 0, -southEnd, paint);

        // Southwest
        c.rotate(45);
        paint.setColor(primaryColor);
        c.drawText("SW", 0, -cardinalLabelRadius, paint);

        // West
        c.rotate(45);
        paint.setColor(secondaryColor);
        c.drawText("W", 0, -cardinalLabelRadius, paint);

        // Northwest
        c.rotate(45);
        paint.setColor(primaryColor);
        c.drawText("NW", 0, -cardinalLabelRadius, paint);
    }

    /**
     * Modes 0 to 3 give label ranges 360, 64, 60 and 400, with half as many ticks when size is 800
     * or less; any other mode keeps the previous values.
     */
    private void updateTicks() {
        if (mode == 0) {
            tickSpan = 360;
            if (size <= 800) {
                tickAngle = 180;
            } else {
                tickAngle = 360;
            }
        } else if (mode == 1) {
            tickSpan = 64;
            if (size <= 800) {
                tickAngle = 160;
            } else {
                tickAngle = 320;
            }
        } else if (mode == 2) {
            tickSpan = 60;
            if (size <= 800) {
                tickAngle = 150;
            } else {
                tickAngle = 300;
            }
        } else if (mode == 3) {
            tickSpan = 400;
            if (size <= 800) {
                tickAngle = 200;
            } else {
                tickAngle = 400;
            }
        }
    }

    @Override
    public void draw(Canvas c) {
        c.save();

        float delta = 360.0f / (float) tickAngle;

        // Colour and text size are set again on every draw because drawLabels leaves them changed.
        paint.setColor(primaryColor);
        int tickLabel = 0;
        // Integer step between labels. Example: mode 1 above 800 has tickCount 10, tickSpan 64 and
        // tickAngle 320, so 10 * 64 / 320 = 2, and 32 labels run from 0 to 62.
        int tickDelta = tickCount * tickSpan / tickAngle;

        paint.setTextSize(tickTextSize);
        // Draw the tick marks, labelling every tickCount-th one.
        for (int i = 0; i < tickAngle; i++) {
            // tickLengths is indexed by the position within each group, so it must hold at least
            // tickCount entries; index 0 is the labelled tick.
            int modNum = i % (tickCount);
            c.drawLine(0, -tickLengths[modNum], 0, -outerRadius, paint);
            if (modNum == 0) {
                c.drawText("" + tickLabel, 0, -labelRadius, paint);
                tickLabel += tickDelta;
            }
            // Rotate relative to the dial's center, for the next tick mark.
            c.rotate(delta);
        }
        // The tick loop turns the canvas tickAngle times by 360/tickAngle, a full turn in total,
        // so the labels start again from north.
        drawLabels(c);
        c.restore();
    }

    public void setColors(int primary, int secondary, int label) {
        this.primaryColor = primary;
        this.secondaryColor = secondary;
        this.labelColor = label;
    }

    @Override
    public CompassRose resize(float width, float height) {
        super.updateSize(width, height);
        outerRadius = (750f) * scaleFactor;
        cardinalStart = 480 * scaleFactor;
        strokeWidth = 4 * scaleFactor;
        tickTextSize = 46 * scaleFactor;
        labelRadius = (650f) * scaleFactor;
        cardinalLabelRadius = (524) * scaleFactor;
        cardinalTextSize = 64 * scaleFactor;
        northEnd = 510 * scaleFactor;
        southEnd = 512 * scaleFactor;

        float[] widthTicks;
        // Widths of 800 or less use the short tick table with groups of five, and larger widths
        // the long table with groups of ten.
        if (width <= 800) {
            widthTicks = TickLengths.SMALL;
            tickCount = 5;
        } else {
            widthTicks = TickLengths.LARGE;
            tickCount = 10;
        }
        // A new array receives the scaled lengths, so the TickLengths arrays themselves are not
        // modified.
        tickLengths = new float[widthTicks.length];
        for (int i = 0; i < widthTicks.length; i++) {
            tickLengths[i] = widthTicks[i] * scaleFactor;
        }

        paint.setStrokeWidth(strokeWidth);
        // updateTicks runs last, after updateSize has set the size it tests.
        updateTicks();

        return this;
    }

    public CompassRose setMode(int mode) {
        this.mode = mode;
        updateTicks();
        return this;
    }
}
