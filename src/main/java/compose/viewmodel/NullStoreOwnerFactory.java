/*
 * Supplies the default value of the store-owner composition local. invoke always returns null,
 * which signals that no owner was provided.
 */
package compose.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
