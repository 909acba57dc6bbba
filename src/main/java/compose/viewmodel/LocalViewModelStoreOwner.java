/*
 * Resolves the ViewModelStoreOwner for the current composition. It reads a composition local whose
 * default is null, and when nothing has been provided it falls back to the owner attached to the
 * Android view that hosts the composition.
 */
package compose.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModelStoreOwner;

public final class LocalViewModelStoreOwner {
    public static final LocalViewModelStoreOwner INSTANCE = new LocalViewModelStoreOwner();
    /**
     * Uses structural equality, so providing an equal owner does not invalidate readers. The
     * default factory yields null, which getCurrent treats as "not provided".
     */
    private static final ProvidableCompositionLocal LocalStoreOwner = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), NullStoreOwnerFactory.INSTANCE);

    private LocalViewModelStoreOwner() {
    }

    public final ViewModelStoreOwner getCurrent(Composer composer, int index) {
        composer.startReplaceableGroup(-584162872);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-584162872, index, -1, "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> (LocalViewModelStoreOwner.kt:38)");
        }
        ViewModelStoreOwner currentViewModelStoreOwner = (ViewModelStoreOwner) composer.consume(LocalStoreOwner);
        // Null here means no provider exists higher in the tree.
        if (currentViewModelStoreOwner == null) {
            currentViewModelStoreOwner = ViewTreeStoreOwnerLookup.findStoreOwner(composer, 0);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return currentViewModelStoreOwner;
    }
}
