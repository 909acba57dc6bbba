/*
 * Holds the bottom bar state for data binding. The selected tab starts at 5; the visible and
 * compact flags have getters only here.
 */
package com.lorvonix.tools.bottombar;

import android.content.Context;

import com.lorvonix.tools.BindingIds;
import com.lorvonix.tools.themes.ThemedVM;

public class BottomBarVM extends ThemedVM {

    protected int        selectedTab  = 5;
    protected boolean    visible      = true;
    protected boolean    compact      = false;

    public BottomBarVM(Context context) {
        super(context);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Raises BindingIds.selectedTab only on an actual change, so selecting the current tab again
     * does nothing.
     */
    public void setSelectedTab(int tabId) {
        if (this.selectedTab != tabId) {
            this.selectedTab = tabId;
            notifyPropertyChanged(BindingIds.selectedTab);
        }
    }

    public boolean getVisible() { return visible; }

    public boolean getCompact() { return compact; }
}
