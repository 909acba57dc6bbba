/*
 * Spins imageView once, from 0 to 360 degrees, around its center over 2000 ms, easing in and out.
 * It sets the label to "3" and hands the end of the animation to the given listener.
 */
package countdown;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class CountdownThree implements Runnable {
    TextView label;
    ImageView imageView;
    Animation.AnimationListener listener;

    public CountdownThree(TextView label, ImageView imageView,
                          Animation.AnimationListener listener) {
        this.imageView = imageView;
        this.listener = listener;
        this.label = label;
    }

    /**
     * The view size is read when run executes; before the view has been laid out both sizes are 0
     * and the pivot falls at its top-left corner.
     */
    public void run() {
        // Find the center of the image view
        final float centerX = (float) imageView.getWidth() / 2.0f;
        final float centerY = (float) imageView.getHeight() / 2.0f;

        final RotateAnimation rotation = new RotateAnimation(
                0.0f, 360.0f, centerX, centerY);
        rotation.setDuration(2000L);
        // fillAfter keeps the final angle applied once the spin ends.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());

        if (listener != null) {
            rotation.setAnimationListener(listener);
        }

        imageView.startAnimation(rotation);
        label.setText("3");
    }
}
