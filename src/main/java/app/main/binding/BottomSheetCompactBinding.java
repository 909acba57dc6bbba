/*
 * Keeps a compact bottom-sheet layout, one with no button, in step with a location view model.
 * Property changes from the registered model arrive in onFieldChange, which turns each property id
 * into one bit of dirtyFlags; setLocationInfo swaps the model and marks bit 0x1, and invalidateAll
 * replaces the bits with 0x400. executeBindings then takes and clears the bits under the lock and
 * builds each text or visibility only when a bit of its mask is dirty. It records each decided
 * case as a higher marker bit in its local copy and writes only the views whose masks were dirty.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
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
 * Data binding for a variant of the layout without the action button.
 */
public class BottomSheetCompactBinding extends CompassBindingBase {

    /**
     * Passed to mapBindings as null because this layout declares no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views located by id rather than by binding tag: mapBindings puts the firstCaption view in
     * slot 10 and the secondCaption view in slot 11, and the private constructor hands both slots
     * to the base class.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.firstCaption, 10);
        viewIdMap.put(ViewIds.secondCaption, 11);
    }

    // Pending change bits; 0x400 marks a full rebind.
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    /**
     * speedRow, altitudeRow, bearingRow and accuracyRow are written together from
     * detailsVisibility, so the four rows always share one visibility.
     */
    private final LinearLayout speedRow;
    private final LinearLayout altitudeRow;
    private final LinearLayout bearingRow;
    private final LinearLayout accuracyRow;
    /**
     * Receives coordinatesText whenever a bit of the 0x451 mask is dirty.
     */
    private final TextView speedValue;
    /**
     * Receives speedText, either the formatted speed or the bare speed placeholder, whenever a bit
     * of the 0x611 mask is dirty.
     */
    private final TextView altitudeValue;

