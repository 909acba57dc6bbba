package app.insets

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

private fun dispatchInsets(
    type: Int,
    block: View.(Insets) -> Unit,
    consume: Boolean,
    v: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    // With several type bits, each side holds the largest inset among those types.
    val systemBars = insets.getInsets(type)
    block(v, systemBars)
    // CONSUMED stops the insets from reaching this view's children; otherwise they pass on
    // unchanged.
    return if (consume) WindowInsetsCompat.CONSUMED else insets
}

/**
 * Adds a global layout listener to this view, removes it as soon as it is called and then runs
 * the given [function].
 */
inline fun View.doOnGlobalLayout(crossinline function: () -> Unit) = viewTreeObserver
    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before calling function makes it run only once, because global
            // layout fires on every layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }
    })

/**
 * Insets are only dispatched to a view that is attached, so a request made while detached would
 * never reach the listener.
 */
private fun requestApplyInsetsWhenAttached(view: View) = if (view.isAttachedToWindow) {
    // We're already attached, just request as normal
    view.requestApplyInsets()
} else {
    // We're not attached to the hierarchy, add a listener to
    // request when we are
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removed first so later re-attachments do not request insets again; the request
            // happens once.
            v.removeOnAttachStateChangeListener(this)
            v.requestApplyInsets()
        }

        // Detaching before the first attach leaves the listener in place until the view is
        // attached.
        override fun onViewDetachedFromWindow(v: View) = Unit
    })
}

/**
 * Listens for the window insets to change, and then updates this view's padding.
 *
 * Each side that is given a value gets that value plus the matching inset as its padding;
 * sides given `null` keep their current padding.
 *
 * @param left Value added to the left inset for the left padding of this view
 * @param top Value added to the top inset for the top padding of this view
 * @param right Value added to the right inset for the right padding of this view
 * @param bottom Value added to the bottom inset for the bottom padding of this view
 * @param type WindowInsetsCompat.Type to apply the insets to
 * @param consume If this should consume the insets in the scope of the current layout
 * @param also An optional lambda, run on this view with the resolved [Insets] after the padding
 * has been updated.
 */
fun View.applyPadding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    type: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
    consume: Boolean = false,
    also: View.(Insets) -> Unit = {}
) = makeInitialRequest(type, consume) { insets ->
    // Update the padding using the given insets
    setPadding(
        if (left != null) insets.left + left else paddingLeft,
        if (top != null) insets.top + top else paddingTop,
        if (right != null) insets.right + right else paddingRight,
        if (bottom != null) insets.bottom + bottom else paddingBottom,
    )

    // Runs after setPadding, so the block sees the new padding. For example, left = 8 with a left
    // inset of 24 gives a left padding of 32.
    also(this, insets)
}

/**
 * Listens for the window insets to change, then updates the margins of the View this has been
 * called on.
 *
 * A side's margin is replaced by the matching inset only if its flag is `true` and that inset is
 * not zero; otherwise the margin is kept.
 *
 * @param left true to apply the left window insets to this view
 * @param top true to apply the top window insets to this view
 * @param right true to apply the right window insets to this view
 * @param bottom true to apply the bottom window insets to this view
 * @param type WindowInsetsCompat.Type to apply the insets to
 * @param consume If this should consume the insets in the scope of the current layout
 * @param also An optional lambda, run on this view with the resolved [Insets] after the margins
 * have been updated.
 */
fun View.applyMargin(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    type: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
    consume: Boolean = false,
    also: View.(Insets) -> Unit = {}
) = makeInitialRequest(type, consume) { insets ->
    // Update the layout params using the given insets
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        // The cast throws if the parent's layout params are not MarginLayoutParams. The inset
        // replaces the margin rather than adding to it: a top inset of 48 with a margin of 16
        // gives 48. A zero inset keeps the margin.
        leftMargin = if (left && insets.left != 0) insets.left else leftMargin
        topMargin = if (top && insets.top != 0) insets.top else topMargin
        rightMargin = if (right && insets.right != 0) insets.right else rightMargin
        bottomMargin = if (bottom && insets.bottom != 0) insets.bottom else bottomMargin
        // Reassigning layoutParams requests a new layout; changing the fields alone does not.
        layoutParams = this
    }

    also(this, insets)
}

/**
 * Listens for the window insets to change and then updates the padding of the View this has
 * been called on.
 *
 * A side's padding is replaced by the matching inset only if its flag (like [left]) is
 * `true` and that inset is not zero; otherwise the padding is kept.
 *
 * @param left true to apply the left window insets to this view
 * @param top true to apply the top window insets to this view
 * @param right true to apply the right window insets to this view
 * @param bottom true to apply the bottom window insets to this view
 * @param type WindowInsetsCompat.Type to apply the insets to
 * @param consume If this should consume the insets in the scope of the current layout
 * @param also An optional lambda, run on this view with the resolved [Insets] after the padding
 * has been updated.
 */
fun View.applyPaddingFlags(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    type: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
    consume: Boolean = false,
    also: View.(Insets) -> Unit = {}
) = makeInitialRequest(type, consume) { insets ->
    setPadding(
        if (left && insets.left != 0) insets.left else paddingLeft,
        if (top && insets.top != 0) insets.top else paddingTop,
        if (right && insets.right != 0) insets.right else paddingRight,
        if (bottom && insets.bottom != 0) insets.bottom else paddingBottom,
    )

    // Runs after setPadding. A bottom inset of 30 with a padding of 12 gives 30; a bottom inset of
    // 0 keeps 12.
    also(this, insets)
}

/**
 * Listens for the window insets to change, then executes the given lambda on receiving them.
 *
 * Important: Using [applyBlock] does not apply any insets to this View by itself. Apply the
 * insets you need in [block], or use one of the other `apply` methods in this file.
 *
 * @param type WindowInsetsCompat.Type to apply the insets to
 * @param consume If this should consume the insets in the scope of the current layout
 * @param block An optional lambda, run on this view with the resolved [Insets].
 */
fun View.applyBlock(
    type: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
    consume: Boolean = false,
    block: View.(Insets) -> Unit = {}
) = makeInitialRequest(type, consume) { insets ->
    block(this, insets)
}

/**
 * Sets a window insets listener on this View that hands the insets of [type] to [block],
 * optionally consumes them, and requests the insets to be applied.
 */
private fun View.makeInitialRequest(
    type: Int,
    consume: Boolean,
    block: View.(Insets) -> Unit
) {
    // This replaces any earlier insets listener on this view, so only the last apply call on a
    // view stays active. It runs again on every insets change.
    ViewCompat.setOnApplyWindowInsetsListener(this@makeInitialRequest) { view, insets ->
        dispatchInsets(type, block, consume, view, insets)
    }

    // Requested after the listener is set, so the first dispatch reaches it.
    requestApplyInsetsWhenAttached(this@makeInitialRequest)
}
