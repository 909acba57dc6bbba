/*
 * Base for one line of centred text. Subclasses give a design text size, a vertical position and a
 * maximum width; resize scales them, and updateText fits the text and computes the height it is
 * drawn at. Any change that alters the measured width, such as text, bold or skew, calls
 * updateText again.
 */
package dial;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import layer.PaintLayer;

public abstract class TextLabel extends PaintLayer {
    /**
     * The base values stay unscaled, so each resize scales from them rather than from an already
     * scaled value.
     */
    private float baseTextSize;
    private float textSize;
    protected String text;
    private float baseY;
    protected float textY;
    private float baseMaxWidth;
    private float maxTextWidth;

    public TextLabel(float size, float textSize, float y, float maxTextWidth) {
        super(size, size);

        baseTextSize = textSize;
        baseY = y;
        baseMaxWidth = maxTextWidth;

        this.textSize = textSize;
        this.textY = y;
        this.maxTextWidth = maxTextWidth;
    }

    // Shrinks the text to fit the maximum width (not below 6) and centers it vertically on baseY.
    private void updateText() {
        // Resetting to the full size first keeps repeated calls from shrinking an already reduced
        // size again.
        paint.setTextSize(textSize);

        if (text == null) {
            return;
        }
        float textWidth = paint.measureText(text);

        // Example: size 92, maximum 560 and a measured width of 700 give factor 0.8 and size 73.6;
        // narrower text keeps factor 1.
        float textWidthFactor = maxTextWidth / textWidth;
        float textWidthMaxFactor = textWidthFactor > 1.0f ? 1.0f : textWidthFactor;

        float textSize2 = textSize * textWidthMaxFactor;
        float textSizeMin = textSize2 < 6 ? 6 : textSize2;

        paint.setTextSize(textSizeMin);

        textY = baseY * scaleFactor;
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // exactCenterY is negative for glyphs above the baseline, so subtracting it lowers the
        // baseline and centres the glyphs on the target height.
        textY -= textBounds.exactCenterY();
    }

    @Override
    public void draw(Canvas c) {
        if (text != null) {
            c.drawText(text, 0, textY, paint);
        }
    }

    @Override public TextLabel resize(float width, float height) {
        super.updateSize(width, height);
        textSize = baseTextSize * scaleFactor;
        maxTextWidth = baseMaxWidth * scaleFactor;
        // Centre alignment makes x = 0 in draw the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        updateText();
        return this;
    }

    public void setText(String text) {
        // Null stays null and text of only whitespace becomes null, so there is one empty state,
        // which draw skips.
        this.text = text == null || !text.trim().equals("") ? text : null;
        updateText();
    }

    public void setBold(boolean bold) {
        paint.setFakeBoldText(bold);
        updateText();
    }

    public void setSkewX(float skewX) {
        paint.setTextSkewX(skewX);
        updateText();
    }
}
