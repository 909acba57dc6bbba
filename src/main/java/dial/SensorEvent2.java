package dial;

import queue.QueuedTask;
import queue.TaskWatcher;

/**
 * Config of a queued dialog: the task that shows it and the watcher to tell when it closes.
 */
public final class SensorEvent2 {
    private final QueuedTask task;
    private final TaskWatcher watcher;

    public SensorEvent2(QueuedTask task, TaskWatcher watcher) {
        this.task = task;
        this.watcher = watcher;
    }

    public QueuedTask getTask() {
        return task;
    }

    public TaskWatcher getWatcher() {
        return watcher;
    }
}
