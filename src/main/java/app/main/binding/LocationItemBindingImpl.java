/*
 * Binds the full location item layout to the view data and a CompassMainActivity handler. Setters
 * and property callbacks only OR bits into dirtyFlags and request a rebind. executeBindings()
 * takes and clears those bits, derives showDetails as enabled && allowed, and rewrites only the
 * views whose mask matches. When showDetails holds, the label, value, items and location views are
 * visible and the bottom sheet button is gone. Otherwise it is the reverse, and the button text
 * says which condition failed. Two reusable click listener objects route button clicks to the
 * handler.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;

import java.util.ArrayList;

import app.location.CompassLocation;
import navigation.CompassHeadingModel;
import resources.Strings;

public class LocationItemBindingImpl extends LocationBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Only the visibility of this view and of labelView is bound, and it follows the details
     * state.
     */
    private final TextView valueView;

    private final TextView labelView;

    private final LinearLayoutCompat rootLayout;

    /**
     * Guarded by synchronized(this). 0x1 is the whole view data and 0x2 the handler. 0x4, 0x8,
     * 0x10 and 0x20 are view data properties 95, 94, 92 and 5. 0x40 is a full pass. Higher bits
     * are set only on the local copy in executeBindings().
     */
    private long dirtyFlags;

    /**
     * Created once on first use and rebound whenever the handler bit or a full pass is dirty.
     */
    private BottomSheetClickListener bottomSheetListener;

    private LocationMoreClickListener locationMoreListener;

    public LocationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects seven views; indices 0 to 6 are the root, bottom sheet button,
        // label, location text, value, items text and more button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LocationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the view data, the only observable registered here.
        super(bindingComponent, root, 1, (Button) bindings[6], (Button) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
        // Every bit set, so nothing counts as up to date. invalidateAll() below replaces this with 0x40.
        this.dirtyFlags = -1L;
        this.locationMoreButton.setTag(null);
        this.bottomSheetButton.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[4];
        this.valueView.setTag(null);
        this.itemsView.setTag(null);
        this.locationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is part of every mask in executeBindings(), so the next pass
            // rewrites every view.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {

        // Only local field 0, registered by setViewData, is observed; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onViewDataChanged((CompassHeadingModel) object, fieldId);
    }

    // Maps the observed property ids of the view data to dirty bits.
    private boolean onViewDataChanged(CompassHeadingModel model, int fieldId) {
        // Property id 0 marks the whole view data dirty; unknown ids return false without touching
        // dirtyFlags.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 160 sets the view data and 98 the handler; other ids return false.
        if (160 == variableId) {
            setViewData((CompassHeadingModel) variable);
        }
        else if (98 == variableId) {
            setHandler((CompassMainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(CompassMainActivity handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 0x2 is part of mask 0x42 only, so a new handler rebinds the two button listeners
            // and nothing else.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setViewData(CompassHeadingModel viewData) {
        // Switches observation to the new view data, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, viewData);
        this.mViewData = viewData;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so changes made during the pass
            // schedule a new one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompassLocation viewData = this.mViewData;
        CompassMainActivity handler = this.mHandler;
        String noText = null;
        int visible = 0;
        Location location;
        boolean allowed;
        ArrayList items;
        boolean enabled;
        // With null view data every read falls back to false or null: details become GONE and the
        // bottom sheet button becomes VISIBLE with the locationNotAllowed text.
        if ((0x7dL & dirty) != 0L) {
            // Location is read for the whole view data, property 92 or a full pass. Allowed (mask
            // 0x4d) is read for properties 94 and 95, and items for property 5.
            if ((dirty & 0x51L) != 0L && viewData != null) {
                location = viewData.getLocation();
            } else {
                location = null;
            }
            long allowedDirty = dirty & 0x4dL;
            if (allowedDirty != 0L) {
                if (viewData != null) {
                    allowed = viewData.isLocationAllowed();
                } else {
                    allowed = false;
                }
                if (allowedDirty != 0L) {
                    if (allowed) {
                        dirty |= 0x10000L;
                    } else {
                        dirty |= 0x8000L;
                    }
                }
            } else {
                allowed = false;
            }
            items = (dirty & 0x61L) != 0L && viewData != null ? viewData.getItems() : null;
            // Enabled is read for every model bit except property 5; local bits 0x1000 and 0x800
            // record enabled and not enabled.
            long enabledDirty = dirty & 0x5dL;
            if (enabledDirty != 0L) {
                if (viewData != null) {
                    enabled = viewData.isLocationEnabled();
                } else {
                    enabled = false;
                }
                if (enabledDirty != 0L) {
                    if (enabled) {
                        dirty |= 0x1000L;
                    } else {
                        dirty |= 0x800L;
                    }
                }
                if ((dirty & 0x10000L) != 0L) {
                    dirty |= enabled ? 262144L : 131072L;
                }
            } else {
                enabled = false;
            }
        } else {
            location = null;
            items = null;
            allowed = false;
            enabled = false;
        }
        View.OnClickListener handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener;
        View.OnClickListener handlerOnLocationMoreClickAndroidViewViewOnClickListener;
        // Both listeners are rebuilt only for handler or full-pass changes; without a handler both
        // buttons get null.
        if ((dirty & 0x42L) != 0L && handler != null) {
            handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener = (((this.bottomSheetListener == null) ? (this.bottomSheetListener = new BottomSheetClickListener()) : this.bottomSheetListener).bind(handler));
            handlerOnLocationMoreClickAndroidViewViewOnClickListener = (((this.locationMoreListener == null) ? (this.locationMoreListener = new LocationMoreClickListener()) : this.locationMoreListener).bind(handler));
        } else {
            handlerOnLocationMoreClickAndroidViewViewOnClickListener = null;
            handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener = null;
        }
        // When only property 92 changed, allowed was skipped above and still reads false. If the
        // view data is enabled, allowed is read here so showDetails uses the real value.
        if ((0x1000L & dirty) != 0L) {
            if (viewData != null) {
                allowed = viewData.isLocationAllowed();
            }
            if ((dirty & 0x4dL) != 0L) {
                if (allowed) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
        }
        boolean showDetails;
        int detailsVisibility;
        int bottomSheetButtonVisibility;
        // showDetails equals enabled && allowed.
        if ((dirty & 0x5dL) != 0L) {
            if (enabled) {
                showDetails = allowed;
            } else {
                showDetails = false;
            }
            if ((dirty & 0x4dL) != 0L) {
                dirty |= showDetails ? 1049600L : 524800L;
            }
            if ((dirty & 0x5dL) != 0L) {
                if (showDetails) {
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x2000L;
                }
            }
            // Details and the bottom sheet button exclude each other: showDetails true gives
            // VISIBLE and GONE, false gives GONE and VISIBLE.
            if ((dirty & 0x4dL) != 0L) {
                if (showDetails) {
                    detailsVisibility = View.VISIBLE;
                } else {
                    detailsVisibility = View.GONE;
                }
                if (showDetails) {
                    bottomSheetButtonVisibility = View.GONE;
                } else {
                    bottomSheetButtonVisibility = View.VISIBLE;
                }
            } else {
                detailsVisibility = 0;
                bottomSheetButtonVisibility = 0;
            }
        } else {
            showDetails = false;
            detailsVisibility = 0;
            bottomSheetButtonVisibility = 0;
        }
        int locationAvailable;
        // Location is read again because the first block read it only under mask 0x51. For
        // example, a change to property 94 alone still needs it for the more button.
        if ((0x4000L & dirty) != 0L) {
            if (viewData != null) {
                location = viewData.getLocation();
            }
            if (location != null) {
                locationAvailable = 1;
            } else {
                locationAvailable = 0;
            }
        } else {
            locationAvailable = 0;
        }
        // The not-enabled text applies only when allowed (local bit 0x10000) and not enabled.
        String notEnabledText = (dirty & 0x10000L) != 0L && !enabled ? this.bottomSheetButton.getResources().getString(Strings.locationNotEnabled) : null;
        long moreDirty = dirty & 0x5dL;
        int locationMoreVisibility;
        if (moreDirty != 0L) {
            if (!showDetails) {
                locationAvailable = 0;
            }
            if (moreDirty != 0L) {
                dirty |= locationAvailable != 0 ? 256L : 128L;
            }
            // visible is 0, the value of View.VISIBLE. The more button therefore shows only when
            // details show and a location exists; otherwise it is GONE.
            locationMoreVisibility = locationAvailable == 0 ? View.GONE : visible;
        } else {
            locationMoreVisibility = 0;
        }
        long textDirty = dirty & 0x4dL;
        // Not allowed gives the locationNotAllowed text, allowed but not enabled gives
        // locationNotEnabled, and allowed and enabled gives null.
        String bottomSheetButtonText = textDirty != 0L ? !allowed ? this.bottomSheetButton.getResources().getString(Strings.locationNotAllowed) : notEnabledText : noText;
        if ((dirty & 0x5dL) != 0L) {
            this.locationMoreButton.setVisibility(locationMoreVisibility);
        }
        if ((dirty & 0x42L) != 0L) {
            this.locationMoreButton.setOnClickListener(handlerOnLocationMoreClickAndroidViewViewOnClickListener);
            this.bottomSheetButton.setOnClickListener(handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener);
        }
        // Button visibility and text and the four detail views change together, for the whole view
        // data, properties 94 and 95 or a full pass.
        if (textDirty != 0L) {
            this.bottomSheetButton.setVisibility(bottomSheetButtonVisibility);
            adapters.BindingAdapters.setText(this.bottomSheetButton, bottomSheetButtonText);
            this.labelView.setVisibility(detailsVisibility);
            this.valueView.setVisibility(detailsVisibility);
            this.itemsView.setVisibility(detailsVisibility);
            this.locationView.setVisibility(detailsVisibility);
        }
        // Items and location text are written only when their own property bit, the whole view
        // data or a full pass is dirty.
        if ((0x61L & dirty) != 0L) {
            BindingAdapters.setListText(this.itemsView, items);
        }
        if ((dirty & 0x51L) != 0L) {
            BindingAdapters.setLocationText(this.locationView, location);
        }
    }

    public static class BottomSheetClickListener implements android.view.View.OnClickListener {
        private CompassMainActivity value;
        /**
         * Stores the handler and returns null for a null one, so the button is left without a
         * listener.
         */
        public BottomSheetClickListener bind(CompassMainActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBottomSheetButtonClick(view);
        }
    }

    public static class LocationMoreClickListener implements android.view.View.OnClickListener {
        private CompassMainActivity value;
        public LocationMoreClickListener bind(CompassMainActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onLocationMoreClick(view);
        }
    }

}
