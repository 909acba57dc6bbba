package compose.viewmodel;

import internal.Lambda;

import functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Default value for LocalStoreOwner; returning null makes getCurrent use the view-tree lookup.
 */
final class NullStoreOwnerFactory extends Lambda implements Function0 {
    public static final NullStoreOwnerFactory INSTANCE = new NullStoreOwnerFactory();

    NullStoreOwnerFactory() {
        super(0);
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return null;
    }
}
