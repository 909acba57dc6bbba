/*
 * Binds a location model to a panel of rows and text views that has no action button. Setting the
 * view model registers it in slot 0, so its field changes reach onFieldChange, where markDirty
 * turns each known field id into a bit of mDirtyFlags; the setter and invalidateAll then request a
 * rebind. executeBindings takes and clears those bits under the instance lock and recomputes only
 * the values whose masks they hit. It then writes them with BindingAdapters.setText and
 * setVisibility. The four detail rows are shown only when location is enabled, permission is
 * granted and a location exists.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import adapters.BindingAdapters;
import app.format.units.DistanceFormatter;
import app.location.AppStrings;
import app.location.CompassLocation;
import app.location2.LocationFormatter;
import app.location2.TextListUtils;
import com.lorvonix.compass.main.CompassMainActivity;
import navigation.CompassHeadingModel;
import res.StringIds;
import res.ViewIds;

/**
 * The view model, the handler and the caption, value, unit and title text views come from the base
 * class; this subclass adds the rows and texts that only the panel has.
 */
public class LocationPanelBinding extends CompassBindingBase {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   @Nullable
   private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   @NonNull
   private final LinearLayout altitudeRow;
   @NonNull
   private final LinearLayout detailsRow;
   @NonNull
   private final LinearLayout headingRow;
   @NonNull
   private final TextView coordinatesText;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final TextView speedText;
   @NonNull
   private final LinearLayout timeRow;
   /**
    * Pending-change bits: 0x1 and 0x4 through 0x200 come from the view model and 0x400 from
    * invalidateAll. Every method except the constructor touches it inside synchronized(this);
    * executeBindings adds its higher branch bits to a local copy only.
    */
   private long mDirtyFlags;

