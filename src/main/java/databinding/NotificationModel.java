/*
 * Observable base model holding a changed flag that starts false and a notification mode that
 * starts as NORMAL.
 */
package databinding;

import androidx.databinding.BaseObservable;

public abstract class NotificationModel extends BaseObservable {
   private boolean changed = false;
   private NotificationModel.NotificationMode notificationMode;

   public NotificationModel() {
      this.notificationMode = NotificationModel.NotificationMode.NORMAL;
   }

   public enum NotificationMode {
      NORMAL,
      SILENT,
      SILENT_NOTIFY_ON_NORMAL
   }
}
