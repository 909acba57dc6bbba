/*
 * Abstract binding shared by the full and compact location item layouts. It holds their two
 * buttons and two text views and declares the handler and view data setters, whose dirty tracking
 * each subclass supplies.
 */
package app.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvonix.compass.main.CompassMainActivity;

import navigation.CompassHeadingModel;

public abstract class LocationBaseBinding extends androidx.databinding.ViewDataBinding {

    public final Button locationMoreButton;

    public final Button bottomSheetButton;

    public final TextView itemsView;

    public final TextView locationView;

    protected CompassMainActivity mHandler;

    protected CompassHeadingModel mViewData;

    /**
     * displayTextView is stored as itemsView and locationTextView as locationView.
     */
    protected LocationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button locationMoreButton, Button bottomSheetButton, TextView displayTextView, TextView locationTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationMoreButton = locationMoreButton;
        this.bottomSheetButton = bottomSheetButton;
        this.itemsView = displayTextView;
        this.locationView = locationTextView;
    }

    public abstract void setHandler(CompassMainActivity handler);

    public abstract void setViewData(CompassHeadingModel viewData);

}
