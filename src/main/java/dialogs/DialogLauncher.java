package dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a dialog under a tag, which the dialog hands back with each answer.
 */
public class DialogLauncher {
    private final FragmentActivity activity;

    public DialogLauncher(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show(String tag, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), tag);
    }
}
