package ads.consent;

import C5.e_2;
import C5.f_2;

import I6.a_2;

import queue.QueueRepository;
import queue.QueuedTask;
import queue.TaskWatcher;

import events.ConsentRevokedEvent;

import androidx.appcompat.app.AppCompatActivity;

public final class RevokeConsentForm implements QueuedTask {
      private final QueueRepository queueRepository;
      private final a_2 onSuccess;
      private final String name;

       /**
      * @param queueRepository Used to publish ConsentRevokedEvent on success
      * @param onSuccess Callback after consent has been revoked
      */
      public RevokeConsentForm(QueueRepository queueRepository, a_2 onSuccess) {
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
         f_2.c(activity, error -> {
             RevokeConsentForm.onRevokeResult(watcher, this, error);
         });
     }

    /**
     * The watcher is told first, so the queue moves on even when revoking fails. onSuccess and
     * ConsentRevokedEvent happen only when error is null.
     */
    private static void onRevokeResult(TaskWatcher watcher, RevokeConsentForm task, e_2 error) {
        watcher.onTaskFinished(task);
        if (error == null) {
            task.onSuccess.d();
            task.queueRepository.publish(new ConsentRevokedEvent());
        }
    }


}
