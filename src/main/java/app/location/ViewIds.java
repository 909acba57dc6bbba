/*
 * Holds the toolbar's view id and the ids of the save, clear, restore and paste action items.
 */
package app.location;

import com.lorvonix.compass.R;

public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int actionSave = R.id.action_save;
    public static final int actionClear = R.id.action_clear;
    public static final int actionRestore = R.id.action_restore;
    public static final int actionPaste = R.id.action_paste;
}
