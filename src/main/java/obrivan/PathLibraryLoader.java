/*
 * Loads the native library androidx.graphics.path in the static initializer, so the library is
 * loaded once, on first initialization of this class.
 */
package obrivan;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PathLibraryLoader {
    private static final LoaderToken INSTANCE;

    private static final class LoaderToken {
        private LoaderToken() {
        }

        public LoaderToken(DefaultConstructorMarker marker) {
            this();
        }
    }

    static  {
        LoaderToken loaderToken = new LoaderToken(null);
        INSTANCE = loaderToken;
        System.loadLibrary("androidx.graphics.path");
    }
}
