package dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that reports its answers, with its tag, to the activity when it is a DialogListener.
 */
public class BaseDialog extends DialogFragment {

    public interface DialogListener {
        void onPositiveClick(String tag);

        void onNeutralClick(String tag);

        void onDismiss(String tag);

        void onDialogItemSelected(String tag);
    }

    protected DialogListener listener() {
        return getActivity() instanceof DialogListener ? (DialogListener) getActivity() : null;
    }
}
