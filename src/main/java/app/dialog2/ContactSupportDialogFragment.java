/*
 * Builds a two-button dialog that offers to contact support, and handles its own clicks.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import intent.launch.EmailIntentLauncher;

import app.resources.StringIds;

public class ContactSupportDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(StringIds.contactSupportTitle)
                .setMessage(StringIds.contactSupportMessage)
                .setPositiveButton(StringIds.positiveAnswer, this)
                .setNegativeButton(StringIds.negativeAnswer, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive button acts, handing the current context to a new email launcher. The
        // negative button just lets the dialog close with nothing sent.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            new EmailIntentLauncher().sendEmail(getContext());
        }
    }
}
