/*
 * Opens the resolver's URI with a plain view intent and no chooser, and returns false on any
 * exception, such as an unparseable value or no app able to handle it.
 */
package intent.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.AutoThemeResolver;

public class ViewIntentLauncher {
    public boolean openView(Context context) {
        try {
            AutoThemeResolver autoThemeResolver = new AutoThemeResolver(context);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(autoThemeResolver.getUri()));
            context.startActivity(intent);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
