/*
 * Abstract base for the bottom bar binding. It holds the root layout and toolbar views that a
 * subclass constructor passes in, and it declares the model and listener setters, whose storage,
 * observation and rebinding the subclass supplies.
 */
package app.main.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import app.location.CompassLocation;
import app.location.LocationToolbarFragment;

public abstract class BottomBarBaseBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayoutCompat rootLayout;

    public final Toolbar toolbar;

    /**
     * Set only by the subclass setters and read when the subclass runs its bindings.
     */
    protected CompassLocation mBottomBarModel;

    protected LocationToolbarFragment mBottomBarListener;

    protected BottomBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setBottomBarModel(CompassLocation bottomBarModel);

    public abstract void setBottomBarListener(LocationToolbarFragment bottomBarListener);

}
