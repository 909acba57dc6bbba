/*
 * Thin factory over the platform ScrollCaptureTarget constructor; the view, local visible rect,
 * window position and callback pass through unchanged.
 */
package scroll;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ScrollTargets {
    public static ScrollCaptureTarget createScrollTarget(View view, Rect rect, Point point, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, rect, point, callback);
    }

}
