/*
 * Abstract data-binding base that keeps four already-found views (an image, an image button, a
 * relative layout and a text view) as public final fields. It also holds two bound variables, a
 * LocationCursor and a DestinationAdapter. Subclasses implement the two setters that store these
 * variables.
 */
package app.main.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.destinations.DestinationAdapter;
import app.destinations.LocationCursor;

public abstract class CompassUnitBaseBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final android.widget.RelativeLayout layout;
    @NonNull
    public final android.widget.TextView textView;

    // variables
    protected LocationCursor viewModel;
    protected DestinationAdapter clickHandler;



    /**
     * The four views are stored exactly as passed, with no lookup or null check, while the binding
     * component, root and observable-field count go up to ViewDataBinding.
     */
    protected CompassUnitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.ImageButton button
        , android.widget.RelativeLayout layout
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.layout = layout;
        this.textView = textView;
    }

    /**
     * Both setters accept null, so implementations must bind sensibly when a variable is cleared.
     */
    public abstract void setViewModel(@Nullable LocationCursor viewModel);

    public abstract void setClickHandler(@Nullable DestinationAdapter clickHandler);

}
