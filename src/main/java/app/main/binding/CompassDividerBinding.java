/*
 * Binds a layout holding a single divider view to the compass model and activity without drawing
 * anything from them. The seven superclass views are passed as null, setState and setHandler only
 * store their argument, and executeBindings only clears the pending flags.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;

import navigation.CompassHeadingModel;

public class CompassDividerBinding extends AppBarSubBarBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseViewIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4, and
     * hasPendingBindings reports true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;
    private final View divider;

    public CompassDividerBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view, at slot 0, is collected from the layout.
        this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 1, includedLayouts, sparseViewIds));

    }
    private CompassDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , null, null, null, null, null, null, null
                );
        this.divider = (View) bindings[0];
        // Clearing the view's binding tag and tagging the root with this binding finish the
        // lookup; invalidateAll then schedules the first pass.
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((CompassHeadingModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(CompassHeadingModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model as changed; any other id returns false and so requests
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 160 takes the model and 98 the handler; any other id returns false.
        if (160 == variableId) {
            setState((CompassHeadingModel) variable);
        }
        else if (98 == variableId) {
            setHandler((CompassMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(CompassMainActivity Handler) {
        this.handler = Handler;
    }
    @Override
    public void setState(CompassHeadingModel ViewModel) {
        this.state = ViewModel;
    }
}
