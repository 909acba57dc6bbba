/*
 * Removes a global-layout listener from a ViewTreeObserver, choosing the platform method by API
 * level.
 */
package app.resources;

import android.view.ViewTreeObserver;

public abstract class LayoutListenerUtils {
    
    public static void removeLayoutListener(ViewTreeObserver obs, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The newer name exists only from API 16; older devices need the deprecated
        // removeGlobalOnLayoutListener.
        if (DeviceUtil.isJellyBeanOrLater()) {
            obs.removeOnGlobalLayoutListener(listener);
        } else {
            obs.removeGlobalOnLayoutListener(listener);
        }
    }

}
