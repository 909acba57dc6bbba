/*
 * Keeps at most one preloaded interstitial per placement id in one shared map. load starts a
 * request unless an ad is already stored, and its callback stores or drops the result. Each show
 * takes the ad out, so it must be loaded again before the next show. A show before the load
 * callback finds nothing; showWithCallback then reports a failure to the caller's callback.
 */
package admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloads one full-screen ad per placement and shows it. Showing a placement with no loaded ad
 * reports that the ad failed to show, so the caller's callback goes on.
 */
public final class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private final Map<String, InterstitialAd> loadedAds = new HashMap<>();

    private InterstitialAdManager() {
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized InterstitialAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void load(Activity activity, String placementId) {
        if (loadedAds.containsKey(placementId)) {
            return;
        }
        InterstitialAd.load(activity, placementId, AdRequestFactory.INSTANCE.buildAdRequest(false), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                loadedAds.put(placementId, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadedAds.remove(placementId);
            }
        });
    }

    public void show(String placementId, Activity activity) {
        // Removed rather than read, so the same ad object is never shown twice.
        InterstitialAd ad = loadedAds.remove(placementId);
        if (ad != null) {
            ad.show(activity);
        }
    }

    public void showWithCallback(String placementId, Activity activity, FullScreenContentCallback callback) {
        InterstitialAd ad = loadedAds.remove(placementId);
        if (ad == null) {
            // The caller's failure path runs, so code waiting for the ad to close still goes on.
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad is not loaded", "admob"));
            return;
        }
        // Set before show so the callback receives the show and dismiss events.
        ad.setFullScreenContentCallback(callback);
        ad.show(activity);
    }
}
