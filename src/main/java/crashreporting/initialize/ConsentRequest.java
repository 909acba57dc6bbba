package crashreporting.initialize;

/**
 * Input of InitializeCrashReportingUseCase: askAgain shows the consent dialog even when the user
 * has already decided.
 */
public final class ConsentRequest {
    private final boolean askAgain;

    public ConsentRequest(boolean askAgain) {
        this.askAgain = askAgain;
    }

    public boolean getAskAgain() {
        return askAgain;
    }
}
