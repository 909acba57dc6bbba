package ui.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards nested scroll and fling events to the parent of the attached node.
 */
class NestedScrollDelegate {

    /**
     * While node is null, parentNode is null and every dispatch returns zero.
     */
    var node: NestedScrollNode? = null
    var nestedScope: CoroutineScope? = null

    // Reads the current nestedScope each time it is called.
    var scopeProvider: () -> CoroutineScope? = { nestedScope }

    /**
     * Resolved on each access, so it always reflects the node's current parent.
     */
    val parentNode: NestedScrollParent?
        get() = node?.parentNode()

    /**
     * Throws IllegalStateException when the provider yields no scope, for example before
     * nestedScope is set.
     */
    fun getScopeOrThrow(): CoroutineScope {
        return scopeProvider()
            ?: error(
                "in order to access nested coroutine scope you need to" +
                    " attach dispatcher to the `Modifier.nestedScroll` first.",
            )
    }

    /** Offset consumed by the parent before scrolling, or zero without a parent. */
    fun dispatchPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return parentNode?.dispatchPreScroll(available, source) ?: Offset.Zero
    }

    /** Offset consumed by the parent after scrolling, or zero without a parent. */
    fun dispatchPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return parentNode?.dispatchPostScroll(consumed, available, source) ?: Offset.Zero
    }

    /** Velocity consumed by the parent before flinging, or zero without a parent. */
    suspend fun dispatchPreFlingSuspend(available: Velocity): Velocity {
        return parentNode?.dispatchPreFling(available) ?: Velocity.Zero
    }

    /** Velocity consumed by the parent after flinging, or zero without a parent. */
    suspend fun dispatchPostFlingSuspend(consumed: Velocity, available: Velocity): Velocity {
        return parentNode?.dispatchPostFling(consumed, available) ?: Velocity.Zero
    }
}
