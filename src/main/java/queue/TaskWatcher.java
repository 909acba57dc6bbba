package queue;

/**
 * Hears that a shown task has finished.
 */
public interface TaskWatcher {

    void onTaskFinished(QueuedTask task);
}
