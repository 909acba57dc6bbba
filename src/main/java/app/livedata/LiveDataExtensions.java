package app.livedata;

import I6.l_2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import v6.x_2;

public abstract class LiveDataExtensions {
    @NonNull
    public static LiveData toMediator(@NonNull LiveData source) {
        final ObserverMediatorLiveData mediator = new ObserverMediatorLiveData();
        final l_2 function = new l_2() {
            @Override // I6.l_2
            public final x_2 i(Object obj) {
                mediator.setValue(obj);
                return x_2.a;
            }
        };
        mediator.addSource(source, new FunctionObserver(function));
        return mediator;
    }
}
