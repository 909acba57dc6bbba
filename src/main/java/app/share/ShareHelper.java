/*
 * Builds a plain-text ACTION_SEND intent with the title as subject and the text as body, wraps it
 * in a chooser titled the same, and starts it from the given context.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares text through the system chooser.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        // A context that is not an Activity has no task for the chooser to join, so Android
        // requires FLAG_ACTIVITY_NEW_TASK to start it from there.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
