/*
 * Opens an email send intent addressed to the resolver's email, always through a chooser, and
 * returns false if anything in building or starting it throws.
 */
package intent.launch;

import android.content.Context;
import android.content.Intent;

import app.config.AutoThemeResolver;
import app.resources.StringIds;

public class EmailIntentLauncher {
    public boolean sendEmail(Context context) {
        try {
            AutoThemeResolver autoThemeResolver = new AutoThemeResolver(context);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("plain/text");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{autoThemeResolver.getEmail()});
            // The chooser makes the user pick the mail app each time, and its title comes from a
            // string resource.
            context.startActivity(Intent.createChooser(intent, context.getString(StringIds.emailChooserTitle)));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
