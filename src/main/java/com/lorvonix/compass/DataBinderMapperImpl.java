/*
 * Maps layout resource ids to this module's generated data binding classes. A static table turns
 * each known layout id into a small case number, and getDataBinder switches on that number. It
 * then picks the binding class from the view's tag, which names the layout's variant folder and
 * index. Layouts outside the table yield null. collectDependencies lists the mappers of other
 * modules that the data binding library can consult alongside this one.
 */
package com.lorvonix.compass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

import app.main.binding.DrawerMainBindingImpl;
import app.main.binding.NavDrawerEndBindingImpl;
import app.main.binding.CompassDetailBindingImpl;
import app.main.binding.LocationBottomBarBinding;
import app.main.binding.MainActivityBinding;
import app.main.binding.CompassMainBinding;
import app.main.binding.CompassDividerBinding;
import app.main.binding.BottomSheetLocationBinding;
import app.main.binding.BottomSheetCompactBinding;
import app.main.binding.LocationSheetBinding;
import app.main.binding.LocationPanelBinding;
import app.main.binding.LocationItemBindingImpl;
import app.main.binding.LocationItemCompactBindingImpl;
import app.main.binding.BottomBarBindingImpl;
import app.main.binding.CompassUnitCardBinding;
import app.main.binding.CompassUnitBinding;
import app.main.binding.ItemActionBinding;
import app.main.binding.ToolbarBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key. That lets the
   * check for a value above zero separate known layouts from unknown ones.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ADBANNERCONTAINER = 2;

  private static final int LAYOUT_APPBAREMBEDDEDSUBBAR = 3;

  private static final int LAYOUT_APPBARMAIN = 4;

  private static final int LAYOUT_APPBARSUBBAR = 5;

  private static final int LAYOUT_BOTTOMBARCONTENT = 6;

  private static final int LAYOUT_CARD = 7;

  private static final int LAYOUT_COMPASSLOCATIONBOTTOMBAR = 8;

  private static final int LAYOUT_CONTENTMAIN = 9;

  private static final int LAYOUT_DRAWERDESTINATIONLISTITEM = 10;

  private static final int LAYOUT_NAVDRAWEREND = 11;

  private static final SparseIntArray layoutIds;

  static  {
    // An initial capacity of 11 matches the eleven layouts put below, so the array need not grow.
    SparseIntArray sparseIntArray = new SparseIntArray(11);
    layoutIds = sparseIntArray;
    sparseIntArray.put(LayoutIds.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(LayoutIds.ad_banner_container, LAYOUT_ADBANNERCONTAINER);
    layoutIds.put(LayoutIds.app_bar_embedded_sub_bar, LAYOUT_APPBAREMBEDDEDSUBBAR);
    layoutIds.put(LayoutIds.app_bar_main, LAYOUT_APPBARMAIN);
    layoutIds.put(LayoutIds.app_bar_sub_bar, LAYOUT_APPBARSUBBAR);
    layoutIds.put(LayoutIds.bottombar_content, LAYOUT_BOTTOMBARCONTENT);
    layoutIds.put(LayoutIds.card, LAYOUT_CARD);
    layoutIds.put(LayoutIds.compass_location_bottombar, LAYOUT_COMPASSLOCATIONBOTTOMBAR);
    layoutIds.put(LayoutIds.content_main, LAYOUT_CONTENTMAIN);
    layoutIds.put(LayoutIds.drawer_destination_list_item, LAYOUT_DRAWERDESTINATIONLISTITEM);
    layoutIds.put(LayoutIds.nav_drawer_end, LAYOUT_NAVDRAWEREND);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 4 matches the four mappers added: the data binding base adapters and three
    // more from other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorvonix.tools.DataBinderMapperImpl());
    result.add(new com.lorvonix.tools.ads.DataBinderMapperImpl());
    result.add(new com.lorvonix.tools.location.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id not in the table gives 0, which skips the switch and ends in the null return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A view without a tag cannot be matched to a variant, so this throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Tags must match exactly. A known layout whose tag matches none of its variants throws
          // an IllegalArgumentException naming the layout and the tag received.
          if ("layout/activity_main_0".equals(tag)) {
            return new DrawerMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADBANNERCONTAINER: {
          if ("layout/ad_banner_container_0".equals(tag)) {
            return new NavDrawerEndBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ad_banner_container is invalid. Received: " + tag);
        }
        // The default and landscape versions of this layout map to different binding classes,
        // chosen only by the folder named in the tag.
        case  LAYOUT_APPBAREMBEDDEDSUBBAR: {
          if ("layout/app_bar_embedded_sub_bar_0".equals(tag)) {
            return new CompassDetailBindingImpl(bindingComponent, view);
          }
          if ("layout-land/app_bar_embedded_sub_bar_0".equals(tag)) {
            return new LocationBottomBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_embedded_sub_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARSUBBAR: {
          if ("layout/app_bar_sub_bar_0".equals(tag)) {
            return new CompassMainBinding(bindingComponent, view);
          }
          if ("layout-land/app_bar_sub_bar_0".equals(tag)) {
            return new CompassDividerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_sub_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMBARCONTENT: {
          // Four folder variants, covering landscape and right-to-left layouts, each get their own
          // binding. For example, a view tagged layout-ldrtl/bottombar_content_0 gets a
          // LocationSheetBinding. Because each test is an exact match, the order of the tests does
          // not change the result.
          if ("layout-land/bottombar_content_0".equals(tag)) {
            return new BottomSheetCompactBinding(bindingComponent, view);
          }
          if ("layout/bottombar_content_0".equals(tag)) {
            return new BottomSheetLocationBinding(bindingComponent, view);
          }
          if ("layout-ldrtl/bottombar_content_0".equals(tag)) {
            return new LocationSheetBinding(bindingComponent, view);
          }
          if ("layout-ldrtl-land/bottombar_content_0".equals(tag)) {
            return new LocationPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottombar_content is invalid. Received: " + tag);
        }
        case  LAYOUT_CARD: {
          if ("layout/card_0".equals(tag)) {
            return new LocationItemBindingImpl(bindingComponent, view);
          }
          // The right-to-left variant of card gets the compact item binding instead of the default
          // one.
          if ("layout-ldrtl/card_0".equals(tag)) {
            return new LocationItemCompactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPASSLOCATIONBOTTOMBAR: {
          if ("layout/compass_location_bottombar_0".equals(tag)) {
            return new BottomBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for compass_location_bottombar is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new CompassUnitCardBinding(bindingComponent, view);
          }
          if ("layout-land/content_main_0".equals(tag)) {
            return new CompassUnitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERDESTINATIONLISTITEM: {
          if ("layout/drawer_destination_list_item_0".equals(tag)) {
            return new ItemActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drawer_destination_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWEREND: {
          if ("layout/nav_drawer_end_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_end is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every known case either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent divisionMapper, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect, so it gives null before any lookup.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, only the first view's tag is required. The method still returns null, so
    // no layout here gets a binding built from several root views.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
