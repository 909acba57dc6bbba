/*
 * Immutable holder for the three collaborators the revoke-consent action needs: the initialize use
 * case, the crash-reporting settings and the coroutine config. Each is checked non-null at
 * construction. Equality, hashing and text output are all value-based over the same three fields,
 * so two configs built from equal collaborators behave as one key.
 */
package crashreporting;

import app.request.CoroutineConfig;

import crashreporting.initialize.InitializeCrashReportingUseCase;

import crashreporting.settings.CrashReportingSettings;

import kotlin.jvm.internal.Intrinsics;

public final class RevokeCrashReportingConsentUseCaseConfig {
  private final CoroutineConfig coroutineConfig;
  private final CrashReportingSettings crashReportingSettings;
  private final InitializeCrashReportingUseCase initializeCrashReportingUseCase;
  
  /**
   * Parameters arrive as use case, settings, coroutine config, which differs from the field
   * declaration order, so positional callers must follow this order.
   */
  public RevokeCrashReportingConsentUseCaseConfig(InitializeCrashReportingUseCase initializeCrashReportingUseCase, CrashReportingSettings crashReportingSettings, CoroutineConfig coroutineConfig) {
    Intrinsics.checkNotNullParameter(initializeCrashReportingUseCase, "initializeCrashReportingUseCase");
    Intrinsics.checkNotNullParameter(crashReportingSettings, "crashReportingSettings");
    Intrinsics.checkNotNullParameter(coroutineConfig, "coroutineConfig");
    this.initializeCrashReportingUseCase = initializeCrashReportingUseCase;
    this.crashReportingSettings = crashReportingSettings;
    this.coroutineConfig = coroutineConfig;
  }
  
  /**
   * Read by the action's constructor to configure its asynchronous base class.
   */
  public final CoroutineConfig getCoroutineConfig() {
    return this.coroutineConfig;
  }
  
  public final CrashReportingSettings getCrashReportingSettings() {
    return this.crashReportingSettings;
  }
  
  public final InitializeCrashReportingUseCase getInitializeCrashReportingUseCase() {
    return this.initializeCrashReportingUseCase;
  }
  
  /**
   * Compares use case, then settings, then coroutine config, each by its own equals, and stops at
   * the first mismatch.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    else if (!(other instanceof RevokeCrashReportingConsentUseCaseConfig)) {
      return false;
    }
    else {
      RevokeCrashReportingConsentUseCaseConfig that = (RevokeCrashReportingConsentUseCaseConfig)other;
      if (!Intrinsics.areEqual(this.initializeCrashReportingUseCase, that.initializeCrashReportingUseCase)) {
        return false;
      }
      else if (!Intrinsics.areEqual(this.crashReportingSettings, that.crashReportingSettings)) {
        return false;
      }
      else {
        return Intrinsics.areEqual(this.coroutineConfig, that.coroutineConfig);
      }
    }
  }
  
  @Override
  public int hashCode() {
    // Mixes the three hashes with multiplier 31 in constructor order, which keeps it consistent
    // with equals; for example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
    return (this.initializeCrashReportingUseCase.hashCode() * 31 + this.crashReportingSettings.hashCode()) * 31 + this.coroutineConfig.hashCode();
  }
  
  @Override
  public String toString() {
    return "RevokeCrashReportingConsentUseCaseConfig(initializeCrashReportingUseCase=" + this.initializeCrashReportingUseCase + ", crashReportingSettings=" + this.crashReportingSettings + ", coroutineConfig=" + this.coroutineConfig + ')';
  }
}
