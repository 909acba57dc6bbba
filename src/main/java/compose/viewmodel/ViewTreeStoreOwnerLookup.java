/*
 * Looks up the ViewModelStoreOwner registered on the Android View that hosts the current
 * composition. LocalViewModelStoreOwner uses it when its composition local holds nothing.
 */
package compose.viewmodel;


import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewTreeStoreOwnerLookup {
    public static final ViewModelStoreOwner findStoreOwner(Composer composer, int index) {
        composer.startReplaceableGroup(1382572291);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1382572291, index, -1, "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner (LocalViewModelStoreOwner.android.kt:25)");
        }
        // Reads the host View from the LocalView composition local and asks the view-tree registry
        // for its owner; the result is null if no owner was set on the tree.
        ViewModelStoreOwner currentOwner = ViewTreeViewModelStoreOwner.get((View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return currentOwner;
    }
}
