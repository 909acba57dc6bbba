/*
 * An AskDialog whose dialog offers the handwrite app, with this fragment listening to all three
 * buttons. Each press goes first to AskDialog's own onClick, and then the positive button opens
 * the app's store page.
 */
package promotion;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ratings.AskDialog;
import app.resources.StringIds;

import com.lorvonix.compass.R;

/**
 * Cross-promotion prompt of the handwrite rule: "show me" opens the handwrite app's store page.
 */
public class HandwriteService extends AskDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.handwrite_promo_title)
                .setMessage(R.string.handwrite_promo_message)
                .setPositiveButton(R.string.handwrite_promo_positive, this)
                .setNegativeButton(StringIds.negativeAnswer, this)
                .setNeutralButton(StringIds.ratePromptNeutral, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The address is the store's details URL with the app id from resources appended.
            Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.handwrite_app_id));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, storePage));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
