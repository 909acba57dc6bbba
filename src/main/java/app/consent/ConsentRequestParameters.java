/*
 * Carries the options for a consent info request as an immutable object made by its nested
 * builder. The constructor reads the builder's three fields through static accessors. A built
 * object therefore keeps the values the builder had when build() ran, and later builder changes do
 * not reach it.
 */
package app.consent;

public class ConsentRequestParameters {
    private final ConsentDebugSettings debugSettings;
    private final String consentLocale;
    private final boolean tagForUnderAgeOfConsent;

    public static final class ConsentRequestParametersBuilder {
        private ConsentDebugSettings debugSettings;
        /**
         * Defaults are no locale (null) and not tagged as under the age of consent.
         */
        private String consentLocale = null;
        private boolean tagForUnderAgeOfConsent = false;

        public ConsentRequestParametersBuilder() {
        }

        static ConsentDebugSettings getDebugSettings(ConsentRequestParametersBuilder builder) {
            return builder.debugSettings;
        }

        static String getConsentLocale(ConsentRequestParametersBuilder builder) {
            return builder.consentLocale;
        }

        static boolean isTagForUnderAgeOfConsent(ConsentRequestParametersBuilder builder) {
            return builder.tagForUnderAgeOfConsent;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this, null);
        }

        /**
         * Returns the same builder so setter calls can be chained before build().
         */
        public ConsentRequestParametersBuilder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }
    }

    ConsentRequestParameters(ConsentRequestParametersBuilder builder, RequestParametersMarker marker) {
        this.tagForUnderAgeOfConsent = ConsentRequestParametersBuilder.isTagForUnderAgeOfConsent(builder);
        this.consentLocale = ConsentRequestParametersBuilder.getConsentLocale(builder);
        this.debugSettings = ConsentRequestParametersBuilder.getDebugSettings(builder);
    }

    public ConsentDebugSettings getDebugSettings() {
        return this.debugSettings;
    }

    public final String getConsentLocale() {
        return this.consentLocale;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return this.tagForUnderAgeOfConsent;
    }
}
