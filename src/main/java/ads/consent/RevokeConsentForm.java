/*
 * Queued task that shows the consent form through UserMessagingPlatform and reports the outcome
 * through the watcher, the success callback and a published event.
 */
package ads.consent;

import app.consent.FormError;
import app.consent.UserMessagingPlatform;

import kotlin.jvm.functions.Function0;

import queue.QueueRepository;
import queue.QueuedTask;
import queue.TaskWatcher;

import events.ConsentRevokedEvent;

import androidx.appcompat.app.AppCompatActivity;

public final class RevokeConsentForm implements QueuedTask {
      private final QueueRepository queueRepository;
      private final Function0 onSuccess;
      private final String name;

       /**
      * @param queueRepository Used to publish ConsentRevokedEvent on success
      * @param onSuccess Callback after consent has been revoked
      */
      public RevokeConsentForm(QueueRepository queueRepository, Function0 onSuccess) {
         this.queueRepository = queueRepository;
         this.onSuccess = onSuccess;
         this.name = "revokeAdMobConsent";
      }

      @Override
      public String getName() {
         return this.name;
      }

     @Override
     public void show(AppCompatActivity activity, TaskWatcher watcher) {
         UserMessagingPlatform.showConsentForm(activity, error -> {
             RevokeConsentForm.onRevokeResult(watcher, this, error);
         });
     }

    /**
     * The watcher is finished first, whatever the error, so the queue moves on even when the form
     * fails. Only a null error runs onSuccess and then publishes ConsentRevokedEvent.
     */
    private static void onRevokeResult(TaskWatcher watcher, RevokeConsentForm task, FormError error) {
        watcher.onTaskFinished(task);
        if (error == null) {
            task.onSuccess.invoke();
            task.queueRepository.publish(new ConsentRevokedEvent());
        }
    }


}
