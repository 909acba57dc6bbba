/*
 * Wraps a loaded ConsentForm as a queued task. show records the watcher, marks the task shown and
 * displays the form, and the dismissal result goes to the listener. The listener's owner later
 * calls notifyWatcher to tell the queue the task is done.
 */
package ads.consent;

import app.consent.ConsentForm;
import app.consent.FormError;

import queue.QueuedTask;
import queue.TaskWatcher;

import androidx.appcompat.app.AppCompatActivity;

public final class AdMobConsentForm implements QueuedTask {

    public static final Companion companion = new Companion();
    private final ConsentFormListener listener;
    private final ConsentForm consentForm;
    private final String name;
    /**
     * Set only in show. notifyWatcher checks it because watcher stays null until show runs.
     */
    private boolean shown;
    private TaskWatcher watcher;

    public AdMobConsentForm(ConsentFormListener listener, ConsentForm consentForm) {
        this.listener = listener;
        this.consentForm = consentForm;
        this.name = "AdMobConsent";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void show(AppCompatActivity activity, TaskWatcher watcher) {
        this.watcher = watcher;
        this.shown = true;

        // The dismissal error, which ConsentFormCallback treats as success when null, is passed
        // straight to the listener.
        this.consentForm.show(activity, error -> onFormDismissed(this, error));
    }

    public final boolean isShown() {
        return this.shown;
    }

    public final void notifyWatcher() {
        if (this.shown) {
            this.watcher.onTaskFinished(this);
        }
    }


    private static void onFormDismissed(AdMobConsentForm form, FormError error) {
        form.listener.onConsentFormResult(error);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
