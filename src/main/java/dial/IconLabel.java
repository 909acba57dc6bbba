/*
 * Text label that also draws a tinted icon: larger and closer to the origin when text is shown,
 * smaller and further below without it. setText and resize recompute the bounds after the parent
 * has updated the text and the scale. draw paints the icon over the text once the bounds exist.
 */
package dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import res.ColumnIndexConstants;
import app.ui.DrawableUtils;

public class IconLabel extends TextLabel {
    private Drawable icon;
    private Rect iconBounds;

    public IconLabel(Context context, float size) {
        super(size, 69f, 250f, 600f);
        setBold(false);
        setSkewX(0.0f);
        icon = DrawableUtils.getDrawable(context, ColumnIndexConstants.label_icon);
    }

    // The icon size and offset depend on whether a text is shown.
    private void updateBounds() {
        // Example at scaleFactor 1: with text the half side is 160, and the offset of 40 gives
        // (-160, -120, 160, 200); without text it is 125, and the offset of 100 gives (-125, -25,
        // 125, 225).
        int iconSize = (int) ((hasText() ? 320f * scaleFactor : 250f * scaleFactor) / 2);

        if (iconBounds != null) {
            iconBounds.set(-iconSize, -iconSize, iconSize, iconSize);
        } else {
            iconBounds = new Rect(-iconSize, -iconSize, iconSize, iconSize);
        }

        if (hasText()) {
            iconBounds.offset(0, (int) (40f * scaleFactor));
        } else {
            iconBounds.offset(0, (int) (100f * scaleFactor));
        }

        icon.setBounds(iconBounds);
    }

    private boolean hasText() {
        return text != null;
    }

    @Override
    public void draw(Canvas c) {
        // The text is drawn first, so the icon is drawn on top of it.
        super.draw(c);
        if (iconBounds != null) {
            icon.draw(c);
        }
    }

    @Override
    public void setColor(int tintColor) {
        super.setColor(tintColor);
        icon.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // The bounds follow the text, because a blank text is stored as null and switches the icon
        // to its text-free size.
        updateBounds();
    }

    @Override
    public IconLabel resize(float width, float height) {
        super.resize(width, height);
        updateBounds();
        return this;
    }
}
