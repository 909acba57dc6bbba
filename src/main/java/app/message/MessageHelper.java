/*
 * create or setAction stores the text and action and returns the same helper. show then picks a
 * toast or a snackbar by whether an action is set, so each message is set up before show.
 */
package app.message;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a screen's short messages: a toast for a plain message, a snackbar when the message
 * offers an action.
 */
public class MessageHelper {
    private final Activity activity;
    private String text;
    private String actionText;
    private Function1<? super View, Unit> action;

    public MessageHelper(Activity activity) {
        this.activity = activity;
    }

    public MessageHelper create(String text) {
        this.text = text;
        // create clears the action, so a helper used earlier with setAction shows a toast again
        // rather than the old snackbar.
        this.actionText = null;
        this.action = null;
        return this;
    }

    public MessageHelper setAction(String text, String actionText, Function1<? super View, Unit> action) {
        this.text = text;
        this.actionText = actionText;
        this.action = action;
        return this;
    }

    public void show() {
        if (action == null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        } else {
            // The action is copied into a local, so a later setAction doesn't change the click of
            // the snackbar already shown.
            final Function1<? super View, Unit> onClick = action;
            Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
                    .setAction(actionText, onClick::invoke)
                    .show();
        }
    }
}
