package app.ratings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class contains rules to decide whether to show a periodic
 * prompt or not.
 */
public class PeriodicAskManager {
    SharedPreferences prefs;
    ArrayList rules;

    /**
     * Creates the manager.
     */
    public PeriodicAskManager(Context context) {
        // The application context keeps the prefs independent of this activity. All rules share
        // one file, so each rule key must be unique.
        prefs = context.getApplicationContext().getSharedPreferences("prefsPeriodicAskManager", Context.MODE_PRIVATE);
        rules = new ArrayList();
    }

    /**
     * Adds a rule.
     */
    public void addRule(String key, long timeThreshold, long timeOffset, long sessionThreshold, long sessionOffset, Class dialogClass) {
        // Rules are appended, so the order they are added is the order they are checked.
        rules.add(rules.size(), new AskRule(prefs, key, timeThreshold, timeOffset, sessionThreshold, sessionOffset, dialogClass));
    }

    /**
     * Returns the rule with this key, or null.
     */
    public AskRule getRule(String key) {
        for( Object rule : rules )
            if( ((AskRule)rule).getKey().equals(key) )
                return (AskRule)rule;
        return null;
    }

    /**
     * Show the first due message.
     */
    public void showFirstDue(FragmentActivity fragmentManager) {
        Iterator it = rules.iterator();

        // Stops at the first rule that shows a dialog, so later rules wait for a later call.
        while(it.hasNext())
            if( ((AskRule)it.next()).shouldShow( fragmentManager ) )
                return;
    }
}
