/*
 * Binds a BottomSheetController item and a LocationToolbarFragment bottom bar to a container, an
 * image and a toolbar. Setters, and observed changes on the item, set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings then takes and clears those bits in one
 * step and updates only the views the set bits touch. Item changes refresh the container state,
 * bottom bar changes replace the click listeners on the container and toolbar, and the first
 * binding also applies fixed view settings.
 */
package app.ui.binding;

import app.bottomsheet.BottomSheetController;
import location.BR;
import app.location.LocationToolbarFragment;

import util.BindingUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomBarItemBinding extends ToolbarBinding {
   /**
    * One click handler is created lazily and rebound to each new bottom bar, rather than building
    * a listener on every binding pass.
    */
   private BottomBarItemBinding.BottomBarClickHandler mAndroidViewViewOnClickListenerImpl;
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long mDirtyFlags;
   private final ImageView mboundView1;

   public BottomBarItemBinding(DataBindingComponent bindingComponent, View root) {
      // Three views are mapped from the layout: the container at index 0, the image at 1 and the
      // toolbar at 2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private BottomBarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 1: only slot 0, the item passed to updateRegistration(0, item), is observed.
      super(bindingComponent, root, 1, (LinearLayoutCompat)bindings[0], (Toolbar)bindings[2]);
      // invalidateAll() below replaces this with 8, so only the initial-binding flag survives construction.
      this.mDirtyFlags = -1L;
      this.container.setTag(null);
      this.mboundView1 = (ImageView)bindings[1];
      this.mboundView1.setTag(null);
      this.toolbar.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   private boolean onItemChanged(BottomSheetController item, int fieldId) {
      // Returning true marks the change as needing a rebind. Any property other than all or state
      // returns false and leaves the views alone.
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         if (fieldId == BR.state) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId == 0) {
         changed = this.onItemChanged((BottomSheetController)object, fieldId);
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // An unknown variable id returns false, so the caller can tell the variable was not applied.
      if (BR.item == variableId) {
         this.setItem((BottomSheetController)variable);
      } else {
         if (BR.bottomBar != variableId) {
            handled = false;
            return handled;
         }

         this.setBottomBar((LocationToolbarFragment)variable);
      }

      handled = true;
      return handled;
   }

   public void setBottomBar(LocationToolbarFragment bottomBar) {
      this.mBottomBarModel = bottomBar;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR.bottomBar);
      super.requestRebind();
   }

   public void setItem(BottomSheetController item) {
      // Registers the new item for change callbacks in slot 0, replacing any item observed before,
      // and only then stores it.
      this.updateRegistration(0, item);
      this.mItemModel = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BR.item);
      super.requestRebind();
   }

   // Dirty flags: 1 item, 2 bottom bar, 4 item state, 8 initial binding.
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under the lock means a bit set by a concurrent setter is either
      // handled in this pass or left for the next one, never lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      BottomSheetController item = this.mItemModel;
      LocationToolbarFragment bottomBar = this.mBottomBarModel;
      // 13 keeps bits 1, 4 and 8, and 10 keeps bits 2 and 8. Example: after setItem alone the
      // flags are 1, so itemFlags is 1 and bottomBarFlags is 0. That refreshes the state but
      // leaves the click listeners untouched.
      long itemFlags = 13L & dirtyFlags;
      int state = itemFlags != 0L && item != null ? item.getState() : 0;
      long bottomBarFlags = 10L & dirtyFlags;
      BottomBarClickHandler clickHandler;
      if (bottomBarFlags != 0L && bottomBar != null) {
         BottomBarClickHandler handler = this.mAndroidViewViewOnClickListenerImpl;
         if (handler == null) {
            handler = new BottomBarClickHandler();
            this.mAndroidViewViewOnClickListenerImpl = handler;
         }

         clickHandler = handler.bind(bottomBar);
      } else {
         // When the bottom bar bit is set but the bar is null, the listeners below are set to
         // null, which clears any earlier handler.
         clickHandler = null;
      }

      // Bit 8 is set only by invalidateAll(), so this runs on the initial binding.
      if ((dirtyFlags & 8L) != 0L) {
         BindingUtils.setFlag(this.container, true);
         this.mboundView1.setAlpha(97);
      }

      if (bottomBarFlags != 0L) {
         this.container.setOnClickListener(clickHandler);
         this.toolbar.setOnClickListener(clickHandler);
      }

      if (itemFlags != 0L) {
         BindingUtils.setState(this.container, state);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   public static class BottomBarClickHandler implements View.OnClickListener {
      private LocationToolbarFragment value;

      /**
       * Returns null for a null bar, so a listener is never installed without a target.
       */
      public BottomBarItemBinding.BottomBarClickHandler bind(LocationToolbarFragment value) {
         this.value = value;
         BottomBarItemBinding.BottomBarClickHandler handler;
         if (value == null) {
            handler = null;
         } else {
            handler = this;
         }

         return handler;
      }

      @Override
      public void onClick(View view) {
         this.value.onBottomBarClick(view);
      }
   }
}
