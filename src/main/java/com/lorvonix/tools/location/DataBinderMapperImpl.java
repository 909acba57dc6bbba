/*
 * Turns data-binding layout ids for the location screens into binding objects. LAYOUT_IDS maps a
 * global layout id to a local index. The single-view getDataBinder checks the root view's tag
 * against the expected layout tag and builds the matching binding, and any id not in the table
 * yields null. The multi-view overload only checks the first view's tag and returns null even for
 * known ids.
 */
package com.lorvonix.tools.location;

import app.location.DataBindingIds;

import app.ui.binding.BottomBarItemBinding;
import app.ui.binding.LocationPickerActivityBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, which the
     * lookups treat as an unknown layout.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    static {
        LAYOUT_IDS.put(DataBindingIds.ACTIVITY_SIMPLE_LOCATION_PICKER, 1);
        LAYOUT_IDS.put(DataBindingIds.LOCATION_BOTTOMBAR, 2);
    }

    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lorvonix.tools.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, DataBindingIds.LOCATION_BOTTOMBAR maps to 2, and a root tagged
            // "layout/location_bottombar_0" yields a BottomBarItemBinding. Any other tag throws
            // IllegalArgumentException naming the layout.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_simple_location_picker_0".equals(tag)) {
                        return new LocationPickerActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_simple_location_picker is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/location_bottombar_0".equals(tag)) {
                        return new BottomBarItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for location_bottombar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
