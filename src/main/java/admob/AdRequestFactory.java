package admob;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the ad requests of the banner and the full-screen ads.
 */
public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    private AdRequestFactory() {
    }

    public AdRequest buildAdRequest(boolean unused) {
        return new AdRequest.Builder().build();
    }
}
