/*
 * Abstract data binding for the overlay-permission screen: it holds the message text view and the
 * two buttons passed in by a subclass, and leaves storing the view model and activity to that
 * subclass through two abstract setters.
 */
package toolsbinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;

import permission.DrawOverlaysPermissionViewModel;

/** Binding of activity_draw_overlays_permission: the message and the left and right buttons. */
public abstract class DrawOverlaysPermissionBinding extends ViewDataBinding {
    public final TextView messageText;
    public final Button leftButton;
    public final Button rightButton;

    /**
     * Protected, so only subclasses assign them; they are null until a setter stores a value.
     */
    protected DrawOverlaysPermissionViewModel mViewModel;
    protected DrawOverlaysPermissionRequestActivity mActivity;

    protected DrawOverlaysPermissionBinding(Object bindingComponent, View root, int localFieldCount,
                                            TextView messageText, Button leftButton, Button rightButton) {
        // Hands the binding component, root view and count of locally observed fields to
        // ViewDataBinding before the view references are stored.
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setViewModel(DrawOverlaysPermissionViewModel viewModel);

    public abstract void setActivity(DrawOverlaysPermissionRequestActivity activity);
}
