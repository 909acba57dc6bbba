/*
 * Draws a fixed three-part preview from colours pushed in through ColorConfigurable: a top bar, a
 * text line on it and a dot below. Only the accent, primary, swap and text-over-primary setters
 * keep their value; each stores it and calls invalidate so onDraw reruns, while the other setters
 * ignore their argument.
 */
package sample;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import theming.ColorConfigurable;

/**
 * The theme picker's preview when no preview class is given: a bar in the primary colour (the
 * accent colour when colours are swapped) with a title line, over a dot in the other colour.
 */
public class DefaultPreviewView extends View implements ColorConfigurable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The colour fields start at 0, which is fully transparent in ARGB, so each part stays
     * invisible until its setter is called.
     */
    private int colorPrimary;
    private int colorAccent;
    private int textColor;
    private boolean swapColors;

    public DefaultPreviewView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int bar = (bottom - top) / 3;
        paint.setColor(swapColors ? colorAccent : colorPrimary);
        canvas.drawRect(left, top, right, top + bar, paint);
        paint.setColor(textColor);
        // The text line starts a third of a bar in from the left and stops a full bar short of the
        // right edge.
        canvas.drawRect(left + bar / 3f, top + bar * 0.4f, right - bar, top + bar * 0.6f, paint);
        paint.setColor(swapColors ? colorPrimary : colorAccent);
        canvas.drawCircle((left + right) / 2f, top + bar * 2f, bar / 2f, paint);
    }

    @Override
    public void setBackgroundColorId(int backgroundColorId) {
    }

    @Override
    public void setColorAccent(int colorAccent) {
        this.colorAccent = colorAccent;
        invalidate();
    }

    @Override
    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
        invalidate();
    }

    @Override
    public void setColorPrimaryDark(int colorPrimaryDark) {
    }

    @Override
    public void setColorPrimaryLight(int colorPrimaryLight) {
    }

    @Override
    public void setSwapColors(boolean swapColors) {
        this.swapColors = swapColors;
        invalidate();
    }

    @Override
    public void setTextColorPrimaryOverAccent(int color) {
    }

    @Override
    public void setTextColorPrimaryOverPrimary(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    public void setTextColorPrimaryOverPrimaryDark(int color) {
    }

    @Override
    public void setTextColorPrimaryOverPrimaryLight(int color) {
    }

    @Override
    public void setTextColorSecondaryOverAccent(int color) {
    }

    @Override
    public void setTextColorSecondaryOverPrimary(int color) {
    }

    @Override
    public void setTextColorSecondaryOverPrimaryDark(int color) {
    }

    @Override
    public void setTextColorSecondaryOverPrimaryLight(int color) {
    }
}
