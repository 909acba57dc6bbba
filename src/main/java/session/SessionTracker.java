/*
 * Keeps a session count and the first launch time in private shared preferences, with an in-memory
 * flag so repeated startSession calls within one session count once.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's sessions and remembers the time of the first launch. A session starts with the
 * first startSession after endSession (or after the process starts).
 */
public final class SessionTracker {
    /**
     * Static, so it lasts only as long as the process: a new process starts with it false and its
     * next startSession counts.
     */
    private static boolean sessionActive;

    private SessionTracker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("prefsSessionTracker", Context.MODE_PRIVATE);
    }

    public static synchronized void startSession(Context context) {
        if (sessionActive) {
            return;
        }
        sessionActive = true;
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The first launch time is written once and never overwritten; start, start, end, start
        // leaves a count of 2.
        if (!prefs.contains("first_launch_time")) {
            editor.putLong("first_launch_time", System.currentTimeMillis());
        }
        editor.putLong("session_count", prefs.getLong("session_count", 0) + 1);
        editor.apply();
    }

    public static synchronized void endSession() {
        sessionActive = false;
    }

    public static long getSessionCount(Context context) {
        return prefs(context).getLong("session_count", 0);
    }

    public static long getFirstLaunchTime(Context context) {
        // Before any session has been stored this returns the current time rather than a saved
        // value.
        return prefs(context).getLong("first_launch_time", System.currentTimeMillis());
    }
}
