/*
 * Shows a title and text in an AlertDialog built on the stored activity. Its OK button has a null
 * listener, so tapping it only closes the dialog.
 */
package intent.launch;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a help text in a dialog.
 */
public class HelpIntent {
    private final Activity activity;

    public HelpIntent(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String content) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
