package app.bottomsheet;

import androidx.databinding.Observable;

/**
 * The model behind a bottom sheet: the sheet's BottomSheetBehavior state (3 expanded, 4 collapsed,
 * 5 hidden), mirrored by BottomSheetFragment, and whether a click on the bar may toggle it.
 */
public interface BottomSheetController extends Observable {

    int getState();

    void setState(int state);

    boolean isExpandable();
}
