/*
 * Performs one step of a card flip. It hides frontView, shows backView and starts a
 * Rotate3dAnimation on backView from fromDegrees to toDegrees, with reverse picking the rotation
 * axis. The listener, when it is set, is how the countdown classes chain the next step.
 */
package countdown;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public final class FlipRunnable implements Runnable {
    long duration;
    float fromDegrees;
    float toDegrees;
    android.widget.ImageView backView;
    android.widget.ImageView frontView;
    boolean reverse;
    Interpolator interpolator;
    Animation.AnimationListener listener;

    public FlipRunnable(android.widget.ImageView frontView, android.widget.ImageView backView,
                        boolean reverse, float fromDegrees, float toDegrees,
                        long duration, Interpolator interpolator, Animation.AnimationListener listener) {
        this.frontView = frontView;
        this.backView = backView;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.duration = duration;
        this.interpolator = interpolator;
        this.listener = listener;
        this.reverse = reverse;
    }

    public void run() {
        // The pivot comes from frontView's size, read before frontView is hidden, but it is
        // applied to backView, so it sits at backView's center only when both views share a size.
        final float centerX = (float) frontView.getWidth() / 2.0f;
        final float centerY = (float) frontView.getHeight() / 2.0f;

        frontView.setVisibility(View.GONE);
        backView.setVisibility(View.VISIBLE);
        backView.requestFocus();

        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, reverse);
        rotation.setDuration(duration);
        // fillAfter keeps the end angle, so a view turned to 90 degrees stays edge-on rather than
        // snapping back.
        rotation.setFillAfter(true);
        rotation.setInterpolator(interpolator);

        if (listener != null) {
            rotation.setAnimationListener(listener);
        }

        backView.startAnimation(rotation);
    }
}
