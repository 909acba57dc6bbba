/*
 * Positions a scrolling view under an app bar as the material ScrollingViewBehavior does, and also
 * under any sibling whose behavior is a ResizableBehavior. layoutDependsOn adds those siblings, so
 * CoordinatorLayout calls onDependentViewChanged when they change. That method runs the base logic
 * first, then moves the child so its top meets the sibling's bottom.
 */
package com.lorvonix.tools.ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class PoweredScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public PoweredScrollingViewBehavior() {
        super();
    }

    private void updateOffset(CoordinatorLayout parent, View child, View dependency) {
        if (((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior() instanceof ResizableBehavior) {
            // Example: a sibling bottom of 300 and a child top of 250 give dy 50, moving the child
            // down 50 px; a negative dy moves it up.
            int dy = dependency.getBottom() - child.getTop();
            ViewCompat.offsetTopAndBottom(child, dy);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean result = super.layoutDependsOn(parent, child, dependency);
        CoordinatorLayout.Behavior dep = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        return result || (dep instanceof ResizableBehavior);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        super.onDependentViewChanged(parent, child, dependency);
        this.updateOffset(parent, child, dependency);
        // Reports no change to CoordinatorLayout, whatever offset was applied.
        return false;
    }

    public PoweredScrollingViewBehavior(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
