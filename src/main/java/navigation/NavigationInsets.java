package navigation;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Where the system navigation bar sits: along the bottom in portrait and on phones, at the side
 * of a phone turned to landscape.
 */
public final class NavigationInsets {
    private NavigationInsets() {
    }

    public static boolean hasSideNavigation(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && configuration.smallestScreenWidthDp < 600;
    }

    public static boolean hasBottomNavigation(Context context) {
        return !hasSideNavigation(context);
    }
}
