/*
 * Binds the main screen by mapping a root layout with four included layouts and observing the
 * compass state model. On each rebind it passes the model and the activity down into every
 * included binding, then updates the floating action button. The model's active and smoothed
 * properties drive the button's animation and icon. Invalidation, pending checks and execution all
 * cascade to the four included bindings, so one call here covers the whole screen.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvonix.compass.main.CompassMainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import navigation.CompassHeadingModel;
import res.LayoutIds;
import res.ViewIds;

public class MainActivityBinding extends MainActivityBaseBinding {

    /**
     * Thirteen slots: includes 7 and 8 sit inside slot 1, include 6 inside slot 2 and include 5
     * inside slot 3. Slots 9 to 12 are views found by resource id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1,
                new String[]{"content_main", "compass_location_bottombar"},
                new int[]{7, 8},
                new int[]{LayoutIds.content_main,
                        LayoutIds.compass_location_bottombar});
        sIncludes.setIncludes(2,
                new String[]{"app_bar_sub_bar"},
                new int[]{6},
                new int[]{LayoutIds.app_bar_sub_bar});
        sIncludes.setIncludes(3,
                new String[]{"app_bar_embedded_sub_bar"},
                new int[]{5},
                new int[]{LayoutIds.app_bar_embedded_sub_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container_frame, 9);
        sViewsWithIds.put(ViewIds.bottom_bar_view, 10);
        sViewsWithIds.put(ViewIds.top_bar_view, 11);
        sViewsWithIds.put(ViewIds.main_frame, 12);
    }

    private final ConstraintLayout rootLayout;
    private final AppBarLayout appBarLayout;
    private final CompassDetailBinding embeddedSubBarBinding;
    private final AppBarSubBarBaseBinding appBarSubBarBinding;
    /**
     * Starts with every bit set, and invalidateAll narrows it to 0x40. The bits are 0x1 content
     * binding, 0x2 state model, 0x4 bottom bar binding, 0x8 handler, 0x10 property 4, 0x20
     * property 131 and 0x40 invalidate-all.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for the content binding, 1 for the state model and 2 for the
        // bottom bar binding, matching onFieldChange.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[12]
                , (View) bindings[11]
                , (View) bindings[10]
                , (FrameLayout) bindings[9]
                , (CardLocationBaseBinding) bindings[7]
                , (FloatingActionButton) bindings[4]
                , (CoordinatorLayout) bindings[1]
                , (BottomBarBaseBinding) bindings[8]
                , (Toolbar) bindings[3]
        );
        // Each included binding is attached to this one as its container.
        setContainedBinding(contentBinding);
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(locationBottomBarBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[2];
        this.appBarLayout.setTag(null);
        this.appBarSubBarBinding = (AppBarSubBarBaseBinding) bindings[6];
        setContainedBinding(appBarSubBarBinding);
        this.embeddedSubBarBinding = (CompassDetailBinding) bindings[5];
        setContainedBinding(embeddedSubBarBinding);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 and also invalidates the four included bindings before the first rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentMain((CardLocationBaseBinding) object, fieldId);
            case 1:
                return onChangeState((CompassHeadingModel) object, fieldId);
            case 2:
                return onChangeLocationBottomBar((BottomBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentMain(CardLocationBaseBinding ContentMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeState(CompassHeadingModel State, int fieldId) {
        // Property id 0 means the whole model changed, so it shares bit 0x2 with replacing the
        // model. That bit makes both the fab icon and the animation recompute.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            // active
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 131) {
            // smoothed
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLocationBottomBar(BottomBarBaseBinding LocationBottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed. 0x40 lies in every mask of executeBindings, so both
            // variables are pushed down again.
            mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so they recompute all their own views even if this
        // binding hands them the same values.
        embeddedSubBarBinding.invalidateAll();
        appBarSubBarBinding.invalidateAll();
        contentBinding.invalidateAll();
        locationBottomBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work anywhere in the binding tree counts. This binding's own bits are checked
        // first, then each child in turn.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (embeddedSubBarBinding.hasPendingBindings()) {
            return true;
        }
        if (appBarSubBarBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (locationBottomBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 160 or 98 returns false and changes nothing.
        if (160 == variableId) {
            setState((CompassHeadingModel) variable);
        } else if (98 == variableId) {
            setHandler((CompassMainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(CompassHeadingModel State) {
        // Registers the model in observed slot 1 so its property changes arrive at onChangeState.
        updateRegistration(1, State);
        this.state = State;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setHandler(CompassMainActivity Handler) {
        // The activity is not observed. Bit 0x8 reaches only mask 0x48, which passes the activity
        // to the included bindings.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes made during this pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompassHeadingModel State = state;
        CompassMainActivity Handler = handler;
        boolean StateSmoothed = false;
        boolean StateActive;
        // Example: property 131 alone sets 0x20, which hits 0x62 and reads isSmoothed. isActive
        // stays false, and its view write is skipped because 0x52 is not hit.
        if ((dirtyFlags & 0x72L) != 0) {
            if ((dirtyFlags & 0x62L) != 0 && State != null) {
                StateSmoothed = State.isSmoothed();
            } else {
                StateSmoothed = false;
            }
            if ((dirtyFlags & 0x52L) != 0 && State != null) {
                StateActive = State.isActive();
            } else {
                StateActive = false;
            }
        } else {
            StateActive = false;
        }
        // Pass both variables on to the included layouts.
        if ((dirtyFlags & 0x48L) != 0) {
            contentBinding.setHandler(Handler);
            locationBottomBarBinding.setBottomBarListener(Handler);
            appBarSubBarBinding.setHandler(Handler);
            embeddedSubBarBinding.setMainModel(Handler);
        }
        // A new or wholly changed model is handed to every child, so all four rebind from the same
        // model.
        if ((dirtyFlags & 0x42L) != 0) {
            contentBinding.setViewData(State);
            locationBottomBarBinding.setBottomBarModel(State);
            appBarSubBarBinding.setState(State);
            embeddedSubBarBinding.setViewState(State);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setFabIcon(fab, StateSmoothed);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            BindingAdapters.setFabAnimationEnabled(coordinatorLayout, StateActive);
        }
        // Flushes each included binding's pending work at the end of this pass, after the
        // variables above have been set, so the children see the new values within the same pass.
        ViewDataBinding.executeBindingsOn(embeddedSubBarBinding);
        ViewDataBinding.executeBindingsOn(appBarSubBarBinding);
        ViewDataBinding.executeBindingsOn(contentBinding);
        ViewDataBinding.executeBindingsOn(locationBottomBarBinding);
    }
}
