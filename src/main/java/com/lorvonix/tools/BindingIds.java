package com.lorvonix.tools;

/**
 * Data-binding property ids of com.lorvonix.tools.bottombar.BottomBarVM: the selected tab is the
 * bottom sheet's state, the same id as location.BR.state.
 */
public final class BindingIds {
    public static final int selectedTab = 161;

    private BindingIds() {
    }
}
