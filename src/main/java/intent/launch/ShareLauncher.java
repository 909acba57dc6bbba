/*
 * Builds one share intent per channel from the stored subject and body. Each intent goes to start,
 * which launches it on the stored context and turns ActivityNotFoundException into false.
 */
package intent.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a subject and a body by e-mail, SMS or Facebook. Each call returns false when no app takes
 * the intent.
 */
public class ShareLauncher {
    private final Context context;
    private final String subject;
    private final String body;

    public ShareLauncher(Context context, String subject, String body) {
        this.context = context;
        this.subject = subject;
        this.body = body;
    }

    public boolean shareByEmail() {
        // SENDTO with a bare mailto: URI is answered only by mail apps, and the recipient is left
        // for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return start(intent);
    }

    public boolean shareBySms() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // SMS apps read the text from the "sms_body" extra; the subject is not sent.
        intent.putExtra("sms_body", body);
        return start(intent);
    }

    public boolean shareToFacebook() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package limits the intent to that one app, so start returns false when that
        // app is not installed.
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return start(intent);
    }

    private boolean start(Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