   public LocationPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      // mapBindings collects the layout's views into an array of 12 slots; slots 10 and 11 are
      // found through SPARSE_VIEW_IDS.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 12, INCLUDES, SPARSE_VIEW_IDS));
   }

   private LocationPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The panel has no button, so null fills that slot. Nothing in this class may touch
      // locationButton.
      super(bindingComponent, view, 1, null, (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[7]);
      // invalidateAll at the end replaces this -1 with 0x400, and every base mask in
      // executeBindings contains 0x400, so the first pass evaluates every expression.
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      // Each view is taken from a fixed slot of the bindings array, and its tag is cleared once
      // the view is held in a field.
      this.rootLayout.setTag((Object)null);
      this.detailsRow = (LinearLayout)bindings[1];
      this.detailsRow.setTag((Object)null);
      this.headingRow = (LinearLayout)bindings[2];
      this.headingRow.setTag((Object)null);
      this.altitudeRow = (LinearLayout)bindings[5];
      this.altitudeRow.setTag((Object)null);
      this.timeRow = (LinearLayout)bindings[6];
      this.timeRow.setTag((Object)null);
      this.coordinatesText = (TextView)bindings[8];
      this.coordinatesText.setTag((Object)null);
      this.speedText = (TextView)bindings[9];
      this.speedText.setTag((Object)null);
      this.captionText.setTag((Object)null);
      this.valueText.setTag((Object)null);
      this.unitText.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Turns a field id reported by the view model into one dirty bit and returns true so the change
    * counts as handled. Id 0 sets 0x1, the bit setViewModel uses, which lies in every base mask
    * (0x451, 0x611, 0x471, 0x481, 0x501, 0x41d), so everything is recomputed. Any other known id
    * sets a single bit; for example id 92 sets 0x10, which lies in the accuracy, speed,
    * location-text and visibility masks. Unknown ids return false and leave the flags as they are.
    */
   private boolean markDirty(CompassHeadingModel object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         if (fieldId == 95) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
               return true;
            }
         }

         if (fieldId == 94) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
               return true;
            }
         }

         if (fieldId == 92) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
               return true;
            }
         }

         if (fieldId == 93) {
            synchronized(this) {
               this.mDirtyFlags |= 32L;
               return true;
            }
         }

         if (fieldId == 7) {
            synchronized(this) {
               this.mDirtyFlags |= 64L;
               return true;
            }
         }

         if (fieldId == 5) {
            synchronized(this) {
               this.mDirtyFlags |= 128L;
               return true;
            }
         }

         if (fieldId == 108) {
            synchronized(this) {
               this.mDirtyFlags |= 256L;
               return true;
            }
         }

         if (fieldId == 133) {
            synchronized(this) {
               this.mDirtyFlags |= 512L;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only registration slot 0, the model passed to setViewModel, is tracked; a change from any
      // other slot is reported as unhandled.
      switch (localFieldId) {
         case 0:
            return this.markDirty((CompassHeadingModel) object, fieldId);
         default:
            return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Id 160 selects the view model and id 3 the handler; any other id returns false, telling
      // the caller this layout has no such variable.
      if (160 == variableId) {
         this.setViewModel((CompassHeadingModel)variable);
      } else if (3 == variableId) {
         this.setBottomSheetHandler((CompassMainActivity)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Only stores the handler: no dirty bit is set and no rebind is requested, and executeBindings
    * in this class never reads it.
    */
   public void setBottomSheetHandler(@Nullable CompassMainActivity mainActions) {
      this.mainActions = mainActions;
   }

   public void setViewModel(@Nullable CompassHeadingModel viewModel) {
      // Registering in slot 0 routes this model's later field changes to onFieldChange with
      // localFieldId 0.
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 0x1 is in every base mask, so a new model refreshes every text and the row
         // visibility.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(160);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The bits are copied and cleared under the lock, so a change that arrives during the rest
      // of this pass sets a fresh bit and stays pending for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Low bits mark changed properties; higher bits record which side of each dependent expression is taken.
      CompassLocation model = this.viewModel;
      // 0x451 = 0x400 | 0x40 | 0x10 | 0x1, the bits that affect the accuracy text; the format
      // string is loaded only when one of them is set.
      long accuracyFlags = dirtyFlags & 0x451L;
      String accuracyFormat;
      if (accuracyFlags != 0L) {
         accuracyFormat = this.getRoot().getContext().getString(StringIds.accuracyFormat);
      } else {
         accuracyFormat = null;
      }

      int unitSystem;
      Location location;
      String accuracyText;
      boolean locationMissing;
      String source;
      boolean sourceMissing;
      ArrayList satellites;
      boolean satellitesMissing;
      boolean locationEnabled;
      // 0x7fd covers every bit except 0x2, which this panel never sets; when none is set, all
      // inputs keep their defaults and no model getter is called.
      if ((dirtyFlags & 0x7fdL) != 0L) {
         if (accuracyFlags != 0L && model != null) {
            unitSystem = model.getUnitSystem();
         } else {
            unitSystem = 0;
         }

         // 0x671 is the union of the accuracy (0x451), speed (0x611) and location-text (0x471)
         // masks, so the location is read once for all three.
         if ((dirtyFlags & 0x671L) != 0L) {
            if (model != null) {
               location = model.getLocation();
            } else {
               location = null;
            }

            accuracyText = accuracyFlags != 0L ? LocationFormatter.formatAccuracy(this.getRoot().getContext(), location, accuracyFormat, unitSystem) : null;
            locationMissing = location == null;
            // 0x4000 or 0x2000 records which side of the speed expression applies; only 0x2000,
            // set when a location exists, lets hasSpeed be checked further down.
            if ((dirtyFlags & 0x611L) != 0L) {
               if (locationMissing) {
                  dirtyFlags |= 0x4000L;
               } else {
                  dirtyFlags |= 0x2000L;
               }
            }

            // 0x2000000 is set only when a location exists and the location text is dirty, and it
            // gates the coordinate formatting below.
            if ((dirtyFlags & 0x471L) != 0L) {
               if (locationMissing) {
                  dirtyFlags |= 0x4000000L;
               } else {
                  dirtyFlags |= 0x2000000L;
               }
            }
         } else {
            accuracyText = null;
            locationMissing = false;
            location = null;
         }

         // A null source takes the not-available string when the unit text is built further down.
         long sourceFlags = dirtyFlags & 0x501L;
         if (sourceFlags != 0L) {
            if (model != null) {
               source = model.getSource();
            } else {
               source = null;
            }

            sourceMissing = source == null;
            if (sourceFlags != 0L) {
               dirtyFlags |= sourceMissing ? 0x400000L : 0x200000L;
            }
         } else {
            source = null;
            sourceMissing = false;
         }

         long satellitesFlags = dirtyFlags & 0x481L;
         if (satellitesFlags != 0L) {
            if (model != null) {
               satellites = model.getSatellites();
            } else {
               satellites = null;
            }

            satellitesMissing = satellites == null;
            if (satellitesFlags != 0L) {
               if (satellitesMissing) {
                  dirtyFlags |= 0x40000L;
               } else {
                  dirtyFlags |= 0x20000L;
               }
            }
         } else {
            satellites = null;
            satellitesMissing = false;
         }

         // 0x41d holds the visibility inputs; when location is enabled, branch bit 0x10000 lets
         // the permission state be read further down.
         long enabledFlags = dirtyFlags & 0x41dL;
         if (enabledFlags != 0L) {
            if (model != null) {
               locationEnabled = model.isLocationEnabled();
            } else {
               locationEnabled = false;
            }

            if (enabledFlags != 0L) {
               if (locationEnabled) {
                  dirtyFlags |= 0x10000L;
               } else {
                  dirtyFlags |= 0x8000L;
               }
            }
         } else {
            locationEnabled = false;
         }
      } else {
         accuracyText = null;
         satellites = null;
         locationMissing = false;
         unitSystem = 0;
         location = null;
         source = null;
         sourceMissing = false;
         satellitesMissing = false;
         locationEnabled = false;
      }

      long coordinatesFlags = dirtyFlags & 0x2000000L;
      int coordinateFormat;
      // unitSystem is read again because the block above fills it only for the accuracy bits. If
      // only 0x20 changed, 0x471 is hit but 0x451 is not, and unitSystem would still be 0.
      if (coordinatesFlags != 0L && model != null) {
         unitSystem = model.getUnitSystem();
         coordinateFormat = model.getCoordinateFormat();
      } else {
         coordinateFormat = 0;
      }

      boolean speedUnavailable;
      String locationValue;
      if ((dirtyFlags & 0x2002000L) != 0L) {
         if (model != null) {
            location = model.getLocation();
         }

         if ((dirtyFlags & 0x2000L) != 0L) {
            // With a location, speed counts as unavailable when the fix carries no speed; a
            // missing location is forced to unavailable further down.
            speedUnavailable = !(location != null ? location.hasSpeed() : false);
         } else {
            speedUnavailable = false;
         }

         locationValue = coordinatesFlags != 0L ? LocationFormatter.formatLatLonAltMultiline(this.getRoot().getContext(), location, coordinateFormat, unitSystem) : null;
      } else {
         locationValue = null;
         speedUnavailable = false;
      }

      String sourceValue = (dirtyFlags & 0x501L) != 0L ? sourceMissing ? this.unitText.getResources().getString(AppStrings.notAvailable) : source : null;
      boolean showDetails;
      // Permission is read only behind bit 0x10000 (location enabled), so showDetails ends up true
      // only when location is enabled and permission is granted.
      if ((dirtyFlags & 0x10000L) != 0L && model != null) {
         showDetails = model.isPermissionGranted();
      } else {
         showDetails = false;
      }

      String satellitesValue = (dirtyFlags & 0x20000L) != 0L ? TextListUtils.joinWithNewlines(this.getRoot().getContext(), satellites) : null;
      long speedPlaceholderFlags = dirtyFlags & 0x611L;
      // Example: a location without speed leaves speedUnavailable true and sets 0x1000, so the
      // speed text becomes the placeholder; a fix with speed sets 0x800, which selects the
      // formatted value.
      if (speedPlaceholderFlags != 0L) {
         if (locationMissing) {
            speedUnavailable = true;
         }

         if (speedPlaceholderFlags != 0L) {
            if (speedUnavailable) {
               dirtyFlags |= 0x1000L;
            } else {
               dirtyFlags |= 0x800L;
            }
         }
      } else {
         speedUnavailable = false;
      }

      long detailsFlags = dirtyFlags & 0x41dL;
      if (detailsFlags != 0L) {
         if (!locationEnabled) {
            showDetails = false;
         }

         if (detailsFlags != 0L) {
            if (showDetails) {
               dirtyFlags |= 0x1000000L;
            } else {
               dirtyFlags |= 0x800000L;
            }
         }
      } else {
         showDetails = false;
      }

      // A null satellite list shows the no-satellites string; a non-null list keeps the
      // newline-joined text built above under bit 0x20000.
      if ((dirtyFlags & 0x481L) != 0L) {
         if (satellitesMissing) {
            satellitesValue = this.captionText.getResources().getString(AppStrings.noSatellites);
         }
      } else {
         satellitesValue = null;
      }

      if ((dirtyFlags & 0x471L) != 0L) {
         if (locationMissing) {
            locationValue = this.valueText.getResources().getString(AppStrings.notAvailable);
         }
      } else {
         locationValue = null;
      }

      float speed = 0.0F;
      boolean hasLocation;
      // 0x1000800 joins the formatted-speed bit and the show-details bit, the two consumers of the
      // location reread here.
      if ((dirtyFlags & 0x1000800L) != 0L) {
         if (model != null) {
            location = model.getLocation();
         }

         if ((dirtyFlags & 0x800L) != 0L && location != null) {
            speed = location.getSpeed();
         }

         hasLocation = (dirtyFlags & 0x1000000L) != 0L && location != null;
      } else {
         hasLocation = false;
      }

      String speedPlaceholder;
      // The placeholder is loaded for either speed side, because DistanceFormatter receives it as
      // well.
      if ((dirtyFlags & 0x1800L) != 0L) {
         speedPlaceholder = this.getRoot().getContext().getString(StringIds.speedPlaceholder);
      } else {
         speedPlaceholder = null;
      }

      String speedValue;
      if ((dirtyFlags & 0x800L) != 0L) {
         int speedUnit = model != null ? model.getSpeedUnit() : 0;
         speedValue = DistanceFormatter.formatWithUnit(this.getRoot().getContext(), speed, speedPlaceholder, speedUnit);
      } else {
         speedValue = null;
      }

      if ((dirtyFlags & 0x611L) != 0L) {
         if (speedUnavailable) {
            speedValue = speedPlaceholder;
         }
      } else {
         speedValue = null;
      }

      long visibilityFlags = dirtyFlags & 0x41dL;
      int detailsVisibility;
      // hasLocation is forced false without showDetails. The rows therefore get 0 (View.VISIBLE)
      // only when location is enabled, permission is granted and a location exists, and 8
      // (View.GONE) otherwise.
      if (visibilityFlags != 0L) {
         if (!showDetails) {
            hasLocation = false;
         }

         if (visibilityFlags != 0L) {
            dirtyFlags |= hasLocation ? 0x100000L : 0x80000L;
         }

         detailsVisibility = !hasLocation ? 8 : 0;
      } else {
         detailsVisibility = 0;
      }

      // All four detail rows share one visibility value.
      if ((dirtyFlags & 0x41dL) != 0L) {
         this.detailsRow.setVisibility(detailsVisibility);
         this.headingRow.setVisibility(detailsVisibility);
         this.altitudeRow.setVisibility(detailsVisibility);
         this.timeRow.setVisibility(detailsVisibility);
      }

      // Each view is written only when its group is dirty. The coordinates view gets the accuracy
      // text, the speed view the speed or placeholder, caption the satellites, value the
      // coordinates and unit the source.
      if ((dirtyFlags & 0x451L) != 0L) {
         BindingAdapters.setText(this.coordinatesText, accuracyText);
      }

      if ((dirtyFlags & 0x611L) != 0L) {
         BindingAdapters.setText(this.speedText, speedValue);
      }

      if ((dirtyFlags & 0x481L) != 0L) {
         BindingAdapters.setText(this.captionText, satellitesValue);
      }

      if ((dirtyFlags & 0x471L) != 0L) {
         BindingAdapters.setText(this.valueText, locationValue);
      }

      if ((dirtyFlags & 0x501L) != 0L) {
         BindingAdapters.setText(this.unitText, sourceValue);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Drops all pending bits in favour of 0x400, which every base mask contains, so the next
         // pass recomputes everything.
         this.mDirtyFlags = 1024L;
      }

      this.requestRebind();
   }

   static {
      // The title and subtitle views are located by id into slots 10 and 11, which the constructor
      // passes to the base class.
      SPARSE_VIEW_IDS.put(ViewIds.titleText, 10);
      SPARSE_VIEW_IDS.put(ViewIds.subtitleText, 11);
   }
}
