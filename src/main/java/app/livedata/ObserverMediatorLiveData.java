/*
 * Passes each observer only the values set after it subscribed, and each such value once. observe
 * and observeForever wrap the caller's observer in an ObserverWrapper and keep it in
 * observerWrappers. setValue flags every wrapper pending before the base class dispatches, and a
 * wrapper forwards only while flagged, clearing the flag as it does. removeObserver accepts either
 * a wrapper or the original observer.
 */
package app.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverMediatorLiveData<T> extends MediatorLiveData<T> {
    /**
     * setValue walks this set to flag wrappers, and removeObserver looks wrappers up here by their
     * original observer.
     */
    private final ArraySet<ObserverWrapper<? super T>> observerWrappers = new ArraySet<>();

    // Forwards a value only once, and only after a new value was set.
    private static final class ObserverWrapper<T> implements Observer<T> {
        /**
         * Starts false, so the current value that the base class sends to a newly added observer
         * is dropped.
         */
        private boolean pending;
        private final Observer<T> wrapped;

        public ObserverWrapper(@NonNull Observer<T> observer) {
            this.wrapped = observer;
        }

        public final Observer<T> getObserver() {
            return this.wrapped;
        }

        public final void markPending() {
            this.pending = true;
        }

        @Override // androidx.lifecycle.Observer
        public void onChanged(T t) {
            if (this.pending) {
                this.pending = false;
                this.wrapped.onChanged(t);
            }
        }
    }

    @Override // androidx.lifecycle.LiveData
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Each call makes a new wrapper, so one observer registered twice gets two wrappers, and
        // the base class sees them as two distinct observers.
        ObserverWrapper<? super T> observerWrapper = new ObserverWrapper<>(observer);
        this.observerWrappers.add(observerWrapper);
        super.observe(owner, observerWrapper);
    }

    @Override // androidx.lifecycle.LiveData
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        ObserverWrapper<? super T> observerWrapper = new ObserverWrapper<>(observer);
        this.observerWrappers.add(observerWrapper);
        super.observeForever(observerWrapper);
    }

    @Override // androidx.lifecycle.LiveData
    @MainThread
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // This matches only when the caller passes a wrapper instance itself, because
        // ObserverWrapper keeps Object equality.
        if (this.observerWrappers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        // Otherwise the loop removes the first wrapper whose observer is equal to the given one
        // and then stops, so an observer registered twice needs two calls.
        Iterator<ObserverWrapper<? super T>> it = this.observerWrappers.iterator();
        while (it.hasNext()) {
            ObserverWrapper<? super T> next = it.next();
            ObserverWrapper<? super T> observerWrapper = next;
            if (!Intrinsics.areEqual(observerWrapper.getObserver(), observer)) {
                next = null;
            }
            ObserverWrapper<? super T> observerWrapper2 = next;
            if (observerWrapper2 != null) {
                it.remove();
                super.removeObserver(observerWrapper2);
                return;
            }
        }
    }

    @Override // androidx.lifecycle.MutableLiveData
    @MainThread
    public void setValue(@Nullable T t) {
        // Flags are set before super.setValue because the base class delivers inside that call;
        // flagging afterwards would drop this value.
        Iterator<ObserverWrapper<? super T>> it = this.observerWrappers.iterator();
        while (it.hasNext()) {
            it.next().markPending();
        }
        super.setValue(t);
    }
}
