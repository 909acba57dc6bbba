/*
 * Draws an optional tinted icon centred above the origin. resize computes its bounds, setIcon
 * loads or clears the drawable, and setColor tints it by multiplying with the colour. draw shows
 * nothing until both the bounds and the icon exist.
 */
package dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import layer.PaintLayer;
import app.ui.DrawableUtils;

public class IconDial extends PaintLayer {
    private Context context;
    private Drawable icon;
    private Rect iconBounds;

    public IconDial(Context context, float size) {
        super(size, size);
        this.context = context;
    }

    private void updateBounds() {
        // Half the side of a 120-unit square. Example: scaleFactor 1 gives 60, and after the
        // upward offset of 280 the bounds are (-60, -340, 60, -220).
        int iconSize = (int) (120 * scaleFactor / 2);

        if (iconBounds != null) {
            iconBounds.set(-iconSize, -iconSize, iconSize, iconSize);
        } else {
            iconBounds = new Rect(-iconSize, -iconSize, iconSize, iconSize);
        }

        iconBounds.offset(0, (int) (-280 * scaleFactor));
        // An icon set later picks up these bounds in setIcon.
        if (icon != null) {
            icon.setBounds(iconBounds);
        }
    }

    @Override
    public void draw(Canvas c) {
        if (iconBounds != null && icon != null) {
            icon.draw(c);
        }
    }

    @Override
    public void setColor(int tintColor) {
        super.setColor(tintColor);
        if (icon != null) {
            icon.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setIcon(Integer icon) {
        if (icon != null) {
            this.icon = DrawableUtils.getDrawable(context, icon);
            // Tinting with the current paint colour keeps a colour that was set before the icon.
            this.icon.setColorFilter(paint.getColor(), PorterDuff.Mode.MULTIPLY);
            // Before the first resize there are no bounds yet; resize applies them later.
            if (iconBounds != null) {
                this.icon.setBounds(iconBounds);
            }
        } else {
            this.icon = null;
        }
    }

    @Override public IconDial resize(float width, float height) {
        super.updateSize(width, height);
        updateBounds();
        return this;
    }
}
