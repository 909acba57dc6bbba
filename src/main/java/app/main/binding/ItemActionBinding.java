/*
 * Binds one list item to a row of views: an icon, a button, a clickable layout and a text label
 * inside a root frame. setViewModel registers the item so that its property changes set individual
 * dirty bits, and setClickHandler stores the adapter; both request a rebind. executeBindings reads
 * only the item values whose bits are set and writes them to the views. It also wires two reusable
 * click listeners that call the adapter's menu and toggle methods. Bit 512 is a full refresh
 * included in every mask, and bit 2 covers only the click handler.
 */
package app.main.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ClickAdapters;
import adapters.ColorConverters;
import adapters.ImageBindingAdapters;
import adapters.BindingAdapters;
import app.destinations.DestinationAdapter;
import app.destinations.LocationCursor;

public class ItemActionBinding extends CompassUnitBaseBinding {

    /**
     * Neither included layouts nor id lookups are used, so mapBindings finds all five views
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRoot;
    /**
     * Each listener is created on the first rebind that has a handler and is then reused, with
     * bind() swapping the adapter it calls.
     */
    private ItemActionBinding.PrimaryClickListener primaryListener;
    private ItemActionBinding.SecondaryClickListener secondaryListener;

    /**
     * All bits start set. The constructor's call to invalidateAll() narrows this to the full-refresh bit 512.
     */
    private long mDirtyFlags = -1L;

