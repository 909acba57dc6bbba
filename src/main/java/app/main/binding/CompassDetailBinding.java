/*
 * Abstract binding base for a compass detail layout, holding final references to the layout's
 * views and the two bindable variables. The variable setters are left to a subclass. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores each view as given, so any view except the non-null valueText may be null.
 */
package app.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;

public abstract class CompassDetailBinding extends ViewDataBinding {
    @Nullable
    public final Button button;
    @Nullable
    public final AppCompatTextView titleText;
    @Nullable
    public final AppCompatTextView subtitleText;
    @Nullable
    public final AppCompatTextView summaryText;
    @NonNull
    public final TextView valueText;
    @Nullable
    public final TextView unitText;
    @Nullable
    public final TextView hintText;

    /**
     * Subclasses store the values passed to setViewState and setMainModel here; nothing in this
     * class reads them.
     */
    @Bindable
    protected CompassHeadingModel mViewState;
    @Bindable
    protected CompassMainActivity mMainModel;

    protected CompassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, AppCompatTextView titleText,

                                   AppCompatTextView subtitleText, AppCompatTextView summaryText, TextView valueText,


                                   TextView unitText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
    }

    public abstract void setMainModel(@Nullable CompassMainActivity mainModel);

    public abstract void setViewState(@Nullable CompassHeadingModel viewState);
}
