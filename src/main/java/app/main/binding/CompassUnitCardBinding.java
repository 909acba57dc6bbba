/*
 * Binds a CompassHeadingModel and a CompassMainActivity handler onto a CompassUnit inside a
 * CardView, and forwards both variables into an included card layout binding. Setters and
 * observers OR bits into a lock-guarded dirtyFlags mask; executeBindings takes and clears it,
 * re-reads only the flagged getters, and pushes the values to the views. Field id 17 adds a
 * card-visibility bit at 0x10000, which moves the invalidateAll bit to 0x20000. After its own
 * views, executeBindings runs the included binding's pending work in the same pass;
 * hasPendingBindings and invalidateAll also cover that included binding.
 */
package app.main.binding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.compassunit.CompassUnit;
import com.lorvonix.compass.main.CompassMainActivity;

import main.LayoutIds;
import navigation.CompassHeadingModel;
import util.BindingUtils;

public class CompassUnitCardBinding extends CardLocationBaseBinding  {

    /**
     * Built once in the static block below and shared by every instance's mapBindings call.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        // Four binding slots. View slot 2 hosts the included layout "card", whose binding lands in
        // slot 3 and is inflated from LayoutIds.card. The private constructor casts slot 3 to
        // LocationBaseBinding and slot 2 to CardView.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(2, 
            new String[] {"card"},
            new int[] {3},
            new int[] {LayoutIds.card});
    }
    /**
     * No id-only views: each mapped view is reached through a binding tag or the include entry.
     */
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Created lazily on the first pass with a non-null handler and then reused across passes.
     */
    private ClickListener clickListener;

    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x20000;
     * every later access happens under synchronized(this).
     */
    private long dirtyFlags = -1;

