/*
 * Binds the location-details part of the bottom sheet, including an action button, to a location
 * view model and a handler activity. Model property changes reach onFieldChange and become bits of
 * dirtyFlags; setLocationInfo and setHandler mark bits 0x1 and 0x2, and invalidateAll sets 0x400.
 * executeBindings takes and clears the bits under the lock, derives each text and visibility only
 * for dirty masks, records each decided case as a marker bit in its local copy, and then writes
 * the affected views. The button asks for permission or for enabling location until both hold, and
 * is then hidden.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.compass.main.CompassMainActivity;

import java.util.ArrayList;

import app.ids.ViewIds;
import app.ids.StringIds;
import adapters.BindingAdapters;
import app.format.units.DistanceFormatter;
import app.location.AppStrings;
import app.location.CompassLocation;
import app.location2.LocationFormatter;
import app.location2.TextListUtils;
import navigation.CompassHeadingModel;

/**
 * Data binding layout for the location details section of the bottom sheet.
 */
public class BottomSheetLocationBinding extends CompassBindingBase {

    /**
     * Passed to mapBindings as null because this layout declares no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by id rather than by binding tag: mapBindings puts the firstCaption view in
     * slot 13 and the secondCaption view in slot 14, and the private constructor hands both slots
     * to the base class.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.firstCaption, 13);
        viewIdMap.put(ViewIds.secondCaption, 14);
    }

    /**
     * Click listener kept across passes; each click is forwarded to the activity bound last.
     */
    public static class ClickHandler implements View.OnClickListener {
        private CompassMainActivity value;

        /**
         * Returns null for a null handler, so the button is left with no listener at all rather
         * than one with no target.
         */
        public ClickHandler bindHandler(CompassMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onBottomSheetButtonClick(view);
        }
    }

    // Pending change bits; 0x400 marks a full rebind.
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final LinearLayout altitudeRow;
    /**
     * Receives coordinatesText whenever a bit of the 0x451 mask is dirty.
     */
    private final TextView altitudeValue;
    /**
     * Receives the speed text, formatted or the bare placeholder, whenever a bit of the 0x611 mask
     * is dirty.
     */
    private final TextView bearingValue;
    /**
     * The only view driven by waitingVisibility; every other row follows detailsVisibility.
     */
    private final TextView accuracyValue;
    private final TextView latitudeValue;
    private final TextView longitudeValue;
    private final TextView timeValue;
    private final LinearLayout detailsRow;
    /**
     * Created on the first pass that has a handler and reused afterwards; bindHandler only swaps
     * its target.
     */
    private ClickHandler clickHandler;

