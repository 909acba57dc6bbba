/*
 * Runs as an AsyncRequester. load casts its request to ConsentRequest and passes it to run. run
 * either queues the consent dialog or applies the stored decision from CrashReportingSettings to
 * Crashlytics collection.
 */
package crashreporting.initialize;

import app.dialog3.QueueDialogUseCase;
import app.request.AsyncRequester;
import app.request.CoroutineConfig;
import app.result.UnitEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import crashreporting.settings.CrashReportingSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Turns crash reporting on or off as the user decided; when the user has not decided yet, or the
 * request asks again, it queues the consent dialog instead.
 */
public final class InitializeCrashReportingUseCase extends AsyncRequester {
    private final CrashReportingSettings crashReportingSettings;
    private final QueueDialogUseCase queueDialogUseCase;

    public InitializeCrashReportingUseCase(CrashReportingSettings crashReportingSettings, QueueDialogUseCase queueDialogUseCase, CoroutineConfig coroutineConfig) {
        super(coroutineConfig);
        this.crashReportingSettings = crashReportingSettings;
        this.queueDialogUseCase = queueDialogUseCase;
    }

    @Override
    public Object load(Object request, Continuation continuation) {
        return run((ConsentRequest) request, continuation);
    }

    public Object run(ConsentRequest request, Continuation continuation) {
        if (request.getAskAgain() || !crashReportingSettings.isConsentDecided()) {
            // The callback returns Unit and drops the dialog's result, so this class stores
            // nothing from the answer.
            queueDialogUseCase.request(Unit.INSTANCE, result -> Unit.INSTANCE);
        } else {
            // This branch is reached only once a decision is stored; a denied consent turns
            // collection off.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(crashReportingSettings.isConsentGiven());
        }
        // Both branches end in the same Success result, whichever path was taken.
        return new UnitEvent.Success(Unit.INSTANCE);
    }
}
