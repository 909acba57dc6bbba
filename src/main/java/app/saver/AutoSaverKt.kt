/*
 * Builds Compose Savers from a pair of lambdas, and offers one shared identity Saver that stores
 * and restores a value unchanged.
 */
package app.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

fun <T : Any> createAutoSaver(saveFn: SaverScope.(T) -> Any?, restoreFn: (Any) -> T?): Saver<T, Any> {
    return object : Saver<T, Any> {
        override fun SaverScope.save(value: T): Any? {
            return saveFn(this, value)
        }
        override fun restore(value: Any): T? {
            return restoreFn(value)
        }
    }
}

private val autoSaver: Saver<Any, Any> = createAutoSaver(saveFn = { it }, restoreFn = { it })

fun <T : Any> getAutoSaver(): Saver<T, Any> {
    // One instance serves every T; the cast holds because the identity lambdas never inspect the
    // value's type.
    return autoSaver as Saver<T, Any>
}
