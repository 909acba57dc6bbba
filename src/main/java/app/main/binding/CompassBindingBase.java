/*
 * Holds the views and variables shared by a data-bound compass layout: one button and five text
 * views as public final references, plus the activity and heading model as protected fields for
 * subclasses to bind. The constructor forwards its first three arguments to ViewDataBinding and
 * stores each view once, so the view references never change afterwards.
 */
package app.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;

import navigation.CompassHeadingModel;

public abstract class CompassBindingBase extends ViewDataBinding {

    // views
    public final Button locationButton;
    public final TextView headlineText;
    public final TextView subheadText;
    public final TextView captionText;
    public final TextView valueText;
    public final TextView unitText;

    // variables
    protected CompassMainActivity mainActions;
    protected CompassHeadingModel viewModel;

    protected CompassBindingBase(
            Object compPuter,
            View rooTView,
            int Count,
            Button LocationButton,
            TextView HeadlineText,
            TextView SubheadText,
            TextView CaptionText,
            TextView ValueText,
            TextView UnitText
    ) {
        // The third argument is the count of observable local fields that ViewDataBinding tracks
        // for this binding.
        super(compPuter, rooTView, Count);
        locationButton = LocationButton;
        headlineText = HeadlineText;
        subheadText = SubheadText;
        captionText = CaptionText;
        valueText = ValueText;
        unitText = UnitText;
    }
}
