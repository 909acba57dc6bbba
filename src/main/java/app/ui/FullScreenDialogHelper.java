/*
 * Shows a FlexibleFullScreenDialog either as a floating dialog or as a full-screen fragment,
 * chosen once from the show_as_dialog boolean resource. The constructor picks the mode and stores
 * it in the dialog's arguments. show() then opens a transaction that first removes any fragment
 * already under the shared tag, so repeated calls leave one instance.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import dialogs.R;

public class FullScreenDialogHelper {
    private boolean isDialogStyle;
    private FlexibleFullScreenDialog dialog;
    private FragmentActivity fragment;

    public FullScreenDialogHelper(FragmentActivity activity, FlexibleFullScreenDialog fullScreenDialog) {
        this.fragment = activity;
        boolean showAsDialog = activity.getResources().getBoolean(R.bool.show_as_dialog);
        this.isDialogStyle = showAsDialog;
        this.dialog = fullScreenDialog;
        // Arguments are set here, before show() adds the fragment, because Fragment.setArguments
        // throws once the fragment's state has been saved.
        if (showAsDialog) {
            putArguments(FlexibleFullScreenDialog.DialogMode.MODE_NORMAL, null, null);
        } else {
            putArguments(FlexibleFullScreenDialog.DialogMode.MODE_FULL_SCREEN_WITH_STATUS_BAR, null, null);
        }
    }

    private FragmentTransaction removeExistingAndBegin(FragmentActivity activity) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment existing = activity.getSupportFragmentManager().findFragmentByTag("flexible_full_screen_dialog");
        if (existing != null) {
            transaction.remove(existing);
        }
        return transaction;
    }

    private void putArguments(FlexibleFullScreenDialog.DialogMode mode, Integer layoutId, Integer titleId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialogMode", mode);
        // Layout and title ids are optional keys, written only when given; the constructor passes
        // neither.
        if (layoutId != null) {
            bundle.putInt("resLayoutId", layoutId.intValue());
        }
        if (titleId != null) {
            bundle.putInt("resTitleId", titleId.intValue());
        }
        this.dialog.setArguments(bundle);
    }

    public void show() {
        FragmentTransaction transaction = removeExistingAndBegin(this.fragment);
        if (this.isDialogStyle) {
            this.dialog.show(transaction, "flexible_full_screen_dialog");
            return;
        }
        // Full-screen mode places the dialog in the activity's content root and records it on the
        // back stack, so Back removes it.
        transaction.setTransition(4097);
        transaction.add(android.R.id.content, this.dialog, "flexible_full_screen_dialog");
        transaction.addToBackStack("flexible_full_screen_dialog");
        transaction.commit();
    }
}
