package compose.viewmodel;

import runtime.Composer;
import runtime.ComposerKt;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewTreeStoreOwnerLookup {
    /**
     * Reads the ViewModelStoreOwner registered on the composition's current View or its nearest
     * ancestor.
     */
    public static final ViewModelStoreOwner findStoreOwner(Composer composer, int index) {
        composer.f(1382572291);
        if (ComposerKt.H()) {
            ComposerKt.Q(1382572291, index, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }
        // The result is null when no view in that chain has an owner set.
        ViewModelStoreOwner currentOwner = ViewTreeViewModelStoreOwner.get((View) composer.Q(AndroidCompositionLocals_androidKt.j()));
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return currentOwner;
    }
}
