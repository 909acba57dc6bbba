/*
 * Shows a chooser for a view intent on the resolver's view URL, and returns false if starting it
 * throws.
 */
package intent.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.AutoThemeResolver;

public class ViewChooserLauncher {
    public boolean openChooser(Context context) {
        // The resolver is created outside the try, so a failure while constructing it reaches the
        // caller instead of returning false.
        AutoThemeResolver autoThemeResolver = new AutoThemeResolver(context);
        try {
            context.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(autoThemeResolver.getViewUrl())), null));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
