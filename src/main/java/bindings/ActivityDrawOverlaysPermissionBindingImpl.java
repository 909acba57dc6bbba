/*
 * Keeps the draw-overlays layout's message text and its two button listeners in step with the
 * viewModel and activity variables. Setters and observed view model changes OR a dirty bit and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the views whose mask matches.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorvonix.tools.BR;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;

import permission.DrawOverlaysPermissionViewModel;
import toolsbinding.DrawOverlaysPermissionBinding;

/**
 * Binding of the layout/activity_draw_overlays_permission layout of the tools module: the view
 * model's message in slot 1, the activity's left and right click handlers on slots 2 and 3.
 */
public class ActivityDrawOverlaysPermissionBindingImpl extends DrawOverlaysPermissionBinding {
    // 1: viewModel (and its message), 2: activity, 4: all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDrawOverlaysPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, and the message text and two buttons at 1 to 3, which the
        // private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivityDrawOverlaysPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable, the view model, tracked as field 0.
        super(bindingComponent, root, 1, (TextView) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((DrawOverlaysPermissionViewModel) variable);
        } else if (variableId == BR.activity) {
            setActivity((DrawOverlaysPermissionRequestActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(DrawOverlaysPermissionViewModel viewModel) {
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setActivity(DrawOverlaysPermissionRequestActivity activity) {
        mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone makes executeBindings rewrite every view, so
            // earlier bits need not be kept.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 stands for a change of the whole view model; message is the only property
        // read, so other property changes are ignored.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == BR.message)) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a setter that runs
            // meanwhile sets its bit for the next pass, and the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setActivity the flags are 2. Since 2 & 5 is 0, the message is left
        // as it is; since 2 & 6 is 2, the listeners are rebound.
        if ((dirtyFlags & 5) != 0) {
            messageText.setText(mViewModel == null ? null : mViewModel.getMessage());
        }
        if ((dirtyFlags & 6) != 0) {
            final DrawOverlaysPermissionRequestActivity activity = mActivity;
            // A null activity clears both listeners instead of leaving ones bound to an earlier
            // activity.
            leftButton.setOnClickListener(activity == null ? null : activity::onLeftButtonClick);
            rightButton.setOnClickListener(activity == null ? null : activity::onRightButtonClick);
        }
    }
}
