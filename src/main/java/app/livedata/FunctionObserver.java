package app.livedata;

import I6.l_2;

import J6.j_2;
import J6.p_2;

import androidx.lifecycle.Observer;

import v6.e_2;

/**
 * Invokes the function on every onChanged and drops its result.
 */
final class FunctionObserver implements Observer, j_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override // J6.j_2
    public final e_2 a() {
        return function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        function.i(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Only objects that are both Observer and j_2 can be equal. Their wrapped functions are
        // then compared with p_2.b.
        if ((obj instanceof Observer) && (obj instanceof j_2)) {
            return p_2.b(a(), ((j_2) obj).a());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return a().hashCode();
    }
}
