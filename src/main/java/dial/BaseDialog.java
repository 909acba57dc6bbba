package dial;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog shown by a queued task; when it is dismissed, the task's watcher hears that it finished.
 */
public class BaseDialog extends DialogFragment {
    private SensorEvent2 config;

    public void setConfig(SensorEvent2 config) {
        this.config = config;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (config != null) {
            config.getWatcher().onTaskFinished(config.getTask());
        }
    }
}
