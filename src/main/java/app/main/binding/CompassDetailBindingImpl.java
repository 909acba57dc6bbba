/*
 * Concrete binding for a layout whose only view is a root TextView. The public constructor maps
 * the root into a one-element array. The private constructor hands that view to the base as
 * valueText, clears its tag and calls invalidateAll. The dirty flags are the only state:
 * invalidateAll and view-state field changes set bits, executeBindings clears them, and
 * hasPendingBindings reports whether any remain.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;

/**
 * Binds nothing: the setters only store values and executeBindings() only clears the flags. Its one view, the
 * root TextView, is held in mValueText and in the base's valueText.
 */
public class CompassDetailBindingImpl extends CompassDetailBinding {

    /**
     * Both lookups stay null, so there are no included layouts and no views found by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mValueText;
    /**
     * The flags start with every bit set, and the constructor's invalidateAll replaces this with 4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public CompassDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views to map, and bindings[0] is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CompassDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only valueText is supplied; the other six view slots are passed as null.
        super(bindingComponent, root, 1,
                (Button) null, (AppCompatTextView) null, (AppCompatTextView) null, (AppCompatTextView) null, (TextView) bindings[0], (TextView) null, (TextView) null);
        mValueText = (TextView) bindings[0];
        // This clears the view's binding tag, which mapBindings read while locating it.
        mValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewState(CompassHeadingModel viewState, int fieldId) {
        // Only field id 0 is handled. It sets bit 1 and returns true to report the change as
        // relevant.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewState((CompassHeadingModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 160 goes to setViewState and id 98 to setMainModel. Any other id returns false, which
        // tells the caller the variable does not belong to this layout.
        if (160 == variableId) {
            this.setViewState((CompassHeadingModel) variable);
        } else if (98 == variableId) {
            this.setMainModel((CompassMainActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setMainModel(@Nullable CompassMainActivity mainModel) {
        this.mMainModel = mainModel;
    }

    @Override
    public void setViewState(@Nullable CompassHeadingModel viewState) {
        this.mViewState = viewState;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks the initial pass, so hasPendingBindings() reports pending work until executeBindings() runs.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

}
