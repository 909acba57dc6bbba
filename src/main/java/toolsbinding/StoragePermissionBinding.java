/*
 * Abstract data binding for the storage-permission screen: it keeps the title and description text
 * views and the two buttons passed in by a subclass, and declares setters for the view model and
 * activity that the subclass must implement.
 */
package toolsbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvonix.tools.permissions.StoragePermissionRequestActivity;

import permission.StoragePermissionViewModel;

/** Binding of activity_storage_permission: title, description and the left and right buttons. */
public abstract class StoragePermissionBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button leftButton;
    public final Button rightButton;

    /**
     * Protected, so only subclasses assign them; they are null until a setter stores a value.
     */
    protected StoragePermissionViewModel mViewModel;
    protected StoragePermissionRequestActivity mActivity;

    protected StoragePermissionBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                                       TextView descriptionText, Button leftButton, Button rightButton) {
        // Hands the binding component, root view and count of locally observed fields to
        // ViewDataBinding before the view references are stored.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setViewModel(StoragePermissionViewModel viewModel);

    public abstract void setActivity(StoragePermissionRequestActivity activity);
}
