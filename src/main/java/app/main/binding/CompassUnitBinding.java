/*
 * Binds a CompassHeadingModel and a CompassMainActivity click handler onto a CompassUnit view.
 * Setters and observer callbacks only OR bits into the lock-guarded dirtyFlags mask and request a
 * rebind. executeBindings later takes and clears that mask, re-reads just the model getters whose
 * bits are set, and pushes those values into the CompassUnit. Bit 0x1 marks a new model, 0x4 a new
 * handler, and 0x8 through 0x8000 single model properties. 0x10000 is the invalidateAll bit; every
 * mask includes it, so a full invalidation refreshes everything.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.compassunit.CompassUnit;
import com.lorvonix.compass.main.CompassMainActivity;

import navigation.CompassHeadingModel;

public class CompassUnitBinding extends CardLocationBaseBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds the two views through their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Created lazily on the first pass with a non-null handler and then reused; each pass just
     * re-points it at the current handler.
     */
    private ClickListener clickListener;

    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x10000;
     * every later read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1;

    public CompassUnitBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two binding slots from the root; the private constructor casts slot 1 to
        // CompassUnit and slot 0 to a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private boolean onCardViewChanged(LocationBaseBinding obj, int fieldId) {
        // Only field id 0 marks bit 0x2 and reports a change; any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // field ids are the generated BR constants
    private boolean onViewModelChanged(CompassHeadingModel obj, int fieldId) {
        // Each recognised property id sets its own bit so executeBindings re-reads just that
        // getter; id 0 sets 0x1, which every model mask contains, forcing all getters to be
        // re-read.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 159) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Returning false means the framework schedules no rebind for unrecognised ids.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot: 0 for the model registered in setViewData, 1 for
        // the card binding; the boolean result decides whether a rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CompassHeadingModel) object, fieldId);
            case 1 :
                return onCardViewChanged((LocationBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic variable entry: id 160 goes to setViewData and 98 to setHandler. A value of the
        // wrong type throws ClassCastException, and unknown ids return false with no side effects.
        if (160 == variableId) {
            setViewData((CompassHeadingModel) variable);
        } else if (98 == variableId) {
            setHandler((CompassMainActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(@Nullable CompassMainActivity handler) {
        // Bit 0x4 appears only in mask 0x10004, so a new handler rebuilds the click listener
        // without calling any model getter; requestRebind defers the work to the next binding
        // pass.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setViewData(@Nullable CompassHeadingModel viewData) {
        // updateRegistration stops observing the previous model and starts observing this one in
        // slot 0, so its property changes arrive at onViewModelChanged.
        updateRegistration(0, viewData);
        this.viewData = viewData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: changes that arrive while this pass runs set fresh
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewDataDistanceString = null;
        String viewDataRelativeBearingString = null;
        boolean viewDataIsLocationAvailable = false;
        CompassHeadingModel viewData = this.viewData;
        Integer viewDataSatelliteCount = null;
        boolean viewDataIsHeadingAvailable = false;
        float viewDataHeading = 0f;
        CompassMainActivity handler = this.handler;
        Float viewDataComputeBearing = null;
        boolean viewDataShouldSwapColors = false;
        String viewDataBearingString = null;
        Float viewDataComputeTrueHeading = null;
        int viewDataSensorAccuracy = 0;
        ClickListener handlerOnClickAndroidViewViewCompassCardViewFullAndroidViewViewOnClickListener = null;
        Location viewDataLocation = null;
        boolean viewDataLocationAndViewDataIsLocationAvailable = false;
        boolean viewDataIsHeadingAvailableAndViewDataIsLocationAvailable = false;
        boolean viewDataIsLocationAvailableAndViewDataLocation = false;
        String viewDataSourceName = null;

        // 0x1fff9 is the union of every model-read mask (0x1, 0x8 to 0x8000, and 0x10000), so a
        // pass triggered only by 0x2 or 0x4 calls no model getter.
        if (((dirtyFlags & 0x1fff9L) != 0)) {


            if (((dirtyFlags & 0x11001L) != 0)) {

                    // With a null model every local keeps its default (null, false, 0 or 0f), and
                    // those defaults are what the view setters receive.
                    if (viewData != null) {
                        // read viewData.distanceString
                        viewDataDistanceString = viewData.getDistanceString();
                    }
            }
            if (((dirtyFlags & 0x10801L) != 0)) {

                    if (viewData != null) {
                        // read viewData.relativeBearingString
                        viewDataRelativeBearingString = viewData.getRelativeBearingString();
                    }
            }
            if (((dirtyFlags & 0x10401L) != 0)) {

                    if (viewData != null) {
                        // read viewData.satelliteCount
                        viewDataSatelliteCount = viewData.getSatelliteCount();
                    }
            }
            if (((dirtyFlags & 0x10011L) != 0)) {

                    if (viewData != null) {
                        // read viewData.heading
                        viewDataHeading = viewData.getHeading();
                    }
            }
            if (((dirtyFlags & 0x10101L) != 0)) {

                    if (viewData != null) {
                        // read viewData.computeBearing
                        viewDataComputeBearing = viewData.computeBearing();
                    }
            }
            if (((dirtyFlags & 0x12001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.bearingString
                        viewDataBearingString = viewData.getBearingString();
                    }
            }
            // Any of bits 0x20, 0x40 or 0x80 re-reads isHeadingAvailable. The outcome is then
            // recorded as the local-only bit 0x100000 (true) or 0x80000 (false), so later steps
            // can skip reads the way && short-circuits.
            if (((dirtyFlags & 0x100e1L) != 0)) {

                    if (viewData != null) {
                        // read viewData.isHeadingAvailable
                        viewDataIsHeadingAvailable = viewData.isHeadingAvailable();
                    }
                if (((dirtyFlags & 0x100e1L) != 0)) {
                    if(viewDataIsHeadingAvailable) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if (((dirtyFlags & 0x14001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.computeTrueHeading
                        viewDataComputeTrueHeading = viewData.computeTrueHeading();
                    }
            }
            if (((dirtyFlags & 0x10009L) != 0)) {

                    if (viewData != null) {
                        // read viewData.isSwapColors
                        viewDataShouldSwapColors = viewData.isSwapColors();
                    }
            }
            if (((dirtyFlags & 0x18001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.sensorAccuracy
                        viewDataSensorAccuracy = viewData.getSensorAccuracy();
                    }
            }
            if (((dirtyFlags & 0x10201L) != 0)) {

                    if (viewData != null) {
                        // read viewData.sourceName
                        viewDataSourceName = viewData.getSourceName();
                    }
            }
        }
        // Only a non-null handler gets a listener; with a null handler the local stays null and
        // setOnClickListener(null) removes any earlier listener.
        if (((dirtyFlags & 0x10004L) != 0)) {

                if (handler != null) {
                    // read handler::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    handlerOnClickAndroidViewViewCompassCardViewFullAndroidViewViewOnClickListener = clickListener.setListener(handler);
                }
        }
        // isLocationAvailable is read only when heading was available; for a model without heading
        // this getter is never called and the value stays false.
        if (((dirtyFlags & 0x100000L) != 0)) {

                if (viewData != null) {
                    // read viewData.isLocationAvailable
                    viewDataIsLocationAvailable = viewData.isLocationAvailable();
                }
        }
        // Worked case: heading false sets 0x80000, location availability stays false, the AND is
        // false and 0x20000 is set, so getLocation is skipped and setHasLocation(false) follows.
        if (((dirtyFlags & 0x100e1L) != 0)) {

                // read viewData.isHeadingAvailable && viewData.isLocationAvailable
                viewDataIsHeadingAvailableAndViewDataIsLocationAvailable = viewDataIsHeadingAvailable && viewDataIsLocationAvailable;
            if (((dirtyFlags & 0x100e1L) != 0)) {
                if(viewDataIsHeadingAvailableAndViewDataIsLocationAvailable) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // 0x40000 is set only when heading and location availability were both true; only then is
        // getLocation read and tested for null.
        if (((dirtyFlags & 0x40000L) != 0)) {

                if (viewData != null) {
                    // read viewData.location
                    viewDataLocation = viewData.getLocation();
                }

                // read viewData::location != null
                viewDataLocationAndViewDataIsLocationAvailable = (viewDataLocation) != (null);
        }
        // Final condition for setHasLocation; when 0x40000 was not set, the null-check local is
        // still false, so the result is false.
        if (((dirtyFlags & 0x100e1L) != 0)) {

                // read viewData.isHeadingAvailable && viewData.isLocationAvailable && viewData.location != null
                viewDataIsLocationAvailableAndViewDataLocation = viewDataIsHeadingAvailableAndViewDataIsLocationAvailable && viewDataLocationAndViewDataIsLocationAvailable;
        }
        // batch finished
        if ((dirtyFlags & 0x10009L) != 0) {

            // Each view setter below is gated by the same mask as its getter above, so it receives
            // either a freshly read value or the null-model default.
            this.compassUnit.setSwapColors(viewDataShouldSwapColors);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            this.compassUnit.setAzimuth(viewDataHeading);
        }
        if ((dirtyFlags & 0x100e1L) != 0) {

            this.compassUnit.setHasLocation(viewDataIsLocationAvailableAndViewDataLocation);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            this.compassUnit.setDestinationAzimuth(viewDataComputeBearing);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            this.compassUnit.setDestinationName(viewDataSourceName);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            this.compassUnit.setDestinationIcon(viewDataSatelliteCount);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            this.compassUnit.setDestinationHeading(viewDataRelativeBearingString);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            this.compassUnit.setDestinationDistance(viewDataDistanceString);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            this.compassUnit.setDestinationAltitudeDifference(viewDataBearingString);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            this.compassUnit.setCourseScaleAzimuth(viewDataComputeTrueHeading);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            this.compassUnit.setUnit(viewDataSensorAccuracy);
        }
        if ((dirtyFlags & 0x10004L) != 0) {

            this.compassUnit.setOnClickListener(handlerOnClickAndroidViewViewCompassCardViewFullAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10000 alone satisfies every mask in executeBindings,
                // so the next pass re-reads and re-pushes everything.
                dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    private CompassUnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches slots 0 (model) and 1 (card binding) in onFieldChange;
        // the two nulls fill the included-binding and card-view positions, which this layout does
        // not have.
        super(bindingComponent, root, 2
            , null
            , null
            , (CompassUnit) bindings[1]
            , (View) bindings[0]
            );
        // The binding tags are cleared after the views are captured, and setRootTag links this
        // binding to its root; invalidateAll then schedules the first full bind.
        this.compassUnit.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reusable click adapter that forwards each click to the activity's onClick.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.lorvonix.compass.main.CompassMainActivity handler;

        public ClickListener setListener( com.lorvonix.compass.main.CompassMainActivity value) {
            this.handler = value;
            // Returns null for a null handler, so the caller installs no listener instead of one
            // whose onClick would have no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // handler is non-null here, because executeBindings installs this instance only after
            // setListener received a non-null handler.
            handler.onClick(view);
        }
    }
}
