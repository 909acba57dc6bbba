/*
 * Fills the storage-permission layout's title, description and right button text from the view
 * model, and wires both buttons to the activity. Setters and view model changes OR a dirty bit (1
 * view model, 2 activity, 4 all) and request a rebind. executeBindings takes and clears the bits
 * under the lock and rewrites only the views that its masks 5 and 6 select.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorvonix.tools.BR;
import com.lorvonix.tools.permissions.StoragePermissionRequestActivity;

import permission.StoragePermissionViewModel;
import toolsbinding.StoragePermissionBinding;

/**
 * Binding of the layout/activity_storage_permission layout of the tools module: the view model's
 * title, description and right button text on slots 1, 2 and 4, the activity's click handlers on
 * the buttons in slots 3 and 4.
 */
public class ActivityStoragePermissionBindingImpl extends StoragePermissionBinding {
    // 1: viewModel (and its properties), 2: activity, 4: all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityStoragePermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, then title, description, left button and right button at 1 to
        // 4, cast in that order by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityStoragePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (Button) bindings[3],
                (Button) bindings[4]);
        setRootTag(root);
        // Sets the flags to 4, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((StoragePermissionViewModel) variable);
        } else if (variableId == BR.activity) {
            setActivity((StoragePermissionRequestActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(StoragePermissionViewModel viewModel) {
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setActivity(StoragePermissionRequestActivity activity) {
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the view model in slot 0 marks bit 1, whatever its field id, and
        // the three texts are then rewritten together.
        if (localFieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once, so the three texts and their null checks use the same reference.
        StoragePermissionViewModel viewModel = mViewModel;
        // Mask 5 is bit 1 or bit 4, meaning a view model change or a full rebind; a null view
        // model blanks all three texts.
        if ((dirtyFlags & 5) != 0) {
            titleText.setText(viewModel == null ? null : viewModel.getTitle());
            descriptionText.setText(viewModel == null ? null : viewModel.getDescription());
            rightButton.setText(viewModel == null ? null : viewModel.getRightButtonText());
        }
        // The right button gets its text under mask 5 and its listener under mask 6, so either
        // variable may be set first.
        if ((dirtyFlags & 6) != 0) {
            final StoragePermissionRequestActivity activity = mActivity;
            leftButton.setOnClickListener(activity == null ? null : activity::onLeftButtonClick);
            rightButton.setOnClickListener(activity == null ? null : activity::onRightButtonClick);
        }
    }
}
