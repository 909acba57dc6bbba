/*
 * Abstract base for a location picker screen binding. It holds final references to the screen's
 * views and two bound variables, an activity and a CoordinateField view model. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each view
 * as given. Concrete subclasses implement setActivity and setViewModel, and the getters here
 * return whatever those setters stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.geo.input.CoordinateField;
import com.lorvonix.tools.place.SimpleLocationPickerActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LocationPickerBinding extends ViewDataBinding {
   /**
    * Both variables are protected so concrete bindings can assign them, and they stay null until
    * the matching setter runs.
    */
   protected SimpleLocationPickerActivity activity;
   protected CoordinateField viewModel;
   /**
    * View references are public and final and fixed at construction, so callers read views
    * straight from the binding.
    */
   public final AppBarLayout appBar;
   public final NestedScrollView scrollView;
   public final EditText addressInput;
   public final EditText cityInput;
   public final EditText countryInput;
   public final EditText phoneInput;
   public final EditText nameInput;
   public final EditText noteInput;
   public final EditText stateInput;
   public final EditText emailInput;
   public final EditText zipInput;
   /**
    * The latitude and longitude inputs are typed as TextInputEditText, unlike the plain EditText
    * fields above, and have their own TextInputLayout fields.
    */
   public final TextInputEditText latitudeInput;
   public final TextInputEditText longitudeInput;
   public final ImageView backIcon;
   public final ImageView clearIcon;
   public final ImageView mapIcon;
   public final ImageView searchIcon;
   public final CoordinatorLayout rootLayout;
   public final Spinner coordinateFormatSpinner;
   public final Spinner countrySpinner;
   public final Spinner timezoneSpinner;
   public final TextView addressLabel;
   public final TextView coordinatesLabel;
   public final TextView helpLabel;
   public final TextView saveLabel;
   public final TextInputLayout latitudeLayout;
   public final TextInputLayout longitudeLayout;
   public final TextView nameLabel;
   public final TextView titleLabel;
   public final TextView cancelLabel;
   public final Toolbar toolbar;

   protected LocationPickerBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, NestedScrollView scrollView, EditText addressInput, EditText cityInput, EditText countryInput, EditText phoneInput, EditText nameInput, EditText noteInput, EditText stateInput, EditText emailInput, EditText zipInput, TextInputEditText latitudeInput, TextInputEditText longitudeInput, ImageView backIcon, ImageView clearIcon, ImageView mapIcon, ImageView searchIcon, CoordinatorLayout rootLayout, Spinner coordinateFormatSpinner, Spinner countrySpinner, Spinner timezoneSpinner, TextView addressLabel, TextView coordinatesLabel, TextView helpLabel, TextView saveLabel, TextInputLayout latitudeLayout, TextInputLayout longitudeLayout, TextView nameLabel, TextView titleLabel, TextView cancelLabel, Toolbar toolbar) {
      // localFieldCount sizes ViewDataBinding's table of observed fields, so it has to cover every
      // slot the concrete binding registers.
      super(bindingComponent, root, localFieldCount);
      // No view is null-checked here; each is stored exactly as passed.
      this.appBar = appBar;
      this.scrollView = scrollView;
      this.addressInput = addressInput;
      this.cityInput = cityInput;
      this.countryInput = countryInput;
      this.phoneInput = phoneInput;
      this.nameInput = nameInput;
      this.noteInput = noteInput;
      this.stateInput = stateInput;
      this.emailInput = emailInput;
      this.zipInput = zipInput;
      this.latitudeInput = latitudeInput;
      this.longitudeInput = longitudeInput;
      this.backIcon = backIcon;
      this.clearIcon = clearIcon;
      this.mapIcon = mapIcon;
      this.searchIcon = searchIcon;
      this.rootLayout = rootLayout;
      this.coordinateFormatSpinner = coordinateFormatSpinner;
      this.countrySpinner = countrySpinner;
      this.timezoneSpinner = timezoneSpinner;
      this.addressLabel = addressLabel;
      this.coordinatesLabel = coordinatesLabel;
      this.helpLabel = helpLabel;
      this.saveLabel = saveLabel;
      this.latitudeLayout = latitudeLayout;
      this.longitudeLayout = longitudeLayout;
      this.nameLabel = nameLabel;
      this.titleLabel = titleLabel;
      this.cancelLabel = cancelLabel;
      this.toolbar = toolbar;
   }

   /**
    * These setters are abstract, so assigning activity and viewModel is left to each concrete
    * binding.
    */
   public abstract void setActivity(SimpleLocationPickerActivity activity);

   /**
    * Returns null until a concrete setActivity has stored an activity.
    */
   public SimpleLocationPickerActivity getActivity() {
      return activity;
   }

   /**
    * Returns null until a concrete setViewModel has stored a view model.
    */
   public CoordinateField getViewModel() {
      return viewModel;
   }


   public abstract void setViewModel(CoordinateField viewModel);
}
