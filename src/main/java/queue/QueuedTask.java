package queue;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A task of the QueueRepository, such as a dialog or a consent form. It tells the watcher when it
 * is finished, so that the next task can run.
 */
public interface QueuedTask {

    String getName();

    void show(AppCompatActivity activity, TaskWatcher watcher);
}