    public CompassUnitCardBinding(DataBindingComponent bindingComponent, View root) {
        // Maps four slots: 0 a plain View, 1 the CompassUnit, 2 the CardView host and 3 the
        // included binding, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private boolean onCardViewChanged(LocationBaseBinding obj, int fieldId) {
        // Only field id 0 sets bit 0x2 and reports a change; other ids return false, so no rebind
        // is requested.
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
        // Each recognised id sets one bit so only its getter is re-read; id 0 sets 0x1, which
        // every model mask includes, forcing a full re-read.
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
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        // Unrecognised ids return false, so the framework schedules no rebind for them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered by setViewData and slot 1 the card binding; the result
        // decides whether a rebind is requested.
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
        // Id 160 goes to setViewData and 98 to setHandler. A wrongly typed value throws
        // ClassCastException, and other ids return false without side effects.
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
        // Bit 0x4 lies only in mask 0x20004, which refreshes the click listener and also forwards
        // the handler into the included binding.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setViewData(@Nullable CompassHeadingModel viewData) {
        // The old model stops being observed and the new one is observed in slot 0; bit 0x1 also
        // satisfies mask 0x20001, so the new model is handed to the included binding too.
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
        // Snapshot and reset under the lock, so bits set during this pass survive for the next
        // one.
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
        int viewDataVisibility = 0;
        boolean viewDataIsLocationAvailableAndViewDataLocation = false;
        String viewDataSourceName = null;

        // 0x3fff9 unions every model-read mask, including the visibility bit 0x10000 and the
        // invalidateAll bit 0x20000; 0x2 or 0x4 alone skip all getter calls.
        if (((dirtyFlags & 0x3fff9L) != 0)) {


            if (((dirtyFlags & 0x21001L) != 0)) {

                    // A null model leaves every local at its default (null, false, 0 or 0f), and
                    // those defaults are what the views and the included binding receive.
                    if (viewData != null) {
                        // read viewData.distanceString
                        viewDataDistanceString = viewData.getDistanceString();
                    }
            }
            if (((dirtyFlags & 0x20801L) != 0)) {

                    if (viewData != null) {
                        // read viewData.relativeBearingString
                        viewDataRelativeBearingString = viewData.getRelativeBearingString();
                    }
            }
            if (((dirtyFlags & 0x20401L) != 0)) {

                    if (viewData != null) {
                        // read viewData.satelliteCount
                        viewDataSatelliteCount = viewData.getSatelliteCount();
                    }
            }
            if (((dirtyFlags & 0x20011L) != 0)) {

                    if (viewData != null) {
                        // read viewData.heading
                        viewDataHeading = viewData.getHeading();
                    }
            }
            if (((dirtyFlags & 0x20101L) != 0)) {

                    if (viewData != null) {
                        // read viewData.computeBearing
                        viewDataComputeBearing = viewData.computeBearing();
                    }
            }
            if (((dirtyFlags & 0x22001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.bearingString
                        viewDataBearingString = viewData.getBearingString();
                    }
            }
            // isHeadingAvailable is re-read for bits 0x20, 0x40 or 0x80. The result becomes the
            // local-only bit 0x200000 (true) or 0x100000 (false), which decides whether
            // isLocationAvailable is read at all.
            if (((dirtyFlags & 0x200e1L) != 0)) {

                    if (viewData != null) {
                        // read viewData.isHeadingAvailable
                        viewDataIsHeadingAvailable = viewData.isHeadingAvailable();
                    }
                if (((dirtyFlags & 0x200e1L) != 0)) {
                    if(viewDataIsHeadingAvailable) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if (((dirtyFlags & 0x24001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.computeTrueHeading
                        viewDataComputeTrueHeading = viewData.computeTrueHeading();
                    }
            }
            if (((dirtyFlags & 0x20009L) != 0)) {

                    if (viewData != null) {
                        // read viewData.isSwapColors
                        viewDataShouldSwapColors = viewData.isSwapColors();
                    }
            }
            if (((dirtyFlags & 0x28001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.sensorAccuracy
                        viewDataSensorAccuracy = viewData.getSensorAccuracy();
                    }
            }
            if (((dirtyFlags & 0x20201L) != 0)) {

                    if (viewData != null) {
                        // read viewData.sourceName
                        viewDataSourceName = viewData.getSourceName();
                    }
            }
            // Visibility is a plain int handed to BindingUtils.setVisibility; with a null model it
            // stays 0.
            if (((dirtyFlags & 0x30001L) != 0)) {

                    if (viewData != null) {
                        // read viewData.visibility
                        viewDataVisibility = viewData.getVisibility();
                    }
            }
        }
        if (((dirtyFlags & 0x20004L) != 0)) {

                // A null handler leaves the listener local null, so the CompassUnit gets
                // setOnClickListener(null) while the included binding still receives the null
                // handler.
                if (handler != null) {
                    // read handler::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    handlerOnClickAndroidViewViewCompassCardViewFullAndroidViewViewOnClickListener = clickListener.setListener(handler);
                }
        }
        // Read only when heading was available; otherwise isLocationAvailable stays false and its
        // getter is skipped.
        if (((dirtyFlags & 0x200000L) != 0)) {

                if (viewData != null) {
                    // read viewData.isLocationAvailable
                    viewDataIsLocationAvailable = viewData.isLocationAvailable();
                }
        }
        // Worked case: heading and location availability both true set 0x80000, getLocation is
        // then read, and a null location still makes the final condition false.
        if (((dirtyFlags & 0x200e1L) != 0)) {

                // read viewData.isHeadingAvailable && viewData.isLocationAvailable
                viewDataIsHeadingAvailableAndViewDataIsLocationAvailable = viewDataIsHeadingAvailable && viewDataIsLocationAvailable;
            if (((dirtyFlags & 0x200e1L) != 0)) {
                if(viewDataIsHeadingAvailableAndViewDataIsLocationAvailable) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // Only reached through 0x80000, so getLocation is never called unless both availability
        // flags were true.
        if (((dirtyFlags & 0x80000L) != 0)) {

                if (viewData != null) {
                    // read viewData.location
                    viewDataLocation = viewData.getLocation();
                }

                // read viewData::location != null
                viewDataLocationAndViewDataIsLocationAvailable = (viewDataLocation) != (null);
        }
        // The combined result is false whenever 0x80000 was not set, because the null-check local
        // keeps its default.
        if (((dirtyFlags & 0x200e1L) != 0)) {

                // read viewData.isHeadingAvailable && viewData.isLocationAvailable && viewData.location != null
                viewDataIsLocationAvailableAndViewDataLocation = viewDataIsHeadingAvailableAndViewDataIsLocationAvailable && viewDataLocationAndViewDataIsLocationAvailable;
        }
        // batch finished
        if ((dirtyFlags & 0x20004L) != 0) {

            // The handler and model reach the included binding here; its rebind requests go
            // through this binding, and executeBindingsOn at the end of this pass binds them.
            this.includedLayout.setHandler(handler);
            this.compassUnit.setOnClickListener(handlerOnClickAndroidViewViewCompassCardViewFullAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x20001L) != 0) {

            // Sent whenever the model or the invalidateAll bit changed, including a null model, so
            // the included card always mirrors this binding's model.
            this.includedLayout.setViewData(viewData);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // Updated for a new model, a field id 17 change or a full invalidation, the three bits
            // in 0x30001.
            BindingUtils.setVisibility(this.cardView, viewDataVisibility);
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            // Each CompassUnit setter below uses the same mask as its getter above, so it gets a
            // fresh value or the null-model default.
            this.compassUnit.setSwapColors(viewDataShouldSwapColors);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            this.compassUnit.setAzimuth(viewDataHeading);
        }
        if ((dirtyFlags & 0x200e1L) != 0) {

            this.compassUnit.setHasLocation(viewDataIsLocationAvailableAndViewDataLocation);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            this.compassUnit.setDestinationAzimuth(viewDataComputeBearing);
        }
        if ((dirtyFlags & 0x20201L) != 0) {

            this.compassUnit.setDestinationName(viewDataSourceName);
        }
        if ((dirtyFlags & 0x20401L) != 0) {

            this.compassUnit.setDestinationIcon(viewDataSatelliteCount);
        }
        if ((dirtyFlags & 0x20801L) != 0) {

            this.compassUnit.setDestinationHeading(viewDataRelativeBearingString);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            this.compassUnit.setDestinationDistance(viewDataDistanceString);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            this.compassUnit.setDestinationAltitudeDifference(viewDataBearingString);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            this.compassUnit.setCourseScaleAzimuth(viewDataComputeTrueHeading);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            this.compassUnit.setUnit(viewDataSensorAccuracy);
        }
        // Runs the included binding's pending bindings now, so the card content is updated in this
        // same pass.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding also reports pending work when only the included binding has some, since it
        // drives that binding through executeBindingsOn.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 satisfies every mask; invalidating the included binding as well makes
                // the next pass refresh the whole card.
                dirtyFlags = 0x20000L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    private CompassUnitCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot layout set up by includes: slot 3 is the included binding and
        // slot 2 the CardView that hosts it.
        super(bindingComponent, root, 2
            , (LocationBaseBinding) bindings[3]
            , (CardView) bindings[2]
            , (CompassUnit) bindings[1]
            , (View) bindings[0]
            );
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // here; this happens before the first invalidateAll.
        setContainedBinding(this.includedLayout);
        // The binding tags are cleared after capture, setRootTag links this binding to the root,
        // and invalidateAll schedules the first full bind.
        this.cardView.setTag(null);
        this.compassUnit.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reusable adapter forwarding clicks to the activity's onClick.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.lorvonix.compass.main.CompassMainActivity handler;

        public ClickListener setListener( com.lorvonix.compass.main.CompassMainActivity value) {
            this.handler = value;
            // Returns null for a null handler, so the caller installs no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // handler is non-null here, because this instance is installed only after setListener
            // was given a non-null handler.
            handler.onClick(view);
        }
    }
}
