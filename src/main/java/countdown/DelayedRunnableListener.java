/*
 * Animation listener that, when an animation ends, posts its action after delayMillis through a
 * Handler on the current thread. A delay of 0 still defers the action to a later message instead
 * of running it inside the callback.
 */
package countdown;

import android.os.Handler;
import android.view.animation.Animation;

public final class DelayedRunnableListener implements Animation.AnimationListener {
    Runnable action;
    long delayMillis;

    public DelayedRunnableListener(Runnable r, long millis) {
        action = r;
        delayMillis = millis;
    }

    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(action, delayMillis);
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {}
}
