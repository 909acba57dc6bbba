/*
 * Abstract binding for the location card. It holds the card, compass unit and separator views plus
 * the binding of an included location layout, and declares handler and view data setters that a
 * subclass implements.
 */
package app.main.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.lorvonix.compass.compassunit.CompassUnit;
import com.lorvonix.compass.main.CompassMainActivity;

import navigation.CompassHeadingModel;

public abstract class CardLocationBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Binding of the included location layout; that layout's views and setters are reached through
     * it.
     */
    public final LocationBaseBinding includedLayout;

    public final CardView cardView;

    public final CompassUnit compassUnit;

    public final View separator;

    protected CompassMainActivity handler;

    protected CompassHeadingModel viewData;

    protected CardLocationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LocationBaseBinding includedLayout, CardView cardView, CompassUnit compassUnit, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.cardView = cardView;
        this.compassUnit = compassUnit;
        this.separator = separator;
    }

    public abstract void setHandler(CompassMainActivity handler);

    public abstract void setViewData(CompassHeadingModel viewData);

}
