/*
 * Binding for a layout rooted at a RelativeLayout that holds a divider and a frame container; it
 * binds no values. The setters only store the main model and view state, without registering or
 * requesting a rebind. executeBindings just clears the dirty flags, and hasPendingBindings reports
 * whether any flag is set.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;
import res.ViewIds;

public class NavDrawerEndBindingImpl extends NavDrawerEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both views are found by id: the divider lands at index 1 and the frame container at 2,
        // with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 1);
        sViewsWithIds.put(ViewIds.frameContainer, 2);
    }

    @NonNull
    private final RelativeLayout mRoot;
    /**
     * The flags start with all bits set, and invalidateAll in the constructor narrows them to 4.
     */
    private long mDirtyFlags = -1L;

    public NavDrawerEndBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavDrawerEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is passed as the frame container and index 1 as the divider, matching the ids
        // mapped above.
        super(bindingComponent, root, 1,

                (FrameLayout) bindings[2],
                (View) bindings[1]);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewState(CompassHeadingModel state, int fieldId) {
        // Field 0 sets bit 1 and returns true. executeBindings reads no bit, so the only effect is
        // a pending flag until the next pass.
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
        // The ids match the other bindings in this package: 160 for the view state and 98 for the
        // main model.
        if (160 == variableId) {
            this.setViewState((CompassHeadingModel) variable);
        } else if (98 == variableId) {
            this.setMainModel((CompassMainActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * No dirty bit is set and no rebind is requested, so a new model changes nothing on screen by
     * itself.
     */
    public void setMainModel(@Nullable CompassMainActivity mainModel) {
        this.mMainModel = mainModel;
    }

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
