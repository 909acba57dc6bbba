/*
 * Extends the material bottom sheet behavior with a draggable switch and a readable slide offset.
 * When the switch is off, the touch, intercept and nested-scroll overrides return false or do
 * nothing instead of passing events to the base behavior, so the user cannot drag the sheet. Every
 * callback added through addBottomSheetCallback is wrapped in a SheetCallbackForwarder, which
 * passes events on and writes each onSlide offset back here through setSlideOffset. Each
 * constructor registers one with a null callback, so the offset is recorded even without client
 * callbacks, and BSFabBehavior reads it to place its button.
 */
package com.lorvonix.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public final class BottomSheetBehaviorExtra<V extends View> extends BottomSheetBehavior<V> {

    public static final class Companion {
        private Companion() {
        }
    }

    public static final BottomSheetBehaviorExtra.Companion Companion = new BottomSheetBehaviorExtra.Companion();

    // When false, touch and nested scroll events are ignored.
    private boolean draggable;
    /**
     * Last offset reported by onSlide, running from -1 (hidden) through 0 (collapsed at peek
     * height) to 1 (expanded); it stays 0 until the sheet first slides.
     */
    private float slideOffset;

    public BottomSheetBehaviorExtra() {
        super();
        this.draggable = true;
        // Passing null is allowed because the forwarder checks for it before forwarding.
        this.addBottomSheetCallback(null);
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            V child,
            View directTargetChild,
            View target,
            int nestedScrollAxes
    ) {
        if (!this.draggable) {
            return false;
        }
        return super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        if (!this.draggable) {
            return;
        }
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!this.draggable) {
            return false;
        }
        return super.onTouchEvent(parent, child, event);
    }

    @Override public void addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // Wrapping applies to every caller, the constructors included; a null callback yields a
        // forwarder that only records the offset.
        super.addBottomSheetCallback(new SheetCallbackForwarder(callback, this));
    }

    /**
     * Only this class's flag is stored; the base class is not told, and the gating happens in the
     * overrides here.
     */
    @Override public void setDraggable(boolean value) {
        this.draggable = value;
    }

    public final float getSlideOffset() {
        return this.slideOffset;
    }

    @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!this.draggable) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override public boolean onNestedPreFling(
            CoordinatorLayout coordinatorLayout,
            V child,
            View target,
            float velocityX,
            float velocityY
    ) {
        if (!this.draggable) {
            return false;
        }
        return super.onNestedPreFling(
                coordinatorLayout,
                child,
                target,
                velocityX,
                velocityY
        );
    }

    @Override public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            V child,
            View target,
            int dx,
            int dy,
            int[] consumed
    ) {
        if (!this.draggable) {
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    public BottomSheetBehaviorExtra(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
        this.addBottomSheetCallback(null);
    }

    /**
     * Static and package-private so SheetCallbackForwarder, in the same package, can write the
     * private field.
     */
    static void setSlideOffset(BottomSheetBehaviorExtra this_, float offset) {
        this_.slideOffset = offset;
    }
}
