/*
 * Abstract base binding that keeps the container and toolbar views passed to its constructor. It
 * also holds the bottom bar and item variables, which subclasses such as BottomBarItemBinding
 * assign in their setters and read when binding.
 */
package app.ui.binding;

import app.bottomsheet.BottomSheetController;
import app.location.LocationToolbarFragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
   public final LinearLayoutCompat container;
   protected LocationToolbarFragment mBottomBarModel;
   protected BottomSheetController mItemModel;
   public final Toolbar toolbar;

   protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat container, Toolbar toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.toolbar = toolbar;
   }
}
