package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades a view out (or in) over a duration; a view faded out ends GONE.
 */
public class FadeAnimator {
    private final View view;
    private final boolean fadeOut;
    private final int duration;

    public FadeAnimator(View view, boolean fadeOut, int duration) {
        this.view = view;
        this.fadeOut = fadeOut;
        this.duration = duration;
    }

    public void start(AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(fadeOut ? 1f : 0f);
        view.animate().alpha(fadeOut ? 0f : 1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fadeOut) {
                    view.setVisibility(View.GONE);
                }
                listener.onAnimationEnd(view);
            }
        });
    }

    /** Told when the fade has ended; does nothing unless overridden. */
    public static class AnimationListener {
        public void onAnimationEnd(View view) {
        }
    }
}
