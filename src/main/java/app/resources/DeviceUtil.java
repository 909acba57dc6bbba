/*
 * Answers device checks by comparing Build.VERSION.SDK_INT with a version code, or by reading the
 * system configuration. Several methods are second names that delegate to another check and return
 * its answer.
 */
package app.resources;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Build;

/**
 * What the device and its Android version support.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean supportsApply() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean supportsVectorDrawables() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasDisplayGetSize() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }

    public static boolean hasViewSetBackground() {
        // View.setBackground was added in API 16, Jelly Bean, so this reuses that check.
        return isJellyBeanOrLater();
    }

    public static boolean isWindowMetricsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    // Saving a location to the alarm integration
    public static boolean isAlarmIntegrationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isSupported() {
        return isAlarmIntegrationSupported();
    }

    public static boolean isTablet() {
        // Reads the system configuration rather than the app's; a smallest width of 600 dp counts
        // as a tablet, so a phone 411 dp wide gives false.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // False when the user turned animations off in the developer settings
    public static boolean isAnimationEnabled() {
        // areAnimatorsEnabled exists from API 26, O; before that the || short-circuits to true
        // without calling it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
    }

    public static boolean animationsEnabled() {
        return isAnimationEnabled();
    }
}
