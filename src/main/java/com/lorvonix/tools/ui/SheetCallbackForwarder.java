/*
 * Sits between a BottomSheetBehaviorExtra and a client callback, which may be null. onSlide
 * forwards first and then stores the offset in the owning behavior, while onStateChanged only
 * forwards. Both fields are set once at construction.
 */
package com.lorvonix.tools.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Forwards events to the wrapped callback and records the last slide offset.
final class SheetCallbackForwarder extends BottomSheetBehavior.BottomSheetCallback {
    final BottomSheetBehavior.BottomSheetCallback callback;
    final BottomSheetBehaviorExtra extra;

    SheetCallbackForwarder(BottomSheetBehavior.BottomSheetCallback callback, BottomSheetBehaviorExtra extra) {
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        BottomSheetBehavior.BottomSheetCallback target = this.callback;
        if (target != null) {
            target.onSlide(bottomSheet, slideOffset);
        }

        // Runs even when there is no client callback, which keeps getSlideOffset current for
        // BSFabBehavior.
        BottomSheetBehaviorExtra.setSlideOffset(extra, slideOffset);
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        BottomSheetBehavior.BottomSheetCallback target = this.callback;
        if (target != null) {
            target.onStateChanged(bottomSheet, newState);
        }

    }
}
