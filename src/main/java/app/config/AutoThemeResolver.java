package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own configuration and information: the default theme settings, the version code,
 * the legal, store and support addresses and the share texts.
 */
public class AutoThemeResolver {
    private static final String SITE = "http://www.vendor.example/";
    private final Context context;

    public AutoThemeResolver(Context context) {
        this.context = context;
    }

    // Light/dark setting: 0 follows twilight, 1 is light, 2 is dark
    public enum LightDarkMode {
        AUTO(0), LIGHT(1), DARK(2);

        public final int value;

        LightDarkMode(int value) {
            this.value = value;
        }
    }

    public static final class Defaults {
        public final int lightOrDark = LightDarkMode.AUTO.value;
        public final int windowBackground = 0;
        public final boolean mvSwapColors = false;
    }

    public LightDarkMode getDefaultLightDarkMode() {
        return LightDarkMode.AUTO;
    }

    public Defaults defaults() {
        return new Defaults();
    }

    /**
     * The version code of the installed app, or 0 when the package manager cannot tell.
     */
    public int resolve() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getDisplayName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String privacyUrl() {
        return SITE + "privacy-policy.html";
    }

    public String termsUrl() {
        return SITE + "eula.html";
    }

    public String getViewUrl() {
        return SITE;
    }

    public String getEmail() {
        return "support@vendor.example";
    }

    public String getUri() {
        return "market://details?id=" + context.getPackageName();
    }

    public String getShareUrl() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public String getFallbackUrl() {
        return getShareUrl();
    }

    // Store page of the app, tagged with where the link was followed from
    public String getUrl(String source, String campaign) {
        return getUri() + "&referrer=utm_source%3D" + source + "%26utm_campaign%3D" + campaign;
    }

    public String getUrlWithParams(String source, String campaign) {
        return getShareUrl() + "&referrer=utm_source%3D" + source + "%26utm_campaign%3D" + campaign;
    }

    public String getSubject() {
        return getDisplayName();
    }

    public String getBody() {
        return getDisplayName() + " " + getShareUrl();
    }
}
