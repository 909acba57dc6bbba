/*
 * Declares the main screen binding's view references and two variables, the compass state model
 * and the activity. The constructor only stores the references it is given. A subclass such as
 * MainActivityBinding resolves them from the layout and implements the setters, which store the
 * variable and schedule a rebind.
 */
package app.main.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import navigation.CompassHeadingModel;

public abstract class MainActivityBaseBinding extends ViewDataBinding {

    public final FrameLayout mainFrame;
    public final View topBarView;
    public final View bottomBarView;
    public final FrameLayout containerFrame;
    /**
     * contentBinding and locationBottomBarBinding are bindings of included layouts, not views.
     * State set on this binding reaches them only when a subclass hands it down during its rebind.
     */
    public final CardLocationBaseBinding contentBinding;
    public final FloatingActionButton fab;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Protected so that a subclass's setters can assign these variables and its executeBindings
     * can read them.
     */
    protected CompassHeadingModel state;
    protected CompassMainActivity handler;
    public final BottomBarBaseBinding locationBottomBarBinding;
    public final Toolbar toolbar;

    protected MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout mainFrame,
                                      View topBarView,
                                      View bottomBarView,
                                      FrameLayout containerFrame,
                                      CardLocationBaseBinding contentBinding,
                                      FloatingActionButton fab,
                                      CoordinatorLayout coordinatorLayout,
                                      BottomBarBaseBinding locationBottomBarBinding,
                                      Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainFrame = mainFrame;
        this.topBarView = topBarView;
        this.bottomBarView = bottomBarView;
        this.containerFrame = containerFrame;
        this.contentBinding = contentBinding;
        this.fab = fab;
        this.coordinatorLayout = coordinatorLayout;
        this.locationBottomBarBinding = locationBottomBarBinding;
        this.toolbar = toolbar;
    }

    public abstract void setState(CompassHeadingModel state);

    public abstract void setHandler(CompassMainActivity handler);
}
