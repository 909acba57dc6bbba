/*
 * Turns a LiveData into an ObserverMediatorLiveData that sets every source value on itself, so
 * each observer of the result receives only values set after it subscribed.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LiveDataExtensions {
    @NonNull
    public static LiveData toMediator(@NonNull LiveData source) {
        final ObserverMediatorLiveData mediator = new ObserverMediatorLiveData();
        final Function1 function = new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Unit invoke(Object obj) {
                // Going through setValue flags the current observers as pending, and only pending
                // observers are passed the value.
                mediator.setValue(obj);
                return Unit.INSTANCE;
            }
        };
        mediator.addSource(source, new FunctionObserver(function));
        return mediator;
    }
}
