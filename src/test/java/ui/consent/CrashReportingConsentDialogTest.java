/*
 * Follows the crash-reporting consent choice across a restart. The first start of the main screen
 * shows a non-cancelable CrashReportingConsentDialog, and Deny stores a choice that is decided but
 * not given. A restarted application and main screen ask nothing, and the preference on the
 * settings screen asks again, where Grant stores consent. Because the choice is loaded and saved
 * on other threads, the helpers poll by idling the main looper and sleeping: await stops when a
 * condition holds, and settle runs for a fixed time.
 */
package ui.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.navigation.NavigationView;
import com.lorvonix.compass.MainScreenSetup;
import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;
import com.lorvonix.compass.main.MainActivityChild;
import com.lorvonix.compass.settings.CompassFreeSettingsActivity;

import crashreporting.settings.CrashReportingSettings;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class CrashReportingConsentDialogTest {
    private static final String TAG = "crashlyticsConsentDialog";

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private static ActivityController<MainActivityChild> mainScreen() {
        MainScreenSetup.bindCompassService(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivityChild.class).setup();
    }

    /** Runs the main looper until the condition holds; the use cases load on other threads. */
    private static void await(BooleanSupplier condition) {
        // Gives up after 5000 ms; with 10 ms sleeps, that is at most about 500 rounds of idling.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Used where the expected outcome is an absence. Thirty rounds of idling with 10 ms sleeps,
     * about 300 ms, give background work the chance to add a dialog before the check.
     */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static CrashReportingConsentDialog awaitDialog(AppCompatActivity activity) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(TAG) != null);
        return (CrashReportingConsentDialog) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private static void click(AppCompatActivity activity, int buttonId) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // The buttons are views inside the fragment's own layout, found by id, and a click counts
        // as done only once the fragment has been removed.
        dialog.requireView().findViewById(buttonId).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(TAG) == null);
    }

    @Test
    public void firstStartAsksOverTheMainScreenAndTheSettingsPreferenceAsksAgain() {
        CrashReportingSettings settings = new CrashReportingSettings(RuntimeEnvironment.getApplication());
        ActivityController<MainActivityChild> controller = mainScreen();
        MainActivityChild main = controller.get();
        // Not cancelable, so the first-start dialog cannot be dismissed without a choice.
        assertFalse(awaitDialog(main).isCancelable());
        click(main, R.id.deny_button);
        // The choice is stored off the main thread, so the test waits until it reads as decided.
        await(settings::isConsentDecided);
        assertFalse(settings.isConsentGiven());

        // A restart (Koin and the application start again) decides from the stored choice and asks nothing.
        controller.pause().stop().destroy();
        // Koin is stopped before onCreate runs again, because the application's start starts Koin
        // anew.
        DefaultContextExtKt.stopKoin();
        RuntimeEnvironment.getApplication().onCreate();
        controller = mainScreen();
        main = controller.get();
        settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(TAG));

        // The drawer's Settings (past the full-screen ad that no service fills) ask again from their preference.
        ((NavigationView) main.findViewById(R.id.left_drawer)).getMenu().performIdentifierAction(2000, 0);
        Intent settingsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The main screen is paused and stopped as it would be behind the settings activity.
        // Robolectric only records that activity, so it is built here from the recorded intent.
        controller.pause().stop();
        CompassFreeSettingsActivity settingsScreen = Robolectric.buildActivity(CompassFreeSettingsActivity.class, settingsIntent).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settingsScreen.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        fragment.findPreference("settings_pref_change_crash_reporting_consent").performClick();
        awaitDialog(settingsScreen);
        click(settingsScreen, R.id.grant_button);
        // The grant is saved off the main thread, so the test ends only once it reads back as
        // given.
        await(settings::isConsentGiven);
    }
}
