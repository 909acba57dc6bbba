/*
 * Base activity that hosts a bottom sheet. setup stores the controller and the sheet view, and
 * registers a callback that copies every BottomSheetBehavior state change into the controller. It
 * then inflates a data-binding layout inside the sheet's first child, with this activity and the
 * controller as variables, and pads the sheet for left and right insets. Clicks on the bar switch
 * between expanded and collapsed. Restore copies the behavior's state back into the controller.
 * Subclasses must call setup before any restore or click, because those paths dereference
 * controller and bottomBar with !!.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.insets.applyPaddingFlags
import app.resources.PrefKeys
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetFragment : BaseActivity() {

    /**
     * Set only by setup and read later with !!, so a null controller passed to setup makes state
     * callbacks, restore and clicks throw.
     */
    private var controller: BottomSheetController? = null
    private var bottomBar: View? = null


    protected fun getBottomBar(): View? {
        return bottomBar
    }

    private fun setupBottomSheetCallback(bottomSheet: View) {
        val bs = BottomSheetBehavior.from(bottomSheet)
        bs.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keeps controller.state equal to the behavior's state, so onBottomBarClick can
                // decide the next state without querying the behavior.
                controller!!.state = newState
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun inflateBinding(bottomSheet: View, layoutId: Int) {
        val inflater = layoutInflater
        // Both casts assume the sheet and its child at index 0 are ViewGroups; otherwise they
        // throw ClassCastException.
        var containerView : ViewGroup = bottomSheet as ViewGroup
        val view = containerView.getChildAt(0)
        containerView = view as ViewGroup
        // The bottom sheet wraps its content in another ViewGroup; the binding is inflated into that one.

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, containerView, true)
        // setVariable returns false, ignored here, when the layout declares no variable with that
        // id.
        binding.setVariable(PrefKeys.activity, this)
        binding.setVariable(PrefKeys.controller, controller)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The behavior restores its own state, so after super its state is copied into the
        // controller; this needs bottomBar already set by setup in onCreate.
        val bs = BottomSheetBehavior.from(bottomBar!!)
        val state = bs.state
        controller!!.state = state
    }

    fun onBottomBarClick(view: View) {
        // Non-expandable sheets ignore clicks; expanded goes to collapsed, collapsed or hidden
        // goes to expanded, and other states such as dragging do nothing.
        if (controller!!.isExpandable) {
            // 3 = expanded, 4 = collapsed, 5 = hidden
            if (controller!!.state == 3) {
                val bs = BottomSheetBehavior.from(bottomBar!!)
                bs.setState(4)
            } else if (controller!!.state == 4 ||
                    controller!!.state == 5) {
                val bs = BottomSheetBehavior.from(bottomBar!!)
                bs.setState(3)
            }
        }
    }

    /**
     * Sets up the bottom sheet behaviour, binding and insets
     */
    open fun setup(
        savedInstanceState: Bundle?, inflated: View,
        bottomSheetController: BottomSheetController?, layoutId: Int
    ) {
        // Both fields are assigned first, because inflateBinding reads controller immediately and
        // the callback reads it on every state change.
        controller = bottomSheetController
        bottomBar = inflated

        // Setup callbacks
        setupBottomSheetCallback(inflated)

        // Setup binding
        inflateBinding(inflated, layoutId)

        // setup the insets
        inflated.applyPaddingFlags(left = true, right = true)
    }


    companion object {
    }
}
