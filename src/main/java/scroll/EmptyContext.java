/*
 * Coroutine-context element stored under MotionDurationScale.Key, so any context it is added to
 * reports a zero scale factor for that key. All the context operations follow the interface's
 * default behaviour.
 */
package scroll;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton: getScaleFactor() is always 0, and every context operation delegates to the
 * MotionDurationScale defaults with this instance.
 */
final class EmptyContext implements MotionDurationScale {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public float getScaleFactor() {
        return 0.0F;
    }

    @Override
    public CoroutineContext.Key getKey() {
        // The key decides matching: plus replaces, and minusKey removes, whatever element is held
        // under MotionDurationScale.Key.
        return MotionDurationScale.Key;
    }

    @Override
    public Object fold(Object obj, Function2 operation) {
        return MotionDurationScale.DefaultImpls.fold(this, obj, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return MotionDurationScale.DefaultImpls.plus(this, context);
    }
}
