/*
 * Abstract ConstraintLayout base that concrete subclasses complete by implementing
 * NestedScrollingParent3; enabled is one static flag shared by every instance.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintView extends ConstraintLayout implements NestedScrollingParent3 {
    public static boolean enabled;

    protected BaseConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
