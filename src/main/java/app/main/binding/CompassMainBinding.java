/*
 * Binds a compass heading model and its activity to a layout of eleven views, refreshing only the
 * views whose inputs changed. Model property changes, setState and setHandler each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes the flags under the lock, reads
 * only the model values whose masks were hit, records branch outcomes in higher bits and applies
 * each view update behind the same mask. The location button's visibility and click listener
 * depend on whether there is a fix and a location, and the two header labels swap when an adjusted
 * heading is in use.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;

import navigation.CompassHeadingModel;
import resources.StringIds;
import resources.ViewIds;

public class CompassMainBinding extends AppBarSubBarBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Puts the captionText view id at slot 10 of the bindings array, so mapBindings finds that
     * view by its id instead of by a binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(ViewIds.captionText, 10);
    }
    /**
     * One bit per input: 0x1 for a replaced or wholly changed model, 0x2 for the handler, 0x4 up
     * to 0x200 for model field ids 158, 157, 94, 95, 117, 44, 112 and 97 in that order, and 0x400
     * for full invalidation. Bits from 0x1000 up are set only inside executeBindings. The -1 start
     * is replaced by 0x400 in the constructor.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout containerLayout;
    private final RelativeLayout relativeLayout;
    private final TextView primaryText;
    private final TextView secondaryText;
    private LocationPermissionClickListener locationPermissionListener;
    private LocationSettingsClickListener locationSettingsListener;

    public CompassMainBinding(DataBindingComponent bindingComponent, View root) {
        // The index of each of the eleven views in the returned array is the slot used by the
        // private constructor below.
        this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));

    }
    private CompassMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 6, 1, 2, 10, 4, 7 and 9 in that order. Every view found by
        // binding tag then has its tag cleared, and invalidateAll schedules the first full bind.
        super(bindingComponent, root, 1
                , (Button) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[10], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[9]
                );
        this.locationButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[3];
        this.relativeLayout.setTag(null);
        this.primaryText = (TextView) bindings[5];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[8];
        this.secondaryText.setTag(null);
        this.distanceView.setTag(null);
        this.speedView.setTag(null);
        this.accuracyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model is registered, as local field 0 in setState, so any other local field id
        // is ignored.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((CompassHeadingModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(CompassHeadingModel ViewModel, int fieldId) {
        // Each model field id sets its own bit; an unknown id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompassHeadingModel viewModel = this.state;
        CompassMainActivity handler = this.handler;
        float heading = 0f;
        Float nullableDisplayHeading;
        boolean hasFix;
        boolean useTrueNorth;
        Double altitude;
        int sensorAccuracy;

        // The upper flag bits record which way each condition went during this pass.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is the set of inputs behind one value. For example, 0x581 is 0x400, 0x100,
            // 0x80 and 0x1, so the heading is re-read only after invalidation, model replacement,
            // or a change to field 112 or 44.
            if ((dirtyFlags & 0x581L) != 0 && viewModel != null) {
                heading = viewModel.getHeading();
            }
            if ((dirtyFlags & 0x4c1L) != 0 && viewModel != null) {
                nullableDisplayHeading = viewModel.getDisplayHeading();
            }
            else {
                nullableDisplayHeading = null;
            }
            if ((dirtyFlags & 0x4f3L) != 0) {
                // A null model counts as having no fix. The outcome is stored as 0x400000 or
                // 0x200000 for the visibility logic, and as 0x1000000 or 0x800000 for the click
                // listener.
                hasFix = viewModel != null && viewModel.hasFix();
                if ((dirtyFlags & 0x4f1L) != 0) {
                    if (hasFix) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x413L) != 0) {
                    if (hasFix) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            else {
                hasFix = false;
            }
            if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                altitude = viewModel.getAltitude();
            }
            else {
                altitude = null;
            }
            if ((dirtyFlags & 0x5c1L) != 0 && viewModel != null) {
                sensorAccuracy = viewModel.getSensorAccuracy();
            }
            else {
                sensorAccuracy = 0;
            }
            if ((dirtyFlags & 0x40dL) != 0) {
                // A null model counts as not using true north; 0x40000000 marks true north, so the
                // adjusted heading is only queried in that case.
                useTrueNorth = viewModel != null && viewModel.isUseTrueNorth();
                if (useTrueNorth) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            else {
                useTrueNorth = false;
            }
        }
        else {
            // With no input bit set nothing is read, and every view update below is skipped,
            // because each of their masks also misses.
            nullableDisplayHeading = null;
            altitude = null;
            hasFix = false;
            sensorAccuracy = 0;
            useTrueNorth = false;
        }

        // True only when true north is in use and the model reports a non-null adjusted heading; a
        // null model gives false.
        boolean hasAdjustedHeading = (dirtyFlags & 0x40000000L) != 0
                && viewModel != null && viewModel.getAdjustedHeading() != null;

        LocationPermissionClickListener permissionListener = null;
        View.OnClickListener buttonListener = null;
        // Each listener object is created once and reused. With no handler, both listener locals
        // stay null.
        if ((dirtyFlags & 0x1800000L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0 && handler != null) {
                if (locationPermissionListener == null) {
                    locationPermissionListener = new LocationPermissionClickListener();
                }
                permissionListener = locationPermissionListener.setActions(handler);
            }
            if ((dirtyFlags & 0x1000000L) != 0 && handler != null) {
                if (locationSettingsListener == null) {
                    locationSettingsListener = new LocationSettingsClickListener();
                }
                buttonListener = locationSettingsListener.setActions(handler);
            }
        }

        boolean hasLocation;
        // Location is only queried when a fix was recorded, so with no fix hasLocation is false.
        if ((dirtyFlags & 0x400000L) != 0 && viewModel != null) {
            hasLocation = viewModel.hasLocation();
        }
        else {
            hasLocation = false;
        }
        int contentVisibility;
        int buttonVisibility;
        if ((dirtyFlags & 0x4f1L) != 0) {
            if (!hasFix) {
                hasLocation = false;
            }
            if ((dirtyFlags & 0x431L) != 0) {
                dirtyFlags |= hasLocation ? 0x10001000L : 0x8001000L;
            }
            if (hasLocation) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
            // Content and button exclude each other: with a location the content layout shows and
            // the button hides, otherwise the reverse.
            if ((dirtyFlags & 0x431L) != 0) {
                contentVisibility = hasLocation ? View.VISIBLE : View.GONE;
                buttonVisibility = hasLocation ? View.GONE : View.VISIBLE;
            }
            else {
                contentVisibility = 0;
                buttonVisibility = 0;
            }
        }
        else {
            hasLocation = false;
            contentVisibility = 0;
            buttonVisibility = 0;
        }

        // Without a fix the button asks for the location permission instead.
        if ((dirtyFlags & 0x413L) != 0) {
            // With a fix, the settings listener chosen above stays in place. When the mask misses,
            // the listener is null but is not applied either.
            if (!hasFix) {
                buttonListener = permissionListener;
            }
        }
        else {
            buttonListener = null;
        }

        String titleText;
        String subtitleText;
        // An adjusted heading counts only under true north. Example: with true north on and a
        // non-null adjusted heading, titleView gets the subtitleLabel string and subtitleView gets
        // the titleLabel string; in every other case each view keeps its own label.
        if ((dirtyFlags & 0x40dL) != 0) {
            if (!useTrueNorth) {
                hasAdjustedHeading = false;
            }
            dirtyFlags |= hasAdjustedHeading ? 0x4004000L : 0x2002000L;
            // The two labels swap places when an adjusted heading is in use.
            subtitleText = this.subtitleView.getResources().getString(hasAdjustedHeading ? StringIds.titleLabel : StringIds.subtitleLabel);
            titleText = this.titleView.getResources().getString(hasAdjustedHeading ? StringIds.subtitleLabel : StringIds.titleLabel);
        }
        else {
            titleText = null;
            subtitleText = null;
        }

        boolean showDisplayHeading;
        // The display heading is read again here because the earlier read happens only when mask
        // 0x4c1 was hit, while this path follows from the location outcome.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                nullableDisplayHeading = viewModel.getDisplayHeading();
            }
            showDisplayHeading = nullableDisplayHeading != null;
        }
        else {
            showDisplayHeading = false;
        }
        if ((dirtyFlags & 0x4f1L) != 0) {
            if (!hasLocation) {
                showDisplayHeading = false;
            }
            if (showDisplayHeading) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        else {
            showDisplayHeading = false;
        }

        // A sensor accuracy of 0 hides the primary text. Example: with a fix and a location, a
        // display heading of 12.5 and accuracy 0 give View.GONE, while the same values with
        // accuracy 3 give View.VISIBLE.
        boolean hasAccuracy = true;
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                sensorAccuracy = viewModel.getSensorAccuracy();
            }
            if (sensorAccuracy == 0) {
                hasAccuracy = false;
            }
        }
        else {
            hasAccuracy = false;
        }
        int displayHeadingVisibility;
        if ((dirtyFlags & 0x4f1L) != 0) {
            if (!showDisplayHeading) {
                hasAccuracy = false;
            }
            dirtyFlags |= hasAccuracy ? 0x10000L : 0x8000L;
            displayHeadingVisibility = hasAccuracy ? View.VISIBLE : View.GONE;
        }
        else {
            displayHeadingVisibility = 0;
        }

        // Each update is guarded by the mask of its inputs, so views whose inputs did not change
        // are left untouched.
        if ((dirtyFlags & 0x431L) != 0) {
            this.locationButton.setVisibility(buttonVisibility);
            this.relativeLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x413L) != 0) {
            this.locationButton.setOnClickListener(buttonListener);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            BindingAdapters.setAnimatedText(this.titleView, titleText);
            BindingAdapters.setAnimatedText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x4f1L) != 0) {
            this.primaryText.setVisibility(displayHeadingVisibility);
        }
        // The display heading, which may be null, is written with the sensor accuracy to two
        // views; the raw heading is written to two others below, and the nullable altitude to one.
        if ((dirtyFlags & 0x4c1L) != 0) {
            BindingAdapters.setQuantityText(this.primaryText, nullableDisplayHeading, sensorAccuracy);
            BindingAdapters.setFloatText(this.distanceView, nullableDisplayHeading, sensorAccuracy);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            BindingAdapters.setQuantityText(this.secondaryText, heading, sensorAccuracy);
            BindingAdapters.setFloatText(this.speedView, heading, sensorAccuracy);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            BindingAdapters.setDoubleText(this.accuracyView, altitude);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags instead of ORing them, so a single bit stands for a full
            // refresh; every mask in executeBindings includes 0x400.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 160 selects the model and 98 the handler; any other id returns false, leaving the
        // variable unset.
        boolean variableSet = true;
        if (160 == variableId) {
            setState((CompassHeadingModel) variable);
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
    public void setHandler(CompassMainActivity Handler) {
        // Of the view-update masks, bit 0x2 appears only in 0x413, so a new handler rebinds only
        // the button's click listener.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setState(CompassHeadingModel ViewModel) {
        // updateRegistration watches the new model as local field 0 in place of the old one, so
        // its property changes reach onFieldChange; bit 0x1 then makes every model-derived mask
        // fire.
        updateRegistration(0, ViewModel);
        this.state = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }


    public static class LocationSettingsClickListener implements android.view.View.OnClickListener{
		private CompassMainActivity activity;
		/**
		 * Stores the activity and returns this listener, or null for a null activity, so the
		 * button then gets no listener.
		 */
		public LocationSettingsClickListener setActions(CompassMainActivity activity) {
			this.activity = activity;
			return (activity == null) ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			activity.showLocationSourceSettings(arg0);
		}
    }public static class LocationPermissionClickListener implements android.view.View.OnClickListener{
		private CompassMainActivity activity;
		/**
		 * Same contract as LocationSettingsClickListener.setActions: returns null when no activity
		 * is given.
		 */
		public LocationPermissionClickListener setActions(CompassMainActivity activity) {
			this.activity = activity;
			return (activity == null) ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			activity.showSnackbarLocationPermission(arg0);
		}
    }
}
