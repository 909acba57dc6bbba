/*
 * Decides when to show one prompt dialog, based on time and session count since the last ask. Its
 * state lives in shared preferences under keys that start with the rule's key. shouldShow seeds
 * that state from SessionTracker on first use and shows the dialog once either threshold is
 * crossed. The dialog's buttons then call postpone or neverAskAgain, which rewrite the same
 * preferences.
 */
package app.ratings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import session.SessionTracker;
import app.resources.DeviceUtil;

/**
 * This class represents an ask rule, a dialog with its time and session thresholds.
 */
public class AskRule {
    private String key;
    private long timeThreshold;
    private long timeOffset;
    private long sessionThreshold;
    private long sessionOffset;
    private Class dialogClass;

    private SharedPreferences prefs;

    public AskRule(SharedPreferences prefs, String key, long timeThreshold, long timeOffset, long sessionThreshold, long sessionOffset, Class dialogClass) {
        this.key = key;
        this.timeThreshold = timeThreshold;
        this.timeOffset = timeOffset;
        this.sessionThreshold = sessionThreshold;
        this.sessionOffset = sessionOffset;
        this.dialogClass = dialogClass;
        this.prefs = prefs;
    }

    public String getKey() {
        return key;
    }

    /**
     * Updates last ask stats
     */
    private void saveLastAsk(long time, long sessionCount) {
        SharedPreferences.Editor e;

        e = prefs.edit();
        e.putLong(key+"_last_ask_time", time);
        e.putLong(key+"_last_ask_session_count", sessionCount);
        if( DeviceUtil.supportsApply() )
            e.apply();
        else
            e.commit();
    }

    /**
     * Shows the dialog.
     */
    private void showDialog(FragmentActivity fragmentManager) {
        DialogFragment dialog;

        try {
            // The class needs a no-argument constructor and must extend AskDialog, or the cast
            // below fails.
            dialog = (DialogFragment) dialogClass.newInstance();
            ((AskDialog)dialog).setRule(this);
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException("InstantiationException for dialog '"+key+"'.");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("IllegalAccessException for dialog '"+key+"'.");
        }
        // The rule key becomes the fragment tag, which AskDialog uses to find this rule again
        // after the dialog is recreated.
        dialog.show(fragmentManager.getSupportFragmentManager(), key);
    }


    public boolean shouldShow(FragmentActivity fragmentManager) {
        long lastAskTime;
        long lastAskSessionCount;

        if( prefs.getBoolean(key+"_dont_ask", false) ) {
            return false;
        }

        lastAskTime = prefs.getLong(key+"_last_ask_time", 0);
        // -1000 marks a missing session count, as 0 marks a missing time; if either is missing,
        // both are reset.
        lastAskSessionCount = prefs.getLong(key + "_last_ask_session_count", -1000);
        if( lastAskTime == 0 || lastAskSessionCount == -1000 ) {
            lastAskTime = SessionTracker.getFirstLaunchTime(fragmentManager);
            // Minus one counts the current session as already passed: at session 1 the baseline is
            // 0, so a threshold of 3 is met at session 3.
            lastAskSessionCount = SessionTracker.getSessionCount(fragmentManager) - 1;
            saveLastAsk(lastAskTime, lastAskSessionCount);
        }

        // The comparison is strict, and either rule alone shows the dialog.
        if( System.currentTimeMillis() - lastAskTime > timeThreshold ) {
            showDialog( fragmentManager );

            return true;
        } else if( SessionTracker.getSessionCount(fragmentManager) - lastAskSessionCount >= sessionThreshold ) {
            showDialog( fragmentManager );

            return true;
        }

        return false;
    }

    /**
     * Postpones the message by setting the last time and session count back.
     */
    public void postpone(Context context) {
        long lastAskTime;
        long lastAskSessionCount;

        // Moves the baseline so that only the offsets must pass again. With thresholds 172800000
        // and 3 and offsets 86400000 and 2, the time baseline becomes now minus one day and the
        // session baseline becomes count minus 1, so the prompt is due after one more day or two
        // more sessions.
        lastAskTime = (System.currentTimeMillis() - timeThreshold) + timeOffset;
        lastAskSessionCount = SessionTracker.getSessionCount(context) - sessionThreshold + sessionOffset;
        saveLastAsk(lastAskTime, lastAskSessionCount);
    }

    /**
     * Sets never ask again in prefs.
     */
    public void neverAskAgain() {
        SharedPreferences.Editor e;

        e = prefs.edit();
        e.putBoolean(key + "_dont_ask", true);
        if( DeviceUtil.supportsApply() )
            e.apply();
        else
            e.commit();
    }

}