    /**
     * Inflation entry point: mapBindings collects the layout's views into a 12-slot array, indexed
     * the way the private constructor reads it.
     */
    public BottomSheetCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewIdMap));
    }

    /**
     * Turns a model property id into a pending bit and reports whether this layout draws that
     * property; false leaves the change ignored. The bit decides which views refresh: id 92 sets
     * 0x10, which lies in the coordinates (0x451), speed (0x611), altitude (0x471) and
     * row-visibility (0x41d) masks. Id 108 sets 0x100, found only in the time mask 0x501, so only
     * the time text is redone. Each OR happens under the lock because executeBindings reads and
     * clears the field in the same monitor.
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
     * Only stores the handler in the base class; executeBindings here never reads it, so no dirty
     * bit is set and no rebind is requested.
     */
    public void setHandler(CompassMainActivity handler) {
        super.mainActions = handler;
    }

    /**
     * updateRegistration(0, …) moves the property listener to the new model, so its later changes
     * come through onFieldChange. Bit 0x1 lies in every input mask executeBindings tests, so a new
     * model redraws every view; a null model yields missing-value texts and hidden rows.
     */
    public void setLocationInfo(CompassHeadingModel viewModel) {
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
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one step, so a change that lands while this pass
        // runs stays queued for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CompassLocation viewModel = this.viewModel;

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
        String timeText;
        boolean timeMissing;
        boolean providersMissing;
        boolean locationEnabled;
        ArrayList providers;
        // 0x7fd is every input bit except the handler bit 0x2, so the model is not read at all
        // when no drawn input changed.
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
                // Records for the speed stage whether a location exists: 0x2000 when present,
                // 0x4000 when absent; later stages test 0x2000 before asking hasSpeed().
                if ((dirtyFlags & 0x611L) != 0L) {
                    if (locationMissing) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Same split for the altitude text: 0x2000000 means a location is present and its
                // altitude gets formatted below.
                if ((dirtyFlags & 0x471L) != 0L) {
                    if (locationMissing) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                coordinatesText = null;
                locationMissing = false;
                location = null;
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
                    dirtyFlags |= timeMissing ? 0x400000L : 0x200000L;
                }
            } else {
                timeText = null;
                timeMissing = false;
            }
            // Providers for bits 0x1, 0x80 and 0x400; the 0x20000 marker says the list exists and
            // can be joined.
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
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                providers = null;
                providersMissing = false;
            }
            // Whether location is enabled feeds the row visibility (mask 0x41d); its 0x10000
            // marker is what lets the permission read below run.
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
            } else {
                locationEnabled = false;
            }
        } else {
            coordinatesText = null;
            providers = null;
            locationMissing = false;
            coordinateFormat = 0;
            location = null;
            timeText = null;
            timeMissing = false;
            providersMissing = false;
            locationEnabled = false;
        }

        // Runs only under the 0x2000000 marker, when a location exists and an altitude input
        // changed; altitudeUnit stays 0 otherwise.
        long altitudeFlags = dirtyFlags & 0x2000000L;
        int altitudeUnit;
        if (altitudeFlags != 0L && viewModel != null) {
            coordinateFormat = viewModel.getCoordinateFormat();
            altitudeUnit = viewModel.getAltitudeUnit();
        } else {
            altitudeUnit = 0;
        }

        boolean speedUnavailable;
        String altitudeText;
        // Re-reads the location, and with 0x2000 set records whether it lacks a speed reading; for
        // example a fix whose hasSpeed() is false gives speedUnavailable true and later the
        // placeholder text.
        if ((dirtyFlags & 0x2002000L) != 0L) {
            if (viewModel != null) {
                location = viewModel.getLocation();
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                speedUnavailable = !(location != null ? location.hasSpeed() : false);
            } else {
                speedUnavailable = false;
            }
            altitudeText = altitudeFlags != 0L
                    ? LocationFormatter.formatAltitudeWithUnit(getRoot().getContext(), location, altitudeUnit)
                    : null;
        } else {
            altitudeText = null;
            speedUnavailable = false;
        }

        // With bits of 0x501 dirty, a null time shows the missing-value string from unitText's
        // resources, otherwise the model's text.
        String timeDisplayText = (dirtyFlags & 0x501L) != 0L
                ? timeMissing ? unitText.getResources().getString(AppStrings.missingValue) : timeText
                : null;

        boolean locationReady;
        // Permission is only read under the enabled marker 0x10000; when location is disabled the
        // ready stage below forces false anyway.
        if ((dirtyFlags & 0x10000L) != 0L && viewModel != null) {
            locationReady = viewModel.isPermissionGranted();
        } else {
            locationReady = false;
        }

        // Joined one provider per line only under the 0x20000 marker; a null list is replaced with
        // the missing-list string further down.
        String providersText = (dirtyFlags & 0x20000L) != 0L
                ? TextListUtils.joinWithNewlines(getRoot().getContext(), providers) : null;

        // A missing location also makes speed unavailable. The outcome becomes 0x1000 (show the
        // placeholder) or 0x800 (format the value).
        long speedFlags = dirtyFlags & 0x611L;
        if (speedFlags != 0L) {
            if (locationMissing) {
                speedUnavailable = true;
            }
            if (speedFlags != 0L) {
                if (speedUnavailable) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            speedUnavailable = false;
        }

        // locationReady ends as enabled and permission granted: enabled without permission gives
        // false and the 0x800000 marker, while both true give 0x1000000.
        long readyFlags = dirtyFlags & 0x41dL;
        if (readyFlags != 0L) {
            if (!locationEnabled) {
                locationReady = false;
            }
            if (readyFlags != 0L) {
                if (locationReady) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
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

        // With altitude inputs dirty and no location, the missing-value string replaces the
        // altitude text.
        if ((dirtyFlags & 0x471L) != 0L) {
            if (locationMissing) {
                altitudeText = valueText.getResources().getString(AppStrings.missingValue);
            }
        } else {
            altitudeText = null;
        }

        float speed = 0.0F;
        boolean locationShown;
        // Under 0x800 the speed is taken from the current location; under 0x1000000 the rows count
        // as shown only if a location also exists.
        if ((dirtyFlags & 0x1000800L) != 0L) {
            if (viewModel != null) {
                location = viewModel.getLocation();
            }
            if ((dirtyFlags & 0x800L) != 0L && location != null) {
                speed = location.getSpeed();
            }
            locationShown = (dirtyFlags & 0x1000000L) != 0L && location != null;
        } else {
            locationShown = false;
        }

        String speedPlaceholder;
        // The placeholder serves both markers: formatWithUnit takes it under 0x800, and it replaces
        // the text under 0x1000.
        if ((dirtyFlags & 0x1800L) != 0L) {
            int placeholderId = StringIds.speedPlaceholder;
            speedPlaceholder = getRoot().getContext().getString(placeholderId);
        } else {
            speedPlaceholder = null;
        }

        String speedText;
        // The speed unit comes from the model, or 0 when there is no model.
        if ((dirtyFlags & 0x800L) != 0L) {
            int speedUnit = viewModel != null ? viewModel.getSpeedUnit() : 0;
            speedText = DistanceFormatter.formatWithUnit(getRoot().getContext(), speed, speedPlaceholder, speedUnit);
        } else {
            speedText = null;
        }

        // An unavailable speed shows the bare placeholder instead of the formatted value.
        if ((dirtyFlags & 0x611L) != 0L) {
            if (speedUnavailable) {
                speedText = speedPlaceholder;
            }
        } else {
            speedText = null;
        }

        // The rows are VISIBLE only when location is enabled, permission is granted and a location
        // exists; any failing condition gives GONE. The fallback 0 is never written, since the
        // rows are set under this same mask.
        long visibilityFlags = dirtyFlags & 0x41dL;
        int detailsVisibility;
        if (visibilityFlags != 0L) {
            if (!locationReady) {
                locationShown = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= locationShown ? 0x100000L : 0x80000L;
            }
            detailsVisibility = locationShown ? View.VISIBLE : View.GONE;
        } else {
            detailsVisibility = 0;
        }

        if ((dirtyFlags & 0x41dL) != 0) {
            speedRow.setVisibility(detailsVisibility);
            altitudeRow.setVisibility(detailsVisibility);
            bearingRow.setVisibility(detailsVisibility);
            accuracyRow.setVisibility(detailsVisibility);
        }

        // Each write is gated by the mask that built its value, so a value left null because its
        // inputs were clean is never pushed to a view.
        if ((dirtyFlags & 0x451L) != 0) {


            BindingAdapters.setText(speedValue, coordinatesText);
        }


        if ((dirtyFlags & 0x611L) != 0) {


            BindingAdapters.setText(altitudeValue, speedText);
        }

        if ((dirtyFlags & 0x481L) != 0) {

            BindingAdapters.setText(captionText, providersText);
        }
        if ((dirtyFlags & 0x471L) != 0) {

            BindingAdapters.setText(valueText, altitudeText);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            BindingAdapters.setText(unitText, timeDisplayText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change waits for executeBindings(). Markers are never stored here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    private BottomSheetCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives a null button, since this layout has none, the two caption views
        // found by id in slots 10 and 11, and three other text views; the slot indices must match
        // the layout's binding tags.
        super(bindingComponent, root, 1
                , null
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        // Each tag is cleared once mapBindings has used it to locate the view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.speedRow = (LinearLayout) bindings[1];
        this.speedRow.setTag(null);
        this.altitudeRow = (LinearLayout) bindings[2];
        this.altitudeRow.setTag(null);
        this.bearingRow = (LinearLayout) bindings[5];
        this.bearingRow.setTag(null);
        this.accuracyRow = (LinearLayout) bindings[6];
        this.accuracyRow.setTag(null);
        this.speedValue = (TextView) bindings[8];
        this.speedValue.setTag(null);
        this.altitudeValue = (TextView) bindings[9];
        this.altitudeValue.setTag(null);
        // captionText, valueText and unitText are base-class fields assigned by the super call.
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        // Stores this binding on the root view so the framework can find it from that view.
        setRootTag(root);
        // Schedules the first full pass; the initial -1 in dirtyFlags is replaced by 0x400 here.
        invalidateAll();
    }
}
