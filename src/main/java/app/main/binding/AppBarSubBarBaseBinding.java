/*
 * Declares a binding for a sub bar layout, with final references to its button and text views and
 * two variables: the compass state model and the activity. A subclass fills the references through
 * the constructor and implements the two abstract setters.
 */
package app.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;

public abstract class AppBarSubBarBaseBinding extends ViewDataBinding {

    public final Button locationButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView actionView;
    public final TextView distanceView;
    public final TextView speedView;
    public final TextView accuracyView;
    protected CompassHeadingModel state;
    protected CompassMainActivity handler;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and the view arguments are stored
     * by position, so a subclass must pass them in exactly this order.
     */
    protected AppBarSubBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button locationButton,
                                      AppCompatTextView titleView,
                                      AppCompatTextView subtitleView,
                                      AppCompatTextView actionView,
                                      TextView distanceView,
                                      TextView speedView,
                                      TextView accuracyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationButton = locationButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.distanceView = distanceView;
        this.speedView = speedView;
        this.accuracyView = accuracyView;
    }

    /**
     * MainActivityBinding calls this and setHandler during its rebinds to pass the screen's model
     * and activity down into this included layout.
     */
    public abstract void setState(CompassHeadingModel state);

    public abstract void setHandler(CompassMainActivity handler);
}
