package app.display;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class ScreenSize {
    private ScreenSize() {
    }

    // Width and height of the activity's display in pixels
    public static Point screenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
