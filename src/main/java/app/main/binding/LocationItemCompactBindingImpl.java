/*
 * Binds the compact location item layout to the view data and a CompassMainActivity handler, using
 * the same dirty bits, masks and show or hide decisions as LocationItemBindingImpl. Setters and
 * property callbacks OR bits into dirtyFlags under the lock and request a rebind.
 * executeBindings() clears those bits and derives showDetails from the enabled and allowed flags.
 * That flag switches the detail views against the bottom sheet button. BottomSheetClickListener
 * and CompactLocationMoreClickListener send button clicks to the handler.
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

public class LocationItemCompactBindingImpl extends LocationBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final TextView valueView;

  private final TextView labelView;

  private final LinearLayoutCompat rootLayout;

  /**
   * Guarded by synchronized(this). Bits 0x1 and 0x2 are the whole view data and the handler, 0x4,
   * 0x8, 0x10 and 0x20 are properties 95, 94, 92 and 5, and 0x40 is a full pass. Higher bits exist
   * only in the local copy.
   */
  private long dirtyFlags;

  /**
   * Both listener objects are created lazily and rebound to the current handler on each handler or
   * full-pass change.
   */
  private BottomSheetClickListener bottomSheetListener;

  private CompactLocationMoreClickListener locationMoreListener;

  public LocationItemCompactBindingImpl(DataBindingComponent bindingComponent, View root) {

    // mapBindings collects seven views; indices 0 to 6 are the root, bottom sheet button, label,
    // location text, value, items text and more button.
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LocationItemCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    super(
      bindingComponent,
      root,
      1,
      (Button) bindings[6],
      (Button) bindings[1],
      (TextView) bindings[5],
      (TextView) bindings[3]);

    // All bits set first. invalidateAll() then narrows this to 0x40.
    this.dirtyFlags = -1L;
    this.locationMoreButton.setTag(null);
    this.bottomSheetButton.setTag(null);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag(null);
    this.valueView = (TextView) bindings[4];
    this.valueView.setTag(null);
    // itemsView and locationView come from the base constructor, which received bindings 5 and 3.
    itemsView.setTag(null);
    locationView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized(this) {

      // True while any bit from a setter, property change or invalidateAll() is still pending.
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

      // 0x40 is in every mask in executeBindings(), so one pass refreshes everything.
      this.dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      Object object,
      int fieldId) {

    // Only local field 0, the registered view data, is observed.
    switch (localFieldId) {

      case 0 :
        return onViewDataChanged((CompassHeadingModel) object, fieldId);
    }
    return false;
  }

  // Maps the observed property ids of the view data to dirty bits.
  private boolean onViewDataChanged(CompassHeadingModel model, int fieldId) {

    // Case order differs from bit order: 95 maps to 0x4 and 94 to 0x8. Unlisted ids return false.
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

      case 92: {

        synchronized(this) {
          this.dirtyFlags |= 0x10L;
        }
        return true;
      }

      case 95: {

        synchronized(this) {
          this.dirtyFlags |= 0x4L;
        }
        return true;
      }

      case 5: {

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

    boolean variableSet = true;

    // Id 160 sets the view data and 98 the handler; any other id returns false.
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
    synchronized(this) {

      // Bit 0x2 is part of mask 0x42 only, so a new handler rebinds just the two button listeners.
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
      // Copy and clear in one locked step, so a change arriving mid-pass queues a fresh pass.
      $localBindingsDirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final CompassLocation viewData = mViewData;
    final CompassMainActivity handler = mHandler;

    String noText = null;
    int visible = 0;
    Location valueAll;
    boolean allowed;
    ArrayList itemsItemsItemsItems;
    boolean enabled;

    // A null view data makes every read false or null: details become GONE and the bottom sheet
    // button becomes VISIBLE with the locationNotAllowed text.
    if ((($localBindingsDirtyFlags & 0x7dL) != 0)) {

      if ((($localBindingsDirtyFlags & 0x51L) != 0) && viewData != null) {

        valueAll = viewData.getLocation();
      }
      else {

        valueAll = null;
      }

      // Allowed is read for the whole view data, properties 94 and 95 or a full pass; bit 0x10000
      // records allowed and 0x8000 not allowed.
      long allowedDirty = $localBindingsDirtyFlags & 0x4dL;
      if (allowedDirty != 0) {

        if (viewData != null) {

          allowed = viewData.isLocationAllowed();
        }
        else {

          allowed = false;
        }

        if (allowedDirty != 0) {

          if (allowed) {

            $localBindingsDirtyFlags |= 0x10000L;
          }
          else {

            $localBindingsDirtyFlags |= 0x8000L;
          }
        }
      }
      else {

        allowed = false;
      }

      // Items are read only for property 5, the whole view data or a full pass.
      itemsItemsItemsItems = (($localBindingsDirtyFlags & 0x61L) != 0) && viewData != null ? viewData.getItems() : null;

      // Enabled is read for any model bit except property 5; bits 0x1000 and 0x800 record the
      // result.
      long enabledDirty = $localBindingsDirtyFlags & 0x5dL;
      if (enabledDirty != 0) {

        if (viewData != null) {

          enabled = viewData.isLocationEnabled();
        }
        else {

          enabled = false;
        }

        if (enabledDirty != 0) {

          if (enabled) {

            $localBindingsDirtyFlags |= 0x1000L;
          } else {

            $localBindingsDirtyFlags |= 0x800L;
          }
        }

        if ((($localBindingsDirtyFlags & 0x10000L) != 0)) {

          $localBindingsDirtyFlags |= enabled ? 262144L : 131072L;
        }
      }
      else {

        enabled = false;
      }
    }
    else {

      valueAll = null;
      itemsItemsItemsItems = null;
      allowed = false;
      enabled = false;
    }
    android.view.View.OnClickListener handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener;

    android.view.View.OnClickListener handlerOnLocationMoreClickAndroidViewViewOnClickListener;

    // Without a handler both buttons get null listeners.
    if ((($localBindingsDirtyFlags & 0x42L) != 0) && handler != null) {

      handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener = ((bottomSheetListener == null) ? (bottomSheetListener = new BottomSheetClickListener()) : bottomSheetListener).bind(handler);

      handlerOnLocationMoreClickAndroidViewViewOnClickListener = ((locationMoreListener == null) ? (locationMoreListener = new CompactLocationMoreClickListener()) : locationMoreListener).bind(handler);
    }
    else {

      handlerOnLocationMoreClickAndroidViewViewOnClickListener = null;
      handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener = null;
    }

    // If only property 92 changed, allowed was skipped above and is still false. When enabled, it
    // is read here so showDetails reflects the model.
    if ((($localBindingsDirtyFlags & 0x1000L) != 0)) {

      if (viewData != null) {

        allowed = viewData.isLocationAllowed();
      }

      if ((($localBindingsDirtyFlags & 0x4dL) != 0)) {

        if (allowed) {

          $localBindingsDirtyFlags |= 0x10000L;
        } else {

          $localBindingsDirtyFlags |= 0x8000L;
        }
      }
    }

    boolean showDetails;
    int detailsVisibility;
    int bottomSheetButtonVisibility;

    // showDetails equals enabled && allowed.
    if ((($localBindingsDirtyFlags & 0x5dL) != 0)) {

      if (enabled) {

        showDetails = allowed;
      }
      else {

        showDetails = false;
      }

      if ((($localBindingsDirtyFlags & 0x4dL) != 0)) {

        $localBindingsDirtyFlags |= showDetails ? 1049600L : 524800L;
      }

      if ((($localBindingsDirtyFlags & 0x5dL) != 0)) {

        if (showDetails) {

          $localBindingsDirtyFlags |= 0x4000L;
        }
        else {

          $localBindingsDirtyFlags |= 0x2000L;
        }
      }

      // For example, showDetails true gives details VISIBLE and the bottom sheet button GONE,
      // while false gives the reverse.
      if ((($localBindingsDirtyFlags & 0x4dL) != 0)) {

        if (showDetails) {

          detailsVisibility = View.VISIBLE;
        }
        else {

          detailsVisibility = View.GONE;
        }

        if (showDetails) {

          bottomSheetButtonVisibility = View.GONE;
        }
        else {

          bottomSheetButtonVisibility = View.VISIBLE;
        }
      }
      else {

        detailsVisibility = 0;
        bottomSheetButtonVisibility = 0;
      }
    }
    else {

      showDetails = false;
      detailsVisibility = 0;
      bottomSheetButtonVisibility = 0;
    }

    int locationAvailable;

    // Location is read again since the first block read it only under mask 0x51. A change to
    // property 95 alone still needs it for the more button.
    if ((($localBindingsDirtyFlags & 0x4000L) != 0)) {

      if (viewData != null) {

        valueAll = viewData.getLocation();
      }

      if (valueAll != null) {

        locationAvailable = 1;
      }
      else {

        locationAvailable = 0;
      }
    }
    else {

      locationAvailable = 0;
    }

    // This text is used only when allowed (bit 0x10000) is set and enabled is false.
    String notEnabledText = (($localBindingsDirtyFlags & 0x10000L) != 0) && !enabled ? this.bottomSheetButton.getResources().getString(Strings.locationNotEnabled) : null;

    long moreDirty = $localBindingsDirtyFlags & 0x5dL;
    int locationMoreVisibility;

    if (moreDirty != 0) {

      if (!showDetails) {

        locationAvailable = 0;
      }

      if (moreDirty != 0) {

        $localBindingsDirtyFlags |= locationAvailable != 0 ? 256L : 128L;
      }

      // visible is 0, which is View.VISIBLE. The more button shows only when details show and a
      // location exists, and is GONE otherwise.
      locationMoreVisibility = locationAvailable == 0 ? View.GONE : visible;
    }
    else {

      locationMoreVisibility = 0;
    }

    long textDirty = $localBindingsDirtyFlags & 0x4dL;
    // Not allowed gives locationNotAllowed, allowed but not enabled gives locationNotEnabled, and
    // both true gives null.
    String bottomSheetButtonText = textDirty != 0 ? !allowed ? this.bottomSheetButton.getResources().getString(Strings.locationNotAllowed) : notEnabledText : noText;

    if ((($localBindingsDirtyFlags & 0x5dL) != 0)) {

      this.locationMoreButton.setVisibility(locationMoreVisibility);
    }

    if ((($localBindingsDirtyFlags & 0x42L) != 0)) {

      this.locationMoreButton.setOnClickListener(handlerOnLocationMoreClickAndroidViewViewOnClickListener);
      this.bottomSheetButton.setOnClickListener(handlerOnBottomSheetButtonClickAndroidViewViewOnClickListener);
    }

    // Button visibility and text and all four detail views are rewritten together for mask 0x4d
    // only.
    if (textDirty != 0) {

      this.bottomSheetButton.setVisibility(bottomSheetButtonVisibility);

      adapters.BindingAdapters.setText(this.bottomSheetButton, bottomSheetButtonText);

      this.labelView.setVisibility(detailsVisibility);

      this.valueView.setVisibility(detailsVisibility);

      itemsView.setVisibility(detailsVisibility);

      locationView.setVisibility(detailsVisibility);
    }

    // Items and location text each follow their own property bit, the whole view data or a full
    // pass.
    if ((($localBindingsDirtyFlags & 0x61L) != 0)) {

      BindingAdapters.setListText(itemsView, itemsItemsItemsItems);
    }

    if ((($localBindingsDirtyFlags & 0x51L) != 0)) {

      BindingAdapters.setLocationText(locationView, valueAll);
    }
  }

  public static class BottomSheetClickListener implements android.view.View.OnClickListener {

    private CompassMainActivity value;

    /**
     * Returns null for a null handler, so the button ends up without a listener.
     */
    public BottomSheetClickListener bind(CompassMainActivity value) {
      this.value = value;
      return (value == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {

      this.value.onBottomSheetButtonClick(arg0);
    }
  }

  public static class CompactLocationMoreClickListener implements android.view.View.OnClickListener {

    private CompassMainActivity value;

    public CompactLocationMoreClickListener bind(CompassMainActivity value) {
      this.value = value;
      return (value == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {

      // Forwards the clicked view to the bound handler.
      this.value.onLocationMoreClick(arg0);
    }
  }
}
