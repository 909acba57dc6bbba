/*
 * Checks that the Koin context set up when Robolectric creates CompassApplication resolves each of
 * seven types the app looks up. The first type that does not resolve fails the test under its own
 * name.
 */
package di;

import static org.junit.Assert.assertNotNull;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertTrue;

import ads.consent.ConsentFormStore;
import app.sensor.SensorViewModel;
import com.lorvonix.compass.app.CompassApplication;
import crashreporting.RevokeCrashReportingConsentAction;
import crashreporting.initialize.InitializeCrashReportingUseCase;
import deny.DenyConsentUseCase;
import grant.GrantConsentUseCase;
import queue.QueueRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
@Config(application = CompassApplication.class)
public class AppModulesTest {

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void everyTypeTheAppLooksUpResolvesOnceTheApplicationStarted() {
        // Makes sure the runner built CompassApplication, whose start the Koin lookups below rely
        // on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CompassApplication);
        Koin koin = GlobalContext.INSTANCE.get();
        for (Class<?> type : new Class<?>[]{InitializeCrashReportingUseCase.class,
                RevokeCrashReportingConsentAction.class, GrantConsentUseCase.class, DenyConsentUseCase.class,
                ConsentFormStore.class, QueueRepository.class, SensorViewModel.class}) {
            // Koin's get takes a Kotlin KClass, so the Java class is converted first; a null
            // qualifier and null parameters ask for the plain definition.
            assertNotNull(type.getName(), koin.get(Reflection.getOrCreateKotlinClass(type), null, null));
        }
    }
}
