/*
 * Maps textIn and textOut to the platform's own fade-in and fade-out animations.
 */
package res;

import com.lorvonix.compass.R;

public final class AnimIds {
    public static final int textIn = android.R.anim.fade_in;
    public static final int textOut = android.R.anim.fade_out;
}
