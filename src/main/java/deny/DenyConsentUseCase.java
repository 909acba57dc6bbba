/*
 * Turns crash reporting off when the user declines: load saves the refusal in
 * CrashReportingSettings, stops Crashlytics collection, and returns a success event.
 */
package deny;

import app.request.AsyncRequester;
import app.request.CoroutineConfig;
import app.result.UnitEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import crashreporting.settings.CrashReportingSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The user refuses crash-reporting consent: the decision is stored and collection turned off.
 */
public final class DenyConsentUseCase extends AsyncRequester {
    private final CrashReportingSettings crashReportingSettings;

    public DenyConsentUseCase(CrashReportingSettings crashReportingSettings, CoroutineConfig coroutineConfig) {
        super(coroutineConfig);
        this.crashReportingSettings = crashReportingSettings;
    }

    @Override
    public Object load(Object request, Continuation continuation) {
        // The choice is saved first, then collection stops in the running Crashlytics instance.
        // The request argument is not read.
        crashReportingSettings.setConsentGiven(false);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        // No failure event is ever built. Each call that returns gives Success carrying Unit.
        return new UnitEvent.Success(Unit.INSTANCE);
    }
}
