/*
 * Makes a CreationExtras whose get and set go straight to the inherited map, seeded with a copy of
 * another instance's entries. The no-argument constructor passes mask 1, so it starts from
 * EmptyExtras.INSTANCE.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends CreationExtras {
    public MutableExtras() {
        this((CreationExtras) null, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public Object get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getExtras().get(key);
    }

    public final void set(Key key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Putting an existing key replaces its value; get returns null for a key never set.
        getExtras().put(key, value);
    }

    public MutableExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Entries are copied at construction, so later changes to initialExtras are not seen here.
        getExtras().putAll(initialExtras.getExtras());
    }

    // Bit 0 of the mask selects the empty extras in place of the given ones.
    public MutableExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EmptyExtras.INSTANCE : initialExtras);
    }
}
