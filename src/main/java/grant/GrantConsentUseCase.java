/*
 * Turns crash reporting on when the user agrees: load saves the consent in CrashReportingSettings,
 * starts Crashlytics collection, and returns a success event.
 */
package grant;

import app.request.AsyncRequester;
import app.request.CoroutineConfig;
import app.result.UnitEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import crashreporting.settings.CrashReportingSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The user gives crash-reporting consent: the decision is stored and collection turned on.
 */
public final class GrantConsentUseCase extends AsyncRequester {
    private final CrashReportingSettings crashReportingSettings;

    public GrantConsentUseCase(CrashReportingSettings crashReportingSettings, CoroutineConfig coroutineConfig) {
        super(coroutineConfig);
        this.crashReportingSettings = crashReportingSettings;
    }

    @Override
    public Object load(Object request, Continuation continuation) {
        // The choice is saved first, then collection starts in the running Crashlytics instance.
        // The request argument is not read.
        crashReportingSettings.setConsentGiven(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // No failure event is ever built. Each call that returns gives Success carrying Unit.
        return new UnitEvent.Success(Unit.INSTANCE);
    }
}
