package util;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Adapters of the bottom bars and the location card. */
public abstract class BindingUtils {

    /** Whether the bar takes clicks. */
    public static void setFlag(LinearLayoutCompat view, boolean clickable) {
        view.setClickable(clickable);
    }

    /** The bar is shown activated while its sheet is expanded. */
    public static void setState(LinearLayoutCompat view, int state) {
        view.setActivated(state == BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
