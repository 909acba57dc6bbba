/*
 * Loops the countdown 1, 2, 3 forever. Each step starts the next one 1000 ms after its own
 * animation ends, and the end of the "3" spin posts this sequence again after 1000 ms. The steps
 * are built last first because each one needs its successor.
 */
package countdown;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class CountdownSequence implements Runnable {
    CountdownThree threeStep;
    CountdownTwo twoStep;
    CountdownOne oneStep;

    public CountdownSequence(TextView label, ImageView oneFrontView,
                             ImageView oneBackView, ImageView twoFrontView, ImageView twoBackView,
                             ImageView threeImageView) {
        Animation.AnimationListener end = new DelayedRunnableListener(this, 1000L);
        threeStep = new CountdownThree(label, threeImageView, end);
        twoStep =  new CountdownTwo(label, twoFrontView, twoBackView, threeStep, 1000L);
        oneStep =  new CountdownOne(label, oneFrontView, oneBackView, twoStep, 1000L);
    }

    public void run() {
        // new Handler() uses the calling thread's Looper, so run needs a thread that has one.
        new Handler().post(oneStep);
    }
}