    /**
     * Inflation entry point: mapBindings collects the layout's views into a 15-slot array, indexed
     * the way the private constructor reads it.
     */
    public BottomSheetLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, viewIdMap));
    }

    /**
     * Turns a model property id into a pending bit and reports whether this layout draws that
     * property; false leaves the change ignored. For example id 94 sets 0x8, which lies in the
     * button mask 0x40d and the visibility mask 0x41d but not in 0x671, so the first stage does
     * not read the location and a later stage has to. Each OR happens under the lock because
     * executeBindings reads and clears the field in the same monitor.
     */
    private boolean invalidateFieldFlag(CompassHeadingModel value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return invalidateFieldFlag((CompassHeadingModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 160:
                this.setLocationInfo((CompassHeadingModel) variable);
                return true;
            case 3:
                setHandler((CompassMainActivity) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 0x2 appears only in the 0x402 mask of the click listener, so a new handler rewires the
     * button and leaves every text and visibility untouched.
     */
    public void setHandler(CompassMainActivity handler) {
        super.mainActions = handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    public void setLocationInfo(CompassHeadingModel viewModel) {
        // Slot 0 is the one A routes to invalidateFieldFlag. Bit 0x1 is in every model mask in
        // executeBindings(), so a new model redoes everything.
        updateRegistration(0, viewModel);
        super.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one step, so a change that lands while this pass
        // runs stays queued for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CompassLocation viewModel = this.viewModel;
        // Read once so the listener stage and the writes see the same handler.
        CompassMainActivity handler = this.mainActions;

        // 0x451 is bits 0x1, 0x10, 0x40 and 0x400, the inputs of the coordinates text; the
        // placeholder string is fetched from resources only then.
        long coordinatesFlags = dirtyFlags & 0x451L;
        String coordinatesPlaceholder;
        if (coordinatesFlags != 0L) {
            int placeholderId = StringIds.coordinatesPlaceholder;
            coordinatesPlaceholder = getRoot().getContext().getString(placeholderId);
        } else {
            coordinatesPlaceholder = null;
        }

        int coordinateFormat;
        Location location;
        String coordinatesText;
        boolean locationMissing;
        boolean permissionGranted;
        String timeText;
        boolean timeMissing;
        boolean providersMissing;
        boolean locationEnabled;
        ArrayList providers;
        // 0x7fd is every input bit except the handler bit 0x2, so a handler-only change skips all
        // model reads.
        if ((dirtyFlags & 0x7fdL) != 0L) {
            if (coordinatesFlags != 0L && viewModel != null) {
                coordinateFormat = viewModel.getCoordinateFormat();
            } else {
                coordinateFormat = 0;
            }
            // 0x671 is the union of the coordinates (0x451), speed (0x611) and altitude (0x471)
            // masks, so the location is fetched once for all three.
            if ((dirtyFlags & 0x671L) != 0L) {
                if (viewModel != null) {
                    location = viewModel.getLocation();
                } else {
                    location = null;
                }
                coordinatesText = coordinatesFlags != 0L
                        ? LocationFormatter.formatCoordinates(getRoot().getContext(), location, coordinatesPlaceholder, coordinateFormat)
                        : null;
                locationMissing = (location == null);
                // 0x2000 records a present location for the speed stage, 0x4000 an absent one.
                if ((dirtyFlags & 0x611L) != 0L) {
                    if (locationMissing) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0x200000000 means a location is present and its altitude is formatted later;
                // 0x400000000 means none.
                if ((dirtyFlags & 0x471L) != 0L) {
                    if (locationMissing) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                coordinatesText = null;
                locationMissing = false;
                location = null;
            }
            // 0x40d is bits 0x1, 0x4, 0x8 and 0x400, the inputs of the button; the permission
            // outcome becomes 0x40000 when granted or 0x20000 when not.
            long permissionFlags = dirtyFlags & 0x40dL;
            if (permissionFlags != 0L) {
                if (viewModel != null) {
                    permissionGranted = viewModel.isPermissionGranted();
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
            // Time text for bits 0x1, 0x100 and 0x400; a null text is flagged so it can be swapped
            // for the missing-value string.
            long timeFlags = dirtyFlags & 0x501L;
            if (timeFlags != 0L) {
                if (viewModel != null) {
                    timeText = viewModel.getTimeText();
                } else {
                    timeText = null;
                }
                timeMissing = (timeText == null);
                if (timeFlags != 0L) {
                    if (timeMissing) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                timeText = null;
                timeMissing = false;
            }
            // Providers for bits 0x1, 0x80 and 0x400; 0x80000 says the list exists and can be
            // joined, 0x100000 that it is null.
            long providersFlags = dirtyFlags & 0x481L;
            if (providersFlags != 0L) {
                if (viewModel != null) {
                    providers = viewModel.getProviders();
                } else {
                    providers = null;
                }
                providersMissing = (providers == null);
                if (providersFlags != 0L) {
                    if (providersMissing) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                providers = null;
                providersMissing = false;
            }
            // Whether location is enabled feeds the visibility mask 0x41d; the 0x10000 marker, set
            // when enabled, lets the permission re-read below run.
            long enabledFlags = dirtyFlags & 0x41dL;
            if (enabledFlags != 0L) {
                if (viewModel != null) {
                    locationEnabled = viewModel.isLocationEnabled();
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
                // With permission granted, the enabled outcome is also kept as 0x1000000 or
                // 0x800000.
                if ((dirtyFlags & 0x40000L) != 0L) {
                    if (locationEnabled) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                locationEnabled = false;
            }
        } else {
            coordinatesText = null;
            providers = null;
            locationMissing = false;
            coordinateFormat = 0;
            location = null;
            permissionGranted = false;
            timeText = null;
            timeMissing = false;
            providersMissing = false;
            locationEnabled = false;
        }

        ClickHandler clickListener;
        // Only rebuilt for the 0x402 bits; with no handler the listener stays null and the button
        // is cleared of any previous one.
        if ((dirtyFlags & 0x402L) != 0L && handler != null) {
            if (clickHandler == null) {
                clickHandler = new ClickHandler();
            }
            clickListener = clickHandler.bindHandler(handler);
        } else {
            clickListener = null;
        }

        String timeDisplayText;
        // With bits of 0x501 dirty, a null time shows the missing-value string from unitText's
        // resources, otherwise the model's text.
        if ((dirtyFlags & 0x501L) != 0L) {
            timeDisplayText = timeMissing
                    ? unitText.getResources().getString(AppStrings.missingValue) : timeText;
        } else {
            timeDisplayText = null;
        }

        // 0x41d differs from 0x40d only by bit 0x10. When only 0x10 is dirty, the permission stage
        // above was skipped and permissionGranted still holds its false default, so this read
        // supplies the real value for the ready test below.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (viewModel != null) {
                permissionGranted = viewModel.isPermissionGranted();
            }
            if ((dirtyFlags & 0x40dL) != 0L) {
                if (permissionGranted) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        // Joined one provider per line only under the 0x80000 marker; a null list is replaced with
        // the missing-list string further down.
        String providersText = (dirtyFlags & 0x80000L) != 0L
                ? TextListUtils.joinWithNewlines(getRoot().getContext(), providers) : null;

        // locationReady is enabled and permission granted together. 0x100400000 carries two
        // markers that later stages test separately, 0x400000 and 0x100000000.
        long readyFlags = dirtyFlags & 0x41dL;
        boolean locationReady;
        int buttonVisibility;
        if (readyFlags != 0L) {
            if (locationEnabled) {
                locationReady = permissionGranted;
            } else {
                locationReady = false;
            }
            if (readyFlags != 0L) {
                if (locationReady) {
                    dirtyFlags |= 0x100400000L;
                } else {
                    dirtyFlags |= 0x80200000L;
                }
            }
            if ((dirtyFlags & 0x40dL) != 0L) {
                dirtyFlags |= locationReady ? 0x4000000L : 0x2000000L;
            }
            // GONE once location is ready, VISIBLE while something is still needed; the fallback 0
            // is never written, since the button is set only under 0x40d.
            buttonVisibility = (dirtyFlags & 0x40dL) != 0L ? locationReady ? View.GONE : View.VISIBLE : 0;
        } else {
            buttonVisibility = 0;
            locationReady = false;
        }

        // With provider inputs dirty, a null list shows the missing-list string instead of joined
        // text.
        if ((dirtyFlags & 0x481L) != 0L) {
            if (providersMissing) {
                providersText = captionText.getResources().getString(AppStrings.missingList);
            }
        } else {
            providersText = null;
        }

        boolean locationShown;
        // When ready, the location is fetched again: if only 0x4 or 0x8 changed, the 0x671 stage
        // did not run and locationMissing would still be false. For example, id 94 changes while
        // enabled and granted with no fix: this block sets locationMissing true, which makes the
        // waiting view visible below.
        if ((dirtyFlags & 0x100400000L) != 0L) {
            if (viewModel != null) {
                location = viewModel.getLocation();
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                locationMissing = (location == null);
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
            // The details count as shown only when ready and a location exists.
            locationShown = (dirtyFlags & 0x100000000L) != 0L && location != null;
        } else {
            locationShown = false;
        }

        // Permission not granted shows the permission text whatever the enabled state; granted but
        // disabled shows the enable-location text; both true leaves null, while the button is
        // hidden anyway.
        String buttonText = (dirtyFlags & 0x40000L) != 0L && !locationEnabled
                ? locationButton.getResources().getString(StringIds.enableLocationText) : null;
        if ((dirtyFlags & 0x40dL) != 0L) {
            if (!permissionGranted) {
                buttonText = locationButton.getResources().getString(StringIds.permissionText);
            }
        } else {
            buttonText = null;
        }

        // waitingForLocation holds when ready but without a fix, and detailsVisibility needs ready
        // plus a fix, so at most one of the two visibilities is VISIBLE. The fallback 0 values are
        // never written, since the views are set under this same mask.
        long visibilityFlags = dirtyFlags & 0x41dL;
        int waitingVisibility;
        int detailsVisibility;
        if (visibilityFlags != 0L) {
            boolean waitingForLocation;
            if (locationReady) {
                waitingForLocation = locationMissing;
            } else {
                waitingForLocation = false;
            }
            if (!locationReady) {
                locationShown = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= waitingForLocation ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x41dL) != 0L) {
                dirtyFlags |= locationShown ? 0x10000000L : 0x8000000L;
            }
            waitingVisibility = waitingForLocation ? View.VISIBLE : View.GONE;
            detailsVisibility = locationShown ? View.VISIBLE : View.GONE;
        } else {
            waitingVisibility = 0;
            detailsVisibility = 0;
        }

        String altitudeText;
        // Formatted only under 0x200000000, when a location exists and an altitude input changed;
        // altitudeUnit stays 0 without a model.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            int altitudeUnit;
            if (viewModel != null) {
                coordinateFormat = viewModel.getCoordinateFormat();
                altitudeUnit = viewModel.getAltitudeUnit();
            } else {
                altitudeUnit = 0;
            }
            altitudeText = LocationFormatter.formatAltitudeWithUnit(getRoot().getContext(), location, altitudeUnit);
        } else {
            altitudeText = null;
        }

        boolean speedUnavailable;
        boolean noSpeed;
        // Under 0x2000 a present fix without a speed reading sets noSpeed. speedUnavailable starts
        // true and drops to noSpeed only when a location exists: a fix with speed gives false and
        // 0x800, while no fix gives true and 0x1000.
        if ((dirtyFlags & 0x2000L) != 0L) {
            boolean hasSpeed = location != null ? location.hasSpeed() : false;
            speedUnavailable = true;
            noSpeed = !hasSpeed;
        } else {
            speedUnavailable = true;
            noSpeed = false;
        }
        long speedFlags = dirtyFlags & 0x611L;
        if (speedFlags != 0L) {
            if (!locationMissing) {
                speedUnavailable = noSpeed;
            }
            if (speedFlags != 0L) {
                dirtyFlags |= speedUnavailable ? 0x1000L : 0x800L;
            }
        } else {
            speedUnavailable = false;
        }

        // With altitude inputs dirty and no location, the missing-value string replaces the
        // altitude text.
        long altitudeFlags = dirtyFlags & 0x471L;
        if (altitudeFlags != 0L) {
            if (locationMissing) {
                altitudeText = valueText.getResources().getString(AppStrings.missingValue);
            }
        } else {
            altitudeText = null;
        }

        float speed = 0.0F;
        // Speed and unit are read only under 0x800, when a location exists and speed inputs
        // changed.
        long speedValueFlags = dirtyFlags & 0x800L;
        int speedUnit;
        if (speedValueFlags != 0L) {
            if (location != null) {
                speed = location.getSpeed();
            }
            if (viewModel != null) {
                speedUnit = viewModel.getSpeedUnit();
            } else {
                speedUnit = 0;
            }
        } else {
            speedUnit = 0;
        }

        String speedPlaceholder;
        String speedText;
        // The placeholder is loaded for both the available (0x800) and unavailable (0x1000)
        // markers, because formatWithUnit also takes it.
        if ((dirtyFlags & 0x1800L) != 0L) {
            int placeholderId = StringIds.speedPlaceholder;
            speedPlaceholder = getRoot().getContext().getString(placeholderId);
            speedText = speedValueFlags != 0L
                    ? DistanceFormatter.formatWithUnit(getRoot().getContext(), Float.valueOf(speed), speedPlaceholder, speedUnit)
                    : null;
        } else {
            speedText = null;
            speedPlaceholder = null;
        }
        long speedTextFlags = dirtyFlags & 0x611L;
        // An unavailable speed shows the bare placeholder instead of the formatted value.
        if (speedTextFlags != 0L) {
            if (speedUnavailable) {
                speedText = speedPlaceholder;
            }
        } else {
            speedText = null;
        }

        // Button visibility and text share the 0x40d mask, so they change together.
        if ((dirtyFlags & 0x40dL) != 0) {
            locationButton.setVisibility(buttonVisibility);
            BindingAdapters.setText(locationButton, buttonText);
        }


        if ((dirtyFlags & 0x402L) != 0) {
            locationButton.setOnClickListener(clickListener);
        }

        // accuracyValue takes waitingVisibility, while every other view here takes
        // detailsVisibility, so the waiting view and the details are never VISIBLE together.
        if ((dirtyFlags & 0x41dL) != 0) {
            altitudeRow.setVisibility(detailsVisibility);
            accuracyValue.setVisibility(waitingVisibility);
            latitudeValue.setVisibility(detailsVisibility);
            longitudeValue.setVisibility(detailsVisibility);
            timeValue.setVisibility(detailsVisibility);
            detailsRow.setVisibility(detailsVisibility);
            captionText.setVisibility(detailsVisibility);
            valueText.setVisibility(detailsVisibility);
            unitText.setVisibility(detailsVisibility);
        }
        // Each remaining write is gated by the mask that built its value, so a value left null
        // because its inputs were clean is never pushed to a view.
        if ((dirtyFlags & 0x451L) != 0) {

            BindingAdapters.setText(altitudeValue, coordinatesText);
        }
        if (speedTextFlags != 0) {

            BindingAdapters.setText(bearingValue, speedText);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            BindingAdapters.setText(captionText, providersText);
        }
        if (altitudeFlags != 0) {

            BindingAdapters.setText(valueText, altitudeText);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            BindingAdapters.setText(unitText, timeDisplayText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings(). The marker bits are never stored here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x400 alone; every input mask in executeBindings
            // contains 0x400, so the next pass rebuilds every value and writes every view.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    private BottomSheetLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the button from slot 1, the two caption views found by id in
        // slots 13 and 14, and three other text views; the slot indices must match the layout's
        // binding tags.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );
        // Clears the tags used to locate the views. locationButton, captionText, valueText
        // and unitText are base-class fields set from the constructor arguments.
        this.locationButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.altitudeRow = (LinearLayout) bindings[10];
        this.altitudeRow.setTag(null);
        this.altitudeValue = (TextView) bindings[11];
        this.altitudeValue.setTag(null);
        this.bearingValue = (TextView) bindings[12];
        this.bearingValue.setTag(null);
        this.accuracyValue = (TextView) bindings[2];
        this.accuracyValue.setTag(null);
        this.latitudeValue = (TextView) bindings[3];
        this.latitudeValue.setTag(null);
        this.longitudeValue = (TextView) bindings[5];
        this.longitudeValue.setTag(null);
        this.timeValue = (TextView) bindings[7];
        this.timeValue.setTag(null);
        this.detailsRow = (LinearLayout) bindings[9];
        this.detailsRow.setTag(null);
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        // Stores this binding on the root view so the framework can find it from that view.
        setRootTag(root);
        // Schedules the first full pass; the initial -1 in dirtyFlags is replaced by 0x400 here.
        invalidateAll();
    }
}
