/*
 * Maps data-binding layout resource ids to their binding classes for eleven layouts. A static
 * table turns each MenuIds key into a local number from 1 to 11. getDataBinder uses that number to
 * pick a binding class, and it checks the root view's tag against the expected layout name before
 * constructing the binding. Layout ids outside the table give null, and collectDependencies lists
 * the androidx base adapters mapper as the one dependency.
 */
package com.lorvonix.tools;

import bindings.ActivityDrawOverlaysPermissionBindingImpl;
import bindings.ActivityGoogleApiClientProblemBindingImpl;
import bindings.ActivityInformationBindingImpl;
import bindings.ActivityInstructionBindingImpl;
import bindings.ActivityStoragePermissionBindingImpl;
import bindings.ActivityThemePreferenceAppearanceTabBindingImpl;
import bindings.ActivityThemePreferenceBindingImpl;
import bindings.ActivityThemePreferenceBindingLandImpl;
import bindings.BottombarBindingImpl;
import bindings.FragmentInformationAboutBindingImpl;
import bindings.FragmentInformationLegalBindingImpl;
import bindings.PreferenceThemeCardBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.MenuIds;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Values start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
     * layout is not one of these.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(11);

    static {
        LAYOUT_IDS.put(MenuIds.activity_draw_overlays_permission, 1);
        LAYOUT_IDS.put(MenuIds.activity_google_api_client_problem, 2);
        LAYOUT_IDS.put(MenuIds.activity_information, 3);
        LAYOUT_IDS.put(MenuIds.activity_instruction, 4);
        LAYOUT_IDS.put(MenuIds.activity_storage_permission, 5);
        LAYOUT_IDS.put(MenuIds.activity_theme_preference, 6);
        LAYOUT_IDS.put(MenuIds.activity_theme_preference_appearance_tab, 7);
        LAYOUT_IDS.put(MenuIds.bottombar, 8);
        LAYOUT_IDS.put(MenuIds.fragment_information_about, 9);
        LAYOUT_IDS.put(MenuIds.fragment_information_legal, 10);
        LAYOUT_IDS.put(MenuIds.preference_theme_card, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call, holding a single mapper from the androidx base adapters
        // package.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, MenuIds.bottombar maps to 8, which selects the bottombar case below; an id
        // not in the table maps to 0 and skips to the final return of null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag carries the layout's path name, such as "layout/bottombar_0", and it is the
            // only check that the view came from the expected layout file. A missing tag is an
            // error here rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag string; any other tag throws
            // IllegalArgumentException naming the layout and the tag that was received.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_draw_overlays_permission_0".equals(tag)) {
                        return new ActivityDrawOverlaysPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_draw_overlays_permission is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_google_api_client_problem_0".equals(tag)) {
                        return new ActivityGoogleApiClientProblemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_google_api_client_problem is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_information_0".equals(tag)) {
                        return new ActivityInformationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_instruction_0".equals(tag)) {
                        return new ActivityInstructionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_instruction is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_storage_permission_0".equals(tag)) {
                        return new ActivityStoragePermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage_permission is invalid. Received: " + tag);
                }
                case  6: {
                    // This layout has two variants: the landscape tag is tested first and yields
                    // the Land binding, while the default tag yields the plain one.
                    if ("layout-land/activity_theme_preference_0".equals(tag)) {
                        return new ActivityThemePreferenceBindingLandImpl(component, view);
                    }
                    if ("layout/activity_theme_preference_0".equals(tag)) {
                        return new ActivityThemePreferenceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_theme_preference_appearance_tab_0".equals(tag)) {
                        return new ActivityThemePreferenceAppearanceTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference_appearance_tab is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/bottombar_0".equals(tag)) {
                        return new BottombarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottombar is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_information_about_0".equals(tag)) {
                        return new FragmentInformationAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information_about is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_information_legal_0".equals(tag)) {
                        return new FragmentInformationLegalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information_legal is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/preference_theme_card_0".equals(tag)) {
                        return new PreferenceThemeCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_theme_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in the table.
        return null;
    }

    /**
     * Handles bindings over several root views. For a known layout it still requires a tag on the
     * first view, but no layout here has a multi-root binding, so every path that does not throw
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array returns null before the table is consulted.
        if(view == null || view.length == 0) {
            return null;
        }
        if(LAYOUT_IDS.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
