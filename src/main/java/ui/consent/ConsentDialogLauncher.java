/*
 * Queued task that shows the crash-reporting consent dialog on the activity's support fragment
 * manager. The task's name is also the fragment tag, and the dialog gets a SensorEvent2 built from
 * this task and the watcher.
 */
package ui.consent;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dial.SensorEvent2;

import queue.QueuedTask;
import queue.TaskWatcher;

public final class ConsentDialogLauncher implements QueuedTask {
    private final String tag = "crashlyticsConsentDialog";

    @Override // queue.QueuedTask
    public String getName() {
        return this.tag;
    }

    @Override // queue.QueuedTask
    public void show(AppCompatActivity activity, TaskWatcher watcher) {
        // These Kotlin checks throw at once if the activity or the watcher is null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(watcher, "watcher");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        new CrashReportingConsentDialog(new SensorEvent2(this, watcher)).show(supportFragmentManager, getName());
    }
}
