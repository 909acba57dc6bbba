/*
 * Makes a lifecycle view model observable by data binding. The listener registry is created on the
 * first added listener, so removals and notifications before that return early. The field is read
 * and created under the object's lock, while the add, remove and notify calls on the registry run
 * outside it.
 */
package databinding;

import androidx.databinding.CallbackRegistry;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import androidx.lifecycle.ViewModel;

public class ObservableModel extends ViewModel implements Observable {
   /**
    * Transient and null until the first listener is added.
    */
   private transient PropertyChangeRegistry listeners;

   @Override
   public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
      synchronized(this) {
         if (this.listeners == null) {
            this.listeners = new PropertyChangeRegistry();
         }
      }

      this.listeners.add(listener);
   }

   @Override
   public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
      CallbackRegistry registry;
      synchronized(this) {
         registry = this.listeners;
         if (registry == null) {
            return;
         }
      }

      registry.remove(listener);
   }

   public void notifyChange(int field) {
      CallbackRegistry registry;
      synchronized(this) {
         registry = this.listeners;
         if (registry == null) {
            // No listener has ever been added, so there is nothing to notify.
            return;
         }
      }

      // Sends this model and the field id, with no extra argument.
      registry.notifyCallbacks(this, field, (Object)null);
   }
}
