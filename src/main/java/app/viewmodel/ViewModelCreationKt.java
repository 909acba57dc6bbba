/*
 * Creates a ViewModel from a factory by trying three create signatures in turn: KClass with
 * extras, then Java Class with extras, then Java Class alone.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public abstract class ViewModelCreationKt {

    // Falls back to the older factory signatures when the newer ones are not implemented.
    public static final ViewModel createViewModel(ViewModelProvider.Factory factory, KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        ViewModel viewModel;
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // Only AbstractMethodError triggers the next attempt; any other exception from create
        // propagates. The last attempt drops the extras.
        try {
            viewModel = factory.create(modelClass, extras);
        } catch (AbstractMethodError e) {
            try {
                viewModel = factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
            } catch (AbstractMethodError e1) {
                viewModel = factory.create(JvmClassMappingKt.getJavaClass(modelClass));
            }
        }
        return viewModel;
    }
}
