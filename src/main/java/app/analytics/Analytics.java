/*
 * A singleton whose public methods each end in Log.i. Plain events are written as
 * "category/action". The named user actions are written as "action category/label from source",
 * with the action word fixed by the method.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's usage events. No analytics service is part of the app, so each event is
 * written to the log under the tag "Analytics".
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * For example, logEvent("map", "open") writes "map/open".
     */
    public void logEvent(String category, String action) {
        Log.i(TAG, category + "/" + action);
    }

    /**
     * Writes the same line as the two-argument logEvent.
     */
    public void track(String category, String action) {
        logEvent(category, action);
    }

    /**
     * Private overload with the action first, so logCopy("place", "home", "list") writes "copy
     * place/home from list".
     */
    private void logEvent(String action, String category, String label, String source) {
        Log.i(TAG, action + " " + category + "/" + label + " from " + source);
    }

    public void logCopy(String category, String label, String source) {
        logEvent("copy", category, label, source);
    }

    public void logShare(String category, String label, String source) {
        logEvent("share", category, label, source);
    }

    /**
     * Told apart from logShare only by its action word, "share_intent".
     */
    public void logShareIntent(String category, String label, String source) {
        logEvent("share_intent", category, label, source);
    }

    public void logMapEvent(String category, String label, String source) {
        logEvent("map", category, label, source);
    }

    public void logEdit(String category, String label, String source) {
        logEvent("edit", category, label, source);
    }

    /**
     * rename_shown and rename_confirmed take the same category, label and source, so the two lines
     * can be paired.
     */
    public void logRenameShown(String category, String label, String source) {
        logEvent("rename_shown", category, label, source);
    }

    public void logRenameConfirmed(String category, String label, String source) {
        logEvent("rename_confirmed", category, label, source);
    }

    public void logToggleActive(String category, String label, String source) {
        logEvent("toggle_active", category, label, source);
    }
}
