/*
 * Runs the card flip that shows "1". Three chained 3D flips about the vertical axis swap frontView
 * and backView and then swap them back. Each flip starts from the previous animation's end
 * listener, and after the last flip nextAction is posted after delayMillis. The whole flip lasts
 * 500 + 1000 + 500 = 2000 ms.
 */
package countdown;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class CountdownOne implements Runnable {
    long delayMillis;
    TextView label;
    ImageView frontView;
    ImageView backView;
    Runnable nextAction;

    public CountdownOne(TextView label, ImageView frontView, ImageView backView,
                        Runnable next, long delayMillis) {
        this.frontView = frontView;
        this.backView = backView;
        this.nextAction = next;
        this.delayMillis = delayMillis;
        this.label = label;
    }

    public void run() {
        Animation.AnimationListener next = null;
        if (nextAction != null) {
            next = new DelayedRunnableListener(nextAction, delayMillis);
        }

        // The steps are built last to first because each listener must wrap a step that already
        // exists.
        FlipRunnable last = new FlipRunnable(
                backView, frontView, true, -90.0f, 0.0f, 500L, new DecelerateInterpolator(), next);
        Animation.AnimationListener lastListener =
                new DelayedRunnableListener(last, 0L);
        FlipRunnable middle = new FlipRunnable(
                frontView, backView, true, -90.0f, 90.0f, 1000L, new LinearInterpolator(), lastListener);
        Animation.AnimationListener middleListener =
                new DelayedRunnableListener(middle, 0L);
        FlipRunnable first = new FlipRunnable(
                backView, frontView, true, 0.0f, 90.0f, 500L, new AccelerateInterpolator(), middleListener);

        // Posting only queues the first flip, so the label already reads "1" before the first
        // frame is drawn.
        frontView.post(first);
        label.setText("1");
    }
}
