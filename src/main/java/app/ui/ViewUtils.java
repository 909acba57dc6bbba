/*
 * Gathers view helpers that bridge API levels through DeviceUtil checks. They read the display
 * size and the status bar height, set a background, and tint a named drawable into a TextView's
 * right-hand compound slot.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import app.resources.DeviceUtil;

public abstract class ViewUtils {
    private static final AtomicInteger idGenerator = new AtomicInteger(1);

    public static Point getDisplaySize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        if (DeviceUtil.hasDisplayGetSize()) {
            defaultDisplay.getSize(point);
        } else if (!DeviceUtil.hasDisplayGetSize()) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimension, and the height is
        // then reported as 0.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (DeviceUtil.hasViewSetBackground()) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setCompoundDrawableByName(TextView textView, String drawableName) {
        // A null name leaves the TextView unchanged.
        if (drawableName == null) {
            return;
        }
        Drawable drawable = DrawableUtils.getDrawable(textView.getContext(), textView.getResources().getIdentifier(drawableName, "drawable", textView.getContext().getPackageName()));
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            drawable.mutate();
            drawable.setColorFilter(textView.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
        }
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom. Only index 2, the right slot, is
        // replaced, and a null drawable clears it.
        textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }
}
