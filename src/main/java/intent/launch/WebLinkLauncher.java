/*
 * Opens the resolver's URL for the two caller strings with a view intent, and if that fails it
 * falls back to the resolver's fallback URL.
 */
package intent.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.AutoThemeResolver;

public class WebLinkLauncher {
    public boolean openLink(Context context, String str, String str2) {
        AutoThemeResolver autoThemeResolver = new AutoThemeResolver(context);
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(autoThemeResolver.getUrl(str, str2))));
            return true;
        } catch (Exception unused) {
            // Returns false only when both the primary URL and the fallback URL fail to open.
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(autoThemeResolver.getFallbackUrl())));
                return true;
            } catch (Exception unused2) {
                return false;
            }
        }
    }
}
