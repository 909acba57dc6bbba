/*
 * Keeps a bottom bar layout in step with a CompassLocation model and a LocationToolbarFragment
 * listener. Setters and model property callbacks only OR bits into dirtyFlags under the object
 * lock and then request a rebind. executeBindings() later takes and clears those bits in one step
 * and rewrites just the views whose masks match. The model's enabled, allowed, location and color
 * values decide the root layout's active state, color and click handling, and the icon's
 * visibility. A single BottomBarClickListener is reused and rebound to the current listener for
 * the root layout and the toolbar.
 */
package app.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ClickAdapters;
import app.location.CompassLocation;
import app.location.LocationToolbarFragment;
import ui.ViewAdapters;

public class BottomBarBindingImpl extends BottomBarBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView iconView;

  /**
   * Created on first need and rebound on later passes, so views already holding it follow the
   * latest listener.
   */
  private BottomBarClickListener clickListener;

  /**
   * 0x1 is the whole model and 0x2 the listener. 0x4, 0x8, 0x10 and 0x20 are properties 95, 94, 92
   * and 17. 0x40 is a full pass. 0x80 and above exist only on the local copy in executeBindings().
   */
  private long dirtyFlags;

  public BottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {

    // mapBindings collects the layout's three bound views: index 0 is the root layout, 1 the icon
    // and 2 the toolbar.
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // The local field count of 1 covers the model, the only object registered through
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1, (LinearLayoutCompat) bindings[0], (Toolbar) bindings[2]);

    // Every bit set at first. invalidateAll() below narrows it to 0x40.
    this.dirtyFlags = -1L;
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.toolbar.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {

    // True while any dirty bit is set, whether it came from a setter, a model property change or
    // invalidateAll().
    synchronized(this) {

      if (this.dirtyFlags != 0) {
        return true;
      }
      else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {

      // Replaces all pending bits with 0x40, which every mask in executeBindings() includes.
      this.dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId) {

    // Only local field 0, the registered model, is observed; any other id reports no change.
    switch (localFieldId) {

      case 0 :
        return onBottomBarModelChanged((CompassLocation) object, fieldId);
    }
    return false;
  }

  // Maps the observed property ids of the bottom bar model to dirty bits.
  private boolean onBottomBarModelChanged(CompassLocation model, int fieldId) {

    // Property 0 marks the whole model dirty; ids not listed return false and leave dirtyFlags
    // unchanged.
    switch (fieldId) {

      case 0: {

        synchronized(this) {
          this.dirtyFlags |= 0x1L;

        }
        return true;
      }

      case 94: {

        synchronized(this) {
          this.dirtyFlags |= 0x8L;

        }
        return true;
      }

      case 95: {

        synchronized(this) {
          this.dirtyFlags |= 0x4L;

        }
        return true;
      }

      case 92: {

        synchronized(this) {
          this.dirtyFlags |= 0x10L;
        }

        return true;
      }

    case 17: {

        synchronized(this) {
          this.dirtyFlags |= 0x20L;

        }
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    // Variable id 160 is the model and 3 the listener; any other id changes nothing and returns
    // false.
    boolean variableSet = true;

    if (160 == variableId) {

      setBottomBarModel((CompassLocation) variable);
    }
    else if (3 == variableId) {

      setBottomBarListener((LocationToolbarFragment) variable);
    }
    else {

      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setBottomBarListener(LocationToolbarFragment bottomBarListener) {

    this.mBottomBarListener = bottomBarListener;
    synchronized(this) {

      // Bit 0x2 falls inside masks 0x5f and 0x42 only, so a new listener re-wires the root click
      // handling and the toolbar but never touches the icon or the color.
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setBottomBarModel(CompassLocation bottomBarModel) {

    // Moves observation to the new model, so its property changes arrive through onFieldChange
    // with local field 0.
    updateRegistration(0, bottomBarModel);
    this.mBottomBarModel = bottomBarModel;
    synchronized(this) {

      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(160);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {

    long $localBindingsDirtyFlags;
    synchronized(this) {
      // Bits are copied and cleared together under the lock, so a change that arrives during the
      // pass schedules another pass instead of being lost.
      $localBindingsDirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final CompassLocation bindingModel = mBottomBarModel;
    final LocationToolbarFragment bindingListener = mBottomBarListener;
    int active = 0;
    int bindingModelValueColor;
    boolean enabled;

    if ((($localBindingsDirtyFlags & 0x7fL) != 0)) {

      // Color is read only for the whole model, property 17 or a full pass; a null model gives 0.
      bindingModelValueColor = (($localBindingsDirtyFlags & 0x61L) != 0) && bindingModel != null ? bindingModel.getColor() : 0;

      // Enabled is recomputed for any dirty bit except property 17; local bit 0x100 then means
      // enabled and 0x80 means not enabled.
      long enabledDirty = $localBindingsDirtyFlags & 0x5fL;
      if (enabledDirty != 0) {

        if (bindingModel != null) {

          enabled = bindingModel.isLocationEnabled();
        }
        else {

          enabled = false;
        }

        if (enabledDirty != 0) {

          if (enabled) {

            $localBindingsDirtyFlags |= 0x100L;
          } else {

            $localBindingsDirtyFlags |= 0x80L;
          }
        }
      }
      else {

        enabled = false;
      }
    }
    else {

      bindingModelValueColor = 0;
      enabled = false;
    }

    long modelDirty = $localBindingsDirtyFlags & 0x5fL;
    android.view.View.OnClickListener getListenerPathListenerBottomBarModelOnClickViewListenerAndroidViewViewOnClickListenerNull;

    // The shared listener is bound only when a listener is present; otherwise null is passed to
    // the root layout and the toolbar.
    if (modelDirty != 0 && bindingListener != null) {

      getListenerPathListenerBottomBarModelOnClickViewListenerAndroidViewViewOnClickListenerNull = (((clickListener == null) ? (clickListener = new BottomBarClickListener()) : clickListener).bind(bindingListener));
    }
    else {

      getListenerPathListenerBottomBarModelOnClickViewListenerAndroidViewViewOnClickListenerNull = null;
    }

    boolean locationReady;

    // Allowed is asked only when the model reported enabled (bit 0x100). For example, enabled
    // false leaves locationReady false and sets 0x200.
    if ((($localBindingsDirtyFlags & 0x100L) != 0) && bindingModel != null) {

      locationReady = bindingModel.isLocationAllowed();
    }
    else {

      locationReady = false;
    }

    if (modelDirty != 0) {

      if (!enabled) {

        locationReady = false;
      }

      if (modelDirty != 0) {

        if (locationReady) {

          $localBindingsDirtyFlags |= 0x400L;
        } else {

          $localBindingsDirtyFlags |= 0x200L;
        }
      }
    }
    else {

      locationReady = false;
    }

    int locationShown;

    // The icon counts as shown only when the model is enabled and allowed and has a location:
    // true, true and a non-null location give 1, and any false step gives 0.
    if ((($localBindingsDirtyFlags & 0x400L) != 0) && (bindingModel != null ? bindingModel.getLocation() : null) != null) {

      locationShown = 1;
    }
    else {

      locationShown = 0;
    }

    int iconVisibility;

    if ((($localBindingsDirtyFlags & 0x5fL) != 0)) {

      if (!locationReady) {

        locationShown = 0;
      }

      if ((($localBindingsDirtyFlags & 0x5dL) != 0)) {

        $localBindingsDirtyFlags |= locationShown != 0 ? 4096L : 2048L;
      }

      if ((($localBindingsDirtyFlags & 0x5dL) != 0)) {

        // INVISIBLE keeps the hidden icon's space in the layout.
        iconVisibility = locationShown == 0 ? View.INVISIBLE : View.VISIBLE;
      }
      else {

        iconVisibility = 0;
      }

      active = locationShown;
    }
    else {

      iconVisibility = 0;
    }

    // Mask 0x5d leaves out the listener and property 17, neither of which changes the active state
    // or the icon.
    if ((($localBindingsDirtyFlags & 0x5dL) != 0)) {

      ViewAdapters.setActive(this.rootLayout, active != 0);
      this.iconView.setVisibility(iconVisibility);
    }

    if ((($localBindingsDirtyFlags & 0x61L) != 0)) {

      ViewAdapters.setColor(this.rootLayout, bindingModelValueColor);
    }

    if ((($localBindingsDirtyFlags & 0x5fL) != 0)) {

      // Root click handling receives both the bound listener and the active flag computed above.
      ClickAdapters.setOnClick(this.rootLayout, getListenerPathListenerBottomBarModelOnClickViewListenerAndroidViewViewOnClickListenerNull,
          active != 0);
    }

    if ((($localBindingsDirtyFlags & 0x40L) != 0)) {

      // Runs only on a full pass, so this is set after invalidateAll() rather than on every change.
      this.iconView.setAlpha(97);
    }

    // The toolbar listener is replaced only for a listener change or a full pass; a null value
    // removes it.
    if ((($localBindingsDirtyFlags & 0x42L) != 0)) {

      this.toolbar.setOnClickListener(getListenerPathListenerBottomBarModelOnClickViewListenerAndroidViewViewOnClickListenerNull);
    }
  }

  public static class BottomBarClickListener implements android.view.View.OnClickListener {

    private LocationToolbarFragment value;

    /**
     * Returns null for a null target, so the result can go straight to a view.
     */
    public BottomBarClickListener bind(LocationToolbarFragment value) {
      this.value = value;
      return (value == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {

      this.value.onBottomBarClick(arg0);
    }
  }
}
