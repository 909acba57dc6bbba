/*
 * Shows a two-button dialog asking the user to rate the app. The fragment is its own click
 * listener, and only the positive button leads to any follow-up action.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import intent.launch.DataIntentLauncher;

import app.resources.StringIds;

public class AskRateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(StringIds.askRateTitle)
                .setMessage(StringIds.askRateMessage)
                .setPositiveButton(StringIds.askRatePositive, this)
                .setNegativeButton(StringIds.askRateNegative, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button falls through with no action, so the dialog simply closes as alert
        // buttons do by default. The positive button opens a link, passing the same key for both
        // parameters.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new DataIntentLauncher().openLinkWithParams(getContext(), "askRateButton", "askRateButton");
        }
    }
}
