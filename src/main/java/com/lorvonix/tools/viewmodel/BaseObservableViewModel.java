/*
 * Implements data binding's Observable on a ViewModel by creating a PropertyChangeRegistry lazily,
 * when the first callback is added. Until then, removing callbacks or notifying does nothing.
 */
package com.lorvonix.tools.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public class BaseObservableViewModel extends ViewModel implements Observable {
    /**
     * Stays null until addOnPropertyChangedCallback runs. Only the null check is synchronized.
     */
    private transient PropertyChangeRegistry callbackRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.callbackRegistry == null) {
                this.callbackRegistry = new PropertyChangeRegistry();
            }
        }

        this.callbackRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.callbackRegistry == null) {
                return;
            }
        }

        this.callbackRegistry.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (this.callbackRegistry == null) {
                return;
            }
        }

        // Passes the binding field id to every registered callback, with no extra argument.
        this.callbackRegistry.notifyCallbacks(this, fieldId, null);
    }
}
