/*
 * Runs the flip that shows "2". It uses the same three-step chain as the "1" countdown but with
 * reverse false, so each step rotates about the horizontal axis, and the middle step turns 90 to
 * 270 degrees rather than -90 to 90. The flips take 2000 ms in total, then nextAction is posted
 * after delayMillis when it is non-null.
 */
package countdown;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class CountdownTwo implements Runnable {
    long delayMillis;
    TextView label;
    ImageView frontView;
    ImageView backView;
    Runnable nextAction;

    public CountdownTwo(TextView label, ImageView frontView, ImageView backView,
                        Runnable next, long delayMillis) {
        this.frontView = frontView;
        this.backView = backView;
        this.nextAction = next;
        this.delayMillis = delayMillis;
        this.label = label;
    }

    public void run() {
        // With no nextAction the last flip gets a null listener and the chain simply stops there.
        Animation.AnimationListener next = null;
        if (nextAction != null) {
            next = new DelayedRunnableListener(nextAction, delayMillis);
        }

        FlipRunnable last = new FlipRunnable(
                backView, frontView, false, -90.0f, 0.0f, 500L, new DecelerateInterpolator(), next);
        Animation.AnimationListener lastListener =
                new DelayedRunnableListener(last, 0L);
        FlipRunnable middle = new FlipRunnable(
                frontView, backView, false, 90.0f, 270.0f, 1000L, new LinearInterpolator(), lastListener);
        Animation.AnimationListener middleListener =
                new DelayedRunnableListener(middle, 0L);
        FlipRunnable first = new FlipRunnable(
                backView, frontView, false, 0.0f, 90.0f, 500L, new AccelerateInterpolator(), middleListener);

        // The flip is queued on frontView, so the label reads "2" before the flip starts.
        frontView.post(first);
        label.setText("2");
    }
}
