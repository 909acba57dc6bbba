/*
 * Binds a location model and a main-activity handler to a bottom sheet with an action button,
 * detail labels and text views. Model field changes reach onFieldChange through registration slot
 * 0 and become dirty bits in markDirty. setViewModel, setBottomSheetHandler and invalidateAll also
 * set bits and request a rebind. executeBindings snapshots and clears the bits, recomputes only
 * the affected values and applies them. Without location enabled and permission granted, the
 * button shows a prompt and the details are gone; with both, the button hides and the details show
 * when a location exists.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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

public class LocationSheetBinding extends CompassBindingBase {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   @Nullable
   private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   @NonNull
   private final LinearLayout bottomRow;
   @NonNull
   private final LinearLayout detailsRow;
   @NonNull
   private final TextView headingLabel;
   @NonNull
   private final TextView altitudeLabel;
   /**
    * Created on the first pass that has a handler, then reused, so the button keeps one listener
    * object that bind re-points at the current handler.
    */
   @Nullable
   private SheetButtonListener clickListener;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final TextView timeLabel;
   @NonNull
   private final TextView coordinatesText;
   @NonNull
   private final TextView speedText;
   @NonNull
   private final TextView accuracyLabel;
   /**
    * Pending-change bits: model bits 0x1 and 0x4 to 0x200, 0x2 from setBottomSheetHandler and
    * 0x400 from invalidateAll. executeBindings adds its branch bits, up to 0x1000000000, to a
    * local copy only.
    */
   private long mDirtyFlags;

   public LocationSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      // mapBindings fills an array of 15 slots; slots 13 and 14 are found through SPARSE_VIEW_IDS.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 15, INCLUDES, SPARSE_VIEW_IDS));
   }

   private LocationSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot 1 is the action button that the base class holds as locationButton; the remaining
      // TextView slots feed its title, subtitle, caption, value and unit views.
      super(bindingComponent, view, 1, (Button)bindings[1], (TextView)bindings[13], (TextView)bindings[14], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[8]);
      this.mDirtyFlags = -1L;
      this.locationButton.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.detailsRow = (LinearLayout)bindings[10];
      this.detailsRow.setTag((Object)null);
      this.coordinatesText = (TextView)bindings[11];
      this.coordinatesText.setTag((Object)null);
      this.speedText = (TextView)bindings[12];
      this.speedText.setTag((Object)null);
      this.headingLabel = (TextView)bindings[2];
      this.headingLabel.setTag((Object)null);
      this.accuracyLabel = (TextView)bindings[3];
      this.accuracyLabel.setTag((Object)null);
      this.altitudeLabel = (TextView)bindings[5];
      this.altitudeLabel.setTag((Object)null);
      this.timeLabel = (TextView)bindings[7];
      this.timeLabel.setTag((Object)null);
      this.bottomRow = (LinearLayout)bindings[9];
      this.bottomRow.setTag((Object)null);
      this.captionText.setTag((Object)null);
      this.valueText.setTag((Object)null);
      this.unitText.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Maps each known model field id to one dirty bit and reports it as handled. For example, id 95
    * sets 0x4, which lies in the button mask 0x40d and the visibility mask 0x41d, so only those
    * values are recomputed. Unknown ids return false and leave the flags unchanged.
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
      // Only slot 0, the registered view model, is tracked.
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
      // Id 160 selects the view model and id 3 the handler; other ids return false.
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
    * A new handler sets only bit 0x2, which executeBindings tests solely through mask 0x402 when
    * it installs the click listener.
    */
   public void setBottomSheetHandler(@Nullable CompassMainActivity mainActions) {
      this.mainActions = mainActions;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   public void setViewModel(@Nullable CompassHeadingModel viewModel) {
      // Registering in slot 0 sends this model's later field changes to onFieldChange with
      // localFieldId 0.
      this.updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(160);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock; bits set afterwards wait for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Low bits mark changed properties; higher bits record which side of each dependent expression is taken.
      CompassLocation model = this.viewModel;
      CompassMainActivity handler = this.mainActions;
      // 0x451 marks the inputs of the accuracy text; its format string is loaded only when needed.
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
      boolean permissionGranted;
      String source;
      boolean sourceMissing;
      ArrayList satellites;
      boolean satellitesMissing;
      boolean locationEnabled;
      // 0x7fd is every bit except 0x2, so a handler-only change skips all model reads.
      if ((dirtyFlags & 0x7fdL) != 0L) {
         if (accuracyFlags != 0L && model != null) {
            unitSystem = model.getUnitSystem();
         } else {
            unitSystem = 0;
         }

         // 0x671 joins the accuracy, speed and location-text masks, so one location read serves
         // all three.
         if ((dirtyFlags & 0x671L) != 0L) {
            if (model != null) {
               location = model.getLocation();
            } else {
               location = null;
            }

            accuracyText = accuracyFlags != 0L ? LocationFormatter.formatAccuracy(this.getRoot().getContext(), location, accuracyFormat, unitSystem) : null;
            locationMissing = location == null;
            if ((dirtyFlags & 0x611L) != 0L) {
               if (locationMissing) {
                  dirtyFlags |= 0x4000L;
               } else {
                  dirtyFlags |= 0x2000L;
               }
            }

            if ((dirtyFlags & 0x471L) != 0L) {
               if (locationMissing) {
                  dirtyFlags |= 0x400000000L;
               } else {
                  dirtyFlags |= 0x200000000L;
               }
            }
         } else {
            accuracyText = null;
            locationMissing = false;
            location = null;
         }

         // 0x40d = 0x400 | 0x8 | 0x4 | 0x1 drives the button. Bit 0x40000 (granted) or 0x20000
         // (denied) records which side of the button text applies.
         long permissionFlags = dirtyFlags & 0x40dL;
         if (permissionFlags != 0L) {
            if (model != null) {
               permissionGranted = model.isPermissionGranted();
            } else {
               permissionGranted = false;
            }

            if (permissionFlags != 0L) {
               if (permissionGranted) {
                  dirtyFlags |= 0x40000L;
               } else {
                  dirtyFlags |= 0x20000L;
               }
            }
         } else {
            permissionGranted = false;
         }

         long sourceFlags = dirtyFlags & 0x501L;
         if (sourceFlags != 0L) {
            if (model != null) {
               source = model.getSource();
            } else {
               source = null;
            }

            sourceMissing = source == null;
            if (sourceFlags != 0L) {
               dirtyFlags |= sourceMissing ? 0x40000000L : 0x20000000L;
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
                  dirtyFlags |= 0x100000L;
               } else {
                  dirtyFlags |= 0x80000L;
               }
            }
         } else {
            satellites = null;
            satellitesMissing = false;
         }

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

            // The enabled state is tracked for the button only when permission is granted
            // (0x40000), because otherwise the grant-permission text wins.
            if ((dirtyFlags & 0x40000L) != 0L) {
               dirtyFlags |= locationEnabled ? 0x1000000L : 0x800000L;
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
         permissionGranted = false;
         source = null;
         sourceMissing = false;
         satellitesMissing = false;
         locationEnabled = false;
      }

      SheetButtonListener buttonListener;
      // Requires bit 0x2 or 0x400 and a non-null handler; otherwise the button receives a null
      // listener.
      if ((dirtyFlags & 0x402L) != 0L && handler != null) {
         SheetButtonListener listener = this.clickListener;
         if (listener == null) {
            listener = new SheetButtonListener();
            this.clickListener = listener;
         }

         buttonListener = listener.bind(handler);
      } else {
         buttonListener = null;
      }

      String sourceValue;
      if ((dirtyFlags & 0x501L) != 0L) {
         sourceValue = sourceMissing ? this.unitText.getResources().getString(AppStrings.notAvailable) : source;
      } else {
         sourceValue = null;
      }

      // Permission is read again when location is enabled. Bit 0x10 alone hits 0x41d but not
      // 0x40d, so permissionGranted would otherwise keep the false default from above.
      if ((dirtyFlags & 0x10000L) != 0L) {
         if (model != null) {
            permissionGranted = model.isPermissionGranted();
         }

         if ((dirtyFlags & 0x40dL) != 0L) {
            if (permissionGranted) {
               dirtyFlags |= 0x40000L;
            } else {
               dirtyFlags |= 0x20000L;
            }
         }
      }

      String satellitesValue = (dirtyFlags & 0x80000L) != 0L ? TextListUtils.joinWithNewlines(this.getRoot().getContext(), satellites) : null;
      long detailsFlags = dirtyFlags & 0x41dL;
      boolean showDetails;
      int buttonVisibility;
      // showDetails is true only when location is enabled and permission is granted. Its branch
      // bits 0x100400000 or 0x80200000 gate the location reread and hasLocation below.
      if (detailsFlags != 0L) {
         if (locationEnabled) {
            showDetails = permissionGranted;
         } else {
            showDetails = false;
         }

         if (detailsFlags != 0L) {
            if (showDetails) {
               dirtyFlags |= 0x100400000L;
            } else {
               dirtyFlags |= 0x80200000L;
            }
         }

         if ((dirtyFlags & 0x40dL) != 0L) {
            dirtyFlags |= showDetails ? 0x4000000L : 0x2000000L;
         }

         // The button serves as the prompt when details cannot show: 8 (View.GONE) when
         // showDetails holds, 0 (View.VISIBLE) otherwise.
         buttonVisibility = (dirtyFlags & 0x40dL) != 0L ? showDetails ? 8 : 0 : 0;
      } else {
         buttonVisibility = 0;
         showDetails = false;
      }

      if ((dirtyFlags & 0x481L) != 0L) {
         if (satellitesMissing) {
            satellitesValue = this.captionText.getResources().getString(AppStrings.noSatellites);
         }
      } else {
         satellitesValue = null;
      }

      boolean hasLocation;
      // When details show, the location is fetched and locationMissing recomputed even if no
      // location bit was dirty. For example, with only 0x4 set the read above is skipped, yet the
      // missing-location label still needs a current value.
      if ((dirtyFlags & 0x100400000L) != 0L) {
         if (model != null) {
            location = model.getLocation();
         }

         if ((dirtyFlags & 0x400000L) != 0L) {
            locationMissing = location == null;
            if ((dirtyFlags & 0x611L) != 0L) {
               if (locationMissing) {
                  dirtyFlags |= 0x4000L;
               } else {
                  dirtyFlags |= 0x2000L;
               }
            }

            if ((dirtyFlags & 0x471L) != 0L) {
               if (locationMissing) {
                  dirtyFlags |= 0x400000000L;
               } else {
                  dirtyFlags |= 0x200000000L;
               }
            }
         }

         hasLocation = (dirtyFlags & 0x100000000L) != 0L && location != null;
      } else {
         hasLocation = false;
      }

      // Text priority: without permission the grant-permission string is used; with permission but
      // location disabled, enable-location; with both, null, and the button is hidden anyway.
      String buttonText = (dirtyFlags & 0x40000L) != 0L && !locationEnabled ? this.locationButton.getResources().getString(StringIds.enableLocation) : null;
      if ((dirtyFlags & 0x40dL) != 0L) {
         if (!permissionGranted) {
            buttonText = this.locationButton.getResources().getString(StringIds.grantPermission);
         }
      } else {
         buttonText = null;
      }

      long visibilityFlags = dirtyFlags & 0x41dL;
      int missingLabelVisibility;
      int detailsVisibility;
      if (visibilityFlags != 0L) {
         boolean showMissingLabel;
         // The heading label shows only when details are allowed but no location exists, the
         // reverse of the other detail views.
         if (showDetails) {
            showMissingLabel = locationMissing;
         } else {
            showMissingLabel = false;
         }

         if (!showDetails) {
            hasLocation = false;
         }

         if (visibilityFlags != 0L) {
            dirtyFlags |= showMissingLabel ? 0x1000000000L : 0x800000000L;
         }

         if ((dirtyFlags & 0x41dL) != 0L) {
            dirtyFlags |= hasLocation ? 0x10000000L : 0x8000000L;
         }

         missingLabelVisibility = showMissingLabel ? 0 : 8;
         detailsVisibility = hasLocation ? 0 : 8;
      } else {
         missingLabelVisibility = 0;
         detailsVisibility = 0;
      }

      String locationValue;
      // Bit 0x200000000 is set only when a location exists and the location text is dirty. The
      // unit system and coordinate format are read here because the earlier unitSystem read
      // depended on the accuracy bits.
      if ((dirtyFlags & 0x200000000L) != 0L) {
         int coordinateFormat;
         if (model != null) {
            unitSystem = model.getUnitSystem();
            coordinateFormat = model.getCoordinateFormat();
         } else {
            coordinateFormat = 0;
         }

         locationValue = LocationFormatter.formatLatLonAltMultiline(this.getRoot().getContext(), location, coordinateFormat, unitSystem);
      } else {
         locationValue = null;
      }

      boolean showSpeedPlaceholder;
      boolean speedMissing;
      // showSpeedPlaceholder starts true, so a missing location keeps the placeholder; with a
      // location it stays true only when the fix has no speed.
      if ((dirtyFlags & 0x2000L) != 0L) {
         boolean hasSpeed = location != null ? location.hasSpeed() : false;
         showSpeedPlaceholder = true;
         speedMissing = !hasSpeed;
      } else {
         showSpeedPlaceholder = true;
         speedMissing = false;
      }

      long speedPlaceholderFlags = dirtyFlags & 0x611L;
      if (speedPlaceholderFlags != 0L) {
         if (!locationMissing) {
            showSpeedPlaceholder = speedMissing;
         }

         if (speedPlaceholderFlags != 0L) {
            dirtyFlags |= showSpeedPlaceholder ? 0x1000L : 0x800L;
         }
      } else {
         showSpeedPlaceholder = false;
      }

      long locationFlags = dirtyFlags & 0x471L;
      if (locationFlags != 0L) {
         if (locationMissing) {
            locationValue = this.valueText.getResources().getString(AppStrings.notAvailable);
         }
      } else {
         locationValue = null;
      }

      float speed = 0.0F;
      // 0x800 means a location with speed, so the speed value and its unit are read only on that
      // side.
      long speedFlags = dirtyFlags & 0x800L;
      int speedUnit;
      if (speedFlags != 0L) {
         if (location != null) {
            speed = location.getSpeed();
         }

         if (model != null) {
            speedUnit = model.getSpeedUnit();
         } else {
            speedUnit = 0;
         }
      } else {
         speedUnit = 0;
      }

      String speedPlaceholder;
      String speedValue;
      // 0x1800 covers both speed sides; the placeholder is also passed to DistanceFormatter.
      if ((dirtyFlags & 0x1800L) != 0L) {
         speedPlaceholder = this.getRoot().getContext().getString(StringIds.speedPlaceholder);
         speedValue = speedFlags != 0L ? DistanceFormatter.formatWithUnit(this.getRoot().getContext(), Float.valueOf(speed), speedPlaceholder, speedUnit) : null;
      } else {
         speedValue = null;
         speedPlaceholder = null;
      }

      long speedTextFlags = dirtyFlags & 0x611L;
      if (speedTextFlags != 0L) {
         if (showSpeedPlaceholder) {
            speedValue = speedPlaceholder;
         }
      } else {
         speedValue = null;
      }

      // Button visibility and text are written together whenever the button mask 0x40d is hit.
      if ((dirtyFlags & 0x40dL) != 0L) {
         this.locationButton.setVisibility(buttonVisibility);
         BindingAdapters.setText(this.locationButton, buttonText);
      }

      if ((dirtyFlags & 0x402L) != 0L) {
         this.locationButton.setOnClickListener(buttonListener);
      }

      // One detailsVisibility value applies to the rows, the labels and the caption, value and
      // unit texts; only the heading label uses its own value.
      if ((dirtyFlags & 0x41dL) != 0L) {
         this.detailsRow.setVisibility(detailsVisibility);
         this.headingLabel.setVisibility(missingLabelVisibility);
         this.accuracyLabel.setVisibility(detailsVisibility);
         this.altitudeLabel.setVisibility(detailsVisibility);
         this.timeLabel.setVisibility(detailsVisibility);
         this.bottomRow.setVisibility(detailsVisibility);
         this.captionText.setVisibility(detailsVisibility);
         this.valueText.setVisibility(detailsVisibility);
         this.unitText.setVisibility(detailsVisibility);
      }

      if ((dirtyFlags & 0x451L) != 0L) {
         BindingAdapters.setText(this.coordinatesText, accuracyText);
      }

      if (speedTextFlags != 0L) {
         BindingAdapters.setText(this.speedText, speedValue);
      }

      if ((dirtyFlags & 0x481L) != 0L) {
         BindingAdapters.setText(this.captionText, satellitesValue);
      }

      if (locationFlags != 0L) {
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
         // pass recomputes everything including the click listener.
         this.mDirtyFlags = 1024L;
      }

      this.requestRebind();
   }

   static {
      // The title and subtitle views are located by id into slots 13 and 14 for the base
      // constructor.
      SPARSE_VIEW_IDS.put(ViewIds.titleText, 13);
      SPARSE_VIEW_IDS.put(ViewIds.subtitleText, 14);
   }

   /**
    * Click listener owned by the binding and re-pointed on each pass through bind.
    */
   public static class SheetButtonListener implements View.OnClickListener {
      private CompassMainActivity handler;

      /**
       * Returns null for a null handler, so setOnClickListener then clears the listener instead of
       * installing one with no target.
       */
      public SheetButtonListener bind(CompassMainActivity coordinatorPtr) {
         this.handler = coordinatorPtr;
         SheetButtonListener listener;
         if (coordinatorPtr == null) {
            listener = null;
         } else {
            listener = this;
         }

         return listener;
      }

      @Override
      public void onClick(View view) {
         // Passes the clicked view to the handler most recently given to bind.
         this.handler.onBottomSheetButtonClick(view);
      }
   }
}
