/*
 * Static entry points for obtaining a ViewModel. Both methods forward their arguments unchanged to
 * ViewModelProviderImpl: one serves plain calls and the other serves calls made with a composer.
 */
package compose.viewmodel;

import runtime.Composer;

import reflect.KClass;

import app.viewmodel.CreationExtras;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelComposeUtils {
    public static final ViewModel createViewModel(ViewModelStoreOwner owner, KClass modelClass, String key, ViewModelProvider.Factory factory, CreationExtras extras) {
        return ViewModelProviderImpl.createViewModel(owner, modelClass, key, factory, extras);
    }

    /**
     * The composer and both flag ints go untouched to the delegate, in the same order.
     */
    public static final ViewModel createViewModelWithComposer(KClass modelClass, ViewModelStoreOwner owner, String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer, int changedFlags, int defaultFlags) {
        return ViewModelProviderImpl.createViewModelWithComposer(modelClass, owner, key, factory, extras, composer, changedFlags, defaultFlags);
    }
}
