/*
 * Opens a view intent for a URL that AutoThemeResolver builds from the two caller strings, and
 * reports through its boolean result whether starting the activity worked.
 */
package intent.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.AutoThemeResolver;

public class DataIntentLauncher {
    public boolean openLinkWithParams(Context context, String str, String str2) {
        try {
            AutoThemeResolver autoThemeResolver = new AutoThemeResolver(context);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(autoThemeResolver.getUrlWithParams(str, str2)));
            context.startActivity(intent);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
