/*
 * Defines an abstract key-value holder whose map keeps insertion order, with subclasses deciding
 * how get reads it. EmptyExtras is a shared singleton whose get ignores the map and answers null
 * for every non-null key.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    private final Map extras = new LinkedHashMap();

    public abstract Object get(Key key);

    public final Map getExtras() {
        return this.extras;
    }

    public interface Key {
    }

    public static final class EmptyExtras extends CreationExtras {
        public static final EmptyExtras INSTANCE = new EmptyExtras();

        private EmptyExtras() {
        }

        @Override
        public Object get(Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
