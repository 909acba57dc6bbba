/*
 * Static adapter methods that push values into views: lists, locations, numbers and angle
 * quantities become text, a boolean picks the floating action button's icon, and text changes can
 * be animated. Each method takes the target view first and uses its context for resources and
 * preferences. The only shared state is fabAnimationEnabled. setFabAnimationEnabled writes it, and
 * setFabIcon reads it to choose between an animated swap with a snackbar and an immediate swap.
 */
package app.main.binding;

import android.location.Location;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.geomagnetic.Angles;
import app.location2.LocationFormatter;
import app.location2.TextListUtils;
import app.settings.UnitPreferences;
import format.NumberFormatting;
import res.AnimIds;
import res.ColumnIndexConstants;
import res.PluralIds;
import res.StringIds;
import ui.AnimationListenerAdapter;
import util.TextUtil;

public abstract class BindingAdapters {

    /**
     * This flag is static, so every button updated by this class shares it. It is read when
     * setFabIcon runs, so a change affects only later calls.
     */
    public static boolean fabAnimationEnabled;

    /**
     * The view argument is not used, because the flag is global rather than per view.
     */
    public static void setFabAnimationEnabled(View view, boolean value) {
        fabAnimationEnabled = value;
    }

    public static void setListText(TextView view, ArrayList<String> lines) {
        // A null list shows the empty-list string rather than blank text.
        if (lines == null) {
            view.setText(StringIds.emptyList);
        }
        else {
            view.setText(TextListUtils.joinWithNewlines(view.getContext(), lines));
        }
    }

    public static void setLocationText(TextView view, Location location) {
        if (location == null) {
            view.setText(StringIds.noLocation);
        }
        else {
            // Preferences are read fresh on each call, so a changed coordinate format or unit
            // system shows on the next rebind.
            UnitPreferences prefs = new UnitPreferences(view.getContext());
            // The unit system is narrowed to two choices: 0 stays 0, and any other value, such as
            // 2, becomes 1.
            view.setText(LocationFormatter.formatLatLonAltMultiline(
                    view.getContext(), location, prefs.getCoordinateFormat(), prefs.getUnitSystem() == 0 ? 0 : 1));
        }
    }

    public static void setFabIcon(final FloatingActionButton button, final boolean active) {
        if (fabAnimationEnabled) {
            // The icon is swapped only after the hide animation finishes, and the snackbar appears
            // only once the button is shown again.
            button.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fabMain) {
                    if (active) {
                        button.setImageResource(ColumnIndexConstants.fabActive);
                    } else {
                        button.setImageResource(ColumnIndexConstants.fabInactive);
                    }
                    button.show(new FloatingActionButton.OnVisibilityChangedListener() {
                        @Override
                        public void onShown(FloatingActionButton fabMain) {
                            Snackbar snackbar;
                            if (active) {
                                snackbar = Snackbar.make(button, button.getResources()
                                        .getString(StringIds.activated), Snackbar.LENGTH_SHORT);
                            }
                            else {
                                snackbar = Snackbar.make(button, button.getResources()
                                        .getString(StringIds.deactivated), Snackbar.LENGTH_SHORT);
                            }
                            snackbar.show();
                        }
                    });
                }
            });
        }
        else {
            // Without animation the icon changes at once and no snackbar is shown.
            if (active) {
                button.setImageResource(ColumnIndexConstants.fabActive);
            } else {
                button.setImageResource(ColumnIndexConstants.fabInactive);
            }
        }
    }

    public static void setFloatText(TextView textView, Float value, int format) {
        if (value != null) {
            textView.setText(NumberFormatting.formatFloat(value, format));
        } else {
            textView.setText(StringIds.noValue);
        }
    }

    public static void setQuantityText(TextView textView, Float value, int format) {
        // A null value or format 0 clears the text. Formats 1, 2 and 3 pick NATO mils, mils and
        // gradians. Any other format leaves the current text in place.
        if (value != null && format != 0) {
            if (format == 1) {
                // The two-argument getQuantityString uses the converted whole number only to
                // choose the plural form of the resource string.
                textView.setText(textView.getContext().getResources().getQuantityString(
                        PluralIds.natoMils, Angles.toNatoMils(value)));
            }
            if (format == 2) {
                textView.setText(textView.getContext().getResources().getQuantityString(
                        PluralIds.mils, Angles.toMils(value)));
            }
            if (format == 3) {
                textView.setText(textView.getContext().getResources().getQuantityString(
                        PluralIds.gradians, Angles.toGradians(value)));
            }
        }
        else {
            textView.setText(null);
        }
    }

    public static void setDoubleText(TextView textView, Double value) {
        if (value != null ) {
            textView.setText(NumberFormatting.formatDouble(textView.getContext(), value));
        } else {
            textView.setText(StringIds.noValue);
        }
    }

    public static void setAnimatedText(final TextView view, final String text) {
        // The first call sets the text directly; later changes fade out, swap the text and fade back in.
        if (TextUtil.contentEquals(view.getText(), text)) {
            // Equal text returns early, so rebinding the same value does not restart the fade.
            return;
        }
        // Any non-null tag counts as already shown, so a view that already carries some other tag
        // animates even on its first change.
        if (view.getTag() == null) {
            view.setTag(true);
            view.setText(text);
        } else {
            // This cancels a fade still running from an earlier change before the new one starts.
            view.clearAnimation();
            final Animation animation = AnimationUtils.loadAnimation(
                    view.getContext(), AnimIds.textOut);
            animation.setAnimationListener(new AnimationListenerAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The text is swapped inside onAnimationEnd, while the view is faded out, and
                    // only then does the fade-in start.
                    view.setText(text);
                    Animation in = AnimationUtils.loadAnimation(
                            view.getContext(), AnimIds.textIn);
                    view.startAnimation(in);
                }
            });
            view.startAnimation(animation);
        }
    }

}
