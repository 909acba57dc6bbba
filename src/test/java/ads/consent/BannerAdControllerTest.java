/*
 * Runs Robolectric tests of the main screen's banner ad and its consent flow, under
 * CompassApplication. Each screen test binds the compass service, builds MainActivityChild through
 * setup, and sets the consent SDK's state through zza beforehand or between lifecycle steps. The
 * tests check three things: how many children the ad container holds, which activities were
 * started, and whether ConsentPreferences says consent applies. Consent work runs off the main
 * thread, so await advances the main looper in 10 ms steps for up to 5 seconds. Koin's global
 * context is stopped after each test.
 */
package ads.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;

import app.consent.FormError;
import app.settings2.ConsentPreferences;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.main.MainActivityChild;
import com.lorvonix.compass.settings.CompassFreeSettingsActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import queue.QueueRepository;

/** The ads of the main screen, from the start of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class BannerAdControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopKoin() {
        // Koin keeps one global context for the process, so each test stops it here and the next
        // test's application starts without one.
        DefaultContextExtKt.stopKoin();
    }

    /**
     * The service is bound before the activity is built, so the screen's bind finds it; setup
     * drives the activity to resumed.
     */
    private ActivityController<MainActivityChild> mainScreen() {
        MainScreenSetup.bindCompassService(app);
        return Robolectric.buildActivity(MainActivityChild.class).setup();
    }

    /** Runs the main looper until the condition holds; the consent use cases run on other threads. */
    private static void await(BooleanSupplier condition) {
        // The 5-second deadline turns a condition that never holds into a failed assertion instead
        // of an endless loop.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            // Each pass moves the looper clock 10 ms, so delayed posts run as well as immediate
            // ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private Intent nextStarted() {
        // Returns the oldest started intent not yet taken, or null when none is left, so
        // successive calls check the starts in order.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mainScreenShowsTheBannerAndGoesOnWhenNoFullScreenAdShows() {
        MainActivityChild activity = mainScreen().get();
        // The crash-reporting question is answered first; after that the container holds exactly
        // one AdView with a positive height.
        MainScreenSetup.denyCrashReportingConsent(activity);
        ViewGroup container = activity.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(container.getLayoutParams().height > 0);
        assertFalse(new ConsentPreferences(activity).getConsentApplies());

        // No ad service fills the full-screen ad: it fails to show and the chosen item opens.
        Menu nav = ((NavigationView) activity.findViewById(R.id.left_drawer)).getMenu();
        // Item 2000 opens the settings screen and 2002 the information screen; with no full-screen
        // ad filled, each opens at once.
        nav.performIdentifierAction(2000, 0);
        assertEquals(CompassFreeSettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        nav.performIdentifierAction(2002, 0);
        assertEquals("com.lorvonix.tools.information.InformationActivity", nextStarted().getComponent().getClassName());
        // The options menu's ad shows only a loaded ad, and opens nothing.
        Menu options = activity.getBinding().contentMain.toolbar.getMenu();
        assertNotNull(options.findItem(R.id.action_show_ad));
        options.performIdentifierAction(R.id.action_show_ad, 0);
        // A null here shows that the ad item started no activity.
        assertNull(nextStarted());
    }

    @Test
    public void consentRequiredWithNoFormHoldsTheBannerTillAResumeFindsAdsAllowed() {
        // The consent SDK's object for this application; setConsentState sets the state that the
        // screen's consent check then reads.
        zza consent = zza.zza(app);
        consent.setConsentState(2, false);
        ActivityController<MainActivityChild> controller = mainScreen();
        MainActivityChild activity = controller.get();
        MainScreenSetup.denyCrashReportingConsent(activity);
        ViewGroup container = activity.findViewById(R.id.ad_container);
        // With this state and no form, the screen adds no banner at start.
        assertEquals(0, container.getChildCount());

        consent.setConsentState(1, false);
        // Pause and resume run the consent check again, now with the changed state; await covers
        // its off-thread work.
        controller.pause().resume();
        await(() -> container.getChildCount() == 1);
        // Runs the screen through destroy so that its lifecycle ends inside the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFormEndingInErrorThreeLetsTheNextConsentUpdateRun() {
        zza consent = zza.zza(app);
        consent.setConsentState(2, true);
        // A one-element array lets the lambda store a result, since a Java lambda can capture only
        // effectively final locals.
        boolean[] adsAllowed = new boolean[1];
        // The manager gets a plain activity, a new form store, a callback that records canRequest,
        // and a queue repository.
        ConsentManager manager = new ConsentManager(Robolectric.buildActivity(Activity.class).setup().get(), new ConsentFormStore(),
                (canRequest, showForm) -> adsAllowed[0] = canRequest, new QueueRepository(app));
        manager.requestConsentUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        // ConsentFormCallback is an inner class, so it is created through the manager instance; it
        // receives a form error with code 3.
        manager.new ConsentFormCallback().onConsentFormResult(new FormError(3, "form already shown"));

        consent.setConsentState(1, false);
        manager.requestConsentUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        // adsAllowed becomes true only if the second update reaches the callback with canRequest
        // true, after the earlier form error.
        assertTrue(adsAllowed[0]);
    }

    @Test
    public void requiredConsentIsAskedOnceThroughTheQueueAndTheBannerWaitsForIt() {
        zza consent = zza.zza(app);
        consent.setConsentState(2, true);
        ActivityController<MainActivityChild> controller = mainScreen();
        MainActivityChild activity = controller.get();
        ViewGroup container = activity.findViewById(R.id.ad_container);

        // The consent form is queued behind the crash-reporting dialog; no ad is requested meanwhile.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("crashlyticsConsentDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // While the form is pending, the status stays 2 and the container stays empty, so no ad
        // has been requested.
        assertEquals(2, consent.zzb().getConsentStatus());
        assertEquals(0, container.getChildCount());
        assertTrue(new ConsentPreferences(activity).getConsentApplies());

        // The stand-in shows no form: the user's consent is the test's own call. The banner still waits for the form.
        consent.setConsentState(3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        // Only after the crash-reporting question is answered does the banner appear, as a single
        // AdView.
        MainScreenSetup.denyCrashReportingConsent(activity);
        await(() -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof AdView);

        // Once obtained, the consent is not asked again and the banner is not added twice.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A later resume leaves exactly one child: neither consent nor the banner is added again.
        assertEquals(1, container.getChildCount());
        controller.pause().stop().destroy();
    }
}
