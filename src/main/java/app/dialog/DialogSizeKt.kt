package app.dialog

import android.app.Activity
import android.graphics.Point
import androidx.fragment.app.DialogFragment
import app.display.ScreenSize
import app.insets.doOnGlobalLayout

// Runs the given function once the dialog's view has been laid out.
fun DialogFragment.runOnView(function: () -> Unit) {
    this.view!!.doOnGlobalLayout(function)
}

private fun DialogFragment.applyDialogSize(width: Int?, height: Int?) {
    val screenSize: Point = ScreenSize.screenSize(activity as Activity)
    val layoutParams = dialog!!.window!!.attributes
    width?.let {
        // Requests at or above the screen size are clamped to it, e.g. 2000 on a 1080-wide screen
        // gives 1080.
        layoutParams.width = if (it >= screenSize.x) screenSize.x else it
    }
    height?.let {
        layoutParams.height = if (it >= screenSize.y) screenSize.y else it
    }
    dialog!!.window!!.attributes = layoutParams
}

private fun DialogFragment.applyDialogSizeIfLargerThanView(width: Int?, height: Int?) {
    val viewWidth = this.view!!.width
    val viewHeight = this.view!!.height
    // A side is only set when the view is smaller than requested; null leaves it as is. A 600-wide
    // view with a request of 500 keeps its width.
    val targetWidth = width?.let { if (viewWidth < it) it else null }
    val targetHeight = height?.let { if (viewHeight < it) it else null }
    applyDialogSize(targetWidth, targetHeight)
}

/**
 * Resizes dialog by given width and height. Dialog will not be resized if it's larger than
 * shown dialog view size (e.g. padding and margin will not be counted).
 *
 * If screen width or height is less than width or height given, screen size will be used
 * instead.
 */
fun DialogFragment.resizeDialog(width: Int? = null, height: Int? = null) {
    // The view's size is only known after layout, so the comparison waits for it.
    runOnView {
        applyDialogSizeIfLargerThanView(width, height)
    }
}
