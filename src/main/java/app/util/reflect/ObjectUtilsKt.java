package app.util.reflect;

import J6.H_2;
import J6.p_2;

import y7.d_2;

public abstract class ObjectUtilsKt {
    public static final String identityString(Object $this$identityString) {
        p_2.f($this$identityString, "<this>");
        // Uses hashCode(), so a class that overrides it shows its own hash, written in decimal.
        return C7.a_2.a(H_2.b($this$identityString.getClass())) + '@' + $this$identityString.hashCode();
    }

    public static final d_2 kotlinClassOf(Object $this$kotlinClassOf) {
        p_2.f($this$kotlinClassOf, "<this>");
        return new d_2(H_2.b($this$kotlinClassOf.getClass()));
    }
}
