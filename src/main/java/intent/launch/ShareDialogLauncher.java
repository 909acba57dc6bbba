/*
 * Shows the share-options dialog under the tag dialog_share and always returns true, because no
 * failure is caught here.
 */
package intent.launch;

import androidx.appcompat.app.AppCompatActivity;

public class ShareDialogLauncher {
    public boolean showShareDialog(AppCompatActivity appCompatActivity) {
        ShareOptionsDialogFragment.newInstance().show(appCompatActivity.getSupportFragmentManager(), "dialog_share");
        return true;
    }
}
