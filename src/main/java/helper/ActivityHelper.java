/*
 * Keeps a reference to one ComponentActivity by observing its lifecycle, and drops that reference
 * when the lifecycle reaches destroy.
 */
package helper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Holds the activity it is attached to while that activity lives. */
public class ActivityHelper implements DefaultLifecycleObserver {
    private ComponentActivity activity;

    public void attach(ComponentActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Removes the observer before clearing the field, so the destroyed lifecycle keeps no link
        // to this helper. Call attach again to follow a new activity.
        owner.getLifecycle().removeObserver(this);
        activity = null;
    }
}
