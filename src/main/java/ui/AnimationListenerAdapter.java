package ui;

import android.view.animation.Animation;

/** An Animation.AnimationListener whose callbacks do nothing, for overriding the one needed. */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
