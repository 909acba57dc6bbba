/*
 * Builds an alert dialog from the strings and the theme style id that newInstance puts into its
 * arguments, with a square of that style's colorPrimary as its icon. Button presses and dismissal
 * go to the listener from BaseDialog, keyed by this fragment's tag.
 */
package palette

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.lorvonix.compass.R
import dialogs.BaseDialog

/**
 * Tells that a theme is not available, with a swatch of its primary colour. OK and Cancel close
 * it; More goes to the activity's onNeutralClick with the dialog's tag.
 */
class ThemeDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // colorPrimary is resolved against the style id from the arguments, not the current theme;
        // if the style lacks it, the swatch colour is 0, which is fully transparent.
        val values = requireContext().obtainStyledAttributes(args.getInt("themeId"), intArrayOf(R.attr.colorPrimary))
        val swatch = ColorDrawable(values.getColor(0, 0))
        values.recycle()
        // A ColorDrawable has no size of its own, so it gets fixed bounds of 48 by 48 pixels.
        swatch.setBounds(0, 0, 48, 48)
        // tag!! throws when the dialog was shown without a tag; when listener() returns null, the
        // press does nothing beyond closing the dialog.
        return AlertDialog.Builder(requireContext())
            .setIcon(swatch)
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positive")) { _, _ -> listener()?.onPositiveClick(tag!!) }
            .setNegativeButton(args.getString("negative"), null)
            .setNeutralButton(R.string.pref_theme_dialog_more) { _, _ -> listener()?.onNeutralClick(tag!!) }
            .create()
    }

    /**
     * Reports every dismissal, whichever button or cancel caused it, after the framework's own
     * handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener()?.onDismiss(tag!!)
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, message: String, positive: String, negative: String,
                        themeId: Int, windowBackground: Int, swapColors: Boolean): ThemeDialog {
            val dialog = ThemeDialog()
            dialog.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("positive", positive)
                putString("negative", negative)
                putInt("themeId", themeId)
                putInt("windowBackground", windowBackground)
                putBoolean("swapColors", swapColors)
            }
            return dialog
        }
    }
}
