package ui.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorvonix.compass.R;
import com.lorvonix.compass.app.CompassApplication;

import crashreporting.RevokeCrashReportingConsentAction;
import crashreporting.initialize.ConsentRequest;
import crashreporting.initialize.InitializeCrashReportingUseCase;
import crashreporting.settings.CrashReportingSettings;

import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class CrashReportingConsentDialogTest {
    private static final String TAG = "crashlyticsConsentDialog";

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private static AppCompatActivity resumedActivity() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        return controller.setup().get();
    }

    /** Runs the main looper until the condition holds; the use cases load on other threads. */
    private static void await(BooleanSupplier condition) {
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
        dialog.requireView().findViewById(buttonId).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(TAG) == null);
    }

    @Test
    public void firstStartAsksOnceAndGrantIsStored() {
        AppCompatActivity activity = resumedActivity();
        assertFalse(awaitDialog(activity).isCancelable());

        CrashReportingSettings settings = new CrashReportingSettings(RuntimeEnvironment.getApplication());
        click(activity, R.id.grant_button);
        await(settings::isConsentDecided);
        assertTrue(settings.isConsentGiven());
    }

    @Test
    public void denyIsKeptAcrossStartsUntilSettingsAskAgain() {
        AppCompatActivity activity = resumedActivity();
        CrashReportingSettings settings = new CrashReportingSettings(RuntimeEnvironment.getApplication());
        awaitDialog(activity);
        click(activity, R.id.deny_button);
        await(settings::isConsentDecided);
        assertFalse(settings.isConsentGiven());

        // The next start decides from the stored choice and asks nothing.
        InitializeCrashReportingUseCase initialize = KoinJavaComponent.get(InitializeCrashReportingUseCase.class);
        initialize.request(new ConsentRequest(false), result -> Unit.INSTANCE);
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));

        // Changing the consent in the settings asks again; this time it is granted.
        RevokeCrashReportingConsentAction revoke = KoinJavaComponent.get(RevokeCrashReportingConsentAction.class);
        revoke.request(Unit.INSTANCE, result -> Unit.INSTANCE);
        awaitDialog(activity);
        click(activity, R.id.grant_button);
        await(settings::isConsentGiven);
    }
}
