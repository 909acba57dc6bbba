/*
 * Revokes crash-reporting consent as an asynchronous request. It clears the stored consent flag,
 * then passes the initialize use case a consent request built with true. It ignores that request's
 * callback result and always reports success.
 */
package crashreporting;

import app.request.AsyncRequester;

import app.result.UnitEvent;

import crashreporting.initialize.ConsentRequest;

import crashreporting.initialize.InitializeCrashReportingUseCase;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class RevokeCrashReportingConsentAction extends AsyncRequester {
  private final RevokeCrashReportingConsentUseCaseConfig config;
  
  public RevokeCrashReportingConsentAction(RevokeCrashReportingConsentUseCaseConfig config) {
    super(config.getCoroutineConfig());
    Intrinsics.checkNotNullParameter(config, "config");
    this.config = config;
  }
  
  @Override
  public Object load(Object request, Continuation continuation) {
    // The untyped entry point used by the base class forwards to run, so callers must pass Unit or
    // the cast fails.
    return run((Unit)request, continuation);
  }
  
  public Object run(Unit request, Continuation continuation) {
    // Cleared before the use case is asked to run, so the flag is already false when
    // initialization starts.
    this.config.getCrashReportingSettings().setConsentGiven(false);
    ConsentRequest consentRequest = new ConsentRequest(true);
    InitializeCrashReportingUseCase useCase = this.config.getInitializeCrashReportingUseCase();
    useCase.request(consentRequest, result -> Unit.INSTANCE);
    // Success is returned whatever the initialize callback later receives.
    return new UnitEvent.Success(Unit.INSTANCE);
  }
}
