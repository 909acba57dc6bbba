package compose.viewmodel;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocalKt;
import runtime.ProvidableCompositionLocal;

import androidx.lifecycle.ViewModelStoreOwner;

public final class LocalViewModelStoreOwner {
    public static final LocalViewModelStoreOwner INSTANCE = new LocalViewModelStoreOwner();
    /**
     * The default factory yields null, so a missing provider leaves getCurrent to fall back to the
     * view-tree lookup.
     */
    private static final ProvidableCompositionLocal LocalStoreOwner = CompositionLocalKt.d(null, NullStoreOwnerFactory.INSTANCE, 1, null);

    private LocalViewModelStoreOwner() {
    }

    /**
     * Returns the provided owner, else the one attached to the current view tree; it is null when
     * neither exists.
     */
    public final ViewModelStoreOwner getCurrent(Composer composer, int index) {
        composer.f(-584162872);
        if (ComposerKt.H()) {
            ComposerKt.Q(-584162872, index, -1, "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> (LocalViewModelStoreOwner.kt:38)");
        }
        ViewModelStoreOwner currentViewModelStoreOwner = (ViewModelStoreOwner) composer.Q(LocalStoreOwner);
        if (currentViewModelStoreOwner == null) {
            currentViewModelStoreOwner = ViewTreeStoreOwnerLookup.findStoreOwner(composer, 0);
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return currentViewModelStoreOwner;
    }
}
