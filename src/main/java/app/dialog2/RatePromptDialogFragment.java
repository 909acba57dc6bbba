/*
 * Asks for an opinion of the app with three buttons and turns the answer into the next dialog.
 * Each follow-up dialog is launched by tag through DialogLauncher on the hosting activity.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogLauncher;

import app.ratings.AskDialog;

import app.resources.StringIds;

/**
 * Dialog asking the user for feedback on the app.
 * Depending on the answer it shows either the rate dialog
 * or the contact support dialog.
 */
public class RatePromptDialogFragment extends AskDialog {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The base AskDialog handling runs first for every button, before any follow-up dialog is
        // launched.
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new DialogLauncher(getActivity()).showDialog("ask_rate", AskRateDialogFragment.class);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            new DialogLauncher(getActivity()).showDialog("contact_support", ContactSupportDialogFragment.class);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(StringIds.ratePromptMessage)
                .setPositiveButton(StringIds.positiveAnswer, this)
                .setNegativeButton(StringIds.negativeAnswer, this)
                .setNeutralButton(StringIds.ratePromptNeutral, this)
                .create();
    }
}
