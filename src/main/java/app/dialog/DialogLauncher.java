package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a dialog under a tag and reports the answer, with that tag, to the activity, which
 * implements Listener: the positive button confirms, the negative button answers negative, the
 * neutral button and a cancel (back, outside touch) cancel; every close then reports dismissed.
 */
public class DialogLauncher {

    public interface Listener {
        void onDialogConfirmed(String tag);

        void onDialogNegative(String tag);

        void onDialogCancelled(String tag);

        void onDialogDismissed(String tag);
    }

    private final FragmentActivity activity;

    public DialogLauncher(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show(String tag, DialogConfig config) {
        AnswerDialog dialog = new AnswerDialog();
        dialog.setArguments(config.toBundle());
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    public void showDialog(String tag, Class<? extends DialogFragment> type) {
        try {
            type.getDeclaredConstructor().newInstance().show(activity.getSupportFragmentManager(), tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static class AnswerDialog extends DialogFragment {

        private Listener listener() {
            return getActivity() instanceof Listener ? (Listener) getActivity() : null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // What the answer acts on lives in the screen that asked: a new screen (e.g. after a
            // rotation) does not have it, so the question is not asked again there
            if (savedInstanceState != null) {
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(args.getString(DialogConfig.KEY_TITLE))
                    .setMessage(args.getString(DialogConfig.KEY_MESSAGE))
                    .setPositiveButton(args.getString(DialogConfig.KEY_POSITIVE), (d, which) -> {
                        Listener listener = listener();
                        if (listener != null) {
                            listener.onDialogConfirmed(getTag());
                        }
                    })
                    .setNegativeButton(args.getString(DialogConfig.KEY_NEGATIVE), (d, which) -> {
                        Listener listener = listener();
                        if (listener != null) {
                            listener.onDialogNegative(getTag());
                        }
                    });
            if (args.getString(DialogConfig.KEY_NEUTRAL) != null) {
                builder.setNeutralButton(args.getString(DialogConfig.KEY_NEUTRAL), (d, which) -> onCancel(d));
            }
            return builder.create();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            Listener listener = listener();
            if (listener != null) {
                listener.onDialogCancelled(getTag());
            }
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Listener listener = listener();
            if (listener != null) {
                listener.onDialogDismissed(getTag());
            }
        }
    }
}
