/*
 * Binds a compass state model and the main activity to a bar of views: a title and subtitle,
 * heading, accuracy and altitude texts, a bottom bar and a location button. A change to an
 * observed model property sets one bit in a dirty mask. Each rebind snapshots that mask once,
 * reads only the values whose bits are set, and writes only the views that depend on them. The
 * location button either asks for the location permission or opens the location source settings,
 * through two cached click listener classes that forward to the activity. With no model set, every
 * read falls back to null, false or zero.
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
import res.StringIds;
import res.ViewIds;

public class LocationBottomBarBinding extends CompassDetailBinding {
    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The location button is the only view found by resource id, and it goes into slot 10 of
        // the 11-slot bindings array; mapBindings fills the other slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.location_button, 10);
    }

    private final LinearLayout locationLayout;
    private final RelativeLayout bottomBarLayout;
    private final TextView statusText;
    private final TextView distanceText;
    private SnackbarLocationPermissionListener snackbarListener;
    private LocationSourceSettingsListener locationSourceListener;
    /**
     * Starts with every bit set, and the constructor then narrows it to the invalidate-all bit
     * 0x400. Bits 0x1 to 0x200 each mark a new model, the activity or one model property.
     * executeBindings ORs higher bits into its local copy as branch markers.
     */
    private long mDirtyFlags = -1L;

    public LocationBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the 11 views into an array whose indexes the private constructor relies on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LocationBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven of the views go to the parent in its parameter order, for example slot 6 as the
        // button and slot 10 as the fourth text view.
        super(bindingComponent, root, 1
                , (Button) bindings[6]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
        );
        // Each bound view's layout tag is cleared once mapBindings has used it.
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.locationLayout = (LinearLayout) bindings[0];
        this.locationLayout.setTag(null);
        this.bottomBarLayout = (RelativeLayout) bindings[3];
        this.bottomBarLayout.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.distanceText = (TextView) bindings[8];
        this.distanceText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Requests the first rebind with the invalidate-all bit set, so the views are filled even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and it holds the state model from setViewState. A true result
        // marks the change as bound and leads to a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeState((CompassHeadingModel) object, fieldId);
        }
        return false;
    }

    // Each property id of the state model marks its own dirty bit.
    private boolean onChangeState(CompassHeadingModel State, int fieldId) {
        // Property id 0 means the whole model changed, so it sets the same bit 0x1 as replacing
        // the model. Every mask in executeBindings contains 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 158) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id returns false, and no rebind follows.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so pending bits are replaced. 0x400 lies in every mask of
            // executeBindings, so the next pass recomputes and rewrites every view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including ones raised by property changes since the last pass, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids 160 and 98 are the two layout variables. Any other id is refused with false and
        // changes nothing.
        if (160 == variableId) {
            setViewState((CompassHeadingModel) variable);
        } else if (98 == variableId) {
            setMainModel((CompassMainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainModel(CompassMainActivity MainModel) {
        this.mMainModel = MainModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setViewState(CompassHeadingModel State) {
        // updateRegistration moves the property listener in slot 0 from the old model to the new
        // one, so later property changes reach onChangeState. Bit 0x1 then makes every view
        // recompute.
        updateRegistration(0, State);
        this.mViewState = State;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a property change during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CompassHeadingModel state = mViewState;
        CompassMainActivity mainModel = mMainModel;
        // 0 is View.VISIBLE, and the 8 used below is View.GONE.
        int visible = 0;
        float heading = 0.0F;
        Float displayHeading;
        boolean hasLocationPermission;
        boolean useTrueNorth;
        Double altitude;
        int sensorAccuracy;
        // 0x7ff covers all eleven low bits, so any change enters this block. Each value is read
        // only when its own mask is hit. For example, altitude is read for 0x601, which means
        // invalidate-all, property 97 or a new model.
        if ((0x7ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x581L) != 0L && state != null) {
                heading = state.getHeading();
            }
            if ((dirtyFlags & 0x4c1L) != 0L && state != null) {
                displayHeading = state.getDisplayHeading();
            } else {
                displayHeading = null;
            }
            // Permission feeds both the visibility chain under mask 0x4f1 and the click listener
            // under mask 0x413. The high bits set here are branch markers for later in this same
            // pass: 0x400000 lets isLocationEnabled be read only when permission is held.
            if ((dirtyFlags & 0x4f3L) != 0L) {
                if (state != null) {
                    hasLocationPermission = state.hasLocationPermission();
                } else {
                    hasLocationPermission = false;
                }
                if ((dirtyFlags & 0x4f1L) != 0L) {
                    if (hasLocationPermission) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x413L) != 0L) {
                    if (hasLocationPermission) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                hasLocationPermission = false;
            }
            if ((dirtyFlags & 0x601L) != 0L && state != null) {
                altitude = state.getAltitude();
            } else {
                altitude = null;
            }
            if ((dirtyFlags & 0x5c1L) != 0L && state != null) {
                sensorAccuracy = state.getSensorAccuracy();
            } else {
                sensorAccuracy = 0;
            }
            // True north is read for the title mask 0x40d. Bit 0x40000000 records that it is on,
            // so the geomagnetic field is checked only in that case.
            long trueNorthFlags = dirtyFlags & 0x40dL;
            if (trueNorthFlags != 0L) {
                if (state != null) {
                    useTrueNorth = state.isUseTrueNorth();
                } else {
                    useTrueNorth = false;
                }
                if (trueNorthFlags != 0L) {
                    if (useTrueNorth) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                useTrueNorth = false;
            }
        } else {
            displayHeading = null;
            altitude = null;
            hasLocationPermission = false;
            sensorAccuracy = 0;
            useTrueNorth = false;
        }
        boolean accuracyShown = true;
        boolean trueNorthAvailable;
        // Example: with true north on and a geomagnetic field present, this is true. With true
        // north off, the field is never checked and this is false.
        if ((0x40000000L & dirtyFlags) != 0L
                && (state != null ? state.getGeomagneticField() : null) != null) {
            trueNorthAvailable = true;
        } else {
            trueNorthAvailable = false;
        }
        SnackbarLocationPermissionListener permissionListener;
        View.OnClickListener listener;
        // Bit 0x800000 (no permission) and bit 0x1000000 (permission) each build or reuse one
        // cached listener bound to the activity. With no activity, both listeners stay null.
        if ((dirtyFlags & 0x1800000L) != 0L) {
            if ((0x800000L & dirtyFlags) != 0L && mainModel != null) {
                SnackbarLocationPermissionListener snackbar = snackbarListener;
                if (snackbar == null) {
                    snackbar = new SnackbarLocationPermissionListener();
                    snackbarListener = snackbar;
                }
                permissionListener = snackbar.setValue(mainModel);
            } else {
                permissionListener = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0L && mainModel != null) {
                LocationSourceSettingsListener settings = locationSourceListener;
                if (settings == null) {
                    settings = new LocationSourceSettingsListener();
                    locationSourceListener = settings;
                }
                listener = settings.setValue(mainModel);
            } else {
                listener = null;
            }
        } else {
            listener = null;
            permissionListener = null;
        }
        boolean locationEnabled;
        // Bit 0x400000 is set only on the permission branch, so location can count as enabled only
        // when permission was granted.
        if ((dirtyFlags & 0x400000L) != 0L && state != null) {
            locationEnabled = state.isLocationEnabled();
        } else {
            locationEnabled = false;
        }
        int bottomBarVisibility;
        int buttonVisibility;
        if ((dirtyFlags & 0x4f1L) != 0L) {
            // Without permission, locationEnabled is forced to false whatever the model reports.
            if (!hasLocationPermission) {
                locationEnabled = false;
            }
            if ((dirtyFlags & 0x431L) != 0L) {
                dirtyFlags |= locationEnabled ? 268439552L : 134219776L;
            }
            if ((dirtyFlags & 0x4f1L) != 0L) {
                if (locationEnabled) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x431L) != 0L) {
                // Example: with permission granted and location enabled, the bottom bar gets 0
                // (shown) and the button gets 8 (gone). In every other case the bar is hidden and
                // the button is shown.
                bottomBarVisibility = locationEnabled ? 0 : 8;
                if (locationEnabled) {
                    buttonVisibility = 8;
                } else {
                    buttonVisibility = 0;
                }
            } else {
                bottomBarVisibility = 0;
                buttonVisibility = 0;
            }
        } else {
            locationEnabled = false;
            bottomBarVisibility = 0;
            buttonVisibility = 0;
        }
        // Without the permission the button asks for it, otherwise it opens the location settings.
        if ((dirtyFlags & 0x413L) != 0L) {
            if (!hasLocationPermission) {
                listener = permissionListener;
            }
        } else {
            // Outside mask 0x413 the button listener is not written below, so this value is never
            // used.
            listener = null;
        }
        long titleFlags = dirtyFlags & 0x40dL;
        String title;
        String subtitle;
        if (titleFlags != 0L) {
            // True north in use but with no geomagnetic field counts as unavailable, so the plain
            // north strings are chosen.
            if (!useTrueNorth) {
                trueNorthAvailable = false;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= trueNorthAvailable ? 67125248L : 33562624L;
            }
            // Title and subtitle take opposite strings. When true north is available the title
            // reads the true-north string and the subtitle the plain one; otherwise it is the
            // reverse.
            subtitle = subtitleText.getResources().getString(
                    trueNorthAvailable ? StringIds.compass_title_north : StringIds.compass_title_true_north);
            title = titleText.getResources().getString(
                    trueNorthAvailable ? StringIds.compass_title_true_north : StringIds.compass_title_north);
        } else {
            title = null;
            subtitle = null;
        }
        boolean headingShown;
        // Bit 0x100000 means location is enabled. The display heading is read again here because
        // the earlier read ran only for mask 0x4c1.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (state != null) {
                displayHeading = state.getDisplayHeading();
            }
            if (displayHeading != null) {
                headingShown = true;
            } else {
                headingShown = false;
            }
        } else {
            headingShown = false;
        }
        long headingFlags = dirtyFlags & 0x4f1L;
        // The heading counts as shown only when location is enabled and the display heading is
        // non-null. In that case bit 0x40000 allows the accuracy check.
        if (headingFlags != 0L) {
            if (!locationEnabled) {
                headingShown = false;
            }
            if (headingFlags != 0L) {
                if (headingShown) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            headingShown = false;
        }
        // Example: accuracy 3, heading 12.5 and location enabled keep accuracyShown true, so the
        // status text gets visibility 0. Accuracy 0 turns it to 8.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (state != null) {
                sensorAccuracy = state.getSensorAccuracy();
            }
            if (sensorAccuracy == 0) {
                accuracyShown = false;
            }
        } else {
            accuracyShown = false;
        }
        long statusFlags = dirtyFlags & 0x4f1L;
        int statusVisibility;
        if (statusFlags != 0L) {
            if (!headingShown) {
                accuracyShown = false;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= accuracyShown ? 65536L : 32768L;
            }
            statusVisibility = !accuracyShown ? 8 : visible;
        } else {
            statusVisibility = 0;
        }
        // Each view write is guarded by the same mask that decided its value, so an unrelated
        // property change leaves that view untouched.
        if ((dirtyFlags & 0x431L) != 0L) {
            this.button.setVisibility(buttonVisibility);
            bottomBarLayout.setVisibility(bottomBarVisibility);
        }
        if ((dirtyFlags & 0x413L) != 0L) {
            this.button.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x40dL) != 0L) {
            // Title and subtitle are written together because both come from the same true-north
            // decision.
            BindingAdapters.setAnimatedText(titleText, title);
            BindingAdapters.setAnimatedText(subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x4f1L) != 0L) {
            statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x4c1L) != 0L) {
            // The display heading and accuracy feed the status and value texts. The plain heading
            // and accuracy feed the distance and unit texts below.
            BindingAdapters.setQuantityText(statusText, displayHeading, sensorAccuracy);
            BindingAdapters.setFloatText(valueText, displayHeading, sensorAccuracy);
        }
        if ((dirtyFlags & 0x581L) != 0L) {
            BindingAdapters.setQuantityText(distanceText, heading, sensorAccuracy);
            BindingAdapters.setFloatText(unitText, heading, sensorAccuracy);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            // Altitude is null when the model is missing or mask 0x601 was not hit.
            BindingAdapters.setDoubleText(hintText, altitude);
        }
    }

    /**
     * Cached per binding and reused across passes. setValue returns null for a null activity,
     * which leaves the button with no click listener. onClick passes the clicked view on to the
     * activity.
     */
    public static class SnackbarLocationPermissionListener implements View.OnClickListener {
        private CompassMainActivity value;

        public SnackbarLocationPermissionListener setValue(CompassMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.showSnackbarLocationPermission(view);
        }
    }

    public static class LocationSourceSettingsListener implements View.OnClickListener {
        private CompassMainActivity value;

        /**
         * Same contract as the permission listener, but a click opens the location source settings
         * through the activity.
         */
        public LocationSourceSettingsListener setValue(CompassMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.showLocationSourceSettings(view);
        }
    }
}
