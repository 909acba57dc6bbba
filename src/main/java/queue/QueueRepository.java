/*
 * Keeps a first-in, first-out queue of QueuedTask objects and shows them one by one on whichever
 * AppCompatActivity is resumed, tracked through lifecycle callbacks registered in the constructor.
 * enqueue, remove, publish and onTaskFinished all move their work onto the main looper, so the
 * queue, runningTask and resumedActivity are only touched on that thread. runNext starts a task
 * only when none is running, an activity is resumed and the queue is not empty. It is tried again
 * on each enqueue, finish and resume.
 */
package queue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayDeque;

/**
 * Runs queued tasks one at a time on the resumed activity; the next one runs when the watcher
 * hears that the last one has finished. Calls may come from any thread; the queue runs on the
 * main thread. Published events are handed on through getEvents().
 */
public final class QueueRepository implements TaskWatcher, Application.ActivityLifecycleCallbacks {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<QueuedTask> tasks = new ArrayDeque<>();
    private final MutableLiveData<Object> events = new MutableLiveData<>();
    private AppCompatActivity resumedActivity;
    /**
     * Null between tasks. A task stays running across pauses until it reports through
     * onTaskFinished, so a later resume does not start a second task alongside it.
     */
    private QueuedTask runningTask;

    public QueueRepository(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void enqueue(QueuedTask task) {
        mainHandler.post(() -> {
            tasks.add(task);
            runNext();
        });
    }

    public void remove(QueuedTask task) {
        // Only a task still waiting is removed; the running one is no longer in the deque and
        // keeps running.
        mainHandler.post(() -> tasks.remove(task));
    }

    public void publish(Object event) {
        // setValue runs on the main thread; observers that subscribe later still receive the most
        // recent event.
        mainHandler.post(() -> events.setValue(event));
    }

    public LiveData<Object> getEvents() {
        return events;
    }

    @Override
    public void onTaskFinished(QueuedTask task) {
        mainHandler.post(() -> {
            // A finish from a task other than the running one, such as one reported twice, is
            // ignored, so one task cannot start two successors.
            if (task == runningTask) {
                runningTask = null;
                runNext();
            }
        });
    }

    private void runNext() {
        if (runningTask == null && resumedActivity != null && !tasks.isEmpty()) {
            runningTask = tasks.poll();
            runningTask.show(resumedActivity, this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resumes of other activity types are ignored, so no task is ever shown on them.
        if (activity instanceof AppCompatActivity) {
            resumedActivity = (AppCompatActivity) activity;
            runNext();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Compared with the stored activity so that a late pause of an older activity cannot clear
        // the newer resumed one.
        if (activity == resumedActivity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
