/*
 * Shows a chooser for a view intent on the resolver's share URL, and returns false when building
 * or starting it throws.
 */
package intent.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.AutoThemeResolver;

public class ShareChooserLauncher {
    public boolean openShareChooser(Context context) {
        try {
            AutoThemeResolver autoThemeResolver = new AutoThemeResolver(context);
            // A null title means the chooser has no custom title.
            context.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(autoThemeResolver.getShareUrl())), null));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