    public ItemActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are the root frame at 0, layout at 1, image at 2, text at 3 and button at
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is declared, for the item registered in setViewModel.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageButton) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[3]);
        imageView.setTag(null);
        button.setTag(null);
        layout.setTag(null);
        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps a property change on the item to its own dirty bit, so executeBindings() refreshes only the affected
     * views. Unknown field ids return false and leave the flags alone.
     */
    private boolean onChangeItem(LocationCursor item, int fieldId) {
        // executeBindings uses these bits as follows: field 54 drives the background, 2 the
        // selected state, 45 the icon, 55 the alpha, 56 the tint, 102 the name and 57 the text
        // color. Field 0 sets bit 1, which is part of every item mask and so refreshes them all.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            if (fieldId == 54) {
                synchronized(this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            } else {
                if (fieldId == 2) {
                    synchronized(this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                } else {
                    if (fieldId == 45) {
                        synchronized(this) {
                            mDirtyFlags |= 16L;
                        }
                        return true;
                    } else {
                        if (fieldId == 55) {
                            synchronized(this) {
                                mDirtyFlags |= 32L;
                            }
                            return true;
                        } else {
                            if (fieldId == 56) {
                                synchronized(this) {
                                    mDirtyFlags |= 64L;
                                }
                                return true;
                            } else {
                                if (fieldId == 102) {
                                    synchronized(this) {
                                        mDirtyFlags |= 128L;
                                    }
                                    return true;
                                } else {
                                    if (fieldId == 57) {
                                        synchronized(this) {
                                            mDirtyFlags |= 256L;
                                        }
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((LocationCursor)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 160 selects setViewModel and id 32 selects setClickHandler; other ids return false.
        if (160 == variableId) {
            this.setViewModel((LocationCursor)variable);
        } else if (32 == variableId) {
            this.setClickHandler((DestinationAdapter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable DestinationAdapter clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 2 is read only by mask 514, so a new handler rewires the click listeners without
            // touching the item views.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LocationCursor viewModel) {
        // The change registration moves from any previous item to this one at local field 0, so
        // later property changes arrive through onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LocationCursor item = this.viewModel;
        DestinationAdapter handler = this.clickHandler;
        String itemName = null;
        boolean isActive = false;
        int textColor = 0;
        int color = 0;
        int activeColor = 0;
        int alpha = 0;
        Drawable icon = null;
        // Mask 1021 is every bit except 2, so the item getters are skipped when only the handler
        // changed. Each inner mask is bit 1, bit 512 and one property bit. For example, a change
        // to field 55 sets bit 32, which matches only 545, so only getAlphaValue is read.
        if ((1021L & dirtyFlags) != 0L) {
            // With a null item, every value keeps its default of 0, false or null, and those
            // defaults are still written to the views below.
            if ((dirtyFlags & 517L) != 0L && item != null) {
                activeColor = item.getActiveColor();
            }

            if ((dirtyFlags & 769L) != 0L && item != null) {
                textColor = item.getTextColor();
            }

            if ((dirtyFlags & 545L) != 0L && item != null) {
                alpha = item.getAlphaValue();
            }

            if ((dirtyFlags & 577L) != 0L && item != null) {
                color = item.getTintColor();
            }

            if ((dirtyFlags & 529L) != 0L && item != null) {
                icon = item.getIcon();
            }

            if ((dirtyFlags & 641L) != 0L && item != null) {
                itemName = item.getName();
            }

            if ((dirtyFlags & 521L) != 0L && item != null) {
                isActive = item.isActive();
            }
        }

        View.OnClickListener destinationClickAndroidViewViewOnClickListener = null;
        View.OnClickListener handlerOnToggleActiveAndroidViewViewOnClickListener = null;
        // With a null handler both listeners stay null, so the setOnClickListener calls below
        // remove any earlier listeners.
        if ((dirtyFlags & 514L) != 0L && handler != null) {
            if (this.primaryListener == null) {
                this.primaryListener = new ItemActionBinding.PrimaryClickListener();
            }

            destinationClickAndroidViewViewOnClickListener = this.primaryListener.bind(handler);
            if (this.secondaryListener == null) {
                this.secondaryListener = new ItemActionBinding.SecondaryClickListener();
            }

            handlerOnToggleActiveAndroidViewViewOnClickListener = this.secondaryListener.bind(handler);
        }

        if ((dirtyFlags & 529L) != 0L) {
            ImageBindingAdapters.setImageDrawableValue(this.imageView, icon);
        }

        if ((dirtyFlags & 545L) != 0L) {
            this.imageView.setAlpha(alpha);
            this.button.setAlpha(alpha);
        }

        // The color filter is skipped on builds below SDK 8.
        if ((dirtyFlags & 577L) != 0L && ViewDataBinding.getBuildSdkInt() >= 8) {
            this.imageView.setColorFilter(color);
            this.button.setColorFilter(color);
        }

        if ((dirtyFlags & 514L) != 0L) {
            this.button.setOnClickListener(destinationClickAndroidViewViewOnClickListener);
            this.layout.setOnClickListener(handlerOnToggleActiveAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 513L) != 0L) {
            // Both clickable views carry the current item in their tag, and these same views are
            // passed to the adapter methods on click.
            this.button.setTag(item);
            this.layout.setTag(item);
        }

        if ((dirtyFlags & 517L) != 0L) {
            // The active color is converted to a drawable and set as the root's background.
            ClickAdapters.setBackground(this.mRoot, ColorConverters.convertColorToDrawable(activeColor));
        }

        if ((dirtyFlags & 521L) != 0L) {
            this.mRoot.setSelected(isActive);
        }

        if ((dirtyFlags & 641L) != 0L) {
            BindingAdapters.setText(this.textView, itemName);
        }

        if ((dirtyFlags & 769L) != 0L) {
            this.textView.setTextColor(textColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set. Because every mask includes 512, the next pass
            // reads all item values and rebinds the listeners.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    /**
     * This listener serves the button and forwards each click to showDestinationMenu on the bound
     * adapter.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private DestinationAdapter destination;

        public ItemActionBinding.PrimaryClickListener bind(DestinationAdapter value) {
            this.destination = value;
            // It returns null for a null adapter, so no listener is produced when there is no
            // target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.destination.showDestinationMenu(arg0);
        }
    }

    /**
     * This listener serves the layout and forwards each click to onToggleActive on the bound
     * adapter.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private DestinationAdapter destination;

        public ItemActionBinding.SecondaryClickListener bind(DestinationAdapter value) {
            this.destination = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.destination.onToggleActive(arg0);
        }
    }
}
