package ads.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.settings2.ConsentPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.consent_sdk.zza;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import queue.QueueRepository;

@RunWith(RobolectricTestRunner.class)
public class BannerAdControllerTest {
    private final QueueRepository queue = new QueueRepository(RuntimeEnvironment.getApplication());
    private ActivityController<AppCompatActivity> controller;
    private FrameLayout container;

    private BannerAdController createdController() {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        controller.create().start();
        AppCompatActivity activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BannerAdController ads = new BannerAdController(activity, "placement", queue, new ConsentFormStore(),
                BannerAdController.BannerType.AnchoredAdaptive.INSTANCE, container, "banner");
        ads.setup();
        return ads;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean bannerShown() {
        return container.getChildCount() == 1 && container.getChildAt(0) instanceof AdView;
    }

    @Test
    public void bannerLoadsOnResumeWhenNoConsentIsRequired() {
        BannerAdController ads = createdController();
        controller.resume();
        ads.resume();
        idle();
        assertTrue(bannerShown());
        assertTrue(container.getLayoutParams().height > 0);
        assertFalse(new ConsentPreferences(controller.get()).getConsentApplies());

        // A second resume does not add the banner again.
        ads.pause();
        ads.resume();
        idle();
        assertEquals(1, container.getChildCount());
        ads.destroy();
    }

    @Test
    public void requiredConsentQueuesTheFormAndTheBannerWaitsForIt() {
        zza.zza(RuntimeEnvironment.getApplication()).setConsentState(2, true);
        BannerAdController ads = createdController();
        // No activity is resumed yet, so the queued form cannot show and no ad may be requested.
        ads.resume();
        idle();
        assertFalse(bannerShown());
        assertTrue(new ConsentPreferences(controller.get()).getConsentApplies());

        controller.resume();
        idle();
        assertEquals(3, zza.zza(RuntimeEnvironment.getApplication()).zzb().getConsentStatus());
        assertTrue(bannerShown());
        ads.destroy();
    }

    @Test
    public void fullScreenAdWithoutALoadedAdStillLetsTheCallerGoOn() {
        BannerAdController ads = createdController();
        boolean[] failed = new boolean[1];
        ads.showFullScreenAd(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }
}
