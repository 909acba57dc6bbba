package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment whose subclass names its layout and its screen title in onCreate, before
 * super.onCreate.
 */
open class BaseFragment : Fragment() {
    var layoutRes: Int = 0
    var titleRes: Int = 0
    private var screenTitle: CharSequence? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleRes != 0) {
            screenTitle = requireActivity().title
            requireActivity().setTitle(titleRes)
        }
    }

    /** The screen below gets its title back. */
    override fun onDestroyView() {
        screenTitle?.let { requireActivity().title = it }
        super.onDestroyView()
    }
}
