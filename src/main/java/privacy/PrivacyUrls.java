package privacy;

import android.content.Context;

import app.config.AutoThemeResolver;

/**
 * The address of the app's privacy policy.
 */
public final class PrivacyUrls {
    private final Context context;

    public PrivacyUrls(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return new AutoThemeResolver(context).privacyUrl();
    }
}
