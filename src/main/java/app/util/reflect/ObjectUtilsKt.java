/*
 * Builds an identity string and a Koin qualifier from an object's runtime Kotlin class; both throw
 * through checkNotNullParameter for a null receiver.
 */
package app.util.reflect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.ext.KClassExtKt;

public abstract class ObjectUtilsKt {
    public static final String identityString(Object $this$identityString) {
        Intrinsics.checkNotNullParameter($this$identityString, "<this>");
        // Appends the decimal hashCode, giving e.g. "a.b.Foo@12345" rather than the hex form of
        // Object.toString.
        return KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass($this$identityString.getClass())) + '@' + $this$identityString.hashCode();
    }

    public static final TypeQualifier kotlinClassOf(Object $this$kotlinClassOf) {
        Intrinsics.checkNotNullParameter($this$kotlinClassOf, "<this>");
        return new TypeQualifier(Reflection.getOrCreateKotlinClass($this$kotlinClassOf.getClass()));
    }
}
